/*
 * Applies playback messages to SingMainActivity1's views on the Looper of the thread that built
 * it. One code toggles play/pause; the other resets the time display and marks the player as
 * playing. Other codes are ignored.
 */
package com.qx.pc.ui;

import android.os.Handler;
import android.os.Message;

import com.qx.pc.R;

class SingMainHandler extends Handler {

	final SingMainActivity1 activity;

	SingMainHandler(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case SingMainActivity1.TOGGLE_PLAY_PAUSE:
				activity.togglePlayPause();
				break;
			case SingMainActivity1.TRACK_CHANGED:
				activity.currentTimeView.setText(activity.defaultTime);
				// The stop image is shown because playback is now running.
				activity.playButton.setBackgroundResource(R.drawable.single_stop);
				activity.isPlaying = true;
				break;
			default:
				break;
		}
	}
}
