/*
 * Base activity that sets the layout from getRootViewId, binds views, and runs initUI then
 * initData in onCreate. It owns one reusable progress dialog and the latest bottom popup window,
 * and onDestroy closes both before releasing the view bindings.
 */
package com.norvalio.tool.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvalio.tool.ui.widget.ButtomPopupWindow;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

/**
 * 不带Presenter的Activity基类：设置布局、绑定控件，然后依次调用 initUI()、initData()。
 * 加载框和底部弹窗也放在这里，fragment 通过 getActivity() 调用。
 */
public abstract class BasePureActivity extends RxFragmentActivity {
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private ButtomPopupWindow buttomPopupWindow;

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
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewId());
        // Binding must follow setContentView because the views have to exist first; initUI and
        // initData come after, so they see bound fields.
        unbinder = ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing while the window still exists avoids leaking a dialog window that is still
        // showing.
        closeLoadingDialog();
        closeButtomPopuwindow();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 显示加载框，同一时间只有一个，再次调用只更新文字
     *
     * @param text       提示文字
     * @param cancelable 是否可以按返回键取消
     */
    public void showLoadingDialog(String text, boolean cancelable) {
        // Created once and reused; later calls change only the message and whether Back cancels
        // it. Example: ("a", false) then ("b", true) leaves one dialog showing "b" that Back can
        // now cancel.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(cancelable);
        // show() is skipped when the dialog is already visible, so repeated calls do not stack
        // dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 从底部弹出popwindow，内容由adapter提供，右上角有确定按钮
     */
    public void showButtomPopuwindow(ButtomPopupWindow.Adapter adapter, String title) {
        // Each call makes a new popup and replaces the field, so an earlier one still showing can
        // no longer be closed through closeButtomPopuwindow.
        buttomPopupWindow = new ButtomPopupWindow(this);
        buttomPopupWindow.setAdapter(adapter);
        buttomPopupWindow.setTitleText(title);
        buttomPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 从底部弹出popwindow，不显示右上角的按钮
     */
    public void showButtomPopuwindowNoR(ButtomPopupWindow.Adapter adapter, String title) {
        showButtomPopuwindow(adapter, title);
        // Runs after the shared method so the popup exists before its right text is hidden.
        buttomPopupWindow.GoneRightTv();
    }

    /**
     * 关闭底部popwindow
     */
    public void closeButtomPopuwindow() {
        if (buttomPopupWindow != null && buttomPopupWindow.isShowing()) {
            buttomPopupWindow.dismiss();
        }
    }
}
