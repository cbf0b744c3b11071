/*
 * Base for signed request models. Constructing one assigns a requestId and, when a user is logged
 * in, the merchantId. getSendString() reads each sendSignTags field by reflection, in order, into
 * a LinkedHashMap, adds the hmac and joins the pairs. parseRecvStr() keeps the raw reply, splits
 * it into paramMap and reads the common fields, and subclasses extend it; isSuccess() and
 * verifySignData() then judge the parsed reply.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.ModelUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 签名请求实体的基类。
 * 请求报文：sendSignTags中每个字段按顺序取同名public字段的值（null为""），最后加上hmac，
 * 拼成key1=value1&key2=value2...；返回报文同样是key=value&...，签名hmac在最后。
 */
public abstract class ActionModel extends BaseActionModel {

	/**
	 * Public static and not final, so assigning it changes verification for every instance.
	 */
	public static String MD5KEY = "YOUR_MD5_KEY";

	/**
	 * 商户号：已登录时取登录信息中的商户号
	 */
	public String merchantId;

	/**
	 * 请求号，创建时生成
	 */
	public String requestId;

	public String signType = "MD5";

	public String version = "1.0";

	public String hmac;

	/**
	 * 返回码，"000000"为成功
	 */
	public String returnCode;

	public String message;

	/**
	 * 请求时加载框的提示文字，为空时不显示
	 */
	public String actionText;

	/**
	 * 返回的原始报文
	 */
	public String responeString;

	/**
	 * 参与签名的请求字段，按顺序
	 */
	public String[] sendSignTags;

	public Map<String, String> paramMap;

	/**
	 * 为true时成功的返回报文保存到本地
	 */
	public boolean isDoLocalStrorageRecv;

	/**
	 * Shared by all instances and changed only inside the synchronized createRequestId.
	 */
	private static int sequence = 0;

	public ActionModel() {
		super();
		// Generated once per instance, so sending the same model again reuses its requestId.
		requestId = createRequestId();
		// Read at construction, so a model built before login keeps a null merchantId.
		if (AppContext.loginAm != null) {
			merchantId = AppContext.loginAm.merchantId;
		}
	}

	/**
	 * 时间加4位序号，同一秒内不重复
	 */
	private static synchronized String createRequestId() {
		// Cycles through 10000 values, for example from 9999 back to 0, which gives the suffix
		// 0000. Ids repeat only when more than 10000 are made within the same second.
		sequence = (sequence + 1) % 10000;
		// 14 digits of local time plus 4 digits give an 18-character id. Locale.CHINA fixes the
		// formatting, not the time zone, which stays the device default.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ String.format(Locale.US, "%04d", sequence);
	}

	/**
	 * @return sendSignTags中各字段及其值，按顺序
	 */
	public Map<String, String> getSendMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		// sendSignTags must be set before this call; a null array throws NullPointerException.
		for (String tag : sendSignTags) {
			map.put(tag, getFieldValue(tag));
		}
		return map;
	}

	/**
	 * @return 带签名的请求报文
	 */
	public String getSendString() {
		Map<String, String> map = getSendMap();
		// The hmac is computed before it is put, so it does not sign itself, and it comes last in
		// the joined string.
		map.put("hmac", ModelUtils.getHmac(map, sendSignTags));
		return ModelUtils.joinParams(map);
	}

	private String getFieldValue(String name) {
		try {
			// getField finds only public fields, inherited ones included, such as type.
			Object value = getClass().getField(name).get(this);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			// A missing or unreadable field fails at once instead of being sent as an empty value.
			throw new IllegalStateException("no field " + name + " in " + getClass().getSimpleName(), e);
		}
	}

	/**
	 * 解析返回报文的公共字段，子类再读取自己的字段
	 */
	public void parseRecvStr(String respMsg) {
		this.responeString = respMsg;
		// paramMap is replaced on every parse.
		paramMap = ModelUtils.getReParamMap(respMsg);
		returnCode = ModelUtils.getValue(paramMap, "returnCode");
		message = ModelUtils.getValue(paramMap, "message");
		hmac = ModelUtils.getValue(paramMap, "hmac");
	}

	public boolean isSuccess() {
		// Only the exact code 000000 counts as success; a null returnCode does not.
		return "000000".equals(returnCode);
	}

	/**
	 * 验签：除最后一个字段（hmac）外的所有值按顺序做MD5签名，与hmac比较
	 */
	public boolean verifySignData() {
		// Recomputes the MD5 value from the raw reply text and MD5KEY; a null hmac makes the
		// result false.
		return ModelUtils.getMD5Hmac(responeString, MD5KEY).equals(hmac);
	}

	public String getMessage() {
		return message;
	}

	public String getReturnCode() {
		return returnCode;
	}
}
