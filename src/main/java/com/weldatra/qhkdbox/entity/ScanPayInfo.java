/*
 * Holds a scan-to-pay order as a serializable bean: the order number, name, place, a list of items
 * and the total amount.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class ScanPayInfo implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after compatible class changes. Changing it
	 * makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 4328056722928681245L;
	private List<ItemBean> item;
    private String name;
    private String netPlace;
    private String orderNo;
    /**
     * A primitive double, so an unset total reads as 0.0 and can never be null.
     */
    private double totalAmt;

    public List<ItemBean> getItem() {
        return item;
    }


    public String getName() {
        return name;
    }

    public String getNetPlace() {
        return netPlace;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setItem(List<ItemBean> item) {
        // Stores the given list reference without copying it, so later changes by the caller show
        // up here.
        this.item = item;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setNetPlace(String netPlace) {
        this.netPlace = netPlace;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    /**
     * 扫码支付订单中的一项（客户端不读取其内容）
     */
    public static class ItemBean implements Serializable {
    }
}
