/*
 * Carries three public strings, Date, EmpId and EmpCode, each also reachable through accessors.
 */
package com.calbera.taras.model.MyRecords;

public class PayslipDetail {
    public String EmpId;
    public String EmpCode;
    public String Date;

    /**
     * The argument order is date, empId, empCode, which differs from the field order; all three
     * are Strings, so a swap compiles silently.
     */
    public PayslipDetail(String date, String empId, String empCode) {
        Date = date;
        EmpId = empId;
        EmpCode = empCode;
    }

    /**
     * Leaves all three fields null until they are set.
     */
    public PayslipDetail(){}

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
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
}
