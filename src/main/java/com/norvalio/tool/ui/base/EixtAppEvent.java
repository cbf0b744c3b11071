package com.norvalio.tool.ui.base;

/**
 * 退出登录
 */
public class EixtAppEvent {

}
