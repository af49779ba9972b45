package com.weldatra.mvp.zxing.qr;

/**
 * ZXingView识别的码的类型
 */
public enum BarcodeType {
    /**
     * 一维码(条形码)
     */
    ONE_DIMENSION,
    /**
     * 二维码
     */
    TWO_DIMENSION
}
