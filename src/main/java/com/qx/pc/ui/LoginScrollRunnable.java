/*
 * Logs "run" and then calls smoothScrollNearBottom on LoginActivity's scrollView.
 */
package com.qx.pc.ui;

import com.qx.pc.util.LogUtils;

class LoginScrollRunnable implements Runnable {

	final LoginActivity activity;

	LoginScrollRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtils.logError("run");
		activity.scrollView.smoothScrollNearBottom();
	}
}
