/*
 * Connects a TradeDetailAapter.ViewHolder to its inflated row layout. The constructor looks up
 * each of the 13 views by id under source and stores it in the matching holder field; unbind sets
 * the same fields back to null. findRequiredViewAsType throws an exception naming the field when a
 * view is missing or has the wrong type, so the layout must contain every id.
 */
package com.norvalio.tool.ui.adapter.listadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvalio.tool.R;

public class TradeDetailAapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private TradeDetailAapter.ViewHolder target;

  @UiThread
  public TradeDetailAapter$ViewHolder_ViewBinding(TradeDetailAapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvitem_amt = Utils.findRequiredViewAsType(source, R.id.tvitem_amt, "field 'tvitem_amt'", TextView.class);
    target.tvitem_text = Utils.findRequiredViewAsType(source, R.id.tvitem_text, "field 'tvitem_text'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.rl_sxf = Utils.findRequiredViewAsType(source, R.id.rl_sxf, "field 'rl_sxf'", RelativeLayout.class);
    target.sxf = Utils.findRequiredViewAsType(source, R.id.sxf, "field 'sxf'", TextView.class);
    target.rl_admin = Utils.findRequiredViewAsType(source, R.id.rl_admin, "field 'rl_admin'", RelativeLayout.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
    target.rl_goodsname = Utils.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rl_goodsname'", RelativeLayout.class);
    target.goodsname = Utils.findRequiredViewAsType(source, R.id.goodsname, "field 'goodsname'", TextView.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailAapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvitem_amt = null;
    target.tvitem_text = null;
    target.tvOrderName = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.rl_sxf = null;
    target.sxf = null;
    target.rl_admin = null;
    target.admin = null;
    target.rl_goodsname = null;
    target.goodsname = null;
    target.rl_name = null;
  }
}
