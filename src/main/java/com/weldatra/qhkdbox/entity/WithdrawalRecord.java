/*
 * Records one withdrawal transfer: account, bank, amounts, order and trade numbers, times, memo
 * and state. It uses private fields with plain getters and setters and is serializable with a
 * fixed version id.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawalRecord implements Serializable {
    /**
     * A fixed id keeps serialized records readable after compatible changes. Altering it breaks
     * reading older ones.
     */
    private static final long serialVersionUID = 2845546753205910892L;

    private String account;
    /**
     * amt and totalAmt are separate BigDecimal values. Nothing here relates them to each other or
     * checks either one for null.
     */
    private BigDecimal amt;
    private String bankName;
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    /**
     * insertTime and payTime are strings that are never parsed here, so their format is whatever
     * the source provided.
     */
    private String insertTime;
    private String memo;
    private String orderNo;
    private String payTime;
    /**
     * Serializing a record also serializes this state object, so TransferStateEnum must be
     * serializable for writeObject to succeed.
     */
    private TransferStateEnum state;
    private BigDecimal totalAmt;
    private String tradeNo;

    public String getAccount() {
        return account;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public TransferStateEnum getState() {
        return state;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setState(TransferStateEnum state) {
        this.state = state;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }


}
