/*
 * Positive button of the logout dialog: it restarts the music service and resets BaseApplication's
 * static session fields to null, -1, true or false. It then dismisses the dialog and hands over to
 * the login screen.
 */
package com.qx.pc.fragment;

import android.content.DialogInterface;

import com.qx.pc.BaseApplication;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment settingsFragment) {
        fragment=settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseApplication.getInstance().restartMusicService();
        BaseApplication.books = null;
        BaseApplication.localCourseWares = null;
        BaseApplication.courseWares = null;
        BaseApplication.netCourseWares = null;
        BaseApplication.userType = null;
        BaseApplication.userName = null;
        BaseApplication.currentCourseIndex = -1;
        BaseApplication.currentPageIndex = -1;
        BaseApplication.currentBookIndex = -1;
        BaseApplication.playing = true;
        BaseApplication.fromRecent = false;

        dialogInterface.dismiss();
        fragment.app.gotoLogin();
    }
}
