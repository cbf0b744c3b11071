/*
 * Binds the filter screen's views into a FilterFragment and wires its confirm button. The
 * constructor first lets the base class bind the title bar, then looks up each required view by id
 * in the source view, casts it and stores it in the fragment's fields. It also routes
 * confirm-button taps to the fragment's onViewClicked. unbind reverses this: it clears every field
 * and the click listener, then calls the base unbind. It must run only once, after the
 * constructor.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;
import com.weigan.loopview.LoopView;

public class FilterFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment's fields; null means the bindings are already cleared.
   */
  private FilterFragment target;

  /**
   * Held apart from target.btnSure so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View btnSureView;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    // The base binding runs first, so the title bar views are set before this screen's own views.
    super(target, source);

    this.target = target;

    target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rbTotal, "field 'rbTotal'", RadioButton.class);
    target.rbGathering = Utils.findRequiredViewAsType(source, R.id.rbGathering, "field 'rbGathering'", RadioButton.class);
    target.rbWithdraw = Utils.findRequiredViewAsType(source, R.id.rbWithdraw, "field 'rbWithdraw'", RadioButton.class);
    target.rbRefund = Utils.findRequiredViewAsType(source, R.id.rbRefund, "field 'rbRefund'", RadioButton.class);
    target.rgTradeType = Utils.findRequiredViewAsType(source, R.id.rgTradeType, "field 'rgTradeType'", RadioGroup.class);
    target.rbSatusTotal = Utils.findRequiredViewAsType(source, R.id.rbSatusTotal, "field 'rbSatusTotal'", RadioButton.class);
    target.rbSuccess = Utils.findRequiredViewAsType(source, R.id.rbSuccess, "field 'rbSuccess'", RadioButton.class);
    target.rbFailed = Utils.findRequiredViewAsType(source, R.id.rbFailed, "field 'rbFailed'", RadioButton.class);
    target.rbHandleing = Utils.findRequiredViewAsType(source, R.id.rbHandleing, "field 'rbHandleing'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rgStatus, "field 'rgStatus'", RadioGroup.class);
    target.tvTradeYear = Utils.findRequiredViewAsType(source, R.id.tvTradeYear, "field 'tvTradeYear'", TextView.class);
    target.tvTradeMonth = Utils.findRequiredViewAsType(source, R.id.tvTradeMonth, "field 'tvTradeMonth'", TextView.class);
    target.loopvYear = Utils.findRequiredViewAsType(source, R.id.loopvYear, "field 'loopvYear'", LoopView.class);
    target.loopvMonth = Utils.findRequiredViewAsType(source, R.id.loopvMonth, "field 'loopvMonth'", LoopView.class);
    // The button is fetched uncast first because the same view serves both a field and a click
    // method. The description text names both, for the error raised when the id is absent from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws here instead of clearing fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTotal = null;
    target.rbGathering = null;
    target.rbWithdraw = null;
    target.rbRefund = null;
    target.rgTradeType = null;
    target.rbSatusTotal = null;
    target.rbSuccess = null;
    target.rbFailed = null;
    target.rbHandleing = null;
    target.rgStatus = null;
    target.tvTradeYear = null;
    target.tvTradeMonth = null;
    target.loopvYear = null;
    target.loopvMonth = null;
    target.btnSure = null;

    // Removing the listener stops the button from keeping the anonymous listener, and through it
    // the fragment, reachable.
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    // The base class clears its title bar bindings last, mirroring the constructor's order.
    super.unbind();
  }
}
