/*
 * Plain serializable bean for one box record: box and batch numbers, a count, send and receive
 * times with their mobiles, and a list of product ids, each exposed through a getter and setter
 * pair.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class DRecord implements Serializable {
    private String boxNo;
    private String batchNo;
    /**
     * count and both times are primitives that default to 0, so an unset value cannot be told
     * apart from a real zero.
     */
    private int count;
    private long sendTime;
    private long receiveTime;
    private String sendMobile;
    private String receiveMobile;
    /**
     * A raw List, so element types are unchecked and readers must cast; the setter stores the
     * caller's list itself rather than a copy.
     */
    private List productIds;

    public String getBoxNo() {
        return boxNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public int getCount() {
        return count;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public List getProductIds() {
        return productIds;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setProductIds(List productIds) {
        this.productIds = productIds;
    }
}
