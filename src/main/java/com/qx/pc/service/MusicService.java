/*
 * Holds the playback state that MusicBinder and its listeners share: the MediaPlayer, the file
 * path, a playing flag and the last seek position. Binding reads the "path" extra and returns a
 * MusicBinder over this service. player stays null until MusicBinder.init creates it.
 */
package com.qx.pc.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MusicService extends Service {

	MediaPlayer player;
	String path;
	boolean playing = false;
	int progress = 0;

	public void pausePlayer() {
		try {
			// Throws before the first init, because player is still null; the catch absorbs that.
			player.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startPlayer() {
		try {
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A bind intent without this extra sets path to null, replacing any earlier value.
		path = intent.getStringExtra("path");
		return new MusicBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY: the system recreates the service after killing it, and the intent is
		// not kept.
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
