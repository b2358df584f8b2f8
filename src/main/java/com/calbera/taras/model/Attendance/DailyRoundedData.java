/*
 * Holds twelve public string fields: ShiftTRId, SRShiftID, a rounded job role id and name,
 * Transfer, SRAuxBranch, and in and out groups of Rounded TS, PD and PDDate values. The in/out
 * layout mirrors DailyAdjustMent, but the names differ, for example InRoundedPDDate against
 * InTimePDate, so moving data between the two classes takes a hand-written field-by-field mapping.
 * Accessors store and return values unchanged.
 */
package com.calbera.taras.model.Attendance;

/**
 * No constructor is declared, so a new instance has every field null until assigned.
 */
public class DailyRoundedData {
    public String ShiftTRId;
    public String SRShiftID;
    public String RoundedJobRoleId;
    public String RoundedJobRoleName;
    public String Transfer;
    public String SRAuxBranch;
    public String InRoundedTS;
    public String InRoundedPD;
    public String InRoundedPDDate;
    public String OutRoundedTS;
    public String OutRoundedPD;
    public String OutRoundedPDDate;

    public String getShiftTRId() {
        return ShiftTRId;
    }

    public void setShiftTRId(String shiftTRId) {
        this.ShiftTRId = shiftTRId;
    }

    public String getSRShiftID() {
        return SRShiftID;
    }

    /**
     * this. is required because the parameter shares the field's name; without it the field would
     * keep its old value. setSRAuxBranch depends on it in the same way.
     */
    public void setSRShiftID(String SRShiftID) {
        this.SRShiftID = SRShiftID;
    }

    public String getRoundedJobRoleId() {
        return RoundedJobRoleId;
    }

    public void setRoundedJobRoleId(String roundedJobRoleId) {
        this.RoundedJobRoleId = roundedJobRoleId;
    }

    public String getRoundedJobRoleName() {
        return RoundedJobRoleName;
    }

    public void setRoundedJobRoleName(String roundedJobRoleName) {
        this.RoundedJobRoleName = roundedJobRoleName;
    }

    public String getTransfer() {
        return Transfer;
    }

    public void setTransfer(String transfer) {
        this.Transfer = transfer;
    }

    public String getSRAuxBranch() {
        return SRAuxBranch;
    }

    public void setSRAuxBranch(String SRAuxBranch) {
        this.SRAuxBranch = SRAuxBranch;
    }

    public String getInRoundedTS() {
        return InRoundedTS;
    }

    public void setInRoundedTS(String inRoundedTS) {
        this.InRoundedTS = inRoundedTS;
    }

    public String getInRoundedPD() {
        return InRoundedPD;
    }

    public void setInRoundedPD(String inRoundedPD) {
        this.InRoundedPD = inRoundedPD;
    }

    public String getInRoundedPDDate() {
        return InRoundedPDDate;
    }

    public void setInRoundedPDDate(String inRoundedPDDate) {
        this.InRoundedPDDate = inRoundedPDDate;
    }

    public String getOutRoundedTS() {
        return OutRoundedTS;
    }

    public void setOutRoundedTS(String outRoundedTS) {
        this.OutRoundedTS = outRoundedTS;
    }

    public String getOutRoundedPD() {
        return OutRoundedPD;
    }

    public void setOutRoundedPD(String outRoundedPD) {
        this.OutRoundedPD = outRoundedPD;
    }

    public String getOutRoundedPDDate() {
        return OutRoundedPDDate;
    }

    public void setOutRoundedPDDate(String outRoundedPDDate) {
        this.OutRoundedPDDate = outRoundedPDDate;
    }
}
