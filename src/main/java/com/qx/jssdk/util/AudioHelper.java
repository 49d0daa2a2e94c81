/*
 * Plays and records audio. Playback goes through one MediaPlayer shared by all callers and created
 * at class load, reset before each file so a new clip replaces the current one. Recording is per
 * instance and runs only while external storage is mounted. startRecording stops any earlier
 * recording and playback, then records the microphone as AMR narrow-band to the given path.
 * stopRecording stops, releases and clears the recorder, so repeated calls do nothing.
 */
package com.qx.jssdk.util;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

public class AudioHelper {
	private static MediaPlayer player = null;
	static {
		player = new MediaPlayer();
	}

	private MediaRecorder recorder = null;
	private double elapsed = 0;

	public static void play(String filePath,
			MediaPlayer.OnCompletionListener listener) {
		try {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
			player.setDataSource(filePath);
			player.prepare();
			player.start();
			player.setOnCompletionListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopPlaying() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
		}
	}

	public void stopRecording() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
	}

	@SuppressLint("InlinedApi")
	public synchronized void startRecording(String recordFilePath) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Stopping first leaves recorder null, so the block below builds a fresh one.
			stopRecording();
			stopPlaying();

			if (recorder == null) {
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(recordFilePath);

				try {
					recorder.prepare();
					recorder.start();
					elapsed = 0;
				} catch (IllegalStateException | IOException e) {
					System.out.print(e.getMessage());
					// 未能开始录音的recorder释放掉，stopRecording不再对它调用stop
					recorder.release();
					recorder = null;
				}
			}
		}
	}
}
