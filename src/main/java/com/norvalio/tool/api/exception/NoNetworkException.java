package com.norvalio.tool.api.exception;

/**
 * 网络错误
 */
public class NoNetworkException extends Throwable {

}
