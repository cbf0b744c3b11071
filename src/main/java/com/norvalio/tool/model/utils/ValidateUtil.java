/*
 * Checks a string against a fixed mobile-number pattern.
 */
package com.norvalio.tool.model.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具
 */
public class ValidateUtil {

    /**
     * 手机号码：1 开头，第二位 3-9，共11位
     */
    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * @return 是合法手机号码时为 true
     */
    public static boolean validateTelePhone(String phone) {
        // A null phone returns false without reaching the matcher. matches() needs the whole
        // string to fit, so "13812345678" passes, while "12812345678" and any 12-digit string
        // fail.
        return phone != null && TELEPHONE.matcher(phone).matches();
    }
}
