package com.norvalio.tool.model.utils;

import android.util.Log;

/**
 * 日志工具，Constants.DEBUG 为 true 时才输出
 */
public class LogTools {

    private String tag;

    public LogTools(String tag) {
        this.tag = tag;
    }

    /**
     * 输出 debug 日志
     * @param msg 日志内容
     */
    public void d(Object msg) {
        if (Constants.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
