/*
 * A process-wide singleton list of activities. Lifecycle callbacks fill and drain it, and the
 * finish methods scan it by exact class.
 */
package com.weldatra.basics.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the live activities in the order they were created, so that screens can close others by
 * class. The app's activity lifecycle callbacks add each activity when it is created and remove it
 * when it is destroyed.
 */
public class ActivityStackManager {

    /**
     * Stack is synchronized and keeps insertion order. The finish methods never pop; they only
     * iterate.
     */
    private final Stack<Activity> mActivities = new Stack<>();

    private ActivityStackManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * once.
     */
    private static class Holder {
        private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the list is ignored.
        mActivities.remove(activity);
    }

    /**
     * Finishes every live activity of the given classes.
     */
    public void finishActivity(Class<?>... classes) {
        // Matching uses the exact runtime class, so a subclass of a listed class is not finished.
        List<Class<?>> targets = Arrays.asList(classes);
        // Iterates a copy, so removals made while finishing do not disturb the loop. Activities
        // already finishing are skipped.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (targets.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity except those of the given classes.
     */
    public void finishAllActivityByWhitelist(Class<?>... whitelist) {
        List<Class<?>> keep = Arrays.asList(whitelist);
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!keep.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
