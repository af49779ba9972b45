// Stand-in for FastBle's BleManager, with the device behind it: a BLE box-lock opener that speaks the app's lock protocol (key exchange, lock reports, open, clear), answering on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.weldatra.bluetooth.BleUuids;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The opener's channels are (service, characteristic) pairs as the app addresses them: the key
 * exchange on lock_service/lock_write_char, lock reports and their acknowledgements on
 * lock_notify_char/lock_ack_char, opening on open_service/open_notify_char, clear answers on
 * clear_service/clear_char, the software version to read on the device information service.
 * Frames are 13 bytes (0x2A, 0x08, type, 7-byte lock id, code, checksum of type + id + code, 0x23),
 * clear answers 6 bytes (0x2A, 0x02, 0x08, state, checksum, 0x23), all XORed with the session key.
 * The lock within reach is that of the ble_lock_id setting in server.properties until touchLock
 * brings another; the opener reports it once the key is agreed and reports are listened to.
 */
public class BleManager {

    private static final String KEY = BleUuids.lock_service + "/" + BleUuids.lock_write_char;
    private static final String REPORT = BleUuids.lock_notify_char + "/" + BleUuids.lock_ack_char;
    private static final String OPEN = BleUuids.open_service + "/" + BleUuids.open_notify_char;
    private static final String CLEAR = BleUuids.clear_service + "/" + BleUuids.clear_char;
    private static final String VERSION = BleUuids.software_version_service + "/" + BleUuids.software_version_char;

    private static final int OPENED = 0x55;
    private static final int CLOSED = 0xA0;
    private static final int NO_ANSWER = 0xAA;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleNotifyCallback> notifies = new HashMap<>();
    /** Locks the opener has met, by id (hex): whether each is open. */
    private final Map<String, Boolean> locks = new HashMap<>();
    private final String softVersion;
    private boolean log;
    private BleGattCallback gattCallback;
    private BleDevice device;
    private byte key;
    private boolean keyAgreed;
    private boolean versionRead;
    private String lockInReach;
    private boolean reported;

    private BleManager() {
        Properties props = new Properties();
        try (InputStream in = BleManager.class.getClassLoader().getResourceAsStream("server.properties")) {
            props.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("server.properties not readable from the class path", e);
        }
        softVersion = props.getProperty("ble_soft_version", "V3.0");
        String lockId = props.getProperty("ble_lock_id", "");
        if (!lockId.isEmpty()) {
            lockInReach = lockId.toUpperCase();
            locks.put(lockInReach, false);
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** Reconnecting is left to the caller here, whatever the count. */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    /** The stand-in answers at once, so no operation times out. */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    /**
     * Stand-in hook, called by the start's runner or a test only: the opener is brought to the box
     * lock with this 7-byte id (14 hex digits); it reports the lock's state as soon as it can.
     */
    public static void touchLock(String lockIdHex) {
        INSTANCE.handler.post(() -> {
            INSTANCE.lockInReach = lockIdHex.toUpperCase();
            if (!INSTANCE.locks.containsKey(INSTANCE.lockInReach)) {
                INSTANCE.locks.put(INSTANCE.lockInReach, false);
            }
            INSTANCE.reported = false;
            INSTANCE.report();
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        gattCallback = callback;
        device = new BleDevice(mac);
        notifies.clear();
        keyAgreed = false;
        versionRead = false;
        reported = false;
        final BleDevice connected = device;
        callback.onStartConnect();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) { // the phone's Bluetooth is off: no link
            device = null;
            handler.post(() -> callback.onConnectFail(connected, new BleException(103, "bluetooth is off")));
            return;
        }
        handler.post(() -> callback.onConnectSuccess(connected, null, 0));
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null || bleDevice != device) {
            return;
        }
        device = null;
        notifies.clear();
        final BleGattCallback callback = gattCallback;
        handler.post(() -> callback.onDisConnected(true, bleDevice, null, 0));
    }

    public void notify(BleDevice bleDevice, String service, String characteristic, BleNotifyCallback callback) {
        if (bleDevice == null || bleDevice != device) {
            handler.post(() -> callback.onNotifyFailure(notConnected()));
            return;
        }
        notifies.put(service + "/" + characteristic, callback);
        handler.post(callback::onNotifySuccess);
        handler.post(this::report);
    }

    public void read(BleDevice bleDevice, String service, String characteristic, BleReadCallback callback) {
        if (bleDevice == null || bleDevice != device) {
            handler.post(() -> callback.onReadFailure(notConnected()));
            return;
        }
        if (!VERSION.equals(service + "/" + characteristic)) {
            handler.post(() -> callback.onReadFailure(new BleException(101, "characteristic not readable")));
            return;
        }
        versionRead = true;
        handler.post(() -> callback.onReadSuccess(softVersion.getBytes(StandardCharsets.US_ASCII)));
        handler.post(this::report);
    }

    public void write(BleDevice bleDevice, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        if (bleDevice == null || bleDevice != device) {
            handler.post(() -> callback.onWriteFailure(notConnected()));
            return;
        }
        final byte[] written = data.clone();
        handler.post(() -> callback.onWriteSuccess(1, 1, written));
        String channel = service + "/" + characteristic;
        log("write " + channel + " " + hex(written));
        if (KEY.equals(channel) && written.length == 4) {
            agreeKey(written);
        } else if (OPEN.equals(channel) && written.length == 13) {
            open(written);
        } else if (REPORT.equals(channel) && written.length == 13) {
            acknowledge(written);
        }
    }

    /** The app's 4 random bytes against 4 of the opener's own give the session key, as the firmware version says. */
    private void agreeKey(byte[] appRandom) {
        byte[] own = new byte[4];
        new SecureRandom().nextBytes(own);
        if (newFirmware()) {
            key = (byte) (((appRandom[1] ^ own[3]) + (appRandom[3] ^ own[2])) ^ ((appRandom[2] ^ own[1]) + (appRandom[0] ^ own[0])));
        } else {
            key = (byte) (((appRandom[0] ^ own[3]) + (appRandom[3] ^ own[2])) ^ ((appRandom[2] ^ own[0]) + (appRandom[1] ^ own[1])));
        }
        keyAgreed = true;
        send(KEY, own);
    }

    /** Firmware 3.0 and later agrees keys the newer way. */
    private boolean newFirmware() {
        String digits = softVersion.replaceAll("[^0-9.]", "");
        int dot = digits.indexOf('.');
        try {
            return Integer.parseInt(dot < 0 ? digits : digits.substring(0, dot)) >= 3;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Reports the lock within reach, once per meeting, when the key is agreed and reports are listened to. */
    private void report() {
        if (device == null || !keyAgreed || !versionRead || reported || lockInReach == null
                || !notifies.containsKey(REPORT)) {
            return;
        }
        reported = true;
        send(REPORT, frame(0x01, unhex(lockInReach), locks.get(lockInReach) ? OPENED : CLOSED));
    }

    /** Open command (type 0x03, code 0xAA): the lock within reach opens; another lock cannot answer; a bad frame fails. */
    private void open(byte[] data) {
        byte[] f = decode(data, 0x03);
        byte[] id = new byte[7];
        System.arraycopy(xor(data.clone()), 3, id, 0, 7);
        int code;
        if (f == null || (f[10] & 0xFF) != 0xAA) {
            code = CLOSED;
        } else if (!hex(id).equals(lockInReach)) {
            code = NO_ANSWER;
        } else {
            locks.put(lockInReach, true);
            code = OPENED;
        }
        send(OPEN, frame(0x03, id, code));
    }

    /** The app's acknowledgement of a report (type 0x08, code 0x01) clears it from the opener's list. */
    private void acknowledge(byte[] data) {
        byte[] f = decode(data, 0x08);
        boolean ok = f != null && (f[10] & 0xFF) == 0x01 && lockInReach != null
                && hex(Arrays.copyOfRange(f, 3, 10)).equals(lockInReach);
        int state = ok ? 0xAA : 0x55;
        send(CLEAR, xor(new byte[]{0x2A, 0x02, 0x08, (byte) state, (byte) (0x08 + state), 0x23}));
    }

    private byte[] frame(int type, byte[] id, int code) {
        byte[] f = new byte[13];
        f[0] = 0x2A;
        f[1] = 0x08;
        f[2] = (byte) type;
        System.arraycopy(id, 0, f, 3, 7);
        f[10] = (byte) code;
        f[11] = checksum(f);
        f[12] = 0x23;
        return xor(f);
    }

    /** The decoded frame, or null when it is not a well-formed frame of that type. */
    private byte[] decode(byte[] data, int type) {
        byte[] f = xor(data.clone());
        if (f[0] != 0x2A || f[1] != 0x08 || f[2] != (byte) type || f[12] != 0x23 || f[11] != checksum(f)) {
            return null;
        }
        return f;
    }

    private static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 2; i <= 10; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    private byte[] xor(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }
        return bytes;
    }

    private void send(String channel, byte[] data) {
        final BleNotifyCallback callback = notifies.get(channel);
        if (callback != null) {
            log("notify " + channel + " " + hex(data));
            handler.post(() -> callback.onCharacteristicChanged(data));
        }
    }

    private static BleException notConnected() {
        return new BleException(102, "device not connected");
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[7];
        for (int i = 0; i < 7 && 2 * i + 2 <= hex.length(); i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private void log(String message) {
        if (log) {
            Log.d("BleManager", message);
        }
    }
}
