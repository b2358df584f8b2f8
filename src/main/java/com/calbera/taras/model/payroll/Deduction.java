/*
 * Holds the values of one deduction: element names and types as Strings, record and element ids
 * and flags as ints, and amount, hours and rate as doubles. The constructor fills eight of the
 * twelve fields, and NIType, CurrCode, PayHrAmtFlag and InUse stay null or 0 until their setters
 * run.
 */
package com.calbera.taras.model.payroll;

/**
 * These fields have package access, so other classes in com.calbera.taras.model.payroll can read and
 * write them without the accessors.
 */
public class Deduction {
    double Amount;
    String Element;
    String ElementType;
    String ExpenseType;
    String NIType;
    int RecId;
    int ElementId;
    int CurrCode;
    /**
     * PayHrAmtFlag, CurrCode and InUse are plain ints with no range checks.
     */
    int PayHrAmtFlag;
    int InUse;
    /**
     * Hours and Rate are independent of Amount; no method recomputes one from the others.
     */
    double Hours;
    double Rate;

    /**
     * The argument order is three Strings, two ints, then amount, hours and rate as doubles. new
     * Deduction(e, t, x, 1, 2, 40.0, 8.0, 5.0) stores Amount 40.0, Hours 8.0 and Rate 5.0, and
     * nothing checks that Amount equals Hours times Rate. Swapping two arguments of the same type
     * compiles.
     */
    public Deduction(String element, String elementType, String expenseType, int recId, int elementId, double amount, double hours, double rate) {

        this.Element = element;
        this.ElementType = elementType;
        this.ExpenseType = expenseType;
        this.RecId =recId;
        this.ElementId = elementId;
        this.Amount = amount;
        this.Hours = hours;
        this.Rate = rate;
    }

    public int getRecId() {
        return RecId;
    }

    public void setRecId(int recId) {
        RecId = recId;
    }

    public int getElementId() {
        return ElementId;
    }

    public void setElementId(int elementId) {
        ElementId = elementId;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getHours() {
        return Hours;
    }

    public void setHours(double hours) {
        Hours = hours;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public int getInUse() {
        return InUse;
    }

    public void setInUse(int inUse) {
        InUse = inUse;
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

    public String getNIType() {
        return NIType;
    }

    public void setNIType(String NIType) {
        this.NIType = NIType;
    }

    public int getPayHrAmtFlag() {
        return PayHrAmtFlag;
    }

    public void setPayHrAmtFlag(int payHrAmtFlag) {
        PayHrAmtFlag = payHrAmtFlag;
    }

    public int getCurrCode() {
        return CurrCode;
    }

    public void setCurrCode(int currCode) {
        CurrCode = currCode;
    }
}
