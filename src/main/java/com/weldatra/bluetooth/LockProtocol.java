/*
 * Holds the lock's byte-level protocol: choosing and deriving the one-byte session key, building
 * 13-byte command frames, XOR encoding and decoding, and reading the state code from replies.
 * computeKey uses compareVersion and normalizeVersion to pick between deriveKey and deriveKeyAlt.
 * Frame builders fill a fixed layout, add a checksum, then XOR the whole array with the key.
 * xorEncode and xorDecode change the array they are given, which callers rely on.
 */
package com.weldatra.bluetooth;

import java.security.SecureRandom;
import java.util.UUID;

public class LockProtocol {

    /**
     * Versions at or above 3.0 use deriveKeyAlt. For example, "V3.1" normalizes to "3.1", which
     * compares greater than "3.0". "2.9" and any exception fall back to deriveKey.
     */
    public static byte computeKey(String softVer, byte[] localRandom, byte[] lockRandom){
        try {
            String version = normalizeVersion(softVer);
            int result = compareVersion(version, "3.0");
            if (result >= 0) {
                return deriveKeyAlt(localRandom, lockRandom);
            } else {
                return deriveKey(localRandom, lockRandom);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return deriveKey(localRandom, lockRandom);

    }

    /**
     * Bytes are sign-extended to int before XOR and addition, and only the low 8 bits of the
     * result survive the cast. Example: A={1,2,3,4}, B={5,6,7,8} gives sum1 = 9+3 = 12, sum2 = 6+4
     * = 10, key = 12^10 = 6.
     */
    public static byte deriveKey( byte[] keyA, byte[] possibleKeyB) {
        // 两组 4 字节随机数交叉异或得到密钥
        if (keyA == null || possibleKeyB == null ||
                keyA.length != 4 || possibleKeyB.length != 4){
            return (byte) 0xFF;
        }

        int sum1 = (keyA[0] ^ possibleKeyB[3]) + (keyA[3] ^ possibleKeyB[2]);
        int sum2 = (keyA[2] ^ possibleKeyB[0]) + (keyA[1] ^ possibleKeyB[1]);
        return (byte) (sum1 ^ sum2);
    }

    /**
     * Same pairing scheme with different indices. Example: A={1,2,3,4}, B={5,6,7,8} gives sum1 =
     * 10+3 = 13, sum2 = 5+4 = 9, key = 13^9 = 4.
     */
    public static byte deriveKeyAlt( byte[] keyA, byte[] possibleKeyB) {

        if (keyA == null || possibleKeyB == null ||
            keyA.length != 4 || possibleKeyB.length != 4){
            return (byte) 0xFF;
        }
        int sum1 = (keyA[1] ^ possibleKeyB[3]) + (keyA[3] ^ possibleKeyB[2]);
        int sum2 = (keyA[2] ^ possibleKeyB[1]) + (keyA[0] ^ possibleKeyB[0]);
        return (byte) (sum1 ^ sum2);
    }

    /**
     * 比较两个版本号的大小
     * 如果version1>version2 返回大于0的数
     * 如果version1=version2 返回0
     * 如果version1<version2 返回小于0的数
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        // Segments are compared first by length, then as strings, so "10" ranks above "9".
        // Example: "3.1" vs "3.0" stops at index 1 with "1".compareTo("0") = 1.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {
            ++idx;
        }
        // With equal shared segments, the longer version wins, so "3" vs "3.0" gives 1-2 = -1.
        diff = (diff != 0) ? diff : (versionArr1.length - versionArr2.length);
        return diff;
    }

    public static byte[] randomBytes() {
        byte[] out = new byte[4];
        new SecureRandom().nextBytes(out);
        return out;
    }

    /**
     * Frame layout: bytes 3 to 9 hold the 7-byte ID and byte 11 holds the checksum of type byte 2
     * plus the ID and 0x01. An ID longer than 8 bytes overruns the arrays.
     */
    public static byte[] buildSetKeyPacket(byte key, byte[] deviceId) {
        byte[] bytes = new byte[13];
        bytes[0] = 0x2A;
        bytes[1] = 0x08;
        bytes[2] = 0x08;
        System.arraycopy(deviceId, 0, bytes, 3, deviceId.length);
        bytes[10] = 0x01;
        bytes[12] = 0x23;

        byte[] temp = new byte[8];
        System.arraycopy(deviceId, 0, temp, 0, deviceId.length);
        temp[7] = 1;

        byte checkSum = checksum(bytes[2], temp);
        bytes[11] = checkSum;
        return xorEncode(bytes, key);
    }

    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /**
     * Changes and returns the same array. Applying it twice with the same key restores the
     * original bytes.
     */
    public static byte[] xorEncode(byte[] packet, byte key) {
        if (packet != null) {
            for (int i = 0; i < packet.length; i++) {
                packet[i] = (byte) (packet[i] ^ key);
            }
            return packet;
        } else {
            return null;
        }
    }

    /**
     * Pads each byte to two uppercase hex digits, so {0x0A, 0xFF} gives "0AFF".
     */
    public static String toHex(byte[] t) {
        StringBuilder sb = new StringBuilder(t.length);
        String str = "";
        for (int i = 0; i < t.length; i++) {
            str = Integer.toHexString(t[i] & 0xFF);
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Same layout as buildSetKeyPacket, with type 0x03 and 0xAA at byte 10. The checksum also
     * covers 0xAA through temp[7].
     */
    public static byte[] buildOpenPacket(byte key, byte[] deviceId) {
        byte[] bytes = new byte[13];
        bytes[0] = 0x2A;
        bytes[1] = 0x08;
        bytes[2] = 0x03;
        System.arraycopy(deviceId, 0, bytes, 3, deviceId.length);
        bytes[10] = (byte) 0xAA;
        bytes[12] = 0x23;

        byte[] temp = new byte[8];
        System.arraycopy(deviceId, 0, temp, 0, deviceId.length);
        temp[7] = (byte) 0xAA;

        byte checkSum = checksum(bytes[2], temp);
        bytes[11] = checkSum;

        return xorEncode(bytes, key);
    }

    public static byte[] xorDecode(byte[] bytes, byte key) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key);
        }
        return bytes;
    }


    /**
     * Sums signed bytes and keeps the low 8 bits, which equals the unsigned sum modulo 256.
     * Example: type 0x08, zero ID and a trailing 1 give 9.
     */
    private static byte checksum(byte type, byte[] body) {
        int sum = type;
        if (body == null) return (byte) sum;
        for (int i = 0; i < body.length; i++) {
            sum += body[i];
        }
        return (byte) sum;
    }


    /**
     * Maps decoded byte 10 as 0x55 to 0, 0xA0 to 1 and 0xAA to 2. Any other value, or a frame that
     * is not 13 bytes, gives -1.
     */
    public static int parseState(byte[] bytes){
        if (bytes.length != 13){
            return -1;
        }
        int code = toUnsigned(bytes[10]);
        if (code==0x55){
            return 0;
        } else if (code==0xA0){
            return 1;
        } else if (code==0xAA){
            return 2;
        } else {
            return -1;
        }
    }


    /**
     * Removes every space and uppercase 'V', so " V3.0 " becomes "3.0". A lowercase 'v' stays, and
     * null gives an empty string.
     */
    public static String normalizeVersion(String raw) {
        if (raw == null) return "";
        // 去空格
        raw = raw.replace(" ", "");
        // 去掉 V
        raw = raw.replace("V", "");
        return raw.trim();
    }

    // 构建 BLE UUID
    public static UUID buildUuid(long shortUuid) {
        long high = 0x0000L << 48;
        // BLE 基础 UUID 的 low 值
        // 00000000-0000-1000-8000-00805f9b34fb
        long low = 0x80000080_5F9B34FBL;
        // The short ID fills bits 32 to 47 of the Bluetooth base UUID. 0x2A19 gives
        // 00002a19-0000-1000-8000-00805f9b34fb.
        return new UUID(high | (shortUuid << 32) | 0x00001000L, low);
    }
}
