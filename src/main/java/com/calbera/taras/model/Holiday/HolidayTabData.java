/*
 * Represents one leave row as private strings: id, name, code, allocated days, spent days,
 * available, remaining and a Show_Allocated value. The eight-argument constructor fills every
 * field in that order; the empty one leaves them null for the setters. No figure is computed from
 * another, so available and remaining hold only what the caller passes.
 */
package com.calbera.taras.model.Holiday;

public class HolidayTabData {
    public HolidayTabData(){

    }

    /**
     * All eight parameters are strings, so an argument placed out of order is stored in the wrong
     * field without a compile error. For example, swapping spentDays and available stores each
     * figure in the other's field.
     */
    public HolidayTabData(String leaveId, String leaveName, String leaveCode, String allocDay, String spentDays,
                          String available,
                         String remaining,
                         String show_Allocated) {
        LeaveId = leaveId;
        LeaveName = leaveName;
        LeaveCode = leaveCode;
        AllocDay = allocDay;
        SpentDays = spentDays;
        Available = available;
        Remaining = remaining;
        Show_Allocated = show_Allocated;
    }

    private String LeaveId;

    private String LeaveName;

    private String LeaveCode;

    private String AllocDay;

    private String SpentDays;

    private String Available;

    private String Remaining;

    /**
     * Kept as a string like the rest; the class places no limit on its values.
     */
    private String Show_Allocated;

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

    public String getAllocDay() {
        return AllocDay;
    }

    public void setAllocDay(String value) {
        this.AllocDay = value;
    }

    public String getSpentDays() {
        return SpentDays;
    }

    public void setSpentDays(String value) {
        this.SpentDays = value;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String value) {
        this.Available = value;
    }

    public String getRemaining() {
        return Remaining;
    }

    public void setRemaining(String value) {
        this.Remaining = value;
    }

    public String getShow_Allocated() {
        return Show_Allocated;
    }

    public void setShow_Allocated(String value) {
        this.Show_Allocated = value;
    }

}
