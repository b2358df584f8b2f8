/*
 * Holds one leave type's id, code, name, allocated, spent, remaining and available day figures,
 * and a colour code, all as text, plus two private settings. The public string fields and their
 * accessors read and write the same storage.
 */
package com.calbera.taras.model;

public class GetLeave {

    public String LeaveId;
    public String LeaveCode;
    public String LeaveName;
    public String Allocated;
    public String Spent;
    public String Remaining;
    public String ColorCode;

    public String AvailableDays;
    /**
     * ShowAllocated and MyHolidayFlag are private, unlike the rest, so they can only be reached
     * through their accessors; ShowAllocated starts as null.
     */
    private String ShowAllocated;
    /**
     * An int, so it reads 0 until setMyHolidayFlag runs, rather than null like the string fields.
     */
    private int MyHolidayFlag;


    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String leaveId) {
        LeaveId = leaveId;
    }

    public String getLeaveCode() {
        return LeaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        LeaveCode = leaveCode;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String leaveName) {
        LeaveName = leaveName;
    }

    public String getAllocated() {
        return Allocated;
    }

    public void setAllocated(String allocated) {
        Allocated = allocated;
    }

    public String getSpent() {
        return Spent;
    }

    public void setSpent(String spent) {
        Spent = spent;
    }

    public String getRemaining() {
        return Remaining;
    }

    public void setRemaining(String remaining) {
        Remaining = remaining;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public String getAvailableDays() {
        return AvailableDays;
    }

    public void setAvailableDays(String availableDays) {
        AvailableDays = availableDays;
    }

    public String getShowAllocated() {
        return ShowAllocated;
    }

    public void setShowAllocated(String showAllocated) {
        ShowAllocated = showAllocated;
    }

    public int getMyHolidayFlag() {
        return MyHolidayFlag;
    }

    public void setMyHolidayFlag(int myHolidayFlag) {
        MyHolidayFlag = myHolidayFlag;
    }
}
