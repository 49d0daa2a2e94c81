/*
 * Controls navigation inside the web screen. Links to another host open in the system browser;
 * same-host links load in place only while the network is up, and otherwise an error layout
 * replaces the WebView. The last finished URL is kept in savedUrl, and pages with SSL errors are
 * not loaded.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qx.jssdk.util.AudioHelper;
import com.qx.jssdk.util.ToastUtil;
import com.qx.pc.BaseApplication;

class WebViewPageClient extends WebViewClient {

	final WebViewActivity activity;

	WebViewPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AudioHelper.stopPlaying();
		// 外站链接交给系统浏览器打开，不让它拿到js桥
		if (!TextUtils.equals(Uri.parse(activity.url).getHost(), Uri.parse(url).getHost())) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		if (BaseApplication.isNetworkConnected(activity.context)) {
			activity.webView.setVisibility(View.VISIBLE);
			activity.errorLayout.setVisibility(View.GONE);
			view.loadUrl(url);
		} else {
			activity.webView.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.subtitleText.setText("加载失败");
			ToastUtil.show(activity.context, "加载失败");
		}
		// Returning true means this method has handled every same-host URL itself, either by
		// loading it or by showing the error.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.savedUrl = url; // 保存当前页url
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops the load instead of proceeding past the certificate error.
		handler.cancel();
	}
}
