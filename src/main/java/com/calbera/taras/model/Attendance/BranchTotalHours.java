/*
 * Pairs a branch's id, name and code with a region id and name and a TotalHour value, all strings.
 * The fields are public and the accessors add no logic, so direct field access and getter or
 * setter calls see the same value.
 */
package com.calbera.taras.model.Attendance;

public class BranchTotalHours {
    public String BranchId;
    public String BranchName;
    public String BranchCode;
    public String RegionId;
    public String RegionName;
    /**
     * The total is text, so summing across branches means parsing each value first, and the caller
     * must handle null or non-numeric entries.
     */
    public String TotalHour;

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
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
}
