/*
 * Static helpers that read the display size and the status bar height in pixels. The class cannot
 * be instantiated.
 */
package com.weldatra.aspect;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the "window" system service.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusHeight(Context context) {
        int statusHeight;
        try {
            // Reads the internal status_bar_height resource id by reflection, then converts that
            // dimension to pixels for this context.
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object obj = cls.newInstance();
            int resourceId = Integer.parseInt(cls.getField("status_bar_height").get(obj).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as the class or field being absent, is logged and returned as -1,
            // so callers must check for a negative result.
            statusHeight = -1;
        }
        return statusHeight;
    }
}
