/*
 * QR code categories, each with a Chinese description, an int code and a URL pattern holding a {0}
 * placeholder. Several types have an empty pattern.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 二维码类型分类
 */

public enum QrType {

    QH001("开锁器二维码", 0x01, "http://qr.boxapp.example/c/qh001/{0}.html"),
    QH002("转让二维码", 0x02, "http://qr.boxapp.example/c/qh002/{0}.html"),
    QH003("盒子二维码", 0x03, ""),
    QH004("快递员订单预约二维码", 0x04, "http://qr.boxapp.example/c/qh004/{0}.html"),
    QH005("兑现订单二维码", 0x05, "http://qr.boxapp.example/c/qh005/{0}.html"),
    QH006("下载app二维码", 0x06, ""),
    QH007("活动二维码", 0x07, ""),
    QH008("跳转网页", 0x08, ""),
    /**
     * Codes jump from 0x08 to 10; no constant uses 9.
     */
    QH010("扫描优惠券", 10, ""),
    QH011("扫码支付", 11, "");


    String desc;
    int code;
    String url;

    QrType(String desc, int code, String url) {
        this.desc = desc;
        this.code = code;
        this.url = url;
    }
}
