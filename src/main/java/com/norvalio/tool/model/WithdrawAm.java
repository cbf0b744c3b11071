/*
 * Builds a "withdrawal" request from userId, amount and the two password fields, listed after the
 * generic keys in sendSignTags. No reply fields are parsed in this class.
 */
package com.norvalio.tool.model;

/**
 * FileName:WithdrawAm 
 * @Description: 提现申请
 */
public class WithdrawAm extends ActionModel{
	
	/**
	 * 用户编号
	 */
	public String userId;
	
	/**
	 * 数字类型 提现金额
	 */
	public String amount;
	
	/**
	 * 支付密码
	 */
	public String paypassword;
	
	/**
	 * 支付密码判断
	 */
	public String password_flg;
	
	public static final String USERID = "userId";
	public static final String AMOUNT = "amount";
	public static final String PAYPASSWORD = "paypassword";
	public static final String PASSWORD_FLG = "password_flg";
	
	@Override
	public void initActionModel() {
		type = "withdrawal";
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				USERID,AMOUNT,PAYPASSWORD,PASSWORD_FLG};
	}
	
}
