/*
 * A public-field holder for cash-out data: counts, amounts, a description and a card-binding flag.
 */
package com.weldatra.qhkdbox.entity;

/**
 * Description:取现信息
 */
public class CanCashInfo {

    public int boxNum;
    public double redeemableAmt;
    public String desc;
    public boolean needBindCard;
    public double perPrice;
}
