/*
 * Requests a virtual card number using only the common signed fields, then reads connectflg from
 * the reply into the field.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:GetVircardAm
 * @Description: 产生虚拟卡号
 */
public class GetVircardAm extends ActionModel {

	/**
	 * 是否开通外币（美元）收款，"1"为开通
	 */
	public String connectflg;

	public static final String CONNECTFLG = "connectflg";

	@Override
	public void initActionModel() {
		type = Constants.TFT_GETVIRCARD;
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version"};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		connectflg = ModelUtils.getValue(paramMap, CONNECTFLG);
	}

}
