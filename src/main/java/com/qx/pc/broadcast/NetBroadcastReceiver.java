/*
 * On each broadcast it calls BaseApplication.isNetworkConnected and then the listener's connected
 * or disconnected method. Each delivery reports the state at that moment, so repeated broadcasts
 * can repeat the same call.
 */
package com.qx.pc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qx.pc.BaseApplication;
import com.qx.pc.listener.OnNetworkChangeListener;

/**
 * Hands each connectivity change to the listener.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private final OnNetworkChangeListener listener;

    public NetBroadcastReceiver(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BaseApplication.isNetworkConnected(context)) {
            listener.doWhenNetConntected();
        } else {
            listener.doWhenNetDisconntected();
        }
    }
}
