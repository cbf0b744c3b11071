/*
 * Request model for a scan-to-pay order. type is set to Constants.TFT_ACPAY, and the signed fields
 * are the five common ActionModel fields followed by the order fields in a fixed order. It does
 * not override parseRecvStr, so only the common reply fields are read.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;

/**
 * FileName:AcPayAm
 * @Description: 扫码直接付款
 */
public class AcPayAm extends ActionModel {

	/**
	 * 商户订单号
	 */
	public String orderId;

	/**
	 * 金额，分
	 */
	public String amount;

	/**
	 * 币种 CNY/USD
	 */
	public String currency;

	public String orderDate;
	public String merAcDate;
	public String period;
	public String periodUnit;
	public String merchantAbbr;
	public String productDesc;
	public String productName;
	public String usrNo;
	public String callbackUrl;
	public String notifyUrl;

	/**
	 * Each constant must match its field's name exactly, because getFieldValue looks fields up by
	 * these strings and throws IllegalStateException when one is missing.
	 */
	public static final String ORDERID = "orderId";
	public static final String AMOUNT = "amount";
	public static final String CURRENCY = "currency";
	public static final String ORDERDATE = "orderDate";
	public static final String MERACDATE = "merAcDate";
	public static final String PERIOD = "period";
	public static final String PERIODUNIT = "periodUnit";
	public static final String MERCHANTABBR = "merchantAbbr";
	public static final String PRODUCTDESC = "productDesc";
	public static final String PRODUCTNAME = "productName";
	public static final String USRNO = "usrNo";
	public static final String CALLBACKURL = "callbackUrl";
	public static final String NOTIFYURL = "notifyUrl";

	@Override
	public void initActionModel() {
		type = Constants.TFT_ACPAY;
		// The array order sets the order of fields in the request string, and a null field is sent
		// as an empty value.
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				ORDERID, AMOUNT, CURRENCY, ORDERDATE, MERACDATE, PERIOD, PERIODUNIT, MERCHANTABBR,
				PRODUCTDESC, PRODUCTNAME, USRNO, CALLBACKURL, NOTIFYURL};
	}

}
