package com.qx.jssdk.bridge;

import java.io.File;

import com.qx.jssdk.util.AudioHelper;

class SplitVoiceDownloadCallback implements org.xutils.common.Callback.CommonCallback<File> {
    final JsSdkService jsBridge;
    final String callbackId;
    final String[] args;


    SplitVoiceDownloadCallback(JsSdkService jsBridge, String callbackId, String[] args) {

        this.jsBridge = jsBridge;
        this.callbackId = callbackId;
        this.args = args;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        JsDispatcher.startHtml4Data(callbackId, args[0], false);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(File result) {

        JsDispatcher.startHtml4Data(callbackId, args[0], true);
        AudioHelper.play(result.getAbsolutePath(),
                new SplitVoiceCompletion(this));
    }
}
