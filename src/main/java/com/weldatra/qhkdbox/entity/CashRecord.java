/*
 * Holds one cash-out record: who it belongs to, when it was inserted, which network it concerns,
 * its order number and item count, and its CashEnum state. Fields are private behind plain
 * accessors. The fixed serialVersionUID keeps serialized records readable while it stays
 * unchanged.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class CashRecord implements Serializable{
    private static final long serialVersionUID = -4670962398360651191L;
    /**
     * The record id is text, while netId below is an int.
     */
    private String id;
    private String memberId;//发货人id
    private String name;//发货人名称
    private String type;//类型 默认：1
    private String insertTime;//取件时间
    /**
     * Serialized by constant name, as Java does for every enum. It is null when no state was set.
     */
    private CashEnum state;//状态 0待取现，1取现完成，2取件已过期
    private String netPlace;//取现网点地址
    /**
     * An unset netId reads as 0.
     */
    private int netId;//取件网点id
    private String netName;//取现网点名称
    private String orderNo;//订单编号
    /**
     * An unset count reads as 0.
     */
    private int number;//取件个数

    public String getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getNetId() {
        return netId;
    }

    public String getNetName() {
        return netName;
    }

    public String getNetPlace() {
        return netPlace;
    }

    public int getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public CashEnum getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetId(int netId) {
        this.netId = netId;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public void setNetPlace(String netPlace) {
        this.netPlace = netPlace;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setState(CashEnum state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }
}
