/*
 * Adds a presenter to BasePureActivity's lifecycle. The parent onCreate sets the layout and runs
 * initUI and initData, so creating the presenter before it lets both use getPresenter. In
 * onDestroy the presenter is detached before the parent closes dialogs and unbinds views.
 */
package com.norvalio.tool.ui.base;

import android.os.Bundle;

import com.norvalio.tool.core.BaseActionView;
import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.core.view.ActivityActionView;

/**
 * 带Presenter的Activity基类。Presenter 在 initUI() 之前创建并绑定当前页面，onDestroy 时解绑。
 * bindUntilEvent(ActivityEvent) 由 RxFragmentActivity 提供。
 */
public abstract class BaseActivity<V extends BaseActionView, P extends BasePresenter<V>> extends BasePureActivity implements ActivityActionView {
    private P mPresenter;

    /**
     * @方法描述:创建Presenter
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 请求时的加载框，可以按返回键取消
     */
    @Override
    public void showLoadingDialog(String text) {
        showLoadingDialog(text, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        // The cast is unchecked and is not verified here, so the subclass must itself implement V.
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaching first means the presenter no longer holds this view while the parent tears the
        // page down.
        mPresenter.detachView();
        super.onDestroy();
    }
}
