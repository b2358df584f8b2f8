/*
 * Plain holder of an event. WeekView reads only the name, start and colour, and compares the start
 * Calendar as given, so changing that Calendar later moves the event.
 */
package com.calbera.taras.WeekView;

import java.util.Calendar;

/**
 * An event shown by WeekView: id, name, start, end and colour.
 */
public class WeekViewEvent {

    private long id;
    private String name;
    private Calendar startTime;
    private Calendar endTime;
    /**
     * Stays 0 until setColor is called.
     */
    private int color;

    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
