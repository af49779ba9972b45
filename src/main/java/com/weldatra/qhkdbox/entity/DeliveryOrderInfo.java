/*
 * Public-field bean for one delivery order: order number, mobiles, verify code, two long times,
 * state, button color and box ids; unset times read 0.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DeliveryOrderInfo implements Serializable {
    public String orderNo;
    public String senderMobile;
    public String verifyCode;
    public String receiverMobile;
    public long packageTime;
    public long deliveryTime;
    public String state;
    public String color;//按钮颜色
    public Integer boxId;
    public String boxNo;
    public Integer orderId;

}
