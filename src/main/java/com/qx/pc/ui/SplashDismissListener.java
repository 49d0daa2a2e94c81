/*
 * Cancel button of the update dialog. For a forced update it does nothing, so the dialog stays
 * open and the splash does not move on.
 */
package com.qx.pc.ui;

import android.view.View;

class SplashDismissListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashDismissListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.updateRequired) {
			activity.dialog.dismiss();
			activity.checkDelay();
		}
	}
}
