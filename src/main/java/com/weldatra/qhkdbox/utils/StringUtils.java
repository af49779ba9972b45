/*
 * String helpers that turn null into empty text, check an RFID code by the date embedded in it,
 * and format epoch milliseconds.
 */
package com.weldatra.qhkdbox.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {
    public static String notNull(String string){
        return string == null ? "":string;
    }

    /**
     * 判断 RFID 条形码是否满足规则
     *
     * @param rfidCode
     * @return TRUE 符合规则，否则不符合
     */
    public static boolean isMatchRfidRules(String rfidCode) {
        if (TextUtils.isEmpty(rfidCode)) {
            return false;
        }

        // Requires exactly 24 characters. The first 4 and the last 6 are joined into a
        // 10-character yyyyMMddHH string. For example, a code ending in 133000 fails because month
        // 13 is rejected.
        return rfidCode.length() == 24 && isValidDate(rfidCode.substring(0, 4) + rfidCode
                .substring(rfidCode.length() - 6));
    }

    /**
     * 校验 RFID 的日期
     * @param str yyyyMMddHH
     * @return
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
        try {
            // Strict parsing rejects out-of-range fields such as month 13 or hour 24 instead of
            // rolling them over into the next unit.
            format.setLenient(false);
            format.parse(str);
        } catch (Exception e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * 时间戳转换为 yyyy-MM-dd HH:mm 格式的字符串
     *
     * @param timestamp
     * @return
     */
    public static String stampToDateString(long timestamp) {
        // Zero or negative timestamps give an empty string rather than a time near the epoch.
        if (timestamp < 1l) {
            return "";
        }
        // Formats in the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date resultDate = new Date(timestamp);
        return simpleDateFormat.format(resultDate);
    }
}
