/*
 * Rebuilds the text an edit would produce and rejects the edit when that text is not a valid
 * amount or exceeds maxValue.
 */
package com.norvalio.tool.model.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点，最多两位小数，
 * 整数部分不以多余的0开头，且不超过最大金额(maxValue 小于0时不限)
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

    private double maxValue;

    /**
     * @param maxValue 最大金额，小于0表示不限
     */
    public CashierInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除操作不拦截
        if (end - start == 0) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!AMOUNT.matcher(result).matches()) {
            // Returning the replaced slice of dest keeps the old text and cancels the edit: typing
            // "3" after "1.25" gives "1.253", which breaks the two-decimal rule and is refused.
            return dest.subSequence(dstart, dend);
        }
        if (maxValue >= 0 && Double.parseDouble(result) > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
