/*
 * Holds one branch allocation record as five strings: code, name, DUID, who allocated it and when.
 * The fields are public and the accessors only read and write them, so either path gives the same
 * value; unset fields stay null.
 */
package com.calbera.taras.model;

public class BranchDetail {
    public String BranchCode,BranchName,DUID,AllocatedBy,AllocatedOn;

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

    public String getDUID() {
        return DUID;
    }

    public void setDUID(String DUID) {
        this.DUID = DUID;
    }

    public String getAllocatedBy() {
        return AllocatedBy;
    }

    public void setAllocatedBy(String allocatedBy) {
        AllocatedBy = allocatedBy;
    }

    public String getAllocatedOn() {
        return AllocatedOn;
    }

    public void setAllocatedOn(String allocatedOn) {
        AllocatedOn = allocatedOn;
    }
}
