/*
 * When the callback reports success, binds the lyric list to its adapter and empty view, then
 * loads the current courseware's local .lrc file into lyricHelper and hands that helper to the
 * music service.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;

import java.io.File;

class LyricFileCallback implements ResultCallback<File> {
	final SingMainActivity1 activity;

	LyricFileCallback(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(File result) {
		activity.lyricList.setAdapter(activity.lyricAdapter);
		activity.lyricList.setEmptyView(activity.lyricEmptyView);

		// The path is lrcDirPath/name(id).lrc, taken from localCourseWares at activity.position;
		// e.g. name "A" with id "7" gives ".../A(7).lrc", and nothing is loaded if that file is
		// absent.
		String lyricFile = BaseApplication.lrcDirPath + "/"
				+ BaseApplication.localCourseWares.get(activity.position).getCoursewareName()
				+ "(" + BaseApplication.localCourseWares.get(activity.position).getCoursewareId()
				+ ").lrc";

		if (new File(lyricFile).exists()) {
			activity.lyricHelper.loadLyric(lyricFile);
			activity.application.musicService.lyric(activity.lyricHelper);
		}
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
	}
}
