/*
 * Public-field bean saying whether a delivery box may be opened, with order, box and pickup
 * details and the DeliveryOrderInfo items; canOpen and used default to false.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class DeliveryOpenLock implements Serializable {
    public Integer orderId;
    public boolean canOpen;
    public String desc;
    public String boxNo;
    public Integer boxId;
    public String orderNo;
    public String verifyCode;
    public String mobile;//取件手机号
    public String voiceType;
    public boolean used;//是否已取件

    public List<DeliveryOrderInfo> items;


}
