/*
 * A doubly linked list node that wraps a task together with its NodeRunnable handle. unlink takes
 * the shared lock, joins the neighbours to each other, clears this node's own links and returns
 * the handle.
 */
package com.qx.pc.widget;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

class TaskNode {

  final Runnable task;

  TaskNode next, prev;

  final NodeRunnable handle;

  Lock lock;

  /**
   * handle 只以弱引用持有 task 及本节点
   */
  public TaskNode(Lock lock, Runnable task) {
    this.task = task;
    this.lock = lock;
    this.handle = new NodeRunnable(new WeakReference<>(task), new WeakReference<>(this));
  }

  public NodeRunnable unlink(){
    lock.lock();
    try {
      if (next != null){
        next.prev = this.prev;
      }

      if (prev != null){
        prev.next = this.next;
      }

      // Because both links are null after the first call, calling unlink again changes nothing.
      this.prev = this.next = null;
      return this.handle;
    }finally {
      lock.unlock();
    }
  }

}
