/*
 * A Runnable posted to the WebView that delivers a "status"/"data" result to a page callback. It
 * wraps data with encodeResult, escapes it for a single-quoted JavaScript string, runs
 * callbackName('...') via loadUrl, then logs the result.
 */
package com.qx.jssdk.bridge;

import com.qx.pc.util.LogUtils;

final class JsDataRunnable implements Runnable {
    final String callbackName;
    final String data;
    final boolean success;

    JsDataRunnable(String callbackName, String data, boolean success) {
        this.callbackName = callbackName;
        this.data = data;
        this.success = success;
    }

    @Override
    public void run() {
        JsDispatcher.webView.loadUrl("javascript:" + callbackName + "('" + JsDispatcher.escapeForJs(JsDispatcher.encodeResult(this.data, success)) + "')");
        LogUtils.logError("encodeResult4Data==" + JsDispatcher.encodeResult(this.data, success));
        LogUtils.logError("javascript:" + callbackName + "('" + JsDispatcher.encodeResult(this.data, success) + "')");

    }
}
