/*
 * The runnable posted for a TaskNode. When it runs, it first unlinks the node from its list if the
 * node is still reachable, then runs the task if the task has not been collected. It holds both
 * only weakly, so a pending post never keeps either one alive.
 */
package com.qx.pc.widget;

import java.lang.ref.WeakReference;

class NodeRunnable implements Runnable {

  private final WeakReference<Runnable> taskRef;

  private final WeakReference<TaskNode> nodeRef;

  NodeRunnable(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef){
    this.taskRef = taskRef;
    this.nodeRef = nodeRef;
  }

  @Override
  public void run() {
    final Runnable task = taskRef.get();
    final TaskNode node = nodeRef.get();

    if (node != null){
      //if node has not been collected, detach it from the list
      node.unlink();
    }

    if (task != null){
      task.run();
    }
  }
}
