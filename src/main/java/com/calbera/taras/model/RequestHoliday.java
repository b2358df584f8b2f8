/*
 * Carries one request row as strings. These cover account, grid and LRId values, the employee's
 * id, code, name and photo, the leave id, name and code, from and to dates, Day and DaysHours,
 * admin and general status, a remark, display and request values, DOJ, Designation, branch,
 * department, two holiday status values and TotalRec. No accessor transforms its value, and
 * anything not assigned stays null.
 */
package com.calbera.taras.model;

public class RequestHoliday{
    /**
     * Day and Designation are private while the other twenty-five fields are public. Direct field
     * access therefore works for every field except these two, which must go through their
     * accessors; only Day can also be set by a constructor.
     */
    private String Day;
    private String Designation;
    public String AccountId;
    public String GridStatus;
    public String LRId;
    public String EmpId;
    public String EmpCode;
    public String EmpName;
    public String LeaveId;
    public String LeaveName;
    public String LeaveCode;
    public String FromDate;
    public String ToDate;
    public String DaysHours;
    public String AdminStatus;
    public String Status;
    public String Remark;
    public String DisplayOn;
    public String RequestOn;
    public String RequestDate;
    public String Photo;
    public String DOJ;
    public String BranchName;
    public String Department;
    public String AccruedHolStatus;
    public String ActualHolStatus;
    /**
     * TotalRec is text like every other field. A caller treating it as a count must parse it,
     * since as strings "9" sorts after "10".
     */
    public String TotalRec;

    /**
     * Leaves all fields null for later setters or direct field writes.
     */
    public RequestHoliday() {
    }

    /**
     * The parameters are capitalised like the fields, so each this. is required; without it the
     * parameter would be assigned to itself. The order is leave name, leave code, from date,
     * employee name, employee code, Day, DaysHours. Because all are String, a swapped pair
     * compiles and lands in the wrong fields. Every other field, including ToDate and Designation,
     * stays null.
     */
    public RequestHoliday(String LeaveName, String LeaveCode, String FromDate, String EmpName, String EmpCode, String Day, String DaysHours) {
        this.LeaveName = LeaveName;
        this.LeaveCode = LeaveCode;
        this.FromDate = FromDate;
        this.EmpName = EmpName;
        this.EmpCode = EmpCode;
        this.Day = Day;
        this.DaysHours = DaysHours;
    }

    public String getTotalRec() {
        return TotalRec;
    }

    public void setTotalRec(String totalRec) {
        TotalRec = totalRec;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getGridStatus() {
        return GridStatus;
    }

    public void setGridStatus(String gridStatus) {
        GridStatus = gridStatus;
    }

    public String getLRId() {
        return LRId;
    }

    /**
     * this. is required here, as in setDOJ, because the parameter carries the field's exact name.
     */
    public void setLRId(String LRId) {
        this.LRId = LRId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        this.EmpId = empId;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        this.EmpCode = empCode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        this.EmpName = empName;
    }

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String leaveId) {
        this.LeaveId = leaveId;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String leaveName) {
        this.LeaveName = leaveName;
    }

    public String getLeaveCode() {
        return LeaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.LeaveCode = leaveCode;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }

    public String getDaysHours() {
        return DaysHours;
    }

    public void setDaysHours(String daysHours) {
        this.DaysHours = daysHours;
    }

    public String getAdminStatus() {
        return AdminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.AdminStatus = adminStatus;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        this.Day = day;
    }

    public String getDisplayOn() {
        return DisplayOn;
    }

    public void setDisplayOn(String displayOn) {
        this.DisplayOn = displayOn;
    }

    public String getRequestOn() {
        return RequestOn;
    }

    public void setRequestOn(String requestOn) {
        this.RequestOn = requestOn;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        this.RequestDate = requestDate;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String DOJ) {
        this.DOJ = DOJ;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getAccruedHolStatus() {
        return AccruedHolStatus;
    }

    public void setAccruedHolStatus(String accruedHolStatus) {
        AccruedHolStatus = accruedHolStatus;
    }

    public String getActualHolStatus() {
        return ActualHolStatus;
    }

    public void setActualHolStatus(String actualHolStatus) {
        ActualHolStatus = actualHolStatus;
    }
}
