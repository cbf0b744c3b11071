/*
 * Shows or hides the soft keyboard for the given activity through the system input method service.
 */
package com.norvalio.tool.model.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 切换软键盘：隐藏时弹出，显示时收起
     */
    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard open if it was shown with SHOW_FORCED; 0 adds no flags
        // for showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
