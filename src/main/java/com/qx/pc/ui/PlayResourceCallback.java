package com.qx.pc.ui;

import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;

/**
 * Receives the result of updateUserHistory on the playNext path; success is only logged and failure
 * is ignored.
 */
class PlayResourceCallback implements ResultCallback<String> {
	final PlayCoursewareRunnable runnable;

	PlayResourceCallback(PlayCoursewareRunnable runnable) {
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
