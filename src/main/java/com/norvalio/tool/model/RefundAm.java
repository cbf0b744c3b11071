/*
 * Builds a refund request with type "account". initActionModel lists the generic keys plus
 * business type, cashier, counterpart account and its type, amount, original order id and the two
 * password fields in sendSignTags. parseRecvStr keeps the raw reply, rebuilds paramMap and reads
 * back only busType, so every other field keeps whatever the caller set.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:RefundAm 
 * @Description: 退款
 */
public class RefundAm extends ActionModel{
	
	/**
	 * 业务类型
	 */
	public String busType;
	/**
	 * 收银员编号
	 */
	public String cashierId;
	/**
	 * 对方账号（可填可不填）
	 */
	public String usrId;
	/**
	 * "02"：微信钱包 "07"：支付宝钱包
	 */
	public String usrNoType;

   /**
    *退款金额 
    */
	public String  amount;
	
	/**
	 * 对应支付的订单
	 */
	public String orderId;
	
	/**
	 * 支付密码
	 */
	public String paypassword;
	
	/**
	 * 支付密码判断
	 */
	public String password_flg;
	
	public static final String AMOUNT = "amount";
	public static final String USRID = "usrId";
	public static final String ORDERID = "orderId";
	public static final String BUSTYPE = "busType";
	public static final String CASHIERID = "cashierId";
	public static final String USRNOTYPE = "usrNoType";
	public static final String PAYPASSWORD = "paypassword";
	public static final String PASSWORD_FLG = "password_flg";
	
	@Override
	public void initActionModel() {
		type = "account";
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				BUSTYPE,CASHIERID,USRID,USRNOTYPE,AMOUNT,ORDERID,PAYPASSWORD,PASSWORD_FLG};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		this.responeString = respMsg;
		paramMap = ModelUtils.getReParamMap(respMsg);
		busType = ModelUtils.getValue(paramMap, BUSTYPE);
	}
	
}
