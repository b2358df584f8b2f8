/*
 * Holds one leave type's holiday figures as text: annual entitlement, accrued, spent and available
 * amounts, with the leave name. The fields are public, and each getter and setter reads or writes
 * the field of the same name, so direct access and the accessors always see the same value.
 * Numeric amounts are strings, so callers must parse them before doing arithmetic.
 */
package com.calbera.taras.model;

public class AccruedHoliday {

    public String AnnualEntitlement;
    public String Accrued;
    public String LeaveName;
    public String Spent;
    public String Available;


    public String getAnnualEntitlement() {
        return AnnualEntitlement;
    }

    public void setAnnualEntitlement(String annualEntitlement) {
        AnnualEntitlement = annualEntitlement;
    }

    public String getAccrued() {
        return Accrued;
    }

    public void setAccrued(String accrued) {
        Accrued = accrued;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String leaveName) {
        LeaveName = leaveName;
    }

    public String getSpent() {
        return Spent;
    }

    public void setSpent(String spent) {
        Spent = spent;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String available) {
        Available = available;
    }

}
