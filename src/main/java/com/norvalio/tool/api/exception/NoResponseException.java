package com.norvalio.tool.api.exception;

/**
 * 通讯失败异常
 */
public class NoResponseException extends Throwable {

}
