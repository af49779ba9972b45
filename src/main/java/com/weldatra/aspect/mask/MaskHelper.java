/*
 * Keeps per-key show-once flags in the private MASK SharedPreferences file: a key reads true until
 * saveAlreadyShowMaskLayer stores false for it.
 */
package com.weldatra.aspect.mask;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers per key whether a mask layer still has to be shown.
 */
class MaskHelper {
    private static String PREFERENCE_NAME = "MASK";

    public static boolean isShowMaskLayer(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A key that was never saved defaults to true, so a new key shows the mask on its first
        // check.
        return sp.getBoolean(key, true);
    }

    public static void saveAlreadyShowMaskLayer(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            editor.putBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply() updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
