/*
 * Records one action on a leave entry as text: a history id, the leave's id, name and code, a date
 * range and day count, and who acted, when, with what action and status, plus the actor's name and
 * code. There is no logic and no constructor. Each field starts null and is reachable both as a
 * public field and through its getter and setter.
 */
package com.calbera.taras.model.Holiday;

public class EmpHolidayHistory {
    public String HistoryId;

    public String LeaveName;

    public String LeaveCode;

    public String LeaveId;

    public String FromDate;

    public String ToDate;

    public String Days;

    /**
     * ActionBy, ActionByName and ActionEmpCode are stored separately and are not linked, so
     * changing one leaves the other two as they were.
     */
    public String ActionBy;

    public String ActionDate;

    /**
     * ActionStatus and Action are two independent strings, and the class enforces no set of
     * allowed values for either.
     */
    public String ActionStatus;

    public String Action;

    public String ActionByName;

    public String ActionEmpCode;

    public String getHistoryId() {
        return HistoryId;
    }

    public void setHistoryId(String value) {
        this.HistoryId = value;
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

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String value) {
        this.LeaveId = value;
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

    public String getDays() {
        return Days;
    }

    public void setDays(String value) {
        this.Days = value;
    }

    public String getActionBy() {
        return ActionBy;
    }

    public void setActionBy(String value) {
        this.ActionBy = value;
    }

    public String getActionDate() {
        return ActionDate;
    }

    public void setActionDate(String value) {
        this.ActionDate = value;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String value) {
        this.ActionStatus = value;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String value) {
        this.Action = value;
    }

    public String getActionByName() {
        return ActionByName;
    }

    public void setActionByName(String value) {
        this.ActionByName = value;
    }

    public String getActionEmpCode() {
        return ActionEmpCode;
    }

    public void setActionEmpCode(String value) {
        this.ActionEmpCode = value;
    }

}
