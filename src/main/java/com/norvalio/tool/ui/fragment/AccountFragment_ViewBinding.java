/*
 * Binds AccountFragment's balance, bank card and control views on top of the title bar bindings of
 * BaseTitleBarFragment_ViewBinding. Four views (the withdraw button, password row, exit row and
 * visibility icon) are both fields and click sources that call target.onViewClicked with the
 * tapped view. The bank logo, name, card ending and card type are for display only. unbind clears
 * this level first and then calls the parent's unbind.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class AccountFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  /**
   * Held separately from the parent's target, so this level can detect its own double unbind.
   */
  private AccountFragment target;

  private View btnWithdrawView;
  private View rlPasswordView;
  private View rlEixtView;
  private View ivVisibleView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    // The parent binds the title bar views first, so a missing title bar id fails before these
    // lookups run.
    super(target, source);

    this.target = target;

    View view;
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tvAccountBalance, "field 'tvAccountBalance'", TextView.class);
    // Found as a View, cast to Button for the field, and the same instance takes the debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPassword, "field 'rlPassword' and method 'onViewClicked'");
    target.rlPassword = Utils.castView(view, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEixt, "field 'rlEixt' and method 'onViewClicked'");
    target.rlEixt = Utils.castView(view, R.id.rlEixt, "field 'rlEixt'", RelativeLayout.class);
    rlEixtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups add no listener and only fill display fields; each still throws if its id is
    // missing.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankEndNo = Utils.findRequiredViewAsType(source, R.id.tvBankEndNo, "field 'tvBankEndNo'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'tvBankCardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVisible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.ivVisible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Throws on a repeated call before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountBalance = null;
    target.btnWithdraw = null;
    target.rlPassword = null;
    target.rlEixt = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankEndNo = null;
    target.tvBankCardType = null;
    target.ivVisible = null;

    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlEixtView.setOnClickListener(null);
    rlEixtView = null;
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;

    // Parent cleanup comes last, after this level has released its own fields and listeners.
    super.unbind();
  }
}
