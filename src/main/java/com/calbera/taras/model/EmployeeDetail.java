/*
 * Holds one employee's identity, branch, region, designation, hours and holiday-day figures as
 * strings, together with a record id. The three constructors fill only name and code, name, code
 * and branch name, or nothing at all. Every other field stays null until its setter runs or it is
 * assigned directly, since all fields are public.
 */
package com.calbera.taras.model;

public class EmployeeDetail {


    /**
     * Fifteen string fields; the day counts and TotalHour are text, so callers that need numbers
     * must parse them.
     */
    public String EmpId,EmpCode, EmpName,RegionId,TotalHour, BranchId, BranchCode, BranchName, RegionName,
            DesgId, Designation , AllocatedDays, SpentDays, AvailableDays,RecId;

    /**
     * Parameters come as name then code, and both are strings, so swapped arguments still compile
     * and store the code as the name.
     */
    public EmployeeDetail(String empName, String empCode) {
        EmpCode = empCode;
        EmpName = empName;
    }

    /**
     * Same order as the two-argument form, with the branch name last; BranchId and BranchCode are
     * left null.
     */
    public EmployeeDetail(String empName, String empCode, String branchName) {
        EmpCode = empCode;
        EmpName = empName;
        BranchName = branchName;
    }

    /**
     * Leaves every field null, for callers that fill it through the setters or direct assignment.
     */
    public EmployeeDetail() {

    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getTotalHour() {
        return TotalHour;
    }

    public void setTotalHour(String totalHour) {
        TotalHour = totalHour;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDesgId() {
        return DesgId;
    }

    public void setDesgId(String desgId) {
        DesgId = desgId;
    }

    public String getAllocatedDays() {
        return AllocatedDays;
    }

    public void setAllocatedDays(String allocatedDays) {
        AllocatedDays = allocatedDays;
    }

    public String getSpentDays() {
        return SpentDays;
    }

    public void setSpentDays(String spentDays) {
        SpentDays = spentDays;
    }

    public String getAvailableDays() {
        return AvailableDays;
    }

    public void setAvailableDays(String availableDays) {
        AvailableDays = availableDays;
    }

    public String getRecId() {
        return RecId;
    }

    public void setRecId(String recId) {
        RecId = recId;
    }
}
