/*
 * Delivers a file result to a page callback. On success it first registers the path in
 * JsUtils.pathTmp through encodeResultForFile, so a later post can upload it by id.
 */
package com.qx.jssdk.bridge;

final class JsFileRunnable implements Runnable {
    final String data;
    final boolean success;
    final String callbackName;

    JsFileRunnable(String data, boolean success, String callbackName) {
        this.data = data;
        this.success = success;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        String payload = JsDispatcher.encodeResultForFile(this.data, success);
        JsDispatcher.webView.loadUrl("javascript:" + callbackName + "('" + JsDispatcher.escapeForJs(payload) + "')");

    }
}
