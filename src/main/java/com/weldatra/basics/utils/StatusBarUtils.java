/*
 * Sets or clears the light-status-bar flag on the window's decor view and leaves its other system
 * UI flags as they are. Below Android 6.0 both calls do nothing.
 */
package com.weldatra.basics.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colour of the status bar's icons and text.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Dark icons, for a light status bar background (Android 6.0 and later).
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The OR adds only this flag to the current flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Light icons, for a dark status bar background.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // AND with the inverted flag clears only this bit, so the icons turn light again.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
