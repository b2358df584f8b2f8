/*
 * A small stand-in written for this project for the MPAndroidChart library (not the library
 * itself, which no registry serves), with only the members the app calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.BarEntry;

/** What a bar chart reads from a data set to draw it. */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);

    float getBarSpacePercent();

    int getValueTextColor();

    float getValueTextSize();

    Typeface getValueTypeface();

    void setValueTextSize(float size);

    void setValueTypeface(Typeface tf);
}
