/*
 * Debug-only logging: it is off until setDebug(true), and messages then go to Log.e.
 */
package com.weldatra.bluetooth;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void log(String tag, String info) {
        if (debug) {
            Log.e(tag, info);
        }
    }

}
