/*
 * Holds one appointment shipping order: contact and address details, items and price, payment type
 * and order time, the order QR value, a map location, the ordering network and its AppointmentEnum
 * state. All fields are private, with plain getters and setters and no checks. The fixed
 * serialVersionUID keeps Java serialization of stored records compatible for as long as it stays
 * unchanged.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 预约寄件订单
 */
public class AppointmentRecord implements Serializable{

    /**
     * Changing this number makes records serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1528586965638761633L;
    private String orderNo;//订单编号
    private String items;//物品，格式：标题 1,标题 2,标题 3
    private String contact;//收件人姓名
    private String mobile;//联系电话
    private String address;//地址
    private String name;//姓名
    private double totalPrice;//金额
    private String payType;//支付方式，0支付宝,1微信,2现金,3余额
    private String orderTime;//下单时间
    private String orderQr; //订单二维码
    /**
     * lat and lon read 0.0 when never set, which looks the same as a real point at 0,0.
     */
    private double lat;//纬度
    private double lon;//经度
    private String netId; //下单网点
    private int totalNum;//总包裹数


    /**
     * Java serialization writes an enum by its constant name only, so a deserialized record gets
     * the current AppointmentEnum constant with its current type and desc. Null means no state was
     * set.
     */
    private AppointmentEnum state;//状态

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getItems() {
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

    public String getNetId() {
        return netId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderQr() {
        return orderQr;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public AppointmentEnum getState() {
        return state;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setItems(String items) {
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

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderQr(String orderQr) {
        this.orderQr = orderQr;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setState(AppointmentEnum state) {
        this.state = state;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
