/*
 * Keeps a running seconds counter on the recording screen: each run shows the whole seconds since
 * the activity's startTime, then reposts itself one second later while the activity's handler is
 * non-null.
 */
package com.qx.jssdk.widget;

class TimerRunnable implements Runnable {
    final RecordActivity activity;

    TimerRunnable(RecordActivity recordActivity) {
        super();
        activity = recordActivity;
    }

    @Override
    public void run() {
        long currTimeMills = System.currentTimeMillis();
        // Integer division floors the result, so 1999 ms elapsed shows 1 and 2000 ms shows 2.
        long second = (currTimeMills - activity.startTime) / 1000;
        activity.timerView.setText(second + " \'\'");
        if (activity.handler != null) {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
