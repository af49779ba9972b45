/*
 * Public fields; only address and mobile have getters, so name, lat and lon are read from the
 * fields directly.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

/**
 * 兑现结果中的取现网点
 */
public class NetStationBean implements Serializable {

    public String name;//网点名称
    public String address;//地址
    public String mobile;//联系电话
    public double lat;//纬度
    public double lon;//经度

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }
}
