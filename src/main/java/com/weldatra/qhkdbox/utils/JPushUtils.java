/*
 * Clears the push alias and tags for this device.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送工具类
 */
public class JPushUtils {

    /**
     * 操作序号，每次设置/清除别名或标签时递增，用来对应回调
     */
    private static int sequence = 0;

    /**
     * 退出登录时清除本设备的推送别名和全部标签，之后不再收到该账号的推送
     */
    public static void cancelTagAndAlias(Context context) {
        // Pre-increment gives each call its own number, 1 and 2 on the first logout and 3 and 4 on
        // the next; the counter lives only in memory and restarts at 0 with the process.
        JPushInterface.deleteAlias(context, ++sequence);
        JPushInterface.cleanTags(context, ++sequence);
    }
}
