/*
 * Draws month labels under the chart after the usual extras. Each label's pixel x comes from
 * converting the value x = i through the left-axis transformer, so the labels follow pan and zoom.
 * Labels whose pixel x falls outside the content area are skipped.
 */
package com.norvalio.tool.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvalio.tool.model.bean.CharMorthBean;

import java.util.ArrayList;

/**
 * 折线图渲染：除了折线和圆点，还在 x 轴下面画传进来的月份标签。
 * 第 i 个标签画在 x = i 的位置（ChartFragment 里第 i 个点的 x 也是 i）。
 */
public class MyLineChartRenderer extends LineChartRenderer {
    /**
     * x 轴下面给月份标签留的高度(dp)
     */
    public static final float LABEL_SPACE_DP = 20f;

    /**
     * Held by reference and read on every draw, so it must not be null.
     */
    private ArrayList<CharMorthBean> indicators;
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                               ArrayList<CharMorthBean> indicators) {
        super(chart, animator, viewPortHandler);
        this.indicators = indicators;
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(Utils.convertDpToPixel(11f));
        // Center alignment makes the drawing x the middle of the label, right under its data
        // point.
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        // 标签的基线在 x 轴下面一个字高的位置
        float y = mViewPortHandler.contentBottom() + Utils.convertDpToPixel(LABEL_SPACE_DP) / 2f + labelPaint.getTextSize() / 2f;
        Transformer transformer = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (int i = 0; i < indicators.size(); i++) {
            // The y value is unused; only the converted x is read, because the transformer
            // overwrites the array in place.
            float[] pos = new float[]{i, 0f};
            transformer.pointValuesToPixel(pos);
            float x = pos[0];
            // 拖动/缩放后跑到内容区外面的标签不画
            if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
                continue;
            }
            c.drawText(indicators.get(i).getMorthStr(), x, y, labelPaint);
        }
    }
}
