/*
 * Binds the four title bar views of BaseTitleBarFragment by id and wires the left icon's click to
 * its onClick; unbind undoes all of it. The constructor must run against a view tree that holds
 * every id, because each lookup is required. unbind may run only once.
 */
package com.norvalio.tool.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class BaseTitleBarFragment_ViewBinding implements Unbinder {
  private BaseTitleBarFragment target;

  private View mIvLeftView;

  @UiThread
  public BaseTitleBarFragment_ViewBinding(final BaseTitleBarFragment target, View source) {
    this.target = target;

    View view;
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'mTv_Title'", TextView.class);
    target.mTv_Right = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'mTv_Right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_left, "field 'mIv_Left' and method 'onClick'");
    target.mIv_Left = Utils.castView(view, R.id.titlebar_iv_left, "field 'mIv_Left'", ImageView.class);
    mIvLeftView = view;
    // DebouncingOnClickListener ignores a second click that lands before the first one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRl_TitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_rl_titlebar, "field 'mRl_TitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleBarFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_Title = null;
    target.mTv_Right = null;
    target.mIv_Left = null;
    target.mRl_TitleBar = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
