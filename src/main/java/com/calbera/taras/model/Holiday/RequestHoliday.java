/*
 * Carries one leave request as strings: request id; the employee's id, code and name; the leave's
 * id, name and type; from and to dates; a days-or-hours amount; an admin status, a status and a
 * remark. No constructor is declared, so all thirteen fields start null. Each can be set as a
 * public field or through its setter.
 */
package com.calbera.taras.model.Holiday;

public class RequestHoliday {

    public String LeaveReqId;

    public String EmpId;

    public String Empcode;

    public String EmpName;

    public String LeaveId;

    public String LeaveName;

    public String LeaveType;

    public String FromDate;

    public String ToDate;

    public String DaysHours;

    /**
     * AdminStatus and Status are independent strings; nothing here derives one from the other or
     * limits their values.
     */
    public String AdminStatus;

    public String Status;

    public String Remark;

    public String getLeaveReqId() {
        return LeaveReqId;
    }

    public void setLeaveReqId(String value) {
        this.LeaveReqId = value;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String value) {
        this.EmpId = value;
    }

    /**
     * The accessors are named getEmpcode and setEmpcode after the field. JavaBeans-style property
     * mapping therefore sees a property called empcode, not empCode.
     */
    public String getEmpcode() {
        return Empcode;
    }

    public void setEmpcode(String value) {
        this.Empcode = value;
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

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String value) {
        this.LeaveType = value;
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

    public String getDaysHours() {
        return DaysHours;
    }

    public void setDaysHours(String value) {
        this.DaysHours = value;
    }

    public String getAdminStatus() {
        return AdminStatus;
    }

    public void setAdminStatus(String value) {
        this.AdminStatus = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String value) {
        this.Remark = value;
    }

}
