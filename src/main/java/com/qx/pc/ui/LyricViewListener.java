/*
 * Pushes lyric events into the list adapter: a non-null loaded list replaces the adapter's
 * sentences and highlights the line given by type, and each sentence change re-highlights that
 * line.
 */
package com.qx.pc.ui;

import com.qx.pc.model.LyricLoadHelper;
import com.qx.pc.model.LyricSentence;

import java.util.List;

class LyricViewListener implements LyricLoadHelper.LyricListener {
	final SingMainActivity1 activity;

	LyricViewListener(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onLyricLoaded(List<LyricSentence> sentences, int type) {
		if (sentences != null) {
			activity.lyricAdapter.setLyricSentences(sentences);
			activity.lyricAdapter.setCurrentLine(type);
			activity.lyricAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLyricSentenceChanged(final int lineNumber) {
		activity.lyricAdapter.setCurrentLine(lineNumber);
		activity.lyricAdapter.notifyDataSetChanged();
		// An offset of half the list height over 500 ms brings the current line to about the
		// middle of the list.
		activity.lyricList.smoothScrollToPositionFromTop(lineNumber,
				activity.lyricList.getHeight() / 2, 500);
	}
}
