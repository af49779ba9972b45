/*
 * Base presenter for activities that talk to a lock over Bluetooth. onCreate binds BleService and
 * keeps it in mBleService. Between onResume and onPause a receiver turns the service's connect,
 * monitor and open broadcasts into calls on the abstract hooks and status changes on BaseBleView.
 * A monitor broadcast also asks the server whether the lock may be opened; the reply, kept in
 * mOpenLock, decides whether to upload an open result, disconnect, or go to the collect success
 * screen. mBindLock, read from the launching intent, gates both server requests.
 */
package com.weldatra.qhkdbox.mvp.presenter;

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
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.qhkdbox.app.collect.CollectExpressSuccessActivity;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.CollectOpenLock;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.mvp.model.BaseBleModel;
import com.weldatra.qhkdbox.mvp.view.BaseBleView;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * <p>
 * 子类Activity中使用小蓝牙,则使用该父类presenter
 */
public abstract class ActivityPresenterBleDelegate<M extends BaseBleModel, V extends BaseBleView> extends ActivityPresenterDelegate<M, V> {

    //蓝牙
    protected BluetoothStateReceiver bluetoothReceiver;
    /**
     * Built once in onCreate and reused for each registration in onResume.
     */
    protected IntentFilter filterBle;
    /**
     * Null until onServiceConnected runs; the reconnect, pairing and disconnect paths use it
     * without a check, so they rely on the binding having completed.
     */
    protected BleService mBleService;
    /**
     * Taken from the launching intent; its id is sent as deviceId, and while it is null no server
     * request is made.
     */
    protected BindLock mBindLock;
    /**
     * Replaced by each collect-lock reply; openUpload takes its boxId from here.
     */
    protected CollectOpenLock mOpenLock;
    protected Intent mBleIntent;
    protected ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取LocalBinder，可以获取service对象
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            // The cast holds only while the bound service returns BleService.LocalBinder.
            mBleService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /* *******************************
       蓝牙相关
     ******************************* */
    protected abstract void onRefreshView();

    /**
     * The connection hooks run before the view's status change, matching connection values 1, 0
     * and 2 in the receiver.
     */
    protected abstract void onBleConnectSuccessed();

    protected abstract void onBleConnectFailed();

    protected abstract void onBleDisconnected();

    /**
     * Called right after the collect request is started, not after its reply.
     */
    protected abstract void onBleMonitor(String lockId, MonitorState monitorState);

    protected abstract void onBleOpenSuccessed(OpenState state);

    protected abstract void onBleOpenFailed(OpenState state);

    protected abstract void onBleLockUnresponsive(OpenState state);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same key is used when forwarding mBindLock to CollectExpressSuccessActivity.
        mBindLock = (BindLock)getIntent().getSerializableExtra("BindLock");
        if(mBindLock != null) {
            Intent service = new Intent(this, BleService.class);
            bindService(service, mConnection, Context.BIND_AUTO_CREATE);
        }

        // Of the system actions, only pairing requests are handled in the receiver.
        filterBle = new IntentFilter();
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // These action strings must match the ones used by the sender of the lock broadcasts
        // exactly.
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");

        bluetoothReceiver = new BluetoothStateReceiver();

        mBleIntent = new Intent(this, BleService.class);
        // Keeps the screen on while this activity's window is shown.
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);

        bindService(mBleIntent, mConnection, Context.BIND_AUTO_CREATE);

        ((BaseBleView)mViewDelegate).setOnReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View v) {
                ((BaseBleView)mViewDelegate).changeToReconnectStatus();
                // The view switches to reconnecting first, so the status is already shown when the
                // service starts connecting.
                mBleService.connectDevice();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the service binding before the activity is torn down.
        if(mConnection != null) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registration in onResume; broadcasts arriving while paused are not seen.
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(bluetoothReceiver, filterBle);
    }

    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            // abortBroadcast stops the pairing broadcast from reaching lower-priority receivers,
            // and pairing is handed to the service; the try keeps a failure here inside this
            // branch.
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    abortBroadcast();
                    mBleService.pairDevice(btDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // A missing connection extra reads as 0 and counts as a failed connection; values
                // other than 0, 1 and 2 are ignored.
                int connection = intent.getIntExtra("connection", 0);
                switch (connection) {
                    case 0:
                        onBleConnectFailed();
                        ((BaseBleView)mViewDelegate).changeToNotConnectStatus();
                        break;
                    case 1:
                        onBleConnectSuccessed();
                        ((BaseBleView)mViewDelegate).changeToConnectStatus();
                        break;
                    case 2:
                        onBleDisconnected();
                        ((BaseBleView)mViewDelegate).changeToReconnectStatus();
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {

                String lockId = intent.getStringExtra("lock_id");
                // Null when the extra is absent, which then lands in the other-state branch of the
                // collect reply.
                MonitorState monitorState = (MonitorState) intent.getSerializableExtra("monitor");
                collectOpenLock(lockId, monitorState);
                onBleMonitor(lockId, monitorState);

            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {
                // 开锁
                OpenState openState = (OpenState) intent.getSerializableExtra("open");

                // Other OpenState values, and a null state, match no branch and are ignored.
                if (openState == OpenState.OPEN_SUCCESS) {
                    onBleOpenSuccessed(openState);
                } else if (openState == OpenState.OPEN_FAIL) {
                    onBleOpenFailed(openState);
                } else if (openState == OpenState.LOCK_UNRESPONSIVE) {
                    onBleLockUnresponsive(openState);
                }
            }
        }
    }

    /**
     * Returns before any request when no lock was bound, so screens started without a BindLock
     * extra make neither server call.
     */
    protected void collectOpenLock(String lockNo, final MonitorState monitorState) {
        if (mBindLock == null) {
            return;
        }
        //请求服务器,传递的参数
        ((BaseBleModel)mModelDelegate).reqCollectOpenLock(this, lockNo, String.valueOf(mBindLock.id), new OnResultListener<CollectOpenLock>() {

            @Override
            public void onResult(CollectOpenLock o) {
                //服务器返回信息,进行处理
                handleOpenLockResult(o);
            }

            //处理开锁的结果
            private void handleOpenLockResult(CollectOpenLock result) {
                // Stored before the checks, so the openUpload call below can read boxId from it.
                mOpenLock = result;

                // With canOpen true, LOCK_OPENED uploads OPEN_SUCCESS and refreshes the collect
                // status, LOCK_UNOPENED only disconnects, and any other state uploads
                // LOCK_ABNORMAL and tells the user the box is damaged.
                if (result.canOpen) {
                    if (monitorState == MonitorState.LOCK_OPENED) {
                        openUpload(OpenState.OPEN_SUCCESS);
                        ((BaseBleView)mViewDelegate).changeCollectStatus();
                        onRefreshView();
                    } else if (monitorState == MonitorState.LOCK_UNOPENED) {
                        mBleService.disconnect();
                    } else { // 其他状态
                        openUpload(OpenState.LOCK_ABNORMAL);
                        ToastUtils.showCommonToastFromBottom(ActivityPresenterBleDelegate.this, "盒子已经损坏,请联系客服人员");
                    }

                } else {
                    // When opening is refused but the box is used and has an order, the order and
                    // BindLock go to the success screen and this activity finishes; otherwise
                    // nothing visible happens.
                    if (result.used) {
                        CollectOrderInfo boxOrderVO = result.boxOrderVO;
                        if (boxOrderVO != null) {
                            Intent intent = new Intent(ActivityPresenterBleDelegate.this, CollectExpressSuccessActivity.class);
                            intent.putExtra("order_info", boxOrderVO);
                            intent.putExtra("BindLock", mBindLock);
                            Go.startActivityAndFinishSelf(ActivityPresenterBleDelegate.this, intent);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // The server's failure text is shown to the user as is.
                ToastUtils.showCommonToastFromBottom(ActivityPresenterBleDelegate.this, msg);

            }
        });
    }

    // 上传开盒情况
    protected void openUpload(OpenState state) {
        // Needs both the box from the latest collect reply and the bound lock; without either,
        // nothing is sent.
        if (mOpenLock == null || mBindLock == null) {
            return;
        }
        ((BaseBleModel)mModelDelegate).openUpload(this, String.valueOf(mOpenLock.boxId), String.valueOf(mBindLock.id), state, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean o) {
                // Nothing on screen depends on the upload, so both its result and its failure are
                // ignored.
                handleOpenUploadResult(o);
            }

            //上传开盒情况后的结果无需处理
            private void handleOpenUploadResult(SuccessNoneBean result) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

}
