/*
 * Holds the same card fields as BankCard as a Serializable bean with no Parcel support, so it
 * travels through Java serialization instead of an Android Parcel. Fields are public and are also
 * exposed through plain accessors that do no checks.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCardBean implements Serializable{
    public String bankName;//银行名称
    public String bankIconUrl;//银行图标地址
    public String bankCode;
    public String cardNum;//银行卡号
    public String cardType;//银行卡类型，0储蓄卡，1信用卡
    /**
     * Reads false until set.
     */
    public boolean withdrawBank;
    /**
     * An unset id reads as 0.
     */
    public int id;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public int getId() {
        return id;
    }

    public boolean isWithdrawBank() {
        return withdrawBank;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWithdrawBank(boolean withdrawBank) {
        this.withdrawBank = withdrawBank;
    }
}
