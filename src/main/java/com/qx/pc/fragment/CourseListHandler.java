/*
 * Turns message 0 from PlaybackReceiver into a reload of the recent course list on this handler's
 * looper; any other message code is ignored.
 */
package com.qx.pc.fragment;

import android.os.Handler;
import android.os.Message;

class CourseListHandler extends Handler {
    final CourseListFragment fragment;

    CourseListHandler(CourseListFragment courseListFragment) {
        fragment = courseListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.loadRecentCourses();
                break;
            default:
                break;

        }

    }
}
