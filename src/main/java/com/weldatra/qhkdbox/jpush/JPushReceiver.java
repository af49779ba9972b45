/*
 * Handles JPush broadcasts by branching on the intent action. Registration, connection and
 * rich-push callbacks are only logged. A received custom message or notification posts
 * NeedToRefresh and NeedToRefreshMessage on RxBus, so the home and message screens reload. A
 * custom message is also turned into a local notification whose tap opens MessageActivity. An
 * opened notification has its JSON extras parsed into jpushExtra and opens MessageActivity with
 * the extra's param. Every branch runs inside one try, so any failure is printed and swallowed.
 */
package com.weldatra.qhkdbox.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.message.MessageActivity;
import com.weldatra.qhkdbox.entity.JPushExtra;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefreshMessage;
import com.weldatra.qhkdbox.utils.RxBus;

/**
 * <p>
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Set by parseExtras and read by openMessageActivity right after that call; no other method
     * uses it.
     */
    private JPushExtra jpushExtra;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // A null bundle makes the first getString in any branch throw NullPointerException,
            // which the outer catch absorbs.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 注册JPush 成功后的处理
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("JPushReceiver", "JPush 用户注册成功,Registration Id: " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String msg = bundle.getString("cn.jpush.android.MESSAGE");
                Log.d("JPushReceiver", "接受到推送下来的自定义消息(内容为): " + msg);
                //当收到推送时,需要刷新主页的请求 和 刷新消息界面的请求
                postRefreshEvents();

                // The message text becomes both the notification text and the param handed to
                // MessageActivity.
                showNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "接收到推送下来的通知");
                // 接收到推送下来的通知
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extra)) {
                    Log.d("JPushReceiver", "接收到推送下来的通知附加字段" + extra);
                    // 接收到推送下来的通知附加字段
                }
                //当收到推送时,需要刷新主页的请求 和 刷新消息界面的请求
                postRefreshEvents();

                // Here parsing only logs and fills jpushExtra; nothing else in this branch reads
                // the result.
                parseExtras(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "用户点击打开了通知");
                openMessageActivity(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("JPushReceiver", "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JPushReceiver", intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("JPushReceiver", "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseExtras(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String alert = bundle.getString("cn.jpush.android.ALERT");
        Log.d("JPushReceiver", " title : " + title);
        Log.d("JPushReceiver", "message : " + alert);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Malformed JSON makes Gson throw here, which ends onReceive through its catch; for an
        // opened notification that means MessageActivity is not started.
        JPushExtra jPushExtra = new Gson().fromJson(extras, JPushExtra.class);
        jpushExtra = jPushExtra;
        Log.d("JPushReceiver", "extras : " + extras);
    }

    private void openMessageActivity(Context context, Bundle bundle) {
        parseExtras(context, bundle);
        Intent intent = new Intent(context, MessageActivity.class);
        // Without parsed extras the activity still starts, only without the param extra.
        if (jpushExtra != null) {
            intent.putExtra("param", jpushExtra.getParam());
        }
        // A receiver's Context has no activity task, so NEW_TASK is needed to start an activity
        // from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }


    //弹出框显示
    private void showNotification(Context context, Bundle bundle) {

        String content = bundle.getString("cn.jpush.android.MESSAGE");

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("param", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is the same for every notification, so they all share one PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces its param with the newest content.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed on Android O and later before notifying on channel "1"; creating a channel
            // whose id already exists adds no second channel.
            NotificationChannel channel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
        builder.setAutoCancel(true).setContentText(content).setContentTitle("月光保盒")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // The id is whole seconds since the epoch, e.g. 1700000000123 ms gives 1700000000, so two
        // messages within the same second share an id and the later one replaces the earlier.
        manager.notify((int) (System.currentTimeMillis() / 1000), builder.build());

    }

    /**
     * Public, so it can also be called outside onReceive; the home refresh is posted first, then
     * the message refresh.
     */
    public void postRefreshEvents() {
        //RxBus 消息发布,发布需要刷新首页的消息
        RxBus.getInstance().post(new NeedToRefresh());
        //发布需要刷新消息界面的消息
        RxBus.getInstance().post(new NeedToRefreshMessage());
    }
}
