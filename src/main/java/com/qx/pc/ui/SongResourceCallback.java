/*
 * Receives the result of the history update sent when a web page starts a courseware. Success is
 * only logged and failures are ignored.
 */
package com.qx.pc.ui;

import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.LogUtils;

class SongResourceCallback implements ResultCallback<String> {

	final WebViewMessageCallback callback;

	SongResourceCallback(WebViewMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String success) {
		LogUtils.logError(" getSongtResource onSuccess");
	}

	@Override
	public void onFailure(String errCode, String errMsg) {

	}
}
