/*
 * Binds TradeDetailFragment's view fields to the inflated layout and sends refund-button clicks to
 * onViewClicked. It extends the base title-bar binding, so super binds the inherited views first.
 * The constructor looks up each view by id and throws if one is missing or has the wrong type.
 * unbind undoes this: it nulls every field, removes the click listener, and can run only once.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;

public class TradeDetailFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; setting it to null marks the binding as
   * released.
   */
  private TradeDetailFragment target;

  /**
   * Held on its own so its click listener can be removed on unbind.
   */
  private View btnRefundView;

  @UiThread
  public TradeDetailFragment_ViewBinding(final TradeDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type; the string names the field in
    // that error.
    target.viewFLipper = Utils.findRequiredViewAsType(source, R.id.viewFLipper, "field 'viewFLipper'", ViewFlipper.class);
    target.tvGatheringAmount = Utils.findRequiredViewAsType(source, R.id.tvGatheringAmount, "field 'tvGatheringAmount'", TextView.class);
    target.amt_text = Utils.findRequiredViewAsType(source, R.id.amt_text, "field 'amt_text'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'tvGood'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSatus = Utils.findRequiredViewAsType(source, R.id.tvSatus, "field 'tvSatus'", TextView.class);
    target.llGathering = Utils.findRequiredViewAsType(source, R.id.llGathering, "field 'llGathering'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // Fetched as a plain View because it serves both as a field and as a click source; the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btnRefund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btnRefund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layWithdraw = Utils.findRequiredViewAsType(source, R.id.layWithdraw, "field 'layWithdraw'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'ly_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TradeDetailFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFLipper = null;
    target.tvGatheringAmount = null;
    target.amt_text = null;
    target.tvGood = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvSatus = null;
    target.llGathering = null;
    target.textView = null;
    target.btnRefund = null;
    target.layWithdraw = null;
    target.tvResult = null;
    target.tvWithdraw = null;
    target.ivResult = null;
    target.listview = null;
    target.ly_bottom = null;

    // Removing the listener breaks the reference from the button back to the fragment.
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;

    // The base class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
