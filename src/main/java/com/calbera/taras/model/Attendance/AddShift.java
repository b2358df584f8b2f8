/*
 * Holds one shift's editable values as plain strings. These are the shift, user, employee and job
 * role ids, the job role name and pay rate, in and out times, PlusDay, OverrideStatus, the add and
 * delete flags, a parallel set of Old-prefixed values, and four exclusion-style settings. Values
 * come in through a constructor or a setter and are read back unchanged through the matching
 * getter. Nothing is parsed, checked or derived, so callers own the format and meaning of every
 * string, and any field not yet assigned is null.
 */
package com.calbera.taras.model.Attendance;

/**
 * There is no equals or hashCode override, so equals compares identity. Two AddShift objects
 * holding identical values are still unequal, and hash-based collections cannot spot duplicates by
 * content.
 */
public class AddShift {

    private String ShiftId;
    private String ShiftUserId;
    private String ShiftEmpId;
    private String ShiftJobRoleId;
    private String ShiftJobRoleName;
    /**
     * The pay rate is text, so it must be parsed before arithmetic or numeric ordering. As
     * strings, "9".compareTo("10") is positive, so "9" sorts after "10".
     */
    private String ShiftPayRate;
    private String ShiftInTime;
    private String ShiftOutTime;
    private String PlusDay;
    private String OverrideStatus;
    private String ShiftAddFlag;
    private String ShiftDeleteFlag;
    /**
     * Each Old-prefixed field is independent of its current counterpart. Calling setShiftInTime
     * leaves ShiftOldInTime untouched, so a caller that needs both must set both.
     */
    private String ShiftOldInTime;
    private String ShiftOldOutTime;
    private String ShiftOldJobId;
    private String ShiftOldJobPayRate;
    private String ShiftOldPlusDay;
    private String CostExcludeState;
    private String IgnoreBreak;
    private String ExcludeSchedule;
    private String NightHrExclude;

    /**
     * Leaves all twenty-one fields null, so every value must then come through setters.
     */
    public AddShift() {

    }

    /**
     * Fills only the shift, user, employee and job role ids, the job role name and the pay rate.
     * Times, PlusDay, the flags and every Old-prefixed field stay null until set.
     */
    public AddShift(String shiftId, String shiftUserId, String shiftEmpId, String shiftJobRoleId,
                    String shiftJobRoleName, String shiftPayRate) {
        this.ShiftId = shiftId;
        this.ShiftUserId = shiftUserId;
        this.ShiftEmpId = shiftEmpId;
        this.ShiftJobRoleId = shiftJobRoleId;
        this.ShiftJobRoleName = shiftJobRoleName;
        this.ShiftPayRate = shiftPayRate;
    }

    /**
     * Parameter order differs from field declaration order: the in time, out time and PlusDay come
     * right after shiftId, before the user and employee ids. All twenty-one parameters are String,
     * so swapping two arguments still compiles and silently stores values in the wrong fields.
     */
    public AddShift(String shiftId, String shiftInTime, String shiftOutTime, String plusDay, String shiftUserId,
                    String shiftEmpId, String overrideStatus, String shiftJobRoleId, String shiftJobRoleName,
                    String shiftPayRate, String shiftAddFlag, String shiftDeleteFlag, String shiftOldInTime,
                    String shiftOldOutTime, String shiftOldJobId, String shiftOldJobPayRate, String shiftOldPlusDay,
                    String costExcludeState, String ignoreBreak, String excludeSchedule, String nightHrExclude) {
        this.ShiftId = shiftId;
        this.ShiftInTime = shiftInTime;
        this.ShiftOutTime = shiftOutTime;
        this.PlusDay = plusDay;
        this.ShiftUserId = shiftUserId;
        this.ShiftEmpId = shiftEmpId;
        this.OverrideStatus = overrideStatus;
        this.ShiftJobRoleId = shiftJobRoleId;
        this.ShiftJobRoleName = shiftJobRoleName;
        this.ShiftPayRate = shiftPayRate;
        this.ShiftAddFlag = shiftAddFlag;
        this.ShiftDeleteFlag = shiftDeleteFlag;
        this.ShiftOldInTime = shiftOldInTime;
        this.ShiftOldOutTime = shiftOldOutTime;
        this.ShiftOldJobId = shiftOldJobId;
        this.ShiftOldJobPayRate = shiftOldJobPayRate;
        this.ShiftOldPlusDay = shiftOldPlusDay;
        this.CostExcludeState = costExcludeState;
        this.IgnoreBreak = ignoreBreak;
        this.ExcludeSchedule = excludeSchedule;
        this.NightHrExclude = nightHrExclude;
    }

    public String getShiftId() {
        return ShiftId;
    }

    public void setShiftId(String shiftId) {
        this.ShiftId = shiftId;
    }

    public String getShiftInTime() {
        return ShiftInTime;
    }

    public void setShiftInTime(String shiftInTime) {
        this.ShiftInTime = shiftInTime;
    }

    public String getShiftOutTime() {
        return ShiftOutTime;
    }

    public void setShiftOutTime(String shiftOutTime) {
        this.ShiftOutTime = shiftOutTime;
    }

    public String getPlusDay() {
        return PlusDay;
    }

    public void setPlusDay(String plusDay) {
        this.PlusDay = plusDay;
    }

    public String getShiftUserId() {
        return ShiftUserId;
    }

    public void setShiftUserId(String shiftUserId) {
        this.ShiftUserId = shiftUserId;
    }

    public String getShiftEmpId() {
        return ShiftEmpId;
    }

    public void setShiftEmpId(String shiftEmpId) {
        this.ShiftEmpId = shiftEmpId;
    }

    public String getOverrideStatus() {
        return OverrideStatus;
    }

    public void setOverrideStatus(String overrideStatus) {
        this.OverrideStatus = overrideStatus;
    }

    public String getShiftJobRoleId() {
        return ShiftJobRoleId;
    }

    public void setShiftJobRoleId(String shiftJobRoleId) {
        this.ShiftJobRoleId = shiftJobRoleId;
    }

    public String getShiftJobRoleName() {
        return ShiftJobRoleName;
    }

    public void setShiftJobRoleName(String shiftJobRoleName) {
        this.ShiftJobRoleName = shiftJobRoleName;
    }

    public String getShiftPayRate() {
        return ShiftPayRate;
    }

    public void setShiftPayRate(String shiftPayRate) {
        this.ShiftPayRate = shiftPayRate;
    }

    public String getShiftAddFlag() {
        return ShiftAddFlag;
    }

    public void setShiftAddFlag(String shiftAddFlag) {
        this.ShiftAddFlag = shiftAddFlag;
    }

    public String getShiftDeleteFlag() {
        return ShiftDeleteFlag;
    }

    public void setShiftDeleteFlag(String shiftDeleteFlag) {
        this.ShiftDeleteFlag = shiftDeleteFlag;
    }

    public String getShiftOldInTime() {
        return ShiftOldInTime;
    }

    public void setShiftOldInTime(String shiftOldInTime) {
        this.ShiftOldInTime = shiftOldInTime;
    }

    public String getShiftOldOutTime() {
        return ShiftOldOutTime;
    }

    public void setShiftOldOutTime(String shiftOldOutTime) {
        this.ShiftOldOutTime = shiftOldOutTime;
    }

    public String getShiftOldJobId() {
        return ShiftOldJobId;
    }

    public void setShiftOldJobId(String shiftOldJobId) {
        this.ShiftOldJobId = shiftOldJobId;
    }

    public String getShiftOldJobPayRate() {
        return ShiftOldJobPayRate;
    }

    public void setShiftOldJobPayRate(String shiftOldJobPayRate) {
        this.ShiftOldJobPayRate = shiftOldJobPayRate;
    }

    public String getShiftOldPlusDay() {
        return ShiftOldPlusDay;
    }

    public void setShiftOldPlusDay(String shiftOldPlusDay) {
        this.ShiftOldPlusDay = shiftOldPlusDay;
    }

    public String getCostExcludeState() {
        return CostExcludeState;
    }

    /**
     * This setter and the three after it assign without this. That works only because the
     * lowercase parameter differs from the capitalised field name. Renaming the parameter to match
     * the field would turn the line into a self-assignment and leave the field unchanged.
     */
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
