/*
 * Small helpers for the device brand and for view measurement.
 */
package com.weldatra.qhkdbox.utils;

import android.os.Build;
import android.view.View;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 是否是带 RFID 模块的手持终端（品牌 "SUPOIN"）
     */
    public static boolean isRFIDDevice() {
        // The constant comes first in equals, so a null Build.BRAND gives false instead of
        // throwing.
        return "SUPOIN".equals(Build.BRAND);
    }

    /**
     * 测量 View 的宽高，之后 getMeasuredWidth/getMeasuredHeight 可用
     */
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED with size 0 puts no limit on the view, so the measured size is its natural
        // size rather than one bounded by a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
