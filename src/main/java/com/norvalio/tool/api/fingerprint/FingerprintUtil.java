/*
 * Sends the user from the app to the system security settings screen, where fingerprints are
 * enrolled, by starting an intent.
 */
package com.norvalio.tool.api.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 指纹相关的工具方法
 */
public class FingerprintUtil {

    /**
     * 打开系统的安全设置页面，让用户去录入指纹
     */
    public static void openFingerPrintSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        context.startActivity(intent);
    }
}
