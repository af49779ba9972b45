// Stand-in for JPush's JPushInterface: no push server; init registers at once, and push(...) hands the app what a push would bring, as the SDK's broadcasts to the app's receiver.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static boolean debug;
    private static String registrationId;
    private static String alias;
    private static Set<String> tags = new HashSet<>();
    private static int notificationId;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers this device; the registration id comes back as the REGISTRATION broadcast. */
    public static void init(Context context) {
        if (registrationId == null) {
            // The id is random and lives only in a static field, so each new process reports a new
            // one, while JPush's id comes from its server and stays with the install.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.REGISTRATION_ID", registrationId);
        send(context, "cn.jpush.android.intent.REGISTRATION", bundle);
    }

    /**
     * Only stores and logs the alias; JPush also reports each alias operation, with its sequence,
     * to the app's JPushMessageReceiver, which never happens here.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("alias " + sequence + " set to " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        log("alias " + sequence + " deleted");
    }

    /**
     * As with setAlias, tags are only stored and logged, and no tag operation result ever reaches
     * a receiver.
     */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new HashSet<>(newTags);
        log("tags " + sequence + " set to " + tags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
        log("tags " + sequence + " cleaned");
    }

    /**
     * Stand-in hook, called by the start's runner or a test only: the push server sends this
     * device a push. A custom message (customMessage true) reaches the app as MESSAGE_RECEIVED with
     * the content as its message. Otherwise it is a notification: the SDK shows it (content as its
     * text) and sends NOTIFICATION_RECEIVED; tapping it sends NOTIFICATION_OPENED. extras (JSON,
     * may be null) travels as the push's extra fields.
     */
    public static void push(Context context, boolean customMessage, String content, String extras) {
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.EXTRA", extras);
        if (customMessage) {
            bundle.putString("cn.jpush.android.MESSAGE", content);
            send(context, "cn.jpush.android.intent.MESSAGE_RECEIVED", bundle);
            return;
        }
        String title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        bundle.putString("cn.jpush.android.ALERT", content);
        int id = ++notificationId;
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.setPackage(context.getPackageName());
        opened.addCategory(context.getPackageName());
        opened.putExtras(bundle);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, "jpush")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        manager.notify(id, notification);
        send(context, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", bundle);
    }

    private static void send(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
        log(action);
    }

    private static void log(String message) {
        if (debug) {
            Log.d("JPushInterface", message);
        }
    }
}
