/*
 * Serializable record of one delivery: the order number, receiver and sender mobiles, earnings, a
 * long date, a RecordType status and a numeric box number.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class DeliveryRecord implements Serializable{
	/**
	 * A fixed serialVersionUID lets Java serialization read streams written earlier as long as the
	 * fields stay compatible; changing the value makes those streams fail to deserialize.
	 */
	private static final long serialVersionUID = -4571047255201851256L;

	private String orderNo;
	private String receiverMobile;
	private double deliveryEarn;
	private long deliveryDate;
	private RecordType status;
	private String senderMobile;
	/**
	 * The box number is a long here, unlike the String boxNo in other entities, so only numeric
	 * box numbers can be held, and an unset value reads 0.
	 */
	private long boxNo;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public void setDeliveryEarn(double deliveryEarn) {
		this.deliveryEarn = deliveryEarn;
	}

	public void setDeliveryDate(long deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setStatus(RecordType status) {
		this.status = status;
	}

	public void setSenderMobile(String senderMobile) {
		this.senderMobile = senderMobile;
	}

	public void setBoxNo(long boxNo) {
		this.boxNo = boxNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public double getDeliveryEarn() {
		return deliveryEarn;
	}

	public long getDeliveryDate() {
		return deliveryDate;
	}

	public RecordType getStatus() {
		return status;
	}

	public String getSenderMobile() {
		// Returns an empty string when no sender mobile is set, so callers never get null from
		// this getter, although the field itself still holds null.
		return senderMobile==null?"":senderMobile;
	}

	public long getBoxNo() {
		return boxNo;
	}

}
