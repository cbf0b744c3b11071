/*
 * Queries an outside exchange-rate service that answers in plain JSON, so parseRecvStr is
 * overridden without calling the superclass. It copies error_code and reason into the shared
 * return fields. It then scans the result array for the from-to rate and its reverse, filling
 * exchange and reExchange.
 */
package com.norvalio.tool.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileName:ExchangeAm
 * @Description: 汇率查询（外部汇率服务，参数放在URL里，返回JSON）
 * 返回：{"error_code":0,"reason":"...","result":[{"currencyF":"USD","currencyT":"CNY","exchange":"6.9"},
 * {"currencyF":"CNY","currencyT":"USD","exchange":"0.145"}]}
 */
public class ExchangeAm extends ActionModel {

	/**
	 * 原币种
	 */
	public String from = "USD";

	/**
	 * 目标币种
	 */
	public String to = "CNY";

	/**
	 * 汇率服务的AppKey
	 */
	public String key = "YOUR_EXCHANGE_KEY";

	/**
	 * 返回说明
	 */
	public String reason = "";

	/**
	 * 1单位原币种兑换的目标币种
	 */
	public String exchange;

	/**
	 * 1单位目标币种兑换的原币种
	 */
	public String reExchange;

	public static final String FROM = "from";
	public static final String TO = "to";
	public static final String KEY = "key";
	public static final String ERROR_CODE = "error_code";
	public static final String REASON = "reason";
	public static final String RESULT = "result";
	public static final String CURRENCYF = "currencyF";
	public static final String CURRENCYT = "currencyT";
	public static final String EXCHANGE = "exchange";

	@Override
	public void initActionModel() {
		// 只作URL参数，不签名
		this.sendSignTags = new String[]{FROM, TO, KEY};
	}

	/**
	 * 返回码 error_code，0为成功
	 */
	@Override
	public void parseRecvStr(String respMsg) {
		this.responeString = respMsg;
		try {
			JSONObject jsonObject = new JSONObject(respMsg);
			returnCode = jsonObject.getString(ERROR_CODE);
			reason = jsonObject.optString(REASON);
			message = reason;
			JSONArray result = jsonObject.optJSONArray(RESULT);
			if (result != null) {
				for (int j = 0; j < result.length(); j++) {
					JSONObject rate = result.getJSONObject(j);
					String currencyF = rate.getString(CURRENCYF);
					String currencyT = rate.getString(CURRENCYT);
					// Both directions are matched in one pass: with from USD and to CNY, the
					// USD-CNY entry fills exchange and the CNY-USD entry fills reExchange. Other
					// pairs, or a missing result array, leave both unchanged.
					if (from.equals(currencyF) && to.equals(currencyT)) {
						exchange = rate.getString(EXCHANGE);
					} else if (to.equals(currencyF) && from.equals(currencyT)) {
						reExchange = rate.getString(EXCHANGE);
					}
				}
			}
		} catch (JSONException e) {
			// A missing error_code or a malformed entry stops parsing; fields set before the
			// failure keep their values.
			e.printStackTrace();
		}
	}

	/**
	 * @return 原币种兑目标币种的汇率（美元兑人民币）
	 */
	public double getExchange() {
		// Valid only after a matching entry was parsed; otherwise exchange is null and parseDouble
		// throws.
		return Double.parseDouble(exchange);
	}

	/**
	 * @return 目标币种兑原币种的汇率（人民币兑美元）
	 */
	public double getexchange() {
		return Double.parseDouble(reExchange);
	}

}
