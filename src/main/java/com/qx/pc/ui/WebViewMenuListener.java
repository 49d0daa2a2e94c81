/*
 * On a tap, passes the title and action of the activity's first menu entry to
 * JsDispatcher.startHtml4Data, so the menu list must hold at least one entry.
 */
package com.qx.pc.ui;

import android.view.View;

import com.qx.jssdk.bridge.JsDispatcher;

class WebViewMenuListener implements View.OnClickListener {

	final WebViewMessageCallback callback;

	WebViewMenuListener(WebViewMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		JsDispatcher.startHtml4Data(
				callback.activity.menus.get(0).getTitle(),
				callback.activity.menus.get(0).getAction(),
				true
		);
	}
}
