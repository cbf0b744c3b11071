/*
 * Connects MainActivity's fields and click handling to its layout. The constructor stores seven
 * display views in the activity, then finds eight clickable views and gives each a debounced
 * listener that passes the clicked view to target.onViewClicked, so the activity can tell them
 * apart by id. Those eight views are also kept here so unbind can remove their listeners after
 * nulling the activity's fields; unbind may run only once per binding.
 */
package com.norvalio.tool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * Click views kept so unbind can detach their listeners; of these, only ivCheckMore is also
   * stored in the activity.
   */
  private View ivCheckMoreView;
  private View ivGatheringView;
  private View ivShopGatheringView;
  private View zxingView;
  private View ivReportFormView;
  private View ivCashierDeskLyView;
  private View ivMoreView;
  private View ivAccountView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
    target.ivCashierDesk = Utils.findRequiredViewAsType(source, R.id.ivCashierDesk, "field 'ivCashierDesk'", ImageView.class);
    target.tvCashier = Utils.findRequiredViewAsType(source, R.id.tvCashier, "field 'tvCashier'", TextView.class);
    target.tvGathering = Utils.findRequiredViewAsType(source, R.id.tvGathering, "field 'tvGathering'", TextView.class);
    target.tvGatheringCount = Utils.findRequiredViewAsType(source, R.id.tvGatheringCount, "field 'tvGatheringCount'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tvRefundCount, "field 'tvRefundCount'", TextView.class);
    // ivCheckMore is both a field and a click source: it is found once as a plain View, cast to
    // TextView for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ivCheckMore, "field 'ivCheckMore' and method 'onViewClicked'");
    target.ivCheckMore = Utils.castView(view, R.id.ivCheckMore, "field 'ivCheckMore'", TextView.class);
    ivCheckMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining seven views are click sources only: the activity holds no field for them, and
    // each passes itself as p0 so onViewClicked can branch on its id.
    view = Utils.findRequiredView(source, R.id.ivGathering, "method 'onViewClicked'");
    ivGatheringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShopGathering, "method 'onViewClicked'");
    ivShopGatheringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxing, "method 'onViewClicked'");
    zxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReportForm, "method 'onViewClicked'");
    ivReportFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCashierDesk_ly, "method 'onViewClicked'");
    ivCashierDeskLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAccount, "method 'onViewClicked'");
    ivAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the layout can be
    // released while the activity object still exists.
    target.main_title = null;
    target.ivCashierDesk = null;
    target.tvCashier = null;
    target.tvGathering = null;
    target.tvGatheringCount = null;
    target.tvRefund = null;
    target.tvRefundCount = null;
    target.ivCheckMore = null;

    // Removing the listeners breaks each view's link back to the activity through its anonymous
    // listener.
    ivCheckMoreView.setOnClickListener(null);
    ivCheckMoreView = null;
    ivGatheringView.setOnClickListener(null);
    ivGatheringView = null;
    ivShopGatheringView.setOnClickListener(null);
    ivShopGatheringView = null;
    zxingView.setOnClickListener(null);
    zxingView = null;
    ivReportFormView.setOnClickListener(null);
    ivReportFormView = null;
    ivCashierDeskLyView.setOnClickListener(null);
    ivCashierDeskLyView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivAccountView.setOnClickListener(null);
    ivAccountView = null;
  }
}
