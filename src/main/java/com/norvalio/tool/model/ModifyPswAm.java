/*
 * One request covers four password flows, chosen by passwordType: 1 and 2 recover the login and
 * pay passwords, 3 and 4 change them. All nine specific fields are always listed for signing, so a
 * field a flow does not use, such as oldPassword when recovering, stays null unless the caller
 * sets it. The reply uses only the inherited parsing.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;

/**
 * FileName:ModifyPswAm
 * @Description: 修改、找回登录密码和支付密码
 */
public class ModifyPswAm extends ActionModel {

	/**
	 * 用户编号
	 */
	public String userId;

	/**
	 * 1:找回登录密码 2:找回支付密码 3:修改登录密码 4:修改支付密码
	 */
	public String passwordType;

	/**
	 * 原登录密码，MD5
	 */
	public String oldPassword;

	/**
	 * 新登录密码，MD5
	 */
	public String newPassword;

	/**
	 * 原支付密码，MD5
	 */
	public String oldPayPassword;

	/**
	 * 新支付密码，MD5
	 */
	public String newPayPassword;

	/**
	 * 手机号，DES加密
	 */
	public String mbl_no;

	/**
	 * 短信验证码
	 */
	public String authCode;

	/**
	 * 身份证号，DES加密（找回密码时）
	 */
	public String usrCardNo;

	public static final String USERID = "userId";
	public static final String PASSWORDTYPE = "passwordType";
	public static final String OLDPASSWORD = "oldPassword";
	public static final String NEWPASSWORD = "newPassword";
	public static final String OLDPAYPASSWORD = "oldPayPassword";
	public static final String NEWPAYPASSWORD = "newPayPassword";
	public static final String MBL_NO = "mbl_no";
	public static final String AUTHCODE = "authCode";
	public static final String USRCARDNO = "usrCardNo";

	@Override
	public void initActionModel() {
		type = Constants.PASSWORD;
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				USERID, PASSWORDTYPE, OLDPASSWORD, NEWPASSWORD, OLDPAYPASSWORD, NEWPAYPASSWORD,
				MBL_NO, AUTHCODE, USRCARDNO};
	}

}
