/*
 * Handles a next-song load request for SingMainActivity1. Success moves to the next song and shows
 * a loading toast. Failure restarts the music service, clears the course lists, books and user
 * fields, resets the three indexes to -1 and the two flags, and then calls
 * handleLoggedInElsewhere, which therefore runs on the already reset state.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.ToastUtils;

class NextSongLoadCallback implements ResultCallback<String> {
	final SingMainActivity1 activity;

	NextSongLoadCallback(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {

		// On success it advances with playNext and stores the time in lastClickTime.
		activity.playNext();
		// Set after playNext returns, so it records when the switch was made.
		activity.lastClickTime = System.currentTimeMillis();

		ToastUtils.showToast(activity, "正在加载歌曲");
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {

		// On failure the shared state is reset exactly as in SongLoadCallback.
		BaseApplication.getInstance().restartMusicService();
		BaseApplication.localCourseWares=null;
		BaseApplication.books=null;
		BaseApplication.courseWares=null;
		BaseApplication.netCourseWares=null;

		BaseApplication.userType=null;
		BaseApplication.userName=null;

		BaseApplication.currentCourseIndex=-1;
		BaseApplication.currentPageIndex=-1;
		BaseApplication.currentBookIndex=-1;

		BaseApplication.playing=true;
		BaseApplication.fromRecent=false;

		BaseApplication.getInstance().handleLoggedInElsewhere();
	}
}
