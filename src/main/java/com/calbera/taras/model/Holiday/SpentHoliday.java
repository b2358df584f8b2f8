/*
 * Holds one entry as text: from and to dates, a days-or-hours amount, the request id and a note.
 * It has no constructor and no logic, so each field is null until set directly or through its
 * setter.
 */
package com.calbera.taras.model.Holiday;

public class SpentHoliday {

    public String FromDate;

    public String ToDate;

    public String DaysHours;

    public String LeaveRequestId;

    public String Note;

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String value) {
        this.FromDate = value;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String value) {
        this.ToDate = value;
    }

    public String getDaysHours() {
        return DaysHours;
    }

    public void setDaysHours(String value) {
        this.DaysHours = value;
    }

    public String getLeaveRequestId() {
        return LeaveRequestId;
    }

    public void setLeaveRequestId(String value) {
        this.LeaveRequestId = value;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String value) {
        this.Note = value;
    }

}
