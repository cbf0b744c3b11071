/*
 * Connects ChartFragment's annotated fields to the views of its inflated layout and wires the
 * calendar icon to onViewClicked. The constructor looks up each id in the source view and throws
 * if a view is missing or has the wrong type. unbind reverses this by nulling every field,
 * removing the click listener and then unbinding the base class. After unbind, the instance cannot
 * be used again.
 */
package com.norvalio.tool.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvalio.tool.R;
import com.norvalio.tool.ui.base.BaseTitleBarFragment_ViewBinding;
import com.norvalio.tool.ui.widget.MyLineChart;

public class ChartFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  private ChartFragment target;

  private View ivCalendarView;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    super(target, source);
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
    target.tvtitle_date = Utils.findRequiredViewAsType(source, R.id.tvtitle_date, "field 'tvtitle_date'", TextView.class);
    // A single lookup serves both the ivCalendar field and the click wiring, and the view is kept
    // so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.ivCalendar, "field 'ivCalendar' and method 'onViewClicked'");
    target.ivCalendar = Utils.castView(view, R.id.ivCalendar, "field 'ivCalendar'", ImageView.class);
    ivCalendarView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvGatheringAmount = Utils.findRequiredViewAsType(source, R.id.tvGatheringAmount, "field 'tvGatheringAmount'", TextView.class);
    target.tvGatheringCount = Utils.findRequiredViewAsType(source, R.id.tvGatheringCount, "field 'tvGatheringCount'", TextView.class);
    target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawAmount, "field 'tvWithdrawAmount'", TextView.class);
    target.tvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawCount, "field 'tvWithdrawCount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tvRefundCount, "field 'tvRefundCount'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvGatheringAmount1 = Utils.findRequiredViewAsType(source, R.id.tvGatheringAmount1, "field 'tvGatheringAmount1'", TextView.class);
    target.tvWithdrawAmount1 = Utils.findRequiredViewAsType(source, R.id.tvWithdrawAmount1, "field 'tvWithdrawAmount1'", TextView.class);
    target.tvRefundAmount1 = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount1, "field 'tvRefundAmount1'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tvtitle_date = null;
    target.ivCalendar = null;
    target.tvGatheringAmount = null;
    target.tvGatheringCount = null;
    target.tvWithdrawAmount = null;
    target.tvWithdrawCount = null;
    target.tvRefundAmount = null;
    target.tvRefundCount = null;
    target.pieChart = null;
    target.tvGatheringAmount1 = null;
    target.tvWithdrawAmount1 = null;
    target.tvRefundAmount1 = null;

    // Removing the listener stops a late click from calling into a fragment whose fields are now
    // null.
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;

    super.unbind();
  }
}
