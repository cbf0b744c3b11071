/*
 * Null-tolerant string helpers plus regex checks for passwords and ID card numbers. split, indexOf
 * and the substring overloads return null, -1 or an empty string instead of throwing on null or
 * out-of-range input.
 */
package com.norvalio.tool.model.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 合法密码：6-16位字母或数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * 18位身份证：6位地区码 + 8位出生日期 + 3位顺序码 + 1位校验码(数字或X)
     */
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /**
     * 15位身份证：6位地区码 + 6位出生日期(yyMMdd) + 3位顺序码
     */
    private static final Pattern ID_CARD_15 = Pattern.compile(
            "^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");

    /**
     * 按分隔字符拆分，separatorChars 中任一字符都是分隔符，相邻分隔符不产生空串
     * @return str 为 null 时返回 null
     */
    public static String[] split(String str, String separatorChars) {
        if (str == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < str.length(); i++) {
            // Each character of separatorChars is a separator on its own: split("a,,b;c", ",;")
            // gives ["a", "b", "c"], because the empty run between the two commas is skipped.
            if (separatorChars.indexOf(str.charAt(i)) >= 0) {
                if (i > start) {
                    list.add(str.substring(start, i));
                }
                start = i + 1;
            }
        }
        if (str.length() > start) {
            list.add(str.substring(start));
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * @return searchStr 在 str 中第一次出现的位置，任一为 null 时返回 -1
     */
    public static int indexOf(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return -1;
        }
        return str.indexOf(searchStr);
    }

    /**
     * 截取子串，start 为负数时从末尾倒数，越界不抛异常
     */
    public static String substring(String str, int start) {
        if (str == null) {
            return null;
        }
        if (start < 0) {
            // A negative start counts back from the end: substring("hello", -3) starts at 2 and
            // gives "llo", and -9 clamps to 0.
            start = str.length() + start;
        }
        if (start < 0) {
            start = 0;
        }
        if (start > str.length()) {
            return "";
        }
        return str.substring(start);
    }

    /**
     * 截取子串 [start, end)，负数时从末尾倒数，越界不抛异常
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        if (end < 0) {
            end = str.length() + end;
        }
        if (start < 0) {
            start = str.length() + start;
        }
        // Negative ends are first made absolute, then end is capped at the length before the order
        // check. So ("hello", 1, 99) gives "ello", and ("hello", -2, 1) becomes start 3 > end 1
        // and gives "".
        if (end > str.length()) {
            end = str.length();
        }
        if (start > end) {
            return "";
        }
        // Clamping comes after the order check: ("hello", -9, -8) gives start -4 and end -3,
        // passes the check, and both clamp to 0, giving "".
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }
        return str.substring(start, end);
    }

    /**
     * @return 为 null 或只含空白时为 true
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 检查密码格式
     * @return 密码不合法(不是6-16位字母或数字)时为 true
     */
    public static boolean isPassWord(String password) {
        // True means invalid, so callers reject the input when this returns true; null counts as
        // invalid.
        return password == null || !PASSWORD.matcher(password).matches();
    }

    /**
     * @return 是18位或15位身份证号码时为 true
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Checks the format only: the final check character of an 18-digit number is not computed,
        // so a well-formed number with a wrong last digit still passes.
        return ID_CARD_18.matcher(idCard).matches() || ID_CARD_15.matcher(idCard).matches();
    }
}
