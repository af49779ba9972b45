// Stand-in for Umeng's UMConfigure: set-up of the analytics SDK; nothing is sent anywhere, events only go to the log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    /**
     * deviceType and pushSecret are ignored here, unlike in the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d("UMConfigure", "init " + appKey + " channel " + channel);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Encryption of the (never sent) reports: nothing to do. */
    public static void setEncryptEnabled(boolean enabled) {
    }
}
