/*
 * Queries a merchant report ("QryBalJrn") for a date and order type and unpacks the reply.
 * parseRecvStr copies the income, refund and withdrawal totals, the bank name and two raw JSON
 * strings out of paramMap. getIncomeList and getOrderinfoList parse those strings on demand into
 * IncomeBean and TradeBean lists. The count and amount getters turn an empty or null value into
 * "0".
 */
package com.norvalio.tool.model;

import android.text.TextUtils;

import com.norvalio.tool.model.bean.IncomeBean;
import com.norvalio.tool.model.bean.TradeBean;
import com.norvalio.tool.model.utils.ModelUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FileName:QueryReportAm 
 */
public class QueryReportAm extends ActionModel{
	
	/**
	 * 日期类型
	 */
	public String dateType;
	
	/**
	 * 查询日期
	 */
	public String qryDate;
	
	
	/**
	 * 1:交易 ,2:退款 ,3:提现,4:所有
	 */
	public String orderType;
	
	/**
	 * 订单状态
	 */
	public String orderSts;
	
	/**
	 * 页数
	 */
	public String currentPage;
	
	/**
	 * 记录数
	 */
	public String pageSize;
	
	/**
	 * 当前日的收款金额，收款金额均为整型数字，单位为“分” 。 无交易记录，传值为 0。
	 */
	public String incomeAmt;
	
	/**
	 * 收款笔数
	 */
	public String incomeNum;
	
	/**
	 * 当前日退款金额
	 */
	public String refundAmt;
	
	/**
	 * 退款笔数
	 */
	public String refundNum;
	
	/**
	 * 提现金额
	 */
	public String withdrawalAmt;
    
	/**
	 * 提现笔数
	 */
	public String withdrawalNum;
	
	/**
	 * JSONarray最近七天的收款金额和日期
	 */
	public String incomeArray;
	
	/**
	 * String商户绑定提现结算的银行卡的银行名称
	 */
	public String bnkNm;
	
	/**
	 * JSONarray订单记录
	 */
	public String  Orderinfo;
	
	public static final String DATETYPE = "dateType";
	public static final String QRYDATE = "qryDate";
	public static final String ORDERTYPE = "orderType";
	public static final String ORDERSTS = "orderSts";
	public static final String CURRENTPAGE = "currentPage";
	public static final String PAGESIZE = "pageSize";
	public static final String INCOMEAMT = "incomeAmt";
	public static final String INCOMENUM = "incomeNum";
	public static final String REFUNDAMT = "refundAmt";
	public static final String REFUNDNUM = "refundNum";
	public static final String WITHDRAWALAMT = "withdrawalAmt";
	public static final String WITHDRAWALNUM = "withdrawalNum";
	public static final String INCOMEARRAY = "incomeArray";
	public static final String BNKNM = "bnkNm";
	/**
	 * The key text is all lower case, "orderinfo", while the field it fills is named Orderinfo.
	 */
	public static final String ORDERINFO = "orderinfo";
	
	public QueryReportAm(){
		// pageSize starts as "1000"; the field is public, so a caller can overwrite it.
		pageSize = "1000";
	}

	@Override
	public void initActionModel() {
		this.type = "QryBalJrn";
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				DATETYPE,QRYDATE,ORDERTYPE,ORDERSTS,CURRENTPAGE,PAGESIZE};
	}
	
	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		this.responeString = respMsg;
		paramMap = ModelUtils.getReParamMap(respMsg);
		Orderinfo = ModelUtils.getValue(paramMap, ORDERINFO);
		incomeAmt = ModelUtils.getValue(paramMap, INCOMEAMT);
		refundAmt= ModelUtils.getValue(paramMap, REFUNDAMT);
		withdrawalAmt = ModelUtils.getValue(paramMap, WITHDRAWALAMT);
		incomeNum = ModelUtils.getValue(paramMap, INCOMENUM);
		refundNum = ModelUtils.getValue(paramMap, REFUNDNUM);
		withdrawalNum = ModelUtils.getValue(paramMap, WITHDRAWALNUM);
		incomeArray = ModelUtils.getValue(paramMap, INCOMEARRAY);
		bnkNm = ModelUtils.getValue(paramMap, BNKNM);
	}
	
	/**
	 * 获取收入列表
	 */
	public ArrayList<IncomeBean> getIncomeList(){
		// Parses on every call rather than caching, so each call returns a new list. If
		// incomeArray is null or not a JSON array, the exception is caught below and the result is
		// an empty list.
		return parseJSONIncome(incomeArray);
	}
	
	/**
     * 解析json数据
     */
    private ArrayList<IncomeBean> parseJSONIncome(String jsonData) {
		
		// The list is created before the try, so entries added before a failure are still
		// returned.
		ArrayList<IncomeBean> list = new ArrayList<IncomeBean>();
		
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			
			for(int j=0;j<jsonArray.length();j++){
				
				IncomeBean bean = new IncomeBean();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				// Each element must have ORD_DT, INCOME_NUM and INCOME_AMT. getString throws
				// JSONException for a missing key, which exits the loop through the catch below
				// and drops that element and every later one.
				String ORD_DT = jsonObject.getString("ORD_DT");
				String INCOME_NUM = jsonObject.getString("INCOME_NUM");
				String INCOME_AMT = jsonObject.getString("INCOME_AMT");
				bean.setOrd_dt(ORD_DT);
				bean.setIncome_num(INCOME_NUM);
				// The amount text becomes a float, e.g. "1250" gives 1250.0f. A non-numeric value
				// throws NumberFormatException and is handled by the same catch.
				bean.setIncome_amt(Float.parseFloat(INCOME_AMT));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
    
    
    public ArrayList<TradeBean> getOrderinfoList(){
		// Same on-demand parsing as getIncomeList, over the Orderinfo string filled from the
		// "orderinfo" key.
		return parseJSONOrderinfo(Orderinfo);
	}
    
    public String getIncomeAmt(){
		
		// TextUtils.isEmpty is true for both null and "", so a reply that omits the total yields
		// "0". The five getters below follow the same rule for their own fields.
		return TextUtils.isEmpty(incomeAmt)?"0":incomeAmt;
	}
	
	public String getRefundAmt(){
		
		return TextUtils.isEmpty(refundAmt)?"0":refundAmt;
	}
	
	public String getWithdrawalAmt(){
		
		return TextUtils.isEmpty(withdrawalAmt)?"0":withdrawalAmt;
	}
	
	public String getIncomeNum(){
		
		return TextUtils.isEmpty(incomeNum)?"0":incomeNum;
	}
	
	public String getRefundNum(){
		
		return TextUtils.isEmpty(refundNum)?"0":refundNum;
	}
	
	public String getWithdrawalNum(){
		
		return TextUtils.isEmpty(withdrawalNum)?"0":withdrawalNum;
	}

	
	/**
     * 解析json数据
     */
    private ArrayList<TradeBean> parseJSONOrderinfo(String jsonData) {
		
		ArrayList<TradeBean> list = new ArrayList<TradeBean>();
		
		try {
			JSONArray jsonArray = new JSONArray(jsonData);
			
			for(int j=0;j<jsonArray.length();j++){
				
				TradeBean bean = new TradeBean();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				// orderNo through attach are required: a missing one throws and ends the whole
				// parse, unlike bnkNm below.
				String orderNo = jsonObject.getString("orderNo");
				String orderType = jsonObject.getString("orderType");
				String orderSts = jsonObject.getString("orderSts");
				String orderDT = jsonObject.getString("orderDT");
				String orderAmt = jsonObject.getString("orderAmt");
				String goodNm = jsonObject.getString("goodNm");
				String attach = jsonObject.getString("attach");
				// The inner try lets an element without bnkNm still be added, with the bank name
				// left unset on its bean.
				try {
					String bnkNm = jsonObject.getString("bnkNm");
					bean.setBnkNm(bnkNm);
				} catch (Exception e) {
					// bnkNm 不一定存在，忽略
				}
				
				bean.setOrderNo(orderNo);
				bean.setOrderType(orderType);
				bean.setOrderSts(orderSts);
				bean.setOrderDT(orderDT);
				bean.setOrderAmt(orderAmt);
				bean.setGoodNm(goodNm);
				bean.setAttach(attach);
				
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
    
}
