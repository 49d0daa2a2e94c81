/*
 * Waits 300 ms, then binds the music service to the player's progress bar and time views, with a
 * listener that plays the next track when one ends.
 */
package com.qx.pc.ui;

class SingMainInitRunnable implements Runnable {

	final SingMainActivity1 activity;

	SingMainInitRunnable(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
			if (activity.application.musicService != null) {
				activity.application.musicService.init(
						activity.progressBar,
						activity.totalTimeView,
						activity.currentTimeView,
						new InitCompleteListener(this)
				);
			}
		} catch (InterruptedException e) {
			// If the wait is interrupted, the binding is skipped entirely.
			e.printStackTrace();
		}
	}
}
