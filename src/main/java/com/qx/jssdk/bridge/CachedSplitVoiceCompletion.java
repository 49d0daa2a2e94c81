package com.qx.jssdk.bridge;

import android.media.MediaPlayer;

class CachedSplitVoiceCompletion implements MediaPlayer.OnCompletionListener{
    final JsSdkService jsBridge;
    final String callbackId;
    final String[] args;

    CachedSplitVoiceCompletion(JsSdkService jsBridge, String callbackId, String[] args) {
        this.jsBridge = jsBridge;
        this.callbackId = callbackId;
        this.args = args;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JsDispatcher.startHtml4Data(callbackId, args[1], true);
    }
}
