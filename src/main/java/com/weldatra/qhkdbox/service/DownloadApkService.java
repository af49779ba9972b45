/*
 * A started, unbound service that downloads an APK through RequestWrapper and reports progress as
 * a local broadcast, plus a progress notification when asked. When the download finishes it opens
 * the system installer. Each start runs its own download. All starts share one notification id and
 * the builder and manager fields, and each stops the service with its own startId when it ends.
 */
package com.weldatra.qhkdbox.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.weldatra.http.callback.DownloadListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.io.File;

/**
 * 下载新版本apk：extra "apk_url" 为下载地址，"show_notice" 为是否在通知栏显示进度。
 * 进度(0-100的float "progress")以本地广播 "com.weldatra.moonbox.update_progress" 发出，下载完成后打开安装界面。
 */
public class DownloadApkService extends Service {

    private static final String ACTION_UPDATE_PROGRESS = "com.weldatra.moonbox.update_progress";
    private static final String NOTICE_CHANNEL_ID = "download_apk";
    /**
     * One id for every download, so concurrent downloads update and cancel the same notification.
     */
    private static final int NOTICE_ID = 1001;

    private NotificationManager mNotificationManager;
    /**
     * Set only by showNotice, so both stay null when no start asked for a notification.
     */
    private NotificationCompat.Builder mNoticeBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent carries no URL, so that start is ended at once.
        if (intent == null) {
            stopSelf(startId);
            // Not sticky: if the process dies mid-download, the service is not restarted.
            return START_NOT_STICKY;
        }
        String apkUrl = intent.getStringExtra("apk_url");
        final boolean showNotice = intent.getBooleanExtra("show_notice", false);
        if (showNotice) {
            showNotice();
        }
        RequestWrapper.downloadFile(apkUrl, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long totalSize, long currentSize, long speed, String percentage) {
                // Multiplying by 100f first keeps the math in float, so 500,000 of 2,000,000 bytes
                // gives 25.0. An unknown or zero total gives 0 instead of dividing by zero.
                float progress = totalSize > 0 ? currentSize * 100f / totalSize : 0;
                sendProgress(progress);
                if (showNotice) {
                    // The cast truncates, so 25.7 shows as 25 in the notification.
                    updateNotice((int) progress);
                }
            }

            @Override
            public void onSuccess(File file) {
                // Sent explicitly so listeners see 100 even when the last progress call was lower.
                sendProgress(100);
                cancelNotice();
                installApk(file);
                // stopSelf(startId) stops the service only if no later start has arrived, so a
                // newer download keeps running.
                stopSelf(startId);
            }

            @Override
            public void onError(String errorMsg) {
                // Works without a notification too, since cancelNotice checks for a null manager.
                cancelNotice();
                Toast.makeText(DownloadApkService.this, errorMsg, Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void sendProgress(float progress) {
        Intent intent = new Intent(ACTION_UPDATE_PROGRESS);
        intent.putExtra("progress", progress);
        // A local broadcast, so only receivers registered inside this app's process get it, and
        // they must read "progress" as a float extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void showNotice() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; on older versions the builder's
        // channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(NOTICE_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Every progress update re-posts this notification, and setOnlyAlertOnce keeps those
        // repeated posts silent.
        mNoticeBuilder = new NotificationCompat.Builder(this, NOTICE_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        mNotificationManager.notify(NOTICE_ID, mNoticeBuilder.build());
    }

    private void updateNotice(int progress) {
        mNoticeBuilder.setProgress(100, progress, false);
        mNotificationManager.notify(NOTICE_ID, mNoticeBuilder.build());
    }

    private void cancelNotice() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTICE_ID);
        }
    }

    /**
     * 打开系统安装界面；Android 7.0起文件要通过FileProvider给出
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when starting an activity from a Service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
