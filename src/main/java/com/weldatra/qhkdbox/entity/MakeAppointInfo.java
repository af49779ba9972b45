/*
 * Holder for appointment data: points coupons, payment options, a protocol URL and registered
 * stations. Each field is public and also has a getter and setter that store the value unchanged.
 */
package com.weldatra.qhkdbox.entity;

import java.util.ArrayList;
import java.util.List;

public class MakeAppointInfo {

    // 积分优惠券
    public ArrayList<CouponEntity> coupons;
    /**
     * payWays is typed as List while coupons and stations are ArrayList, so their setters accept
     * only an ArrayList.
     */
    public List<PayWay> payWays;
    public String protocolUrl;
    // 注册网点
    public ArrayList<NetStation> stations;

    public ArrayList<CouponEntity> getCoupons() {
        return coupons;
    }

    public List<PayWay> getPayWays() {
        return payWays;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public ArrayList<NetStation> getStations() {
        return stations;
    }

    public void setCoupons(ArrayList<CouponEntity> coupons) {
        this.coupons = coupons;
    }

    public void setPayWays(List<PayWay> payWays) {
        this.payWays = payWays;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setStations(ArrayList<NetStation> stations) {
        this.stations = stations;
    }
}
