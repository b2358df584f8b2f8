/*
 * A small stand-in written for this project for the MPAndroidChart library (not the library
 * itself, which no registry serves), with only the members the app calls.
 */
package com.github.mikephil.charting.components;

/** An axis of the values (in a horizontal bar chart, the left one runs along the top). */
public class YAxis extends AxisBase {
}
