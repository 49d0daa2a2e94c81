/*
 * Forwards each broadcast it receives to the fragment's refreshHandler as message 0, so the reload
 * runs through that handler rather than inside onReceive; exceptions are only printed.
 */
package com.qx.pc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver extends BroadcastReceiver {
        final CourseListFragment fragment;

        PlaybackReceiver(CourseListFragment fragment) {
            this.fragment= fragment;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            try {

                fragment.refreshHandler.sendEmptyMessage(0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
