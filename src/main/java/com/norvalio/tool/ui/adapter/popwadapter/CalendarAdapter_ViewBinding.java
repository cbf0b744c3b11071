/*
 * Connects CalendarAdapter's four view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type, failing if a view
 * is absent or of another type. unbind nulls the fields and refuses a second call.
 */
package com.norvalio.tool.ui.adapter.popwadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvalio.tool.R;
import com.weigan.loopview.LoopView;

public class CalendarAdapter_ViewBinding implements Unbinder {
  private CalendarAdapter target;

  @UiThread
  public CalendarAdapter_ViewBinding(CalendarAdapter target, View source) {
    this.target = target;

    target.tvTradeYear = Utils.findRequiredViewAsType(source, R.id.tvTradeYear, "field 'tvTradeYear'", TextView.class);
    target.tvTradeMonth = Utils.findRequiredViewAsType(source, R.id.tvTradeMonth, "field 'tvTradeMonth'", TextView.class);
    target.loopvYear = Utils.findRequiredViewAsType(source, R.id.loopvYear, "field 'loopvYear'", LoopView.class);
    target.loopvMonth = Utils.findRequiredViewAsType(source, R.id.loopvMonth, "field 'loopvMonth'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter target = this.target;
    // The target reference serves as the bound flag, so a repeated unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradeYear = null;
    target.tvTradeMonth = null;
    target.loopvYear = null;
    target.loopvMonth = null;
  }
}
