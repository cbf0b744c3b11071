/*
 * Test order query that sends type "OrderQuery" with only orderId beyond the generic keys. orderId
 * starts with a fixed sample value, and the reply is left to the base parse.
 */
package com.norvalio.tool.model;

/**
 * FileName:TestAm 
 * @Description:订单查询测试
 */
public class TestAm extends ActionModel{
	
	/**
	 * String(32)商户订单号
	 */
	public String orderId = "20151009133999";
	
	
	
	public static final String ORDERID = "orderId";
	
	@Override
	public void parseRecvStr(String rtnStr) {
		super.parseRecvStr(rtnStr);
		
	}

	@Override
	public void initActionModel() {
		type = "OrderQuery";
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				ORDERID};
		
	}

}
