/*
 * Request for the merchant key file; it sends only the five common signed fields and adds no reply
 * parsing.
 */
package com.norvalio.tool.model;

import com.norvalio.tool.model.utils.Constants;

/**
 * FileName:FilePfxKeyAm
 * @Description: 下载商户密钥文件
 */
public class FilePfxKeyAm extends ActionModel {

	@Override
	public void initActionModel() {
		type = Constants.MERCPFX;
		this.sendSignTags = new String[]{"merchantId", "requestId", "signType", "type", "version"};
	}

}
