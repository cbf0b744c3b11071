/*
 * Sets up a send-only "TFT_QrCodeNoity" request: initActionModel lists the generic keys plus
 * characterSet, qrcode and rpdesc in sendSignTags, and no reply fields are parsed in this class.
 */
package com.norvalio.tool.model;

/**
 * FileName:QrCodeNoityAm 
 * @Description:扫码通知商家
 */
public class QrCodeNoityAm extends ActionModel{
	
	/**
	 * 字符集，值为1时UTF-8字符集；值为2时GB2312字符集；值为3时GBK字符集
	 */
	public String characterSet;
	
	/**
	 * 单个或多个付款人的QRCode数据链接 ，多个付款人必须使用英文逗号分隔
	 */
	public String qrcode;
	
	/**
	 * 划拨摘要
	 */
	public String rpdesc;
	
	public static final String CHARACTERSET = "characterSet";
	public static final String QRCODE = "qrcode";
	public static final String RPDESC = "rpdesc";
	
	@Override
	public void initActionModel() {
		this.type = "TFT_QrCodeNoity";
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				CHARACTERSET,QRCODE,RPDESC};
	}

}
