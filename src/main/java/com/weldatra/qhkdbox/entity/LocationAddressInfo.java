/*
 * Holds one search result whose coordinates and text are set once by the constructor and only read
 * afterwards; lat and lon are primitive doubles, so they can never be null.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 地址搜索（POI）结果的一行
 */
public class LocationAddressInfo {

    private double lat;//纬度
    private double lon;//经度
    private String title;//名称
    private String address;//地址

    public LocationAddressInfo(double lat, double lon, String title, String address) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
