/*
 * Connects WithdrawFragment's annotated fields to views found under the given source view and
 * routes clicks on three views to onViewClicked. The constructor fills each field by id, with
 * ButterKnife's Utils failing if a required view is missing or has the wrong type. It also keeps
 * the clickable views so that unbind can detach their listeners. unbind clears every field,
 * removes the three listeners and then lets the parent binding clean up.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class WithdrawFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private WithdrawFragment target;

  /**
   * Clickable views kept only so that unbind can remove their click listeners.
   */
  private View tvTotalWithdrawView;
  private View btnWithdrawView;
  private View titlebarTvRightView;

  @UiThread
  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankEndNo = Utils.findRequiredViewAsType(source, R.id.tvBankEndNo, "field 'tvBankEndNo'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tvBankCardType, "field 'tvBankCardType'", TextView.class);
    target.tvOpenAccountName = Utils.findRequiredViewAsType(source, R.id.tvOpenAccountName, "field 'tvOpenAccountName'", TextView.class);
    target.tvSubBankName = Utils.findRequiredViewAsType(source, R.id.tvSubBankName, "field 'tvSubBankName'", TextView.class);
    target.tvCanWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tvCanWithdrawAmount, "field 'tvCanWithdrawAmount'", TextView.class);
    // tvTotalWithdraw is both a field and a click target, so it is looked up once and then cast.
    // DebouncingOnClickListener drops taps that come in quick succession before calling
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvTotalWithdraw, "field 'tvTotalWithdraw' and method 'onViewClicked'");
    target.tvTotalWithdraw = Utils.castView(view, R.id.tvTotalWithdraw, "field 'tvTotalWithdraw'", TextView.class);
    tvTotalWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvRealGetMoney = Utils.findRequiredViewAsType(source, R.id.tvRealGetMoney, "field 'tvRealGetMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawText_number = Utils.findRequiredViewAsType(source, R.id.tvWithdrawText_number, "field 'tvWithdrawText_number'", EditText.class);
    target.bottom_keyboard = Utils.findRequiredViewAsType(source, R.id.bottom_keyboard, "field 'bottom_keyboard'", RelativeLayout.class);
    // titlebar_tv_right has no field in the fragment, only a click handler, so it is found without
    // a cast and kept just for unbind.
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
    WithdrawFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankEndNo = null;
    target.tvBankCardType = null;
    target.tvOpenAccountName = null;
    target.tvSubBankName = null;
    target.tvCanWithdrawAmount = null;
    target.tvTotalWithdraw = null;
    target.tvFee = null;
    target.tvRealGetMoney = null;
    target.btnWithdraw = null;
    target.tvWithdrawText_number = null;
    target.bottom_keyboard = null;

    // Listeners are removed so these views no longer hold a reference back to the fragment.
    tvTotalWithdrawView.setOnClickListener(null);
    tvTotalWithdrawView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    titlebarTvRightView.setOnClickListener(null);
    titlebarTvRightView = null;

    // Parent cleanup runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
