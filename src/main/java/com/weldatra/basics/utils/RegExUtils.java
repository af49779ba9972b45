/*
 * Holds precompiled patterns and null-tolerant checks that match against the whole input string.
 */
package com.weldatra.basics.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class RegExUtils {

    /** Mainland China mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Resident identity card number: 15 digits, or 17 digits and a digit or X. */
    private static final Pattern IDENTITY_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private RegExUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isMobileNumber(String mobile) {
        // Null gives false. 13812345678 matches, and 12812345678 fails at its second digit.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isIdentityCardNo(String idCard) {
        // Null gives false. A 16-digit string fails, and an 18-character one may end in X or x.
        return idCard != null && IDENTITY_CARD.matcher(idCard).matches();
    }
}
