/*
 * Serializable record for one 代发货 order tied to a box: box and order ids and numbers, contact
 * mobiles, state, verify code, voice type and two long times. Every field is public and also has a
 * plain getter and setter, so callers may use either path; neither path validates or converts
 * anything. The checked flag starts false until setChecked is called.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 代发货
 */
public class InsteadDelivery implements Serializable {

    /**
     * Fixed serial version, so instances serialized earlier still deserialize after compatible
     * field changes; changing it makes old serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 9116866354207785252L;
    /**
     * boxId and orderId are boxed Integers and may be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    public Integer boxId;
    public String boxNo;
    public String color;
    /**
     * deliveryTime and packageTime are primitive longs, so an unset value reads as 0 rather than
     * null, unlike the Integer ids.
     */
    public long deliveryTime;
    public String desc;
    public String mobile;
    public Integer orderId;
    public String orderNo;
    public long packageTime;
    public String receiverMobile;
    public String senderMobile;
    public String state;
    public String verifyCode;
    public String voiceType;

    /**
     * Selection flag kept alongside the order data; it defaults to false and is serialized
     * together with the other fields.
     */
    public boolean checked;

    public Integer getBoxId() {
        return boxId;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public String getColor() {
        return color;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getMobile() {
        return mobile;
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

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getState() {
        return state;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBoxId(Integer boxId) {
        this.boxId = boxId;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
