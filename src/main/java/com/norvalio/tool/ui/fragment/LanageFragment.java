/*
 * Lets the user pick Chinese or English and apply it to the whole app. Tapping an option
 * highlights it and records the choice through App.setLanageStr. Tapping save reads that choice
 * back. It updates the default locale and the resource configuration and stores the choice with
 * SPUtils. Only if storing succeeds does it finish every activity in App.activityList and start
 * MainActivity afresh, so the screens rebuild with the new strings.
 */
package com.norvalio.tool.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.SPUtils;
import com.norvalio.tool.ui.App;
import com.norvalio.tool.ui.activity.MainActivity;
import com.norvalio.tool.ui.base.SimpleTitleBarFragment;

import java.util.Locale;

/**
 * 支持多语言界面
 */
public class LanageFragment extends SimpleTitleBarFragment {
    @BindView(R.id.lanage_zh)
    TextView zhTV;
    @BindView(R.id.lanage_en)
    TextView enTV;

    /**
     * @return 获取布局id
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_lanage;
    }

    /**
     * @方法描述:初始化视图控件
     */
    @Override
    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.lanage_multilingual));
        mTv_Right.setText(getResources().getString(R.string.lanage_save));
    }

    /**
     * @方法描述:初始化页面数据
     */
    @Override
    public void initData() {

    }

    /**
     * @方法描述:创建当前Fragment对象
     */
    public static LanageFragment newInstance() {
        Bundle args = new Bundle();
        LanageFragment fragment = new LanageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.lanage_en, R.id.lanage_zh, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lanage_en:
            case R.id.lanage_zh:
                changeBg(view.getId());
                break;
            case R.id.titlebar_tv_right:
                updateLanage();
                break;
        }
    }

    /**
     * Uses whatever App.getLangaeStr holds, so saving without tapping an option applies the
     * language already stored there.
     */
    private void updateLanage() {
        //2获得Locale对象
        Locale locale = new Locale(App.getLangaeStr());
        // Both the JVM default locale and the resource configuration are set, so later string
        // lookups use the new language.
        Locale.setDefault(locale);
        //3创建Configuration对象
        Configuration config = new Configuration();
        config.locale = locale;
        //4更新配置
        Resources resources = getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // On failure the resources keep the new locale, but no activity is restarted and the user
        // is asked to retry.
        if (SPUtils.saveMessage(getApp(), App.getLangaeStr())) {
            // Finishing all tracked activities before starting MainActivity leaves a single fresh
            // screen stack built with the new language.
            for (Activity activity : App.activityList) {
                activity.finish();
            }

            startActivity(new Intent(getContext(), MainActivity.class));
        } else {
            Toast.makeText(getContext(), "保存语言失败,请重试...", Toast.LENGTH_SHORT).show();
        }
    }

    private void changeBg(int id) {
        // Any id other than lanage_zh is treated as English.
        if (id == R.id.lanage_zh) {
            zhTV.setBackgroundColor(0xff87CEEB);
            enTV.setBackgroundColor(Color.WHITE);
            App.setLanageStr("zh");
        } else {
            zhTV.setBackgroundColor(Color.WHITE);
            enTV.setBackgroundColor(0xff87CEEB);
            App.setLanageStr("en");
        }
    }
}
