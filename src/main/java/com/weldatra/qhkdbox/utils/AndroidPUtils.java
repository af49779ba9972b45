/*
 * Uses reflection on the current activity thread object to set the flag that marks the non-public
 * API warning as already shown, so the dialog does not appear; below API 28 it does nothing, and
 * any failure is only printed.
 */
package com.weldatra.qhkdbox.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Android P 适配工具类
 */
public class AndroidPUtils {

    /**
     * 关闭 Android P 上调用非公开 API 时弹出的警告对话框。
     * The activity thread shows that dialog once unless its "warning shown" flag is already set,
     * so the flag is set here by reflection. Any failure leaves things as they were.
     */
    public static void closeAndroidPDialog() {
        // Releases before P show no such dialog, so there is nothing to set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // The method is static, so invoke takes null as its receiver; a null result means this
            // process has no activity thread yet.
            Object activityThread = currentActivityThread.invoke(null);
            if (activityThread == null) {
                return;
            }
            Field shown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(activityThread, true);
        } catch (Throwable e) {
            // Catching Throwable covers missing members and hidden-API access errors alike, and
            // none of them reach the caller.
            e.printStackTrace();
        }
    }
}
