/*
 * Runs the emergency lock-opening screen. It takes the reason record built by the reason screen,
 * binds to BleService, and reacts to Bluetooth broadcasts while it is in the foreground.
 * Connection broadcasts drive the connection widget, and monitor broadcasts pin the box id in
 * EmergencyLockSession and schedule a disconnect. Open broadcasts raise a confirmation dialog;
 * confirming it completes the record with the box and lock ids, saves it through the model, closes
 * earlier screens and moves to the result screen. The receiver is registered in onResume and
 * unregistered in onPause, so broadcasts are handled only while the screen is resumed.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.Logger;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.app.delivery.DeliveryExpressActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

@MVPRouter(modelDelegate = EmergencyOpenLockModel.class, viewDelegate = EmergencyOpenLockView.class)
public class EmergencyOpenLockActivity extends ActivityPresenterDelegate<EmergencyOpenLockModel, EmergencyOpenLockView> {

    /**
     * Extra key for the EmergencyOpenLockInfo record; both openEmergencyLock and the reason screen
     * put the record under this key.
     */
    public static final String EXTRA_TYPE = "extra_info";

    /**
     * Starts this screen with the record passed as a serializable extra. onCreate casts it back
     * and reads its memo at once, so info must be a non-null EmergencyOpenLockInfo.
     */
    public static void openEmergencyLock(Activity activity, EmergencyOpenLockInfo info) {
        Intent intent = new Intent(activity, EmergencyOpenLockActivity.class);
        intent.putExtra(EXTRA_TYPE, info);
        Go.startActivity(activity, intent);
    }

    private EmergencyOpenLockInfo mEmergencyOpenLockInfo;
    /**
     * Set asynchronously by mConnection once the bind from onCreate completes; the reconnect
     * listener, the receiver and the dialog all call into it.
     */
    private BleService mBleService;
    private BluetoothReceiver bluetoothReceiver;
    private Intent mBleIntent;
    private IntentFilter filterBle;
    /**
     * The bound service's binder must be a BleService.LocalBinder for the cast in
     * onServiceConnected to succeed.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            mBleService = binder.getService();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEmergencyOpenLockInfo = (EmergencyOpenLockInfo) getIntent().getSerializableExtra(EXTRA_TYPE);
        Logger.log("dd", mEmergencyOpenLockInfo.memo);
        // Standard Bluetooth actions plus the app's own connect, init, monitor and open
        // broadcasts; onReceive acts on the pairing request and on the connect, monitor and open
        // actions.
        filterBle = new IntentFilter();
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");
        bluetoothReceiver = new BluetoothReceiver();
        mBleIntent = new Intent(this, BleService.class);
        // Keeps the display on while the user waits for the box to connect and respond.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // BIND_AUTO_CREATE starts BleService if it is not running; mBleService stays null until
        // onServiceConnected runs.
        bindService(mBleIntent, mConnection, Context.BIND_AUTO_CREATE);
        // A reconnect tap first shows the reconnecting state, then asks the service to connect
        // again.
        mViewDelegate.setOnReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View view) {
                mViewDelegate.changeToReconnectStatus();
                mBleService.connectDevice();
            }
        });
        // Built once and reused: the receiver shows it on an open broadcast, and the delayed
        // disconnects check isShowing. Only the positive button has a listener; the negative one
        // is given null.
        mMoonBoxAlertDialog = new MoonBoxAlertDialog.Builder().setTitle("开锁").setMessage("是否开锁成功?").setPositiveButton("是", new MoonBoxAlertDialog.ButtonClickListener() {
            @Override
            public void onDialogButtonClick(DialogFragment dialog, View view) {
                ToastUtils.showCommonToastFromBottom(EmergencyOpenLockActivity.this,"上报完成");
                // Completes and saves the record before the session is cleared at the end of this
                // handler, using the box id kept from the last monitor broadcast.
                openSuccess(mBoxId);
                // Asks ActivityStackManager to finish the reason, rule and delivery screens before
                // moving on to the result screen.
                ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class,EmergencyReasonActivity.class);
                ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class,EmergencyRuleActivity.class);
                ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class,DeliveryExpressActivity.class);
                Intent intent = new Intent(EmergencyOpenLockActivity.this, EmergencyOpenResultActivity.class);
                Go.startActivityAndFinishSelf(EmergencyOpenLockActivity.this, intent);
                // Clearing the session lets the next emergency flow pin a new box id in the
                // monitor branch.
                EmergencyLockSession.getInstance().clear();
            }
        }).setNegativeButton("否", null).build();
        // A non-cancelable DialogFragment ignores back presses and outside touches, so the user
        // has to press one of its buttons.
        mMoonBoxAlertDialog.setCancelable(false);

    }

    private String mBoxId;
    private MoonBoxAlertDialog mMoonBoxAlertDialog;

    /**
     * Fills in the session's box id (a refused box is not kept) and the lock id from the service,
     * then persists the record for later upload.
     */
    private void openSuccess(String boxId) {
        mEmergencyOpenLockInfo.boxNo = boxId;
        // The lock id comes from the bound service, so the service must be connected by the time
        // the user confirms.
        mEmergencyOpenLockInfo.deviceId = mBleService.getBindLockId();
        mModelDelegate.saveOpenLockInfo(mEmergencyOpenLockInfo);
        // Records a statistics event for the confirmed emergency opening.
        UmengEventMonitor.emergencyOpenLockStatistics(this);
    }

    @Override
    protected void onDestroy() {
        if (mConnection != null) {
            // Releases the bind made in onCreate before the activity is torn down.
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume. Unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(bluetoothReceiver, filterBle);
    }

    private boolean alreadOpenedLock = false;

    class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Aborting stops lower-priority receivers of this ordered broadcast from handling the
            // request, and the service pairs the device itself. Any exception is printed and
            // ignored.
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    abortBroadcast();
                    mBleService.pairDevice(bluetoothDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // The connection extra means 0 not connected, which is also the default when the
                // extra is missing, 1 connected and 2 reconnecting. Any other value leaves the
                // widget unchanged.
                int state = intent.getIntExtra("connection", 0);
                switch (state) {
                    case 0:
                        mViewDelegate.changeToNotConnectStatus();
                        break;
                    case 1:
                        mViewDelegate.changeToConnectStatus();
                        break;
                    case 2:
                        mViewDelegate.changeToReconnectStatus();
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                // The first monitor broadcast of a session pins its lock_id as the session's box
                // id, and later ones must match it. Example: with an empty session, lock_id "A" is
                // stored. A later "B" shows a toast, resets mBoxId to "A" and returns without
                // scheduling a disconnect.
                mBoxId = intent.getStringExtra("lock_id");
                MonitorState monitorState = (MonitorState) intent.getSerializableExtra("monitor");

                EmergencyLockSession session = EmergencyLockSession.getInstance();
                if (TextUtils.isEmpty(session.getBoxId())) {
                    session.setBoxId(mBoxId);
                    // After 100 ms the service disconnects, unless the confirmation dialog is
                    // already on screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMoonBoxAlertDialog.isShowing()) return;
                            mBleService.disconnect();
                        }
                    }, 100);
                } else {
                    if (!TextUtils.equals(mBoxId, session.getBoxId())) {
                        ToastUtils.showCommonToastFromBottom(EmergencyOpenLockActivity.this,"盒子不是同一个，无法开启");
                        mBoxId = session.getBoxId();
                        return;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMoonBoxAlertDialog.isShowing()) return;
                            mBleService.disconnect();
                        }
                    }, 100);
                }

            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {
                // Every open broadcast shows the confirmation dialog if it is not already showing,
                // whatever open state is reported; the user then confirms the outcome there.
                OpenState openState = (OpenState) intent.getSerializableExtra("open");
                if (!mMoonBoxAlertDialog.isShowing()) {
                    mMoonBoxAlertDialog.show(getSupportFragmentManager(), "MoonBoxAlertDialog");
                }
                if (openState == OpenState.OPEN_SUCCESS) {
                } else if (openState == OpenState.OPEN_FAIL) {
                } else if (openState == OpenState.LOCK_UNRESPONSIVE) {
                }
            }
        }
    }

}
