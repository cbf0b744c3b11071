/*
 * Binds the four text views of a cashier row into a CashierListAapter.ViewHolder, searching the
 * given row view for each id, and nulls them again on unbind, which may run only once.
 */
package com.norvalio.tool.ui.adapter.listadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class CashierListAapter$ViewHolder_ViewBinding implements Unbinder {
  private CashierListAapter.ViewHolder target;

  @UiThread
  public CashierListAapter$ViewHolder_ViewBinding(CashierListAapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks the id or holds a different view type there.
    target.tvCashierName = Utils.findRequiredViewAsType(source, R.id.tvCashierName, "field 'tvCashierName'", TextView.class);
    target.tvCashierNo = Utils.findRequiredViewAsType(source, R.id.tvCashierNo, "field 'tvCashierNo'", TextView.class);
    target.tvCashierPhone = Utils.findRequiredViewAsType(source, R.id.tvCashierPhone, "field 'tvCashierPhone'", TextView.class);
    target.tvCashierState = Utils.findRequiredViewAsType(source, R.id.tvCashierState, "field 'tvCashierState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierListAapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashierName = null;
    target.tvCashierNo = null;
    target.tvCashierPhone = null;
    target.tvCashierState = null;
  }
}
