/*
 * Holds one leave request as strings. The fields are the request id; the employee's id, code and
 * name; the leave's id, name and code; a from and to date; a day value; status, notes and remark;
 * pay rate and work hours; and the creator's id and name. It declares no constructor and no logic.
 * All seventeen fields start null, and each can be set directly, since all are public, or through
 * the setter of the same name.
 */
package com.calbera.taras.model.Holiday;

public class ReqLeaveDetail {

    public String LReqId;

    public String EmpId;

    public String EmpCode;

    public String EmpName;

    public String LeaveId;

    public String LeaveName;

    public String LeaveCode;

    public String FromDate;

    public String ToDate;

    public String Day;

    public String Status;

    public String Notes;

    /**
     * Notes and Remark are separate fields, so writing one does not touch the other.
     */
    public String Remark;

    /**
     * PayRate and WorkHours are kept as text, so any arithmetic needs the caller to parse them
     * first. A blank or non-numeric value is accepted here unchanged.
     */
    public String PayRate;

    public String WorkHours;

    /**
     * CreatedBy and CRName are not kept in step by this class; each holds only what was last
     * written to it.
     */
    public String CreatedBy;

    public String CRName;

    public String getLReqId() {
        return LReqId;
    }

    public void setLReqId(String value) {
        this.LReqId = value;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String value) {
        this.EmpId = value;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String value) {
        this.EmpCode = value;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String value) {
        this.EmpName = value;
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

    public String getDay() {
        return Day;
    }

    public void setDay(String value) {
        this.Day = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String value) {
        this.Notes = value;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String value) {
        this.Remark = value;
    }

    public String getPayRate() {
        return PayRate;
    }

    public void setPayRate(String value) {
        this.PayRate = value;
    }

    public String getWorkHours() {
        return WorkHours;
    }

    public void setWorkHours(String value) {
        this.WorkHours = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getCRName() {
        return CRName;
    }

    public void setCRName(String value) {
        this.CRName = value;
    }

}
