/*
 * Lazily created single instance whose delayDo posts a Runnable to run after delayTime
 * milliseconds.
 */
package com.weldatra.qhkdbox.utils;

import android.os.Handler;

import java.util.function.Function;

public class PerformObject {


    private static PerformObject instance = null;

    private PerformObject() {

    }

    public static PerformObject getInstance() {
        if (instance == null) {
            instance = new PerformObject();
        }
        return instance;
    }

    public void delayDo(final long delayTime, final Function method) {
        // The no-argument Handler binds to the calling thread's Looper, so delayDo needs a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, delayTime);
    }
}
