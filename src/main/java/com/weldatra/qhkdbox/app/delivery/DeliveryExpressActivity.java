/*
 * Runs the courier's delivery screen. It binds the local BleService, listens for Bluetooth and
 * lock-event broadcasts, and turns each lock report into server requests. A monitor broadcast
 * calls deliveryOpenLock. Depending on the server's answer, it plays a prompt, opens the
 * pickup-code dialog, or uploads the lock's open state through openUpload. A successful upload or
 * verification reloads the in-delivery order list with getDeliveryOrder. Shared fields tie these
 * steps together: mDeliveryOpenLock holds the last server answer, and the isOnPause, isMonitor,
 * isConnectLocks and isSendMessageDialogClick flags gate each step. onCreate must bind the service
 * and register the receiver before any broadcast can be handled.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.bluetooth.SoundPlayer;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.emergency.EmergencyLockSession;
import com.weldatra.qhkdbox.app.emergency.EmergencyRuleActivity;
import com.weldatra.qhkdbox.dialog.DeliveryVerifyCodeDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.DeliveryOpenLock;
import com.weldatra.qhkdbox.entity.DeliveryOrderInfo;
import com.weldatra.qhkdbox.entity.DeliveryOrderList;
import com.weldatra.qhkdbox.entity.VoiceType;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * The router annotation names the model and view classes whose instances appear here as
 * mModelDelegate (server requests) and mViewDelegate (order list and connection status).
 */
@MVPRouter(modelDelegate = DeliveryExpressModel.class, viewDelegate = DeliveryExpressView.class)
public class DeliveryExpressActivity extends ActivityPresenterDelegate<DeliveryExpressModel, DeliveryExpressView> implements View.OnClickListener {
    /**
     * Read from the "BindLock" intent extra in onCreate; its id goes with every open-lock and
     * upload request, so the screen expects that extra to be present.
     */
    private BindLock mBindLock;
    /**
     * Stays null until onServiceConnected runs; the receiver and the reconnect listener call it
     * directly, so they rely on the binding having finished first.
     */
    private BleService mBleService;
    private Intent mBleIntent;
    private IntentFilter filterBle;
    private DeliveryBluetoothReceiver bluetoothReceiver;

    /**
     * Set in onPause and cleared in onResume; while true, requests are skipped and every broadcast
     * is ignored.
     */
    private boolean isOnPause = false;
    /**
     * Blocks the back button while true and is passed to each connection-status change of the
     * view.
     */
    private boolean isMonitor = false;
    private MoonBoxAlertDialog mMoonBoxAlertDialog;

    /**
     * Latest server answer to an open-lock report. It supplies the box id, order id and number,
     * receiver mobile and the used flag to later steps, and is cleared when the courier answers
     * that the lock did not open.
     */
    private DeliveryOpenLock mDeliveryOpenLock;
    private DeliveryVerifyCodeDialog mDeliveryVerifyCodeDialog;
    /**
     * Code returned with the open-lock answer and compared against what the courier types; an
     * empty value lets any typed code go to the server.
     */
    private String mCurrentVerifyCode;
    private MoonBoxAlertDialog mSendMessageDialog;
    private MoonBoxAlertDialog mTipDialog;

    /**
     * Order last tapped in the list; used by reqReSendMessage when the send comes from a list
     * item.
     */
    private DeliveryOrderInfo mSelectOrder;
    /**
     * Chooses the order a resend targets: true means mSelectOrder from the list, false means
     * mDeliveryOpenLock from the verify dialog.
     */
    private boolean isSendMessageDialogClick;
    /**
     * Starts true so the first onResume loads orders before any connect broadcast arrives; the
     * connect broadcast then keeps it current.
     */
    private boolean isConnectLocks = true;

    private Vibrator vibrator;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            // The cast holds because the service is bound in-process through BleService's own
            // LocalBinder.
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            mBleService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
        }
    };

    /**
     * 快递员开锁
     */
    private void deliveryOpenLock(String lockId, final MonitorState monitorState) {
        // A lock report that arrives while paused is dropped entirely; nothing is sent to the
        // server.
        if (isOnPause)
            return;
        mModelDelegate.reqDeliveryOpenLock(this, lockId, String.valueOf(mBindLock.id), new OnResultListener<DeliveryOpenLock>() {
            @Override
            public void onResult(DeliveryOpenLock response) {
                // Each answer refreshes the shared state the dialogs and uploads read later: the
                // open-lock answer and its verify code.
                isMonitor = true;
                mDeliveryOpenLock = response;
                mCurrentVerifyCode = response.verifyCode;
                if (!TextUtils.isEmpty(response.voiceType)) {
                    // The server string must exactly match a VoiceType constant name, since
                    // valueOf throws for anything else.
                    VoiceType voiceType = VoiceType.valueOf(response.voiceType);
                    if (voiceType == VoiceType.MSG_SENT) {
                        vibrator.vibrate(200);
                        SoundPlayer.create(DeliveryExpressActivity.this, R.raw.msg_send).start();
                    } else if (voiceType == VoiceType.USER_NOT_AUTH) {
                        vibrator.vibrate(200);
                        SoundPlayer.create(DeliveryExpressActivity.this, R.raw.user_not_auth).start();
                        // The dialog is shown on the UI thread because fragment transactions must
                        // run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDeliveryVerifyCodeDialog = DeliveryVerifyCodeDialog.newInstance(mDeliveryOpenLock.mobile);
                                // Reset so that a voice resend from this dialog targets
                                // mDeliveryOpenLock rather than a list order.
                                isSendMessageDialogClick = false;
                                mDeliveryVerifyCodeDialog.show(getSupportFragmentManager(), "mDeliveryVerifyCodeDialog");
                                mDeliveryVerifyCodeDialog.setVerifyCodeListener(new DeliveryVerifyCodeDialog.VerifyCodeListener() {
                                    @Override
                                    public void onResend() {

                                    }

                                    @Override
                                    public void onVerify(String code) {
                                        if (!TextUtils.isEmpty(code)) {
                                            // The server checks the code typed; one it sent along only spares a request bound to fail.
                                            if (TextUtils.isEmpty(mCurrentVerifyCode) || mCurrentVerifyCode.equals(code)) {
                                                reqVerifyCode(code);
                                            } else {
                                                // A mismatch with the code sent along shows a local
                                                // tip instead of calling the server.
                                                mTipDialog = new MoonBoxAlertDialog.Builder().setTitle("提示")
                                                        .setMessage("取件码有误,请重新输入")
                                                        .setPositiveButton("确定", null)
                                                        .build();
                                                // The tip is shown only while the screen is in front
                                                // and not already displayed, avoiding a fragment
                                                // transaction on a paused activity.
                                                if (!isOnPause &&!mTipDialog.isShowing())
                                                mTipDialog.show(getSupportFragmentManager(), "tips");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onVoiceVerify() {
                                        new MoonBoxAlertLevelDialog.Builder()
                                                .setTitle("语音验证码")
                                                .setMessage("取件人将收到电话告知的\n方式获取验证码")
                                                .setNegativeButton("取消",null)
                                                .setPositiveButton("确认", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                                                    @Override
                                                    public void onDialogButtonClick(DialogFragment dialogFragment, View view) {
                                                        // Clears the typed code so the courier enters the
                                                        // voice code fresh.
                                                        if (mDeliveryVerifyCodeDialog != null)
                                                            mDeliveryVerifyCodeDialog.clearInput();
                                                        // Passing true requests a voice call instead of an
                                                        // SMS; the order comes from mDeliveryOpenLock
                                                        // because the flag was reset when the dialog opened.
                                                        reqReSendMessage(true);
                                                    }
                                                })
                                                .build()
                                                .show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());

                                    }
                                });
                            }
                        });
                    } else if (voiceType == VoiceType.NULL) {
                        ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, response.desc);
                    }
                }
                // Only when the server allows opening is the reported lock state acted on.
                // LOCK_OPENED uploads OPEN_SUCCESS, which then reloads orders. LOCK_UNOPENED drops
                // the Bluetooth connection. Any other state, null included, uploads LOCK_ABNORMAL
                // and tells the courier the box is damaged.
                if (response.canOpen) {
                    if (monitorState == MonitorState.LOCK_OPENED) {
                        openUpload(OpenState.OPEN_SUCCESS);
                    } else if (monitorState == MonitorState.LOCK_UNOPENED) {
                        mBleService.disconnect();
                    } else {
                        openUpload(OpenState.LOCK_ABNORMAL);
                        ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, "盒子已经损坏,请联系客服人员");
                    }
                }
                // The answer may carry an updated order list; when it is absent the current list
                // stays.
                if (response.items != null) {
                    mViewDelegate.refreshRecyclerView(response.items);
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, error);
            }
        });
    }

    /**
     * 获取配送中的订单
     */
    private void getDeliveryOrder() {
        mModelDelegate.getDeliveryOrder(this, new OnResultListener<DeliveryOrderList>() {
            @Override
            public void onResult(DeliveryOrderList response) {
                isMonitor = true;
                mViewDelegate.changeToConnectStatus(true);
                // The final value is whether any orders remain: zero items gives false and
                // re-enables back, three items gives true.
                isMonitor = response.items.size() != 0;
                mViewDelegate.refreshRecyclerView(response.items);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the pull-to-refresh spinner once the request is done; the null check covers
                // a view delegate that is no longer there.
                if (mViewDelegate != null)
                    mViewDelegate.mRecyclerView.refreshComplete();
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, error);
            }
        });
    }


    /**
     * 开锁回传
     */
    private void openUpload(OpenState openState) {
        // Without an open-lock answer there is no box id to report, so nothing is uploaded.
        if (mDeliveryOpenLock == null)
            return;
        mModelDelegate.openUpload(this, String.valueOf(mDeliveryOpenLock.boxId), String.valueOf(mBindLock.id), openState, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean response) {
                // Only a successful open changes the order list, so only that case reloads it.
                if (openState == OpenState.OPEN_SUCCESS) {
                    getDeliveryOrder();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 重发短信
     */
    private void reqReSendMessage(final boolean isVoice) {
        if (isOnPause)
            return;
        // With isSendMessageDialogClick true, a list tap on an order with id 42 sends 42 and that
        // order's number. When it is false, both values come from the open-lock answer instead.
        String orderId = isSendMessageDialogClick ? String.valueOf(mSelectOrder.orderId) : String.valueOf(mDeliveryOpenLock.orderId);
        String orderNo = isSendMessageDialogClick ? mSelectOrder.orderNo : mDeliveryOpenLock.orderNo;
        mModelDelegate.reqReSendMessage(this, orderId, orderNo, isVoice, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean response) {
                String tips;
                if (isSendMessageDialogClick)
                    tips = isVoice ? "请提示收件人接听语音电话" : "短信验证码已发送，请查收";
                else
                    tips = isVoice ? "请提示收件人接听语音电话" : "短信验证码已发送，请查收";
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, tips);
            }

            @Override
            public void onFailed(String error) {
                // A failure in the verify-dialog path shows a short toast. A failure from a list
                // tap shows the server's error in a dialog.
                if (!isSendMessageDialogClick)
                    ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, "短信发送失败");
                else {
                    mTipDialog = new MoonBoxAlertDialog.Builder().setTitle("提示")
                            .setMessage(error)
                            .setPositiveButton("确定", null)
                            .build();
                    if (!mTipDialog.isShowing())
                        mTipDialog.show(getSupportFragmentManager(), "tips");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while isMonitor is true, so the courier cannot leave with orders still
        // in delivery.
        if (!isMonitor) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delivery_express_tv_emergency:
                // Emergency opening needs the lock reader connected; it stops the running
                // emergency session before opening the rule screen.
                if (isConnectLocks) {
                    EmergencyLockSession.getInstance().stop();
                    Go.startActivity(this, new Intent(this, EmergencyRuleActivity.class));
                }else {
                    ToastUtils.showCommonToastFromBottom(this,"  开锁器已断开，请连接后在使用紧急开锁功能");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound lock comes in as a Serializable extra under the key "BindLock".
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        filterBle = new IntentFilter();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The custom actions carry connection, monitor and open events; DeliveryBluetoothReceiver
        // handles each one.
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");
        bluetoothReceiver = new DeliveryBluetoothReceiver();
        mBleIntent = new Intent(this, BleService.class);
        // Keeps the display on while the courier works at the box.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // BIND_AUTO_CREATE starts BleService if it is not already running; mBleService is set
        // later, in onServiceConnected.
        bindService(mBleIntent, mConnection, BIND_AUTO_CREATE);
        mViewDelegate.setOnClickListener(this, R.id.delivery_express_tv_emergency);
        mViewDelegate.setOnMonitorReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View v) {
                // Clearing isMonitor first makes the reconnecting status render with monitoring
                // off until orders reload.
                isMonitor = false;
                mViewDelegate.changeToReConnectStatus(true);
                mBleService.connectDevice();
            }
        });
        mViewDelegate.setOnItemFunctionClickListener(new DeliveryExpressView.ItemFunctionClickListener() {
            @Override
            public void onItemPhoneClick(DeliveryOrderInfo deliveryOrderInfo, int position, View view) {
                mSelectOrder = deliveryOrderInfo;
                // ACTION_DIAL only fills the dialer with the receiver's number; the courier still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + deliveryOrderInfo.receiverMobile));
                Go.startActivity(DeliveryExpressActivity.this, intent);
            }

            @Override
            public void onItemMessageClick(DeliveryOrderInfo deliveryOrderInfo, int position, View view) {
                mSelectOrder = deliveryOrderInfo;
                // Marks the resend as coming from the list, so reqReSendMessage uses mSelectOrder
                // and reports failures in a dialog.
                isSendMessageDialogClick = true;
                reqReSendMessage(false);
            }
        });
        // Registered here and unregistered in onDestroy, so broadcasts arrive across pause and
        // resume and are filtered by isOnPause.
        registerReceiver(bluetoothReceiver, filterBle);
        mViewDelegate.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDeliveryOrder();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Built once and reused; it is shown when a lock report concerns a box the server marks as
        // used, and asks the courier whether it opened.
        mMoonBoxAlertDialog = new MoonBoxAlertDialog.Builder().setTitle("开锁")
                .setMessage("是否开锁成功?")
                .setPositiveButton("是", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialogFragment, View view) {
                        if (mDeliveryOpenLock != null) {
                            openUpload(OpenState.OPEN_SUCCESS);
                        }
                    }
                }).setNegativeButton("否", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialogFragment, View view) {
                        // openUpload reads the box id before mDeliveryOpenLock is cleared on the
                        // next line, so the failure is still reported for that box.
                        openUpload(OpenState.OPEN_FAIL);
                        mDeliveryOpenLock = null;
                    }
                })
                .build();
        // Not cancelable, so the courier must answer yes or no and a result is always uploaded.
        mMoonBoxAlertDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        if (mConnection != null) {
            // Undoes the bindService call from onCreate.
            unbindService(mConnection);
        }
        if (bluetoothReceiver != null) {
            // Pairs with registerReceiver in onCreate.
            unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, requests and broadcasts are skipped.
        isOnPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPause = false;
        // Orders reload on each return to the screen only while the lock reader counts as
        // connected.
        if (isConnectLocks) {
            getDeliveryOrder();
        }
    }

    /**
     * Called only from the verify dialog, so mDeliveryVerifyCodeDialog and mDeliveryOpenLock are
     * already set; the order id comes from the open-lock answer.
     */
    public void reqVerifyCode(String verifyCode) {
        if (isOnPause)
            return;
        mDeliveryVerifyCodeDialog.showLoading();
        mModelDelegate.reqVerifyCode(this, String.valueOf(mDeliveryOpenLock.orderId), verifyCode, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean response) {
                mDeliveryVerifyCodeDialog.showSuccess();
                getDeliveryOrder();
                // Leaves the success state visible for 1500 ms before closing the dialog, while
                // the order list reloads in the background.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDeliveryVerifyCodeDialog.dismiss();
                    }
                }, 1500);
            }

            @Override
            public void onFailed(String error) {
                // The dialog closes before the error tip opens, so only the tip is on screen.
                mDeliveryVerifyCodeDialog.dismiss();
                mTipDialog = new MoonBoxAlertDialog.Builder().setTitle("提示")
                        .setMessage(error)
                        .setPositiveButton("确定", null)
                        .build();
                if (!mTipDialog.isShowing())
                    mTipDialog.show(getSupportFragmentManager(), "tips");
            }
        });
    }


    /**
     * Inner receiver so it can read the activity's flags and service; onCreate registers it for
     * pairing, adapter and custom lock actions.
     */
    class DeliveryBluetoothReceiver extends BroadcastReceiver {
        public DeliveryBluetoothReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Every action is ignored while the screen is paused, including pairing requests.
            if (isOnPause)
                return;
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    // Aborting the ordered pairing broadcast keeps it from other receivers before
                    // the service pairs the device. Any exception here is printed and ignored.
                    abortBroadcast();
                    mBleService.pairDevice(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // The states are 0 not connected, 1 connected, and 2 reconnecting. A missing extra
                // defaults to 0, and other values change nothing.
                int connectState = intent.getIntExtra("connection", 0);
                switch (connectState) {
                    case 0:
                        ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, "请检查是否开启开锁器或开启蓝牙");
                        mViewDelegate.changeToUnConnectedStatus(isMonitor);
                        isConnectLocks=false;
                        break;
                    case 1:
                        isConnectLocks=true;
                        mViewDelegate.changeToConnectStatus(isMonitor);
                        break;
                    case 2:
                        isConnectLocks=false;
                        mViewDelegate.changeToReConnectStatus(isMonitor);
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.init".equals(action)) {
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                String lockId = intent.getStringExtra("lock_id");
                MonitorState state = (MonitorState) intent.getSerializableExtra("monitor");

                // A new lock report replaces the previous one, so an open pickup-code dialog for
                // the old box is closed first.
                if (mDeliveryVerifyCodeDialog != null && mDeliveryVerifyCodeDialog.isShowing()) {
                    mDeliveryVerifyCodeDialog.dismiss();
                }
                deliveryOpenLock(lockId, state);
            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {
                OpenState openState = (OpenState) intent.getSerializableExtra("open");
                if (openState == OpenState.OPEN_SUCCESS || openState == OpenState.OPEN_FAIL) {
                } else if (openState == OpenState.LOCK_UNRESPONSIVE) { //未响应
                }
                if (!isOnPause) {
                    // For a box the server marks as used, the courier confirms the result through
                    // the yes/no dialog; otherwise the reported open state is uploaded directly.
                    if (mDeliveryOpenLock != null && mDeliveryOpenLock.used) {
                        if (!mMoonBoxAlertDialog.isShowing())
                            mMoonBoxAlertDialog.show(getSupportFragmentManager(), "MoonBoxAlertDialog");
                    } else {
                        openUpload(openState);
                    }
                }
            }
        }
    }
}
