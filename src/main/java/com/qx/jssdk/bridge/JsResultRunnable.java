/*
 * Delivers a tip string to a page callback. On success the tip becomes the data value and errMsg
 * is empty; on failure data is empty and the tip becomes errMsg.
 */
package com.qx.jssdk.bridge;

final class JsResultRunnable implements Runnable {
    final boolean success;
    final String callbackName;
    final String payload;

    JsResultRunnable(boolean success, String callbackName, String payload) {
        this.success = success;
        this.callbackName = callbackName;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (success) {
            // encodeJson inserts the payload as raw JSON, so the tip must already be valid JSON
            // text, for example a number such as 1.3.
            String payload = JsonParser.encodeJson("success", this.payload, "");
            JsDispatcher.webView.loadUrl("javascript:" + callbackName + "('" + JsDispatcher.escapeForJs(payload) + "')");

        } else {
            String payload = JsonParser.encodeJson("fail", "", this.payload);
            JsDispatcher.webView.loadUrl("javascript:" + callbackName + "('" + JsDispatcher.escapeForJs(payload) + "')");

        }
    }
}
