/*
 * Holds a date, a day and an hours value, all as unparsed strings. They are filled through the
 * three-argument constructor, the setters or the public fields, and all three routes share the
 * same storage.
 */
package com.calbera.taras.model.Attendance;

public class MyAttWeekDetails {


    public MyAttWeekDetails(String date, String day, String hours) {
        Date = date;
        Day = day;
        Hours = hours;
    }
     public MyAttWeekDetails(){


     }


    public String Date;

    public String Day;

    public String Hours;

    public String getDate() {
        return Date;
    }

    public void setDate(String value) {
        this.Date = value;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String value) {
        this.Day = value;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String value) {
        this.Hours = value;
    }

}
