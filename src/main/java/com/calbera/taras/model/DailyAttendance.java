/*
 * Holds one attendance record as twelve strings: TRID, shift, employee branch and auxiliary
 * branch, then four in-time values mirrored by four out-time values. Every field is public, and
 * each accessor only reads or writes its own field.
 */
package com.calbera.taras.model;

public class DailyAttendance {
    /**
     * In-time field names start with a capital I, but out-time names start with a lowercase "out",
     * although the getters use getIn and getOut for both. Code that matches fields by exact name
     * must follow this casing.
     */
    public String TRID,ShiftId,EmpBranchId,AuxBranch,InTimeId,InTimechkId,InTimeTS,InTimePD,outTimeId,outTimechkId,outTimeTS,outTimePD;

    public String getTRID() {
        return TRID;
    }

    public void setTRID(String TRID) {
        this.TRID = TRID;
    }

    public String getShiftId() {
        return ShiftId;
    }

    public void setShiftId(String shiftId) {
        ShiftId = shiftId;
    }

    public String getEmpBranchId() {
        return EmpBranchId;
    }

    public void setEmpBranchId(String empBranchId) {
        EmpBranchId = empBranchId;
    }

    public String getAuxBranch() {
        return AuxBranch;
    }

    public void setAuxBranch(String auxBranch) {
        AuxBranch = auxBranch;
    }

    public String getInTimeId() {
        return InTimeId;
    }

    public void setInTimeId(String inTimeId) {
        InTimeId = inTimeId;
    }

    public String getInTimechkId() {
        return InTimechkId;
    }

    public void setInTimechkId(String inTimechkId) {
        InTimechkId = inTimechkId;
    }

    public String getInTimeTS() {
        return InTimeTS;
    }

    public void setInTimeTS(String inTimeTS) {
        InTimeTS = inTimeTS;
    }

    public String getInTimePD() {
        return InTimePD;
    }

    public void setInTimePD(String inTimePD) {
        InTimePD = inTimePD;
    }

    public String getOutTimeId() {
        return outTimeId;
    }

    public void setOutTimeId(String outTimeId) {
        this.outTimeId = outTimeId;
    }

    public String getOutTimechkId() {
        return outTimechkId;
    }

    public void setOutTimechkId(String outTimechkId) {
        this.outTimechkId = outTimechkId;
    }

    public String getOutTimeTS() {
        return outTimeTS;
    }

    public void setOutTimeTS(String outTimeTS) {
        this.outTimeTS = outTimeTS;
    }

    public String getOutTimePD() {
        return outTimePD;
    }

    public void setOutTimePD(String outTimePD) {
        this.outTimePD = outTimePD;
    }
}
