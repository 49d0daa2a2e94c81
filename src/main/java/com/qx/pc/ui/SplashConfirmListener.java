/*
 * Confirm button of the update dialog: starts the APK download, then closes the dialog.
 */
package com.qx.pc.ui;

import android.view.View;

class SplashConfirmListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashConfirmListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadApk();
		activity.dialog.dismiss();
	}
}
