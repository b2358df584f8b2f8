/*
 * Fixed RGB color arrays for charts. The numbered VORDIPLOM arrays draw on the three colors of
 * VORDIPLOM_COLORS in their original order and together cover each one- and two-color subset.
 */
package com.calbera.taras.chart;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = { Color.rgb(31, 187, 166),
            Color.rgb(255, 100, 72), Color.rgb(102, 149, 237) };

    public static final int[] VORDIPLOM_COLORS_7= { Color.rgb(31, 187, 166),
            Color.rgb(255, 100, 72)};
    public static final int[] VORDIPLOM_COLORS_6= { Color.rgb(31, 187, 166),
            Color.rgb(102, 149, 237) };
    public static final int[] VORDIPLOM_COLORS_5= { Color.rgb(31, 187, 166)};
    public static final int[] VORDIPLOM_COLORS_4= { Color.rgb(255, 100, 72),Color.rgb(102, 149, 237) };
    public static final int[] VORDIPLOM_COLORS_3= { Color.rgb(255, 100, 72)};
    public static final int[] VORDIPLOM_COLORS_2= { Color.rgb(102, 149, 237)};

    /**
     * A separate four-color palette that shares only rgb(31, 187, 166) with the three-color set.
     */
    public static final int[] VORDIPLOM_COLORS1 = { Color.rgb(20, 185, 213),Color.rgb(96, 109, 126),Color.rgb(31, 187, 166),
            Color.rgb(238, 121, 54) };

}
