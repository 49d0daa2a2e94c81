/*
 * Passes the end of a track started by MusicBinder.init to the caller's onMusicOver callback. It
 * stores the binder but reports only through the callback.
 */
package com.qx.pc.service;

import android.media.MediaPlayer;

import com.qx.pc.model.onMusicOver;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicBinder binder;
	final onMusicOver mv;

	PlaybackCompletionListener(MusicBinder binder, onMusicOver mv) {
		this.binder = binder;
		this.mv = mv;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mv.onMusicOver();
	}

}
