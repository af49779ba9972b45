/*
 * Reads the app's own package info for its version values, with defaults when the lookup fails.
 * Also exposes fields of android.os.Build.
 */
package com.weldatra.basics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's version and the device's build information.
 */
public class PhoneUtils {

    private PhoneUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The app's versionCode, or 0 when the package can't be read.
     */
    @SuppressWarnings("deprecation")
    public static int getLocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the deprecated int field, hence the suppression above.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's versionName, or "" when the package can't be read.
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Both a failed lookup and a package without a versionName give an empty string, never
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package name. The exception becomes null so that both
            // callers can fall back.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The API level of the running device, not the app's target level.
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
