/*
 * Groups a leave name with annual entitlement, accrued, spent and available amounts, all stored as
 * text. Nothing here derives one amount from another: available is whatever the caller sets, not
 * accrued minus spent. The public fields and the setters write the same values, and each starts
 * null.
 */
package com.calbera.taras.model.Holiday;

public class AccruedHoliday {

    public String AnnualEntitlement;

    public String Accrued;

    public String LeaveName;

    public String Spent;

    public String Available;

    public String getAnnualEntitlement() {
        return AnnualEntitlement;
    }

    public void setAnnualEntitlement(String value) {
        this.AnnualEntitlement = value;
    }

    public String getAccrued() {
        return Accrued;
    }

    public void setAccrued(String value) {
        this.Accrued = value;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String value) {
        this.LeaveName = value;
    }

    public String getSpent() {
        return Spent;
    }

    public void setSpent(String value) {
        this.Spent = value;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String value) {
        this.Available = value;
    }

}
