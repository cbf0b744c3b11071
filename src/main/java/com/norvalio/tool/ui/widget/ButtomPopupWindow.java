/*
 * Full-screen popup with a title bar and content area that slides in from the bottom over a dimmed
 * backdrop. Each constructor inflates the shared layout and binds its views; setAdapter then
 * places the caller's view in the container and hands the popup back to the adapter. The close
 * icon only dismisses, while the right-hand text dismisses and then runs the listener from
 * setOnRightClickListener.
 */
package com.norvalio.tool.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvalio.tool.R;

/**
 * 最底部的Popwindow,包含一个 titlebar
 */

public class ButtomPopupWindow extends PopupWindow {


    @BindView(R.id.ivDismiss)
    ImageView ivDismiss;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    private View.OnClickListener clickListener;

    private Adapter adapter;

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * 完全的设置adapter
     *
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Clearing first keeps a single content view when the adapter is replaced; the adapter
        // must not be null.
        flContainer.removeAllViews();
        flContainer.addView(adapter.getContentView());
        // Runs after the view is attached, so the adapter fills content that is already in the
        // popup.
        adapter.initContentData(this);
    }


    public ButtomPopupWindow(Context context) {


        View view = LayoutInflater.from(context).inflate(R.layout.popw_base_titlebar, null);
        // The bound fields are assigned only here, so nothing may touch them before this line.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB: alpha 0xB0, 176 of 255, over black dims what lies behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        //底部弹出
        this.setAnimationStyle(R.style.buttom_popuwindow_anim);

        // Lets the popup take keyboard input and resize its own window when the keyboard opens.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public ButtomPopupWindow(Context context, boolean needInput) {

        View view = LayoutInflater.from(context).inflate(R.layout.popw_base_titlebar, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        //底部弹出
        this.setAnimationStyle(R.style.buttom_popuwindow_anim);
        // Here the resize mode goes to the host activity's window instead, so the context must be
        // an Activity or this cast throws.
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @OnClick({R.id.ivDismiss, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDismiss:
                dismiss();
                break;
            case R.id.tvSure:
                // Dismissal comes before the callback, which always receives tvSure.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(tvSure);
                }
                break;
        }
    }

    public void setTitleText(String str) {
        tvTitle.setText(str);
    }

    public void setOnRightClickListener(View.OnClickListener onRightClickListener) {
        this.clickListener = onRightClickListener;
    }

    /**
     * 隐藏右上角的TextView
     */
    public void GoneRightTv() {
        tvSure.setVisibility(View.GONE);
    }

    public interface Adapter {
        View getContentView();

        Context getContext();

        void initContentData(ButtomPopupWindow buttomPopupWindow);
    }
}
