/*
 * A Handler that passes each message to a Callback reachable only through a WeakReference.
 * Messages are dropped silently when no reference was given or the callback has been collected. It
 * uses the Looper of the thread that constructs it.
 */
package com.qx.pc.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakCallbackHandler extends Handler {

  private final WeakReference<Callback> callbackRef;

  WeakCallbackHandler() {
    callbackRef = null;
  }

  WeakCallbackHandler(WeakReference<Callback> callbackRef) {
    this.callbackRef = callbackRef;
  }

  @Override public void handleMessage(Message msg) {
    if (callbackRef != null){
      Callback callback = callbackRef.get();
      if (callback != null){
        callback.handleMessage(msg);
      }
    }
  }
}
