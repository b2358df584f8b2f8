/*
 * Holds one past leave entry: leave name and code, from and to dates, day count, who allocated it
 * and remarks, plus a leave id. Only leaveId is public; the other seven fields are private and
 * reachable through their accessors alone.
 */
package com.calbera.taras.model;

public class HistoryDetail {
    /**
     * The only public field, and the only one the seven-argument constructor does not set, so it
     * stays null until setLeaveId runs or it is assigned directly.
     */
    public String leaveId;
    private String leaveName,leaveCode,leaveFromDate,leaveToDate,leaveDays,leaveAllocatedBy,leaveRemarks;

    /**
     * Leaves all eight fields null until their setters run.
     */
    public HistoryDetail(){

    }

    /**
     * All seven parameters are strings, in the order name, code, from date, to date, days,
     * allocated by, remarks. A call with the arguments in the wrong order still compiles and
     * stores the values in the wrong fields.
     */
    public HistoryDetail(String leaveName, String leaveCode, String leaveFromDate, String leaveToDate, String leaveDays,  String leaveAllocatedBy, String leaveRemarks) {
        this.leaveName = leaveName;
        this.leaveCode = leaveCode;
        this.leaveFromDate = leaveFromDate;
        this.leaveToDate = leaveToDate;
        this.leaveDays = leaveDays;
        this.leaveAllocatedBy = leaveAllocatedBy;
        this.leaveRemarks = leaveRemarks;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getLeaveCode() {
        return leaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public String getLeaveFromDate() {
        return leaveFromDate;
    }

    public void setLeaveFromDate(String leaveFromDate) {
        this.leaveFromDate = leaveFromDate;
    }

    public String getLeaveToDate() {
        return leaveToDate;
    }

    public void setLeaveToDate(String leaveToDate) {
        this.leaveToDate = leaveToDate;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getLeaveAllocatedBy() {
        return leaveAllocatedBy;
    }

    public void setLeaveAllocatedBy(String leaveAllocatedBy) {
        this.leaveAllocatedBy = leaveAllocatedBy;
    }

    public String getLeaveRemarks() {
        return leaveRemarks;
    }

    public void setLeaveRemarks(String leaveRemarks) {
        this.leaveRemarks = leaveRemarks;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }
}
