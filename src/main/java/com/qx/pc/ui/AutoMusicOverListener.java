/*
 * Reaches the activity through the runnable that created it, so the next track is chosen by
 * SingMainActivity1.playNextAuto.
 */
package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

/**
 * Track-end handler for the playNextAuto path; it advances with playNextAuto.
 */
class AutoMusicOverListener implements onMusicOver {
	final PlayCoursewareAutoRunnable runnable;

	AutoMusicOverListener(PlayCoursewareAutoRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onMusicOver() {
		runnable.activity.playNextAuto();
	}
}
