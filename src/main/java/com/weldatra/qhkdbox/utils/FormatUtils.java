/*
 * Turns amounts, distances, times and phone or card numbers into display strings. The decimal
 * helpers all go through formatBigDecimal, the date helpers make a new formatter on each call, and
 * the masking helpers keep only a fixed prefix and suffix.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;

import com.weldatra.qhkdbox.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示格式化工具类：金额、距离、日期、脱敏的手机号/银行卡号
 */
public class FormatUtils {

    /**
     * 金额保留两位小数，如 2.5 -> "2.50"；null 按 0 处理
     */
    public static String formatBigDecimal(BigDecimal value) {
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        // HALF_UP rounds 2.345 to "2.35" and 2.344 to "2.34", and toPlainString never gives
        // exponent notation.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数，如 7.5 -> "7.50"
     */
    public static String formatDouble(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 stays 2.675 and
        // rounds to "2.68", where new BigDecimal(2.675) would give "2.67".
        return formatBigDecimal(BigDecimal.valueOf(value));
    }

    /**
     * 保留两位小数并带单位“元”，如 "7.50元"
     */
    public static String formatDoubleWithYuan(Context context, double value) {
        return formatDouble(value) + context.getString(R.string.yuan);
    }

    /**
     * 距离（米）：不足 1 千米显示米，如 "850m"；否则显示千米，保留一位小数，如 "1.2km"
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            // Math.round returns a long, which matches %d. The km switch is tested before
            // rounding, so 999.6 shows as "1000m".
            return String.format(Locale.CHINA, "%dm", Math.round(meters));
        }
        // 1234 m gives "1.2km".
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /**
     * 时间戳（毫秒）格式化为 "yyyy-MM-dd HH:mm"
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 当前时间，"yyyy-MM-dd HH:mm"
     */
    public static String formatNowDate() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * 当前日期，"yyyyMMdd"（记录查询的日期参数）
     */
    public static String formatNowDateNoHour() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 电话号码分段显示：11 位手机号 3-4-4，10 位热线 3-3-4，如 "400-000-0000"；其他原样返回
     */
    public static String formatMobileNumber(String number) {
        if (number == null) {
            return null;
        }
        // Only the length is tested and digits are not checked, so any 11-character string is
        // split 3-4-4; "13812345678" becomes "138-1234-5678".
        if (number.length() == 11) {
            return number.substring(0, 3) + "-" + number.substring(3, 7) + "-" + number.substring(7);
        }
        if (number.length() == 10) {
            return number.substring(0, 3) + "-" + number.substring(3, 6) + "-" + number.substring(6);
        }
        return number;
    }

    /**
     * 手机号脱敏：保留前 3 位和后 4 位，如 "138****5678"；不足 7 位原样返回
     */
    public static String formatPrivateMobileNo(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        StringBuilder sb = new StringBuilder(mobile.substring(0, 3));
        // Stars fill every position between the first 3 and the last 4 characters, so an 11-digit
        // number gets 4 stars and a 7-character one gets none: "1234567" stays "1234567".
        for (int i = 3; i < mobile.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(mobile.substring(mobile.length() - 4)).toString();
    }

    /**
     * 银行卡号脱敏：只显示后 4 位，如 "**** **** **** 1234"；不足 4 位原样返回
     */
    public static String formatPrivateBackCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() < 4) {
            return cardNo;
        }
        // The prefix is fixed and does not depend on card length, so a 19-digit number also shows
        // three groups of stars.
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}
