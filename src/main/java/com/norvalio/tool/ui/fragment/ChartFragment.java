/*
 * Shows a monthly transaction report as summary text, a line chart of income entries and a pie
 * chart of income, withdrawal and refund totals. A request is sent through ChartPresenter when the
 * UI is built and again whenever a month is confirmed in the calendar popup. The presenter answers
 * through onQuerySuccess or onQueryError. On success, the data is loaded into both charts before
 * their styling methods run, so every successful query rebuilds the renderer and pie data and
 * replays the pie animation.
 */
package com.norvalio.tool.ui.fragment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvalio.tool.R;
import com.norvalio.tool.core.presenter.ChartPresenter;
import com.norvalio.tool.core.view.IChartView;
import com.norvalio.tool.model.QueryReportAm;
import com.norvalio.tool.model.bean.CharMorthBean;
import com.norvalio.tool.model.bean.IncomeBean;
import com.norvalio.tool.model.utils.DateUtils;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.adapter.popwadapter.CalendarAdapter;
import com.norvalio.tool.ui.base.BaseTitleBarFragment;
import com.norvalio.tool.ui.widget.MyLineChart;
import com.norvalio.tool.ui.widget.MyLineChartRenderer;

import java.util.ArrayList;
import java.util.Collections;

public class ChartFragment extends BaseTitleBarFragment<IChartView, ChartPresenter> implements IChartView, OnChartValueSelectedListener {
    /**
     * Typed as MyLineChart because setLineChartData installs a MyLineChartRenderer built from this
     * chart's animator and view-port handler.
     */
    @BindView(R.id.lineChart)
    MyLineChart lineChart;
    @BindView(R.id.tvtitle_date)
    TextView tvtitle_date;
    @BindView(R.id.ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.tvGatheringAmount)
    TextView tvGatheringAmount;
    @BindView(R.id.tvGatheringCount)
    TextView tvGatheringCount;
    @BindView(R.id.tvWithdrawAmount)
    TextView tvWithdrawAmount;
    @BindView(R.id.tvWithdrawCount)
    TextView tvWithdrawCount;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tvRefundCount)
    TextView tvRefundCount;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tvGatheringAmount1)
    TextView tvGatheringAmount1;
    @BindView(R.id.tvWithdrawAmount1)
    TextView tvWithdrawAmount1;
    @BindView(R.id.tvRefundAmount1)
    TextView tvRefundAmount1;

    public int getContentViewId() {
        return R.layout.fragment_chart;
    }

    public void initUI() {
        mTv_Title.setText(getResources().getString(R.string.chart_fragment_title));
        mTv_Right.setText("");
        // Builds the header from the current year (the first four characters of the YYYYMM time)
        // and the current month, then loads with no date so the presenter's default period is
        // used.
        tvtitle_date.setText(DateUtils.getCurrentTime_YYYYMM().substring(0, 4) + getResources().getString
                (R.string.calendar_y) + DateUtils.getCurrentTime_MM() +
                getResources().getString(R.string.calendar_m) + getResources().getString
                (R.string.chart_fragment_getdata));
        queryList(null);
    }

    /**
     * Every request carries the same fixed codes, and only qryDate changes between calls; null is
     * used for the first load and a YYYYMM string after a calendar pick. The result comes back
     * asynchronously through onQuerySuccess or onQueryError.
     */
    private void queryList(String qryDate) {
        QueryReportAm am = new QueryReportAm();
        am.actionText = getResources().getString(R.string.chart_fragment_getdata);
        am.dateType = "4";
        am.qryDate = qryDate;
        am.orderType = "0";//订单类型
        am.orderSts = "";//订单状态
        am.currentPage = "1";
        am.type = "QryBalJrn";
        getPresenter().queryReport(am);
    }

    public void initData() {
    }

    @Override
    public ChartPresenter createPresenter() {
        return new ChartPresenter();
    }


    @Override
    public void onQuerySuccess(QueryReportAm am) {
        // The amount strings are shown as received, and each count gets the orders suffix
        // appended; the "1" views repeat the same three amounts next to the pie chart.
        tvGatheringAmount.setText(am.getIncomeAmt());
        tvGatheringCount.setText(am.getIncomeNum() + getResources().getString(R.string.chart_fragment_orders));
        tvWithdrawAmount.setText(am.getWithdrawalAmt());
        tvWithdrawCount.setText(am.getWithdrawalNum() + getResources().getString(R.string.chart_fragment_orders));
        tvRefundAmount.setText(am.getRefundAmt());
        tvRefundCount.setText(am.getRefundNum() + getResources().getString(R.string.chart_fragment_orders));

        tvGatheringAmount1.setText(am.getIncomeAmt());
        tvWithdrawAmount1.setText(am.getWithdrawalAmt());
        tvRefundAmount1.setText(am.getRefundAmt());
        // Data is set before the init methods run. An amount string that cannot be parsed throws
        // inside setPieChartData after the text views have already been updated.
        setLineChartData(am.getIncomeList());
        setPieChartData(am);
        initLineChart();
        initPieChart();
    }

    @Override
    public void onQueryError(QueryReportAm am) {
        ToastUtil.showToast(getResources().getString(R.string.chart_fragment_query_error));
    }


    /**
     * Hides both Y axes, the legend, the description and the X axis labels, leaving only the
     * plotted line. Touch and drag stay enabled, while double-tap zoom is turned off.
     */
    public void initLineChart() {
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        lineChart.getLegend().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(12, true);
        lineChart.setTouchEnabled(true);

        // scaling and dragging
        lineChart.setDragEnabled(true);
        //是否可以缩放 x和y轴
        lineChart.setScaleEnabled(false);
        //设置X轴是否可以缩放
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleX(1.0f);
        lineChart.setScaleY(1.0f);
        //设置Y轴是否可以缩放
        lineChart.setScaleYEnabled(true);
        //设置是否可以双击缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        // zoom the x axis by 3 so only part of the year is visible at once
        Matrix m = new Matrix();
        m.postScale(3f, 1f);
        lineChart.getViewPortHandler().refresh(m, lineChart, false);
        lineChart.fitScreen();
    }


    /**
     * The arguments bundle is empty, so the fragment needs no parameters and loads its own data in
     * initUI.
     */
    public static ChartFragment newInstance() {
        Bundle args = new Bundle();
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A new CalendarAdapter is created on each tap, and the host activity must be a
     * ContentActivity, otherwise the cast throws. The confirm listener is attached right after the
     * popup is shown.
     */
    @OnClick(R.id.ivCalendar)
    public void onViewClicked() {
        CalendarAdapter adapter = new CalendarAdapter(getActivity());
        ((ContentActivity) getActivity()).showButtomPopuwindow(adapter, "");
        adapter.setOnRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For a pick such as "201903", the title becomes "2019", the year string, "03" and
                // the month-summary string. The same YYYYMM is then sent as qryDate.
                tvtitle_date.setText(adapter.getYYYYMM().substring(0, 4) + getResources().getString
                        (R.string.chart_fragment_year)
                        + adapter.getYYYYMM().substring(4, adapter.getYYYYMM().length())+getResources().getString(R.string
                        .chart_fragment_month_collect));
                queryList(adapter.getYYYYMM());
            }
        });
    }

    /**
     * Each income row becomes a point at x equal to its list index and y equal to income_amt. A
     * null list throws at size().
     */
    private void setLineChartData(ArrayList<IncomeBean> lineChartData) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        ArrayList<CharMorthBean> indicators = new ArrayList<>();
        for (int i = 0; i < lineChartData.size(); i++) {
            float amt = lineChartData.get(i).getIncome_amt();
            values.add(new Entry(i, amt));

            CharMorthBean morthBean = new CharMorthBean();
            try {
                // For ord_dt "201903", characters 4 to 6 give "03" as the label and 201903 as the
                // numeric month. If ord_dt is null, shorter than six characters or not numeric,
                // the label falls back to "xx" plus the month string.
                morthBean.setMorthStr(lineChartData.get(i).getOrd_dt().substring(4, 6) + getResources().getString(R
                        .string.chart_fragment_month));
                morthBean.setMorth(Integer.parseInt(lineChartData.get(i).getOrd_dt()));
            } catch (Exception e) {
                morthBean.setMorthStr("xx" + getResources().getString(R.string.chart_fragment_month));
            }
            indicators.add(morthBean);
        }

        // Only the labels are sorted, using CharMorthBean's own ordering; the points in values
        // keep the order of the response.
        Collections.sort(indicators);
        lineChart.setRenderer(new MyLineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler
                (), indicators));

        // On a repeat query, the existing first data set keeps its styling, only its points are
        // replaced, and both the data and the chart are told to recompute.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler
                        viewPortHandler) {
                    return "" + value;
                }
            });
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setValueFormatter(new IValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler
                        viewPortHandler) {
                    return "" + value;
                }
            });
            set1.setDrawIcons(false);
            // 折线颜色
            set1.setColor(getResources().getColor(R.color.yellow2));
            //折线上小点点的颜色
            set1.setCircleColor(getResources().getColor(R.color.yellow2));
            // line thickness and point size,折线的宽度
            set1.setLineWidth(3f);
            //点的半径
            set1.setCircleRadius(5f);
            // draw points as solid circles
            set1.setDrawCircleHole(false);
            //设置曲线值的文本大小
            set1.setValueTextSize(6f);
            // set the filled area
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(35.f);
            //填充的颜色
            set1.setFillColor(Color.WHITE);
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            lineChart.setData(data);
        }
    }

    /**
     * Runs after every successful query, so the listener is registered again and the 1400 ms Y
     * animation replays each time.
     */
    public void initPieChart() {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);

        pieChart.setBackgroundColor(Color.WHITE);//设置背景颜色

        pieChart.setDragDecelerationFrictionCoef(0.95f);//设置阻力系数为0.95，阻力系数越大，饼状图滑动的也就越远

        pieChart.setRotationAngle(180);   //设置饼布局成员的起始位置角度,这里为180度
        pieChart.setRotationEnabled(false);

        pieChart.setHighlightPerTapEnabled(true);  //点击选中饼状图某个部分时，使其高亮

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        pieChart.setDrawEntryLabels(false);//绘制饼布局内的每一个入口片段的标签(这里是去掉饼布局内各个成员的名称标识)


        //设置中心部分为空心的
        pieChart.setDrawHoleEnabled(true);

        // The hole is 28% of the radius, and with the transparent ring fully transparent, only the
        // white centre shows.
        pieChart.setHoleRadius(28f);

        pieChart.setTransparentCircleAlpha(0);

        pieChart.setHoleColor(Color.WHITE);  //设置整个中心圆的颜色为白色


        Legend legend = pieChart.getLegend();     //   设置相关说明


        legend.setEnabled(false);   //隐藏相关说明


        pieChart.setOnChartValueSelectedListener(this);  //    添加监听器，用于实现一些交互操作

    }

    /**
     * Tapping a slice only triggers the chart's own highlight; no further action is taken.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    private void setPieChartData(QueryReportAm am) {

        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // The color order matches the entry order below: yellow2 for income, primaryDarkBlue for
        // withdrawal and chart_two for refund.
        colors.add(getResources().getColor(R.color.yellow2));
        colors.add(getResources().getColor(R.color.primaryDarkBlue));
        colors.add(getResources().getColor(R.color.chart_two));

        // Amounts are parsed as decimal strings and scaled by 100, rounded to whole cents, so
        // "0.29" (28.999999999999996 after scaling) becomes 29. A null or non-numeric string
        // throws here.
        int income = (int) Math.round(Double.parseDouble(am.getIncomeAmt()) * 100);
        int refundAmt = (int) Math.round(Double.parseDouble(am.getRefundAmt()) * 100);
        int withdrawalAmt = (int) Math.round(Double.parseDouble(am.getWithdrawalAmt()) * 100);
        // Slices are added as income, withdrawal, refund, which is not the order the amounts are
        // parsed in. Each slice's value is in whole cents, so "12.50" becomes a slice of 1250.
        PieEntry pieEntry = new PieEntry(income, getResources().getString(R.string.main_collect));
        PieEntry pieEntry1 = new PieEntry(withdrawalAmt, getResources().getString(R.string.chart_withdrawals));
        PieEntry pieEntry2 = new PieEntry(refundAmt, getResources().getString(R.string.chart_refund));

        pieEntryList.add(pieEntry);
        pieEntryList.add(pieEntry1);
        pieEntryList.add(pieEntry2);

        PieDataSet pieDataSet = new PieDataSet(pieEntryList, "");  //PieEntry 的集合并且给个标识
        pieDataSet.setSliceSpace(0f);     //  设置饼状Item之间的间隙 0f表示没有间隙
        pieDataSet.setSelectionShift(10f);   ///设置饼状Item被选中时变化的距离,离圆心中心的距离


        //添加颜色
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);  //  创建一个PieData用于绑定数据


        pieData.setDrawValues(false);//隐藏数值标签
        pieChart.setData(pieData);


        // Clears any slice left highlighted from the previous query before redrawing.
        pieChart.highlightValues(null);   //清除高亮

        pieChart.invalidate();

    }
}
