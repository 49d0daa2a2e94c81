package com.qx.pc.service;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final MusicBinder binder;

	SeekBarListener(MusicBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Percent of max: 4900 of 5000 gives 98.0 and stays enabled, 4950 gives 99 and disables.
		// Zero skips the division, so 0 of 0 never yields NaN.
		double rate = (progress == 0 ? 0 : (100 * ((double) (progress) / (double) seekBar
						.getMax())));
		if (rate > 98) {
			seekBar.setEnabled(false);
		} else {
			seekBar.setEnabled(true);
		}
		if (fromUser) {
			// Only drags are stored, so the progress loop's own setProgress calls never overwrite
			// the seek target.
			binder.service.progress = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// A touch without dragging stays where playback is.
		binder.service.progress = seekBar.getProgress();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A touch without dragging seeks to where the touch started.
		binder.service.player.seekTo(binder.service.progress);
	}

}
