/*
 * Keeps one process-wide list of weak references to open activities. Each screen adds itself in
 * onCreate through the instance returned by getActivityManager.
 */
package com.brirador.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 列表
 */
public class ActivityManager {

    private static final ActivityManager activityManager = new ActivityManager();

    /**
     * Weak references let a finished activity be collected even though its entry stays in the
     * list.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    public void addActivity(WeakReference<Activity> activity) {
        activities.add(activity);
    }
}
