/*
 * Reports the end of playback of a downloaded voice, taking voiceId and callbackId from the
 * download callback that started it.
 */
package com.qx.jssdk.bridge;

import android.media.MediaPlayer;

class VoiceCompletion implements MediaPlayer.OnCompletionListener {
    final VoiceDownloadCallback voiceCallback;

    VoiceCompletion(VoiceDownloadCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JsDispatcher.startHtml4Data(this.voiceCallback.voiceId, this.voiceCallback.callbackId, true);
    }
}
