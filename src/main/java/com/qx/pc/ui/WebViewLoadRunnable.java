/*
 * Loads activity.url into the WebView, if the view still exists when the runnable executes.
 */
package com.qx.pc.ui;

class WebViewLoadRunnable implements Runnable {

	final WebViewActivity activity;

	WebViewLoadRunnable(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.webView != null) {
			activity.webView.loadUrl(activity.url);
		}
	}
}
