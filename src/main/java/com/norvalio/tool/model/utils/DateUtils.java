/*
 * Formats the current time with a new SimpleDateFormat on each call, in the device's default time
 * zone, so no formatter is shared between threads.
 */
package com.norvalio.tool.model.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static String format(String pattern) {
        // One pattern-based helper serves all three getters, so a new format needs only a new
        // pattern string.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * @return 当前月份，两位，如 "03"
     */
    public static String getCurrentTime_MM() {
        return format("MM");
    }

    /**
     * @return 当前年月，如 "201803"
     */
    public static String getCurrentTime_YYYYMM() {
        return format("yyyyMM");
    }

    /**
     * @return 当前日期，如 "20180315"
     */
    public static String getNowDate() {
        return format("yyyyMMdd");
    }
}
