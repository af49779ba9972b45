/*
 * Holds a bound lock's name, numeric id, pin string and MAC address.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * Description:绑定蓝牙锁的信息
 */
public class BindLock implements Serializable{
    public String name;//名称
    public int id;//id
    public String pin;
    public String mac;//设备mac



}
