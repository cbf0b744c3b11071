/*
 * Binds the four text views of a report row (type, amount, time, status) into a
 * RepFormListAapter.ViewHolder and nulls them on unbind, which may run only once.
 */
package com.norvalio.tool.ui.adapter.listadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class RepFormListAapter$ViewHolder_ViewBinding implements Unbinder {
  private RepFormListAapter.ViewHolder target;

  @UiThread
  public RepFormListAapter$ViewHolder_ViewBinding(RepFormListAapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type there.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tvOrderAmt, "field 'tvOrderAmt'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepFormListAapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderType = null;
    target.tvOrderAmt = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
  }
}
