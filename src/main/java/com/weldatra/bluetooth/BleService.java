/*
 * Started and bound service that owns the connection to a Bluetooth lock through the
 * BluetoothLockManager singleton and resends each manager callback as an app-wide broadcast
 * Intent. onStartCommand reads mac, pin, lock id and name from the start intent, starts connecting
 * and registers itself for all six listener types; onDestroy sets them all back to null.
 * Connection outcomes also update CacheDataManager, and success posts an ongoing notification with
 * id 1 that failure and cancelNotification remove. Bound clients reach the instance through
 * LocalBinder.
 */
package com.weldatra.bluetooth;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.weldatra.qhkdbox.utils.CacheDataManager;

public class BleService extends Service implements ClearStateListener, ConnectionListener, KeyListener, ErrorListener, MonitorListener, OpenListener {

    /**
     * Set once in onCreate and shared with every other user of the singleton.
     */
    private BluetoothLockManager bleManager;

    private String deviceName;
    //蓝牙Mac
    private String mac;
    //蓝牙配对pin
    private String pin = "";
    //绑定id
    private int bindLockId;

    private NotificationManager notificationManager;

    private boolean pendingReconnect = false;
    /**
     * Set only in onError and never cleared here, so the connect sound plays at most once per
     * service instance.
     */
    private boolean lockSoundPlayed;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        /**
         * 获取Service
         */
        public BleService getService(){
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bleManager = BluetoothLockManager.getInstance(getApplication());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private void showNotification(String ticker,String title) {
        Intent intent = new Intent("");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this,"")
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(ticker)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        Notification notification = notificationCompat.build();
        // A fixed id of 1 makes each new notification replace the previous one and lets
        // cancelNotification remove it.
        notificationManager.notify(1,notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        connect();
        bleManager.setConnectionListener(null);
        bleManager.setKeyListener(null);
        bleManager.setMonitorListener(null);
        bleManager.setOpenListener(null);
        bleManager.setClearListener(null);
        bleManager.setErrorListener(null);
        stopForeground(true);
        cancelNotification();
        // Clears the cached connected flag, with lock id 0, so no connection is reported after the
        // service ends.
        CacheDataManager.getInstance().setDeviceConnected(false, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a manager nothing can connect; START_STICKY still asks the system to recreate
        // the service if it is killed.
        if (bleManager == null) {
            return START_STICKY;
        }
        // A sticky restart delivers a null intent, so nothing is read and no connection starts.
        if (intent != null) {
            bindLockId = intent.getIntExtra("bind_lock_id",0);
            mac = intent.getStringExtra("mac");
            pin = intent.getStringExtra("pin");
            deviceName = intent.getStringExtra("name");
            // With an empty or missing mac the fields are still overwritten, but no connection
            // starts and no listeners are registered.
            if (!TextUtils.isEmpty(mac)) {
                bleManager.connect(mac);
                bleManager.setConnectionListener(this);
                bleManager.setKeyListener(this);
                bleManager.setMonitorListener(this);
                bleManager.setOpenListener(this);
                bleManager.setClearListener(this);
                bleManager.setErrorListener(this);
            }
        }
        return START_STICKY;
    }

    /**
     * Reuses the mac from the last start command and does nothing if none was given.
     */
    public void connectDevice() {
        if (!TextUtils.isEmpty(mac)) {
            bleManager.connect(mac);
        }
    }

    public void disconnect() {
        bleManager.openLock();
    }

    public void connect() {
        pendingReconnect = true;
        if (!TextUtils.isEmpty(mac)) {
            bleManager.disconnect();
        }
    }

    @Override
    public void onConnected() {
        Intent intent = new Intent("moon.com.qbox.bluetooth.connect");
        intent.putExtra("desc","");
        // On this action the connection extra is 1 here, 0 from onConnectFailed and 2 from
        // onDisconnected.
        intent.putExtra("connection",1);
        // Stores the lock id from the start intent as the connected lock.
        CacheDataManager.getInstance().setDeviceConnected(true, bindLockId);

        String title = "开锁器连接成功";
        showNotification(title, title);

        sendBroadcast(intent);
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    @Override
    public void onConnectFailed(String errorMessage) {
        Intent intent = new Intent("moon.com.qbox.bluetooth.connect");
        intent.putExtra("desc",errorMessage);
        intent.putExtra("connection",0);
        CacheDataManager.getInstance().setDeviceConnected(false, 0);

        sendBroadcast(intent);
        cancelNotification();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Pattern {0, 200} means no delay, then 200 ms of vibration; repeat index -1 plays it
        // once.
        vibrator.vibrate(new long[]{0, 200},-1);
        SoundPlayer.create(BleService.this,R.raw.disconnect).start();
    }

    @Override
    public void onDisconnected() {
        Intent intent = new Intent("moon.com.qbox.bluetooth.connect");
        intent.putExtra("desc","设备断开连接");
        intent.putExtra("connection",2);
        CacheDataManager.getInstance().setDeviceConnected(false, 0);
        sendBroadcast(intent);
    }

    @Override
    public void onKeyReady(byte key) {
        Intent intent = new Intent("moon.com.qbox.bluetooth.key");
        intent.putExtra("key",key);
        sendBroadcast(intent);
    }

    @Override
    public void onError(int initCode, String errorMessage) {
        Intent intent = new Intent("moon.com.qbox.bluetooth.init");

        // Code 4 triggers the connect sound only the first time; every error code is still
        // broadcast.
        if (initCode == 4 && !lockSoundPlayed) {
            SoundPlayer.create(BleService.this,R.raw.connect).start();
            lockSoundPlayed = true;
        }

        pendingReconnect = false;

        intent.putExtra("init",initCode);
        intent.putExtra("desc",errorMessage);
        sendBroadcast(intent);
    }

    public void cancelNotification() {
        notificationManager.cancel(1);
    }

    /**
     * 配对设备
     */
    public void pairDevice(BluetoothDevice curDevice) {
        try {
            // Any exception is printed and swallowed, so a failed pairing is not reported to the
            // caller.
            BluetoothLockManager.setDevicePin(curDevice.getClass(),curDevice, pin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearState(ClearState state) {
        Intent intent = new Intent("moon.com.qbox.bluetooth.clear");
        // The enum constant goes in as a Serializable extra; desc is the constant's own text.
        intent.putExtra("clear",state);
        intent.putExtra("desc",state.desc);
        sendBroadcast(intent);
    }

    @Override
    public void onMonitorState(MonitorState state, String desc) {
        Intent intent = new Intent("moon.com.qbox.bluetooth.monitor");
        intent.putExtra("monitor",state);
        intent.putExtra("desc",state.desc);
        // lock_id carries the callback's desc argument, while desc carries the state's own text.
        intent.putExtra("lock_id",desc);
        sendBroadcast(intent);
    }

    @Override
    public void onOpenState(OpenState state) {
        Intent intent = new Intent("moon.com.qbox.bluetooth.open");
        intent.putExtra("open",state);
        intent.putExtra("desc",state.desc);
        sendBroadcast(intent);
    }

    /**
     * 获取设备绑定的lock id
     */
    public int getBindLockId() {
        // Returns 0 until a start intent supplies a lock id.
        return bindLockId;
    }
}
