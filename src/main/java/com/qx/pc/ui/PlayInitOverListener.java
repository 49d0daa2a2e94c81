/*
 * Track-end listener that SingMainPlayRunnable gives the music service; when the track finishes,
 * it triggers the activity's automatic next-track playback.
 */
package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

class PlayInitOverListener implements onMusicOver {

	final SingMainPlayRunnable playRunnable;

	PlayInitOverListener(SingMainPlayRunnable playRunnable) {
		this.playRunnable = playRunnable;
	}

	@Override
	public void onMusicOver() {
		playRunnable.activity.playNextAuto();
	}
}
