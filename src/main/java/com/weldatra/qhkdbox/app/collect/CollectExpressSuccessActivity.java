/*
 * Shows a finished parcel pickup and lets the courier either reopen the box lock over Bluetooth or
 * cancel the pickup. onCreate reads the order and bound lock from the intent, fills the view,
 * binds BleService and builds the cancel dialog. The more-button popup then routes to reopenLock
 * or to that dialog. BluetoothEventReceiver is registered only between onResume and onPause. It
 * updates connectState and mMonitorState from the service's broadcasts, and reopenLock branches on
 * those two fields. Open results from the lock, and some reopen outcomes, go to the server through
 * openUpload.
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
import android.widget.LinearLayout;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.CancelCollectAdapter;
import com.weldatra.qhkdbox.app.popup.CustomPopupWindow;
import com.weldatra.qhkdbox.dialog.ListChoseDialog;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.CancelCollect;
import com.weldatra.qhkdbox.entity.CollectOrderInfo;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CollectExpressSuccessModel.class, viewDelegate = CollectExpressSuccessView.class)
public class CollectExpressSuccessActivity extends ActivityPresenterDelegate<CollectExpressSuccessModel, CollectExpressSuccessView> implements View.OnClickListener, CustomPopupWindow.ChildViewListener {
    /**
     * Request code for the system enable-Bluetooth screen; onActivityResult matches on it to start
     * connecting once the user agrees.
     */
    public static final int BLUETOOTH = 1000;
    private CustomPopupWindow mPopupWindow;
    private ListChoseDialog mAlertDialog;
    private List<CancelCollect> mCancelCollects;
    private CancelCollectAdapter mCancelCollectAdapter;
    private CollectOrderInfo orderInfo;
    private BindLock mBindLock;


    private BluetoothAdapter blueAdapter;
    private BleService mBleService;
    private IntentFilter filterBle;
    private Intent mBleIntent;
    private BluetoothEventReceiver bluetoothReceiver;
    /**
     * Last state from the connect broadcast, using the codes noted in the receiver. It starts at
     * 1, so before any broadcast arrives, reopenLock acts on mMonitorState as if the lock were
     * connected.
     */
    private int connectState = 1;
    /**
     * True from onPause until the next onResume; toasts about Bluetooth state are held back while
     * it is set.
     */
    private boolean isPause;


    /**
     * Lock state from the monitor broadcast. Because it starts as unopened, a reopen tap before
     * any report takes the disconnect branch of reopenLock.
     */
    private MonitorState mMonitorState = MonitorState.LOCK_UNOPENED;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent. A null orderInfo skips the view refresh and makes
        // cancelCollect return early; a null mBindLock makes openUpload return early.
        orderInfo = (CollectOrderInfo)getIntent().getSerializableExtra("order_info");
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        if (orderInfo != null) {
            mViewDelegate.refreshView(orderInfo);
        }
        mViewDelegate.setOnClickListener(this, R.id.collect_express_success_more_fl);

        filterBle = new IntentFilter();
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // These custom actions are matched as literal strings in BluetoothEventReceiver, so a
        // renamed action has to change in both places.
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");

        // Created here but registered only in onResume, so it receives nothing while the screen is
        // paused.
        bluetoothReceiver = new BluetoothEventReceiver();
        mBleIntent = new Intent(this, BleService.class);
        // mBleService stays null until mConnection.onServiceConnected runs, which happens after
        // this call returns.
        bindService(mBleIntent, mConnection, BIND_AUTO_CREATE);
        // Null on devices without Bluetooth; reopenLock checks for that before asking the user to
        // enable it.
        blueAdapter = BluetoothAdapter.getDefaultAdapter();
        initDialog();
    }

    /**
     * Builds the cancel-reason list and its dialog once; the dialog is shown only from the popup's
     * cancel item.
     */
    private void initDialog() {
        mCancelCollects = new ArrayList<>();
        mCancelCollects.add(new CancelCollect("不想寄了", true));
        mCancelCollects.add(new CancelCollect("选择其他寄件方式", false));
        mCancelCollects.add(new CancelCollect("其他原因", false));
        mCancelCollectAdapter = new CancelCollectAdapter();
        mCancelCollectAdapter.setCollects(mCancelCollects);
        mCancelCollectAdapter.setOnItemClickListener(new CancelCollectAdapter.CancelCollectClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a row moves the checked mark to it; cancelCollect later reads the reason
                // text at the adapter's checked position.
                mCancelCollectAdapter.setItemChecked(position);
            }
        });
        mAlertDialog = new ListChoseDialog.Builder<>()
                .setTitle("取消揽件")
                .setAdapter(mCancelCollectAdapter)
                .setConfirmButton("确认取消", new ListChoseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        cancelCollect();
                    }
                })
                .build();
    }

    /**
     * Sends the chosen reason for this box and order. On success it stores the reason on orderInfo
     * and posts NeedToRefresh on RxBus. It then opens the cancel-success screen with the same
     * order and lock extras. On failure the server's error text is shown as a toast and the screen
     * stays.
     */
    private void cancelCollect() {
        if (orderInfo == null){
            return;
        }
        // boxId and orderId are sent as their decimal strings; the reason is the text of the row
        // checked at the moment of confirming.
        mModelDelegate.reqCancelCollect(this, String.valueOf(orderInfo.boxId), String.valueOf(orderInfo.orderId), mCancelCollects.get(mCancelCollectAdapter.getCheckedPosition()).getContent(), new OnResultListener<SuccessNoneBean>() {
            public void onSuccess(SuccessNoneBean s) {
                // Reads the checked row a second time, so it matches what was sent only if the
                // selection did not change while the request ran.
                orderInfo.setReason(mCancelCollects.get(mCancelCollectAdapter.getCheckedPosition()).getContent());
                RxBus.getInstance().post(new NeedToRefresh());
                Intent intent = new Intent(CollectExpressSuccessActivity.this, CollectExpressCancelSuccesActivity.class);
                intent.putExtra("order_info", orderInfo);
                intent.putExtra("BindLock", mBindLock);
                Go.startActivityAndFinishSelf(CollectExpressSuccessActivity.this, intent);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this, error);
            }

            @Override
            public void onResult(SuccessNoneBean object) {
                // Delegates to onSuccess, so whichever callback the listener path uses, the same
                // success handling runs.
                onSuccess(object);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mConnection != null) {
            // Pairs with bindService in onCreate so the service binding is released along with
            // this screen.
            unbindService(mConnection);
        }
        super.onDestroy();
    }


    /**
     * 连接蓝牙服务
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            // Caches the service instance; every later mBleService call depends on this having
            // run.
            mBleService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };


    /**
     * Empty, so the hardware back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_express_success_more_fl:
                showDownPop(v);
                break;
        }
    }


    /**
     * Shows the popup under the tapped view. It is built on first use and reused afterwards; a tap
     * while it is already showing is ignored.
     */
    public void showDownPop(View view) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }

        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setLayoutId(R.layout.popupwindow_collect_more)
                    .setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildViewListener(this)
                    .setOutsideTouchable(true)
                    .create();
        }
        mPopupWindow.showAsDropDown(view);
    }

    @Override
    public void getChildView(View view, int layoutId) {
        view.findViewById(R.id.popupwindow_collect_more_reopen_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                reopenLock();
            }
        });

        view.findViewById(R.id.popupwindow_collect_more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mAlertDialog.show(getSupportFragmentManager(), "mAlertDialog");
            }
        });


    }


    /**
     * Reports a lock-open outcome for this box and bound lock to the server; both the success and
     * failure callbacks do nothing with the result.
     */
    private void openUpload(OpenState openState) {
        if (mBindLock == null){
            return;
        }
        mModelDelegate.openUpload(this,String.valueOf(orderInfo.boxId),String.valueOf(mBindLock.id), openState,new OnResultListener<SuccessNoneBean>() {
            public void onSuccess(SuccessNoneBean s) {

            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onResult(SuccessNoneBean object) {
                onSuccess(object);
            }
        });
    }

    /**
     * 蓝牙响应
     */
    class BluetoothEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the broadcast action. Only the connect, monitor and open actions
            // change this screen's state or trigger work.
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    // Aborts the ordered pairing broadcast so lower-priority receivers do not get
                    // it, then pairs the device through the service.
                    abortBroadcast();
                    mBleService.pairDevice(mDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // 0: disconnected, 1: connected, 2: connecting
                connectState = intent.getIntExtra("connection", 0);
                // Each state relabels the connect control. The disconnected case also shows a
                // toast, but only while the screen is in front.
                switch (connectState) {
                    case 2:
                        mViewDelegate.changeToConnectStatus("开锁器重新连接中...");
                        break;
                    case 1:
                        mViewDelegate.changeToConnectStatus("重新开锁");
                        break;
                    case 0:
                        if (!isPause) {
                            ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this,"请检查是否开启开锁器或开启蓝牙");
                        }
                        mViewDelegate.changeToConnectStatus("重新连接");
                        break;

                }
            } else if ("moon.com.qbox.bluetooth.init".equals(action)) {
                intent.getIntExtra("init", 0);
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                intent.getStringExtra("lock_id");
                // Kept for reopenLock. A missing extra leaves this null, and reopenLock then falls
                // into its abnormal-lock branch.
                mMonitorState = (MonitorState) intent.getSerializableExtra("monitor");
            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {
                OpenState openState = (OpenState) intent.getSerializableExtra("open");
                // Every open result reported by the lock is uploaded unchanged.
                openUpload(openState);
            }
        }
    }


    /**
     * Acts on the last known connection and lock state, and a tap while connecting does nothing.
     * When connected, an opened lock is reported as OPEN_SUCCESS and an unopened one makes the
     * service disconnect. Any other lock state is reported as LOCK_ABNORMAL. When disconnected, it
     * checks for a Bluetooth adapter, asks to enable Bluetooth if it is off, and otherwise starts
     * connecting.
     */
    private void reopenLock() {
        switch (connectState) {
            case 2:
                break;
            case 1:
                if (mMonitorState == MonitorState.LOCK_OPENED) {
                    openUpload(OpenState.OPEN_SUCCESS);
                    if (!isPause) {
                        ToastUtils.showCommonToastFromBottom(this,"锁已开,无需开锁");
                    }

                } else if (mMonitorState == MonitorState.LOCK_UNOPENED) {
                    // An unopened lock is not reported to the server; the service connection is
                    // dropped instead.
                    mBleService.disconnect();
                } else {
                    openUpload(OpenState.LOCK_ABNORMAL);
                    if (!isPause) {
                        ToastUtils.showCommonToastFromBottom(this,"锁已坏，请换一个！");
                    }
                }

                break;
            case 0:

                if (blueAdapter == null) {
                    ToastUtils.showCommonToastFromBottom(this,"手机不支持蓝牙,无法连接开锁器");
                } else {
                    if (!blueAdapter.isEnabled()) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The answer arrives in onActivityResult under BLUETOOTH, and connecting
                        // waits until then.
                        startActivityForResult(intent, BLUETOOTH);
                    } else {
                        mBleService.connectDevice();
                        mViewDelegate.changeToConnectStatus("开锁器连接中...");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH) {
            // If the user declines, nothing happens: the state and label stay as they were.
            if (resultCode == Activity.RESULT_OK) {
                mBleService.connectDevice();
                mViewDelegate.changeToConnectStatus("开锁器连接中...");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Must stay paired with the unregister in onPause, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        registerReceiver(bluetoothReceiver, filterBle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        unregisterReceiver(bluetoothReceiver);
    }


}
