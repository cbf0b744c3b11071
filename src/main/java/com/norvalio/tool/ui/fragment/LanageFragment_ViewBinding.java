/*
 * Binds two text views into the fragment and forwards their clicks, plus clicks on the title bar's
 * right text, to the fragment's onViewClicked. The superclass binding runs first during
 * construction and last during unbind.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class LanageFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private LanageFragment target;

  /**
   * Copies of the clickable views, kept because unbind still needs them after the fragment's zhTV
   * and enTV are nulled.
   */
  private View lanageZhView;
  private View lanageEnView;
  private View titlebarTvRightView;

  @UiThread
  public LanageFragment_ViewBinding(final LanageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Ids and field names differ here: R.id.lanage_zh fills zhTV and R.id.lanage_en fills enTV. A
    // missing view, or one that is not a TextView, throws IllegalStateException quoting the field.
    view = Utils.findRequiredView(source, R.id.lanage_zh, "field 'zhTV' and method 'onViewClicked'");
    target.zhTV = Utils.castView(view, R.id.lanage_zh, "field 'zhTV'", TextView.class);
    lanageZhView = view;
    // The three listeners share one handler, so onViewClicked must compare the passed view. Rapid
    // repeat taps are debounced away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lanage_en, "field 'enTV' and method 'onViewClicked'");
    target.enTV = Utils.castView(view, R.id.lanage_en, "field 'enTV'", TextView.class);
    lanageEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "method 'onViewClicked'");
    titlebarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanageFragment target = this.target;
    // target serves as the bound flag, so calling unbind again throws rather than failing on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhTV = null;
    target.enTV = null;

    // Removing the listeners releases their hold on the fragment.
    lanageZhView.setOnClickListener(null);
    lanageZhView = null;
    lanageEnView.setOnClickListener(null);
    lanageEnView = null;
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;

    super.unbind();
  }
}
