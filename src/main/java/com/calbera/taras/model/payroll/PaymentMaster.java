/*
 * Describes one payment element: an int Id, the int markers IsAddPay and IsHoliday, and Strings
 * for Element, ElementType, ExpenseType and NIType. It has the same fields and constructor shape
 * as DeductionMaster, and its single constructor requires all seven values up front.
 */
package com.calbera.taras.model.payroll;

public class PaymentMaster {
    private int Id;

    /**
     * Stored as an int rather than a boolean; the class accepts any int here and in IsHoliday.
     */
    private int IsAddPay;

    private int IsHoliday;

    private String Element;
    private String ElementType;
    private String ExpenseType;
    private String NIType;

    /**
     * The three ints come first, then the four Strings. For example, (3, 1, 0, ...) sets Id 3,
     * IsAddPay 1 and IsHoliday 0, and swapping two ints still compiles.
     */
    public PaymentMaster(int id,int isAddPay,int isHoliday,String element,String elementType,String expenseType,String niType) {
        this.Id=id;
        this.IsAddPay=isAddPay;
        this.IsHoliday=isHoliday;
        this.Element=element;
        this.ElementType=elementType;
        this.ExpenseType=expenseType;
        this.NIType=niType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsAddPay() {
        return IsAddPay;
    }

    public void setIsAddPay(int isAddPay) {
        IsAddPay = isAddPay;
    }

    public int getIsHoliday() {
        return IsHoliday;
    }

    public void setIsHoliday(int isHoliday) {
        IsHoliday = isHoliday;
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

}
