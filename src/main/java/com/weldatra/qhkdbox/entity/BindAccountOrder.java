/*
 * Holds a payment order for binding an account: a description of the trade, the signed order
 * string for the third-party payment channel, the order number and amount, the channel, the record
 * id and the trade type. It is a Serializable bean with private fields and plain accessors. Its
 * fixed serialVersionUID keeps stored forms readable while it stays unchanged.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * Description:绑定订单
 */
public class BindAccountOrder implements Serializable{

    private static final long serialVersionUID = -6827254555000918216L;

    private String desc;//描述，如银行卡转账
    private String orderInfo;//第三方支付宝返回的真正signedOrderInfo
    private String orderNo;//交易订单号
    /**
     * An unset payAmt reads as 0.0, and an unset recordId reads as 0.
     */
    private double payAmt;//支付金额
    private String payType;//支付渠道，alipay，wxpay
    private int recordId;//交易记录ID
    private String tradeType;//交易类型，CHARGE，INCOME-转账

    public String getDesc() {
        return desc;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPayAmt() {
        return payAmt;
    }

    public String getPayType() {
        return payType;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
