/*
 * Reports the end of playback of a freshly downloaded split voice, using the download callback's
 * state.
 */
package com.qx.jssdk.bridge;

import android.media.MediaPlayer;

class SplitVoiceCompletion implements MediaPlayer.OnCompletionListener {
    final SplitVoiceDownloadCallback downloadCallback;

    SplitVoiceCompletion(SplitVoiceDownloadCallback downloadCallback) {

        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Index 1 is the completion slot; index 0 was already answered with the download result.
        JsDispatcher.startHtml4Data(downloadCallback.voiceId,
                downloadCallback.callbackIds[1], true);
    }
}
