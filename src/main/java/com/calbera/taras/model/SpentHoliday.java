/*
 * Holds one spent-leave record as nine public strings: from and to dates, Hours, DaysHours, a
 * leave request id, a note, and the leave id, name and code. No constructor is declared, so fields
 * start null, and each getter returns whatever its field last received.
 */
package com.calbera.taras.model;

public class SpentHoliday {

    public String FromDate;
    public String ToDate;
    /**
     * Hours and DaysHours are separate fields with nothing linking them, so setting one never
     * updates the other. Both are text and must be parsed by any caller that adds them up.
     */
    public String Hours;
    public String DaysHours;
    public String LeaveRequestId;
    public String Note;
    public String LeaveId;
    public String LeaveName;
    public String LeaveCode;

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }

    public String getDaysHours() {
        return DaysHours;
    }

    public void setDaysHours(String daysHours) {
        this.DaysHours = daysHours;
    }

    public String getLeaveRequestId() {
        return LeaveRequestId;
    }

    public void setLeaveRequestId(String leaveRequestId) {
        this.LeaveRequestId = leaveRequestId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        this.Note = note;
    }

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String leaveId) {
        this.LeaveId = leaveId;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String leaveName) {
        this.LeaveName = leaveName;
    }

    public String getLeaveCode() {
        return LeaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.LeaveCode = leaveCode;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String hours) {
        this.Hours = hours;
    }
}
