/*
 * Deferred task that starts the adapter's current play animation, if there is one. It then clears
 * animationStarter so the next playing row can schedule another start.
 */
package com.qx.pc.adapter;

class AnimationStarter implements Runnable {
    final CourseWareAdapter adapter;

    AnimationStarter(CourseWareAdapter courseWareAdapter) {
        super();
        adapter = courseWareAdapter;
    }

    @Override
    public void run() {
        if (adapter.animation != null) {
            adapter.animation.start();
        }
        adapter.animationStarter = null;
    }
}
