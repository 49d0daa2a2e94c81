/*
 * On success, steps back with playPrevious, stamps lastClickTime and shows a loading toast. On
 * failure, restarts the music service, clears the course lists and user fields in BaseApplication,
 * resets the course, page and book indexes to -1, and then calls handleLoggedInElsewhere.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;
import com.qx.pc.util.ToastUtils;

/**
 * 成功时切换歌曲，失败时清空全部播放状态
 */
class SongLoadCallback implements ResultCallback<String> {
	final SingMainActivity1 activity;

	SongLoadCallback(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {

		activity.playPrevious();
		activity.lastClickTime = System.currentTimeMillis();

		ToastUtils.showToast(activity, "正在加载歌曲");
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {

		BaseApplication.getInstance().restartMusicService();

		// With these lists null, the null checks in PlayCoursewareRunnable skip setPath until the
		// lists are filled again.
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
