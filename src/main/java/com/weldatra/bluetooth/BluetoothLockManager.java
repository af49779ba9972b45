/*
 * Manages one BLE lock connection through the FastBle library: it connects by MAC address,
 * subscribes to four notification channels in a fixed chain, derives a one-byte session key, and
 * sends heartbeat and open-lock commands. A successful connect posts message 0 to the handler.
 * Each subscription that succeeds posts the next step 100 ms later: 0 key exchange, 1 lock
 * reports, 2 open results, 3 clear results. Only step 3 sets initialized, which openLock requires.
 * lockKey comes from initKey after the lock answers the random bytes written in step 0, and
 * lockIdBytes comes from the first valid lock report; both feed every later packet. All writes
 * pass through a queue that starts a new write only after the previous write's callback fires.
 * Results go to the optional listener fields, each of which may be null.
 */
package com.weldatra.bluetooth;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BluetoothLockManager {
    private BleManager bleManager;
    private BleDevice connectedDevice;
    private ConnectionListener connectionListener;
    private OpenListener openListener;
    private MonitorListener monitorListener;
    private KeyListener keyListener;
    private ErrorListener errorListener;
    private ClearStateListener clearListener;
    private HeartBeatRunnable heartBeatRunnable;
    /**
     * Four random bytes generated once per manager. They are written to the lock in step 0 and
     * reused as keyA in initKey, so they stay the same across reconnects of the singleton.
     */
    private byte[] randomKey;
    /**
     * Zero until initKey succeeds. XOR with zero leaves bytes unchanged, so reports decoded before
     * then keep their raw values.
     */
    private byte lockKey = (byte) 0x00;
    /**
     * Seven bytes, all zero until a 13-byte lock report copies packet bytes 3 to 9 in here. The
     * array length fixes that copy range and the ID length in outgoing packets.
     */
    private byte[] lockIdBytes = new byte[7];
    /**
     * Set by disconnect() so that onDisConnected reports the disconnect instead of scheduling a
     * reconnect. It is cleared again once reported.
     */
    private boolean manualDisconnect;
    /**
     * Per-step failure counters for the subscription chain. Each is reset to 0 when its step
     * succeeds, and reaching 3 stops retrying for that step.
     */
    private int keyNotifyRetries = 0;
    private int lockNotifyRetries = 0;
    private int openNotifyRetries = 0;
    private int clearNotifyRetries = 0;
    /**
     * Becomes true only when the step 3 subscription succeeds. openLock does nothing while it is
     * false.
     */
    private boolean initialized = false;

    private String softVersion = "";
    /**
     * Counts unplanned disconnects since the last successful connect. It sets both the retry limit
     * and the reconnect delay.
     */
    private int reconnectCount;
    /**
     * Reconnects to the last address passed to connect, so macAddress must already be set when
     * this runs.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect(macAddress);
        }
    };
    private String macAddress;
    private static BluetoothLockManager instance;

    /**
     * Library reconnect count is set to 0; reconnection is driven by onDisConnected in connect
     * instead. Operations time out after 5000 ms.
     */
    private BluetoothLockManager(Application application) {
        bleManager = BleManager.getInstance();
        bleManager.init(application);
        bleManager.enableLog(true)
                .setReConnectCount(0, 0)
                .setOperateTimeout(5000);

        randomKey = LockProtocol.randomBytes();
        heartBeatRunnable = new HeartBeatRunnable();
    }

    /**
     * Double-checked lazy singleton. Only the Application from the first call is used, and later
     * arguments are ignored.
     */
    public static BluetoothLockManager getInstance(Application application) {
        if (instance == null) {
            synchronized (BluetoothLockManager.class) {
                if (instance == null) {
                    instance = new BluetoothLockManager(application);
                }
            }
        }

        return instance;
    }

    // ============================ 队列化 write ============================
    private final static Queue<Object> pendingQueue = new ConcurrentLinkedQueue<>();
    /**
     * True while a write is in flight. Both write callbacks clear it before pulling the next
     * queued write.
     */
    private static boolean writeBusy = false;

    /**
     * Writes straight away only when nothing is queued and nothing is in flight; otherwise it
     * appends, which keeps writes in call order.
     */
    private void enqueueWrite(Object writeObj) {
        if (pendingQueue.isEmpty() && !writeBusy) {
            doWrite(writeObj);
        } else {
            pendingQueue.add(writeObj);
        }
    }
    private void writeData(String serviceUUID, String charUUID, byte[] bytes) {
        enqueueWrite(new CustomWriteObj(serviceUUID, charUUID, bytes));
    }

    /**
     * Calls the BluetoothDevice method setPin through reflection, passing the string's bytes in
     * the platform default charset. Lookup or invoke exceptions are printed and swallowed, and the
     * method returns true in every case.
     */
    public static boolean setDevicePin(
            Class<? extends BluetoothDevice> cl, BluetoothDevice device, String str)
            throws Exception {
        try {
            Method method = cl.getDeclaredMethod("setPin", byte[].class);
            Boolean result = (Boolean) method.invoke(device, new Object[]{str.getBytes()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Objects that are not CustomWriteObj are skipped and the queue moves on. If connectedDevice
     * is null, the object is dropped and writeNext is not called.
     */
    private synchronized void doWrite(Object writeObjWrapper) {

        if (!(writeObjWrapper instanceof CustomWriteObj)) {
            writeNext();
            return;
        }

        if (null == connectedDevice) {
            return;
        }

        final CustomWriteObj customWriteObj = (CustomWriteObj) writeObjWrapper;

        // 标记忙
        writeBusy = true;

        bleManager.write(
                connectedDevice,
                customWriteObj.getServiceUUID(),
                customWriteObj.getCharUUID(),
                customWriteObj.getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Logger.log("write", "onWriteSuccess");
                        writeBusy = false;
                        writeNext();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Logger.log("write", "onWriteFailure," + exception.toString());
                        writeBusy = false;
                        writeNext();
                    }
                }
        );
    }

    /**
     * Takes one queued write only when none is in flight. Called from both write callbacks, it
     * drains the queue one write per completion.
     */
    private void writeNext() {
        if (!pendingQueue.isEmpty() && !writeBusy) {
            doWrite(pendingQueue.poll());
        }
    }
    // ===========================================================================================
    // ====================================程序 API================================================

    public void disconnect() {
        // The flag must be set before the library disconnects, so the resulting onDisConnected
        // sees it and skips reconnection. Removing the heartbeat stops further heartbeat writes.
        manualDisconnect = true;
        handler.removeCallbacks(heartBeatRunnable);
        bleManager.disconnect(connectedDevice);
    }

    public void setClearListener(ClearStateListener listener) {
        clearListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void setKeyListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setMonitorListener(MonitorListener listener) {
        monitorListener = listener;
    }

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    /**
     * The argument is used as a MAC address and saved so that reconnectRunnable can retry the same
     * device.
     */
    public void connect(String name) {
        macAddress = name;

        bleManager.connect(name, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Logger.log("蓝牙连接", "onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (null != connectionListener) {
                    connectionListener.onConnectFailed(exception.getDescription());
                    handler.removeCallbacks(heartBeatRunnable);
                }

                Logger.log("蓝牙连接", "onConnectFail");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int i) {
                // Starts the subscription chain at step 0. handleMessage ignores every step while
                // connectedDevice is null.
                handler.sendEmptyMessage(0);

                reconnectCount = 0;
                connectedDevice = bleDevice;

                if (null != connectionListener) {
                    connectionListener.onConnected();
                }

                Logger.log("蓝牙连接", "onConnectSuccess");
            }

            @Override
            public void onDisConnected(boolean b, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
                // A manual disconnect jumps straight to 3 and is reported. Otherwise the first two
                // drops reconnect after 1000 ms and then 2000 ms, and the third drop (count 3) is
                // reported through onDisconnected.
                if (manualDisconnect) {
                    reconnectCount = 3;
                } else {
                    reconnectCount++;
                }
                if (reconnectCount < 3) {
                    handler.postDelayed(reconnectRunnable, 1000 * reconnectCount);
                } else {
                    manualDisconnect = false;
                    if (null != connectionListener) {
                        connectionListener.onDisconnected();
                    }
                }

                Logger.log("蓝牙连接", "onDisConnected");
            }
        });
    }

    /**
     * Reads the software version characteristic, then picks the key formula from it. On read
     * failure the failure is only logged: lockKey keeps its old value and the listener is not
     * called.
     */
    public void initKey(final byte[] keyA, final byte[] keyB1, final KeyListener listener) {

        bleManager.read(
                connectedDevice,
                BleUuids.software_version_service.toString(),
                BleUuids.software_version_char.toString(),
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {
                        // Decoded with the platform default charset. computeKey strips spaces and
                        // 'V' from it before comparing versions.
                        softVersion = new String(data);

                        lockKey = LockProtocol.computeKey(softVersion, keyA, keyB1);
                        if (null != listener) {
                            listener.onKeyReady(lockKey);
                        }

                        Logger.log("readSoftVersion", "onReadSuccess ," + "SoftVersion ," + softVersion);
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        Logger.log("readSoftVersion", "onReadFailure ," + "SoftVersion ," + exception.toString());
                    }
                });
    }

    /**
     * Does nothing until the step 3 subscription has succeeded. If no lock report has arrived yet,
     * the packet carries the all-zero lockIdBytes.
     */
    public void openLock() {
        if (!initialized) {
            return;
        }

        byte[] openPacket = LockProtocol.buildOpenPacket(lockKey, lockIdBytes);
        writeData(
                BleUuids.open_service.toString(),
                BleUuids.open_notify_char.toString(),
                openPacket
        );
    }

    // ===========================================================================================

    private class HeartBeatRunnable implements Runnable {

        @Override
        public void run() {
            Logger.log("write", "HeartBeatRunnable---Start");

            writeData(
                    BleUuids.heartbeat_service.toString(),
                    BleUuids.heartbeat_char.toString(),
                    BleUuids.ack_bytes);
            // Re-posts itself, so the heartbeat repeats every 5 seconds until a removeCallbacks
            // call on this runnable.
            handler.postDelayed(this, 5000);
        }
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the Looper of the thread that first
     * builds the manager; every step and retry runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // 依次订阅：0 秘钥，1 箱锁上报，2 开锁，3 清锁
        @Override
        public void handleMessage(Message msg) {
            // Steps queued before a connection exists, or retries still pending, are dropped here.
            if (connectedDevice == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Step 0 subscribes first and writes afterwards, so the lock's reply to
                    // randomKey arrives through onCharacteristicChanged below.
                    bleManager.notify(
                            connectedDevice,
                            BleUuids.lock_service.toString(),
                            BleUuids.lock_write_char.toString(),
                            new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                    Logger.log("秘钥蓝牙服务", "onNotifySuccess");
                                    Logger.log("write", "onNotifySuccess---Start");

                                    writeData(
                                            BleUuids.lock_service.toString(),
                                            BleUuids.lock_write_char.toString(),
                                            randomKey);

                                    // The first heartbeat goes out 5 seconds after the key
                                    // exchange write is queued.
                                    handler.postDelayed(heartBeatRunnable, 5000);

                                    keyNotifyRetries = 0;
                                    handler.sendEmptyMessageDelayed(1, 100);
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    // Retries after 100 ms and then 200 ms. The third consecutive
                                    // failure reports error code 0, which matches the step number.
                                    keyNotifyRetries ++;

                                    if (keyNotifyRetries<3){
                                        // 重试
                                        int delay = 100 * keyNotifyRetries;
                                        handler.sendEmptyMessageDelayed(0, delay);
                                    }else{
                                        if (null!=errorListener){
                                            errorListener.onError(0, exception.getDescription());
                                        }
                                    }

                                    Logger.log("秘钥蓝牙服务", "onNotifyFailure");
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    Logger.log("秘钥蓝牙服务", "onCharacteristicChanged");
                                    // The lock's notification becomes keyB1. deriveKey and
                                    // deriveKeyAlt return 0xFF unless it is exactly 4 bytes long.
                                    initKey(randomKey, data, keyListener);
                                }
                            });
                    break;
                case 1:
                    // Step 1 subscribes on the same service and characteristic strings that the
                    // ACK reply below is written to.
                    bleManager.notify(
                            connectedDevice,
                            BleUuids.lock_notify_char.toString(),
                            BleUuids.lock_ack_char.toString(),
                            new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                    Logger.log("主动上报箱锁", "onNotifySuccess");
                                    handler.sendEmptyMessageDelayed(2, 100);

                                    // 将失败次数归零
                                    lockNotifyRetries = 0;
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    Logger.log("主动上报箱锁", "onNotifyFailure");
                                    lockNotifyRetries ++;

                                    if (lockNotifyRetries<3){
                                        // 重试
                                        int delay = 100 * lockNotifyRetries;
                                        handler.sendEmptyMessageDelayed(1, delay);
                                    }else{
                                        if (null!=errorListener){
                                            errorListener.onError(1, exception.getDescription());
                                        }
                                    }
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    Logger.log("主动上报箱锁", "onCharacteristicChanged");
                                    // Only 13-byte frames are handled, which is the only length
                                    // parseState accepts.
                                    if (data.length != 13) {
                                        return;
                                    }
                                    // xorDecode flips the array in place and returns it, so bytes
                                    // and data are now the same decoded array.
                                    byte[] bytes = LockProtocol.xorDecode(data, lockKey);

                                    // Decoded bytes 3 to 9 become the lock ID used by every later
                                    // open and ACK packet. toHex turns the 7 bytes into 14
                                    // uppercase hex characters.
                                    System.arraycopy(bytes, 3, lockIdBytes, 0, lockIdBytes.length);
                                    String lockId = LockProtocol.toHex(lockIdBytes);
                                    Logger.log("主动上报箱锁LOCK_ID", lockId);

                                    Logger.log("write", "回复ACK---Start");

                                    // The ACK is queued like any other write. It is encoded with
                                    // the same lockKey that decoded the report.
                                    writeData(
                                            BleUuids.lock_notify_char.toString(),
                                            BleUuids.lock_ack_char.toString(),
                                            LockProtocol.buildSetKeyPacket(lockKey, lockIdBytes));

                                    // 回复之后，就可以将状态返回给上游
                                    int state = LockProtocol.parseState(data);
                                    // data was decoded in place above, so the state code here
                                    // comes from decoded byte 10.
                                    if (null != monitorListener) {
                                        MonitorState lockState = MonitorState.getState(state);
                                        monitorListener.onMonitorState(lockState, lockId);
                                    }
                                }
                            });

                    break;
                case 2:
                    // Step 2 succeeding moves on to step 3. Its notifications report the result of
                    // openLock commands.
                    BleManager.getInstance().notify(
                            connectedDevice,
                            BleUuids.open_service.toString(),
                            BleUuids.open_notify_char.toString(),
                            new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                    handler.sendEmptyMessageDelayed(3, 100);
                                    Logger.log("开锁蓝牙服务", "onNotifySuccess");

                                    // 失败次数归零
                                    openNotifyRetries = 0;
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    Logger.log("开锁蓝牙服务", "onNotifyFailure");
                                    openNotifyRetries ++;

                                    if (openNotifyRetries<3){
                                        // 重试
                                        int delay = 100 * openNotifyRetries;
                                        handler.sendEmptyMessageDelayed(2, delay);
                                    }else{
                                        if (null!=errorListener){
                                            errorListener.onError(2, exception.getDescription());
                                        }
                                    }
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    Logger.log("开锁蓝牙服务", "onCharacteristicChanged");

                                    // parseState gives -1 for any frame that is not 13 bytes long.
                                    byte[] handle = LockProtocol.xorDecode(data, lockKey);
                                    int state = LockProtocol.parseState(handle);

                                    if (null != openListener) {
                                        OpenState state1 = OpenState.getState(state);
                                        openListener.onOpenState(state1);
                                    }
                                }
                            });
                    break;
                case 3:
                    // Last step of the chain. Only its success sets initialized.
                    BleManager.getInstance().notify(
                            connectedDevice,
                            BleUuids.clear_service.toString(),
                            BleUuids.clear_char.toString(),
                            new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                    Logger.log("清锁蓝牙服务", "onNotifySuccess");

                                    initialized = true;

                                    clearNotifyRetries = 0;

                                    if (null!=errorListener){
                                        // Successful setup is reported through the error listener
                                        // as code 4. Codes 0 to 3 mean the step with that number
                                        // failed three times.
                                        errorListener.onError(4, "init success");
                                    }
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    Logger.log("清锁蓝牙服务", "onNotifyFailure");
                                    clearNotifyRetries ++;

                                    if (clearNotifyRetries <3){
                                        // 重试
                                        int delay = 100 * clearNotifyRetries ;
                                        handler.sendEmptyMessageDelayed(3, delay);
                                    }else{
                                        if (null!=errorListener){
                                            errorListener.onError(3, exception.getDescription());
                                        }
                                    }
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    Logger.log("清锁蓝牙服务", "onCharacteristicChanged");
                                    // Only 6-byte frames are decoded. The state is decoded byte 3
                                    // read as an unsigned value from 0 to 255.
                                    if (data.length == 6) {

                                        data = LockProtocol.xorDecode(data, lockKey);
                                        int state = LockProtocol.toUnsigned(data[3]);

                                        if (null != clearListener) {
                                            ClearState cs = ClearState.getState(state);
                                            clearListener.onClearState(cs);
                                        }
                                    }
                                }
                            }
                    );
                    break;
            }
        }
    };
}
