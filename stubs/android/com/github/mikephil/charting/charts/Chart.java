/*
 * A small stand-in written for this project for the MPAndroidChart library (not the library
 * itself, which no registry serves), with only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.data.ChartData;

import java.util.Locale;

/**
 * A view that draws its data in onDraw. It is a ViewGroup without children, as callers treat
 * the chart as one. Without data it shows the no-data texts; the description goes in the lower
 * right corner. Data is read at every draw, so invalidate() shows changes; there is no animation.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    private T data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription = "";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws the data at once: the stand-in has no animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (data == null) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, x, y, paint);
            }
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, x, y + paint.getTextSize() * 1.4f, paint);
            }
            return;
        }
        drawChart(canvas);
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(9f));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4f),
                    getHeight() - getPaddingBottom() - dp(4f), paint);
        }
    }

    /** Draws the data, which is set. */
    protected abstract void drawChart(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Whole numbers without decimals, others with one. */
    protected static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
