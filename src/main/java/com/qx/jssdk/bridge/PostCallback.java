/*
 * Relays the string result of an asynchronous request to the page as success, or the error message
 * as failure, first dismissing the progress dialog when one was requested.
 */
package com.qx.jssdk.bridge;

import org.xutils.common.Callback;

import com.qx.jssdk.util.ProgressDialogUtil;

class PostCallback implements Callback.CommonCallback<String> {
    final  JsSdkService jsBridge;
    /**
     * Non-null when a progress dialog was shown for this request; only whether it is null is
     * checked.
     */
    final String progressTag;
    final String callbackId;

    PostCallback( JsSdkService jsBridge, String progressTag, String callbackId) {
        this.jsBridge=jsBridge;
        this.progressTag=progressTag;
        this.callbackId=callbackId;
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        if (progressTag != null) {
            ProgressDialogUtil.dismiss();
        }
        JsDispatcher.startHtml4Data(arg0.getMessage(), callbackId, false);

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        if (progressTag != null) {
            ProgressDialogUtil.dismiss();
        }
        JsDispatcher.startHtml4Data(result, callbackId, true);
    }
}
