/*
 * Holds one agent sub-account as a plain record: contact details, an address, a url, three
 * counters and two boolean flags, isCheck and isShowDivider, for selection and divider display.
 * Every field is public and also has a plain getter and setter, so reads and writes through either
 * path reach the same value.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 代理商子账户
 * 
 */
public class ChildAccount implements Serializable {

    public boolean isCheck; //是否选中？

    public String  address;

    public int     id;

    public int     lockNum;

    public String  mobile;

    public String  name;

    public int     todayDeliverNum;

    public String  url;

    public int     waitDeliverNum;

    public String getAddress() {

        return address;
    }

    public int getId() {

        return id;
    }

    public int getLockNum() {

        return lockNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {

        return name;
    }

    public int getTodayDeliverNum() {

        return todayDeliverNum;
    }

    public String getUrl() {

        return url;
    }

    public int getWaitDeliverNum() {

        return waitDeliverNum;
    }

    /**
     * The boolean accessors follow JavaBean naming, so the properties are check and showDivider
     * while the fields keep the is prefix. Java lets a field and a method share the name isCheck.
     */
    public boolean isCheck() {

        return isCheck;
    }

    public boolean isShowDivider() {

        return isShowDivider;
    }

    /**
     * Defaults to false, so a new record shows no divider until setShowDivider(true) is called.
     */
    public boolean isShowDivider; //是否显示分隔线？

    public void setAddress(String address) {

        this.address = address;
    }

    public void setCheck(boolean isCheck) {

        this.isCheck = isCheck;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setLockNum(int lockNum) {

        this.lockNum = lockNum;
    }

    public void setMobile(String mobile) {

        this.mobile = mobile;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setShowDivider(boolean isShowDivider) {

        this.isShowDivider = isShowDivider;
    }

    public void setTodayDeliverNum(int todayDeliverNum) {

        this.todayDeliverNum = todayDeliverNum;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    public void setWaitDeliverNum(int waitDeliverNum) {

        this.waitDeliverNum = waitDeliverNum;
    }

}
