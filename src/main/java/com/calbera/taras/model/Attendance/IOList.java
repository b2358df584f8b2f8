/*
 * Holds one record as plain text fields: an id and a time, a change flag, employee and user ids,
 * three further ids, in and out day and date values, in and out date-time values and a date. Each
 * of the five constructors fills a different subset, and any field it leaves out stays null. No
 * value is parsed or checked. Every field is public, so direct field writes and the setters change
 * the same storage, and a getter returns whatever either path wrote last.
 */
package com.calbera.taras.model.Attendance;

public class    IOList {

    public String txtId;

    public String txtTime;

    /**
     * Leaves every field null, for callers that fill the record through setters or direct field
     * writes.
     */
    public IOList(){

    }


    /**
     * Only constructor that sets every field. The shiftInDay and shiftOutDay arguments are stored
     * in InDateTime and OutDateTime, so the getters of those two return the values passed here.
     * Unlike the other long constructors, txtChangeFlag comes third here, before employeeId.
     */
    public IOList(String txtId, String txtTime, String txtChangeFlag, String employeeId, String userId, String trId, String tshiftId,
                  String trBrId, String tInPlusDay, String tOutPlusDay, String tInPlusDate, String tOutPlusDate, String shiftInDay, String shiftOutDay, String txtDate) {
        this.txtId = txtId;
        this.txtTime = txtTime;
        this.txtChangeFlag = txtChangeFlag;
        EmpId = employeeId;
        UserId = userId;
        TrId = trId;
        TshiftId = tshiftId;
        TrBrId = trBrId;
        TInPlusDay = tInPlusDay;
        TOutPlusDay = tOutPlusDay;
        TInPlusDate = tInPlusDate;
        TOutPlusDate = tOutPlusDate;
        InDateTime = shiftInDay;
        OutDateTime= shiftOutDay;
        TxtDate = txtDate;
    }

    /**
     * Leaves TInPlusDate, TOutPlusDate, InDateTime and OutDateTime null. Every parameter is a
     * String, so this overload and the twelve-argument one are told apart only by count. A swapped
     * argument still compiles and lands in the wrong field. Here employeeId and userId come before
     * txtChangeFlag.
     */
    public IOList(String txtId, String txtTime, String employeeId, String userId, String txtChangeFlag, String tInPlusDay,
                  String tOutPlusDay, String txtDate, String trId, String tshiftId, String trBrId) {
        this.txtId = txtId;
        this.txtTime = txtTime;
        EmpId = employeeId;
        UserId = userId;
        this.txtChangeFlag = txtChangeFlag;
        TInPlusDay = tInPlusDay;
        TOutPlusDay = tOutPlusDay;
        TxtDate = txtDate;
        TrId = trId;
        TshiftId = tshiftId;
        TrBrId = trBrId;
    }

    /**
     * Same as the eleven-argument form plus tOutPlusDate, placed just before txtDate. TInPlusDate,
     * InDateTime and OutDateTime stay null. Dropping one argument at a call site would quietly
     * select the eleven-argument overload and shift txtDate and the three ids into other fields.
     */
    public IOList(String txtId, String txtTime, String employeeId, String userId, String txtChangeFlag, String tInPlusDay,
                  String tOutPlusDay, String tOutPlusDate, String txtDate, String trId, String tshiftId, String trBrId) {
        this.txtId = txtId;
        this.txtTime = txtTime;
        EmpId = employeeId;
        UserId = userId;
        this.txtChangeFlag = txtChangeFlag;
        TInPlusDay = tInPlusDay;
        TOutPlusDay = tOutPlusDay;
        TOutPlusDate = tOutPlusDate;

        TxtDate = txtDate;
        TrId = trId;
        TshiftId = tshiftId;
        TrBrId = trBrId;
    }

    public String txtChangeFlag;

    public String EmpId;

    public String UserId;

    public String TrId;

    public String TshiftId;

    public String TrBrId;

    public String TInPlusDay;

    public String TOutPlusDay;

    public String TInPlusDate;

    public String TOutPlusDate;

    public String InDateTime;

    public String OutDateTime;

    public String TxtDate;

    /**
     * Sets only the id and time; every other field stays null until assigned.
     */
    public IOList(String txtId, String txtTime) {
       this.txtId = txtId;
       this.txtTime = txtTime;
    }


    public String getTxtId() {
        return txtId;
    }

    public void setTxtId(String txtId) {
        this.txtId = txtId;
    }

    public String getTxtTime() {
        return txtTime;
    }

    public void setTxtTime(String txtTime) {
        this.txtTime = txtTime;
    }

    public String getTxtChangeFlag() {
        return txtChangeFlag;
    }

    public void setTxtChangeFlag(String txtChangeFlag) {
        this.txtChangeFlag = txtChangeFlag;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String value) {
        this.EmpId = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getTrId() {
        return TrId;
    }

    public void setTrId(String value) {
        this.TrId = value;
    }

    public String getTshiftId() {
        return TshiftId;
    }

    public void setTshiftId(String value) {
        this.TshiftId = value;
    }

    public String getTrBrId() {
        return TrBrId;
    }

    public void setTrBrId(String value) {
        this.TrBrId = value;
    }

    public String getTInPlusDay() {
        return TInPlusDay;
    }

    public void setTInPlusDay(String value) {
        this.TInPlusDay = value;
    }

    public String getTOutPlusDay() {
        return TOutPlusDay;
    }

    public void setTOutPlusDay(String value) {
        this.TOutPlusDay = value;
    }

    public String getTInPlusDate() {
        return TInPlusDate;
    }

    public void setTInPlusDate(String value) {
        this.TInPlusDate = value;
    }

    public String getTOutPlusDate() {
        return TOutPlusDate;
    }

    public void setTOutPlusDate(String value) {
        this.TOutPlusDate = value;
    }

    public String getInDateTime() {
        return InDateTime;
    }

    public void setInDateTime(String value) {
        this.InDateTime = value;
    }

    public String getOutDateTime() {
        return OutDateTime;
    }

    public void setOutDateTime(String value) {
        this.OutDateTime = value;
    }

    public String getTxtDate() {
        return TxtDate;
    }

    public void setTxtDate(String value) {
        this.TxtDate = value;
    }
}
