/*
 * Sends signed request maps to a remote server and checks the signed replies. A static block reads
 * payConfig.properties once. It fixes the base URL, merchant number, version and charset, and it
 * loads the private key and certificate into CAUtil, which every later sign or verify call here
 * uses. send fills in the caller's map, validates it by transaction code, and hands it to
 * sendHttps or sendHttp. Both turn the map into XML, sign it, Base64-encode it, POST it as a form,
 * and turn the Base64 reply back into a map after checking its embedded signature.
 */
package cn.drabevo.pt.supplier.send;

import cn.drabevo.pt.supplier.ca.CAUtil;
import cn.drabevo.pt.supplier.entry.childEntry.CreateOrder;
import cn.drabevo.pt.supplier.entry.childEntry.CreatePayOrder;
import cn.drabevo.pt.supplier.entry.childEntry.CreateRefundOrder;
import cn.drabevo.pt.supplier.entry.childEntry.QueryOrderDatil;
import cn.drabevo.pt.supplier.entry.childEntry.QueryOrderStatus;
import cn.drabevo.pt.supplier.exception.TrxException;
import cn.drabevo.pt.supplier.response.GenericResponse;
import cn.drabevo.pt.supplier.util.InputChecker;
import cn.drabevo.pt.supplier.util.XMLConvertor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.bouncycastle.util.encoders.Base64;

public class Sender {
	private static final String HTTPS_CONTEXT = "/middleWeb/security/webconn";
	private static final String HTTP_CONTEXT = "/middleWeb/webconn";
	/**
	 * Holds connMethod; send compares it with "https" to pick the transport, and it is also the
	 * URL scheme at the start of CONN.
	 */
	private static String METHOD;
	/**
	 * Holds the scheme, host and optional port, with no path; each request appends its own context
	 * path.
	 */
	private static String CONN;
	// 商户编号
	private static String MER_ID;
	// 版本号
	private static String VERSION;
	private static String CHARSET;

	static {

		ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
		try {
			// Loaded through the context class loader. If the resource is absent, fis is null and
			// prop.load throws, so the catch below prints the error and every field stays null.
			InputStream fis = contextClassLoader.getResourceAsStream("payConfig.properties");
			Properties prop = new Properties();
			prop.load(fis);
			fis.close();

			METHOD = prop.getProperty("connMethod");
			if ("80".equals(prop.getProperty("connPort"))) {
				CONN = new StringBuffer(String.valueOf(METHOD)).append("://").append(prop.getProperty("connIp")).toString();
			} else {
				CONN = new StringBuffer(String.valueOf(METHOD)).append("://").append(prop.getProperty("connIp")).append(":")
						.append(prop.getProperty("connPort")).toString();
			}

			MER_ID = prop.getProperty("merId");
			VERSION = prop.getProperty("version");
			CHARSET = prop.getProperty("charset");

			// 加载CA证书文件
			CAUtil.loadPrivPFX(prop.getProperty("keyFile"), prop.getProperty("password"));
			CAUtil.loadCertificate(prop.getProperty("certFile"));
		} catch (FileNotFoundException e) {
			System.out.println("无法读取商户端配置文件");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("系统发生无法预期的错误");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("系统发生无法预期的错误");
			e.printStackTrace();
		}
	}

	/**
	 * Takes the Base64 XML and its signature as received. It checks the signature over the decoded
	 * bytes and parses the XML only after that check passes. A verify error and a false result
	 * both end in a TrxException.
	 */
	public static GenericResponse verify(String xml, String sign) throws TrxException {
		boolean falg;
		try {
			falg = CAUtil.verify(Base64.decode(xml.getBytes()), sign.getBytes());
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		}
		if (!falg) {
			throw new TrxException("", "验证签名失败");
		}
		// Decoded and turned into text with the platform default charset, not with CHARSET as in
		// the send path.
		Map map = XMLConvertor.xml2Map(new String(Base64.decode(xml.getBytes())));
		return new GenericResponse(map, "refund");
	}

	/**
	 * Changes the caller's map in place: version and merNo are overwritten with the configured
	 * values before validation, so any values the caller set there are replaced.
	 */
	public static GenericResponse send(Map m) throws TrxException {

		Map map = null;
		// The code is checked before anything is added to the map; a non-String code fails on the
		// cast.
		if (InputChecker.isEmpty((String) m.get("code"))) {
			throw new TrxException("", "请输入交易码");
		}
		m.put("version", VERSION);
		m.put("merNo", MER_ID);

		// Each known code builds its wrapper only to run verifyOrder, which can throw a
		// TrxException. An unknown code skips validation and is still sent.
		if ("ORD001".equals(m.get("code"))) {
			CreateOrder createOrder = new CreateOrder(m);
			createOrder.verifyOrder();
		}
		if ("ORD002".equals(m.get("code"))) {
			CreateRefundOrder createRefundOrder = new CreateRefundOrder(m);
			createRefundOrder.verifyOrder();
		}
		if ("ORD003".equals(m.get("code"))) {
			QueryOrderStatus queryOrderStatus = new QueryOrderStatus(m);
			queryOrderStatus.verifyOrder();
		}
		if ("ORD004".equals(m.get("code"))) {
			QueryOrderDatil queryOrderDatil = new QueryOrderDatil(m);
			queryOrderDatil.verifyOrder();
		}
		if ("PAY001".equals(m.get("code"))) {
			CreatePayOrder createPayOrder = new CreatePayOrder(m);
			createPayOrder.verifyOrder();
		}
		System.out.println(new StringBuffer("发送数据：").append(m));
		// Any METHOD other than exactly "https", including null, goes over plain HTTP.
		if ("https".equals(METHOD)) {
			map = sendHttps(m);
		} else {
			map = sendHttp(m);
		}
		System.out.println(new StringBuffer("返回数据").append(map));
		// 7 对返回参数进行解析并生成相应的封装对象
		return new GenericResponse(map);
	}

	/**
	 * Returns the verified reply as a map, or null when the server answers 200 with an empty body.
	 * Every failure surfaces as a TrxException.
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	private static Map sendHttp(Map m) throws TrxException {
		// 1 将map转换为xml String
		String xml = XMLConvertor.map2Xml(m);
		// 2 对xml做CA签名
		String sign;
		try {
			// The signature covers the XML bytes in CHARSET, the same bytes that are
			// Base64-encoded just below.
			sign = new String(CAUtil.sign(xml.getBytes(Charset.forName(CHARSET))));
		} catch (Exception e) {
			e.printStackTrace();
			throw new TrxException("", "签名失败");
		}
		// 3 将xml做Base64编码
		String xml1 = new String(Base64.encode(xml.getBytes(Charset.forName(CHARSET))));
		// 4 编码
		String xml2 = xml1.replaceAll("\\+", "%2B").replaceAll("&", "%26");
		// Only + is escaped in the signature, because form decoding would otherwise turn it into a
		// space; the XML text also has & escaped just above.
		sign = sign.replaceAll("\\+", "%2B");
		// 5 组装成发送数据
		String params = new StringBuffer("merId=").append(MER_ID).append("&charset=").append(CHARSET).append("&xml=")
				.append(xml2).append("&sign=").append(sign).toString();
		HttpURLConnection conn = null;

		Map outMap = null;
		try {
			// 创建HttpURLConnection连接
			conn = (HttpURLConnection) new URL(new StringBuffer(String.valueOf(CONN)).append(HTTP_CONTEXT).toString())
					.openConnection();
			conn.setRequestProperty("Cache-Control", "no-cache");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// 设置请求方式为POST
			conn.setRequestMethod("POST");
			// 发送数据
			conn.getOutputStream().write(params.getBytes());
			conn.getOutputStream().flush();
			conn.getOutputStream().close();
			// 连接
			conn.connect();
			// Anything but 200 is reported, with the status number placed in the message.
			int statusCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK != statusCode) {
				throw new TrxException("", new StringBuffer("Http Status Code: ").append(statusCode).toString());
			}
			// 6 取得返回参数
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			BufferedReader br = new BufferedReader(new InputStreamReader(bis));
			StringBuffer buff = new StringBuffer();
			String line = null;
			// Lines are read with the default charset and rejoined with CRLF before the whole body
			// is Base64-decoded in CHARSET.
			while ((line = br.readLine()) != null) {
				buff.append(new StringBuffer(line).append("\r\n").toString());
			}
			br.close();
			// An empty body skips parsing and verification, so outMap stays null.
			if (buff.length() > 0) {
				String xml11 = new String(Base64.decode(buff.toString()), Charset.forName(CHARSET));
				outMap = XMLConvertor.xml2Map(xml11);
				// A reply without Signmessage is rejected. With it, the signature element is cut
				// from the XML text, the signature is checked over the rest, and the stripped XML
				// is parsed again so the returned map comes from the unsigned part.
				if (outMap.containsKey("Signmessage")) {
					// Since . does not match line breaks, the greedy .* runs to the last /> on the
					// same line as the element.
					xml11 = xml11.replaceFirst("<data name=\"Signmessage\".*/>", "");
					String resign = (String) outMap.get("Signmessage");
					try {
						if (!CAUtil.verify(xml11.getBytes(Charset.forName(CHARSET)), resign.getBytes())) {
							throw new TrxException("appliction", "验证签名失败");
						}
						outMap = XMLConvertor.xml2Map(xml11);
					} catch (TrxException e) {
						throw e;
					} catch (Exception e) {
						e.printStackTrace();
						throw new TrxException("appliction", "签名数据错误");
					}

				} else {
					throw new TrxException("appliction", "验证签名失败");
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		} catch (IOException e) {
			e.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		} finally {
			// Runs on success and on every error path, so the connection is always released.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return outMap;
	}

	/**
	 * Does the same request and reply handling as sendHttp, but posts to HTTPS_CONTEXT over TLS.
	 * Its error codes are always empty, and a signing exception is not printed.
	 */
	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	private static Map sendHttps(Map m) throws TrxException {
		String xml = XMLConvertor.map2Xml(m);
		String sign;
		try {
			sign = new String(CAUtil.sign(xml.getBytes(Charset.forName(CHARSET))));
		} catch (Exception e) {
			throw new TrxException("", "签名失败");
		}
		String xml1 = new String(Base64.encode(xml.getBytes(Charset.forName(CHARSET))));
		String xml2 = xml1.replaceAll("\\+", "%2B").replaceAll("&", "%26");
		sign = sign.replaceAll("\\+", "%2B");
		String params = new StringBuffer("merId=").append(MER_ID).append("&charset=").append(CHARSET).append("&xml=")
				.append(xml2).append("&sign=").append(sign).toString();
		// 6 建立HttpsURLConnection连接
		HttpsURLConnection conn = null;
		Map outMap = null;
		try {
			// 使用默认的证书信任管理器
			SSLContext context = SSLContext.getInstance("SSL");
			// Null key and trust managers make the context use the defaults, so the server is
			// checked against the JVM's default trust store.
			context.init(null, null, new SecureRandom());
			conn = (HttpsURLConnection) new URL(new StringBuffer(String.valueOf(CONN)).append(HTTPS_CONTEXT).toString())
					.openConnection();
			// The socket factory is set before any request property is written or the stream is
			// opened.
			conn.setSSLSocketFactory(context.getSocketFactory());

			conn.setRequestProperty("Cache-Control", "no-cache");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// 设置请求方式为POST
			conn.setRequestMethod("POST");
			// 发送数据
			conn.getOutputStream().write(params.getBytes());
			conn.getOutputStream().flush();
			conn.getOutputStream().close();
			// 连接
			conn.connect();
			int statusCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK != statusCode) {
				throw new TrxException("", new StringBuffer("Http Status Code: ").append(statusCode).toString());
			}
			// 6 取得返回参数
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			BufferedReader br = new BufferedReader(new InputStreamReader(bis));
			StringBuffer buff = new StringBuffer();
			String line = null;
			while ((line = br.readLine()) != null) {
				buff.append(new StringBuffer(line).append("\r\n").toString());
			}
			br.close();
			if (buff.length() > 0) {
				String xml11 = new String(Base64.decode(buff.toString()), Charset.forName(CHARSET));
				outMap = XMLConvertor.xml2Map(xml11);
				if (outMap.containsKey("Signmessage")) {
					xml11 = xml11.replaceFirst("<data name=\"Signmessage\".*/>", "");
					String resign = (String) outMap.get("Signmessage");
					try {
						if (!CAUtil.verify(xml11.getBytes(Charset.forName(CHARSET)), resign.getBytes())) {
							throw new TrxException("", "验证签名失败");
						}
						outMap = XMLConvertor.xml2Map(xml11);
					} catch (TrxException e) {
						throw e;
					} catch (Exception e) {
						e.printStackTrace();
						throw new TrxException("", "系统发生无法预期的错误");
					}

				} else {
					throw new TrxException("", "验证签名失败");
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		} catch (IOException e) {
			e.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		} catch (KeyManagementException e) {
			e.printStackTrace();
			throw new TrxException("", "系统发生无法预期的错误");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return outMap;
	}
}
