/*
 * Forwards the music service's end-of-track callback to the activity, so playback moves on through
 * playNextAuto.
 */
package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

class ActivityMusicOverListener implements onMusicOver {
	final SingMainActivity1 activity;

	ActivityMusicOverListener(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onMusicOver() {
		activity.playNextAuto();
	}
}
