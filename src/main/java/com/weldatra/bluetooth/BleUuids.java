/*
 * Central list of the GATT service and characteristic UUIDs, plus the one-byte heartbeat payload,
 * that BluetoothLockManager uses to subscribe, read and write. The standard 16-bit entries are
 * expanded to full UUIDs through LockProtocol.buildUuid. The vendor entries are fixed 128-bit
 * strings. Nothing here holds state; every field is a constant read by the manager's handshake,
 * heartbeat and open-lock code.
 */
package com.weldatra.bluetooth;

import java.util.UUID;

public class BleUuids {
    // ===== 模式 ACK 常量 =====
    public static final byte[] ack_bytes = new byte[]{(byte) 0xAA};

    // ===== Generic Access 服务（0x1800） =====
    public static final UUID generic_access_service = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");

    // ===== Device Information 服务（0x180A） =====
    public static final UUID device_info_service = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    // ===== 厂商服务 A: lockServiceUUID =====
    // 服务本身
    public static final UUID lock_service = UUID.fromString("c7dd20a0-2cb0-4a4a-8e29-f14f427c1d97");
    // 写（Write）
    public static final UUID lock_write_char = UUID.fromString("ce7b2a53-1dc4-4a7a-ba60-0f7489b5c859");
    // 通知（Notify）
    public static final UUID lock_notify_char = UUID.fromString("30918eea-d5f7-4ff7-a9fd-fb0debd21993");
    // ACK（来自 notify） + ACK（写入）
    public static final UUID lock_ack_char = UUID.fromString("cbabe86a-ae10-41ce-852f-4ef1993d8dd8");

    // ===== 厂商服务 B: 开锁 =====
    // 服务本身
    public static final UUID open_service = UUID.fromString("fd7550bd-f43d-43c3-866b-1f39507a7fd3");
    // 通知（Notify）
    public static final UUID open_notify_char = UUID.fromString("39a36eb2-ca06-4163-b49a-76e64ec79a93");

    // ===== 厂商服务 heartbeat =====
    // 服务本身
    public static final UUID heartbeat_service = UUID.fromString("99f788a8-f20a-4efe-84f9-06d28484e41a");
    // 心跳character
    public static final UUID heartbeat_char = UUID.fromString("7d4f14e6-329f-4cc2-be6a-9195d55aa978");

    // 电池服务（BLE 标准）
    public static final UUID battery_service = LockProtocol.buildUuid(0x180f);
    // 电池电量特征（标准）
    public static final UUID battery_level_char = LockProtocol.buildUuid(0x2A19);

    // 设备信息服务（BLE 标准）
    public static final UUID software_version_service = LockProtocol.buildUuid(0x180A);
    // 软件版本特征（BLE 标准）
    public static final UUID software_version_char = LockProtocol.buildUuid(0x2A28);


    /**
     * Holds the same UUID string as clear_service below.
     */
    public static final UUID vendor_service = UUID.fromString("edb9eab8-31db-4894-bd95-5f28d7df4090");
    // 厂商定义的 Q
    public static final UUID vendor_char_q = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d301");
    // 厂商定义的 R
    public static final UUID vendor_char_r = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d302");
    // 厂商定义的 S
    public static final UUID vendor_char_s = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d303");
    // 厂商定义的 T
    public static final UUID vendor_char_t = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d304");
    // 厂商定义的 U
    public static final UUID vendor_char_u = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d305");
    // 厂商定义的 V
    public static final UUID vendor_char_v = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d306");
    // 厂商定义的 W
    public static final UUID vendor_char_w = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d307");
    // 厂商定义的 X
    public static final UUID vendor_char_x = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d308");


    // 清锁服务
    public static final UUID clear_service = UUID.fromString("edb9eab8-31db-4894-bd95-5f28d7df4090");
    /**
     * Subscribed to in the last handshake step; its 6-byte notifications carry the clear state.
     */
    public static final UUID clear_char = UUID.fromString("54687712-6f3b-4fc6-9af0-65b38227d300");
}
