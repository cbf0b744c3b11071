/*
 * Base for fragments that pair with a presenter. The presenter is created in onCreate, the layout
 * is inflated through getRootContentView and bound in onCreateView, and initUI then initData run
 * once the view exists. The bindings are released in onDestroyView and the presenter is detached
 * in onDestroy. Loading dialogs are handed to the host activity, which must extend
 * BasePureActivity or the cast throws; the class also builds intents for ContentActivity and
 * manages a fingerprint dialog.
 */
package com.norvalio.tool.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvalio.tool.core.BaseActionView;
import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.view.FragmentActionView;
import com.norvalio.tool.ui.App;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.widget.FingerprintDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment基类：创建并绑定Presenter，加载布局并绑定控件，视图创建后依次调用 initUI()、initData()。
 * bindUntilEvent(FragmentEvent) 由 RxFragment 提供。
 */
public abstract class BaseFragment<V extends BaseActionView, P extends BasePresenter<V>> extends RxFragment implements FragmentActionView {
    private P mPresenter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * 指纹识别弹框，showFPDialog 时创建
     */
    protected FingerprintDialog fpDialog;

    /**
     * @return 布局id
     */
    public abstract int getRootViewId();

    /**
     * @方法描述:初始化视图控件
     */
    public abstract void initUI();

    /**
     * @方法描述:初始化页面数据
     */
    public abstract void initData();

    /**
     * @方法描述:创建Presenter
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before any view exists, so initUI and initData can rely
        // on getPresenter.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getRootContentView(inflater, container);
        // The unbinder is kept because the view can be destroyed and rebuilt while the fragment
        // lives; each new view gets a fresh binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 加载根布局，子类可以在这里往根布局里加内容（见 BaseTitleBarFragment）
     */
    public View getRootContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getRootViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs before initData, so data loading can assume the controls are already set up.
        initUI();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, paired with the bind in onCreateView; the presenter stays
        // attached until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    public View getRootView() {
        return rootView;
    }

    public App getApp() {
        // Assumes the activity's Application is App; getActivity() returns null once the fragment
        // is detached, so call this only while attached.
        return (App) getActivity().getApplication();
    }

    /**
     * 关闭当前页面所在的Activity
     */
    public void finish() {
        getActivity().finish();
    }

    /**
     * @return 跳转到 ContentActivity 的Intent
     */
    public Intent getContentActivityIntent() {
        return new Intent(getActivity(), ContentActivity.class);
    }

    /**
     * @param key ContentActivity 中要显示的fragment
     * @return 跳转到 ContentActivity 并显示对应fragment的Intent
     */
    public Intent getFragmentIntent(int key) {
        // Example: getFragmentIntent(3) gives an Intent for ContentActivity with the extra
        // "key_fragment" set to 3.
        return getContentActivityIntent().putExtra("key_fragment", key);
    }

    /**
     * 显示加载框（由所在的Activity显示）
     */
    @Override
    public void showLoadingDialog(String text) {
        ((BasePureActivity) getActivity()).showLoadingDialog(text, true);
    }

    /**
     * 关闭加载框
     */
    @Override
    public void closeLoadingDialog() {
        ((BasePureActivity) getActivity()).closeLoadingDialog();
    }

    /**
     * 显示指纹识别弹框
     *
     * @param text     提示文字
     * @param isBottom 是否显示底部的取消按钮
     * @param listener 使用支付密码/取消的回调
     */
    public void showFPDialog(String text, boolean isBottom, FingerprintDialog.FingerPrintListener listener) {
        // Each call builds a new dialog and overwrites fpDialog, so closeFPDialog can reach only
        // the latest one; the text is set after show().
        fpDialog = new FingerprintDialog(getActivity(), isBottom, listener);
        fpDialog.show();
        fpDialog.setText(text);
    }

    /**
     * 关闭指纹识别弹框
     */
    public void closeFPDialog() {
        // Does nothing when no dialog was created or it is already closed.
        if (fpDialog != null && fpDialog.isShowing()) {
            fpDialog.dismiss();
        }
    }
}
