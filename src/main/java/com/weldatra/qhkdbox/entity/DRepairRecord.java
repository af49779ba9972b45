/*
 * Holds one repair report for a box: who reported it, their company and network point, the
 * address, a problem description, an int state and a long time, all through plain accessors with
 * no checks. A null passed to any String setter is stored as it is.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 报修信息
 */
public class DRepairRecord implements Serializable {
    private String boxNo;//箱子编号
    private String reportName;//报修人姓名
    private String reportMobile;//报修人电话
    private String reportCompanyName;//报修人所属公司
    /**
     * A primitive int, so a record whose state was never set reads 0, the same as a state
     * explicitly set to 0.
     */
    private int state;//报修状态
    /**
     * The field is named createTime while its note speaks of repair time; it is a primitive long
     * that reads 0 until set, and this class fixes no unit for it.
     */
    private long createTime;//维修时间
    private String address;//维修地址
    private String reportNetName;//报修人所属网点

    private String problemDesc;//问题描述

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportMobile() {
        return reportMobile;
    }

    public void setReportMobile(String reportMobile) {
        this.reportMobile = reportMobile;
    }

    public String getReportCompanyName() {
        return reportCompanyName;
    }

    public void setReportCompanyName(String reportCompanyName) {
        this.reportCompanyName = reportCompanyName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReportNetName() {
        return reportNetName;
    }

    public void setReportNetName(String reportNetName) {
        this.reportNetName = reportNetName;
    }
}
