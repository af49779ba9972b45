/*
 * Serializable holder that pairs a service UUID string and a characteristic UUID string with the
 * bytes to write there. The fixed serialVersionUID keeps saved instances readable while the fields
 * stay compatible. The array is stored as given, so a caller's later changes to it show through
 * getBytes.
 */
package com.weldatra.bluetooth;

import java.io.Serializable;

/**
 * 自定义写指令对象
 */

public class CustomWriteObj implements Serializable {

    private static final long serialVersionUID = -2251171386827438945L;

    private String serviceUUID;
    private String charUUID;
    private byte[] bytes;

    public CustomWriteObj(String serviceUUID, String charUUID, byte[] bytes) {
        this.serviceUUID = serviceUUID;
        this.charUUID = charUUID;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getCharUUID() {
        return charUUID;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setCharUUID(String charUUID) {
        this.charUUID = charUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }
}
