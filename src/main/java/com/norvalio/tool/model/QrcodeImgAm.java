/*
 * Requests a payment code with type "NORVALIO_TOGE_PAY" and reads back the order and two code
 * links. initActionModel lists the generic keys and the order fields in sendSignTags. parseRecvStr
 * copies the order fields back from paramMap, then Base64-decodes codeUrl and codeImgUrl into
 * plain strings. merAccNo is sent but not read back, and the two code links are read but never
 * sent.
 */
package com.norvalio.tool.model;

import android.util.Base64;

import com.norvalio.tool.model.utils.ModelUtils;

public class QrcodeImgAm extends ActionModel {

	public static final String BUSTYPE = "busType";//交易类型
	public static final String MERCORDERNO = "mercOrderNo";//商户订单号
	public static final String ORDERDATE = "orderDate";//订单日期
	public static final String VLDTIME = "vldTime";//有效时间
	public static final String VLDNUM = "vldNum";//有效参数
	public static final String DEVICEINFO = "deviceInfo";//设备信息
	public static final String GOODSDESC = "goodsDesc";//商品描述
	public static final String ATTACH = "attach";
	public static final String AMOUNT = "amount";//交易金额
	public static final String MCHCREATEIP = "mchCreateIp";//订单生成IP
	public static final String NOTIFYURL = "notifyUrl";//异步响应地址
	public static final String LIMITCREDITPAY = "limitCreditPay";//限制信用卡标识
	public static final String GOODSTAG = "goodsTag";//商品标识
	public static final String PRODUCTID = "productId";//商品ID
	public static final String MERACCNO = "merAccNo";//商户结算账户
	/**
	 * These two keys are used only on the reply side, where they carry Base64 text; the matching
	 * fields below keep the decoded form.
	 */
	public static final String CODEURL = "codeUrl";
	public static final String CODEIMGURL = "codeImgUrl";

	public String busType;
	public String mercOrderNo;
	public String orderDate;
	public String vldTime;
	public String vldNum;
	public String deviceInfo;
	public String goodsDesc;
	public String attach;
	public String amount;
	public String mchCreateIp;
	public String notifyUrl;
	public String limitCreditPay;
	public String goodsTag;
	public String productId;
	public String merAccNo;
	public String codeUrl;
	public String codeImgUrl;

	@Override
	public void initActionModel() {
		this.type = "NORVALIO_TOGE_PAY";
		this.sendSignTags = new String[] { "merchantId", "requestId",
				"signType", "type", "version", BUSTYPE, MERCORDERNO,
				ORDERDATE, VLDTIME, VLDNUM, DEVICEINFO, GOODSDESC, ATTACH,
				AMOUNT, MCHCREATEIP, NOTIFYURL, LIMITCREDITPAY, GOODSTAG,
				PRODUCTID, MERACCNO };
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		this.responeString = respMsg;
		// paramMap is replaced by a fresh parse of the reply before any field is read from it.
		paramMap = ModelUtils.getReParamMap(respMsg);
		busType = ModelUtils.getValue(paramMap, BUSTYPE);
		mercOrderNo = ModelUtils.getValue(paramMap, MERCORDERNO);
		orderDate = ModelUtils.getValue(paramMap, ORDERDATE);
		vldTime = ModelUtils.getValue(paramMap, VLDTIME);
		vldNum = ModelUtils.getValue(paramMap, VLDNUM);
		deviceInfo = ModelUtils.getValue(paramMap, DEVICEINFO);
		goodsDesc = ModelUtils.getValue(paramMap, GOODSDESC);
		attach = ModelUtils.getValue(paramMap, ATTACH);
		amount = ModelUtils.getValue(paramMap, AMOUNT);
		mchCreateIp = ModelUtils.getValue(paramMap, MCHCREATEIP);
		notifyUrl = ModelUtils.getValue(paramMap, NOTIFYURL);
		limitCreditPay = ModelUtils.getValue(paramMap, LIMITCREDITPAY);
		goodsTag = ModelUtils.getValue(paramMap, GOODSTAG);
		productId = ModelUtils.getValue(paramMap, PRODUCTID);
		// 二维码地址以Base64编码返回
		String url = ModelUtils.getValue(paramMap, "codeUrl");
		// The decoded bytes become text through the platform default charset. Input that is not
		// valid Base64 makes Base64.decode throw IllegalArgumentException, which propagates out of
		// parseRecvStr.
		codeUrl = new String(Base64.decode(url, Base64.DEFAULT));
		String imgUrl = ModelUtils.getValue(paramMap, "codeImgUrl");
		// Decoded the same way as codeUrl, with the same charset and the same failure behavior.
		codeImgUrl = new String(Base64.decode(imgUrl, Base64.DEFAULT));
	}

}
