/*
 * Decides what the main screen's play button opens, based on the playback state kept in
 * BaseApplication statics. With no current course (index -1) it opens SingMainActivity. Otherwise
 * it checks that the remembered courseware still exists in the recent list (courseWares) or the
 * book list (netCourseWares) before opening SingMainActivity1. Every "resource deleted" outcome
 * toasts, clears currentCoursewareId, pauses the music service and resets currentCourseIndex to
 * -1, so the next click takes the first branch. If currentCoursewareId is empty, the recent and
 * book branches do nothing.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qx.pc.BaseApplication;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

class MainPlayClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainPlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BaseApplication.currentCourseIndex == -1) {
			Intent intent = new Intent(activity, SingMainActivity.class);
			activity.startActivity(intent);
		} else if (BaseApplication.fromRecent) {
			Intent intent = new Intent(activity, SingMainActivity1.class);
			if (!TextUtils.isEmpty(BaseApplication.currentCoursewareId)) {
				// An index at or past the end means the entry is gone, for example index 3 with
				// only 3 recent items.
				if (BaseApplication.courseWares.size() <= BaseApplication.currentCourseIndex) { //当前播放的记录已不在最近列表中
					ToastUtils.showToast(activity, "当前资源已删除");
					BaseApplication.currentCoursewareId = "";
					activity.application.musicService.dopause();
					BaseApplication.currentCourseIndex = -1;
				} else if (BaseApplication.currentCourseIndex == 0 && BaseApplication.courseWares.get(BaseApplication.currentCourseIndex).getCoursewareType().equals("1")) {
					ToastUtils.showToast(activity, "当前资源已删除");
					BaseApplication.currentCoursewareId = "";
					activity.application.musicService.dopause();
					BaseApplication.currentCourseIndex = -1;
				} else {
					// The entry at the index must still carry the playing id; a different id means
					// the list changed and the track is no longer there.
					if (!BaseApplication.courseWares.get(BaseApplication.currentCourseIndex).getCoursewareId().equals(BaseApplication.currentCoursewareId)) {
						ToastUtils.showToast(activity, "当前资源已删除");
						BaseApplication.currentCoursewareId = "";
						activity.application.musicService.dopause();
						BaseApplication.currentCourseIndex = -1;
					} else {
						// isClearMusic false keeps the current track; musicList carries only the
						// list size, and the item is identified by position.
						intent.putExtra("isClearMusic", false);
						intent.putExtra("musicList", BaseApplication.courseWares.size());
						intent.putExtra("position", BaseApplication.currentCourseIndex);
						intent.putExtra("isRecent", true);
						LogUtils.logError("BaseApplication.mPosition==" + BaseApplication.currentCourseIndex);
						intent.putExtra("source_path", BaseApplication.courseWares.get(BaseApplication.currentCourseIndex).getSourcePath());
						intent.putExtra("musicName", BaseApplication.courseWares.get(BaseApplication.currentCourseIndex).getCoursewareName());
						intent.putExtra("song_path", BaseApplication.courseWares.get(BaseApplication.currentCourseIndex).getSongPath());
						activity.startActivity(intent);
					}
				}
			}
		} else {
			Intent intent = new Intent(activity, SingMainActivity1.class);
			if (!TextUtils.isEmpty(BaseApplication.currentCoursewareId)) {
				// A single book entry while the saved index is 1 means the entry at that index no
				// longer exists.
				if (BaseApplication.netCourseWares != null && BaseApplication.netCourseWares.size() == 1 && BaseApplication.currentCourseIndex == 1) {
					ToastUtils.showToast(activity, "当前资源已删除");
					BaseApplication.currentCoursewareId = "";
					activity.application.musicService.dopause();
					BaseApplication.currentCourseIndex = -1;
				} else if (BaseApplication.netCourseWares.size() == 1 && BaseApplication.currentBookIndex == 0) {
					// This check reads the recent list and currentCourseIndex, not the book list;
					// an empty recent list counts as deleted.
					if (BaseApplication.courseWares.size() == 0 || !BaseApplication.courseWares.get(BaseApplication.currentCourseIndex).getCoursewareId().equals(BaseApplication.currentCoursewareId)) {
						LogUtils.logError("" + BaseApplication.netCourseWares.size());
						ToastUtils.showToast(activity, "当前资源已删除");
						BaseApplication.currentCoursewareId = "";
						activity.application.musicService.dopause();
						BaseApplication.currentCourseIndex = -1;
					} else {
						activity.startPlayback(intent);
					}
				} else if (BaseApplication.netCourseWares.get(BaseApplication.currentBookIndex).getCoursewareType().equals("0")) {
					if (!BaseApplication.netCourseWares.get(BaseApplication.currentBookIndex).getCoursewareId().equals(BaseApplication.currentCoursewareId)) {
						// When the selected book item differs from the playing one, the player is
						// told to drop the current track.
						intent.putExtra("isClearMusic", true);
					}
					activity.startPlayback(intent);
				} else {
					if (!BaseApplication.netCourseWares.get(BaseApplication.currentBookIndex).getCoursewareId().equals(BaseApplication.currentCoursewareId)) {
						intent.putExtra("isClearMusic", true);
					}
					activity.startPlayback(intent);
				}
			}
		}
	}
}
