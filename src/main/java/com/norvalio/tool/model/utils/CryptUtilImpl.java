package com.norvalio.tool.model.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具，结果均为小写十六进制字符串，字符集 UTF-8
 */
public class CryptUtilImpl {

    /**
     * 计算字符串的 MD5
     * @param source 原文
     * @return 32位小写十六进制 MD5
     */
    public static String toMD5(String source) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(source.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 带 key 的 MD5：MD5(source + key)，key 为空时即 source 的 MD5
     * @param source 原文
     * @param key    签名 key
     * @return 32位小写十六进制 MD5
     */
    public static String cryptMd5(String source, String key) {
        try {
            return toMD5(source + (key == null ? "" : key));
        } catch (Exception e) {
            // UTF-8 与 MD5 在所有 JVM/Android 上都存在
            throw new RuntimeException(e);
        }
    }
}
