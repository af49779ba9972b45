/*
 * Holds one withdrawal application: description, mobile, name, order number, amount and apply
 * time. All of them are stored as strings.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class WithdrawBalance implements Serializable {
	private static final long serialVersionUID = -5323316027582252889L;
	/**
	 * The fields are package-private, so other classes in this package can set them directly
	 * without going through the setters.
	 */
	String desc;
	String moblie;
	String name;
	String orderNo;
	/**
	 * The amount is held as text, so arithmetic needs parsing first. For example, new
	 * BigDecimal("12.50") works, but non-numeric text throws NumberFormatException.
	 */
	String redeemAmt;
	String applyTime;
	public String getApplyTime() {
		return applyTime;
	}

	public String getDesc() {
		return desc;
	}

	public String getMoblie() {
		return moblie;
	}

	public String getName() {
		return name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getRedeemAmt() {
		return redeemAmt;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setRedeemAmt(String redeemAmt) {
		this.redeemAmt = redeemAmt;
	}

}
