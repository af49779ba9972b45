/*
 * Describes a shopping order: order number, description, discount and pay amounts, pay type,
 * record id, order info and trade type. The class is serializable, and all fields are public with
 * matching accessors.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShoppingOrderInfo implements Serializable {
	/**
	 * A fixed id keeps serialized orders readable after compatible changes. Altering it breaks
	 * reading older data.
	 */
	private static final long serialVersionUID = -4237888013121664820L;

    public String desc;
    public String orderNo;
    /**
     * The amounts are BigDecimal, so they keep an exact decimal scale. Both stay null until they
     * are set.
     */
    public BigDecimal discountAmt;
    public BigDecimal payAmt;

    public String payType;
    /**
     * A primitive int, so an unset record id reads as 0 rather than null.
     */
    public int recordId;
    public String orderInfo;
    
    /**
     * 0普通充值，1交纳押金
     */
    public String tradeType;
    
    public String getDesc() {
        return desc;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayAmt() {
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

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmt(BigDecimal payAmt) {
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
