/*
 * Downloads a split voice and reports two events to the page: the download outcome through
 * callbackIds[0], then, after the file is played, the end of playback through callbackIds[1].
 */
package com.qx.jssdk.bridge;

import java.io.File;

import com.qx.jssdk.util.AudioHelper;

class SplitVoiceDownloadCallback implements org.xutils.common.Callback.CommonCallback<File> {
    final JsSdkService jsBridge;
    final String voiceId;
    final String[] callbackIds;


    SplitVoiceDownloadCallback(JsSdkService jsBridge, String voiceId, String[] callbackIds) {

        this.jsBridge = jsBridge;
        this.voiceId = voiceId;
        this.callbackIds = callbackIds;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        // On failure only the first id is answered; no playback starts, so the second is never
        // called.
        JsDispatcher.startHtml4Data(voiceId, callbackIds[0], false);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(File result) {

        JsDispatcher.startHtml4Data(voiceId, callbackIds[0], true);
        AudioHelper.play(result.getAbsolutePath(),
                new SplitVoiceCompletion(this));
    }
}
