/*
 * Lists the appointment order states, each pairing a display label with a numeric status code kept
 * as a string.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 预约单的状态
 */
public enum AppointmentEnum {
    /**
     * Declaration order does not follow the codes (CLIENT_PAID is "11" but sits before "1"), so
     * ordinal() cannot stand in for desc.
     */
    WAIT_PAY("待付款","0"),//待付款
    TO_BE_REFUND("待退款","-1"),//待退款

    CLIENT_PAID("客户端已支付","11"),//客户端已支付
    WAIT_SEND("待发货","1"),//待发货
    SEND("已发货","2"),//已发货
    SUCCESS("已收货","3"),//已收货
    CANCEL("已取消","8"),//已取消
    TIMEOUT("已超时","9"),//已超时
    FINISHED("完成","10");//完成

    public String type;//状态名称
    public String desc;//状态码


    /**
     * The first argument becomes type, the label, and the second becomes desc, the code string.
     */
    AppointmentEnum(String type,String desc){
        this.type=type;
        this.desc=desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
