package com.norvalio.tool.api.exception;

/**
 * 加解密处理发生异常
 */
public class EncryptException extends Throwable {
}
