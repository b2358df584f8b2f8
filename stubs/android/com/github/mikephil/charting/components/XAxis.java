/*
 * A small stand-in written for this project for the MPAndroidChart library (not the library
 * itself, which no registry serves), with only the members the app calls.
 */
package com.github.mikephil.charting.components;

/** The axis of the labels (in a horizontal bar chart, the one down the left side). */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
