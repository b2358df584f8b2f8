/*
 * Holds one payment element together with details of the employee it belongs to. The first group
 * mirrors Deduction: element Strings, RecId, ElementId, Amount, Hours, Rate and InUse. Further
 * fields carry the EmpId, BranchId, DeptId and DesId ids, the matching names, DOJ, EmpStatus and
 * several int flags. The constructor sets only the element group, and every other field stays 0 or
 * null until its setter runs, so a full record needs those setters called after construction.
 */
package com.calbera.taras.model.payroll;

public class Payment {
    String Element;
    String ElementType;
    String ExpenseType;
    String NIType;
    int RecId;
    int ElementId;
    double Amount;
    double Hours;
    double Rate;
    /**
     * InUse is not set by the constructor and stays 0 until setInUse is called.
     */
    int InUse;
    /**
     * From EmpId to LeaveDayHrFlag the fields are private. The fields above and below have package
     * access and can be written directly within com.calbera.taras.model.payroll.
     */
    private int EmpId;
    /**
     * EmpCode is an int here, while PayslipDetail and PersonalDetails keep EmpCode as a String, so
     * values must be converted when moving between them.
     */
    private int EmpCode;
    private int BranchId;
    private int BranchCode;
    private int DeptId;
    private int DesId;
    private int PayHrAmtFlag;
    /**
     * PaymentRate is an int, separate from the double Rate, so it holds whole values only.
     */
    private int PaymentRate;
    private int CurrCode;
    /**
     * PayHrAmtFlag, CurrCode and LeaveDayHrFlag are plain ints that are set only through setters.
     */
    private int LeaveDayHrFlag;
    /**
     * isDisable and isSalary are ints rather than booleans, and no method limits their values.
     */
    int isDisable;
    int isSalary;
    String EmpName;
    String BranchName;
    String DeptName;
    String DesName;
    /**
     * DOJ and EmpStatus are Strings; no date parsing or status check happens here.
     */
    String DOJ;
    String EmpStatus;

    /**
     * The argument order matches the Deduction constructor: three Strings, two ints, three
     * doubles. new Payment(e, t, x, 7, 9, 120.0, 8.0, 15.0) sets RecId 7, ElementId 9, Amount
     * 120.0, Hours 8.0 and Rate 15.0. Nothing checks that 8.0 times 15.0 equals 120.0, and swapped
     * doubles compile.
     */
    public Payment(String element, String elementType, String expenseType, int recId, int elementId, double amount, double hours, double rate) {
        this.Element = element;
        this.ElementType = elementType;
        this.ExpenseType = expenseType;
        this.RecId =recId;
        this.ElementId = elementId;
        this.Amount = amount;
        this.Hours = hours;
        this.Rate = rate;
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

    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        // The field starts lowercase and matches the parameter name, so this. is required to write
        // the field.
        this.isDisable = isDisable;
    }

    public int getIsSalary() {
        return isSalary;
    }

    public void setIsSalary(int isSalary) {
        this.isSalary = isSalary;
    }

    public int getEmpId() {
        return EmpId;
    }

    public void setEmpId(int empId) {
        EmpId = empId;
    }

    public int getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(int empCode) {
        EmpCode = empCode;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public int getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(int branchCode) {
        BranchCode = branchCode;
    }

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int deptId) {
        DeptId = deptId;
    }

    public int getDesId() {
        return DesId;
    }

    public void setDesId(int desId) {
        DesId = desId;
    }

    public int getPayHrAmtFlag() {
        return PayHrAmtFlag;
    }

    public void setPayHrAmtFlag(int payHrAmtFlag) {
        PayHrAmtFlag = payHrAmtFlag;
    }

    public int getPaymentRate() {
        return PaymentRate;
    }

    public void setPaymentRate(int paymentRate) {
        PaymentRate = paymentRate;
    }

    public int getCurrCode() {
        return CurrCode;
    }

    public void setCurrCode(int currCode) {
        CurrCode = currCode;
    }

    public int getLeaveDayHrFlag() {
        return LeaveDayHrFlag;
    }

    public void setLeaveDayHrFlag(int leaveDayHrFlag) {
        LeaveDayHrFlag = leaveDayHrFlag;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getDesName() {
        return DesName;
    }

    public void setDesName(String desName) {
        DesName = desName;
    }

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String DOJ) {
        // this. separates the field DOJ from the parameter of the same name; without it the
        // assignment would change nothing.
        this.DOJ = DOJ;
    }

    public String getEmpStatus() {
        return EmpStatus;
    }

    public void setEmpStatus(String empStatus) {
        EmpStatus = empStatus;
    }
}
