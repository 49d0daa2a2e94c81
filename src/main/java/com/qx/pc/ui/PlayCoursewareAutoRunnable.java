/*
 * Prepares the courseware at activity.position for automatic play. It points the music service at
 * the entry's source, copies the name, song path, source and id into the activity and
 * BaseApplication, and then initialises the service with the progress and time views. Recent play
 * reads localCourseWares; other play reads netCourseWares and also calls updateUserHistory.
 * Afterwards message 4 goes to the activity's uiHandler. With no music service the run does
 * nothing.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.model.CourseWare;

/**
 * 播放线程
 */
class PlayCoursewareAutoRunnable implements Runnable {
	/**
	 * Same setup as PlayCoursewareRunnable, but it advances with playNextAuto and uses its own
	 * callback and listener.
	 */
	final SingMainActivity1 activity;
	PlayCoursewareAutoRunnable(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Waits 100 ms before reading the position; an interrupt is only logged.
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		// Without a music service the whole run is skipped, including message 4.
		if (activity.application.musicService != null) {
			// When isRecent is set but the local list is null, no path is set, yet the service is
			// still initialised below.
			if (activity.isRecent) {
				// Type "1" local entries are skipped with playNextAuto, returning before the music
				// service is initialised.
				if (BaseApplication.localCourseWares != null) {
					// position must be a valid index into the chosen list, because get throws
					// otherwise.
					if (BaseApplication.localCourseWares.get(activity.position).getCoursewareType().equals("1")) {
						activity.playNextAuto();
						return;
					}
					for (CourseWare courseWare : BaseApplication.localCourseWares) {
						courseWare.setIsPlaying(false);
					}
					// Only the current local entry is marked as playing; all others were cleared just
					// above.
					BaseApplication.localCourseWares.get(activity.position).setIsPlaying(true);
					activity.application.musicService.setPath(BaseApplication.localCourseWares.get(activity.position)
							.getSourcePath());
					activity.coursewareName = BaseApplication.localCourseWares.get(activity.position).getCoursewareName();
					activity.song_path = BaseApplication.localCourseWares.get(activity.position).getSongPath();
					SingMainActivity1.currentSource = BaseApplication.localCourseWares.get(activity.position).getSourcePath();
					BaseApplication.currentCoursewareId = BaseApplication.localCourseWares.get(activity.position).getCoursewareId();
				}
			} else if (BaseApplication.netCourseWares != null) {

				// Net play clears the playing mark on every local entry, so no local row stays
				// marked.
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
				// The resource is requested after the shared fields point at this net entry.
				activity.apiService.updateUserHistory(
						BaseApplication.loginInfo.getLoginCode(),
						BaseApplication.netCourseWares.get(
								activity.position).getCoursewareId(),
						new AutoResourceCallback(this));
			}

			// When this track ends the listener calls playNextAuto.
			activity.application.musicService.init(activity.progressBar,
					activity.totalTimeView, activity.currentTimeView,
					new AutoMusicOverListener(this));
			// With a null uiHandler no message is sent, but the service has already been
			// initialised.
			if (activity.uiHandler != null) {
				activity.uiHandler.sendEmptyMessage(4);
			}
		}
	}
}
