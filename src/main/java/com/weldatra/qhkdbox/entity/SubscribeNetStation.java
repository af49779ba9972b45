/*
 * Describes a subscription order at one net station: contact and location details, order number
 * and QR text, order time, pay type, state, totals and the subscribed products. Getters return the
 * fields directly and setters store the given references. Lists are therefore shared with callers,
 * not copied.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class SubscribeNetStation implements Serializable{

	/**
	 * A fixed id keeps serialized instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = 7355544022764817828L;

    public String address;
    public String contact;
    /**
     * lat and lon are primitive doubles that default to 0.0 when unset. That default is a valid
     * coordinate, not a marker for a missing one.
     */
    public double lat;
    public double lon;
    public String mobile;
    public String name;
    public int netId;
    public String orderNo;
    public String orderQr;
    /**
     * A long holds values past 2147483647 without overflow.
     */
    public long orderTime;
    public String payType;
    public String state;
    /**
     * totalNum and totalPrice are kept as given. Nothing here checks them against the items list.
     */
    public int totalNum;
    public BigDecimal totalPrice;
    /**
     * Serializing writes this list too, so each SubscribeProduct must be Serializable, or writing
     * throws NotSerializableException.
     */
    public ArrayList<SubscribeProduct> items;//订单的订阅商品信息

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Returns the live list, so a caller's changes alter this order. It is null until setItems or
     * deserialization fills it.
     */
    public ArrayList<SubscribeProduct> getItems() {
        return items;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getNetId() {
        return netId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderQr() {
        return orderQr;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getState() {
        return state;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setItems(ArrayList<SubscribeProduct> items) {
        this.items = items;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetId(int netId) {
        this.netId = netId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderQr(String orderQr) {
        this.orderQr = orderQr;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

}
