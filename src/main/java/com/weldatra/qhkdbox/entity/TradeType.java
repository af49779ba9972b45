/*
 * Pairs an int code with a label for two trade kinds: CHARGE is 1 and DEPOSIT is 2.
 */
package com.weldatra.qhkdbox.entity;

public enum TradeType {


    CHARGE(1, "普通充值"),DEPOSIT(2,"交纳押金");
    public int type;
    public String desc;

    TradeType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
