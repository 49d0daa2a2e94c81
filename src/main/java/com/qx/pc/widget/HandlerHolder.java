/*
 * Owns a WeakCallbackHandler that forwards messages to a Handler.Callback held only weakly, while
 * this holder keeps its own strong reference to that callback. head is a list sentinel with no
 * task, and it shares this holder's lock with TaskNode. sendEmpty posts an empty message whose
 * what is the given key.
 */
package com.qx.pc.widget;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 通过弱引用持有回调的Handler
 */
public class HandlerHolder {

  private final WeakCallbackHandler handler;

  /**
   * This strong reference keeps the callback reachable for as long as the holder is reachable,
   * because the handler itself only holds it weakly.
   */
  private final Handler.Callback callback;

  private Lock lock = new ReentrantLock();

  final TaskNode head = new TaskNode(lock, null);

  public HandlerHolder(){
    this.callback = null;
    this.handler = new WeakCallbackHandler();
  }

  public HandlerHolder(Handler.Callback callback) {
    this.callback = callback;
    this.handler = new WeakCallbackHandler(new WeakReference<Handler.Callback>(callback));
  }

  public final boolean sendEmpty(int key){
    return handler.sendEmptyMessage(key);
  }
}
