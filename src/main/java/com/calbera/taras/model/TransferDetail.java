/*
 * Records one transfer as seven public strings: its date, from and to branch, OldDUID and NewDUID,
 * TransferBy and a status. Values pass through the accessors unchanged and start null.
 */
package com.calbera.taras.model;

public class TransferDetail {

    /**
     * The date is text, so sorting transfers by it follows character order. That need not match
     * date order unless every value shares one format that sorts that way.
     */
    public String TransferDate;
    public String FromBranch;
    public String ToBranch;
    public String OldDUID;
    public String NewDUID;
    public String TransferBy;
    public String Status;

    public String getTransferDate() {
        return TransferDate;
    }

    public void setTransferDate(String transferDate) {
        this.TransferDate = transferDate;
    }

    public String getFromBranch() {
        return FromBranch;
    }

    public void setFromBranch(String fromBranch) {
        this.FromBranch = fromBranch;
    }

    public String getToBranch() {
        return ToBranch;
    }

    public void setToBranch(String toBranch) {
        this.ToBranch = toBranch;
    }

    public String getOldDUID() {
        return OldDUID;
    }

    public void setOldDUID(String oldDUID) {
        this.OldDUID = oldDUID;
    }

    public String getNewDUID() {
        return NewDUID;
    }

    public void setNewDUID(String newDUID) {
        this.NewDUID = newDUID;
    }

    public String getTransferBy() {
        return TransferBy;
    }

    public void setTransferBy(String transferBy) {
        this.TransferBy = transferBy;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }
}
