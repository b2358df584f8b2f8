/*
 * Holds one pay period as six Strings: PeriodId, FromDate, ToDate, WMNo, TaxYear and PayDate, all
 * set by the constructor and changeable through setters.
 */
package com.calbera.taras.model.payroll;

public class WeekMonth {
    private String PeriodId;
    /**
     * Dates are kept as text; nothing parses them or compares FromDate with ToDate or PayDate.
     */
    private String FromDate;
    private String ToDate;
    private String WMNo;
    private String TaxYear;
    private String PayDate;

    /**
     * The argument order follows the field order; all six are Strings, so passing toDate before
     * fromDate compiles and is stored as given.
     */
    public WeekMonth(String periodId, String fromDate, String toDate, String WMNo, String taxYear, String payDate) {
        this.PeriodId = periodId;
        this.FromDate = fromDate;
        this.ToDate = toDate;
        this.WMNo = WMNo;
        this.TaxYear = taxYear;
        this.PayDate = payDate;
    }

    public String getPeriodId() {
        return PeriodId;
    }

    public void setPeriodId(String periodId) {
        PeriodId = periodId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getWMNo() {
        return WMNo;
    }

    public void setWMNo(String WMNo) {
        // The parameter shares the name WMNo, so this. is needed to reach the field.
        this.WMNo = WMNo;
    }

    public String getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(String taxYear) {
        TaxYear = taxYear;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }
}
