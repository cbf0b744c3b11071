/*
 * Request to delete one cashier under a merchant user. It sets only the request type and a tag
 * list ending with userId and cashierId, and adds no reply parsing.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;

/**
 * FileName:DeleteCashierAm
 * @Description: 删除收银员
 */
public class DeleteCashierAm extends ActionModel {

	/**
	 * 商户用户编号
	 */
	public String userId;

	/**
	 * 收银员编号
	 */
	public String cashierId;

	public static final String USERID = "userId";
	public static final String CASHIERID = "cashierId";

	@Override
	public void initActionModel() {
		type = Constants.DELETCASHIER;
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				USERID, CASHIERID};
	}

}
