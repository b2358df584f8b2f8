/*
 * Holds one employee's payroll figures for a period: ids, pay pattern and job role, hour and
 * amount pairs for Basic, OT, Holiday and Premium, rates, ContractHours, FixHour, Salary and
 * display names. The constructor sets the identifying fields and display names, and every hour,
 * amount, rate and flag stays 0 until its setter runs. All numeric fields are ints, so fractional
 * hours or money cannot be stored.
 */
package com.calbera.taras.model.payroll;

public class PayrollEmployee {

    private int EmpId;
    /**
     * PeriodId is a String, while EmpId and the other ids are ints.
     */
    private String PeriodId;
    private int PayPatternId;
    private int JobRoleId;
    /**
     * Each pay kind has an _Hr and _Amt pair; no method derives one from the other or from a rate.
     */
    private int Basic_Hr;
    private int Basic_Amt;

    private int OT_Hr;
    private int OT_Amt;
    private int Holiday_Hr;
    private int Holiday_Amt;
    private int Premium_Hr;
    private int Premium_Amt;
    /**
     * isProcess is an int flag starting at 0, and nothing here limits it to particular values.
     */
    private int isProcess;
    private int ContractHours;

    /**
     * PayRate, OTPayRate and HolidayPayRate are independent ints; setting one changes none of the
     * others and no _Amt field.
     */
    private int PayRate;
    /**
     * WeekNo and MonthNo are both set by the constructor, and nothing checks either against a
     * range.
     */
    private int WeekNo;
    private int MonthNo;
    private int OTStatus;
    private int OTPayRate;
    private int HolidayPayRate;
    private int FixHour;
    private int Salary;
    /**
     * Emp_Code is a String, unlike Payment's int EmpCode.
     */
    private String Emp_Code;
    private String EmployeeName;
    private String PayPattern;
    private String RoleName;


    /**
     * The order is empId, periodId, payPatternId, jobRole, weekNo, monthNo, then empCode,
     * employeeName, payPattern, roleName. weekNo and monthNo are adjacent ints and the last four
     * are Strings, so swaps compile: (…, 12, 3, …) gives WeekNo 12 and MonthNo 3.
     */
    public PayrollEmployee(int empId, String periodId, int payPatternId, int jobRole, int weekNo, int monthNo, String empCode, String employeeName, String payPattern, String roleName) {
        this.EmpId = empId;
        this.PeriodId = periodId;
        this.PayPatternId = payPatternId;
        // The parameter jobRole is stored in JobRoleId, while the role's name goes to RoleName
        // through roleName.
        this.JobRoleId = jobRole;
        this.WeekNo = weekNo;
        this.MonthNo = monthNo;
        this.Emp_Code = empCode;
        this.EmployeeName = employeeName;
        this.PayPattern = payPattern;
        this.RoleName = roleName;
    }

    public int getEmpId() {
        return EmpId;
    }

    public void setEmpId(int empId) {
        EmpId = empId;
    }

    public String getPeriodId() {
        return PeriodId;
    }

    public void setPeriodId(String periodId) {
        PeriodId = periodId;
    }

    public int getPayPatternId() {
        return PayPatternId;
    }

    public void setPayPatternId(int payPatternId) {
        PayPatternId = payPatternId;
    }

    public int getOTStatus() {
        return OTStatus;
    }

    public void setOTStatus(int OTStatus) {
        this.OTStatus = OTStatus;
    }

    public int getOTPayRate() {
        return OTPayRate;
    }

    public void setOTPayRate(int OTPayRate) {
        this.OTPayRate = OTPayRate;
    }

    public int getHolidayPayRate() {
        return HolidayPayRate;
    }

    public void setHolidayPayRate(int holidayPayRate) {
        HolidayPayRate = holidayPayRate;
    }

    public int getJobRoleId() {
        return JobRoleId;
    }

    public void setJobRoleId(int jobRoleId) {
        JobRoleId = jobRoleId;
    }

    public int getBasic_Hr() {
        return Basic_Hr;
    }

    public void setBasic_Hr(int basic_Hr) {
        Basic_Hr = basic_Hr;
    }

    public int getBasic_Amt() {
        return Basic_Amt;
    }

    public void setBasic_Amt(int basic_Amt) {
        Basic_Amt = basic_Amt;
    }

    public int getOT_Hr() {
        return OT_Hr;
    }

    public void setOT_Hr(int OT_Hr) {
        // The parameter shares the field name OT_Hr, so this. is needed to write the field;
        // setOT_Amt, setOTStatus and setOTPayRate rely on the same thing.
        this.OT_Hr = OT_Hr;
    }

    public int getOT_Amt() {
        return OT_Amt;
    }

    public void setOT_Amt(int OT_Amt) {
        this.OT_Amt = OT_Amt;
    }

    public int getHoliday_Hr() {
        return Holiday_Hr;
    }

    public void setHoliday_Hr(int holiday_Hr) {
        Holiday_Hr = holiday_Hr;
    }

    public int getHoliday_Amt() {
        return Holiday_Amt;
    }

    public void setHoliday_Amt(int holiday_Amt) {
        Holiday_Amt = holiday_Amt;
    }

    public int getPremium_Hr() {
        return Premium_Hr;
    }

    public void setPremium_Hr(int premium_Hr) {
        Premium_Hr = premium_Hr;
    }

    public int getPremium_Amt() {
        return Premium_Amt;
    }

    public void setPremium_Amt(int premium_Amt) {
        Premium_Amt = premium_Amt;
    }

    public int getIsProcess() {
        return isProcess;
    }

    public void setIsProcess(int isProcess) {
        // isProcess starts lowercase and matches this parameter, so this. is required here.
        this.isProcess = isProcess;
    }

    public int getContractHours() {
        return ContractHours;
    }

    public void setContractHours(int contractHours) {
        ContractHours = contractHours;
    }

    public int getPayRate() {
        return PayRate;
    }

    public void setPayRate(int payRate) {
        PayRate = payRate;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public int getMonthNo() {
        return MonthNo;
    }

    public void setMonthNo(int monthNo) {
        MonthNo = monthNo;
    }

    public int getFixHour() {
        return FixHour;
    }

    public void setFixHour(int fixHour) {
        FixHour = fixHour;
    }

    public int getSalary() {
        return Salary;
    }

    public void setSalary(int salary) {
        Salary = salary;
    }

    public String getEmp_Code() {
        return Emp_Code;
    }

    public void setEmp_Code(String emp_Code) {
        Emp_Code = emp_Code;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getPayPattern() {
        return PayPattern;
    }

    public void setPayPattern(String payPattern) {
        PayPattern = payPattern;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }
}
