/*
 * Registration model on BaseActionModel; initActionModel only sets type to "regist" and lists no
 * tags.
 */
package com.norvalio.tool.model;

public class RegistAm extends BaseActionModel {

	public String username;//用户名
	public String password;//密码
	public String phoneNo;//手机号码
	public String headpicPath;//头像地址
	public String sex;//性别
	public Long total ;
	public Integer progress;
	
	@Override
	public void initActionModel() {
		type = "regist";
	}
	

}
