/*
 * Tells the page that playback of a split voice has ended, reporting voiceId through the second
 * callback id.
 */
package com.qx.jssdk.bridge;

import android.media.MediaPlayer;

class CachedSplitVoiceCompletion implements MediaPlayer.OnCompletionListener{
    final JsSdkService jsBridge;
    final String voiceId;
    final String[] callbackIds;

    CachedSplitVoiceCompletion(JsSdkService jsBridge, String voiceId, String[] callbackIds) {
        this.jsBridge = jsBridge;
        this.voiceId = voiceId;
        this.callbackIds = callbackIds;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Needs callbackIds to hold at least two entries, since index 1 is read.
        JsDispatcher.startHtml4Data(voiceId, callbackIds[1], true);
    }
}
