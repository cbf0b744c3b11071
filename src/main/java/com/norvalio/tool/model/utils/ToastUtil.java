/*
 * Shows short toasts through one shared static Toast. The first call creates it, later calls only
 * replace its text and show it again, and cancelToast drops it so the next call starts fresh.
 */
package com.norvalio.tool.model.utils;

import android.widget.Toast;

import com.norvalio.tool.model.AppContext;

/**
 * Toast 工具，复用同一个 Toast，连续提示时只更新文字
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes the next showToast build a new Toast instead of reusing
            // the cancelled one.
            toast = null;
        }
    }
}
