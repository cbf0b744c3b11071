/*
 * Queries the cashier list. initActionModel sets the request type and tag list, and parseRecvStr
 * keeps the reply's cashier JSON array as a raw string. getUserInfoList turns that string into
 * Cashier beans each time it is called.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.bean.Cashier;
import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ModelUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FileName:CashierListAm
 * @Description: 收银员列表查询
 */
public class CashierListAm extends ActionModel {

	/**
	 * 商户用户编号
	 */
	public String userId;

	/**
	 * JSONarray收银员列表
	 */
	public String userInfo;

	public static final String USERID = "userId";
	/**
	 * 返回报文中收银员列表的key
	 */
	public static final String USERINFO = Cashier.CASHIER_FLAG;

	@Override
	public void initActionModel() {
		type = Constants.QRYCASHIER;
		// userId is the only tag specific to this request; the first five tags are the same in
		// every request model here.
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				USERID};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		userInfo = ModelUtils.getValue(paramMap, USERINFO);
	}

	/**
	 * 获取收银员列表
	 */
	public ArrayList<Cashier> getUserInfoList() {
		// Reparses userInfo on each call, so call it after parseRecvStr; a string that is not a
		// JSON array yields an empty list.
		return parseJSONCashier(userInfo);
	}

	/**
	 * 解析json数据，解析出错时返回已解析的部分
	 */
	private ArrayList<Cashier> parseJSONCashier(String jsonData) {

		ArrayList<Cashier> list = new ArrayList<Cashier>();

		try {
			JSONArray jsonArray = new JSONArray(jsonData);

			for (int j = 0; j < jsonArray.length(); j++) {

				Cashier bean = new Cashier();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				bean.setCashier_id(jsonObject.getString(Cashier.CASHIER_ID));
				bean.setCashier_card_id(jsonObject.getString(Cashier.CASHIER_CARD_ID));
				bean.setCashier_name(jsonObject.getString(Cashier.CASHIER_NAME));
				bean.setCashier_phone(jsonObject.getString(Cashier.CASHIER_PHONE));
				bean.setCashier_sts(jsonObject.getString(Cashier.CASHIER_STS));
				list.add(bean);
			}
		} catch (Exception e) {
			// Any failure, such as an element missing one of the five keys, stops the loop. Beans
			// already added are returned, and the failing element and all later ones are dropped.
			e.printStackTrace();
		}
		return list;
	}

}
