/*
 * Holds ten public string fields for one record: TRID, TRShiftID, TrBrID, TRAuxBranch, and an in
 * group and an out group, each made of TS, PD and PDate values. No constructor is declared, so
 * every field starts null, and the accessors pass values through unchanged.
 */
package com.calbera.taras.model.Attendance;

public class DailyAdjustMent {
    public String TRID;
    public String TRShiftID;
    public String TrBrID;
    public String TRAuxBranch;
    public String InTimeTS;
    public String InTimePD;
    public String InTimePDate;
    public String OutTimeTS;
    public String OutTimePD;
    public String OutTimePDate;

    public String getTRID() {
        return TRID;
    }

    /**
     * The parameter has exactly the field's name, so this. is what makes the assignment reach the
     * field. Without it the parameter would be assigned to itself and TRID would keep its old
     * value. setTRShiftID and setTRAuxBranch rely on this in the same way.
     */
    public void setTRID(String TRID) {
        this.TRID = TRID;
    }

    public String getTRShiftID() {
        return TRShiftID;
    }

    public void setTRShiftID(String TRShiftID) {
        this.TRShiftID = TRShiftID;
    }

    public String getTrBrID() {
        return TrBrID;
    }

    public void setTrBrID(String trBrID) {
        this.TrBrID = trBrID;
    }

    public String getTRAuxBranch() {
        return TRAuxBranch;
    }

    public void setTRAuxBranch(String TRAuxBranch) {
        this.TRAuxBranch = TRAuxBranch;
    }

    public String getInTimeTS() {
        return InTimeTS;
    }

    public void setInTimeTS(String inTimeTS) {
        this.InTimeTS = inTimeTS;
    }

    public String getInTimePD() {
        return InTimePD;
    }

    public void setInTimePD(String inTimePD) {
        this.InTimePD = inTimePD;
    }

    public String getInTimePDate() {
        return InTimePDate;
    }

    public void setInTimePDate(String inTimePDate) {
        this.InTimePDate = inTimePDate;
    }

    public String getOutTimeTS() {
        return OutTimeTS;
    }

    public void setOutTimeTS(String outTimeTS) {
        this.OutTimeTS = outTimeTS;
    }

    public String getOutTimePD() {
        return OutTimePD;
    }

    public void setOutTimePD(String outTimePD) {
        this.OutTimePD = outTimePD;
    }

    public String getOutTimePDate() {
        return OutTimePDate;
    }

    public void setOutTimePDate(String outTimePDate) {
        this.OutTimePDate = outTimePDate;
    }
}
