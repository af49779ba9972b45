/*
 * Lock states from the monitor callback, with codes 0 to 2; getState scans all three and returns
 * LOCK_ABNORMAL for any other code, such as -1 or 3.
 */
package com.weldatra.bluetooth;

/**
 * 锁状态
 */

public enum MonitorState {
    /**
     * 锁已打开
     */
    LOCK_OPENED(0,""),
    /**
     * 锁还未打开
     */
    LOCK_UNOPENED(1,""),
    /**
     * 锁状态异常
     */
    LOCK_ABNORMAL(2,"");

    public int code;
    public String desc;

    MonitorState(int code,String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static MonitorState getState(int value) {
        for (MonitorState state : values()) {
            if (value == state.code) {
                return state;
            }
        }
        return LOCK_ABNORMAL;
    }
}
