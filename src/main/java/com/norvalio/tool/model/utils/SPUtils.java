/*
 * Thin wrappers over one private SharedPreferences file, reached through the application context
 * so that any Context gives the same store. Writes use commit, which saves at once and reports
 * success. The interface language has its own key, with "zh" as the default.
 */
package com.norvalio.tool.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，文件名 "norvalio"
 */
public class SPUtils {

    private static final String FILE_NAME = "norvalio";

    /**
     * 保存语言所用的 key
     */
    private static final String LANAGE_KEY = "lanage";

    private static SharedPreferences getSP(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).commit();
    }

    public static String get(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static void clear(Context context) {
        // Removes every key in the file, including the saved language, which then reads back as
        // "zh".
        getSP(context).edit().clear().commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 保存界面语言
     * @param lanage "zh" 或 "en"
     * @return 是否保存成功
     */
    public static boolean saveMessage(Context context, String lanage) {
        return getSP(context).edit().putString(LANAGE_KEY, lanage).commit();
    }

    /**
     * 读取保存的界面语言，未保存过时为 "zh"
     */
    public static String getMessage(Context context) {
        return getSP(context).getString(LANAGE_KEY, "zh");
    }
}
