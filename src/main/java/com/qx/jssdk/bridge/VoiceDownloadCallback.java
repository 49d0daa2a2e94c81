/*
 * Downloads a voice file, plays it, and answers the page once through a single callback id:
 * success after playback ends, or failure if the download fails.
 */
package com.qx.jssdk.bridge;

import java.io.File;

import org.xutils.common.Callback;

import com.qx.jssdk.util.AudioHelper;

class VoiceDownloadCallback implements Callback.CommonCallback<File> {
    final JsSdkService jsBridge;
    final String voiceId;
    final String callbackId;


    VoiceDownloadCallback(JsSdkService jsBridge, String voiceId, String callbackId) {
        this.jsBridge = jsBridge;
        this.voiceId = voiceId;
        this.callbackId = callbackId;
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        JsDispatcher.startHtml4Data(this.voiceId, this.callbackId, false);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(File result) {

        // No success is sent here; the page hears success only when VoiceCompletion fires after
        // playback.
        AudioHelper.play(result.getAbsolutePath(), new VoiceCompletion(this));


    }
}
