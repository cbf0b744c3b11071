// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The colour key drawn in the bottom left corner of a chart.
 */
public class Legend extends ComponentBase {
}
