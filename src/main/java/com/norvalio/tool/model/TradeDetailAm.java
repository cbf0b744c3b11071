/*
 * Looks up one order ("selectOrder") by order type and merchant order number and unpacks the
 * reply. parseRecvStr copies twenty fields out of paramMap, including partial-refund details and
 * refundInfo, which is a raw JSON array string. getRefundList parses that string on demand into
 * TradeRoundBean objects. JSON errors here are thrown to the caller rather than caught.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.bean.TradeRoundBean;
import com.norvalio.tool.model.utils.ModelUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileName:TradeDetailAm 
 * @Description: 单订单明细查询
 */
public class TradeDetailAm extends ActionModel{
	
	/**
	 *  String  订单日期
	 */
	public String orderDate;
	
	/**
	 *  订单类型
	 */
	public String orderType;
	
	/**
	 * 商户订单号
	 */
	public String mercOrderNo;
	
	/**
	 * 订单状态
	 */
	public String orderState;
	
	/**
	 * 业务类型 
	 */
	public String  busType;
	
	/**
	 * 商家订单号
	 */
	public String orderId;
	
	/**
	 * 商品金额 消费总金额，分为单位 
	 */
	public String amount;
	
	/**
	 * 商品名称   
	 */
	public String goodsName;
	
	/**
	 * 手续费
	 */
	public String poundage;
	
	/**
	 * 收银人名称
	 */
	public String cashierName;
	
	/**
	 * 收银员Id
	 */
	public String cashierId;
	
	/**
	 * 是否部分退款
	 */
	public String isPart;
	
	/**
	 * 部分退款总金额 有部分退款就会有值
	 */
	public String partAmount;
	
	/**
	 * 部分退款状态
	 */
	public String   partState;

	/**
	 * 部分退款的收银员
	 */
	public String partCashier;
	
	/**
	 * 部分退款的时间
	 */
	public String partDate;
	
	 /**
	  * 部分退款的id
	  */
	public String partId;
	
	/**
	 * 退款是一个json  存放信息
	 */
	public String refundInfo;
	
	/**
	 * 附加信息
	 */
	public String attach;
	
	/**
	 * 已经退了多少钱
	 */
	public String admrfdAmount;
	
	public static final String ORDERDATE = "orderDate";
	public static final String ORDERTYPE = "orderType";
	public static final String MERCORDERNO = "mercOrderNo";
	public static final String ORDERSTATE = "orderState";
	public static final String BUSTYPE = "busType";
	public static final String ORDERID = "orderId";
	public static final String AMOUNT = "amount";
	public static final String GOODSNAME = "goodsName";
	public static final String POUNDAGE = "poundage";
	public static final String CASHIERNAME = "cashierName";
	public static final String CASHIERID = "cashierId";
	public static final String ISPART = "isPart";
	public static final String PARTAMOUNT = "partAmount";
	public static final String PARTSTATE = "partState";
	public static final String PARTCASHIER = "partCashier";
	public static final String PARTDATE = "partDate";
	public static final String PARTID = "partId";
	public static final String REFUNDINFO = "refundInfo";
	public static final String ATTACH = "attach";
	public static final String ADMRFDAMOUNT = "admrfdAmount";
	
	
	@Override
	public void initActionModel() {
		type = "selectOrder";
		// Only ORDERTYPE and MERCORDERNO are sent; every other field is filled from the reply.
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				ORDERTYPE,MERCORDERNO};
	}
	
	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		this.responeString = respMsg;
		paramMap = ModelUtils.getReParamMap(respMsg);
		mercOrderNo = ModelUtils.getValue(paramMap, MERCORDERNO);
		busType= ModelUtils.getValue(paramMap, BUSTYPE);
		orderType = ModelUtils.getValue(paramMap, ORDERTYPE);
		orderState = ModelUtils.getValue(paramMap, ORDERSTATE);
		orderId = ModelUtils.getValue(paramMap, ORDERID);
		orderDate = ModelUtils.getValue(paramMap, ORDERDATE);
		amount = ModelUtils.getValue(paramMap, AMOUNT);
		goodsName = ModelUtils.getValue(paramMap, GOODSNAME);
		poundage = ModelUtils.getValue(paramMap, POUNDAGE);
		cashierName = ModelUtils.getValue(paramMap, CASHIERNAME);
		cashierId = ModelUtils.getValue(paramMap, CASHIERID);
		isPart = ModelUtils.getValue(paramMap, ISPART);
		partAmount= ModelUtils.getValue(paramMap, PARTAMOUNT);
		partState= ModelUtils.getValue(paramMap, PARTSTATE);
		partCashier= ModelUtils.getValue(paramMap, PARTCASHIER);
		partDate= ModelUtils.getValue(paramMap, PARTDATE);
		partId= ModelUtils.getValue(paramMap, PARTID);
		refundInfo= ModelUtils.getValue(paramMap, REFUNDINFO);
		attach= ModelUtils.getValue(paramMap, ATTACH);
		admrfdAmount= ModelUtils.getValue(paramMap, ADMRFDAMOUNT);
	}
	
	/**
	 * 退款记录
	 * @throws JSONException
	 */
	public ArrayList<TradeRoundBean> getRefundList() throws JSONException{
		// Each call parses refundInfo afresh; text that is not a JSON array throws JSONException,
		// which the caller must handle.
		return parseJSONRefund(refundInfo);
	}
	
	/**
     * 解析json数据
     */
    private ArrayList<TradeRoundBean> parseJSONRefund(String jsonData) throws JSONException {
		
		ArrayList<TradeRoundBean> list = new ArrayList<TradeRoundBean>();
		
		// There is no try here, so the first bad element aborts the parse: callers get either
		// every entry or an exception, never a partial list.
		JSONArray jsonArray = new JSONArray(jsonData);
		for(int j=0;j<jsonArray.length();j++){
			
			TradeRoundBean bean = new TradeRoundBean();
			JSONObject jsonObject = jsonArray.getJSONObject(j);
			// All five keys are required in every element; getString and getDouble throw
			// JSONException if one is missing.
			String ORDERNO = jsonObject.getString("orderNo");
			// ORDERNO, ORDERTYPE and the others are local variables. Inside this loop, ORDERTYPE
			// hides the class constant of the same name.
			String ORDERTYPE = jsonObject.getString("orderType");
			String ORDERSTS = jsonObject.getString("orderSts");
			String ORDERDT = jsonObject.getString("orderDT");
			// Read as a double, so both "1250" and 1250 become 1250.0, since getDouble also
			// accepts numeric strings.
			double ORDERAMT = jsonObject.getDouble("orderAmt");
			bean.setOrderNo(ORDERNO);
			bean.setOrderType(ORDERTYPE);
			bean.setOrderSts(ORDERSTS);
			bean.setOrderDT(ORDERDT);
			bean.setOrderAmt(ORDERAMT);
			
			list.add(bean);
		}
		return list;
	}

}
