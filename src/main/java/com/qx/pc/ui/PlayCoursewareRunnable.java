/*
 * After a 100 ms pause, points the music service at the courseware at activity.position, which
 * must be a valid index into the chosen list. Recent mode reads localCourseWares and marks only
 * the chosen entry as playing. Other modes read netCourseWares, clear every local playing flag and
 * record the play through updateUserHistory. Both paths copy name, song path, source and id into
 * activity and application state, then bind the progress views and send message 4.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.model.CourseWare;

/**
 * 播放线程
 */
class PlayCoursewareRunnable implements Runnable {
	final SingMainActivity1 activity;
	PlayCoursewareRunnable(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		if (activity.application.musicService != null) {
			if (activity.isRecent) {
				if (BaseApplication.localCourseWares != null) {
					// Type "1" entries are not played here: playNext moves on, and the return
					// skips the init and message 4 below.
					if (BaseApplication.localCourseWares.get(activity.position).getCoursewareType().equals("1")) {
						activity.playNext();
						return;
					}
					for (CourseWare courseWare : BaseApplication.localCourseWares) {
						courseWare.setIsPlaying(false);
					}
					BaseApplication.localCourseWares.get(activity.position).setIsPlaying(true);
					activity.application.musicService.setPath(BaseApplication.localCourseWares.get(activity.position)
							.getSourcePath());
					activity.coursewareName = BaseApplication.localCourseWares.get(activity.position).getCoursewareName();
					activity.song_path = BaseApplication.localCourseWares.get(activity.position).getSongPath();
					SingMainActivity1.currentSource = BaseApplication.localCourseWares.get(activity.position).getSourcePath();
					BaseApplication.currentCoursewareId = BaseApplication.localCourseWares.get(activity.position).getCoursewareId();
				}
			} else {
				if (BaseApplication.netCourseWares != null) {

					if (BaseApplication.localCourseWares != null) {
						for (CourseWare courseWare : BaseApplication.localCourseWares) {
							courseWare.setIsPlaying(false);
						}
					}


					activity.application.musicService.setPath(BaseApplication
							.netCourseWares.get(activity.position)
							.getSourcePath());
					activity.coursewareName = BaseApplication.netCourseWares
							.get(activity.position).getCoursewareName();
					activity.song_path = BaseApplication.netCourseWares
							.get(activity.position).getSongPath();
					SingMainActivity1.currentSource = BaseApplication.netCourseWares
							.get(activity.position).getSourcePath();
					BaseApplication.currentCoursewareId = BaseApplication.netCourseWares.get(
							activity.position).getCoursewareId();
					activity.apiService.updateUserHistory(
							BaseApplication.loginInfo.getLoginCode(),
							BaseApplication.netCourseWares.get(
									activity.position).getCoursewareId(),
							new PlayResourceCallback(this));
				}
			}

			// init runs even when the selected list was null and setPath was skipped.
			activity.application.musicService.init(activity.progressBar,
					activity.totalTimeView, activity.currentTimeView,
					new PlayMusicOverListener(this));
			if (activity.uiHandler != null) {
				activity.uiHandler.sendEmptyMessage(4);
			}
		}
	}

}
