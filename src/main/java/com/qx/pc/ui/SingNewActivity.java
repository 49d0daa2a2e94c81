/*
 * Inflates the same layout as the lyric player and reads only the isRecent extra; clicks are
 * accepted but do nothing.
 */
package com.qx.pc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.qx.pc.R;

/**
 * 歌词页面
 * 
 */
public class SingNewActivity extends Activity implements View.OnClickListener {
	private View rootView;

	private boolean isRecent = false;

	private void readIntentExtras() {
		isRecent = getIntent().getBooleanExtra("isRecent", false);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Nothing is bound or started, so the layout shows only its defaults.
		rootView = getLayoutInflater().inflate(R.layout.activity_sing_main, null, false);
		setContentView(rootView);

		readIntentExtras();
	}
}
