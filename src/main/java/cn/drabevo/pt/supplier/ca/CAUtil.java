/*
 * Holds one merchant private key and one gateway certificate in static fields, loaded from PKCS#12
 * and X.509 files that are looked up on the classpath first and then on disk. sign() and verify()
 * both use SHA256withRSA: sign() returns the signature as Base64 bytes, and verify() expects it in
 * that form. The matching load method must run before sign() or verify(). A successful load
 * replaces the earlier static value for every caller in the JVM.
 */
package cn.drabevo.pt.supplier.ca;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import org.bouncycastle.util.encoders.Base64;

/**
 * CA 工具: 用商户私钥 (PKCS#12) 签名, 用网关证书验签。签名值为 Base64 编码。
 */
public class CAUtil {
	private static final String ALGORITHM = "SHA256withRSA";
	// 商户私钥
	private static PrivateKey privateKey;
	// 网关证书
	private static X509Certificate certificate;

	/**
	 * 加载商户私钥文件 (PKCS#12)
	 */
	public static void loadPrivPFX(String keyFile, String password) throws Exception {
		// The stream is closed in finally, whether loading succeeds or throws.
		InputStream in = open(keyFile);
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, password.toCharArray());
			Enumeration<String> aliases = ks.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				// Only the first alias that is a key entry is used, and certificate-only entries
				// are skipped. If no alias qualifies, the exception below is thrown and privateKey
				// keeps its earlier value.
				if (ks.isKeyEntry(alias)) {
					privateKey = (PrivateKey) ks.getKey(alias, password.toCharArray());
					// Returning inside try still runs the finally block, so the stream is closed.
					return;
				}
			}
			throw new Exception("私钥文件中没有私钥: " + keyFile);
		} finally {
			in.close();
		}
	}

	/**
	 * 加载网关证书文件 (X.509)
	 */
	public static void loadCertificate(String certFile) throws Exception {
		InputStream in = open(certFile);
		try {
			// generateCertificate reads one certificate, so only the first one in the file is
			// loaded.
			certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		} finally {
			in.close();
		}
	}

	/**
	 * 签名, 返回 Base64 编码的签名值
	 */
	public static byte[] sign(byte[] data) throws Exception {
		Signature signature = Signature.getInstance(ALGORITHM);
		signature.initSign(privateKey);
		signature.update(data);
		// The result is the Base64 text as bytes, not the raw signature.
		return Base64.encode(signature.sign());
	}

	/**
	 * 验签, sign 为 Base64 编码的签名值
	 */
	public static boolean verify(byte[] data, byte[] sign) throws Exception {
		Signature signature = Signature.getInstance(ALGORITHM);
		signature.initVerify(certificate);
		signature.update(data);
		// The signature is decoded from Base64 before checking, which reverses the encoding done
		// in sign().
		return signature.verify(Base64.decode(sign));
	}

	// 先在类路径上找, 找不到再按文件路径读
	private static InputStream open(String file) throws Exception {
		// A classpath resource wins over a file-system path of the same name. Only when the lookup
		// returns null is the name opened as a file, and FileInputStream throws if that file is
		// absent.
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file);
		return in != null ? in : new FileInputStream(file);
	}
}
