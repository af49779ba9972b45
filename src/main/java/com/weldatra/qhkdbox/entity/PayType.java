/*
 * Payment methods, each constant carrying a numeric type, a Chinese label and a short tag; the
 * fields are public and mutable.
 */
package com.weldatra.qhkdbox.entity;

public enum PayType {
    ALIPAY(0, "支付宝支付", "A"),
    WECHAT(1, "微信支付", "W"),
    UNION(2, "银联支付", "U"),
    BALANCE(3, "余额支付", "B"),
    YB(4, "盒币", "YB");
    public int type;
    public String desc;
    public String tag;

    PayType(int type, String desc, String tag) {
        this.type = type;
        this.desc = desc;
        this.tag = tag;
    }

}
