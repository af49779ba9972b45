/*
 * Thin wrappers that start activities from an activity. Each Class overload builds an explicit
 * Intent with the activity as its context and delegates to the Intent overload.
 */
package com.weldatra.basics.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starting activities from an activity.
 */
public class Go {

    private Go() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        startActivity(activity, new Intent(activity, cls));
    }

    /**
     * Starts the new screen, then finishes the calling one.
     */
    public static void startActivityAndFinishSelf(Activity activity, Intent intent) {
        // Starting comes first, while the caller is still alive; finish then takes the caller off
        // the back stack.
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startActivityAndFinishSelf(Activity activity, Class<?> cls) {
        startActivityAndFinishSelf(activity, new Intent(activity, cls));
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The request code comes back in the calling activity's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, new Intent(activity, cls), requestCode);
    }
}
