/*
 * Result of placing a payment order: ids, order number, amount, pay and trade types, a result text
 * and a WXPayInfo payload in orderInfoResponse. All fields are private behind plain getters and
 * setters.
 */
package com.weldatra.qhkdbox.entity;

import com.weldatra.qhkdbox.weixin.WXPayInfo;

import java.io.Serializable;

public class DPayOrderResult implements Serializable {

  /**
   * id and recordId are primitive int, so they read 0 when absent rather than null.
   */
  private int id;

  private WXPayInfo orderInfoResponse;

  private String orderNo;

  /**
   * Double, so it may be null; unboxing getPayAmt into a double throws NullPointerException in
   * that case.
   */
  private Double payAmt;

  private String payType;

  private int recordId;

  private String resultInfo;

  private String tradeType;

  public int getId() {
    return id;
  }

  public WXPayInfo getOrderInfoResponse() {
    return orderInfoResponse;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public Double getPayAmt() {
    return payAmt;
  }

  public String getPayType() {
    return payType;
  }

  public int getRecordId() {
    return recordId;
  }

  public String getResultInfo() {
    return resultInfo;
  }

  public String getTradeType() {
    return tradeType;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setOrderInfoResponse(WXPayInfo orderInfoResponse) {
    this.orderInfoResponse = orderInfoResponse;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setPayAmt(Double payAmt) {
    this.payAmt = payAmt;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  public void setRecordId(int recordId) {
    this.recordId = recordId;
  }

  public void setResultInfo(String resultInfo) {
    this.resultInfo = resultInfo;
  }

  public void setTradeType(String tradeType) {
    this.tradeType = tradeType;
  }
}
