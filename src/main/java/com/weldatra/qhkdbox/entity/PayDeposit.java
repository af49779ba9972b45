/*
 * Serializable deposit payment record; unlike PayCharge, it types payType and tradeType as enums.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class PayDeposit implements Serializable {
    public Double chargeMoney;
    public String orderInfo;
    public String orderNo;
    public PayType payType;
    public int recordId;
    public TradeType tradeType;
}
