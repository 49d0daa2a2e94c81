/*
 * When the login progress dialog is cancelled, aborts the pending login request and re-enables the
 * login button; with no request, nothing changes, including the button.
 */
package com.qx.pc.ui;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {

	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.loginRequest != null) {
			activity.loginRequest.cancel();
			activity.loginButton.setClickable(true);
		}
	}
}
