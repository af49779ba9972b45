/*
 * Runs classic Bluetooth discovery and lists the nearby devices whose names start with PREFIX, so
 * the user can bind new ones. Each found device is checked by MAC against the bound list passed in
 * the intent. Bound devices go straight into mDeviceList. All others wait in mScanDeviceList until
 * discovery finishes; then their names go to the server, and only the names it returns are added
 * to mDeviceList for display. Tapping an unbound row stops scanning and sends an add request, and
 * each device's add status decides how its row is drawn.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CanToBindDevice;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.utils.BleUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = DeviceAddModel.class, viewDelegate = DeviceAddView.class)
public class DeviceAddActivity extends RVActivityPresenterDelegate<DeviceAddModel, DeviceAddView, Device> {
    /**
     * Request code passed to BleUtils.openBle; onActivityResult ignores any result that carries a
     * different code.
     */
    private static final int REQUEST_ENABLE_BT = 111;
    /**
     * Holds the most recent Device built by addDevice; each found device replaces it, and methods
     * that take a Device parameter shadow it.
     */
    private Device device;
    /**
     * Message "what" used for scan retries; because retries are posted and removed by this value,
     * at most one is pending.
     */
    public static final int CHECK_SCAN = 0;
    /**
     * Only devices whose Bluetooth name begins with this string are kept: "QHIOT-12" passes, while
     * "Phone" or a missing name is dropped.
     */
    public static final String PREFIX = "QHIOT";
    /**
     * Rows shown in the list: bound devices the scan found (status 1) plus unbound devices the
     * server accepted (status 3, or 2 while an add request runs).
     */
    private List<Device> mDeviceList = new ArrayList<>();
    /**
     * Devices already bound, read from the "DeviceList" intent extra and matched by MAC; an add
     * that succeeds appends to it, so a later rescan shows that device as added.
     */
    private List<Device> mBindDeviceList;
    /**
     * Found devices that are not in the bound list, kept once per MAC; their names are checked
     * with the server when discovery finishes.
     */
    private List<Device> mScanDeviceList = new ArrayList<>();

    /**
     * Retry loop for starting a scan: each delivered message calls startScanLock again, which
     * schedules another message for as long as starting fails.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startScanLock();
        }
    };

    /**
     * Answers the enable-Bluetooth prompt sent from openBleAndStartScan: refusing it closes the
     * screen, and accepting it starts the scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ENABLE_BT) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            finish();
        } else {
            startScanLock();
        }
    }

    /**
     * The receiver and the loader are registered before the first getLockList, so no broadcast or
     * viewport call can arrive before they exist. Pull-to-refresh and load-more are turned off; a
     * rescan starts only from the scan-again view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerScan();
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();
        mViewDelegate.registerLoader();
        mBindDeviceList = (List<Device>) getIntent().getSerializableExtra("DeviceList");
        mViewDelegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewDelegate != null) {
                    mViewDelegate.showLoadingViewport();
                }
                // Both lists are emptied before a rescan so the previous pass's rows do not mix
                // in; the loading viewport covers the list until discovery ends.
                mDeviceList.clear();
                mScanDeviceList.clear();
                getLockList();
            }
        }, R.id.device_add_scan_again_tv);
        getLockList();
    }

    /**
     * stopScanLock also drops any pending retry, so the handler cannot restart scanning after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        unRegisterScan();
        stopScanLock();
        super.onDestroy();
    }

    /**
     * Collects devices as they are found. When discovery ends, it either shows the bound rows (or
     * the empty viewport) when there are no unbound candidates, or first sends the candidate names
     * to the server.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_FOUND)) // 找到设备
            {
                BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (dev != null) {
                    addDevice(dev);
                }
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {// 扫描开始
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {//扫描完成
                // Example: if two bound devices and no new ones were found, those two rows appear
                // at once; if nothing was found, the empty viewport appears.
                if (mScanDeviceList.size() == 0) {
                    if (mDeviceList.size() == 0) {
                        if (mViewDelegate != null) {
                            mViewDelegate.showEmptyViewport();
                        }
                    } else {
                        RV_ClearAllDataAndAddDataList(mDeviceList);
                        if (mViewDelegate != null) {
                            mViewDelegate.showSuccessViewport();
                        }
                    }
                } else {
                    // Names, not MACs, are sent, so toRecombineData later maps the server's answer
                    // back to devices by name.
                    List<String> names = new ArrayList<>();
                    for (Device device : mScanDeviceList) {
                        names.add(device.getName());
                    }
                    toJudgeDeviceCanToBind(names);
                }
            }
        }
    };

    /**
     * Drops unnamed devices and names without PREFIX, then files the device by MAC into one of the
     * two lists. A MAC already in the target list is ignored, so repeated reports of one device
     * add it once.
     */
    private void addDevice(BluetoothDevice device) {
        String name = device.getName();
        String address = device.getAddress();
        if (TextUtils.isEmpty(name) || !name.startsWith(PREFIX)) {
            return;
        }

        this.device = new Device();
        this.device.setMac(address);
        this.device.setName(name);
        // A bound device takes the id and name stored in the bound list, so its row shows the
        // stored name, not the broadcast one.
        if (judgeInBindDeviceList(this.device)) {
            this.device.setAddStatus(1);
            if (containsDevice(this.device)) {
                return;
            }
            mDeviceList.add(this.device);
        } else {
            this.device.setAddStatus(3);
            if (containsScanDeviceList(this.device)) {
                return;
            }
            mScanDeviceList.add(this.device);
        }
    }

    /**
     * Linear scan by MAC; TextUtils.equals treats two null MACs as equal.
     */
    private boolean containsDevice(Device device) {
        for (Device item : mDeviceList) {
            if (TextUtils.equals(item.getMac(), device.getMac())) {
                return true;
            }
        }
        return false;
    }

    private boolean containsScanDeviceList(Device device) {
        for (Device item : mScanDeviceList) {
            if (TextUtils.equals(item.getMac(), device.getMac())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Besides returning the answer, copies the id and name from the matching bound entry into the
     * given device; returns false when no bound entry has the same MAC.
     */
    private boolean judgeInBindDeviceList(Device device) {
        for (Device item : mBindDeviceList) {
            if (TextUtils.equals(item.getMac(), device.getMac())) {
                device.setId(item.getId());
                device.setName(item.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * The receiver is registered for all three discovery actions, but only found and finished do
     * any work.
     */
    private void registerScan() {
        // 你只想要过滤器存在的广播事件
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterScan() {
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Only unbound rows (status 3) react. Scanning stops, the row switches to status 2 at once as
     * mDeviceList is redrawn, and then the add request is sent. Rows that are added or in progress
     * ignore taps.
     */
    @Override
    public void onRecyclerViewItemClick(Device device, int position) {
        if (device.getAddStatus() == 3) {
            stopScanLock();
            device.setAddStatus(2);
            RV_ClearAllDataAndAddDataList(mDeviceList);
            toAddDevice(device);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Device device, int position) {

    }

    // The location permission check is performed by the CheckPermission aspect
    @CheckPermission(finish = true, message = 2131624119, permissions = Manifest.permission.ACCESS_COARSE_LOCATION)
    private void getLockList() {
        // Kept as a separate step so the permission check on getLockList covers every scan start,
        // both from onCreate and from the scan-again view.
        openBleAndStartScan();
    }

    /**
     * Three outcomes. Without BLE support, a dialog appears that cannot be cancelled and whose
     * only button closes the screen. With Bluetooth off, it asks to turn Bluetooth on and
     * continues in onActivityResult. Otherwise scanning starts at once.
     */
    private void openBleAndStartScan() {
        if (!BleUtils.isSupportBle()) {
            //设备不支持蓝牙功能
            new AlertDialog.Builder(this).setMessage("您的设备不支持蓝牙功能,无法搜索设备！").setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setCancelable(false).create().show();
            return;
        }

        if (!BleUtils.isBleOpened()) {
            BleUtils.openBle(this, REQUEST_ENABLE_BT);
        } else {
            startScanLock();
        }
    }

    /**
     * When BleUtils.startScan reports failure, a retry is scheduled 3000 ms later and the handler
     * calls back here. The start is therefore tried every 3 seconds until it succeeds or
     * stopScanLock runs.
     */
    private void startScanLock() {
        if (BleUtils.startScan()) {
            return;
        }
        sendCheckScan();
    }


    /**
     * Stops discovery and cancels any pending retry; without that removal, a queued message could
     * restart the scan after it was stopped.
     */
    private void stopScanLock() {
        BleUtils.stopScan();
        mHandler.removeMessages(CHECK_SCAN);
    }

    private void sendCheckScan() {
        // Removing first keeps a single retry queued even when this is called again before the
        // delay ends.
        mHandler.removeMessages(CHECK_SCAN);
        mHandler.sendEmptyMessageDelayed(CHECK_SCAN, 3000);
    }

    /**
     * Sends the device name as "deviceNo". On success the device is marked added and put into
     * mBindDeviceList; on failure it goes back to status 3 so it can be tapped again. Both
     * branches redraw the list.
     */
    private void toAddDevice(Device device) {
        mModelDelegate.reqAddDevice(this, device.getName(), new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                device.setAddStatus(1);
                mBindDeviceList.add(device);
                RV_ClearAllDataAndAddDataList(mDeviceList);
                ToastUtils.showCommonToastFromBottom(DeviceAddActivity.this, "添加设备成功");
            }

            @Override
            public void onFailed(String errMsg) {
                device.setAddStatus(3);
                RV_ClearAllDataAndAddDataList(mDeviceList);
                ToastUtils.showCommonToastFromBottom(DeviceAddActivity.this, errMsg);
            }
        });
    }

    /**
     * Sends the candidate names and adds the devices the server accepts after the bound rows
     * already in mDeviceList. A null or empty answer, or a failed request, falls back to showing
     * just the bound rows, or the empty or error viewport when there are none.
     */
    public void toJudgeDeviceCanToBind(List<String> names) {
        mModelDelegate.reqJudgeDeviceCanToBind(this, names, new OnResultListener<CanToBindDevice>() {
            @Override
            public void onResult(CanToBindDevice result) {
                List<String> canToBindName = result.getDevices();
                if ((canToBindName != null) && (canToBindName.size() > 0)) {
                    List<Device> canTobindList = toRecombineData(canToBindName);
                    mDeviceList.addAll(canTobindList);
                    RV_ClearAllDataAndAddDataList(mDeviceList);
                    if (mViewDelegate != null) {
                        mViewDelegate.showSuccessViewport();
                    }
                } else {
                    if (mDeviceList.size() == 0) {
                        if (mViewDelegate != null) {
                            mViewDelegate.showEmptyViewport();
                        }
                    } else {
                        RV_ClearAllDataAndAddDataList(mDeviceList);
                        if (mViewDelegate != null) {
                            mViewDelegate.showSuccessViewport();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(DeviceAddActivity.this, errMsg);
                // The bound devices that the scan found are still listed; without any, the error
                // is shown.
                if (mDeviceList.size() == 0) {
                    if (mViewDelegate != null) {
                        mViewDelegate.showErrorViewport(errMsg);
                    }
                } else {
                    RV_ClearAllDataAndAddDataList(mDeviceList);
                    if (mViewDelegate != null) {
                        mViewDelegate.showSuccessViewport();
                    }
                }
            }
        });
    }

    /**
     * Maps accepted names back to scanned devices by name, in the order of the answer. Every
     * scanned device with a matching name is added, so two MACs that share a name both appear, and
     * a name listed twice adds its device twice. Example: the answer ["QHIOT-2"] against scans
     * QHIOT-1 and QHIOT-2 gives only QHIOT-2.
     */
    private List<Device> toRecombineData(List<String> canToBindName) {
        List<Device> result = new ArrayList<>();
        for (int x = 0; x < canToBindName.size(); x++) {
            for (int y = 0; y < mScanDeviceList.size(); y++) {
                if (TextUtils.equals(canToBindName.get(x), mScanDeviceList.get(y).getName())) {
                    result.add(mScanDeviceList.get(y));
                }
            }
        }
        return result;
    }
}
