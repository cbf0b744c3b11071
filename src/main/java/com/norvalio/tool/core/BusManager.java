/*
 * Stores raw server replies through SPUtils, keyed by request type, alongside a per-type flag
 * stored under the type name plus _change. The saved login reply is parsed into a new LoginAm on
 * each read, and clearing keeps only the language setting.
 */
package com.norvalio.tool.core;

import android.content.Context;
import android.text.TextUtils;

import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.SPUtils;

/**
 * 本地数据管理：按请求类型（type）保存服务器返回的原始报文，并记录该类型的数据是否需要更新
 */
public class BusManager {

    /**
     * 数据变更标记的key后缀
     */
    private static final String CHANGE_FLAG = "_change";

    private static Context getContext() {
        return AppContext.getInstance();
    }

    /**
     * 读取保存的登录报文并解析
     *
     * @return 登录信息，未登录时为null
     */
    public static LoginAm getSPLoginAmData() {
        // Reads the reply saved under Constants.LOGIN; the empty default means nothing is stored.
        String response = SPUtils.get(getContext(), Constants.LOGIN, "");
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        LoginAm am = new LoginAm();
        am.parseRecvStr(response);
        return am;
    }

    /**
     * 保存某类型的返回报文
     */
    public static void saveSPModelData(String type, String response) {
        SPUtils.put(getContext(), type, response);
    }

    /**
     * 未标记过或标记为已变更的类型需要更新
     */
    public static boolean isNeedUpdateData(String type) {
        // Anything but the exact string false counts as needing an update, so a type never marked
        // defaults to true. For example, markDataChange(t, false) makes this false until t is
        // marked true again.
        return !"false".equals(SPUtils.get(getContext(), type + CHANGE_FLAG, "true"));
    }

    public static void markDataChange(String type, boolean isChange) {
        SPUtils.put(getContext(), type + CHANGE_FLAG, String.valueOf(isChange));
    }

    /**
     * 清除所有本地保存的数据（退出登录），界面语言保留
     */
    public static void clearAllSPData() {
        // The language is read before clear() and written back afterwards, because clear removes
        // every key.
        String lanage = SPUtils.getMessage(getContext());
        SPUtils.clear(getContext());
        SPUtils.saveMessage(getContext(), lanage);
    }
}
