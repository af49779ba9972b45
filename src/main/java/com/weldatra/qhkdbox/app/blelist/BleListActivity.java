/*
 * Finds nearby Bluetooth devices whose names start with PREFIX, keeps only those whose MAC matches
 * a device the server lists for the account, and returns the one the user confirms to the calling
 * activity. onCreate registers the discovery receiver, hides every panel and requests the server
 * list. When that list arrives, loadLockList goes through the permission aspect to
 * loadLockListBody, which shows the placeholder and turns Bluetooth on or starts the scan.
 * Discovery broadcasts feed addDevice, which fills mCanLinkDevice and shows the list. A scan that
 * ends with no matches shows the error panel, whose rescan button restarts the scan.
 */
package com.weldatra.qhkdbox.app.blelist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.aspect.Toasts;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.http.response.PagesBean;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.adapter.DeviceListAdapter;
import com.weldatra.qhkdbox.base.BaseActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.utils.BleUtils;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;
import com.weldatra.qhkdbox.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BleListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DeviceListAdapter.OnEditClickListener {
    /**
     * Discovered devices with a null or empty name, or a name without this prefix, are ignored
     * before any MAC matching.
     */
    public static final String PREFIX = "QHIOT";
    /**
     * The only message the retry handler uses; it is posted after a failed scan start and removed
     * when scanning stops.
     */
    public static final int CHECK_SCAN = 0;
    /**
     * Built once in the static initializer and passed to each permission-checked call of
     * loadLockList.
     */
    private static JoinPoint.StaticPart loadLockListJoinPoint;
    CircleImageView mHeadCiv;
    TextView mMobileTv;
    private ListView mListView;
    private NavigationBar mNavigationBar;


    private View mLayoutList;
    private View mLayoutPlaceHolder;
    private LinearLayout mErrorLl;
    private LinearLayout mRescanLl;


    private TextView mScanMenuItem;

    private DeviceListAdapter mAdapter;

    /**
     * Overwritten by each discovered device that passes the prefix check; only its MAC is used for
     * matching.
     */
    private Device device;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * the activity exists.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bluetoothDevice != null) {
                    addDevice(bluetoothDevice);
                }
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                isScanning = true;
                Log.e("BleListActivity", "onReceive: ACTION_DISCOVERY_STARTED" );
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                isScanning = false;
                Log.e("BleListActivity", "onReceive: ACTION_DISCOVERY_FINISHED" );
                // The error panel appears only if discovery finishes with no device matched, so a
                // scan with at least one match keeps the list visible.
                if (mCanLinkDevice.size() == 0) {
                    changeToErrorPage("");
                }
            }
        }
    };
    /**
     * Devices the server lists for the account, replaced only when a response carries items, and
     * otherwise left empty, which lets no discovered device match.
     */
    private List<Device> mDevices = new ArrayList<>();
    /**
     * The list shown by the adapter, in display order; onItemClick reads it by list position, so
     * the two must stay in step.
     */
    private List<Device> mCanLinkDevice = new ArrayList<>();
    /**
     * Set only by the discovery start and finish broadcasts, not by startScanLock, and read by the
     * rescan button.
     */
    private boolean isScanning = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            startScanLock();
        };
    };

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BleListActivity.java", BleListActivity.class);
        loadLockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "loadLockList", "com.weldatra.qhkdbox.app.blelist.BleListActivity", "", "", "",
                        "void"), 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any scan can start, so the first discovery broadcasts
        // are not missed.
        registerScan();
        setContentView(R.layout.activity_ble_list);
        mNavigationBar = (NavigationBar) findViewById(R.id.navigationbar);
        mMobileTv = (TextView) findViewById(R.id.ble_list_mobile_tv);
        mHeadCiv = (CircleImageView) findViewById(R.id.iv_main_head);

        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        mMobileTv.setText("账号："+(accountInfo==null?"":accountInfo.getMobile()));
        ImageLoaderProxy.loadHeaderImageFromUrl(this, accountInfo==null?"":accountInfo.getPortraitIconUrl(), mHeadCiv);

        mNavigationBar.titleText("扫描开锁器")
                .titleTextColor(android.R.color.white)
                .changeNavigationType(1);

        mScanMenuItem = new TextView(this);
        int appMargin = DisplayUtils.dp2px(this, 5);
        mScanMenuItem.setPadding(appMargin,appMargin,appMargin,appMargin);
        mScanMenuItem.setText("暂不连接");
        mScanMenuItem.setTextColor(Color.WHITE);
        mScanMenuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
        mScanMenuItem.setGravity(Gravity.CENTER);
        mScanMenuItem.setOnClickListener(this);
        ViewCompat.setBackground(mScanMenuItem, ContextCompat.getDrawable(this, R.drawable.bg_menu_item));
        mNavigationBar.addItemInRight(mScanMenuItem);


        mLayoutList = findViewById(R.id.layout_list);
        mLayoutPlaceHolder = findViewById(R.id.layout_placeHolder);
        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = new DeviceListAdapter(this);
        mAdapter.setOnEditClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mErrorLl = (LinearLayout) this.findViewById(R.id.ble_errorView);
        mRescanLl = (LinearLayout) this.findViewById(R.id.ble_list_rescan_ll);
        mRescanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rescan is refused while discovery is running.
                if(isScanning) {
                    Toasts.show(BleListActivity.this, "正在扫描请稍等");
                }else {
                    // Clearing lets devices found again be re-added, since containsDevice would
                    // otherwise skip them.
                    if(mCanLinkDevice != null){
                        mCanLinkDevice.clear();
                    }
                    startScanLock();
                    changeToScanPage();
                    Toasts.show(BleListActivity.this, "开始重新扫描");
                }
            }
        });
        // Every panel stays hidden until the server list arrives and loadLockList shows the scan
        // placeholder.
        changeToNonePage();
        getDeviceList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight onto mCanLinkDevice because the adapter was given that list.
        Device device = mCanLinkDevice.get(position);
        showConnectDialog(device);
    }

    private void changeToScanPage() {
        mErrorLl.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.GONE);
        mLayoutPlaceHolder.setVisibility(View.VISIBLE);
    }

    private void changeToNonePage() {
        mErrorLl.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.GONE);
        mLayoutPlaceHolder.setVisibility(View.GONE);
    }

    private void changeToErrorPage(String msg) {
        mErrorLl.setVisibility(View.VISIBLE);
        mLayoutList.setVisibility(View.GONE);
        mLayoutPlaceHolder.setVisibility(View.GONE);
    }

    private void changeToSuccess() {
        mErrorLl.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.VISIBLE);
        mLayoutPlaceHolder.setVisibility(View.GONE);
    }

    private MoonBoxAlertLevelDialog mDialog;

    /**
     * Confirming stops scanning first, so no retry or broadcast changes the lists, then returns
     * the device through bindLock; cancelling leaves the scan running.
     */
    private void showConnectDialog(Device device) {
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        String userName = accountInfo==null?"":"("+accountInfo.getName()+")";
        MoonBoxAlertLevelDialog.Builder builder = new MoonBoxAlertLevelDialog.Builder();
        builder
                .setMessage("确认使用\n" + device.getName() + userName + "\n的开锁器吗")
                .setTitle("提示")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View view) {
                        stopScanLock();
                        bindLock(device);
                    }
                })
                .build()
                .show(getSupportFragmentManager(),MoonBoxAlertLevelDialog.class.getName());
    }


    @Override
    protected void
    onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Unregistering and cancelling the pending retry here stops the handler from restarting a
        // scan after the activity is gone.
        unRegisterScan();
        stopScanLock();
        super.onDestroy();
    }

    private void registerScan() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterScan() {
        unregisterReceiver(mReceiver);
    }

    /**
     * When BleUtils.startScan returns false, a retry runs 3 s later and repeats: failures at 0 s
     * and 3 s lead to tries at 3 s and 6 s, until one succeeds or stopScanLock removes the pending
     * message.
     */
    private void startScanLock() {
        boolean result = BleUtils.startScan();
        if (!result) {
            sendCheckScan();
        }
    }

    private void sendCheckScan() {
        // Removing first keeps at most one retry queued, even when several starts fail close
        // together.
        mHandler.removeMessages(CHECK_SCAN);
        mHandler.sendEmptyMessageDelayed(CHECK_SCAN, 3000);
    }

    private void stopScanLock() {
        BleUtils.stopScan();
        mHandler.removeMessages(CHECK_SCAN);
    }


    /**
     * Example: a found device named with PREFIX and MAC M is compared with each server device; if
     * one has MAC M and M is not yet in mCanLinkDevice, the server's entry is added, carrying its
     * id and pin, and not the newly built one, then the list panel is shown.
     */
    private void addDevice(BluetoothDevice bluetoothDevice) {
        String deviceName = bluetoothDevice.getName();
        String mac = bluetoothDevice.getAddress();
        if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith(PREFIX)) {
            device = new Device();
            device.setMac(mac);
            device.setName(deviceName);
            for(Device de : mDevices){
                if(device.getMac().equals(de.getMac())){
                    if (!containsDevice(device)) {
                        mCanLinkDevice.add(de);
                        mAdapter.setDevices(mCanLinkDevice);
                        changeToSuccess();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Compares MACs with TextUtils.equals, so two null MACs count as equal and a null never
     * throws.
     */
    private boolean containsDevice(Device device) {
        for (Device d : mCanLinkDevice) {
            if (TextUtils.equals(d.getMac(), device.getMac())) {
                return true;
            }
        }
        return false;
    }

    // The body runs through the permission aspect, which checks the location permission first
    @CheckPermission(finish = true, permissions = {Manifest.permission.ACCESS_COARSE_LOCATION}, message = R.string
            .permission_need_location)
    private void loadLockList() {
        try {
            // The args order must match LoadLockClosure, which reads the activity from index 0 and
            // the join point from index 1.
            JoinPoint point = Factory.makeJP(loadLockListJoinPoint, this, this);
            CheckPermissionAop aop = CheckPermissionAop.aspectOf();
            Object[] args = {this, point};
            aop.checkPermission(new LoadLockClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged, checked ones included, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs only through LoadLockClosure.run, once the aspect lets the call go ahead.
     */
    static final void loadLockListBody(BleListActivity activity, JoinPoint point) {
        activity.changeToScanPage();
        activity.openBleAndStartScan();
    }

    @Override
    public void onClick(View v) {
        // Only the right-hand navigation item uses this listener, so tapping it closes without
        // setResult and the caller gets RESULT_CANCELED.
        finish();
    }

    /**
     * On failure only a toast is shown; loadLockList never runs, so no scan starts and every panel
     * stays hidden.
     */
    private void getDeviceList() {
        reqBindDeviceList(this, new OnResultListener<PagesBean<Device>>() {
            public void onDevicesLoaded(PagesBean<Device> deviceDataBean) {
                if (deviceDataBean.items!=null) {
                    mDevices = deviceDataBean.items;
                }
                // Runs even when items is null, scanning against the list already held.
                loadLockList();
            }

            @Override
            public void onResult(PagesBean<Device> deviceDataBean) {
                onDevicesLoaded(deviceDataBean);
            }

            @Override
            public void onFailed(String info) {
                ToastUtils.showCommonToastFromBottom(BleListActivity.this, info);
            }
        });
    }

    /**
     * Without BLE support a dialog that cannot be cancelled is shown, and both of its buttons
     * close it without starting a scan. If Bluetooth is off, the enable request uses code 111 and
     * the scan starts from onActivityResult.
     */
    private void openBleAndStartScan() {
        if (BleUtils.isSupportBle()) {
            if (!BleUtils.isBleOpened()) {
                BleUtils.openBle(this, 111);
            } else {
                startScanLock();
            }
        } else {
            MoonBoxAlertLevelDialog.Builder builder = new MoonBoxAlertLevelDialog.Builder();
            MoonBoxAlertLevelDialog dialog = builder.setTitle("提醒").setMessage("您的设备不支持蓝牙功能,无法使用开锁器！")
                    .setPositiveButton("确定", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogFragment dialog, View view) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the code passed to BleUtils.openBle; if the user refuses to turn Bluetooth
        // on, the activity closes.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                startScanLock();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onEditClick(View v, int position) {
    }


    /**
     * The caller receives the chosen device under the extra key "BindLock" with RESULT_OK.
     */
    private void bindLock(Device device) {
        Intent intent = new Intent();
        BindLock lock = new BindLock();
        lock.id = device.getId();
        lock.mac = device.getMac();
        lock.name = device.getName();
        lock.pin = device.getPin();
        intent.putExtra("BindLock", lock);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sends the fixed service code and version to the server through RequestWrapper, and the
     * result or error goes to resultListener.
     */
    public void reqBindDeviceList(AppCompatActivity appCompatActivity, OnResultListener<PagesBean<Device>> resultListener) {
        // 设备列表
        RequestWrapper.reqServer(appCompatActivity, appCompatActivity, null, "10009101", "0.1", true, resultListener);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
