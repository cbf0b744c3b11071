/*
 * Binds WithdrawResultAdapter's three views and sends clicks on the record link to onViewClicked,
 * which takes no View argument, so the clicked view is ignored. The record view is kept here so
 * unbind can remove its listener after the target's fields are cleared. A second unbind throws.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class WithdrawResultAdapter_ViewBinding implements Unbinder {
  private WithdrawResultAdapter target;

  private View tvRecordView;

  @UiThread
  public WithdrawResultAdapter_ViewBinding(final WithdrawResultAdapter target, View source) {
    this.target = target;

    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    // Debounced, so repeated taps before the reset runs start the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawResultAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvRecord = null;

    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
