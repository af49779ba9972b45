/*
 * A lock device that passes between screens as a Parcelable. writeToParcel writes six fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开锁器（蓝牙锁设备）。
 * Parcelable so it can go into an Intent as "device"; it must not also be Serializable, since
 * Intent.putExtra would then be ambiguous for it.
 */
public class Device implements Parcelable {

    private int id;//设备 id
    private String name;//设备名称
    private String mac;//蓝牙 MAC 地址
    private String pin;//配对 pin
    /**
     * connected and addStatus are parcelled too, so a Device sent to another screen keeps these
     * client marks.
     */
    private boolean connected;//是否已连接（客户端标记）
    /**
     * 添加设备界面的状态：1 已添加，2 添加中，3 可添加（客户端标记）
     */
    private int addStatus;

    public Device() {
    }

    /**
     * Reads must mirror writeToParcel exactly.
     */
    protected Device(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.mac = in.readString();
        this.pin = in.readString();
        // writeToParcel stores this as a byte of 1 or 0, and any nonzero byte reads back as true.
        this.connected = in.readByte() != 0;
        this.addStatus = in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild a Device from
     * a parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a write here without the same change in the constructor shifts
        // every later read.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mac);
        dest.writeString(this.pin);
        dest.writeByte(this.connected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.addStatus);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPin() {
        return pin;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }
}
