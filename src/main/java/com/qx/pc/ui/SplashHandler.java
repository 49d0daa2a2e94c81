/*
 * Drives the splash screen from two message kinds: code 100 carries the server's version-check
 * answer in a Bundle, and code 1 is a tick. Statuses 0, 1 and any unknown status continue through
 * checkDelay; status 2 offers an optional update and status 3 a forced one, both through
 * showUpdateDialog. Setting downloading stops the tick path from leaving the splash while the
 * dialog is up.
 */
package com.qx.pc.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ProgressDialogUtils;
import com.qx.pc.util.ToastUtils;

class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
			case 100:
				Bundle bundle = msg.getData();
				int status = bundle.getInt("status");
				// Version and URL are stored before the status switch so the dialog and
				// downloadApk can use them.
				activity.updateVersion = bundle.getInt("version");
				String remark = bundle.getString("remark");
				activity.apkUrl = bundle.getString("url");
				switch (status) {
					case 0:
						/**
						 * 没有该版本，说明传的版本号后台没有
						 */
						LogUtils.logInfo("没有该版本，说明传的版本号后台没有");
						activity.checkDelay();
						break;
					case 1:
						/**
						 * 已近是最新版本
						 */
						ToastUtils.showLongToast(activity.context, "已经是最新版本");
						activity.checkDelay();
						break;
					case 2:
						ProgressDialogUtils.dismissProgress();
						activity.downloading = true;
						// updateRequired false lets SplashDismissListener close the dialog and
						// continue.
						activity.updateRequired = false;
						activity.showUpdateDialog(remark);
						break;
					case 3:
						/**
						 * 有新版本，必须升级
						 */
						ProgressDialogUtils.dismissProgress();
						activity.updateRequired = true;
						activity.downloading = true;
						activity.showUpdateDialog(remark);
						break;
					default:
						activity.checkDelay();
						break;
				}
				break;
			case 0:
				break;
			case 1:
				activity.tickCount += 1;
				// After 30 ticks the splash moves on, unless an update dialog or download is
				// pending.
				if (activity.tickCount >= 30) {
					if (!activity.downloading) {
						activity.checkDelay();
					}
				}
				break;
		}
	}
}
