/*
 * Checks the pay password before fingerprint payment is turned on. The request signs userId and
 * payPassword after the common fields, and the reply uses only the inherited parsing.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;

/**
 * FileName:FingerprintAm
 * @Description: 开通指纹支付前校验支付密码
 */
public class FingerprintAm extends ActionModel {

	/**
	 * 用户编号
	 */
	public String userId;

	/**
	 * 支付密码，MD5
	 */
	public String payPassword;

	public static final String USERID = "userId";
	public static final String PAYPASSWORD = "payPassword";

	@Override
	public void initActionModel() {
		type = Constants.VALIPWD;
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				USERID, PAYPASSWORD};
	}

}
