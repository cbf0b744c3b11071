// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * Line chart: x axis, left and right y axis, the data drawn by a LineChartRenderer. It can be
 * dragged, pinched and double tapped when zoom and drag are on.
 */
public class LineChart extends Chart<LineData> {
    private XAxis mXAxis;
    private YAxis mAxisLeft;
    private YAxis mAxisRight;
    private LineChartRenderer mRenderer;
    private Transformer mTransformer;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    // Made in init(), which runs from Chart's constructor before this class's field initializers.
    private Paint mAxisPaint;
    private DecimalFormat mAxisFormat;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mTransformer = new Transformer(mViewPortHandler);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisFormat = new DecimalFormat("0.##");
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisPaint.setTextSize(Utils.convertDpToPixel(10f));
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        // Only drag, double tap and pinch are handled here. A single tap never highlights an
        // entry, unlike the library, where a tap selects the nearest entry when highlight per tap
        // is on. A drag also simply stops when the finger lifts instead of gliding on and slowing
        // by the friction coefficient.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mDragEnabled) {
                    return false;
                }
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postTranslate(-distanceX, -distanceY);
                mViewPortHandler.refresh(m, LineChart.this, true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mDoubleTapToZoomEnabled) {
                    return false;
                }
                zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                zoom(mScaleXEnabled ? factor : 1f, mScaleYEnabled ? factor : 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postScale(scaleX, scaleY, x - mViewPortHandler.contentLeft(), y - mViewPortHandler.contentTop());
        mViewPortHandler.refresh(m, this, true);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setRenderer(LineChartRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Zoom on both axes on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /**
     * Removes all zooming and dragging.
     */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    /**
     * Lowest y value shown: 0, or the data's minimum if it is below 0.
     */
    public float getYChartMin() {
        return Math.min(0f, mData.getYMin());
    }

    /**
     * Highest y value shown, with a little room on top for the value texts.
     */
    private float getYChartMax() {
        float max = mData.getYMax();
        float min = getYChartMin();
        return max <= min ? min + 1f : max + (max - min) * 0.1f;
    }

    /**
     * Turns values into pixels for the current data; both y axes share one scale.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        // Ignores the axis argument and rebuilds the range from the data on each call, whereas the
        // library keeps one transformer per y axis, each set from that axis's own computed range.
        float yMin = getYChartMin();
        mTransformer.setValueRange(mData.getXMin(), mData.getXMax() - mData.getXMin(), yMin, getYChartMax() - yMin);
        return mTransformer;
    }

    private float[] pixelOf(float x, float y) {
        float[] pts = new float[]{x, y};
        getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mXAxis.isEnabled()) {
            drawXAxis(canvas);
        }
        if (mAxisLeft.isEnabled()) {
            drawYAxis(canvas, mAxisLeft, mViewPortHandler.contentLeft(), Paint.Align.LEFT);
        }
        if (mAxisRight.isEnabled()) {
            drawYAxis(canvas, mAxisRight, mViewPortHandler.contentRight(), Paint.Align.RIGHT);
        }
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }

    private float axisValue(AxisBase axis, int i, float min, float max) {
        // Spaces labels evenly from min to max; for example, 5 labels over 0..100 give 0, 25, 50,
        // 75 and 100. The library instead rounds the step to a readable interval unless the label
        // count is forced.
        return min + (max - min) * i / (axis.getLabelCount() - 1);
    }

    private void drawXAxis(Canvas canvas) {
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mXAxis.getLabelCount(); i++) {
            float value = axisValue(mXAxis, i, mData.getXMin(), mData.getXMax());
            float x = pixelOf(value, 0f)[0];
            if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float textY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? y + mAxisPaint.getTextSize() : y - Utils.convertDpToPixel(2f);
                canvas.drawText(mAxisFormat.format(value), x, textY, mAxisPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        mAxisPaint.setTextAlign(align);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = axisValue(axis, i, getYChartMin(), getYChartMax());
            float y = pixelOf(0f, value)[1];
            if (y < mViewPortHandler.contentTop() || y > mViewPortHandler.contentBottom()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(mAxisFormat.format(value), x, y - Utils.convertDpToPixel(2f), mAxisPaint);
            }
        }
    }

    @Override
    protected void drawLegend(Canvas canvas, float x, float y) {
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        form.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            float size = Utils.convertDpToPixel(set.getFormSize());
            form.setColor(set.getColor(0));
            form.setStrokeWidth(Utils.convertDpToPixel(set.getFormLineWidth()));
            form.setPathEffect(set.getFormLineDashEffect());
            float lineY = y - mTextPaint.getTextSize() / 3f;
            canvas.drawLine(x, lineY, x + size, lineY, form);
            x += size + Utils.convertDpToPixel(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + Utils.convertDpToPixel(8f);
        }
    }
}
