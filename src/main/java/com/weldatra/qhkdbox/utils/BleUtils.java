/*
 * Wraps the default Bluetooth adapter in small static calls; each call fetches the adapter again
 * and treats a null adapter as a device without Bluetooth.
 */
package com.weldatra.qhkdbox.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * 蓝牙工具类：是否支持、是否打开、请求打开、开始/停止扫描。
 * Scanning is the adapter's discovery; found devices arrive as BluetoothDevice.ACTION_FOUND
 * broadcasts, which the screens register for themselves.
 */
public class BleUtils {

    public static boolean isSupportBle() {
        // A null default adapter means the hardware has no Bluetooth.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBleOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The short-circuit keeps isEnabled from being called on a null adapter.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on; the answer comes to the activity's onActivityResult
     * under requestCode.
     */
    public static void openBle(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Bluetooth is not switched on directly; the system prompt asks the user, who may refuse.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return true when discovery has started
     */
    public static boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        // A running discovery is cancelled first, so a fresh one is started.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        // startDiscovery returns false when discovery cannot start, for example when Bluetooth is
        // off.
        return adapter.startDiscovery();
    }

    public static void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Cancels only a running discovery; otherwise it does nothing.
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
