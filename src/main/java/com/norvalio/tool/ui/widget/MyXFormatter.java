/*
 * Labels chart axis positions from a fixed string array, logging each request.
 */
package com.norvalio.tool.ui.widget;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MyXFormatter implements IAxisValueFormatter {
    private static final String TAG = "MyXFormatter";
    private String[] mValues;

    public MyXFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Log.d(TAG, "----->getFormattedValue: " + value);
        // The cast binds before %: 7.6 with five labels gives 7 % 5 = 2, so mValues[2].
        return mValues[(int) value % mValues.length];
    }


}
