/*
 * Ends or restarts the whole app. exitApp closes the given activity, then anyPlaceExitApp finishes
 * the activity stack through the whitelist method and kills the process; restartApp relaunches the
 * launcher entry in a fresh task.
 */
package com.weldatra.qhkdbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.weldatra.basics.utils.ActivityStackManager;

/**
 * 应用级业务工具类：退出、重启应用
 */
public class AppBizUtils {

    /**
     * 退出应用：关闭所有界面后结束进程。
     */
    public static void exitApp(Activity activity) {
        activity.finish();
        anyPlaceExitApp(activity);
    }

    /**
     * 在任意位置（如网络回调里的对话框）退出应用，只需要一个 Context。
     */
    public static void anyPlaceExitApp(Context context) {
        ActivityStackManager.getInstance().finishAllActivityByWhitelist();
        // finish calls are asynchronous, so pending lifecycle callbacks may not run before the
        // process ends.
        Process.killProcess(Process.myPid());
    }

    /**
     * 重启应用：以新任务重新打开启动页，清掉当前任务栈。
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        // With no launch intent nothing is restarted, and the current activity stays open.
        if (intent == null) {
            return;
        }
        // CLEAR_TASK only takes effect together with NEW_TASK; the two flags drop the existing
        // task before the launch activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
