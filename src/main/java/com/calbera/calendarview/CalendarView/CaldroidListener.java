package com.calbera.calendarview.CalendarView;

import android.view.View;

import java.util.Date;

/**
 * Callbacks of CaldroidFragment. Only onSelectDate has to be implemented.
 */
public abstract class CaldroidListener {

    public abstract void onSelectDate(Date date, View view);

    /** month is 1..12. */
    public void onChangeMonth(int month, int year) {
    }

    public void onLongClickDate(Date date, View view) {
    }

    public void onCaldroidViewCreated() {
    }
}
