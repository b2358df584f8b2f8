/*
 * Pairs a Day and a Date string in public fields with accessors.
 */
package com.calbera.taras.model.MyRecords;

public class ScheduleData {
    public String Date;
    public String Day;
    public ScheduleData() {
    }
    /**
     * Takes day first, then date: ScheduleData(a, b) sets Day to a and Date to b.
     */
    public ScheduleData(String day,String date) {
        Day = day;
        Date = date;
    }
    public String getDay() {
        return Day;
    }
    public void setDay(String day) {
        Day = day;
    }
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
