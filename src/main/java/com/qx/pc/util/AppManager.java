/*
 * A process-wide singleton that holds activities on a stack: screens register with addActivity,
 * and finishActivity or finishAllActivities finish them and drop them from the stack.
 */
package com.qx.pc.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities, so one or all of them can be finished from anywhere.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    /**
     * Lazily created and synchronized, so two threads can't each create an instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The stack is cleared after the loop rather than during it, because removing while
        // iterating would throw ConcurrentModificationException.
        activities.clear();
    }
}
