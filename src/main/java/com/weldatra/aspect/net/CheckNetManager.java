/*
 * Singleton caching a context and a connected flag for CheckNetAop; the flag starts true, so
 * annotated methods run until setNetConnected(false).
 */
package com.weldatra.aspect.net;

import android.content.Context;

public class CheckNetManager {
    private Context mContext;
    private boolean isNetConnected = true;

    public static CheckNetManager getInstance() {
        return Holder.sManager;
    }

    private static class Holder {
        private static CheckNetManager sManager = new CheckNetManager();
    }

    private CheckNetManager() {

    }

    public Context getContext() {
        return mContext;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton never holds on to the Activity
        // passed in.
        this.mContext = context.getApplicationContext();
    }

    public boolean isNetConnected() {
        return isNetConnected;
    }

    public void setNetConnected(boolean netConnected) {
        isNetConnected = netConnected;
    }
}
