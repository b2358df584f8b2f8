/*
 * Carries the shift-detail strings of AddShift without any id other than the job role id, without
 * the add or delete flag and without the Old-prefixed values. Each getter returns exactly what its
 * setter stored, and unset fields are null.
 */
package com.calbera.taras.model.Attendance;

/**
 * Only the implicit no-argument constructor exists, so every value arrives through setters.
 */
public class AddShift1 {

    /**
     * The in and out times are named ShiftIn and ShiftOut here but ShiftInTime and ShiftOutTime in
     * AddShift. Copying between the two classes by matching accessor names would therefore skip
     * these two fields, so they need an explicit mapping.
     */
    private String ShiftIn;
    private String ShiftOut;
    private String PlusDay;
    private String OverrideStatus;
    private String ShiftJobRoleId;
    private String ShiftJobRoleName;
    private String ShiftPayRate;
    private String CostExcludeState;
    private String IgnoreBreak;
    private String ExcludeSchedule;
    private String NightHrExclude;

    public String getShiftIn() {
        return ShiftIn;
    }

    public void setShiftIn(String shiftIn) {
        ShiftIn = shiftIn;
    }

    public String getShiftOut() {
        return ShiftOut;
    }

    public void setShiftOut(String shiftOut) {
        ShiftOut = shiftOut;
    }

    public String getPlusDay() {
        return PlusDay;
    }

    public void setPlusDay(String plusDay) {
        PlusDay = plusDay;
    }

    public String getOverrideStatus() {
        return OverrideStatus;
    }

    public void setOverrideStatus(String overrideStatus) {
        OverrideStatus = overrideStatus;
    }

    public String getShiftJobRoleId() {
        return ShiftJobRoleId;
    }

    public void setShiftJobRoleId(String shiftJobRoleId) {
        ShiftJobRoleId = shiftJobRoleId;
    }

    public String getShiftJobRoleName() {
        return ShiftJobRoleName;
    }

    public void setShiftJobRoleName(String shiftJobRoleName) {
        ShiftJobRoleName = shiftJobRoleName;
    }

    public String getShiftPayRate() {
        return ShiftPayRate;
    }

    public void setShiftPayRate(String shiftPayRate) {
        ShiftPayRate = shiftPayRate;
    }

    public String getCostExcludeState() {
        return CostExcludeState;
    }

    public void setCostExcludeState(String costExcludeState) {
        CostExcludeState = costExcludeState;
    }

    public String getIgnoreBreak() {
        return IgnoreBreak;
    }

    public void setIgnoreBreak(String ignoreBreak) {
        IgnoreBreak = ignoreBreak;
    }

    public String getExcludeSchedule() {
        return ExcludeSchedule;
    }

    public void setExcludeSchedule(String excludeSchedule) {
        ExcludeSchedule = excludeSchedule;
    }

    public String getNightHrExclude() {
        return NightHrExclude;
    }

    public void setNightHrExclude(String nightHrExclude) {
        NightHrExclude = nightHrExclude;
    }
}
