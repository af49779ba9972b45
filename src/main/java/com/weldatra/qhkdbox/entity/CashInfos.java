/*
 * Bundles what a cash-out check uses: a BankCard, the box count and unit price, a protocol URL and
 * a list of network stations. Fields are public and also have plain accessors. Nothing here
 * validates them.
 */
package com.weldatra.qhkdbox.entity;

import java.util.List;

/**
 * Description:用来检查是否可以取现，之前有没有绑定過銀行卡
 */
public class CashInfos {

    /**
     * Uses the Parcelable BankCard, while CashResult uses BankCardBean.
     */
    public BankCard bankCard;
    public int boxNum;
    public double perPrice;
    public String protocolUrl;
    public List<NetStation> stations;

    public BankCard getBankCard() {
        return bankCard;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public double getPerPrice() {
        return perPrice;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public List<NetStation> getStations() {
        return stations;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public void setPerPrice(double perPrice) {
        this.perPrice = perPrice;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setStations(List<NetStation> stations) {
        this.stations = stations;
    }
}
