package com.calbera.taras.custom.pojo;

/**
 * One attendance day: date, time, day name and hours, all as text.
 */
public class Attandance {

    private String date, time, day, hrs;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }

    public String getHrs() {
        return hrs;
    }
}
