/*
 * Wraps the platform encoder so text always becomes bytes as UTF-8, whatever the device's default
 * charset is.
 */
package com.weldatra.qhkdbox.utils;

import java.nio.charset.Charset;

/**
 * Base64 编码工具（支付结果等参数上传前编码）
 */
public class Base64 {

    /**
     * UTF-8 bytes of the text in standard Base64, on one line with no line breaks. A null text
     * gives null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        // For example, one Chinese character is three UTF-8 bytes, which encode to four Base64
        // characters.
        return android.util.Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")),
                android.util.Base64.NO_WRAP);
    }
}
