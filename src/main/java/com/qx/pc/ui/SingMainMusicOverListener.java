/*
 * Track-end listener that calls SingMainActivity1.playNextAuto directly, with no runnable in
 * between.
 */
package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

class SingMainMusicOverListener implements onMusicOver {

	final SingMainActivity1 activity;

	SingMainMusicOverListener(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onMusicOver() {
		activity.playNextAuto();
	}
}
