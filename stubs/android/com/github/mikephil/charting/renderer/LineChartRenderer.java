// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a LineChart's data sets: the lines, the filled area, the circles and the values.
 */
public class LineChartRenderer {
    protected LineChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float[] pixelOf(float x, float y) {
        float[] pts = new float[]{x, y};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return pts;
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            float[] first = null;
            float[] last = null;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Only the vertical animation phase is applied; MPAndroidChart also uses the
                // horizontal phase to draw just part of the entries.
                float[] p = pixelOf(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (j == 0) {
                    line.moveTo(p[0], p[1]);
                    first = p;
                } else {
                    line.lineTo(p[0], p[1]);
                }
                last = p;
            }
            if (set.isDrawFilledEnabled()) {
                float bottom = pixelOf(0f, mChart.getYChartMin())[1];
                Path fill = new Path(line);
                fill.lineTo(last[0], bottom);
                fill.lineTo(first[0], bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            // The line width is kept in dp by this stub's data set, so it is converted here.
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            // Only the first colour is used; MPAndroidChart colours each segment with its own
            // colour when a data set has several.
            mRenderPaint.setColor(set.getColor(0));
            c.drawPath(line, mRenderPaint);
        }
        c.restore();
    }

    /**
     * Draws the circle on each point.
     */
    public void drawExtras(Canvas c) {
        LineData data = mChart.getData();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = pixelOf(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.getContentRect().contains(p[0], p[1])) {
                    continue;
                }
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(p[0], p[1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(p[0], p[1], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    /**
     * Draws each point's value above it, through the data set's value formatter.
     */
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            float above = Utils.convertDpToPixel(set.getCircleRadius()) + Utils.convertDpToPixel(2f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = pixelOf(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (p[0] < mViewPortHandler.contentLeft() || p[0] > mViewPortHandler.contentRight()) {
                    continue;
                }
                // With no formatter set, the raw float text is drawn, so 12.5 shows as "12.5"; in
                // MPAndroidChart the data set always supplies a formatter.
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler)
                        : String.valueOf(e.getY());
                c.drawText(text, p[0], p[1] - above, mValuePaint);
            }
        }
    }
}
