/*
 * Each onCreateView builds a new framework CalendarView, moves it to the first day of the month
 * named by the arguments (which restoreStatesFromKey can replace with a saved bundle), and
 * forwards its day-change callback to the listener from setCaldroidListener. The callback checks
 * the listener each time it fires, so the listener may be set later for taps.
 * onCaldroidViewCreated fires only if the listener is set before the view is created. shownMonth
 * carries the last tapped month from one callback to the next.
 */
package com.calbera.calendarview.CalendarView;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import java.util.Calendar;

/**
 * Minimal month calendar over the framework CalendarView. Arguments: "month" (1..12) and "year"
 * choose the month shown first; "enableSwipe" and "sixWeeksInCalendar" are accepted and ignored.
 * A tapped date goes to the listener's onSelectDate, a new month to onChangeMonth.
 */
public class CaldroidFragment extends Fragment {

    private CaldroidListener caldroidListener;
    /**
     * Holds year * 12 + zero-based month, for example March 2024 is 2024 * 12 + 2 = 24290; it
     * stays -1 until the first tap, so the first tap reports a month change.
     */
    private int shownMonth = -1;

    public CaldroidFragment() {
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    /** Restores the month and year saved in savedInstanceState under key, if any. */
    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            // Replaces the arguments, so it takes effect only if called before onCreateView, and
            // only if the saved bundle holds int "month" and "year".
            setArguments(savedInstanceState.getBundle(key));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CalendarView calendarView = new CalendarView(getActivity());
        Bundle args = getArguments();
        if (args != null && args.containsKey("month") && args.containsKey("year")) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, so month 3 and year 2024 set 1 March 2024.
            calendar.set(args.getInt("year"), args.getInt("month") - 1, 1);
            calendarView.setDate(calendar.getTimeInMillis());
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                if (caldroidListener != null) {
                    // A change of month is reported before the date, with the zero-based month
                    // raised back to 1..12.
                    if (year * 12 + month != shownMonth) {
                        caldroidListener.onChangeMonth(month + 1, year);
                    }
                    caldroidListener.onSelectDate(calendar.getTime(), view);
                }
                // Updated even without a listener, so one attached later is not told that an
                // already shown month is new.
                shownMonth = year * 12 + month;
            }
        });
        return calendarView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
    }
}
