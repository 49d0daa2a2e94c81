/*
 * After a 100 ms pause, restarts playback and then sends empty message 0 to uiHandler if one
 * exists; an interrupt during the pause skips both steps.
 */
package com.qx.pc.ui;

class LoadSongRunnable implements Runnable {
	final SingMainActivity1 activity;

	LoadSongRunnable(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);

			activity.restartPlay();

			if (activity.uiHandler != null)
				activity.uiHandler.sendEmptyMessage(0);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
