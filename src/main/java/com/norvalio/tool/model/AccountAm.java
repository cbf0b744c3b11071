/*
 * Account query model: the request signs only the five common fields, and parseRecvStr() fills the
 * balance and settlement-card fields from the reply after the common ones.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:AccountAm
 * @Description: 账户查询（余额和结算银行卡）
 */
public class AccountAm extends ActionModel {

	/**
	 * 账户余额（元）
	 */
	public String totalAmount;

	/**
	 * 可提现金额（元）
	 */
	public String canAmount;

	/**
	 * 商户结算标志，"Y"时不能提现
	 */
	public String mercstlflg;

	/**
	 * 结算银行编码
	 */
	public String bankName;

	/**
	 * 结算银行卡号
	 */
	public String cardNo;

	/**
	 * 开户支行
	 */
	public String bankBranch;

	/**
	 * 开户名
	 */
	public String usrName;

	/**
	 * Reply keys, used here only for parsing.
	 */
	public static final String TOTALAMOUNT = "totalAmount";
	public static final String CANAMOUNT = "canAmount";
	public static final String MERCSTLFLG = "mercstlflg";
	public static final String BANKNAME = "bankName";
	public static final String CARDNO = "cardNo";
	public static final String BANKBRANCH = "bankBranch";
	public static final String USRNAME = "usrName";

	@Override
	public void initActionModel() {
		type = Constants.ACCNOQUERY;
		// No parameters beyond the common ones are sent; the account is chosen by merchantId.
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version"};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		// This must run first, because it builds the paramMap that the lines below read.
		super.parseRecvStr(respMsg);
		// Amounts stay as the strings received; no number conversion is done.
		totalAmount = ModelUtils.getValue(paramMap, TOTALAMOUNT);
		canAmount = ModelUtils.getValue(paramMap, CANAMOUNT);
		mercstlflg = ModelUtils.getValue(paramMap, MERCSTLFLG);
		bankName = ModelUtils.getValue(paramMap, BANKNAME);
		cardNo = ModelUtils.getValue(paramMap, CARDNO);
		bankBranch = ModelUtils.getValue(paramMap, BANKBRANCH);
		usrName = ModelUtils.getValue(paramMap, USRNAME);
	}

}
