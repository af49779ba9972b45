// Stand-in for MobSDK (the base of ShareSDK): there is no Mob server here to register the app with.
package com.mob;

import android.content.Context;

public class MobSDK {

    /** Registers the app with the Mob server; none is reachable here, so this does nothing. */
    public static void init(Context context) {
    }
}
