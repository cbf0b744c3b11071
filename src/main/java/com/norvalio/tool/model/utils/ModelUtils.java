/*
 * Helpers for building and checking signed key=value strings. Response strings are split on & into
 * maps, or into concatenated values where every field but the last is signed, and outgoing maps
 * are joined back into URL-encoded strings. Signatures come either from a two-round MD5 over
 * fields named in a tag array or from a private key read from a PFX asset, and are verified
 * against an embedded certificate. DES wrappers encrypt and decrypt strings with a default or a
 * given key. Every method is static and creates its own logger, so no state is shared between
 * calls.
 */
package com.norvalio.tool.model.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.AppContext;

import java.net.URLEncoder;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

public class ModelUtils
{
	/**
	 * 获取Map中Key对应的Value值
	 * @param resMap   返回的map集合
	 * @param name     key值名称
	 * @return Key对应的Value值
	 */
	public static String getValue(Map<String, String> resMap, String name)
	{
		// A missing key and a null value both give the empty string, so callers never receive null
		// from this method.
		if (resMap.get(name) == null)
		{
			return "";
		} else
		{
			return resMap.get(name);
		}
	}
	/**
	 * 获取返回的参数集合
	 * @param respMsg   返回参数字符串
	 * @return 返回参数集合
	 */
	public static Map<String, String> getReParamMap(String respMsg){
		// Each &-separated piece becomes one entry, with the name before the = and the value after
		// it; because a HashMap is used, a repeated name keeps only its last value and field order
		// is lost.
		String[] resArr = StringUtils.split(respMsg, "&");
		Map<String, String> resMap = new HashMap<String, String>();
		for (int i = 0; i < resArr.length; i++)
		{
			String data = resArr[i];
		    int index = StringUtils.indexOf(data, "=");
		    String nm =  StringUtils.substring(data, 0, index);
		    String val=  StringUtils.substring(data, index+1);

			resMap.put(nm, val);
		}
		return resMap;
	}
	
	/**
	 * 生成MD5签名
	 * @param map map.put()
	 * @param signTags 要签名的字段串
	 * @param key SignKey
	 * @return MD5
	 */
	public static String  getMD5Hmac(Map<String,String> map,final String[] signTags,String key){
		LogTools logTools=new LogTools("ModelUtils");
		
		StringBuilder sb=new StringBuilder();
		
		// Values are joined in signTags order with no separator; a tag absent from the map adds
		// nothing but is still logged as null. Example: tags {a,b} with a=1 and b absent give the
		// source "1".
		for(int i=0;i<signTags.length;i++){
			if(map.get(signTags[i]) != null)
				sb.append(map.get(signTags[i]));
			
			logTools.d(signTags[i]+":"+map.get(signTags[i]));
		}
		
		CryptUtilImpl utils=new CryptUtilImpl();
		String source=sb.toString();
		logTools.d(source);
		
		 // Two passes: cryptMd5 of the bare source with an empty key, then cryptMd5 of that digest
		 // with key, so the result depends on both the field values and the key.
		 String newSource = CryptUtilImpl.cryptMd5(source, "");
		 String hmac = CryptUtilImpl.cryptMd5(newSource, key);
		 return hmac;
	}
	
	/**
	 * 生成签名
	 * @param map map.put()
	 * @param signTags 要签名的字段串
	 * @return MD5
	 */		
	public static String getHmac(Map<String,String> map,final String[] signTags)
	{	
		LogTools logTools=new LogTools("ModelUtils");
		
		StringBuilder sb=new StringBuilder();
		
		for(int i=0;i<signTags.length;i++)
		{
			if(map.get(signTags[i]) != null)
				sb.append(map.get(signTags[i]));
			
			logTools.d(signTags[i]+":"+map.get(signTags[i]));
		}
		
		String newSource = CryptUtilImpl.cryptMd5(sb.toString(), "");
		// Same scheme as the overload that takes a key, but it always uses the fixed
		// ActionModel.MD5KEY.
		String hmac = CryptUtilImpl.cryptMd5(newSource, ActionModel.MD5KEY);
		
		return hmac;
	}
	
	/**
	 * 使用证书私钥生成签名
	 * @param str 要签名的字符串
	 * @return Base64编码的签名
	 */		
	public static String getHmacByStr(String str)
	{
		LogTools logTools=new LogTools("ModelUtils");
		
		String  source = "";
		
		logTools.d(str);
		
		try
		{	   
		    // The private key is loaded from the PFX asset on every call. str.getBytes() uses the
		    // platform default charset, so the signer and the verifier must agree on that charset.
		    AssetManager mng = AppContext.getInstance().getResources().getAssets(); 
		    PrivateKey pvk = PKIUtils.GetPvkformPfx(mng.open("000000000004866.pfx"), "YOUR_PFX_PASSWORD");
		    byte[] signBytes = PKIUtils.signature(pvk, str.getBytes());
			source = new String(Base64.encode(signBytes, Base64.DEFAULT));
			logTools.d(source);
		} catch (Exception e)
		{
			// Any failure, such as a missing asset, a wrong password or a signing error, is only
			// logged, and the caller gets an empty string instead of an exception.
			e.printStackTrace();
			logTools.d(e.toString());
		}
	
		return source;
	}	
	
	/**
	 * 获取md5签名
	 * @param respMsg 签名字符串
	 * @param signkey signkey
	 * @return md5签名
	 */		
	public static String getMD5Hmac(String respMsg,String signkey)
	{
		LogTools logTools=new LogTools("ModelUtils");
		
		// Only the values are concatenated and the names are dropped. Example: "a=1&b=2&c=X" gives
		// "12", because the loop stops before the last piece.
		String[] resArr = StringUtils.split(respMsg, "&");
		StringBuffer buffer = new StringBuffer();
		// 最后一个字段不参与签名
		for (int i = 0; i < resArr.length-1; i++)
		{
			String data = resArr[i];
		    int index = StringUtils.indexOf(data, "=");
		    StringUtils.substring(data, 0, index);
		    String val=  StringUtils.substring(data, index+1);
			buffer.append(val);
		}

		CryptUtilImpl utils=new CryptUtilImpl();
		// This is the same two-round MD5 as the map-based overload, applied to the concatenated
		// values.
		String newSource = CryptUtilImpl.cryptMd5(buffer.toString(), "");
		String hmac = CryptUtilImpl.cryptMd5(newSource, signkey);
		
		logTools.d(hmac);
		
		return hmac;
	}
	
	/**
	 * 获取签名内容
	 * @param respMsg 签名字符串
	 * @return 签名内容
	 */		
	public static String getSignData(String respMsg)
	{
		LogTools logTools=new LogTools("ModelUtils");
		
		// Builds the same value string as getMD5Hmac(String,String) but does not hash it, so the
		// result can be passed to verifySignData.
		String[] resArr = StringUtils.split(respMsg, "&");
		StringBuffer buffer = new StringBuffer();
		// 最后一个字段不参与签名
		for (int i = 0; i < resArr.length-1; i++)
		{
			String data = resArr[i];
		    int index = StringUtils.indexOf(data, "=");
		    StringUtils.substring(data, 0, index);
		    String val=  StringUtils.substring(data, index+1);
			buffer.append(val);
		}

		logTools.d(buffer.toString());
		
		String signData = buffer.toString();
        
		return signData;
	}
	

	/**
	 * 将参数转换为 key1=value1&key2=value2..的形式
	 * 
	 * @param paramsMap 参数集合
	 */
	public static String joinParams(Map<String, String> paramsMap) {
		LogTools logTools = new LogTools("ModelUtils");
		StringBuilder stringBuilder = new StringBuilder();

		// Keys follow the map's own iteration order, so a HashMap gives no fixed order. A null
		// value still writes "key=" with nothing after it.
		for (String key : paramsMap.keySet()) {
			stringBuilder.append(key).append("=");

			try {
				if (null != paramsMap.get(key)) {
					
					String strTmp = paramsMap.get(key); 
					String strEncode = URLEncoder.encode(paramsMap.get(key).replace("/", "//")); 					
					// Values that already contain "//" are appended as they are, and all others
					// are URL-encoded in GBK. Example: "a b" becomes "a+b", while "x//y" stays
					// "x//y".
					if(paramsMap.get(key).indexOf("//") == -1)
						stringBuilder.append(URLEncoder.encode(paramsMap.get(key), "gbk"));
					else
						stringBuilder.append(paramsMap.get(key));
				}
			} catch (Exception e) {
				// An encoding failure leaves this key with an empty value, and the loop moves on
				// to the next key.
				e.printStackTrace();
			}
			stringBuilder.append("&");

			logTools.d(key + ":" + paramsMap.get(key));
		}
		
		// Removes the trailing &. With an empty map the builder is empty, so substring(0, -1)
		// throws.
		return stringBuilder.substring(0, stringBuilder.length() - 1);
	}
	
	/**
	 * 将参数转换为 key1=value1&key2=value2..的形式
	 * 
	 * @param paramsMap 参数集合
	 * @param enc URL编码所用字符集
	 */
	public static String joinParams(Map<String, String> paramsMap,String enc) {
		LogTools logTools = new LogTools("ModelUtils");
		StringBuilder stringBuilder = new StringBuilder();

		for (String key : paramsMap.keySet()) {
			stringBuilder.append(key).append("=");

			try {
				if (null != paramsMap.get(key)) {
					// Every non-null value is URL-encoded with the caller's charset. An
					// unsupported enc name is caught here, which leaves that value empty.
					stringBuilder.append(URLEncoder.encode(paramsMap.get(key), enc));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			stringBuilder.append("&");

			logTools.d(key + ":" + paramsMap.get(key));
		}
		
		return stringBuilder.substring(0, stringBuilder.length() - 1);
	}

	/**
	 * 解密字符串
	 * 
	 * @param data 要解密的数据
	 */
	public static String decrypt(String data) {
		// Delegates to the two-argument form with the class's fixed DES key.
		return decrypt(data, "YOUR_DES_KEY");
	}

	/**
	 * 加密字符串
	 * 
	 * @param data 要加密的数据
	 */
	public static String encrypt(String data) {
		return encrypt(data, "YOUR_DES_KEY");
	}

	/**
	 * 解密字符串
	 * 
	 * @param data
	 *            要解密的数据
	 * @param key
	 *            解密的key
	 * @return 解密结果，失败时返回空字符串
	 */
	public static String decrypt(String data, String key) {
		String result = "";
		try {
			DesTool desTools = new DesTool(key);
			// Any DesTool failure, such as a bad key or malformed input, yields the empty string.
			result = desTools.decrypt(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 加密字符串
	 * 
	 * @param data
	 *            要加密的数据
	 * @param key
	 *            加密的key
	 * @return 加密结果，失败时返回空字符串
	 */
	public static String encrypt(String data, String key) {
		String result = "";
		// Empty or null input returns null, while a failed encryption returns the empty string, so
		// callers must handle both cases.
		if (!TextUtils.isEmpty(data)) {
			try {
				DesTool desTools = new DesTool(key);
				result = desTools.encrypt(data);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {// 如果加密的内容为空的话 返回null
			result = null;
		}
		return result;
	}
	
	/**
	 * 验证签名
	 * @param signData	签名内容
	 * @param hmac		签名数据
	 * @return true：验证通过，false:验签失败
	 */		
	
	public static boolean verifySignData(String signData,String hmac){
		// The public key comes from the certificate embedded here in Base64. hmac is
		// Base64-decoded and checked against the default-charset bytes of signData.
		return PKIUtils.verifySignature(PKIUtils.getPublicKey("MIIERTCCA66gAwIBAgIQD0sYYHBK5CeYrnlphzrJyjANBgkqhkiG9w0BAQUFADAqMQswCQYDVQQGEwJDTjEbMBkGA1UEChMSQ0ZDQSBPcGVyYXRpb24gQ0EyMB4XDTExMDQxODAyNTk1MFoXDTEzMDQxODAyNTk1MFowczELMAkGA1UEBhMCQ04xGzAZBgNVBAoTEkNGQ0EgT3BlcmF0aW9uIENBMjESMBAGA1UECxMJVGVtcHVzVEZUMRIwEAYDVQQLEwlDdXN0b21lcnMxHzAdBgNVBAMUFjA0MUAxMkB0ZW1wdXNAMDAwMDAwMDEwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDc2g6+uKlaoO8eQZKeSgmCXCELpq9xovPJ4UPWtrEU+fE6qU0J0MwgbuK4ZoWcrDNrnuYckDLw70SETCs0e0CgC7Kprozpy6kJmSaesQBfr5RDKK+8OKXwooAullgsij8WaC4AaFuG7RLctn4zBJaDU4joopoLITunNvv5lcDF6EYsAw+idrmIN4ABTqlmhgCaZWn8p3PYCfKAa5pxGjXPcXRDoMBg4T0P3us2Uwq4kCDIePGVdGRIjhyAmQ0m5nwUf3JGS8sKjMgQaBa6WOim15AUOegpnVwqVm4TafNhvM68BYhdoVLYNgCXbxltD29PArKdCN42tDfeCz4lCpITAgMBAAGjggGdMIIBmTAfBgNVHSMEGDAWgBTwje2zQbv77wgeVQLDMTfvPBROzTAdBgNVHQ4EFgQUIPGr8V0xB8DKzg4FcByjlcbw/fUwCwYDVR0PBAQDAgXgMB0GA1UdEQQWMBSBEnVzZXJuYW1lQHlhaG9vLmNvbTAMBgNVHRMEBTADAQEAMB0GA1UdJQQWMBQGCCsGAQUFBwMCBggrBgEFBQcDBDCB/QYDVR0fBIH1MIHyMFagVKBSpFAwTjELMAkGA1UEBhMCQ04xGzAZBgNVBAoTEkNGQ0EgT3BlcmF0aW9uIENBMjEMMAoGA1UECxMDQ1JMMRQwEgYDVQQDEwtjcmwxMDFfODQ5NDCBl6CBlKCBkYaBjmxkYXA6Ly9jZXJ0ODYzLmNmY2EuY29tLmNuOjM4OS9DTj1jcmwxMDFfODQ5NCxPVT1DUkwsTz1DRkNBIE9wZXJhdGlvbiBDQTIsQz1DTj9jZXJ0aWZpY2F0ZVJldm9jYXRpb25MaXN0P2Jhc2U/b2JqZWN0Y2xhc3M9Y1JMRGlzdHJpYnV0aW9uUG9pbnQwDQYJKoZIhvcNAQEFBQADgYEAhyhXC2Gg5dHd9HXJ5LCm4/735VX7uGNGzq3V9iuxAskl52pIBUHyxe1ECiqgI3KBZPv/rV219uzv1v/i9zbOBV7jkqXQ/vp1LhtDO71B4Dc3qXbmw3SoHVSRPbJpPkZuAx+/RrBAN9WGU4kcWavOKYvNXaP7YjXrVxcyz9mdn1s="), signData.getBytes(), Base64.decode(hmac, Base64.DEFAULT));
	}
	
}
