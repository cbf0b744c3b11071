/*
 * Sets type "request_Smscode"; phoneNo and smsCodeId are plain public fields.
 */
package com.norvalio.tool.model;

/**
 * 验证码测试
 */
public class RequestSmsCodeAm extends BaseActionModel {

	public String phoneNo;
	public Integer smsCodeId;

	@Override
	public void initActionModel() {
		type = "request_Smscode";
	}

}
