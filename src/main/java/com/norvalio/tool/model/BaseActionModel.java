/*
 * Base for request models: the constructor calls initActionModel, which runs before any subclass
 * field initializers.
 */
package com.norvalio.tool.model;

import java.io.Serializable;

/**
 * 实体基类：只有请求类型，构造时由initActionModel设置。
 * 需要签名的请求实体继承ActionModel。
 */
public abstract class BaseActionModel implements Serializable {

	/**
	 * 请求类型
	 */
	public String type;

	public BaseActionModel() {
		initActionModel();
	}

	public abstract void initActionModel();
}
