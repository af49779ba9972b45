/*
 * Hashes strings with SHA-256 or MD5, and files with MD5, returning lowercase hexadecimal text;
 * empty input or a failure gives an empty string. All three methods share the same byte-to-hex
 * step: each byte is masked to 0..255, converted with Integer.toHexString and left-padded to two
 * digits. For example, a byte of -1 becomes "ff" and a byte of 10 becomes "0a", so SHA-256 output
 * is 64 characters and MD5 output is 32.
 */
package com.weldatra.qhkdbox.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Digests with SHA-256; null or empty input returns an empty string without hashing.
     */
    public static String md5SHA256(String words) {
        // 非空判断输入字符串
        if (TextUtils.isEmpty(words)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            // MessageDigest为信息摘要工具类
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            // 逐字节转为十六进制
            for (byte b : sha.digest(words.getBytes())) {
                // Without the 0xff mask, a negative byte would sign-extend and print as eight hex
                // digits, such as "ffffffff".
                String result = Integer.toHexString(0xff & b);
                // 位数不够补0
                if (result.length() == 1) {
                    result = "0" + result;
                }
                sb.append(result);
            }
            // 无错误情况下返回加密后结果
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 有错误情况下返回空字符
        return "";
    }


    public static String setFileToMd5(File updateAppFile) {
        // Null, missing or non-regular files such as directories return an empty string without
        // opening anything.
        if (updateAppFile == null || !updateAppFile.isFile() || !updateAppFile.exists()) {
            return "";
        }
        FileInputStream in = null;
        String emptyStr = "";
        byte buffer[] = new byte[8192];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(updateAppFile);
            // Reads in 8192-byte chunks and feeds only the len bytes actually read, so the last
            // partial chunk does not hash leftover buffer data.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                //与运算
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                // emptyStr is appended only after the whole file is digested, so a read error
                // leaves it empty rather than half-filled.
                emptyStr += str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle whether hashing succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return emptyStr;
    }

    public static String setStringToMd5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String emptyStr = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes());
            for (byte b : bytes) {
                //与运算
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                emptyStr += str;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return emptyStr;

    }

}
