/*
 * Serializable record of one collection: amount, date as a long, order number, receiver and sender
 * phones and a RecordType status, all private behind getters and setters.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 代收记录
 */
public class CollectRecord implements Serializable {

  /**
   * A fixed version id keeps serialized records readable after compatible field changes.
   */
  private static final long serialVersionUID = -1744639203381458133L;

  // 实际代收的钱数
  private double collectCost;

  private long collectDate;

  private String orderNo;

  private String receiverMobile;

  private String senderMobile;

  private RecordType status;

  public double getCollectCost() {

    return collectCost;
  }

  public long getCollectDate() {

    return collectDate;
  }

  public String getOrderNo() {

    return orderNo;
  }

  public String getReceiverMobile() {

    // Returns the stored value, which may be null, unlike getSenderMobile.
    return receiverMobile;
  }

  // 没有寄件人手机号时返回空字符串
  public String getSenderMobile() {

    return senderMobile == null ? "" : senderMobile;
  }

  /**
   * Null until setStatus is called.
   */
  public RecordType getStatus() {

    return status;
  }

  public void setCollectCost(double collectCost) {

    this.collectCost = collectCost;
  }

  public void setCollectDate(long collectDate) {

    this.collectDate = collectDate;
  }

  public void setOrderNo(String orderNo) {

    this.orderNo = orderNo;
  }

  public void setReceiverMobile(String receiverMobile) {

    this.receiverMobile = receiverMobile;
  }

  public void setSenderMobile(String senderMobile) {

    this.senderMobile = senderMobile;
  }

  public void setStatus(RecordType status) {

    this.status = status;
  }

}
