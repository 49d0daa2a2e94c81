/*
 * PlayCoursewareAutoRunnable builds one of these for each net courseware it prepares, so every
 * history update gets its own callback; nothing it receives affects playback.
 */
package com.qx.pc.ui;

import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;

/**
 * Receives the result of updateUserHistory on the playNextAuto path; success is only logged and
 * failure is ignored.
 */
class AutoResourceCallback implements ResultCallback<String> {
	final PlayCoursewareAutoRunnable runnable;

	AutoResourceCallback(PlayCoursewareAutoRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onResult(String result) {
		LogUtils.logError(" getSongtResource onSuccess");
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
	}
}
