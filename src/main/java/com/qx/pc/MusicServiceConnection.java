/*
 * Binding callback for the music service: on connection it casts the binder to IMusic and stores
 * it on the application, where restartMusicService reads it.
 */
package com.qx.pc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qx.pc.model.IMusic;
import com.qx.pc.util.LogUtils;

class MusicServiceConnection implements ServiceConnection {
    final BaseApplication application;

    MusicServiceConnection(BaseApplication baseApplication) {
        super();
        application = baseApplication;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        application.musicService = (IMusic) iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only logs on disconnect, with a fixed message and the component name; musicService keeps
        // the old binder until a new connection replaces it.
        LogUtils.logInfoTagged("TAG", new StringBuilder().append("\u670d\u52a1\u505c\u6b62").append(componentName).toString());
    }
}
