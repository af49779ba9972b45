/*
 * Holds the result of a cash-out request: when it was applied for, the card used as a
 * BankCardBean, counts and amounts, the order number and QR, a state code with its description,
 * and the station as a NetStationBean. Fields are public with plain accessors. Serializing a
 * CashResult also serializes bankCard and station, so their types must be Serializable too.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * Description:取现返回的结果
 */
public class CashResult implements Serializable{

    /**
     * Held as a long number. It reads 0 when never set.
     */
    public long applyTime;
    public BankCardBean bankCard;
    public int boxNum;
    public String orderNo;
    public String orderQr;
    public double perPrice;
    public double redeemAmt;
    /**
     * A plain string. None of the listed values is checked or mapped here, and stateDesc carries
     * its description separately.
     */
    public String state;//加盟商审核中 agency_audit | 取现中 cashing | 完成 success | 拒绝 refused
    public String stateDesc;
    public NetStationBean station;

    public long getApplyTime() {
        return applyTime;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderQr() {
        return orderQr;
    }

    public double getPerPrice() {
        return perPrice;
    }

    public double getRedeemAmt() {
        return redeemAmt;
    }

    public String getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public NetStationBean getStation() {
        return station;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderQr(String orderQr) {
        this.orderQr = orderQr;
    }

    public void setPerPrice(double perPrice) {
        this.perPrice = perPrice;
    }

    public void setRedeemAmt(double redeemAmt) {
        this.redeemAmt = redeemAmt;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setStation(NetStationBean station) {
        this.station = station;
    }
}
