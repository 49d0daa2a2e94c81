/*
 * Mirrors page loading in the web screen. The progress bar shows while a page loads and the
 * WebView stays hidden until progress reaches 100. Page titles go to the subtitle, and console
 * messages are swallowed.
 */
package com.qx.pc.ui;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

	final WebViewActivity activity;

	WebViewChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
			if (activity.webView != null) {
				activity.webView.setVisibility(View.VISIBLE);
			}
		} else {
			// The bar and WebView are swapped only when a new load starts after the previous one
			// finished, so later progress updates only move the bar. INVISIBLE keeps the WebView's
			// layout space.
			if (View.GONE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
				if (activity.webView != null) {
					activity.webView.setVisibility(View.INVISIBLE);
				}
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.subtitleText.setText(title);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning true marks the message as handled, so the default handler does not log it.
		return true;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
}
