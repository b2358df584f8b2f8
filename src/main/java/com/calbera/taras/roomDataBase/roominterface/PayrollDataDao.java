/*
 * Room data-access interface for the Payroll table, where rows are scoped by employee, user and
 * period and then narrowed by PD, element, record id or the Flag and DELETEFLAG columns. Reads
 * return either entity lists or raw cursors, and writes return counts of affected rows, so callers
 * can tell whether any row matched.
 */
package com.calbera.taras.roomDataBase.roominterface;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.database.Cursor;

import com.calbera.taras.roomDataBase.entity.PayrollData;

import java.util.List;

@Dao
public interface PayrollDataDao {

    /**
     * Returns the SQLite rowId of the inserted row; with Room's default abort strategy a
     * constraint conflict throws instead of replacing.
     */
    @Insert
    long addpayrollData(PayrollData payrollData);

    @Query("select * from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.Periodid =:periodId and Payroll.PD =:PD and Payroll.DELETEFLAG =:DELETEFLAG")
    List<PayrollData> getAllData(String empId, String userID, String periodId, String PD, String DELETEFLAG);

    /**
     * Returns an open Cursor the caller must close; an empty cursor means no row for that
     * ElementId in the period and PD.
     */
    @Query("select * from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.ElementId =:elementId and Payroll.Periodid =:periodId and Payroll.PD =:PD")
    Cursor getPayroll(String empId, String userID, String elementId, String periodId, String PD);

    /**
     * Same filter as getPayroll, but matches the element by its Element column rather than
     * ElementId.
     */
    @Query("select * from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.Element =:element and Payroll.Periodid =:periodId and Payroll.PD =:PD")
    Cursor matchElement(String empId, String userID, String element, String periodId, String PD);

    /**
     * Targets one record by RecId without a PD condition; returns the number of deleted rows.
     */
    @Query("delete from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.Periodid =:periodId and Payroll.RecId =:RecId")
    int deletePayroll(String empId, String userID, String periodId, String RecId);

    /**
     * New column values come first and key values last, so swapping argument positions silently
     * writes to the wrong columns.
     */
    @Query("update Payroll set ElementId=:elementId, Hours=:Hours, Amt=:Amt, Rate=:Rate, Flag=:Flag, Element=:Element, ElementType=:ElementType, ExpenseType=:ExpenseType where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.RecId =:RecId and Payroll.Periodid =:periodId and Payroll.PD =:PD")
    int updatePayroll(String elementId, String Hours, String Amt, String Rate, String Flag, String Element,
                       String ElementType, String ExpenseType, String empId, String userID, String RecId, String periodId, String PD);

    /**
     * Changes only rows whose current Flag equals Flag, setting newFlag and DELETEFLAG together.
     */
    @Query("update Payroll set Flag=:newFlag, DELETEFLAG=:DELETEFLAG where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.ElementId =:elementId and Payroll.Periodid =:periodId and Payroll.Flag =:Flag")
    int updateFlag(String newFlag, String DELETEFLAG, String empId, String userID, String elementId, String periodId, String Flag);

    /**
     * Removes every row in the period carrying that Flag, across all elements and PD values.
     */
    @Query("delete from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.Periodid =:periodId and Payroll.Flag =:Flag")
    int deletePayrollData(String empId, String userID, String periodId, String Flag);

    /**
     * Like getAllData but spans every PD value.
     */
    @Query("select * from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.Periodid =:periodId and Payroll.DELETEFLAG =:DELETEFLAG")
    List<PayrollData> getDelete(String empId, String userID, String periodId, String DELETEFLAG);

    /**
     * Selects by Flag rather than DELETEFLAG, across all PD values.
     */
    @Query("select * from Payroll where Payroll.EmpId =:empId and Payroll.UserId =:userID and Payroll.Periodid =:periodId and Payroll.Periodid =:periodId and Payroll.Flag =:Flag")
    List<PayrollData> getUpdateAll(String empId, String userID, String periodId, String Flag);
}
