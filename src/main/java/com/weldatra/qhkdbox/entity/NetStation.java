/*
 * Parcelable station record with id, name, contact, mobile, address, longitude, latitude and a
 * distance value, so it can pass between Android components inside a Parcel.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 寄件注册 网点信息
 */

public class NetStation implements Parcelable {

    public int id;
    public String name;
    public String contact;
    public String mobile;
    public String address;
    public double lon;
    public double lat;

    public double distance;

    public NetStation() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: one int, four strings, then
     * three doubles. Adding a field means changing both methods in step, or values shift into the
     * wrong fields.
     */
    protected NetStation(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.contact = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.distance = in.readDouble();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<NetStation> CREATOR = new Creator<NetStation>() {
        @Override
        public NetStation createFromParcel(Parcel in) {
            return new NetStation(in);
        }

        @Override
        public NetStation[] newArray(int size) {
            return new NetStation[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.contact);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.distance);
    }
}
