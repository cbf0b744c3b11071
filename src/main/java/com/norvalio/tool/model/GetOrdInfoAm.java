/*
 * Creates an order from a scanned payer QR code and reads its details back. The request signs
 * qrcode, amount, dollar and productDesc after the common fields. parseRecvStr then overwrites
 * amount and productDesc with the reply's values and fills the other order fields. After a reply,
 * the object holds the server's view of the order, not what was sent.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:GetOrdInfoAm
 * @Description: 扫码后生成并查询订单信息
 */
public class GetOrdInfoAm extends ActionModel {

	/**
	 * 付款人的QRCode数据
	 */
	public String qrcode;

	/**
	 * 人民币金额，分
	 */
	public String amount;

	/**
	 * 美元金额，分
	 */
	public String dollar;

	/**
	 * 商品描述
	 */
	public String productDesc;

	/**
	 * 商户订单号
	 */
	public String mercOrderNo;

	/**
	 * 订单日期
	 */
	public String orderDate;

	/**
	 * 商户会计日期
	 */
	public String merAcDate;

	/**
	 * 订单有效期
	 */
	public String period;

	/**
	 * 有效期单位
	 */
	public String periodUnit;

	/**
	 * 商户简称
	 */
	public String merchantAbbr;

	/**
	 * 商品名称
	 */
	public String productName;

	/**
	 * 付款人用户号
	 */
	public String usrNo;

	/**
	 * 协议号
	 */
	public String agrNo;

	/**
	 * 回调地址
	 */
	public String callbackUrl;

	/**
	 * 通知地址
	 */
	public String notifyUrl;

	/**
	 * 付款方式 "AcPay":直接付款 "Payment":选择付款
	 */
	public String paytype;

	/**
	 * Each key below is used as a signed request tag, as a reply key read in parseRecvStr, or as
	 * both.
	 */
	public static final String QRCODE = "qrcode";
	public static final String AMOUNT = "amount";
	public static final String DOLLAR = "dollar";
	public static final String PRODUCTDESC = "productDesc";
	public static final String MERCORDERNO = "mercOrderNo";
	public static final String ORDERDATE = "orderDate";
	public static final String MERACDATE = "merAcDate";
	public static final String PERIOD = "period";
	public static final String PERIODUNIT = "periodUnit";
	public static final String MERCHANTABBR = "merchantAbbr";
	public static final String PRODUCTNAME = "productName";
	public static final String USRNO = "usrNo";
	public static final String AGRNO = "agrNo";
	public static final String CALLBACKURL = "callbackUrl";
	public static final String NOTIFYURL = "notifyUrl";
	public static final String PAYTYPE = "paytype";

	@Override
	public void initActionModel() {
		type = Constants.TFT_GETORDINFO;
		// qrcode and dollar are sent but never read back from the reply. Every field declared from
		// mercOrderNo on is filled only from the reply.
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				QRCODE, AMOUNT, DOLLAR, PRODUCTDESC};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		// Fields sent in the request keep their sent values only where no line here reassigns
		// them, as with qrcode and dollar.
		mercOrderNo = ModelUtils.getValue(paramMap, MERCORDERNO);
		amount = ModelUtils.getValue(paramMap, AMOUNT);
		orderDate = ModelUtils.getValue(paramMap, ORDERDATE);
		merAcDate = ModelUtils.getValue(paramMap, MERACDATE);
		period = ModelUtils.getValue(paramMap, PERIOD);
		periodUnit = ModelUtils.getValue(paramMap, PERIODUNIT);
		merchantAbbr = ModelUtils.getValue(paramMap, MERCHANTABBR);
		productDesc = ModelUtils.getValue(paramMap, PRODUCTDESC);
		productName = ModelUtils.getValue(paramMap, PRODUCTNAME);
		usrNo = ModelUtils.getValue(paramMap, USRNO);
		agrNo = ModelUtils.getValue(paramMap, AGRNO);
		callbackUrl = ModelUtils.getValue(paramMap, CALLBACKURL);
		notifyUrl = ModelUtils.getValue(paramMap, NOTIFYURL);
		paytype = ModelUtils.getValue(paramMap, PAYTYPE);
	}

}
