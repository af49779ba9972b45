/*
 * Holds the server-signed WeChat pay parameters, which Gson fills from JSON by field name and
 * WXPayManager copies one to one into a PayReq. There are getters only, and every value stays the
 * string received.
 */
package com.weldatra.qhkdbox.weixin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat pay parameters, signed by the server (the JSON of an order's orderInfo, or
 * DPayOrderResult.orderInfoResponse). Serializable because DPayOrderResult holds it.
 */
public class WXPayInfo implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /** The JSON key is "package", a Java keyword. */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a string because PayReq.timeStamp is a string.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
