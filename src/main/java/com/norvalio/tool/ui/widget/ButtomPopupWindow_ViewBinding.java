/*
 * Fills the popup's four view fields from its layout and sends clicks on the dismiss icon and the
 * sure button to a single onViewClicked method; unbind undoes both steps. The target and the two
 * clickable views are kept in fields so that unbind can clear the fields and detach the listeners,
 * and a second unbind throws.
 */
package com.norvalio.tool.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class ButtomPopupWindow_ViewBinding implements Unbinder {
  private ButtomPopupWindow target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View ivDismissView;
  private View tvSureView;

  @UiThread
  public ButtomPopupWindow_ViewBinding(final ButtomPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onViewClicked'");
    target.ivDismiss = Utils.castView(view, R.id.ivDismiss, "field 'ivDismiss'", ImageView.class);
    ivDismissView = view;
    // ButterKnife's debouncing listener drops any click, on this view or another bound view, until
    // a runnable it posts to the view has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method with the clicked view, so that method has to
        // tell them apart by the view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtomPopupWindow target = this.target;
    // Stops a second unbind, or an unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.flContainer = null;

    // Detaching the listeners stops these views from reaching the popup through the anonymous
    // listener objects.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
