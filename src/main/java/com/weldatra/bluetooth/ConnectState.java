/*
 * Three connection states with codes 0 to 2, which are also the values of BleConnectView's state
 * attribute; getState maps an unknown code such as 5 to NOT_CONNECT.
 */
package com.weldatra.bluetooth;

/**
 * 蓝牙连接状态
 */

public enum ConnectState {
    /**
     * 已经连接
     */
    CONNECT(0,""),
    /**
     * 重新连接中
     */
    RECONNECT(1,""),
    /**
     * 未连接
     */
    NOT_CONNECT(2,"");

    public int code;
    public String desc;

    ConnectState(int code,String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static ConnectState getState(int value) {
        for (ConnectState state : values()) {
            if (value == state.code) {
                return state;
            }
        }
        return NOT_CONNECT;
    }
}
