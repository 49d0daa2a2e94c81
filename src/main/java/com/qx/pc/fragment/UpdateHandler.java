/*
 * Receives the version check result from VersionChecker as message 100, with a bundle of status,
 * version, remark and url. It stores what SettingsFragment needs for a download and picks the
 * response by status.
 */
package com.qx.pc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

/**
 * Turns the version check result into UI.
 */
class UpdateHandler extends Handler {
    final SettingsFragment fragment;

    UpdateHandler(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Bundle bundle = msg.getData();
                // A missing key reads as 0, which falls into the no-such-version case.
                int status = bundle.getInt("status");
                LogUtils.logError("status:" + status);
                // Version and url are stored before the status is examined, so statuses 0 and 1
                // overwrite them too.
                fragment.remoteVersionCode = bundle.getInt("version");
                String remark = bundle.getString("remark");
                fragment.apkUrl = bundle.getString("url");

                switch (status) {
                    case 0:
                        LogUtils.logError("没有该版本，说明传的版本号后台没有");
                        break;
                    case 1:
                        ToastUtils.showLongToast(fragment.context, "已经是最新版本");
                        break;
                    case 2:
                        // forceUpdate is set before the dialog appears, so UpdateCancelListener
                        // reads the current value.
                        fragment.forceUpdate = false;
                        fragment.showUpdateDialog(remark);
                        break;
                    case 3:
                        fragment.forceUpdate = true;
                        fragment.showUpdateDialog(remark);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
