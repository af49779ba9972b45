/*
 * Screen for collecting one express parcel into a Bluetooth lock box. It binds BleService and
 * handles its broadcasts about connection, lock monitoring and lock opening. A monitor broadcast
 * leads to a server request asking whether the reported lock may be opened for the BindLock passed
 * in the intent, and the reply is kept in mOpenLock. Only with mOpenLock set does the confirm
 * button go on to the payment screen, with a CollectPayRequest built from the form. An open
 * broadcast shows a yes/no dialog whose answer is uploaded as OPEN_SUCCESS or OPEN_FAIL.
 */
package com.weldatra.qhkdbox.app.collect;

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
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.collect.CollectRecordActivity;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.CollectOpenLock;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.CollectPayRequest;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.math.BigDecimal;

@MVPRouter(
        modelDelegate = CollectExpressModel.class,
        viewDelegate = CollectExpressView.class
)
public class CollectExpressActivity extends ActivityPresenterDelegate<CollectExpressModel, CollectExpressView> implements View.OnClickListener {

    public static final int ONE_CAPTURE_REQUEST = 1000; // 扫条形码
    public static final String EXPRESS_NO = "express_no"; // 快递单号
    public static final String RECEIVER_MOBILE = "receiver_mobile";
    public static final String PAY_TYPE = "pay_type";
    public static final String ORDER_INFO = "order_info";   // 已关联快递订单
    /**
     * Key under which mOpenLock's product is passed to the payment screen.
     */
    public static final String PRODUCT = "product";
    public static final String DELIVERY_FEE = "delivery_fee";

    private static final int REQUEST_CODE_ADDRESS_CHOICE = 1001; // 选择收件人地址

    /**
     * 蓝牙相关
     */
    private BluetoothStateReceiver bluetoothReceiver;
    /**
     * Null until onServiceConnected runs. The reconnect listener and the pairing branch call it
     * directly, so both rely on the bind having completed.
     */
    private BleService mBleService;
    /**
     * Filled from the address-choice result (0 when the extras are absent) and passed on in the
     * CollectPayRequest.
     */
    public double mReceiverLat;
    public double mReceiverLon;
    private Intent mBleIntent;
    /**
     * One connection object serves every bindService call here and the single unbindService in
     * onDestroy.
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
     * Comes from the "BindLock" intent extra. When it is null, collectOpenLock never sends a
     * request, so mOpenLock stays null and confirm does nothing.
     */
    private BindLock mBindLock;
    /**
     * Server reply for the current lock. While it is non-null, new open-lock requests are skipped;
     * answering "否" in the dialog clears it.
     */
    private CollectOpenLock mOpenLock;
    private IntentFilter filterBle;
    private MoonBoxAlertDialog mMoonBoxAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        if (mBindLock != null) {
            // With a BindLock present, the service is bound here and again below with the same
            // connection.
            bindService(new Intent(this, BleService.class), mConnection, BIND_AUTO_CREATE);
        }

        filterBle = new IntentFilter();
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The custom actions are matched by exact string in BluetoothStateReceiver.onReceive.
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");
        // Created here but registered only in onResume and unregistered in onPause.
        bluetoothReceiver = new BluetoothStateReceiver();

        mBleIntent = new Intent(this, BleService.class);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mViewDelegate.setOnClickListener(this, R.id.collect_express_sender_container,
                R.id.collect_express_receiver_container, R.id.collect_express_aiv_scan,
                R.id.collect_express_confirm_btn, R.id.collect_express_receiver_address_container);

        bindService(mBleIntent, mConnection, BIND_AUTO_CREATE); // 绑定此Activity和BleService服务

        mViewDelegate.setOnReconnectListener(new BleConnectView.OnReconnectListener() { // 重连
            @Override
            public void onReconnect(View view) {
                mViewDelegate.changeToReconnectStatus();
                // Calls the bound service directly, so it relies on onServiceConnected having
                // already set mBleService.
                mBleService.connectDevice();
            }
        });

        // A single dialog instance is reused. Its isShowing state gates both collectOpenLock and
        // the open-broadcast branch.
        mMoonBoxAlertDialog = new MoonBoxAlertDialog.Builder()
                .setTitle("开锁")
                .setMessage("是否开锁成功?")
                .setPositiveButton("是", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        if(mOpenLock != null){
                            mViewDelegate.changeCollectStatus();
                            mViewDelegate.refreshView(mOpenLock);
                            openUpload(OpenState.OPEN_SUCCESS);
                        }
                    }
                })
                .setNegativeButton("否", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        openUpload(OpenState.OPEN_FAIL);
                        // OPEN_FAIL is uploaded before mOpenLock is cleared, because openUpload
                        // returns early when mOpenLock is null. Clearing it then lets the next
                        // monitor broadcast send a fresh request.
                        mOpenLock = null;
                    }
                })
                .build();
        // Not cancelable, so the user must answer "是" or "否".
        mMoonBoxAlertDialog.setCancelable(false);

        mViewDelegate.setNavigationBarRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Go.startActivity(CollectExpressActivity.this, new Intent(CollectExpressActivity.this, CollectRecordActivity.class));
            }
        });
    }

    private void collectOpenLock(final String lockId, final MonitorState monitorState) {
        if (mMoonBoxAlertDialog.isShowing()) {
            return;
        }
        if (mOpenLock != null || mBindLock == null) {
            return;
        }
        // The lock id comes from the broadcast; the bind lock id is sent as a string.
        mModelDelegate.reqCollectOpenLock(this, lockId, String.valueOf(mBindLock.id), new OnResultListener<CollectOpenLock>() {
            @Override
            public void onResult(CollectOpenLock collectOpenLock) {
                // Stored before the branches, so any reply, openable or not, blocks further
                // requests until mOpenLock is cleared.
                mOpenLock = collectOpenLock;
                if (collectOpenLock.canOpen) {
                    // LOCK_OPENED records success and shows the box, LOCK_UNOPENED disconnects the
                    // service, and any other state, including a null one, is uploaded as
                    // LOCK_ABNORMAL.
                    if (monitorState == MonitorState.LOCK_OPENED) {
                        openUpload(OpenState.OPEN_SUCCESS);
                        mViewDelegate.changeCollectStatus();
                        mViewDelegate.refreshView(mOpenLock);
                    } else if (monitorState == MonitorState.LOCK_UNOPENED) {
                        mBleService.disconnect();
                    } else {
                        openUpload(OpenState.LOCK_ABNORMAL);
                        ToastUtils.showCommonToastFromBottom(CollectExpressActivity.this, "盒子已经损坏,请联系客服人员");
                    }
                } else if (collectOpenLock.used) {
                    CollectOrderInfo boxOrder = collectOpenLock.boxOrderVO;
                    if (boxOrder != null) {
                        Intent intent = new Intent(CollectExpressActivity.this, CollectExpressSuccessActivity.class);
                        intent.putExtra(ORDER_INFO, boxOrder);
                        intent.putExtra("BindLock", mBindLock);
                        Go.startActivityAndFinishSelf(CollectExpressActivity.this, intent);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CollectExpressActivity.this, msg);
            }
        });
    }

    /**
     * Results are ignored both ways. It also does nothing without both mOpenLock and mBindLock,
     * since their ids form the request.
     */
    private void openUpload(OpenState openState){
        if(mOpenLock == null || mBindLock == null){
            return;
        }
        mModelDelegate.openUpload(this, String.valueOf(mOpenLock.boxId), String.valueOf(mBindLock.id), openState, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean obj) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void goNeedToPay() {
        if (mOpenLock == null) {
            return;
        }
        // Both prices stay null unless isOwmOrCollectionChecked is true, and expressPrice also
        // needs isChecked. Example: the first is checked and the second is not, so only boxPrice
        // is set.
        BigDecimal boxPrice = null, expressPrice = null;
        if (mViewDelegate.isOwmOrCollectionChecked()) {
            boxPrice = mViewDelegate.getBoxPrice();
            if(mViewDelegate.isChecked()) {
                expressPrice = mViewDelegate.getExpressPrice();
            }
        }
        Intent intent = new Intent(CollectExpressActivity.this, CollectExpressNeedToPayActivity.class);
        intent.putExtra("BindLock", mBindLock);
        intent.putExtra(PRODUCT, mOpenLock.getProduct());
        intent.putExtra("collect_pay_request", new CollectPayRequest(
                String.valueOf(mOpenLock.boxId),
                mViewDelegate.getSenderMobile(),
                mViewDelegate.getReceiverMobile(),
                mViewDelegate.getReceiverAddress(),
                mViewDelegate.getExpressNo(),
                expressPrice, boxPrice,
                mOpenLock.product.name,
                mReceiverLat,
                mReceiverLon));
        Go.startActivity(CollectExpressActivity.this, intent);
    }

    private void goRecipientsAddress() {
        Go.startActivityForResult(this, new Intent(this, CollectExpressAddressChoiceActivity.class), REQUEST_CODE_ADDRESS_CHOICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ONE_CAPTURE_REQUEST) {
                String result = data.getStringExtra("one_result");
                mViewDelegate.setOneCaptureResult(result);
            } else if (requestCode == REQUEST_CODE_ADDRESS_CHOICE) {
                String address = data.getStringExtra("search_address"); // 地址
                // Missing coordinates default to 0.
                mReceiverLat = data.getDoubleExtra("search_lat", 0);
                mReceiverLon = data.getDoubleExtra("search_lon", 0);
                mViewDelegate.setReceiverAddress(address);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.collect_express_receiver_container) {
            mViewDelegate.requestFocusReceiver();
        } else if (v.getId() == R.id.collect_express_sender_container) {
            mViewDelegate.requestFocusSender();
        } else if (v.getId() == R.id.collect_express_aiv_scan) { // 扫条形码
            Go.startActivityForResult(this, new Intent(getApplication(), ScanQrActivity.class), ONE_CAPTURE_REQUEST);
        } else if (v.getId() == R.id.collect_express_confirm_btn) {
            goNeedToPay();
        } else if (v.getId() == R.id.collect_express_receiver_address_container) {
            goRecipientsAddress();
        }
    }

    @Override
    protected void onDestroy() {
        // mConnection is assigned at construction, so this branch always runs.
        if (mConnection != null) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    /**
     * 蓝牙相关广播接收
     */
    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                // 被别的手机设备匹配
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    // Stops the ordered broadcast from reaching lower-priority receivers, then
                    // hands the device to the service. Any exception from either call is printed
                    // and ignored.
                    abortBroadcast();
                    mBleService.pairDevice(btDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) { // 连接状态回调
                // 0 is not connected, 1 is connected and 2 is reconnecting. A missing extra reads
                // as 0, and other values change nothing.
                int status = intent.getIntExtra("connection", 0);
                switch (status) {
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

            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) { // 读取监测信息
                String lockID = intent.getStringExtra("lock_id"); // 设备盒子的ID
                // A missing or unrecognised state reaches the else branch in collectOpenLock when
                // the lock can be opened.
                MonitorState monitorState = (MonitorState) intent.getSerializableExtra("monitor");
                collectOpenLock(lockID, monitorState);
            } else if ("moon.com.qbox.bluetooth.open".equals(action)) { // 开锁状态回调
                OpenState open = (OpenState) intent.getSerializableExtra("open");
                // The dialog is shown for every open broadcast unless it is already up; the
                // OpenState value itself does not change what happens.
                if (!mMoonBoxAlertDialog.isShowing()) {
                    mMoonBoxAlertDialog.show(getSupportFragmentManager(), "MoonBoxAlertDialog");
                }

                if (open == OpenState.OPEN_SUCCESS || open == OpenState.OPEN_FAIL) {
                } else if (open == OpenState.LOCK_UNRESPONSIVE) { // 开锁无响应

                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Broadcasts that arrive while the activity is paused are not received.
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(bluetoothReceiver, filterBle);
    }

}
