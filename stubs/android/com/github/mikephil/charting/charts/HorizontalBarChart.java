/*
 * A small stand-in written for this project for the MPAndroidChart library (not the library
 * itself, which no registry serves), with only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws one horizontal bar per entry, in the row of its x index, with the labels down the left
 * side (the x axis), the value scale along the top (left axis) and the bottom (right axis), and
 * the bar lengths scaled from 0 to a round maximum at or above the largest value.
 */
public class HorizontalBarChart extends Chart<BarData> {

    private static final int STEPS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Stored only: the stand-in draws no bar shadows. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Values at the end of the bars, outside them (true) or inside them (false). */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    /** Values are drawn only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    /** Stored only: the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Stored only: the stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        BarData data = getData();
        List<String> labels = data.getXVals();
        int rows = labels.size();
        int count = 0;
        float max = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                rows = Math.max(rows, entry.getXIndex() + 1);
                max = Math.max(max, entry.getVal());
                count++;
            }
        }
        if (rows == 0) {
            return;
        }
        float step = (float) Math.ceil(max / STEPS);
        if (step <= 0f) {
            step = 1f;
        }
        float axisMax = step * STEPS;

        Paint axisText = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisText.setTextSize(dp(10f));
        axisText.setTypeface(xAxis.getTypeface());
        float labelWidth = 0f;
        for (String label : labels) {
            if (label != null) {
                labelWidth = Math.max(labelWidth, axisText.measureText(label));
            }
        }
        float valueWidth = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            Paint valueText = new Paint();
            valueText.setTextSize(dp(set.getValueTextSize()));
            valueWidth = Math.max(valueWidth, valueText.measureText(formatValue(axisMax)));
        }

        float left = getPaddingLeft() + labelWidth + dp(8f);
        float right = getWidth() - getPaddingRight() - Math.max(dp(12f), valueWidth + dp(6f));
        float top = getPaddingTop() + dp(16f);
        float bottom = getHeight() - getPaddingBottom() - dp(16f);
        if (right <= left || bottom <= top) {
            return;
        }
        float rowHeight = (bottom - top) / rows;

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisText.setTextAlign(Paint.Align.CENTER);
        for (int k = 0; k <= STEPS; k++) {
            float x = left + (right - left) * k / STEPS;
            String value = formatValue(step * k);
            if (axisLeft.isDrawGridLinesEnabled()) {
                line.setColor(axisLeft.getGridColor());
                line.setStrokeWidth(dp(axisLeft.getGridLineWidth()));
                canvas.drawLine(x, top, x, bottom, line);
            }
            axisText.setTypeface(axisLeft.getTypeface());
            axisText.setColor(axisLeft.getTextColor());
            canvas.drawText(value, x, top - dp(4f), axisText);
            axisText.setTypeface(axisRight.getTypeface());
            axisText.setColor(axisRight.getTextColor());
            canvas.drawText(value, x, bottom + dp(12f), axisText);
        }
        line.setStrokeWidth(dp(1f));
        if (axisLeft.isDrawAxisLineEnabled()) {
            line.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(left, top, right, top, line);
        }
        if (axisRight.isDrawAxisLineEnabled()) {
            line.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, line);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            line.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, line);
        }

        axisText.setTypeface(xAxis.getTypeface());
        axisText.setColor(xAxis.getTextColor());
        axisText.setTextAlign(Paint.Align.RIGHT);
        line.setColor(xAxis.getGridColor());
        line.setStrokeWidth(dp(xAxis.getGridLineWidth()));
        for (int row = 0; row < rows; row++) {
            float cy = top + rowHeight * (row + 0.5f);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, cy, right, cy, line);
            }
            if (row < labels.size() && labels.get(row) != null) {
                canvas.drawText(labels.get(row), left - dp(4f), cy + axisText.getTextSize() / 3f, axisText);
            }
        }

        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        bar.setStyle(Paint.Style.FILL);
        Paint valueText = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (IBarDataSet set : data.getDataSets()) {
            float barHeight = rowHeight * (1f - set.getBarSpacePercent() / 100f);
            valueText.setColor(set.getValueTextColor());
            valueText.setTextSize(dp(set.getValueTextSize()));
            valueText.setTypeface(set.getValueTypeface());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float cy = top + rowHeight * (entry.getXIndex() + 0.5f);
                // A negative value gets an empty bar here, because its end is clamped to the zero
                // line. MPAndroidChart instead draws negative values as bars that run the other
                // way from zero.
                float end = left + (right - left) * Math.max(0f, entry.getVal()) / axisMax;
                bar.setColor(set.getColor(i));
                canvas.drawRect(left, cy - barHeight / 2f, end, cy + barHeight / 2f, bar);
                if (count < maxVisibleValueCount) {
                    String value = formatValue(entry.getVal());
                    float x = drawValueAboveBar ? end + dp(3f) : end - dp(3f) - valueText.measureText(value);
                    canvas.drawText(value, x, cy + valueText.getTextSize() / 3f, valueText);
                }
            }
        }
    }
}
