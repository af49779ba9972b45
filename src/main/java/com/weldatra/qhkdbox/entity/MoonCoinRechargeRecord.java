/*
 * Serializable record of one coin recharge: ids, string dates and times, account and pay states as
 * strings, amounts and percent as ints, prices as doubles and an overall state from RechargeEnum.
 * All fields are private, with plain getters and setters that store values unchanged. Nothing here
 * derives totalAmount or totalPrice from the other fields, so they hold whatever the caller or
 * parser set.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class MoonCoinRechargeRecord implements Serializable {

    /**
     * Explicit serial version so serialized records stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 2845546753205910892L;

    /**
     * accDate, insertTime and updateTime are kept as unparsed strings; no date conversion happens
     * in this class.
     */
    private String accDate;
    private String accState;
    /**
     * amount, percent and totalAmount are primitive ints, reading 0 when unset.
     */
    private int amount;
    private String id;
    private String insertTime;
    private String mealId;
    private String memberId;
    private String memo;
    private String payState;
    private int percent;
    /**
     * price and totalPrice are primitive doubles, reading 0.0 when unset.
     */
    private double price;
    /**
     * Java serialization stores state by RechargeEnum constant name, so renaming a constant breaks
     * reading older serialized records.
     */
    private RechargeEnum state;
    private int totalAmount;
    private double totalPrice;
    private String updateTime;

    public String getAccDate() {
        return accDate;
    }

    public String getAccState() {
        return accState;
    }

    public int getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemo() {
        return memo;
    }

    public String getPayState() {
        return payState;
    }

    public int getPercent() {
        return percent;
    }

    public double getPrice() {
        return price;
    }

    public RechargeEnum getState() {
        return state;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccDate(String accDate) {
        this.accDate = accDate;
    }

    public void setAccState(String accState) {
        this.accState = accState;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setState(RechargeEnum state) {
        this.state = state;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
