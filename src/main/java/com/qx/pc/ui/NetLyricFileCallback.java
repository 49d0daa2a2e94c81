/*
 * Handles a lyric download for SingMainActivity1's net courseware. It attaches the lyric adapter
 * and empty view to the list, then builds the .lrc path from the current entry's name and id, e.g.
 * name "Song" and id "12" give lrcDirPath + "/Song(12).lrc". When that file exists, it loads it
 * and passes the helper to the music service. A failure changes nothing.
 */
package com.qx.pc.ui;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ResultCallback;

import java.io.File;

class NetLyricFileCallback implements ResultCallback<File> {
	final SingMainActivity1 activity;

	NetLyricFileCallback(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(File result) {
		activity.lyricList.setAdapter(activity.lyricAdapter);
		activity.lyricList.setEmptyView(activity.lyricEmptyView);

		// Same naming as LyricFileCallback, but built from the net entry at position.
		String lyricFile = BaseApplication.lrcDirPath + "/"
				+ BaseApplication.netCourseWares.get(activity.position).getCoursewareName() + "("
				+ BaseApplication.netCourseWares.get(activity.position).getCoursewareId() + ").lrc";

		// If the file is absent, no lyric is passed to the music service.
		if (new File(lyricFile).exists()) {
			activity.lyricHelper.loadLyric(lyricFile);
			activity.application.musicService.lyric(activity.lyricHelper);
		}
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
	}
}
