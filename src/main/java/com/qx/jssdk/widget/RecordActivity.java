/*
 * Records a voice message as soon as it opens and shows the elapsed seconds. onCreate wires the
 * cancel and send buttons and starts an AMR recording under recordDir, named by the current time;
 * a timer re-posts itself every second to update the count. Send stops recording and reports the
 * file path to the page's callback; cancel stops and deletes the file. Either way the activity
 * finishes, and onDestroy stops the timer and recorder again in case it closed another way, such
 * as with back.
 */
package com.qx.jssdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qx.jssdk.R;
import com.qx.jssdk.bridge.JsDispatcher;
import com.qx.jssdk.util.AudioHelper;
import com.qx.jssdk.util.FileStorage;
import com.qx.jssdk.util.ProgressDialogUtil;

import java.io.File;

public class RecordActivity extends Activity implements View.OnClickListener {

	private static String currentFilePath = null;
	TextView timerView;
	private TextView cancelButton, sendButton;
	private AudioHelper recorder;
	Handler handler = new Handler();
	long startTime = 0;
	private String method = null;

	private Runnable timerTask = new Runnable() {
		@Override
		public void run() {
			// Example: 3,500 ms after the start this shows 3 '', since integer division drops the
			// fraction.
			timerView.setText((System.currentTimeMillis() - startTime) / 1000
					+ " ''");
			handler.postDelayed(this, 1000);
		}
	};

	private void startRecording() {
		currentFilePath = FileStorage.recordDir
				+ (System.currentTimeMillis() + ".amr");
		Log.e("debug", currentFilePath);
		startTime = System.currentTimeMillis();
		timerView.setText("0 ''");
		recorder.startRecording(currentFilePath);
		//启动定时器
		handler.postDelayed(timerTask, 1000);
	}

	private void stopRecording(boolean isCancel) {
		// The timer is removed first so it can't update the view after the activity finishes.
		handler.removeCallbacks(timerTask);

		recorder.stopRecording();
		if (isCancel) {
			File file = new File(currentFilePath);
			if (file.exists()) {
				file.delete();
			}
		} else {
			JsDispatcher.startHtml4File(currentFilePath, method, true);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend:
			stopRecording(false);
			break;
		case R.id.btnCancel:
			stopRecording(true);
			break;
		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cx_jssdk_activity_record);
		method = getIntent().getStringExtra("method");
		timerView = (TextView) findViewById(R.id.timer);
		cancelButton = (TextView) findViewById(R.id.btnCancel);
		sendButton = (TextView) findViewById(R.id.btnSend);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		recorder = new AudioHelper();
		startRecording();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ProgressDialogUtil.dismiss();
		if (handler != null) {
			handler.removeCallbacks(timerTask);
		}
		if (recorder != null) {
			// stopRecording does nothing once the recorder has been cleared, so this second call
			// after send or cancel has no effect.
			recorder.stopRecording();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
