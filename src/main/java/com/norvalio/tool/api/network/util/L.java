/*
 * Debug log wrapper that forwards to Log.d only while Constants.DEBUG is true and otherwise drops
 * the message.
 */
package com.norvalio.tool.api.network.util;

import android.util.Log;

import com.norvalio.tool.model.utils.Constants;

/**
 * 网络层日志，只在DEBUG时输出
 */
public class L {

    public static void d(String tag, String msg) {
        if (Constants.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
