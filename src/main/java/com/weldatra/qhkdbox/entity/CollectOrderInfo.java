/*
 * Carries one collection order: box and order ids, prices and fees as BigDecimal, sender and
 * receiver details, a state, a status and a list of payment options held in the nested PayTypeItem
 * type. Most fields are public, but receiverPlace, sendMemberId and senderPlace are private and
 * reachable only through their getters and setters.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CollectOrderInfo implements Serializable {
  /**
   * One payment option: an amount, an icon, a display name, a payType code and a unit string. Its
   * amount is BigDecimal, so comparisons should use compareTo, since equals also compares scale;
   * for example, 1.0 and 1.00 differ under equals.
   */
  public static class PayTypeItem implements Serializable {
    public BigDecimal amt;

    public String icon;

    public String name;

    public String payType;

    public String unit;

    public BigDecimal getAmt() {
      return amt;
    }

    public String getIcon() {
      return icon;
    }

    public String getName() {
      return name;
    }

    public String getPayType() {
      return payType;
    }

    public String getUnit() {
      return unit;
    }

    public void setAmt(BigDecimal amt) {
      this.amt = amt;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPayType(String payType) {
      this.payType = payType;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }
  }

  /**
   * boxId and orderId are Integer and stay null until set, unlike packageTime, which is a
   * primitive long and reads as 0 when absent.
   */
  public Integer boxId;

  public String boxNo;

  /**
   * coins, deliveryFee and price are BigDecimal and may each be null; check before adding them,
   * since BigDecimal.add throws on a null argument.
   */
  public BigDecimal coins;

  public BigDecimal deliveryFee;

  public String expressNo;

  public Integer orderId;

  public String orderNo;

  public long packageTime;

  public BigDecimal price;

  public String reason;

  public String receiverMobile;

  private String receiverPlace;

  private String sendMemberId;

  public String senderMobile;

  private String senderPlace;

  /**
   * state and status are two separate strings; no method here relates or checks their values.
   */
  public String state;

  public String status;

  public List<PayTypeItem> types;

  public Integer getBoxId() {
    return boxId;
  }

  public String getBoxNo() {
    return boxNo;
  }

  public BigDecimal getCoins() {
    return coins;
  }

  public BigDecimal getDeliveryFee() {
    return deliveryFee;
  }

  public String getExpressNo() {
    return expressNo;
  }

  public Integer getOrderId() {
    return orderId;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public long getPackageTime() {
    return packageTime;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public String getReason() {
    return reason;
  }

  public String getReceiverMobile() {

    return receiverMobile;
  }

  public String getReceiverPlace() {

    return receiverPlace;
  }

  public String getSendMemberId() {

    return sendMemberId;
  }

  public String getSenderMobile() {

    return senderMobile;
  }

  public String getSenderPlace() {

    return senderPlace;
  }

  public String getState() {
    return state;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Returns the stored list itself, not a copy, so a caller that changes it changes this order; it
   * is null until setTypes is called.
   */
  public List<PayTypeItem> getTypes() {
    return types;
  }

  public void setBoxId(Integer boxId) {
    this.boxId = boxId;
  }

  public void setBoxNo(String boxNo) {
    this.boxNo = boxNo;
  }

  public void setCoins(BigDecimal coins) {
    this.coins = coins;
  }

  public void setDeliveryFee(BigDecimal deliveryFee) {
    this.deliveryFee = deliveryFee;
  }

  public void setExpressNo(String expressNo) {
    this.expressNo = expressNo;
  }

  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setPackageTime(long packageTime) {
    this.packageTime = packageTime;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setReceiverMobile(String receiverMobile) {

    this.receiverMobile = receiverMobile;
  }

  public void setReceiverPlace(String receiverPlace) {

    this.receiverPlace = receiverPlace;
  }

  public void setSendMemberId(String sendMemberId) {

    this.sendMemberId = sendMemberId;
  }

  public void setSenderMobile(String senderMobile) {

    this.senderMobile = senderMobile;
  }

  public void setSenderPlace(String senderPlace) {

    this.senderPlace = senderPlace;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTypes(List<PayTypeItem> types) {
    this.types = types;
  }
}
