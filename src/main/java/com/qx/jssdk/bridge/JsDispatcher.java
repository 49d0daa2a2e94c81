/*
 * Sends native results back into the page. init stores the WebView in a static field that every
 * start method needs; before init, results are logged and dropped. Each start method posts a
 * runnable to the WebView, so loadUrl runs on the UI thread even though @JavascriptInterface calls
 * arrive on a background thread. startHtml skips an empty callbackId silently, while the other two
 * log it.
 */
package com.qx.jssdk.bridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qx.jssdk.util.FileStorage;

import java.io.File;

/**
 * 调用Js
 */
public class JsDispatcher {
	static WebView webView = null;

	static String encodeResult(String payload, boolean success) {
		if (success) {
			return JsonParser.encodeJson("success", payload);
		} else {
			return JsonParser.encodeJson("fail", payload);
		}
	}

	// 成功时登记文件：文件名（不含扩展名）为页面使用的id
	static String encodeResultForFile(String payload, boolean success) {
		if (success) {
			// Registers the file under its name without extension. "/x/rec_01.amr" is stored under
			// "rec_01", while ".hidden" (dot at 0) and "notes" keep the whole name.
			String name = new File(payload).getName();
			int dot = name.lastIndexOf('.');
			JsUtils.pathTmp.put(dot > 0 ? name.substring(0, dot) : name, payload);
			return JsonParser.encodeJson("success", payload);
		} else {
			return JsonParser.encodeJson("fail", payload);
		}
	}

	// 转义后可安全放入js单引号字符串
	static String escapeForJs(String text) {
		if (text == null) {
			return null;
		}
		// Backslashes must be doubled first; otherwise the backslashes added by the later
		// replacements would be doubled too. U+2028 and U+2029 end a line inside a JavaScript
		// string literal, so they are escaped as well.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	/**
	 * 依赖Html节点初始化后
	 * 
	 * @param webView
	 */
	public static void init(WebView webView) {
		JsDispatcher.webView = webView;
		FileStorage.ensureDirectories();
	}

	public static void startHtml(String tips, String callbackId, boolean success) {
		if (null == JsDispatcher.webView) {
			Log.e(JsUtils.TAG, "SDKUtils has not init");
		} else {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.webView
						.post(new JsResultRunnable(success, callbackId, tips));
			}
		}
	}

	@JavascriptInterface
	public static void startHtml4Data(String data, String callbackId,
			boolean success) {
		if (null == JsDispatcher.webView) {
			Log.e(JsUtils.TAG, "SDKUtils has not init");
		} else {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.webView.post(new JsDataRunnable(callbackId, data,
						success));
			} else {
				Log.e(JsUtils.TAG, "请求方法不能为空");
			}
		}
	}

	@JavascriptInterface
	public static void startHtml4File(String data, String callbackId,
			boolean success) {
		if (null == JsDispatcher.webView) {
			Log.e(JsUtils.TAG, "SDKUtils has not init");
		} else {
			if (!TextUtils.isEmpty(callbackId)) {
				JsDispatcher.webView.post(new JsFileRunnable(data, success,
						callbackId));
			} else {
				Log.e(JsUtils.TAG, "请求方法不能为空");
			}
		}
	}
}
