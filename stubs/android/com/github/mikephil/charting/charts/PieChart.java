// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * Pie chart: one arc per entry, sized by its share of the sum, drawn from the rotation angle
 * clockwise, with an optional hole in the middle. A tap selects a slice (it moves out by the data
 * set's selection shift); a drag turns the pie when rotation is on.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private float mRotationAngle = 270f;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleAlpha = 100;
    private int mHoleColor = Color.WHITE;
    private Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DecimalFormat mFormat = new DecimalFormat("0.#");

    private float mDownX, mDownY, mLastAngle;
    private long mLastTime;
    private float mAngularVelocity;
    private boolean mMoved;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /**
     * @param percent hole radius in percent of the pie's radius
     */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    private float getRadius() {
        float shift = mData == null ? 0f : Utils.convertDpToPixel(mData.getDataSet().getSelectionShift());
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f - shift;
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Angle of a point around the centre, 0 at 3 o'clock, growing clockwise.
     */
    private float angleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - mViewPortHandler.getContentRect().centerY(),
                x - mViewPortHandler.getContentRect().centerX()));
        return (float) ((angle + 360.0) % 360.0);
    }

    /**
     * Index of the slice under the point, or -1 outside the ring.
     */
    private int getIndexForPoint(float x, float y) {
        if (mData == null) {
            return -1;
        }
        float dx = x - mViewPortHandler.getContentRect().centerX();
        float dy = y - mViewPortHandler.getContentRect().centerY();
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = getRadius();
        // A touch inside the hole gives -1 here, so a tap there clears the selection, unlike
        // MPAndroidChart, which checks only the outer radius and selects the slice at that angle
        // even inside the hole.
        if (dist > radius || (mDrawHole && dist < radius * mHoleRadiusPercent / 100f)) {
            return -1;
        }
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum();
        float rel = (angleForPoint(x, y) - mRotationAngle + 720f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount() && sum > 0f; i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / sum;
            if (rel >= start && rel < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastAngle = angleForPoint(mDownX, mDownY);
                mLastTime = event.getEventTime();
                mAngularVelocity = 0f;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    mMoved = true;
                }
                if (mMoved && mRotationEnabled) {
                    float angle = angleForPoint(event.getX(), event.getY());
                    float delta = ((angle - mLastAngle + 540f) % 360f) - 180f;
                    long dt = Math.max(1, event.getEventTime() - mLastTime);
                    mAngularVelocity = delta / dt * 16f;
                    mLastAngle = angle;
                    mLastTime = event.getEventTime();
                    setRotationAngle(mRotationAngle + delta);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    performTap(event.getX(), event.getY());
                } else if (mRotationEnabled) {
                    postOnAnimation(mDecelerate);
                }
                break;
        }
        return true;
    }

    /**
     * Keeps a flung pie turning, slowing down by the friction coefficient each frame.
     */
    private final Runnable mDecelerate = new Runnable() {
        @Override
        public void run() {
            mAngularVelocity *= mDragDecelerationFrictionCoef;
            if (Math.abs(mAngularVelocity) < 0.1f) {
                return;
            }
            setRotationAngle(mRotationAngle + mAngularVelocity);
            postOnAnimation(this);
        }
    };

    private void performTap(float x, float y) {
        if (!mHighLightPerTapEnabled) {
            return;
        }
        int index = getIndexForPoint(x, y);
        if (index < 0 || isHighlighted(index)) {
            highlightValues(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        PieEntry e = mData.getDataSet().getEntryForIndex(index);
        Highlight h = new Highlight(index);
        highlightValues(new Highlight[]{h});
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(e, h);
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum();
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float radius = getRadius();
        float shift = Utils.convertDpToPixel(set.getSelectionShift());
        float phase = mAnimator.getPhaseY();
        float space = (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / Math.max(radius, 1f));
        mRenderPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount() && sum > 0f; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = 360f * Math.abs(e.getValue()) / sum;
            float start = mRotationAngle + angle * phase;
            double mid = Math.toRadians(start + sweep * phase / 2f);
            float ox = 0f, oy = 0f;
            if (isHighlighted(i)) {
                ox = (float) Math.cos(mid) * shift;
                oy = (float) Math.sin(mid) * shift;
            }
            RectF box = new RectF(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
            mRenderPaint.setColor(set.getColor(i));
            if (sweep > space) {
                canvas.drawArc(box, start + space / 2f, (sweep - space) * phase, true, mRenderPaint);
            }
            float textR = radius * (mDrawHole ? (1f + mHoleRadiusPercent / 100f) / 2f : 0.7f);
            float tx = cx + ox + (float) Math.cos(mid) * textR;
            float ty = cy + oy + (float) Math.sin(mid) * textR;
            if (mDrawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), tx, ty, mTextPaint);
                ty += mTextPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler)
                        : mFormat.format(value) + (mUsePercentValues ? " %" : "");
                canvas.drawText(text, tx, ty, mTextPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleAlpha > 0) {
                mRenderPaint.setColor(mHoleColor);
                mRenderPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            }
            mRenderPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mRenderPaint);
        }
    }

    @Override
    protected void drawLegend(Canvas canvas, float x, float y) {
        PieDataSet set = mData.getDataSet();
        float size = mTextPaint.getTextSize();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawRect(x, y - size, x + size, y, mRenderPaint);
            x += size + Utils.convertDpToPixel(4f);
            String label = set.getEntryForIndex(i).getLabel() == null ? "" : set.getEntryForIndex(i).getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + Utils.convertDpToPixel(8f);
        }
    }
}
