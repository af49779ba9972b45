/*
 * Pairs a device id with a flag for whether that device is connected.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * Description:绑定蓝牙锁
 */
public class BindDevice implements Serializable{

    public String deviceId; //设备唯一id
    public boolean isConnection;
}
