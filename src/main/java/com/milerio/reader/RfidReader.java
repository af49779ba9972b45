/*
 * Drives an RFID reader service entirely through broadcasts: commands go out as action intents
 * from the registered context, and replies come back to one BroadcastReceiver that forwards them
 * to a Listener. A single shared instance is rebound to each caller by getInstance, which swaps
 * the receiver registration, clears inventory state and asks the service to start; release undoes
 * this. During an inventory each read is merged into tagList with summed counts, new tags are
 * reported once, and every read is also reported through onInventory. As tagList grows, a delay
 * limits how often reads are recorded.
 */
package com.milerio.reader;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RfidReader {

    private Listener listener;
    /**
     * Checked when reads and end-of-round replies arrive; while false, reads are dropped and no
     * new round is requested.
     */
    private boolean inventorying = false;
    private boolean beepEnabled = true;
    private Context context = null;
    /**
     * False while a throttle delay runs; a Runnable posted on handler sets it back to true.
     */
    private boolean throttleOpen = true;
    /**
     * Built on the thread that first creates the instance, so the throttle and connect Runnables
     * run on that thread's Looper.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds between recorded reads, set by updateThrottle from tagList's size; zero means
     * every read is recorded.
     */
    private int throttleDelay = 0;

    /**
     * One map per distinct tag, holding hex strings for the byte fields and string forms of count,
     * rssi and freq; cleared by register and release.
     */
    public List<HashMap<String, String>> tagList = new ArrayList<>();

    private static RfidReader instance;
    /**
     * Every call rebinds the one instance to the given context and listener, replacing the
     * previous listener and clearing tagList.
     */
    public static synchronized RfidReader getInstance(Context context, Listener listener) {
        if (instance == null) {
            instance = new RfidReader();
        }
        instance.register(context, listener);
        return instance;
    }

    /**
     * Kept across getInstance calls so a new caller hears of an existing connection; connect sets
     * it before the reply, and the connect reply overwrites it.
     */
    private boolean connected = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            // Replies arriving after release, when listener is null, are ignored.
            if (listener == null || action == null) {
                return;
            }

            switch (action) {
            case "com.supoin.rfid.reply.servicestart":
                // 服务开启连接模块
                if (!connected) {
                    // Connect is sent only while not marked connected, so a repeated service start
                    // does not send it again.
                    connect();
                }
                listener.onServiceStart();
                break;

            case "com.supoin.rfid.reply.setparameters":
                if (bundle == null) {
                    return;
                }
                listener.onSetParameter(bundle.getInt("paraKey"),
                        bundle.getBoolean("isSuccess"));
                break;

            case "com.supoin.rfid.reply.getparameters":
                if (bundle == null) {
                    return;
                }
                listener.onGetParameter(bundle.getInt("paraKey"),
                        bundle.getInt("paraValue"));
                break;

            case "com.supoin.rfid.reply.setbeep":
                listener.onSetBeep();
                break;

            case "com.supoin.rfid.reply.refreshmodule":
                listener.onRefreshModule();
                break;

            case "com.supoin.rfid.reply.inventorytag":
                // Reads after stopInventory are dropped, and onInventory is not called for them.
                if (bundle == null || !inventorying) {
                    return;
                }

                byte[] epcTid = bundle.getByteArray("epcTid");
                byte[] pc = bundle.getByteArray("pc");
                byte count = bundle.getByte("count");
                float rssi = bundle.getFloat("rssi");
                float freq = bundle.getFloat("freq");
                byte[] epc = bundle.getByteArray("epc");
                byte[] tid = bundle.getByteArray("tid");

                // Example: with 2500 tags stored the delay becomes 20 ms, so after one recorded
                // read, reads in the next 20 ms skip addTag but still reach onInventory.
                updateThrottle();

                if (throttleDelay == 0 || throttleOpen) {
                    HashMap<String, String> map = new HashMap<>();
                    if (epcTid != null) map.put("epcTid", ByteUtils.toHexString(epcTid));
                    if (epc != null) map.put("epc", ByteUtils.toHexString(epc));
                    if (tid != null) map.put("tid", ByteUtils.toHexString(tid));
                    if (pc != null) map.put("pc", ByteUtils.toHexString(pc));
                    map.put("count", String.valueOf(count));
                    map.put("rssi", String.valueOf(rssi));
                    map.put("freq", String.valueOf(freq));

                    addTag(map, epcTid, epc, tid, pc, count, rssi, freq);

                    // 设置节流
                    if (throttleDelay > 0) {
                        // Closing the gate before posting the reopen means at most one read is
                        // recorded per delay window.
                        throttleOpen = false;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                throttleOpen = true;
                            }
                        }, throttleDelay);
                    }

                }

                listener.onInventory(epcTid, epc, tid, pc, count, rssi, freq);
                break;

            case "com.supoin.rfid.reply.inventorytagend":
                // 如果还没停止盘点，继续发送盘点指令
                if(inventorying) {
                    // Each round ends with this reply; sending the command again keeps scanning
                    // until stopInventory clears the flag.
                    sendAction("com.supoin.rfid.action.inventorytag");
                }
                break;

            case "com.supoin.rfid.reply.locktag":
                if (bundle == null) {
                    return;
                }
                listener.onLockTag(bundle.getInt("lockType"));
                break;

            case "com.supoin.rfid.reply.readtag":
                if (bundle == null) {
                    return;
                }
                listener.onReadTag(bundle.getByteArray("tagData"));
                break;

            case "com.supoin.rfid.reply.writetag":
                if (bundle == null) {
                    return;
                }
                listener.onWriteTag(bundle.getBoolean("isSuccess", false));
                break;

            case "com.supoin.rfid.reply.disconnect":
                if (bundle == null) {
                    return;
                }
                listener.onDisconnect(bundle.getBoolean("isSuccess", false));
                break;

            case "com.supoin.rfid.reply.error":
                listener.onError();
                break;

            case "com.supoin.rfid.reply.connect":
                if (bundle == null) {
                    return;
                }
                // Replaces the value connect set before the reply arrived.
                connected = bundle.getBoolean("isSuccess", false);
                listener.onConnect(bundle.getBoolean("isSuccess", false));
                break;
            }


        }
    };

    private void sendAction(String action) {
        // Commands are silently dropped before registration and after release.
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    private void sendActionWithExtras(String action, Bundle extras) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    private void addTag(HashMap<String, String> map, byte[] epcTid, byte[] epc, byte[] tid, byte[] pc, byte count, float rssi, float freq) {

        if (tagList == null || map == null) return;

        boolean isNewTag = true;
        // Example: a tag read with count 3 and then with count 2 leaves one entry with count 5,
        // and onNewTag fires only for the first read.
        String key = tagKey(map);

        // Linear scan, so each recorded read costs time in proportion to tagList's size.
        for (HashMap<String, String> item : tagList) {

            if (key.equals(tagKey(item))) {
                isNewTag = false;
                item.put("count", String.valueOf(Integer.valueOf(item.get("count")) + Integer.valueOf(map.get("count"))));
                break;
            }
        }

        if (isNewTag) {
            tagList.add(map);
            listener.onNewTag(epcTid, epc, tid, pc, count, rssi, freq);
        }
    }

    // A read without the combined EPC/TID is told apart by its EPC and TID.
    private static String tagKey(HashMap<String, String> tag) {
        // Without epcTid, a missing epc or tid becomes the text null inside the key.
        String epcTid = tag.get("epcTid");
        return epcTid != null ? epcTid : tag.get("epc") + "/" + tag.get("tid");
    }

    private void setBeep(boolean on_off) {
        Bundle extras = new Bundle();
        extras.putBoolean("on_off", on_off);
        sendActionWithExtras("com.supoin.rfid.action.setbeep", extras);
    }

    private void register(Context context, Listener listener) {

        // The previous context's receiver is removed first so only one registration stays live.
        if (this.context != null) {
            try {
                this.context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // An activity destroyed without release() has already lost its receivers.
            }
        }
        this.context = context;
        this.listener = listener;

        // A new caller starts with no inventory running and an empty list.
        inventorying = false;
        tagList.clear();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.supoin.rfid.reply.servicestart");
        intentFilter.addAction("com.supoin.rfid.reply.error");
        intentFilter.addAction("com.supoin.rfid.reply.connect");
        intentFilter.addAction("com.supoin.rfid.reply.disconnect");
        intentFilter.addAction("com.supoin.rfid.reply.readtag");
        intentFilter.addAction("com.supoin.rfid.reply.writetag");
        intentFilter.addAction("com.supoin.rfid.reply.locktag");
        intentFilter.addAction("com.supoin.rfid.reply.inventorytag");
        intentFilter.addAction("com.supoin.rfid.reply.inventorytagend");
        intentFilter.addAction("com.supoin.rfid.reply.refreshmodule");
        intentFilter.addAction("com.supoin.rfid.reply.setbeep");
        intentFilter.addAction("com.supoin.rfid.reply.setparameters");
        intentFilter.addAction("com.supoin.rfid.reply.getparameters");
        this.context.registerReceiver(receiver, intentFilter);

        // 启动服务
        Intent startRfidService = new Intent("com.supoin.rfid.action.startservice");
        this.context.sendBroadcast(startRfidService);

        // 直接发送给服务的启动接收器
        startRfidService.setComponent(new ComponentName("com.supoin.rfidservice","com.supoin.rfidservice.receiver.StartServiceReceiver"));
        // The same start intent is sent a second time, now addressed explicitly to a named
        // receiver component.
        this.context.sendBroadcast(startRfidService);

        // 如果之前已经连接，反馈连接成功
        if (connected) {
            // connected survived an earlier registration, so the new listener gets onConnect(true)
            // after 100 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RfidReader.this.listener.onConnect(true);
                }
            }, 100);
        }
    }
    
    private void updateThrottle() {
        int size = tagList.size();

        // Bands by stored tag count: up to 2000 no delay, then 20, 45 and 65 ms as the list grows.
        if  (size > 2000 && size < 6000) {
            throttleDelay = 20;
        } else if (size > 6000 && size < 10000) {
            throttleDelay = 45;
        } else if (size > 10000) {
            throttleDelay = 65;
        } else if (size <= 2000) {
            throttleDelay = 0;
        }
    }

    private void connect() {
        sendAction("com.supoin.rfid.action.connect");
        // Marked before any reply; the connect reply later stores the real result.
        connected = true;
    }

    private void disconnect() {
        sendAction("com.supoin.rfid.action.disconnect");
        connected = false;
    }

    public void release() {
        // Clearing the listener first makes the receiver ignore replies already on their way.
        listener = null;
        inventorying = false;
        connected = false;
        tagList.clear();

        if (context != null) {
            // These commands still go out because context is cleared only afterwards.
            stopInventory();
            disconnect();
            // Throws IllegalArgumentException if the receiver is no longer registered, a case
            // register catches instead.
            context.unregisterReceiver(receiver);
        }

        context = null;
    }

    public void setParameter(int paraKey, int paraValue) {
        Bundle extras = new Bundle();
        extras.putInt("paraKey", paraKey);
        extras.putInt("paraValue", paraValue);

        sendActionWithExtras("com.supoin.rfid.action.setparameters", extras);
    }

    public void startInventory() {
        // Set before the command is sent so the first reads are accepted.
        inventorying = true;

        // 按设置开关蜂鸣器
        setBeep(beepEnabled);

        sendAction("com.supoin.rfid.action.inventorytag");
    }

    public void stopInventory() {
        // Cleared first so later reads and round-end replies are ignored and no new round starts.
        inventorying = false;

        // 关闭蜂鸣器
        setBeep(false);
        sendAction("com.supoin.rfid.action.inventorytagstop");
    }

    /**
     * Every callback is empty, so callers override only what they need; receivers registered
     * without a Handler, as here, are called on the main thread.
     */
    public static class Listener {
        public void onServiceStart() {}

        public void onConnect(boolean success) {}

        public void onSetParameter(int key, boolean success) {}

        public void onGetParameter(int key, int value) {}

        // 当扫描到新的标签时返回
        public void onNewTag(byte[] epcTid, byte[] epc, byte[] tid, byte[] pc, byte count, float rssi, float freq) {
        }

        // 扫描标签  不去重
        public void onInventory(byte[] epcTid, byte[] epc, byte[] tid, byte[] pc, byte count, float rssi, float freq) {}

        public void onSetBeep() {}

        public void onReadTag(byte[] data) {}

        public void onRefreshModule() {}

        public void onLockTag(int type) {}

        public void onWriteTag(boolean success) {}

        public void onDisconnect(boolean success) {}

        public void onError() {}
    }

}
