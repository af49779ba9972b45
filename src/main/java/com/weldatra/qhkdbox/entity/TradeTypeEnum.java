/*
 * Maps eight trade kinds to int codes 0 through 7, each with a label. type matches ordinal() only
 * while the declaration order stays unchanged.
 */
package com.weldatra.qhkdbox.entity;

public enum TradeTypeEnum {
	
	CHARGE(0,"普通充值"),
	DEPOSIT(1,"交纳押金"),
	BOOK(2,"预约订购"),
	CHARGE_TIMES(3,"充值次数"),
	REFUND(4,"全部退款"),
	REFUND_PART(5,"部分退款"),
	COLLECT_PAY(6,"揽件支付"),
	ACCOUNT_BIND(7,"提现账户绑定");

	
	public int type;
	public String desc;
	TradeTypeEnum(int type,String desc){
		this.type = type;
		this.desc = desc;
	}
}
