/*
 * Wraps one list of device names, read through getDevices and never set in this class.
 */
package com.weldatra.qhkdbox.entity;

import java.util.List;

/**
 * 可以绑定的开锁器（服务器从扫描到的设备名中挑出可绑定的）
 */
public class CanToBindDevice {

    private List<String> devices;//可绑定的设备名称

    public List<String> getDevices() {
        return devices;
    }
}
