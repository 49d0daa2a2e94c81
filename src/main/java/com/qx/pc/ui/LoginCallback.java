/*
 * Handles the login request's result. On success it opens MainActivity and closes the login
 * screen; on failure it shows the server message and lets the user retry.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.model.LoginInfo;
import com.qx.pc.util.AppManager;
import com.qx.pc.util.ProgressDialogUtils;
import com.qx.pc.util.ToastUtils;

class LoginCallback implements ResultCallback<LoginInfo> {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(LoginInfo loginInfo) {
		ProgressDialogUtils.dismissProgress();
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Resetting the index to -1 makes MainPlayClickListener open SingMainActivity rather than
		// resume a track.
		BaseApplication.currentCourseIndex = -1;
		activity.startActivity(intent);
		AppManager.getInstance().finishActivity(activity);
	}

	@Override
	public void onFailure(String errCode, String errMsg) {
		ProgressDialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(errMsg)) {
			ToastUtils.showToast(activity.context2, errMsg);
		}
		// Makes the login button clickable again so another attempt can be made.
		activity.loginButton.setClickable(true);
	}
}
