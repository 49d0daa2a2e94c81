package com.qx.pc.ui;

import com.qx.pc.util.LogUtils;

class LoginRunner implements Runnable {

	final LoginActivity activity;

	LoginRunner(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtils.logError("run");
		activity.scrollView.smoothScrollNearBottom();
	}
}
