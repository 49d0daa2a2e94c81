package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

/**
 * Track-end handler for the playNextAuto path; it advances with playNextAuto.
 */
class FallbackMusicOverListener implements onMusicOver {
	final PlayCoursewareAutoRunnable runnable;

	FallbackMusicOverListener(PlayCoursewareAutoRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onMusicOver() {
		runnable.activity.playNextAuto();
	}
}
