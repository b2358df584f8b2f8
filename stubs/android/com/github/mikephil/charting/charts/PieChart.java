/*
 * A small stand-in written for this project for the MPAndroidChart library (not the library
 * itself, which no registry serves), with only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Draws one slice per entry of the data set, clockwise from the top, sized by its share of the
 * total and filled with the data set's colours in turn. Each slice carries its value and the
 * label at the same position in the data's labels.
 */
public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In percent of the pie's radius; 0 draws a solid pie. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Stored only: the stand-in draws no transparent circle. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        List<String> labels = getData().getXVals();
        int count = set.getEntryCount();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += set.getEntryForIndex(i).getVal();
        }
        if (total <= 0f) {
            return;
        }

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f - dp(4f);
        if (radius <= 0f) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = count > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < count; i++) {
            float sweep = set.getEntryForIndex(i).getVal() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }
        if (holeRadius > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(set.getValueTextColor());
        text.setTextSize(dp(set.getValueTextSize()));
        text.setTypeface(set.getValueTypeface());
        text.setTextAlign(Paint.Align.CENTER);
        float textRadius = holeRadius > 0f ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        angle = 270f;
        for (int i = 0; i < count; i++) {
            float val = set.getEntryForIndex(i).getVal();
            float sweep = val / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + textRadius * (float) Math.cos(mid);
            float y = cy + textRadius * (float) Math.sin(mid);
            canvas.drawText(formatValue(val), x, y, text);
            if (i < labels.size() && labels.get(i) != null) {
                canvas.drawText(labels.get(i), x, y + text.getTextSize(), text);
            }
            angle += sweep;
        }
    }
}
