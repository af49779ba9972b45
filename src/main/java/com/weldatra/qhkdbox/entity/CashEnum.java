/*
 * Each status pairs a display name, returned by getType, with a status code from "0" to "2"; the
 * code has no getter and is read from the public desc field.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 兑现（取现）记录的状态
 */
public enum CashEnum {
    UN_COLLECT("待取现", "0"),//待取现
    COLLECT("取现完成", "1"),//取现完成
    TIMEOUT("已过期", "2");//取件已过期

    /**
     * As in AppointmentEnum, type holds the display name and desc holds the status code.
     */
    public String type;//状态名称
    public String desc;//状态码

    CashEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }
}
