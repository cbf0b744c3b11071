// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * The y axis that a data set's values are drawn against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
