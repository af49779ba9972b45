/*
 * Sends messages to the Android log at error level, under the tag LogUtils.
 */
package com.weldatra.http.utils;

import android.util.Log;

/**
 * 网络模块日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
