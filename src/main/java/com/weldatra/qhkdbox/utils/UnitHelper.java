/*
 * Converts dp to whole pixels by screen density and rounds half up: 10dp at density 1.5 gives
 * 10*1.5+0.5=15.5, cast to 15.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;

/**
 * 单位换算工具类
 */
public class UnitHelper {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
