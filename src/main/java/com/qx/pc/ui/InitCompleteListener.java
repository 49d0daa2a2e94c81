/*
 * Track-end listener that SingMainInitRunnable hands to the music service; when a track ends, it
 * asks the player activity to play the next one automatically.
 */
package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

class InitCompleteListener implements onMusicOver {

	final SingMainInitRunnable initRunnable;

	InitCompleteListener(SingMainInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public void onMusicOver() {
		initRunnable.activity.playNextAuto();
	}
}
