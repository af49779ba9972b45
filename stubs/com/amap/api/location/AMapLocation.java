// Stand-in for AMap's AMapLocation: a location fix with its address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String address = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";

    AMapLocation(double latitude, double longitude) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
    }

    void setAddressParts(String address, String province, String city, String cityCode) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** A fix of the stand-in never fails: 0 is the code of success. */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }
}
