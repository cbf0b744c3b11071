/*
 * Binds a SetAmountAdapter's amount field, add-reason text and reason field to views found under
 * the given source, and sends taps on the add-reason text to target.onViewClicked. unbind, which
 * is allowed once, clears the three fields and the listener.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class SetAmountAdapter_ViewBinding implements Unbinder {
  private SetAmountAdapter target;

  private View tvAddReasonView;

  @UiThread
  public SetAmountAdapter_ViewBinding(final SetAmountAdapter target, View source) {
    this.target = target;

    View view;
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddReason, "field 'tvAddReason' and method 'onViewClicked'");
    target.tvAddReason = Utils.castView(view, R.id.tvAddReason, "field 'tvAddReason'", TextView.class);
    tvAddReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so the clicked view is not passed on; tvAddReason is the
        // only click source here.
        target.onViewClicked();
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAmountAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvAddReason = null;
    target.etReason = null;

    // The view is kept separately from target.tvAddReason, which is already null at this point, so
    // the listener can still be removed.
    tvAddReasonView.setOnClickListener(null);
    tvAddReasonView = null;
  }
}
