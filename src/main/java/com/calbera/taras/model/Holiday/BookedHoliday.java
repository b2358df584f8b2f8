/*
 * Describes one booking as strings: a from and to date, a days-or-hours amount, the request id, a
 * note, the leave's id, name and code, and a separate hours value. No constructor is declared, so
 * every field starts null and is filled by setters or by direct writes to the public fields.
 */
package com.calbera.taras.model.Holiday;

public class BookedHoliday {

    public String FromDate;

    public String ToDate;

    public String DaysHours;

    public String LeaveRequestId;

    public String Note;

    public String LeaveId;

    public String LeaveName;

    public String LeaveCode;

    /**
     * Hours and DaysHours are independent fields, so setting one leaves the other unchanged.
     * Nothing here checks that ToDate falls on or after FromDate.
     */
    public String Hours;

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

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String value) {
        this.LeaveId = value;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String value) {
        this.LeaveName = value;
    }

    public String getLeaveCode() {
        return LeaveCode;
    }

    public void setLeaveCode(String value) {
        this.LeaveCode = value;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String value) {
        this.Hours = value;
    }

}
