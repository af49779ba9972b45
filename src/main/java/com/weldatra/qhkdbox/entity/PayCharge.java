/*
 * Serializable payment charge with order number and info, an amount, pay and trade types as
 * strings, and a record id.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class PayCharge implements Serializable {

    public String desc;
    public String orderInfo;
    public String orderNo;
    public Double payAmt;
    public String payType;
    public int recordId;
    public String tradeType;
}
