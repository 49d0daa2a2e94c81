/*
 * Receives the result of the play-history update sent by SingMainPlayRunnable. Success is only
 * logged and failures are ignored, so playback never depends on it.
 */
package com.qx.pc.ui;

import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;

class PlaySongCallback implements ResultCallback<String> {

	final SingMainPlayRunnable playRunnable;

	PlaySongCallback(SingMainPlayRunnable playRunnable) {
		this.playRunnable = playRunnable;
	}

	@Override
	public void onResult(String success) {
		LogUtils.logError(" getSongtResource onSuccess");
	}

	@Override
	public void onFailure(String errCode, String errMsg) {

	}
}
