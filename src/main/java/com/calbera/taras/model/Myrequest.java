/*
 * Holds one leave request as nine public strings: leave id, code and name, from and to dates, day
 * count, status, remark and a request id. The accessors only read and write those fields, so
 * direct access and the accessors always agree, and every field is null until set.
 */
package com.calbera.taras.model;

public class Myrequest {

    public String LeaveId;
    public String LeaveCode;
    public String LeaveName;
    public String FromDate;
    public String ToDate;
    public String Days;
    public String Status;
    public String Remark;
    /**
     * Kept apart from LeaveId, so a record carries both ids, and setting one never changes the
     * other.
     */
    public String LeaveRequestId;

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

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getLeaveRequestId() {
        return LeaveRequestId;
    }

    public void setLeaveRequestId(String leaveRequestId) {
        LeaveRequestId = leaveRequestId;
    }
}
