/*
 * Sets only the chart's extra bottom offset, taking it from the renderer's label height, so the
 * offset and the label band share one constant.
 */
package com.norvalio.tool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 报表折线图：在 x 轴下面留出一行的位置，给 MyLineChartRenderer 画月份标签。
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExtraBottomOffset(MyLineChartRenderer.LABEL_SPACE_DP);
    }
}
