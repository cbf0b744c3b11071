/*
 * Binds RefundAdapter's six view fields to the popup layout and routes clicks on the eye icon and
 * the forget link to onViewClicked. Each lookup fails if the id is missing or the view has another
 * type. The two clickable views are also kept here, so unbind can detach their listeners after
 * nulling the target's fields.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class RefundAdapter_ViewBinding implements Unbinder {
  private RefundAdapter target;

  /**
   * Kept separately because unbind nulls the target's fields before it removes these listeners.
   */
  private View ivVisibleView;
  private View tvForgetView;

  @UiThread
  public RefundAdapter_ViewBinding(final RefundAdapter target, View source) {
    this.target = target;

    target.etRefundAmount =
        Utils.findRequiredViewAsType(source, R.id.etRefundAmount, "field 'etRefundAmount'",
            EditText.class);
    target.tvPayPassword =
        Utils.findRequiredViewAsType(source, R.id.tvPayPassword, "field 'tvPayPassword'",
            TextView.class);
    target.etPayPassword =
        Utils.findRequiredViewAsType(source, R.id.etPayPassword, "field 'etPayPassword'",
            EditText.class);
    // Uses an untyped lookup followed by a cast because the same View also receives the click
    // listener.
    View view =
        Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_keyboard =
        Utils.findRequiredViewAsType(source, R.id.bottom_keyboard, "field 'bottom_keyboard'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAdapter target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRefundAmount = null;
    target.tvPayPassword = null;
    target.etPayPassword = null;
    target.ivVisible = null;
    target.tvForget = null;
    target.bottom_keyboard = null;

    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
