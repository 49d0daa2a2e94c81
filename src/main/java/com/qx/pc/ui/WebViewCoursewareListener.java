package com.qx.pc.ui;

import android.view.View;

import com.qx.jssdk.bridge.JsDispatcher;

class WebViewCoursewareListener implements View.OnClickListener {

	final WebViewMessageCallback callback;

	WebViewCoursewareListener(WebViewMessageCallback callback) {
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
