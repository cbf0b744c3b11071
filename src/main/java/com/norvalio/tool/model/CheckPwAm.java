/*
 * Asks whether the payer behind a scanned QR code has passed the security-password check. The
 * request signs qrcode after the common fields, and the reply's pwd_flg is read into the field.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:CheckPwAm
 * @Description: 查询付款人安全密码校验状态
 */
public class CheckPwAm extends ActionModel {

	/**
	 * 付款人的QRCode数据
	 */
	public String qrcode;

	/**
	 * 安全密码校验标志，"Y"为已通过
	 */
	public String pwd_flg = "";

	public static final String QRCODE = "qrcode";
	public static final String PWD_FLG = "pwd_flg";

	@Override
	public void initActionModel() {
		type = Constants.TFT_CHKPWDFLG;
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version",
				QRCODE};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		// Replaces the "" default with the value from the reply.
		pwd_flg = ModelUtils.getValue(paramMap, PWD_FLG);
	}

}
