/*
 * Turns each timer tick into a Message with what=1 for SplashActivity's handler, so a repeating
 * schedule sends one message per tick.
 */
package com.qx.pc.ui;

import android.os.Message;

import java.util.TimerTask;

class SplashTickTask extends TimerTask {
	final SplashActivity activity;

	SplashTickTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the timer thread, so it only posts message 1 to the activity's handler.
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
}
