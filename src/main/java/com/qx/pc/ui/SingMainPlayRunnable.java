/*
 * Starts playback of the item at activity.position, taken from the local recent list when
 * activity.isRecent is set and from the book list otherwise. It points the music service at the
 * item's source, copies the item's name and song path into the activity, and records the item as
 * BaseApplication's current courseware. It then binds the service to the progress views and posts
 * message 4 to the activity's UI handler. Nothing happens when the music service is missing, and
 * position must be a valid index into the chosen list.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.model.CourseWare;

class SingMainPlayRunnable implements Runnable {

	final SingMainActivity1 activity;

	SingMainPlayRunnable(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			// An interrupted wait is only logged; playback still proceeds.
			e.printStackTrace();
		}

		if (activity.application.musicService != null) {
			if (activity.isRecent) {
				if (BaseApplication.localCourseWares != null) {
					// Only one entry is flagged as playing, because all flags are cleared before
					// the chosen one is set.
					if (!BaseApplication.localCourseWares.get(activity.position).getCoursewareType().equals("1")) {
						for (CourseWare courseWare : BaseApplication.localCourseWares) {
							courseWare.setIsPlaying(false);
						}
						BaseApplication.localCourseWares.get(activity.position).setIsPlaying(true);
						activity.application.musicService.setPath(BaseApplication.localCourseWares.get(activity.position).getSourcePath());
						activity.coursewareName = BaseApplication.localCourseWares.get(activity.position).getCoursewareName();
						activity.song_path = BaseApplication.localCourseWares.get(activity.position).getSongPath();
						SingMainActivity1.currentSource = BaseApplication.localCourseWares.get(activity.position).getSourcePath();
						BaseApplication.currentCoursewareId = BaseApplication.localCourseWares.get(activity.position).getCoursewareId();
					} else {
						// A type "1" item is not played; the activity steps back to the previous
						// item, and this run ends before init.
						activity.playPrevious();
						return;
					}
				}
			} else {
				if (BaseApplication.netCourseWares != null) {
					// Switching to a book item clears every recent entry's playing flag.
					if (BaseApplication.localCourseWares != null) {
						for (CourseWare courseWare : BaseApplication.localCourseWares) {
							courseWare.setIsPlaying(false);
						}
					}
					activity.application.musicService.setPath(BaseApplication.netCourseWares.get(activity.position).getSourcePath());
					activity.coursewareName = BaseApplication.netCourseWares.get(activity.position).getCoursewareName();
					activity.song_path = BaseApplication.netCourseWares.get(activity.position).getSongPath();
					SingMainActivity1.currentSource = BaseApplication.netCourseWares.get(activity.position).getSourcePath();
					BaseApplication.currentCoursewareId = BaseApplication.netCourseWares.get(activity.position).getCoursewareId();
					// Each book item played is reported to the server history; the result goes
					// only to PlaySongCallback.
					activity.apiService.updateUserHistory(
							BaseApplication.loginInfo.getLoginCode(),
							BaseApplication.netCourseWares.get(activity.position).getCoursewareId(),
							new PlaySongCallback(this)
					);
				}
			}
			// Runs even when the selected list was null, using whatever path the service already
			// held.
			activity.application.musicService.init(
					activity.progressBar,
					activity.totalTimeView,
					activity.currentTimeView,
					new PlayInitOverListener(this)
			);
			if (activity.uiHandler != null) {
				activity.uiHandler.sendEmptyMessage(4);
			}
		}
	}
}
