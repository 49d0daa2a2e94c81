/*
 * Tells the page, through its single callback id, that playback of a voice has ended.
 */
package com.qx.jssdk.bridge;

import android.media.MediaPlayer;

class CachedVoiceCompletion implements MediaPlayer.OnCompletionListener {
    final JsSdkService jsBridge;
    final String voiceId;
    final String callbackId;

    CachedVoiceCompletion(JsSdkService jsBridge, String voiceId, String callbackId) {
        this.jsBridge = jsBridge;
        this.voiceId = voiceId;
        this.callbackId = callbackId;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reports success with the voiceId itself as the data; mp is not consulted.
        JsDispatcher.startHtml4Data(this.voiceId, this.callbackId, true);
    }
}
