/*
 * Login request that also keeps the logged-in user's details. The request signs the account,
 * password, code flag, phone and SMS code, and parseRecvStr fills the user fields from the reply.
 * The reply's phone replaces the value that was sent, and the inherited merchantId is also
 * overwritten from the reply.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:LoginAm
 * @Description: 登录
 */
public class LoginAm extends ActionModel {

	/**
	 * 登录账号（商户结算账户）
	 */
	public String merAccNo;

	/**
	 * 登录密码，MD5
	 */
	public String passWord;

	/**
	 * 是否带短信验证码 0:带 1:不带
	 */
	public String codeFlg;

	/**
	 * 手机号，请求时DES加密，返回时为明文
	 */
	public String phone;

	/**
	 * 短信验证码
	 */
	public String smsCode;

	/**
	 * 密码错误次数
	 */
	public String errTime = "0";

	/**
	 * 用户编号
	 */
	public String userId;

	/**
	 * 用户类型，"2"为商户（可管理收银员）
	 */
	public String userType;

	/**
	 * 商户名称
	 */
	public String mercCnm;

	/**
	 * 收银员编号
	 */
	public String cashierId;

	/**
	 * Used only to read the reply; the request tag list spells "merchantId" as a literal, like the
	 * other request models do.
	 */
	public static final String MERCHANTID = "merchantId";
	public static final String MERACCNO = "merAccNo";
	public static final String PASSWORD = "passWord";
	public static final String CODEFLG = "codeFlg";
	public static final String PHONE = "phone";
	public static final String SMSCODE = "smsCode";
	public static final String ERRTIME = "errTime";
	public static final String USERID = "userId";
	public static final String USERTYPE = "userType";
	public static final String MERCCNM = "mercCnm";
	public static final String CASHIERID = "cashierId";

	@Override
	public void initActionModel() {
		type = Constants.LOGIN;
		// passWord and phone are signed exactly as the caller stored them, so any MD5 or DES
		// encoding must be done before sending.
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				MERACCNO, PASSWORD, CODEFLG, PHONE, SMSCODE};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		// errTime成功和失败都会返回
		errTime = ModelUtils.getValue(paramMap, ERRTIME);
		merchantId = ModelUtils.getValue(paramMap, MERCHANTID);
		merAccNo = ModelUtils.getValue(paramMap, MERACCNO);
		phone = ModelUtils.getValue(paramMap, PHONE);
		userId = ModelUtils.getValue(paramMap, USERID);
		userType = ModelUtils.getValue(paramMap, USERTYPE);
		mercCnm = ModelUtils.getValue(paramMap, MERCCNM);
		cashierId = ModelUtils.getValue(paramMap, CASHIERID);
	}

}
