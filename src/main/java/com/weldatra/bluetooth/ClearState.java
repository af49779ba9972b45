/*
 * Maps a clear-list reply code to one of two outcomes: getState matches 0xaa or 0x55 by linear
 * scan and treats any other value as CLEAR_FAIL.
 */
package com.weldatra.bluetooth;

/**
 * 清空锁列表的状态
 */

public enum ClearState {
    /**
     * 清理成功
     */
    CLEAR_SUCCESS(0xaa,""),
    /**
     * 清空失败
     */
    CLEAR_FAIL(0x55,"");

    int code;
    String desc;

    ClearState(int code,String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static ClearState getState(int value) {
        for (ClearState state:values()) {
            if (value == state.code) {
                return state;
            }
        }
        return CLEAR_FAIL;
    }
}
