/*
 * Installed by resumePlay: at the end of a track it calls the given onMusicOver callback, as
 * PlaybackCompletionListener does for init.
 */
package com.qx.pc.service;

import android.media.MediaPlayer;

import com.qx.pc.model.onMusicOver;

class ResumeCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicBinder binder;
	final onMusicOver mv;

	ResumeCompletionListener(MusicBinder binder, onMusicOver mv) {
		this.binder = binder;
		this.mv = mv;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mv.onMusicOver();
	}

}
