/*
 * One custom menu entry. decodeMenus sets title from the JSON "title" field and action from the
 * "method" field.
 */
package com.qx.jssdk.menu;

public class MenuItem {
    private String title;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

	@Override
	public String toString() {
		return "title=" + title + "action=" + action;
	}

    
}
