/*
 * Asks the package manager for an app's package info and treats a failed lookup as not installed.
 */
package com.weldatra.basics.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about installed packages.
 */
public class PackageUtils {

    private PackageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            // Flags 0 ask for basic info only; the returned object itself is unused.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
