/*
 * Back button of the web screen: stops any audio, then goes back in the page history when possible
 * and otherwise closes the activity.
 */
package com.qx.pc.ui;

import android.view.View;

import com.qx.jssdk.util.AudioHelper;
import com.qx.pc.util.AppManager;

class WebViewBackListener implements View.OnClickListener {

	final WebViewActivity activity;

	WebViewBackListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AudioHelper.stopPlaying();
		if (activity.menus == null) {
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			} else {
				AppManager.getInstance().finishActivity(activity);
			}
		} else if (activity.menus.size() == 0) {
			AppManager.getInstance().finishActivity(activity);
		} else {
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			} else {
				AppManager.getInstance().finishActivity(activity);
			}
		}
	}
}
