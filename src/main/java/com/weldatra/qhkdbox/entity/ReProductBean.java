/*
 * Serializable product record keyed by id, with box and batch numbers, a product code, an int
 * state and long insert and update times, exposed through plain getters and setters.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class ReProductBean implements Serializable {
    /**
     * Timestamps are primitive longs, so an absent value reads as 0.
     */
    private long insertTime;
    private long updateTime;
    private int id;
    private String boxNo;
    private String batchNo;
    private String productCode;
    /**
     * state is a raw int with no mapping in this class; it holds whatever value the source
     * supplies.
     */
    private int state;

    public String getBatchNo() {
        return batchNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public int getId() {
        return id;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getState() {
        return state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
