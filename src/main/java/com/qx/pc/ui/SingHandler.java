/*
 * Applies UI updates for codes sent by the playback runnables: codes 0, 1, 2 and 4 set the title
 * view and call loadLyric, code 3 reveals the empty-lyric hint, and only code 4 also broadcasts
 * playAction.
 */
package com.qx.pc.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message codes: 0 shows musicName and loads lyrics from the intent's extras, 1, 2 and 4 use
 * coursewareName, and 3 shows the empty-lyric hint.
 */
class SingHandler extends Handler {
	final SingMainActivity1 activity;

	SingHandler(SingMainActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				activity.musicNameView.setText(activity.musicName);
				// Here both title and artist come from the launching intent's extras, so the lyric
				// lookup can differ from the musicName shown.
				activity.loadLyric(activity.getIntent().getStringExtra("musicName"), activity
						.getIntent().getStringExtra("musicArtist"));
				break;
			case 1:
				activity.musicNameView.setText(activity.coursewareName);
				activity.loadLyric(activity.coursewareName,
						activity.getIntent().getStringExtra("musicArtist"));
				break;
			case 2:
				activity.musicNameView.setText(activity.coursewareName);
				activity.loadLyric(activity.coursewareName,
						activity.getIntent().getStringExtra("musicArtist"));
				break;
			case 3: // 歌词为空时显示提示
				activity.lyricEmptyView.setVisibility(View.VISIBLE);
				activity.lyricEmptyView.setText("暂无歌词");
				break;
			case 4:
				activity.musicNameView.setText(activity.coursewareName);
				activity.loadLyric(activity.coursewareName,
						activity.getIntent().getStringExtra("musicArtist"));

				// A failing sendBroadcast only prints a stack trace, so the title and lyric
				// updates above still stand.
				try {
					Intent intent = new Intent();
					intent.setAction(SingMainActivity1.playAction);
					activity.sendBroadcast(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Unknown codes are ignored.
			default:
				break;
		}
	}
}
