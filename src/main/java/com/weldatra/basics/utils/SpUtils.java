/*
 * Stores and reads typed values in one private preferences file named by FILE_NAME, always through
 * the application context. Getters without a default return empty or zero values for missing keys.
 * Every put applies its edit in memory at once and writes to disk in the background.
 */
package com.weldatra.basics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file ("sp_token", "sp_lat", "sp_lon", ...).
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_basics";

    private SpUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static SharedPreferences sp(Context context) {
        // Using the application context keeps the call independent of any activity passed in. The
        // platform caches the instance per file name, so repeated calls are cheap.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when the key was never saved.
     */
    public static String getString(Context context, String key) {
        // A key saved under another type, such as an int, makes this getter throw
        // ClassCastException.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns before the write reaches disk, but a following get already sees the new
        // value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The stored flag, or false when the key was never saved.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored number, or 0 when the key was never saved.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * The stored number, or 0 when the key was never saved.
     */
    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
