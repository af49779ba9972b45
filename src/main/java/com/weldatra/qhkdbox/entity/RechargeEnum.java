/*
 * Recharge and order states, each constant carrying two strings through public, mutable fields.
 */
package com.weldatra.qhkdbox.entity;

public enum RechargeEnum {

    WAIT_PAY("待付款", "0"),
    TO_BE_REFUND("待退款", "-1"),
    CLIENT_PAID("客户端已支付", "11"),
    WAIT_SEND("待发货", "1"),
    SEND("已发货", "2"),
    SUCCESS("已收货", "3"),
    CANCEL("已取消", "8"),
    TIMEOUT("已超时", "9"),
    FINISHED("完成", "10");

    public String type;
    public String desc;

    /**
     * Arguments bind in order, so type receives the Chinese text and desc the numeric code:
     * WAIT_PAY has type "待付款" and desc "0".
     */
    RechargeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters change the shared enum constant, so every user of it sees the new value.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
