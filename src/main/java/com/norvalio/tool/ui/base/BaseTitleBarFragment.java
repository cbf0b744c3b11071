/*
 * Supplies a shared screen frame: a title bar with a back icon, a title and a right-hand text sits
 * above a FrameLayout, and each subclass's own layout from getContentViewId is placed inside that
 * FrameLayout. getRootContentView takes the frame built by the base class and fills the content
 * area. A tap on the left icon finishes the screen.
 */
package com.norvalio.tool.ui.base;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvalio.tool.R;
import com.norvalio.tool.core.BaseActionView;
import com.norvalio.tool.core.BasePresenter;
import com.norvalio.tool.model.utils.Constants;

public abstract class BaseTitleBarFragment<V extends BaseActionView, P extends BasePresenter<V>> extends BaseFragment<V, P> {
    @BindView(R.id.titlebar_iv_left)
    protected ImageView mIv_Left;
    @BindView(R.id.titlebar_tv_title)
    protected TextView mTv_Title;
    @BindView(R.id.titlebar_tv_right)
    protected TextView mTv_Right;
    @BindView(R.id.titlebar_rl_titlebar)
    protected RelativeLayout mRl_TitleBar;

    /**
     * Layout resource inflated into the content area; each subclass returns its own.
     */
    public abstract int getContentViewId();
    FrameLayout mFl_Content;


    @Override
    public int getRootViewId() {
        return R.layout.fragment_base_titlebar;
    }

    @Override
    public View getRootContentView(LayoutInflater inflater, @Nullable ViewGroup container){
        View view = super.getRootContentView(inflater, container);
        // 初始化内容布局
        mFl_Content = (FrameLayout) view.findViewById(R.id.titlebar_fl_content);
        // Clears the content area first, so a repeated call does not stack a second copy of the
        // subclass layout.
        mFl_Content.removeAllViews();
        // The layout is inflated with a null parent, so layout_ attributes on the content layout's
        // root are not applied by this call.
        mFl_Content.addView(inflater.inflate(getContentViewId(), null));
        return view;
    }


    @OnClick({R.id.titlebar_iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_left:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * 跳转到查看密码界面
     */
    public void goPswdManage() {
        startActivity(getFragmentIntent(Constants.PSWDBACK_FRAGMENT).putExtra
                ("password_type", Constants.PAY_PASSWORD));
    }
}
