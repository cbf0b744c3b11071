// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

/**
 * Turns chart values into pixel positions in the content area, zoom and drag applied.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange, mYMin, mYRange;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * The value ranges that fill the content area's width and height.
     */
    public void setValueRange(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange;
        mYMin = yMin;
        mYRange = yRange;
    }

    /**
     * Replaces each (x, y) value pair in pts with its pixel position.
     */
    public void pointValuesToPixel(float[] pts) {
        float width = mViewPortHandler.contentWidth();
        float height = mViewPortHandler.contentHeight();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mXRange <= 0f ? width / 2f : (pts[i] - mXMin) / mXRange * width;
            pts[i + 1] = height - (pts[i + 1] - mYMin) / mYRange * height;
        }
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] += mViewPortHandler.contentLeft();
            pts[i + 1] += mViewPortHandler.contentTop();
        }
    }
}
