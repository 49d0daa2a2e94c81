/*
 * Refreshes the player UI from the service's MediaPlayer: the seek bar, the elapsed and total time
 * and the lyric helper's time. While the player is playing, it reposts itself every 500 ms. Once
 * playback has paused or ended, it does one last text and lyric update and does not repost, which
 * ends the loop.
 */
package com.qx.pc.service;

import com.qx.pc.util.TimeFormatter;

class ProgressUpdater implements Runnable {

	final MusicBinder binder;

	ProgressUpdater(MusicBinder binder) {
		this.binder = binder;
	}

	@Override
	public void run() {
		if (binder.service.player.isPlaying()) {
			binder.seekBar.setProgress(binder.service.player.getCurrentPosition());
			binder.timeView.setText(TimeFormatter.formatTime(binder.service.player.getCurrentPosition()));
			binder.durationView.setText(TimeFormatter.formatTime(binder.service.player.getDuration()));
			if (binder.helper != null) { binder.helper.notifyTime(binder.service.player
							.getCurrentPosition()); }
			binder.handler.postDelayed(binder.progressTask, 500);
		} else {
			binder.timeView.setText(TimeFormatter.formatTime(binder.service.player.getCurrentPosition()));
			binder.durationView.setText(TimeFormatter.formatTime(binder.service.player.getDuration()));
			if (binder.helper != null) { binder.helper.notifyTime(binder.service.player
							.getCurrentPosition()); }
		}
	}

}
