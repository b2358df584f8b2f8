/*
 * Carries a branch id, a name and a status as private strings with only getters and setters. There
 * is no explicit constructor, so a new instance starts with all three null until they are set.
 */
package com.calbera.taras.model.DashBoard;

public class DashBoardBranch {

    private String BranchId;

    private String BranchName;

    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String value) {
        this.BranchName = value;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String value) {
        this.BranchId = value;
    }
}
