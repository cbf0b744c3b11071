/*
 * Application object that keeps the UI language and a shared list of open activities. On start it
 * reads the saved language, pushes it into the app Resources and then registers on the default
 * EventBus. An exit event, delivered on the main thread, finishes every listed activity and
 * empties the list, and onTerminate unregisters.
 */
package com.norvalio.tool.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norvalio.tool.model.AppContext;
import com.norvalio.tool.model.utils.SPUtils;
import com.norvalio.tool.ui.base.EixtAppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 应用入口：保存打开的 Activity，启动时应用保存的界面语言，收到退出事件时关闭所有 Activity
 */
public class App extends AppContext {

    /**
     * 已打开的 Activity，退出应用或切换语言时逐个 finish
     */
    public static List<Activity> activityList = new ArrayList<Activity>();

    /**
     * 当前界面语言："zh" 或 "en"
     */
    private static String lanageStr;

    @Override
    public void onCreate() {
        super.onCreate();
        // The saved value is read first because applyLanage takes it as the locale to apply.
        lanageStr = SPUtils.getMessage(this);
        applyLanage(lanageStr);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * 把语言设置到应用的 Resources
     */
    private void applyLanage(String lanage) {
        Locale locale = new Locale(lanage);
        // Locale.setDefault also changes the JVM default, so locale-dependent formatting follows
        // the chosen language as well as resource lookups.
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static String getLangaeStr() {
        return lanageStr;
    }

    public static void setLanageStr(String lanage) {
        // Only stores the value; Resources are updated in onCreate alone, so a new value is
        // applied there.
        lanageStr = lanage;
    }

    /**
     * 退出应用：关闭所有已打开的 Activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEixtAppEvent(EixtAppEvent event) {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // The list is cleared after the loop rather than inside it, so it is not modified while
        // being iterated.
        activityList.clear();
    }
}
