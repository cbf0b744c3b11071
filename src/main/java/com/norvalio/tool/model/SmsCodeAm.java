package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.ModelUtils;

/**
 * FileName:SmsCodeAm 
 * @Description: 获取验证码
 */
public class SmsCodeAm extends ActionModel{

	/**
	 * 手机号
	 */
	public String phone;

	/**
	 * 验证码类型，06修改登录密码
	 */
	public String codeType;

	/**
	 * 验证码
	 */
	public String checkCode;

	public static final String PHONE = "phone";
	public static final String CODETYPE = "codeType";
	public static final String CHECKCODE = "checkCode";


	@Override
	public void initActionModel() {
		type = "checkCode";
		// checkCode is not sent here; the code the user types goes with the next request, and the server checks it.
		this.sendSignTags = new String[]{"merchantId","requestId","signType","type","version",
				PHONE,CODETYPE};
	}

	@Override
	public void parseRecvStr(String respMsg) {
		super.parseRecvStr(respMsg);
		this.responeString = respMsg;
		paramMap = ModelUtils.getReParamMap(respMsg);
		// Only checkCode is taken from the reply. phone and codeType keep their request values.
		checkCode = ModelUtils.getValue(paramMap, CHECKCODE);
	}

}
