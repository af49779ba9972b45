/*
 * Sets up the process: attachBaseContext first starts the Sophix hotfix manager with a patch-load
 * callback and then installs MultiDex. onCreate then stores the singleton, registers activity
 * callbacks and starts analytics, HTTP, Mob, network checking, logging and push, and finally runs
 * a rate-limited patch query. The patch callback and checkAndLoadPatch keep their state in SpUtils
 * preferences: "loadNewPatch" records a successful patch load and "lastLoadPatchTime" spaces out
 * queries. restartApp schedules the app's launch activity through AlarmManager and then kills the
 * process, so the app comes back up in a new process.
 */
package com.weldatra.qhkdbox.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.weldatra.aspect.net.CheckNetManager;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.Logger;
import com.weldatra.http.HttpManager;
import com.weldatra.qhkdbox.utils.AndroidPUtils;
import com.weldatra.qhkdbox.utils.Constant;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MoonBoxApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null before that, for example during
     * attachBaseContext.
     */
    private static MoonBoxApplication instance;

    public static MoonBoxApplication getInstance() {
        return instance;
    }

    /**
     * Called from attachBaseContext, so the hotfix manager is configured before onCreate and
     * before any other SDK starts.
     */
    private void initSophix(final Context context) {
        // If the package lookup throws, the exception is swallowed and "0.0.0" is reported as the
        // version.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        Log.i("MoonBoxApplication", appVersion);
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        Log.i("MoonBoxApplication", code + " " + info);
                        Log.i("MoonBoxApplication", mode + " " + code + " " + info + " " + handlePatchVersion);
                        // The flag is read before the branches below change it, so the code 18
                        // case tests the value saved by an earlier load.
                        boolean hasLoadedNewPatch = SpUtils.getBoolean(context, "loadNewPatch");
                        Log.i("MoonBoxApplication", hasLoadedNewPatch + " ");
                        if (code == 1) {
                            // 表明补丁加载成功
                            SpUtils.putBoolean(context, "loadNewPatch", true);
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            restartApp();
                        } else if (code == 18) {
                            // Clears the flag before restarting, so at most one restart follows
                            // each recorded load: with the flag true, it is set to false and the
                            // app restarts; on the next start, code 18 finds it false and does
                            // nothing.
                            if (hasLoadedNewPatch) {
                                SpUtils.putBoolean(context, "loadNewPatch", false);
                                restartApp();
                            }
                        }
                    }
                }).initialize();
    }

    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setDebugMode(false);
    }

    /**
     * Gets the package's launch intent, wraps it in a one-shot PendingIntent and schedules it 300
     * ms ahead, then kills the process so the alarm starts the app again.
     */
    private void restartApp() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Log.i("MoonBoxApplication", "" + Build.VERSION.SDK_INT);
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire in Doze; from API 19, plain
        // set may be delayed, so setExact is used; below API 19, set is already exact.
        if (Build.VERSION.SDK_INT >= 23) {
            mgr.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 300L, restartIntent); // 0.3秒后
            Log.i("MoonBoxApplication", "version >= 6.0");
        } else if (Build.VERSION.SDK_INT >= 19) {
            Log.i("MoonBoxApplication", "version1 9 - 6.0");
            mgr.setExact(AlarmManager.RTC, System.currentTimeMillis() + 300L, restartIntent); // 0.3秒后
        } else {
            Log.i("MoonBoxApplication", "version < 19");
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300L, restartIntent); // 0.3秒后
            // Below API 19 the process is killed at once, as on the newer releases below.
            SophixManager.getInstance().killProcessSafely();
            return;
        }
        // Reached only on API 19 and above, since the older branch returns early.
        SophixManager.getInstance().killProcessSafely();
    }

    /**
     * Posts the kill to the main thread 4000 ms later instead of killing at once.
     */
    private void killProcessDelayed() {
        Log.i("MoonBoxApplication", "kill process");
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SophixManager.getInstance().killProcessSafely();
            }
        }, 4000);
    }

    /**
     * Queries only when the milliseconds since the stored time exceed
     * Constant.MAX_FIND_HOTFIX_PATCH_TIMES, and stores the new time only when a query runs. The
     * gap is therefore measured from the last query, not from the last launch.
     */
    private void checkAndLoadPatch() {
        long lastLoadPatchTime = SpUtils.getLong(this, "lastLoadPatchTime");
        long now = System.currentTimeMillis();
        if ((now - lastLoadPatchTime) > Constant.MAX_FIND_HOTFIX_PATCH_TIMES) {
            SophixManager.getInstance().queryAndLoadNewPatch();
            SpUtils.putLong(this, "lastLoadPatchTime", now);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The superclass call attaches the base context before Sophix is given this application as
        // its context.
        super.attachBaseContext(base);
        // 这里初始化sophix
        initSophix(base);
        // Installs the secondary dex files before onCreate loads classes that may live in them.
        MultiDex.install(base);
        AndroidPUtils.closeAndroidPDialog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK setup below, so any of it that calls getInstance gets this object.
        instance = this;
        /* 注册Activity生命周期 */
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        this.initUmeng();
        /* 初始化HttpManager */
        HttpManager.init(this, false);
        MobSDK.init(this);
        CheckNetManager.getInstance().init(this);
        Logger.setDebug(false);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Runs last, after the other SDKs have been started.
        this.checkAndLoadPatch();
    }
}
