/*
 * Click listener that retries by running WebViewActivity.setupWebView again.
 */
package com.qx.pc.ui;

import android.view.View;

class WebViewReloadListener implements View.OnClickListener {

	final WebViewActivity activity;

	WebViewReloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setupWebView();
	}
}
