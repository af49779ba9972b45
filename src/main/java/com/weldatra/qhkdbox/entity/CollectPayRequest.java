/*
 * Bundles what a settlement request needs: box id, name and price, express order and cost, sender
 * and receiver phones, and receiver address and coordinates. It can be built in one call through
 * the full constructor, or built empty and filled through setters.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 交易结算请求
 *
 */
public class CollectPayRequest implements Serializable {

  /**
   * A fixed version id lets Java serialization accept streams written before compatible changes to
   * the fields.
   */
  private static final long serialVersionUID = 5301119003701612294L;
  private String boxId;
  private BigDecimal boxPrice;
  private String boxName;
  private BigDecimal expressCost;
  private String expressOrder;
  private String receiverAddress;
  private double receiverLat;
  private double receiverLon;
  private String receiverMobile; // 收件人手机号
  private String senderMobile; // 寄件人手机号

  /**
   * Leaves every reference field null and receiverLat and receiverLon at 0.0 until setters run.
   */
  public CollectPayRequest() {
  }

  /**
   * Parameters arrive in a different order from the fields and from the assignments below: boxId
   * comes first but is stored last, and boxPrice comes before boxName. Arguments are matched by
   * position, so swapping senderMobile and receiverMobile, both String, compiles silently and
   * stores them reversed.
   */
  public CollectPayRequest(String boxId, String senderMobile, String receiverMobile,
      String receiverAddress, String expressOrder, BigDecimal expressCost, BigDecimal boxPrice,
      String boxName, double receiverLat, double receiverLon) {
    this.senderMobile = senderMobile;
    this.receiverMobile = receiverMobile;
    this.receiverAddress = receiverAddress;
    this.expressOrder = expressOrder;
    this.expressCost = expressCost;
    this.boxPrice = boxPrice;
    this.boxName = boxName;
    this.boxId = boxId;

    this.receiverLat = receiverLat;
    this.receiverLon = receiverLon;
  }

  public String getBoxId() {
    return boxId;
  }

  public String getBoxName() {
    return boxName;
  }

  public BigDecimal getBoxPrice() {
    return boxPrice;
  }

  public BigDecimal getExpressCost() {
    return expressCost;
  }

  public String getExpressOrder() {
    return expressOrder;
  }

  public String getReceiverAddress() {
    return receiverAddress;
  }

  public double getReceiverLat() {
    return receiverLat;
  }

  public double getReceiverLon() {
    return receiverLon;
  }

  public String getReceiverMobile() {
    return receiverMobile;
  }

  public String getSenderMobile() {
    return senderMobile;
  }

  public void setBoxId(String boxId) {
    this.boxId = boxId;
  }

  public void setBoxName(String boxName) {
    this.boxName = boxName;
  }

  public void setBoxPrice(BigDecimal boxPrice) {
    this.boxPrice = boxPrice;
  }

  public void setExpressCost(BigDecimal expressCost) {
    this.expressCost = expressCost;
  }

  public void setExpressOrder(String expressOrder) {
    this.expressOrder = expressOrder;
  }

  public void setReceiverAddress(String receiverAddress) {

    this.receiverAddress = receiverAddress;
  }

  public void setReceiverLat(double receiverLat) {
    this.receiverLat = receiverLat;
  }

  public void setReceiverLon(double receiverLon) {
    this.receiverLon = receiverLon;
  }

  public void setReceiverMobile(String receiverMobile) {
    this.receiverMobile = receiverMobile;
  }

  public void setSenderMobile(String senderMobile) {
    this.senderMobile = senderMobile;
  }

}
