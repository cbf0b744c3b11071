package com.norvalio.tool.model.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * 证书工具：读取 pfx 私钥、SHA1withRSA 签名与验签
 */
public class PKIUtils {

    private static final String SIGN_ALGORITHM = "SHA1withRSA";

    /**
     * 从 pfx(PKCS12) 文件中读取私钥
     * @param in       pfx 文件流
     * @param password pfx 密码
     * @return 第一个私钥条目的私钥
     */
    public static PrivateKey GetPvkformPfx(InputStream in, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pwd = password.toCharArray();
        try {
            ks.load(in, pwd);
        } finally {
            in.close();
        }
        Enumeration<String> aliases = ks.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (ks.isKeyEntry(alias)) {
                return (PrivateKey) ks.getKey(alias, pwd);
            }
        }
        throw new Exception("no private key in pfx");
    }

    /**
     * 私钥签名
     * @param key  私钥
     * @param data 待签名数据
     * @return 签名
     */
    public static byte[] signature(PrivateKey key, byte[] data) throws Exception {
        Signature sign = Signature.getInstance(SIGN_ALGORITHM);
        sign.initSign(key);
        sign.update(data);
        return sign.sign();
    }

    /**
     * 从 Base64 编码的 X.509 证书中取公钥
     * @param base64Cert Base64 证书
     * @return 公钥，证书无法解析时为 null
     */
    public static PublicKey getPublicKey(String base64Cert) {
        try {
            byte[] certBytes = Base64.decode(base64Cert, Base64.DEFAULT);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certBytes));
            return cert.getPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥验签
     * @param key     公钥
     * @param data    原数据
     * @param signData 签名
     * @return true：验证通过
     */
    public static boolean verifySignature(PublicKey key, byte[] data, byte[] signData) {
        try {
            Signature sign = Signature.getInstance(SIGN_ALGORITHM);
            sign.initVerify(key);
            sign.update(data);
            return sign.verify(signData);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
