/*
 * Seek bar listener installed by resumePlay: drags by the user store the position in the service,
 * and releasing the bar seeks the player there.
 */
package com.qx.pc.service;

import android.widget.SeekBar;

class SeekBarTrackListener implements SeekBar.OnSeekBarChangeListener {

	final MusicBinder binder;

	SeekBarTrackListener(MusicBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// rate is the percent of the track, e.g. progress 99,000 of max 100,000 gives 99, above
		// 98, so the bar is disabled near the end.
		double rate = (progress == 0 ? 0 : (100 * ((double) (progress) / (double) seekBar
						.getMax())));
		if (rate > 98) {
			seekBar.setEnabled(false);
		} else {
			seekBar.setEnabled(true);
		}
		if (fromUser) {
			binder.service.progress = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Start of touch records nothing, so a tap with no drag seeks to whatever service.progress
		// last held, 0 at first.
		binder.service.player.seekTo(binder.service.progress);
	}

}
