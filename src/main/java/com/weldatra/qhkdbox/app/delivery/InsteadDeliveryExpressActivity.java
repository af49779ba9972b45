/*
 * Shows the Bluetooth lock-scanning screen for one child account and submits the chosen orders for
 * that account. A bound BleService sends connection changes and scanned lock ids as broadcasts.
 * The inner receiver turns each new lock id into a server lookup through the model, appends the
 * returned delivery to a shared list, and passes that list to the view. Row taps in the view and
 * the select-all toggle change the checked flag on those same delivery objects. reqAssign then
 * collects the checked order ids and sends them.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.SoundPlayer;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.entity.InsteadDelivery;
import com.weldatra.qhkdbox.entity.VoiceType;
import com.weldatra.qhkdbox.service.VoiceService;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = InsteadDeliveryExpressModel.class, viewDelegate = InsteadDeliveryExpressView.class)
public class InsteadDeliveryExpressActivity extends ActivityPresenterDelegate<InsteadDeliveryExpressModel, InsteadDeliveryExpressView> implements View.OnClickListener {
    /**
     * Intent extra key under which the caller must pass the ChildAccount; onCreate reads it, and
     * its id is sent as keyerId in both requests.
     */
    public static final String CHILD = "child";
    private ChildAccount childAccount;
    private InsteadDelivery mInsteadDelivery;
    /**
     * Deliveries found in this session, in scan order; the view's adapter copies the references,
     * so checking a row changes the objects held here.
     */
    private List<InsteadDelivery> insteadDeliveries;
    private Vibrator vibrator;
    /**
     * Set while the activity is paused so that broadcasts, lookups and assignment requests are
     * ignored until onResume clears it.
     */
    private boolean isOnPause = false;
    private BleService mBleService;
    /**
     * Becomes true after the first successful lookup; from then on, leaving the screen asks for
     * confirmation and connection updates keep the list visible.
     */
    private boolean isMonitor = false;
    /**
     * 蓝牙广播接收器
     */
    private BluetoothReceiver bluetoothReceiver;
    /**
     * 已刷到的锁id
     */
    private List<String> lockIds;
    /**
     * Stores the service once binding completes; mBleService stays null until then, so pairing and
     * reconnect both rely on this callback having run.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            mBleService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Passed in by the caller under the "BindLock" extra; its id is sent as deviceId with every
     * lock lookup.
     */
    private BindLock mBindLock;

    /**
     * 根据锁id、用户id和设备id查询订单信息
     */
    private void queryInsteadToDelivery(final String lockId) {
        // A scan that arrives while paused is dropped without being recorded, so the same lock can
        // still be looked up after resuming.
        if (isOnPause) {
            return;
        }
        //第一次刷到的锁记录
        lockIds.add(lockId);
        // The id is recorded before the request goes out, so repeat broadcasts for the same lock
        // play the "already read" sound instead of sending a second lookup while this one is
        // pending.
        mModelDelegate.queryInsteadToDelivery(this, String.valueOf(childAccount.id), lockId, String.valueOf(mBindLock.id), new OnResultListener<InsteadDelivery>() {
            @Override
            public void onResult(InsteadDelivery delivery) {
                // Setting this on the first result switches back navigation to the cancel dialog
                // and tells later status changes to keep the list on screen.
                isMonitor = true;
                mInsteadDelivery = delivery;
                vibrator.vibrate(200);
                SoundPlayer.create(InsteadDeliveryExpressActivity.this, R.raw.read_success).start();
                // Only the NULL voice type shows the server's description as a toast; MSG_SENT,
                // USER_NOT_AUTH and an empty type show nothing extra.
                if (!TextUtils.isEmpty(delivery.voiceType)) {
                    VoiceType voiceType = VoiceType.valueOf(delivery.voiceType);
                    if (voiceType == VoiceType.MSG_SENT) {
                        //无需处理
                    } else if (voiceType == VoiceType.USER_NOT_AUTH) {
                        //无需处理
                    } else if (voiceType == VoiceType.NULL) {
                        ToastUtils.showCommonToastFromBottom(InsteadDeliveryExpressActivity.this, delivery.desc);
                    }
                }
                // The full list is passed to the view each time; the adapter replaces its contents
                // and scrolls to the last entry, which is the delivery just added.
                insteadDeliveries.add(delivery);
                mViewDelegate.refreshRecyclerView(insteadDeliveries);
            }

            @Override
            public void onFailed(String failed) {
                // Removing the id lets a later scan of the same lock try the lookup again instead
                // of being treated as already read.
                lockIds.remove(lockId);
                ToastUtils.showCommonToastFromBottom(InsteadDeliveryExpressActivity.this, failed);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Once deliveries exist, the back key opens the confirm dialog, whose positive button
        // finishes the activity.
        if (isMonitor) {
            mViewDelegate.showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.instead_delivery_express_btn_assign) {
            reqAssign();
        } else if (v.getId() == R.id.instead_delivery_express_select_all_tv) {
            selectedAll();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //得到Intent参数
        childAccount = (ChildAccount) getIntent().getSerializableExtra(CHILD);
        // The receiver is registered here, but broadcasts reach it on the main thread only after
        // onCreate returns, so lockIds and insteadDeliveries exist before the receiver reads them.
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        //填充View
        mViewDelegate.refreshView(childAccount);
        //设置 BroadcastReceiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        //连接逻辑
        filter.addAction("moon.com.qbox.bluetooth.connect");
        filter.addAction("moon.com.qbox.bluetooth.init");
        filter.addAction("moon.com.qbox.bluetooth.monitor");
        bluetoothReceiver = new BluetoothReceiver();
        Intent bindIntent = new Intent(InsteadDeliveryExpressActivity.this, BleService.class);
        //防止屏幕黑屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindService(bindIntent, mConnection, BIND_AUTO_CREATE);
        registerReceiver(bluetoothReceiver, filter);
        // The reconnect button shows the reconnecting state, then asks the bound service to
        // connect again; the service must already be bound.
        mViewDelegate.setOnMonitorReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View view) {
                mViewDelegate.changeToReConnectStatus(isMonitor);
                mBleService.connectDevice();
            }
        });
        mViewDelegate.setOnClickListener(this, R.id.instead_delivery_express_btn_assign, R.id.instead_delivery_express_select_all_tv);
        lockIds = new ArrayList<>();
        insteadDeliveries = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering undo the bindService and registerReceiver calls made in
        // onCreate, and both must happen before the activity is gone.
        if (mConnection != null) {
            unbindService(mConnection);
        }
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPause = false;
    }

    /**
     * Builds the list of checked order ids and submits it; with no deliveries, or none checked, it
     * only shows a prompt toast.
     */
    public void reqAssign() {
        if (isOnPause) {
            return;
        }
        if (insteadDeliveries.size() <= 0) {
            ToastUtils.showCommonToastFromBottom(this, "请您分配盒子");
            return;
        }
        // For example, with deliveries holding orderIds 7, 9 and 12 where only 7 and 12 are
        // checked, the list sent is [7, 12].
        List<Integer> list = new ArrayList<>();
        for (InsteadDelivery insteadDelivery : insteadDeliveries) {
            if (insteadDelivery.isChecked()) {
                list.add(insteadDelivery.orderId);
            }
        }
        if (list.size() <= 0) {
            ToastUtils.showCommonToastFromBottom(this, "请您分配盒子");
            return;
        }
        // On success, the voice service is started with voice_type 0, then the success screen
        // opens and this activity finishes; on failure, voice_type 1 is sent and the message is
        // shown, leaving the list unchanged for another try.
        mModelDelegate.reqAssign(this, String.valueOf(childAccount.id), list, new OnResultListener<SuccessNoneBean>() {

            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                Intent intent = new Intent(InsteadDeliveryExpressActivity.this, VoiceService.class);
                intent.putExtra("voice_type", 0);
                startService(intent);
                Intent goToSuccess = new Intent(InsteadDeliveryExpressActivity.this, DeliveryExpressSuccessActivity.class);
                Go.startActivityAndFinishSelf(InsteadDeliveryExpressActivity.this, goToSuccess);
            }

            @Override
            public void onFailed(String s) {
                Intent intent = new Intent(InsteadDeliveryExpressActivity.this, VoiceService.class);
                intent.putExtra("voice_type", 1);
                startService(intent);

                ToastUtils.showCommonToastFromBottom(InsteadDeliveryExpressActivity.this, s);
            }
        });
    }

    /**
     * Handles the Bluetooth broadcasts registered in onCreate, dispatching on action; all of them
     * are ignored while the activity is paused.
     */
    class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnPause) {
                return;
            }
            String action = intent.getAction();
            String lockId = null;
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    // Aborting stops further delivery of the ordered pairing broadcast, and the
                    // service does the pairing; any exception, including one raised when the
                    // service is not yet bound, is only printed.
                    abortBroadcast();
                    mBleService.pairDevice(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // A missing extra reads as 0. Here 1 means connected, 0 shows a hint toast and
                // marks the link down, 2 marks it down silently, and any other value is ignored.
                switch (intent.getIntExtra("connection", 0)) {
                    case 1:
                        mViewDelegate.changeToConnectStatus(isMonitor);
                        break;
                    case 0:
                        ToastUtils.showCommonToastFromBottom(InsteadDeliveryExpressActivity.this, "请检查是否开启开锁器或开启蓝牙");
                        mViewDelegate.changeToUnConnectStatus(isMonitor);
                        break;
                    case 2:
                        mViewDelegate.changeToUnConnectStatus(isMonitor);
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.init".equals(action)) {
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                lockId = intent.getStringExtra("lock_id");
                MonitorState monitorState = (MonitorState) intent.getSerializableExtra("monitor");
                // Only locks not already in lockIds trigger a lookup; repeats just play the
                // "already read" sound.
                if (!lockIds.contains(lockId)) {
                    queryInsteadToDelivery(lockId);
                } else {
                    SoundPlayer.create(InsteadDeliveryExpressActivity.this, R.raw.read_already).start();
                }
            }
        }
    }

    /**
     * Toggles the whole list at once: if every delivery is checked, all are unchecked; otherwise
     * all become checked. For example, with 2 of 3 checked, one press checks all 3 and a second
     * press clears all 3.
     */
    public void selectedAll() {
        if (insteadDeliveries == null || insteadDeliveries.size() <= 0) {
            return;
        }
        boolean hasSelected = true;
        for (InsteadDelivery o : insteadDeliveries) {
            if (!o.isChecked()) {
                hasSelected = false;
                break;
            }
        }
        for (InsteadDelivery o : insteadDeliveries) {
            if (hasSelected) {
                o.setChecked(false);
            } else {
                o.setChecked(true);
            }
        }
        // The no-argument refresh is enough because the adapter holds the same delivery objects
        // whose flags were just changed.
        mViewDelegate.refreshRecyclerView();
    }
}
