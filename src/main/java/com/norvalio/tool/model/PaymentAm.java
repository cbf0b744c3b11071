/*
 * Builds a "Payment" request and reads its reply. initActionModel sets the type and puts an
 * ordered list of tag names in sendSignTags: inherited generic keys first, then the constants
 * below. parseRecvStr runs the base parse, keeps the raw reply, rebuilds paramMap from it and
 * copies ten values out by key into the public fields. The two sides share only the key constants.
 * payNo, acDt, custPayAcct, saleAmt and status are read from replies but are not listed for
 * sending.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:PaymentAm 
 * @Description:POS扫码支付
 */
public class PaymentAm extends ActionModel{
	
	/**
	 * 支付序号
	 */
	public String  payNo;
	
	/**
	 * 会计日期
	 */
	public String  acDt;
	
	/**
	 * 数字类型实际收款金额
	 */
	public String  amount;
	
	/**
	 * 数字类型 请求金额
	 */
	public String  price;
	
	/**
	 * 商户订单号
	 */
	public String  orderId;
	
	/**
	 * 买家支付宝账号
	 */
	public String  saleAcct;
	
	/**
	 * 卖家支付宝账号
	 */
	public String  custPayAcct;
	
	/**
	 * 价格
	 */
	public String  saleAmt;
	
	/**
	 *String 状态“I，P，E”: I 初始化 P 成功 E 失败
	 */
	public String  status;
	
	/**
	 * 数字类型 支付方式,0:支付宝,1:自转账
	 */
	public String payType;

	/**
	 * 如果是支付宝，就传递Y，若是企业支付宝，就传递E编号
	 */
	public String agrNo;
	
	/**
	 * 回调地址
	 */
	public String callbackUrl;
	
	public String currency;
	public String merAcDate;
	public String merchantAbbr;
	public String notifyUrl;
	public String orderDate;
	public String period;
	public String periodUnit;
	public String productDesc;
	public String productId;
	public String productName;
	public String productNum;
	public String showUrl;
	public String usrNo;
	
	/**
	 * Each constant holds the exact text of the field name it sits beside. The same string is used
	 * both as a tag in sendSignTags and as the lookup key into paramMap, so a renamed field and
	 * its constant must change together.
	 */
	public static final String AMOUNT = "amount";
	public static final String PRICE = "price";
	public static final String ORDERID = "orderId";
	public static final String SALEACCT = "saleAcct";
	public static final String CUSTPAYACCT = "custPayAcct";
	public static final String SALEAMT = "saleAmt";
	public static final String STATUS = "status";
	public static final String ACDT = "acDt";
	public static final String PAYNO = "payNo";
	public static final String PAYTYPE = "payType";
	public static final String AGRNO = "agrNo";
	public static final String CALLBACKURL = "callbackUrl";
	public static final String CURRENCY = "currency";
	public static final String MERACDATE = "merAcDate";
	public static final String MERCHANTABBR = "merchantAbbr";
	public static final String NOTIFYURL = "notifyUrl";
	public static final String ORDERDATE = "orderDate";
	public static final String PERIOD = "period";
	public static final String PERIODUNIT = "periodUnit";
	public static final String PRODUCTDESC = "productDesc";
	public static final String PRODUCTID = "productId";
	public static final String PRODUCTNAME = "productName";
	public static final String PRODUCTNUM = "productNum";
	public static final String SHOWURL = "showUrl";
	public static final String USRNO = "usrNo";
	
	@Override
	public void initActionModel() {
		type = "Payment";
		// The five quoted keys come first and are not fields of this class; the class keys follow
		// in this fixed order. CUSTPAYACCT, SALEAMT, STATUS, ACDT and PAYNO are left out and
		// appear only in parseRecvStr.
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				ORDERID,AMOUNT,CURRENCY,PRICE,ORDERDATE,MERACDATE,PERIOD,PERIODUNIT,MERCHANTABBR,
				PRODUCTDESC,PRODUCTID,PRODUCTNAME,PRODUCTNUM,SHOWURL,SALEACCT,USRNO,AGRNO,PAYTYPE,
				CALLBACKURL,NOTIFYURL};
	}
	
	@Override
	public void parseRecvStr(String respMsg) {
		// The base parse runs first; paramMap is then reassigned from the same string, so whatever
		// map was there before is replaced here.
		super.parseRecvStr(respMsg);
		this.responeString = respMsg;
		paramMap = ModelUtils.getReParamMap(respMsg);
		payNo = ModelUtils.getValue(paramMap, PAYNO);
		acDt = ModelUtils.getValue(paramMap, ACDT);
		amount = ModelUtils.getValue(paramMap, AMOUNT);
		price = ModelUtils.getValue(paramMap, PRICE);
		orderId = ModelUtils.getValue(paramMap, ORDERID);
		saleAcct = ModelUtils.getValue(paramMap, SALEACCT);
		custPayAcct = ModelUtils.getValue(paramMap, CUSTPAYACCT);
		saleAmt = ModelUtils.getValue(paramMap, SALEAMT);
		status = ModelUtils.getValue(paramMap, STATUS);
		payType = ModelUtils.getValue(paramMap, PAYTYPE);
	}

}
