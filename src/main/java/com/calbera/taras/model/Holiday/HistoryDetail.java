/*
 * Carries one leave history line as strings: leave name and code, from and to dates, days, who
 * allocated it and remarks. The seven-argument constructor sets those seven private fields.
 * leaveId is public and neither constructor sets it, so it stays null until setLeaveId or a direct
 * write.
 */
package com.calbera.taras.model.Holiday;

public class HistoryDetail {

    /**
     * Leaves all eight fields null until the setters or a direct write to leaveId fill them.
     */
    public HistoryDetail(){

    }

    /**
     * All parameters are strings, so their order matters. For example, passing the to date before
     * the from date still compiles, and the values are stored as given.
     */
    public HistoryDetail(String leaveName, String leaveCode, String leaveFromDate, String leaveToDate, String leaveDays,
                         String leaveAllocatedBy, String leaveRemarks) {
        this.leaveName = leaveName;
        this.leaveCode = leaveCode;
        this.leaveFromDate = leaveFromDate;
        this.leaveToDate = leaveToDate;
        this.leaveDays = leaveDays;
        this.leaveAllocatedBy = leaveAllocatedBy;
        this.leaveRemarks = leaveRemarks;
    }

    private String leaveName;

    private String leaveCode;

    private String leaveFromDate;

    private String leaveToDate;

    private String leaveDays;

    private String leaveAllocatedBy;

    private String leaveRemarks;


    /**
     * Unlike the seven fields above, this one is public, so code can read or change it without
     * going through the accessors.
     */
    public String leaveId;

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
