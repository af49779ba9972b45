/*
 * Carries one bank card's details between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor work as a pair: they must handle the same fields in the same order.
 * CREATOR lets the platform rebuild a card, or an array of cards, from a parcel.
 */
package com.weldatra.qhkdbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡信息
 */
public class BankCard implements Parcelable{

    // 基本信息
    public String cardType;//储蓄卡，信用卡
    public int id;//id
    public String cardNum;//卡号
    public String bankName;//银行名称
    public String bankIconUrl;//银行图标
    public boolean withdrawBank;
    public String bankCode;

    /**
     * Builds an empty card whose fields are then filled in directly or through the setters.
     */
    public BankCard(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: bankIconUrl, bankName, id,
     * bankCode, cardNum, cardType, then withdrawBank. Reordering either side shifts every later
     * value into the wrong field.
     */
    protected BankCard(Parcel in) {
        bankIconUrl = in.readString();
        bankName = in.readString();
        id = in.readInt();
        bankCode = in.readString();
        cardNum = in.readString();
        cardType = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        withdrawBank = in.readByte() != 0;
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because a card holds no file descriptors.
        return 0;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankIconUrl);
        dest.writeString(bankName);
        dest.writeInt(id);
        dest.writeString(bankCode);
        dest.writeString(cardNum);
        dest.writeString(cardType);
        dest.writeByte((byte) (withdrawBank ? 1 : 0));
    }
}
