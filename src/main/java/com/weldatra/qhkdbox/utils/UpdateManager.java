/*
 * Keeps one app-wide UpdateManager instance, created lazily through the holder-class idiom on the
 * first getInstance call. It holds a check flag and a pending Update until clearRes resets both.
 * downloadApk starts DownloadApkService with the update's URL and a show_notice flag.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;
import android.content.Intent;

import com.weldatra.qhkdbox.entity.Update;
import com.weldatra.qhkdbox.service.DownloadApkService;

public class UpdateManager {

    private boolean isNeedCheck = false;
    private Update mUpdate;

    private UpdateManager() {

    }

    private static class Holder {
        private static UpdateManager sUpdateManager = new UpdateManager();
    }

    public static UpdateManager getInstance() {
        return Holder.sUpdateManager;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public Update getUpdate() {
        return mUpdate;
    }

    public void setUpdate(Update update) {
        mUpdate = update;
    }

    public void clearRes() {
        isNeedCheck = false;
        mUpdate = null;
    }

    /**
     * Returns the started intent, or null without starting anything when update is null. It reads
     * only update.url, not the stored mUpdate.
     */
    public Intent downloadApk(Context context, Update update, boolean show) {
        if (update != null) {
            Intent intent = new Intent(context, DownloadApkService.class);
            intent.putExtra("apk_url", update.url);
            intent.putExtra("show_notice", show);
            context.startService(intent);
            return intent;
        }
        return null;
    }

}
