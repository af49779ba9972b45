/*
 * Results of an unlock request, with codes -1 to 3. getState scans all constants and returns
 * OPEN_FAIL for an unmatched code, so a value such as 4 reads as a failed unlock, not as
 * DATA_PARSE_FAIL.
 */
package com.weldatra.bluetooth;

/**
 * 开锁状态
 */

public enum OpenState {
    /**
     * 数据无法解析
     */
    DATA_PARSE_FAIL(-0x01,""),

    /**
     * 开锁成功
     */
    OPEN_SUCCESS(0x00,""),
    /**
     * 开锁失败
     */
    OPEN_FAIL(0x01,""),
    /**
     * 锁无响应
     */
    LOCK_UNRESPONSIVE(0x02,""),
    /**
     * 锁状态异常
     */
    LOCK_ABNORMAL(0x03,"");

    public int code;
    public String desc;

    OpenState(int code,String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static OpenState getState(int value) {
        for (OpenState state : values()) {
            if (value == state.code) {
                return state;
            }
        }
        return OPEN_FAIL;
    }
}
