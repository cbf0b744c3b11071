/*
 * Names under which user, shop, location and background settings are stored and read; each
 * constant is a fixed string key that writers and readers must share.
 */
package com.norvalio.tool.model.utils;

public interface SPConstant
{

	public final static String KEY_APP_NORMAL = "key_app_normal";

	public final static String CURRENT_LONGITUDE = "CurrentLongitude";

	public final static String CURRENT_LANTITUDE = "CurrentLantitude";

	public final static String USEROBJECT = "userObject";

	public final static String USERID = "userId";
	
	public final static String SHOPID = "shopId";

	public final static String USERNAME = "userName";

	public final static String BG_RESID = "bg_resId";

	public final static String BG_PATH = "bg_path";

}
