/*
 * Holds one shift's InTime, OutTime, ShiftName and PlusDate as public Strings, readable directly
 * or through accessors; nothing parses or checks the times.
 */
package com.calbera.taras.model.MyRecords;

public class SheduleDayShift {
    public String InTime;
    public String OutTime;
    public String ShiftName;
    public String PlusDate;

    /**
     * Leaves all four fields null.
     */
    public SheduleDayShift(){

    }
    /**
     * The order is inTime, outTime, shiftName, plusDate; all four are Strings, so swapped
     * arguments compile without error.
     */
    public SheduleDayShift(String inTime,String outTime,String shiftName,String plusDate) {
        this.InTime=inTime;
        this.OutTime=outTime;
        this.ShiftName=shiftName;
        this.PlusDate=plusDate;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getShiftName() {
        return ShiftName;
    }

    public void setShiftName(String shiftName) {
        ShiftName = shiftName;
    }

    public String getPlusDate() {
        return PlusDate;
    }

    public void setPlusDate(String plusDate) {
        PlusDate = plusDate;
    }
}
