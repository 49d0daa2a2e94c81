package com.qx.jssdk.bridge;

import android.media.MediaPlayer;

class CachedVoiceCompletion implements MediaPlayer.OnCompletionListener {
    final JsBridge2 jsBridge;
    final String voiceId;
    final String callbackId;

    CachedVoiceCompletion(JsBridge2 jsBridge, String voiceId, String callbackId) {
        this.jsBridge = jsBridge;
        this.voiceId = voiceId;
        this.callbackId = callbackId;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JsDispatcher.startHtml4Data(this.voiceId, this.callbackId, true);
    }
}
