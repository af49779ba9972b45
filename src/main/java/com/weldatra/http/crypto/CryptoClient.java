/*
 * Encrypts and decrypts text with one process-wide AES key, read lazily from /server.properties on
 * the first getInstance call. encrypt puts a random IV before the ciphertext and Base64-encodes
 * both, and decrypt splits the decoded bytes the same way, so both ends must share this layout.
 */
package com.weldatra.http.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求体/响应体加解密。
 * 密文格式: Base64( IV(16字节, 随机) + AES/CBC/PKCS5Padding(UTF-8 明文) )，
 * 密钥为 classpath 资源 /server.properties 中 crypto_key 的 UTF-8 字节。
 */
public class CryptoClient {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static CryptoClient instance;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private CryptoClient(String key) {
        // AES accepts only 16, 24 or 32 key bytes; any other length makes cipher.init throw
        // InvalidKeyException.
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static synchronized CryptoClient getInstance() {
        // Synchronized so that concurrent first calls build only one instance.
        if (instance == null) {
            Properties properties = new Properties();
            try (InputStream in = CryptoClient.class.getResourceAsStream("/server.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = new CryptoClient(properties.getProperty("crypto_key"));
        }
        return instance;
    }

    public String encrypt(String json) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        // A fresh Cipher per call, since a Cipher keeps state between init and doFinal.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        // Example: 5 bytes of UTF-8 are padded to one 16-byte block, which with the IV gives 32
        // bytes and 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public String decrypt(String body) throws Exception {
        byte[] in = Base64.getDecoder().decode(body);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first IV_LENGTH decoded bytes are the IV and the rest is the ciphertext, mirroring
        // the layout encrypt writes.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
