/*
 * Looks up the fragment's list, add icon and view flipper in the inflated layout, stores them in
 * the fragment's fields, and sends clicks on the add icon and the title bar's right text to the
 * fragment's single onViewClicked handler. The constructor runs the superclass binding first and
 * then does its own lookups. Unbind works in reverse: it clears this class's fields and listeners,
 * then hands off to the superclass. An instance can be unbound only once.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class CashierManageFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private CashierManageFragment target;

  /**
   * Kept apart from target.ivAddCashier because unbind nulls the fragment's field first and still
   * needs the view to detach its listener.
   */
  private View ivAddCashierView;
  private View titlebarTvRightView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes construction throw
   * IllegalStateException, and the message carries the quoted description, e.g. "field
   * 'smListView'".
   */
  @UiThread
  public CashierManageFragment_ViewBinding(final CashierManageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.smListView = Utils.findRequiredViewAsType(source, R.id.smListView, "field 'smListView'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.ivAddCashier, "field 'ivAddCashier' and method 'onViewClicked'");
    target.ivAddCashier = Utils.castView(view, R.id.ivAddCashier, "field 'ivAddCashier'", ImageView.class);
    ivAddCashierView = view;
    // The debouncing listener ignores a click that arrives while an earlier click on any debounced
    // view is still pending. Both listeners call one handler, so onViewClicked must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewFLipper = Utils.findRequiredViewAsType(source, R.id.viewFLipper, "field 'viewFLipper'", ViewFlipper.class);
    // This id is bound only for its click, and no fragment field receives it.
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
    CashierManageFragment target = this.target;
    // target doubles as the bound flag, so a second unbind call fails here instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smListView = null;
    target.ivAddCashier = null;
    target.viewFLipper = null;

    // Removing each listener drops the fragment reference that its anonymous class captured.
    ivAddCashierView.setOnClickListener(null);
    ivAddCashierView = null;
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;

    super.unbind();
  }
}
