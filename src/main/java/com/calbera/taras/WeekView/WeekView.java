/*
 * Keeps the start of the shown week as midnight on the locale's first day of the week. On every
 * draw it asks the MonthChangeListener for the events of that start's month and draws, one text
 * line each, the names of those starting inside the week. goToDate moves the week and
 * setMonthChangeListener swaps the source, and both request a redraw. The click and long-press
 * listeners are only stored.
 */
package com.calbera.taras.WeekView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Minimal week view: it asks the MonthChangeListener for the events of the shown month and lists
 * those that fall in the shown week, one line each, in the event's colour.
 */
public class WeekView extends View {

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface MonthChangeListener {
        List<WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private MonthChangeListener monthChangeListener;
    /**
     * Always passed through setWeekStart, which changes the Calendar it is given in place; that is
     * why goToDate clones its argument.
     */
    private Calendar weekStart = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14sp converted to pixels, for example 28 px when scaledDensity is 2.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setWeekStart(weekStart);
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        eventLongPressListener = listener;
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        monthChangeListener = listener;
        invalidate();
    }

    /** Shows the week that holds date. */
    public void goToDate(Calendar date) {
        setWeekStart((Calendar) date.clone());
        invalidate();
    }

    private void setWeekStart(Calendar date) {
        // Moves to the first day of the same week, for example from a Thursday back to the Sunday
        // when weeks start on Sunday.
        date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        weekStart = date;
    }

    private List<WeekViewEvent> getWeekEvents() {
        List<WeekViewEvent> weekEvents = new ArrayList<>();
        if (monthChangeListener != null) {
            Calendar weekEnd = (Calendar) weekStart.clone();
            // The week end is exclusive: an event counts if it starts at or after weekStart and
            // before weekStart plus 7 days.
            weekEnd.add(Calendar.DATE, 7);
            // Only the month holding weekStart is requested, with the zero-based MONTH raised to
            // 1..12; events of the following month in a week that crosses months show only if the
            // listener returns them for this call.
            List<WeekViewEvent> events = monthChangeListener.onMonthChange(weekStart.get(Calendar.YEAR), weekStart.get(Calendar.MONTH) + 1);
            if (events != null) {
                for (WeekViewEvent event : events) {
                    if (!event.getStartTime().before(weekStart) && event.getStartTime().before(weekEnd)) {
                        weekEvents.add(event);
                    }
                }
            }
        }
        return weekEvents;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are 1.5 times the text size apart, 42 px for 28 px text. The first baseline sits
        // one line down so the top line is not cut off.
        float lineHeight = paint.getTextSize() * 1.5f;
        float y = lineHeight;
        for (WeekViewEvent event : getWeekEvents()) {
            // A colour of 0, the value an event has until setColor, is drawn black, so fully
            // transparent black cannot be chosen.
            paint.setColor(event.getColor() != 0 ? event.getColor() : Color.BLACK);
            canvas.drawText(event.getName() != null ? event.getName() : "", getPaddingLeft(), y, paint);
            y += lineHeight;
        }
    }
}
