/*
 * Tracks started by PlayCoursewareRunnable advance through playNext when they finish, not
 * playNextAuto.
 */
package com.qx.pc.ui;

import com.qx.pc.model.onMusicOver;

class PlayMusicOverListener implements onMusicOver {
	final PlayCoursewareRunnable runnable;

	PlayMusicOverListener(PlayCoursewareRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onMusicOver() {
		runnable.activity.playNext();
	}
}
