/*
 * Encrypts and decrypts UTF-8 strings with single DES in ECB mode, writing ciphertext as two hex
 * digits per byte. The key is rebuilt from the key string on every call, and DESKeySpec uses only
 * its first 8 bytes, so the string must encode to at least 8 bytes or getKey throws.
 */
package com.norvalio.tool.model.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding），密钥取 key 字符串 UTF-8 字节的前8位，
 * 密文以大写十六进制字符串表示
 */
public class DesTool {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private String key;

    public DesTool(String key) {
        this.key = key;
    }

    private Key getKey() throws Exception {
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        return SecretKeyFactory.getInstance("DES").generateSecret(spec);
    }

    /**
     * 加密
     * @param data 明文
     * @return 十六进制密文
     */
    public String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey());
        byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // PKCS5 padding rounds up to whole 8-byte blocks, so an 11-byte input becomes 16 bytes
            // and 32 hex characters.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 解密
     * @param data 十六进制密文
     * @return 明文
     */
    public String decrypt(String data) throws Exception {
        // Expects an even-length hex string: an odd trailing character is dropped, and a pair that
        // is not hex throws NumberFormatException.
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey());
        return new String(cipher.doFinal(bytes), "UTF-8");
    }
}
