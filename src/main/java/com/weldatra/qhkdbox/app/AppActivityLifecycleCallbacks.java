/*
 * Keeps ActivityStackManager's list in step with the activity lifecycle. Each activity is added
 * when it is created and removed when it is destroyed; the other callbacks are empty.
 */
package com.weldatra.qhkdbox.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weldatra.basics.utils.ActivityStackManager;

/**
 * Activity生命周期回调：Activity创建时加入ActivityStackManager的栈，销毁时移出，
 * 使finishActivity/finishAllActivityByWhitelist能找到所有存活的Activity。
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This removal pairs with the add in onActivityCreated, so destroyed activities do not
        // stay in the stack.
        ActivityStackManager.getInstance().removeActivity(activity);
    }
}
