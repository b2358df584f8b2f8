/*
 * Holds eight RA-prefixed strings for an employee, a leave type, a date range, a day count and a
 * remark, plus two lists of RequestHoliday and EmployeeDetail items. Every string field is public,
 * and its getter and setter only read or write it.
 */
package com.calbera.taras.model;

import java.util.ArrayList;
import java.util.List;

public class Client {

    public String RAEmpName, RAEmpCode, RALeaveName, RALeaveCode, RAFromDate, RAToDate, RADays, RARemark;

    /**
     * Both lists start empty, so the getters return a non-null list until a setter passes null.
     * The setters store the given reference without copying it, and the getters return the live
     * list, so changes made through either side show up in this object.
     */
    public List<RequestHoliday> requestHolidayList = new ArrayList<RequestHoliday>();
    public List<EmployeeDetail> empHolidayList = new ArrayList<>();

    public String getRAEmpName() {
        return RAEmpName;
    }

    public void setRAEmpName(String RAEmpName) {
        this.RAEmpName = RAEmpName;
    }

    public String getRAEmpCode() {
        return RAEmpCode;
    }

    public void setRAEmpCode(String RAEmpCode) {
        this.RAEmpCode = RAEmpCode;
    }

    public String getRALeaveName() {
        return RALeaveName;
    }

    public void setRALeaveName(String RALeaveName) {
        this.RALeaveName = RALeaveName;
    }

    public String getRALeaveCode() {
        return RALeaveCode;
    }

    public void setRALeaveCode(String RALeaveCode) {
        this.RALeaveCode = RALeaveCode;
    }

    public String getRAFromDate() {
        return RAFromDate;
    }

    public void setRAFromDate(String RAFromDate) {
        this.RAFromDate = RAFromDate;
    }

    public String getRAToDate() {
        return RAToDate;
    }

    public void setRAToDate(String RAToDate) {
        this.RAToDate = RAToDate;
    }

    public String getRADays() {
        return RADays;
    }

    public void setRADays(String RADays) {
        this.RADays = RADays;
    }

    public String getRARemark() {
        return RARemark;
    }

    public void setRARemark(String RARemark) {
        this.RARemark = RARemark;
    }

    public List<RequestHoliday> getRequestHolidayList() {
        return requestHolidayList;
    }

    public List<EmployeeDetail> getEmpHolidayList() {
        return empHolidayList;
    }

    public void setEmpHolidayList(List<EmployeeDetail> empHolidayList) {
        this.empHolidayList = empHolidayList;
    }

    public void setRequestHolidayList(List<RequestHoliday> RequestHolidayList) {
        this.requestHolidayList = RequestHolidayList;
    }
}
