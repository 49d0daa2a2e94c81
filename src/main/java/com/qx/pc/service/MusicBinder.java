/*
 * Connects a client's seek bar, elapsed-time and duration views and lyric helper to the
 * MediaPlayer held in MusicService, reading and writing the service's fields directly. init builds
 * and starts a new player from service.path, so setPath or the bind extra must come first.
 * resumePlay instead reattaches views to the player left by an earlier init. Both start
 * ProgressUpdater through handler and install seek bar and completion listeners that read the
 * fields kept here.
 */
package com.qx.pc.service;

import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qx.pc.model.IMusic;
import com.qx.pc.model.LyricLoadHelper;
import com.qx.pc.model.onMusicOver;

class MusicBinder extends Binder implements IMusic {

	final MusicService service;
	/**
	 * ProgressUpdater reposts progressTask here every 500 ms while playing; doremove is the way to
	 * stop that loop from outside.
	 */
	Handler handler = new ProgressHandler(this);
	Runnable progressTask = new ProgressUpdater(this);
	SeekBar seekBar;
	TextView timeView, durationView;
	LyricLoadHelper helper;

	MusicBinder(final MusicService service) {
		this.service = service;
	}

	@Override
	public void dorelease() {
		try {
			service.player.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dopause() {
		// Only init and resumePlay set playing back to true; doresume leaves it false.
		service.playing = false;
		service.pausePlayer();
	}

	@Override
	public void doresume() {
		service.startPlayer();
	}

	@Override
	public void doremove() {
		handler.removeCallbacks(progressTask);
	}

	@Override
	public void dostart() {
		try {
			service.player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dostop() {
		// A paused or already stopped player is left as is, since isPlaying is false for it.
		if (service.player != null && service.player.isPlaying()) {
			try {
				service.player.stop();
				service.player.release();
				service.player = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void init(final SeekBar seekBar, final TextView durationView, final TextView timeView,
		final onMusicOver mv) {
		this.seekBar = seekBar;
		this.timeView = timeView;
		this.durationView = durationView;
		try {
			// Every init builds a fresh player, so the path must already be set by the bind extra
			// or setPath. The previous one is released first.
			if (service.player != null) {
				service.player.release();
			}
			service.player = null;
			service.player = new MediaPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			service.player.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			service.player.setDataSource(service.path);
			service.player.prepare();
			// The bar's range is in milliseconds, the same unit as getCurrentPosition in
			// ProgressUpdater and seekTo in the seek bar listeners.
			seekBar.setMax(service.player.getDuration());
			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
			service.player.start();
			service.playing = true;
			// Posted after start, so the first isPlaying check in ProgressUpdater is true and the
			// loop keeps going.
			handler.post(progressTask);
			service.player.setOnCompletionListener(new PlaybackCompletionListener(this, mv));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void lyric(LyricLoadHelper helper) {
		this.helper = helper;
	}

	@Override
	public void resumePlay(final SeekBar seekBar, final TextView durationView, final TextView timeView,
		final onMusicOver mv) {
		this.seekBar = seekBar;
		this.timeView = timeView;
		this.durationView = durationView;
		try {
			// Reuses the current player without prepare, continuing from its position; if
			// service.player is null, the exception is caught and no listener is set.
			seekBar.setMax(service.player.getDuration());
			seekBar.setProgress(service.player.getCurrentPosition());
			seekBar.setOnSeekBarChangeListener(new SeekBarTrackListener(this));
			service.player.start();
			service.playing = true;
			handler.post(progressTask);
			service.player.setOnCompletionListener(new ResumeCompletionListener(this, mv));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setPath(String path) {
		// Takes effect only at the next init.
		service.path = path;
	}



}
