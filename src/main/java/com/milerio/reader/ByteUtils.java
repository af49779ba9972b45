/*
 * Turns a byte array into hex text, with one upper-case pair of digits per byte.
 */
package com.milerio.reader;

/**
 * Byte helpers for the reader's tag data.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte, in order, with no separators (e.g. an EPC as 24 digits).
     */
    public static String toHexString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift drops the sign bits of a negative byte, so 0xA5 gives index
            // 10 ('A') and then 5.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
