/*
 * Callback interface through which native code reports status, data, error messages and custom
 * menus. JsBridge passes an implementation to JsSdkService through setCustomMenusListener.
 */
package com.qx.jssdk.menu;

import java.util.ArrayList;

public interface CustomMenusListener {
	
    public void notifyStatus(String status);//状态
    

    public void notifyStatusWithData(String status, String data);//状态 , 数据
    

    public void notifyStatusWithDataAndMessage(String status,
			String data, String errMsg);//状态 , 数据 , 错误信息
	

	public void notifyMenus(ArrayList<MenuItem> mMenuItems,String data);
	

    void notifyFailure(String str);//提示信息

	void notifyFailureWithData(String tips, String data);
}
