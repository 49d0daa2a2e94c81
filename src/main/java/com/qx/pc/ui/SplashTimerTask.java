/*
 * Timer task that moves from the splash to login; it runs on the Timer's background thread, not
 * the main thread.
 */
package com.qx.pc.ui;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToLogin();
	}
}
