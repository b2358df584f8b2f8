package com.calbera.taras.roomDataBase.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "Payroll")
public class PayrollData {


    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PayrollId")
    public int PayrollId;


    /**
     * Every String column is nullable TEXT with no default, so any of these fields may come back
     * null from a query.
     */
    @ColumnInfo(name = "EmpId")
    public String EmpId;
    @ColumnInfo(name = "UserId")
    public String UserId;
    @ColumnInfo(name = "RecId")
    public String RecId;
    @ColumnInfo(name = "ElementId")
    public String ElementId;
    @ColumnInfo(name = "Rate")
    public String Rate;
    @ColumnInfo(name = "Hours")
    public String Hours;
    @ColumnInfo(name = "WeekNo")
    public String WeekNo;
    @ColumnInfo(name = "MonthNo")
    public String MonthNo;

    @ColumnInfo(name = "Amt")
    public String Amt;
    @ColumnInfo(name = "MW")
    public String MW;

    @ColumnInfo(name = "PD")
    public String PD;
    @ColumnInfo(name = "Flag")
    public String Flag;
    @ColumnInfo(name = "Periodid")
    public String Periodid;
    @ColumnInfo(name = "Element")
    public String Element;
    @ColumnInfo(name = "ElementType")
    public String ElementType;
    @ColumnInfo(name = "ExpenseType")
    public String ExpenseType;
    @ColumnInfo(name = "DELETEFLAG")
    public String DELETEFLAG;


    /**
     * Leaves every field at its Java default: null for each string and 0 for PayrollId.
     */
    public PayrollData() {
    }

    /**
     * Sets every column except PayrollId, in the table's column order. Arguments are stored as
     * given, including null.
     */
    public PayrollData(String empId, String userId, String recId, String elementId, String rate, String hours,
                       String weekNo, String monthNo, String amt, String MW, String PD, String flag,
                       String periodid, String element, String elementType, String expenseType, String DELETEFLAG) {
        this.EmpId = empId;
        this.UserId = userId;
        this.RecId = recId;
        this.ElementId = elementId;
        this.Rate = rate;
        this.Hours = hours;
        this.WeekNo = weekNo;
        this.MonthNo = monthNo;
        this.Amt = amt;
        // The parameters MW, PD and DELETEFLAG have the same names as their fields, so the this.
        // prefix is needed. Without it the parameter would be assigned to itself and the field
        // would stay null.
        this.MW = MW;
        this.PD = PD;
        this.Flag = flag;
        this.Periodid = periodid;
        this.Element = element;
        this.ElementType = elementType;
        this.ExpenseType = expenseType;
        this.DELETEFLAG = DELETEFLAG;
    }

    /**
     * A row loaded from the table returns its stored id; an object built in code and not read back
     * returns 0.
     */
    public int getPayrollId() {
        return PayrollId;
    }

    public void setPayrollId(int payrollId) {
        PayrollId = payrollId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getRecId() {
        return RecId;
    }

    public void setRecId(String recId) {
        RecId = recId;
    }

    public String getElementId() {
        return ElementId;
    }

    public void setElementId(String elementId) {
        ElementId = elementId;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String hours) {
        Hours = hours;
    }

    public String getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(String weekNo) {
        WeekNo = weekNo;
    }

    public String getMonthNo() {
        return MonthNo;
    }

    public void setMonthNo(String monthNo) {
        MonthNo = monthNo;
    }

    public String getAmt() {
        return Amt;
    }

    public void setAmt(String amt) {
        Amt = amt;
    }

    public String getMW() {
        return MW;
    }

    public void setMW(String MW) {
        this.MW = MW;
    }

    public String getPD() {
        return PD;
    }

    public void setPD(String PD) {
        this.PD = PD;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getPeriodid() {
        return Periodid;
    }

    public void setPeriodid(String periodid) {
        Periodid = periodid;
    }

    public String getElement() {
        return Element;
    }

    public void setElement(String element) {
        Element = element;
    }

    public String getElementType() {
        return ElementType;
    }

    public void setElementType(String elementType) {
        ElementType = elementType;
    }

    public String getExpenseType() {
        return ExpenseType;
    }

    public void setExpenseType(String expenseType) {
        ExpenseType = expenseType;
    }

    public String getDELETEFLAG() {
        return DELETEFLAG;
    }

    public void setDELETEFLAG(String DELETEFLAG) {
        this.DELETEFLAG = DELETEFLAG;
    }
}
