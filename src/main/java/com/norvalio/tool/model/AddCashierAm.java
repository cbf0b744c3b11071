/*
 * Request model to add or modify a cashier. type is Constants.ADDCASHIER, and the signed fields
 * are the five common ones followed by the cashier fields in the listed order. Name and phone are
 * expected already DES-encrypted and the password already MD5-hashed, because this class converts
 * nothing.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;

/**
 * FileName:AddCashierAm
 * @Description: 添加、修改收银员
 */
public class AddCashierAm extends ActionModel {

	/**
	 * 商户用户编号
	 */
	public String userId;

	/**
	 * 操作类型 1:修改 2:添加
	 */
	public String oprType;

	/**
	 * 收银员编号（修改时）
	 */
	public String cashierId;

	/**
	 * 收银员登录账号
	 */
	public String cashierCardId;

	/**
	 * 收银员姓名，DES加密
	 */
	public String name;

	/**
	 * 收银员手机号，DES加密
	 */
	public String phone;

	/**
	 * 收银员登录密码，MD5
	 */
	public String password;

	public static final String USERID = "userId";
	public static final String OPRTYPE = "oprType";
	public static final String CASHIERID = "cashierId";
	public static final String CASHIERCARDID = "cashierCardId";
	public static final String NAME = "name";
	public static final String PHONE = "phone";
	public static final String PASSWORD = "password";

	@Override
	public void initActionModel() {
		type = Constants.ADDCASHIER;
		// A null field, such as an unset cashierId, is sent as an empty value, so every listed key
		// always appears in the request.
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				USERID, OPRTYPE, CASHIERID, CASHIERCARDID, NAME, PHONE, PASSWORD};
	}

}
