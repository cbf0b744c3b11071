/*
 * Carries a string error code and message along RxJava error paths. The message is also passed to
 * Throwable, so getMessage() returns it too.
 */
package com.norvalio.tool.api.network.retrofit;

/**
 * 请求失败时传递的错误：code为错误码（服务器返回码或本地错误码），message为错误信息
 */
public class ErrorThrowable extends Throwable {

    public String code;

    public String message;

    public ErrorThrowable(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
