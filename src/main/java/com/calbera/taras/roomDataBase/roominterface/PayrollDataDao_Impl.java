/*
 * Implements the payroll data-access interface on a Room database by pairing fixed SQL against the
 * Payroll table with code that binds arguments and maps rows. The constructor prepares one
 * insertion adapter and four shared update/delete statements, which the write methods reuse. Each
 * write acquires its statement, runs inside a transaction, and releases the statement afterwards.
 * Reads build a pooled query per call and bind each argument to its placeholder by index. They
 * then either copy every row into PayrollData objects or hand the open cursor back to the caller.
 * Every String argument may be null and is then bound as SQL NULL.
 */
package com.calbera.taras.roomDataBase.roominterface;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.calbera.taras.roomDataBase.entity.PayrollData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state beyond the database and the statement holders, which are created once in
 * the constructor and shared by all calls on this instance.
 */
public class PayrollDataDao_Impl implements PayrollDataDao {
    /**
     * Database that every statement compiles against; it also supplies the transaction calls that
     * wrap each write and the query call used by each read.
     */
    private final RoomDatabase __db;
    /**
     * Binds one PayrollData to the 18-placeholder insert below; it is used only by addpayrollData.
     */
    private final EntityInsertionAdapter __insertionAdapterOfPayrollData;
    /**
     * Each shared statement holds its SQL text and hands out a compiled statement on acquire. It
     * must be released after use so later calls can reuse it instead of compiling a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFlag;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePayroll;
    private final SharedSQLiteStatement __preparedStmtOfDeletePayroll;
    private final SharedSQLiteStatement __preparedStmtOfDeletePayrollData;

    /**
     * Only builds the statement holders and touches no table here. Each holder asks for its SQL
     * only when a statement is first acquired or an insert runs.
     */
    public PayrollDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPayrollData = new EntityInsertionAdapter<PayrollData>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder order that bind must follow: position 1 is
                // PayrollId and position 18 is DELETEFLAG. OR ABORT makes a constraint violation
                // abort the statement and raise an exception instead of replacing a row. nullif(?,
                // 0) turns a PayrollId of 0 into NULL, so an entity without an id is inserted with
                // no explicit key: 0 gives NULL, while 7 is stored as 7.
                return "INSERT OR ABORT INTO `Payroll`(`PayrollId`,`EmpId`,`UserId`,`RecId`,`ElementId`,`Rate`,`Hours`,`WeekNo`,`MonthNo`,`Amt`,`MW`,`PD`,`Flag`,`Periodid`,`Element`,`ElementType`,`ExpenseType`,`DELETEFLAG`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PayrollData value) {
                // PayrollId is bound with no null check, even when it is 0; the nullif in the SQL
                // handles that case.
                stmt.bindLong(1, value.PayrollId);
                // Each text field from EmpId onward follows the same pattern: null becomes SQL
                // NULL, and anything else is bound as text at the index of its column in the
                // insert list.
                if (value.EmpId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.EmpId);
                }
                if (value.UserId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.UserId);
                }
                if (value.RecId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.RecId);
                }
                if (value.ElementId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ElementId);
                }
                if (value.Rate == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.Rate);
                }
                if (value.Hours == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.Hours);
                }
                if (value.WeekNo == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.WeekNo);
                }
                if (value.MonthNo == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.MonthNo);
                }
                if (value.Amt == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.Amt);
                }
                if (value.MW == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.MW);
                }
                if (value.PD == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.PD);
                }
                if (value.Flag == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.Flag);
                }
                if (value.Periodid == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.Periodid);
                }
                if (value.Element == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.Element);
                }
                if (value.ElementType == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.ElementType);
                }
                if (value.ExpenseType == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.ExpenseType);
                }
                // Index 18 is the last placeholder. A column added to the insert needs its bind
                // added here at the matching position, or every later value shifts into the wrong
                // column.
                if (value.DELETEFLAG == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.DELETEFLAG);
                }
            }
        };
        // Sets Flag and DELETEFLAG on the rows picked out by five equality tests. Placeholders 1
        // and 2 are the new values and 3 to 7 are the filters, in the order written in the SQL.
        this.__preparedStmtOfUpdateFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "update Payroll set Flag=?, DELETEFLAG=? where Payroll.EmpId =? and Payroll.UserId =? and Payroll.ElementId =? and Payroll.Periodid =? and Payroll.Flag =?";
                return _query;
            }
        };
        // Thirteen placeholders: eight SET values first, then five WHERE filters on EmpId, UserId,
        // RecId, Periodid and PD. Several rows can match the filters, and each of them receives
        // the same new values.
        this.__preparedStmtOfUpdatePayroll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "update Payroll set ElementId=?, Hours=?, Amt=?, Rate=?, Flag=?, Element=?, ElementType=?, ExpenseType=? where Payroll.EmpId =? and Payroll.UserId =? and Payroll.RecId =? and Payroll.Periodid =? and Payroll.PD =?";
                return _query;
            }
        };
        // Removes rows matching EmpId, UserId, Periodid and RecId; the four placeholders bind in
        // that order.
        this.__preparedStmtOfDeletePayroll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "delete from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.Periodid =? and Payroll.RecId =?";
                return _query;
            }
        };
        // Like the delete above, but it selects by Flag instead of RecId, so one call can remove
        // many rows of a period.
        this.__preparedStmtOfDeletePayrollData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "delete from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.Periodid =? and Payroll.Flag =?";
                return _query;
            }
        };
    }

    /**
     * Inserts one row and returns the row id the database reports for it. If the insert throws,
     * for example on a constraint conflict under OR ABORT, setTransactionSuccessful is skipped.
     * endTransaction then rolls the insert back before the exception reaches the caller.
     */
    @Override
    public long addpayrollData(PayrollData payrollData) {
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, binds the entity through bind above,
            // executes it and releases the statement again.
            long _result = __insertionAdapterOfPayrollData.insertAndReturnId(payrollData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure, so the transaction is closed on every path; it
            // commits only when setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    /**
     * Sets the Flag and DELETEFLAG columns of matching rows and returns how many rows changed.
     * flag and deleteFlag fill the two SET placeholders, and the remaining arguments fill the five
     * WHERE placeholders by index.
     */
    @Override
    public int updateFlag(String empId, String userId, String periodId, String recId, String pd,
                           String flag, String deleteFlag) {
        // The statement is acquired before the transaction starts and released only after it ends,
        // so the finally block always has a statement to release, even if binding throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlag.acquire();
        __db.beginTransaction();
        try {
            // Placeholders are bound by index. The order of these blocks must therefore follow the
            // placeholder order in the SQL, not the parameter order of the method.
            int _argIndex = 1;
            if (flag == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, flag);
            }
            _argIndex = 2;
            if (deleteFlag == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, deleteFlag);
            }
            // Indices 3 and 4 are the EmpId and UserId filters.
            _argIndex = 3;
            if (empId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, empId);
            }
            _argIndex = 4;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 5;
            if (recId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, recId);
            }
            _argIndex = 6;
            if (periodId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, periodId);
            }
            _argIndex = 7;
            if (pd == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, pd);
            }
            // executeUpdateDelete returns the number of rows changed: two matching rows give 2.
            // Any comparison with NULL is never true in SQL, so a null filter argument matches no
            // row and the result is 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Returns the compiled statement to its holder for the next call. Every placeholder is
            // rebound on each call, so values from one call never carry into the next.
            __preparedStmtOfUpdateFlag.release(_stmt);
        }
    }

    /**
     * Overwrites the value columns of matching rows and returns the number of rows changed. The
     * first eight bound values go to the SET list and the last five to the WHERE filters, and all
     * thirteen are bound on every call.
     */
    @Override
    public int updatePayroll(String empId, String userId, String periodId, String recId, String pd,
                              String elementId, String hours, String rate, String amt, String flag,
                              String element, String elementType, String expenseType) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePayroll.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (elementId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, elementId);
            }
            _argIndex = 2;
            if (hours == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, hours);
            }
            _argIndex = 3;
            if (rate == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, rate);
            }
            _argIndex = 4;
            if (amt == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, amt);
            }
            _argIndex = 5;
            if (flag == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, flag);
            }
            _argIndex = 6;
            if (element == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, element);
            }
            _argIndex = 7;
            if (elementType == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, elementType);
            }
            _argIndex = 8;
            if (expenseType == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, expenseType);
            }
            // From here on come the filters: empId, userId, recId, periodId and pd at indices 9 to
            // 13. They match EmpId, UserId, RecId, Periodid and PD in the WHERE clause.
            _argIndex = 9;
            if (empId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, empId);
            }
            _argIndex = 10;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 11;
            if (recId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, recId);
            }
            _argIndex = 12;
            if (periodId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, periodId);
            }
            _argIndex = 13;
            if (pd == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, pd);
            }
            // Returns 0 when no row matches, including when any filter argument is null.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release follows endTransaction, as in updateFlag, so the statement is never handed
            // to another call while this transaction is still open.
            __preparedStmtOfUpdatePayroll.release(_stmt);
        }
    }

    /**
     * Deletes rows matching employee, user, period and RecId inside a transaction and returns how
     * many were removed. A null argument makes its test never true, so nothing is deleted.
     */
    @Override
    public int deletePayroll(String empId, String userId, String periodId, String recId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePayroll.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (empId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, empId);
            }
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 3;
            if (periodId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, periodId);
            }
            _argIndex = 4;
            if (recId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, recId);
            }
            // The delete and its count come from this one call. The transaction commits only if
            // the call returns without throwing.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePayroll.release(_stmt);
        }
    }

    /**
     * Deletes every row of the given employee, user and period whose Flag equals flag, and returns
     * the count. Arguments bind in the SQL order EmpId, UserId, Periodid, Flag.
     */
    @Override
    public int deletePayrollData(String empId, String userId, String periodId, String flag) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePayrollData.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (empId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, empId);
            }
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 3;
            if (periodId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, periodId);
            }
            _argIndex = 4;
            if (flag == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, flag);
            }
            // A null flag deletes nothing, because Flag = NULL is never true, not even for rows
            // whose Flag is NULL.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePayrollData.release(_stmt);
        }
    }

    /**
     * Loads all rows matching employee, user, period, PD and DELETEFLAG into a new list. Unlike
     * the writes, it runs no transaction. The cursor is closed and the query released before it
     * returns, so the caller receives only plain objects.
     */
    @Override
    public List<PayrollData> getAllData(String empId, String userId, String periodId, String pd,
                                        String delete) {
        final String _sql = "select * from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.Periodid =? and Payroll.PD =? and Payroll.DELETEFLAG =?";
        // Takes a pooled query object sized for five arguments; that count must equal the number
        // of placeholders in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        _argIndex = 4;
        if (pd == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pd);
        }
        _argIndex = 5;
        if (delete == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, delete);
        }
        // The query runs here. Rows are read while the cursor is open, and the list is complete
        // before the finally block closes it.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once, before the loop. Each lookup throws if its
            // column is missing from the result, so a renamed column fails here instead of
            // yielding empty fields.
            final int _cursorIndexOfPayrollId = _cursor.getColumnIndexOrThrow("PayrollId");
            final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("EmpId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
            final int _cursorIndexOfRecId = _cursor.getColumnIndexOrThrow("RecId");
            final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("ElementId");
            final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("Rate");
            final int _cursorIndexOfHours = _cursor.getColumnIndexOrThrow("Hours");
            final int _cursorIndexOfWeekNo = _cursor.getColumnIndexOrThrow("WeekNo");
            final int _cursorIndexOfMonthNo = _cursor.getColumnIndexOrThrow("MonthNo");
            final int _cursorIndexOfAmt = _cursor.getColumnIndexOrThrow("Amt");
            final int _cursorIndexOfMW = _cursor.getColumnIndexOrThrow("MW");
            final int _cursorIndexOfPD = _cursor.getColumnIndexOrThrow("PD");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfPeriodid = _cursor.getColumnIndexOrThrow("Periodid");
            final int _cursorIndexOfElement = _cursor.getColumnIndexOrThrow("Element");
            final int _cursorIndexOfElementType = _cursor.getColumnIndexOrThrow("ElementType");
            final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("ExpenseType");
            final int _cursorIndexOfDELETEFLAG = _cursor.getColumnIndexOrThrow("DELETEFLAG");
            // Presized to the row count. With no matching rows the loop never runs, and an empty
            // list is returned rather than null.
            final List<PayrollData> _result = new ArrayList<PayrollData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PayrollData _item;
                _item = new PayrollData();
                // PayrollId is read as an integer, and every other column is read as text,
                // mirroring how the insert binds them.
                _item.PayrollId = _cursor.getInt(_cursorIndexOfPayrollId);
                _item.EmpId = _cursor.getString(_cursorIndexOfEmpId);
                _item.UserId = _cursor.getString(_cursorIndexOfUserId);
                _item.RecId = _cursor.getString(_cursorIndexOfRecId);
                _item.ElementId = _cursor.getString(_cursorIndexOfElementId);
                _item.Rate = _cursor.getString(_cursorIndexOfRate);
                _item.Hours = _cursor.getString(_cursorIndexOfHours);
                _item.WeekNo = _cursor.getString(_cursorIndexOfWeekNo);
                _item.MonthNo = _cursor.getString(_cursorIndexOfMonthNo);
                _item.Amt = _cursor.getString(_cursorIndexOfAmt);
                _item.MW = _cursor.getString(_cursorIndexOfMW);
                _item.PD = _cursor.getString(_cursorIndexOfPD);
                _item.Flag = _cursor.getString(_cursorIndexOfFlag);
                _item.Periodid = _cursor.getString(_cursorIndexOfPeriodid);
                _item.Element = _cursor.getString(_cursorIndexOfElement);
                _item.ElementType = _cursor.getString(_cursorIndexOfElementType);
                _item.ExpenseType = _cursor.getString(_cursorIndexOfExpenseType);
                _item.DELETEFLAG = _cursor.getString(_cursorIndexOfDELETEFLAG);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to its pool. Both steps
            // happen even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps rows the same way as getAllData but has no PD filter. It returns rows of every PD value
     * for the given employee, user, period and DELETEFLAG.
     */
    @Override
    public List<PayrollData> getDelete(String empId, String userId, String periodId, String delete) {
        final String _sql = "select * from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.Periodid =? and Payroll.DELETEFLAG =?";
        // Four placeholders, so the pooled query is sized for four arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        _argIndex = 4;
        if (delete == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, delete);
        }
        // Runs without a transaction, like the other reads; only the query object and the cursor
        // need cleanup.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPayrollId = _cursor.getColumnIndexOrThrow("PayrollId");
            final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("EmpId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
            final int _cursorIndexOfRecId = _cursor.getColumnIndexOrThrow("RecId");
            final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("ElementId");
            final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("Rate");
            final int _cursorIndexOfHours = _cursor.getColumnIndexOrThrow("Hours");
            final int _cursorIndexOfWeekNo = _cursor.getColumnIndexOrThrow("WeekNo");
            final int _cursorIndexOfMonthNo = _cursor.getColumnIndexOrThrow("MonthNo");
            final int _cursorIndexOfAmt = _cursor.getColumnIndexOrThrow("Amt");
            final int _cursorIndexOfMW = _cursor.getColumnIndexOrThrow("MW");
            final int _cursorIndexOfPD = _cursor.getColumnIndexOrThrow("PD");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfPeriodid = _cursor.getColumnIndexOrThrow("Periodid");
            final int _cursorIndexOfElement = _cursor.getColumnIndexOrThrow("Element");
            final int _cursorIndexOfElementType = _cursor.getColumnIndexOrThrow("ElementType");
            final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("ExpenseType");
            final int _cursorIndexOfDELETEFLAG = _cursor.getColumnIndexOrThrow("DELETEFLAG");
            final List<PayrollData> _result = new ArrayList<PayrollData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PayrollData _item;
                _item = new PayrollData();
                // Fields are copied one column at a time. A column added to the entity needs its
                // own index lookup above and its assignment here.
                _item.PayrollId = _cursor.getInt(_cursorIndexOfPayrollId);
                _item.EmpId = _cursor.getString(_cursorIndexOfEmpId);
                _item.UserId = _cursor.getString(_cursorIndexOfUserId);
                _item.RecId = _cursor.getString(_cursorIndexOfRecId);
                _item.ElementId = _cursor.getString(_cursorIndexOfElementId);
                _item.Rate = _cursor.getString(_cursorIndexOfRate);
                _item.Hours = _cursor.getString(_cursorIndexOfHours);
                _item.WeekNo = _cursor.getString(_cursorIndexOfWeekNo);
                _item.MonthNo = _cursor.getString(_cursorIndexOfMonthNo);
                _item.Amt = _cursor.getString(_cursorIndexOfAmt);
                _item.MW = _cursor.getString(_cursorIndexOfMW);
                _item.PD = _cursor.getString(_cursorIndexOfPD);
                _item.Flag = _cursor.getString(_cursorIndexOfFlag);
                _item.Periodid = _cursor.getString(_cursorIndexOfPeriodid);
                _item.Element = _cursor.getString(_cursorIndexOfElement);
                _item.ElementType = _cursor.getString(_cursorIndexOfElementType);
                _item.ExpenseType = _cursor.getString(_cursorIndexOfExpenseType);
                _item.DELETEFLAG = _cursor.getString(_cursorIndexOfDELETEFLAG);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the open cursor itself instead of mapped objects, so the caller owns it and must
     * close it after reading its select * columns. Arguments bind in the SQL order EmpId, UserId,
     * ElementId, Periodid, PD, which differs from the parameter order: elementId goes to index 3
     * and periodId to index 4.
     */
    @Override
    public Cursor getPayroll(String empId, String userId, String periodId, String elementId,
                             String pd) {
        final String _sql = "select * from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.ElementId =? and Payroll.Periodid =? and Payroll.PD =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (elementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, elementId);
        }
        _argIndex = 4;
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        _argIndex = 5;
        if (pd == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pd);
        }
        // The query runs immediately, and the returned cursor sits before its first row until the
        // caller moves it.
        return __db.query(_statement);
    }

    /**
     * Same shape as getPayroll, but it compares the Element column instead of ElementId. The
     * caller must close the returned cursor.
     */
    @Override
    public Cursor matchElement(String empId, String userId, String periodId, String element,
                               String pd) {
        final String _sql = "select * from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.Element =? and Payroll.Periodid =? and Payroll.PD =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // element is bound at index 3 for Payroll.Element, ahead of periodId at index 4, following
        // the SQL rather than the parameter list.
        _argIndex = 3;
        if (element == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, element);
        }
        _argIndex = 4;
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        _argIndex = 5;
        if (pd == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pd);
        }
        // A query with no matches still returns a cursor whose getCount() is 0, not null.
        return __db.query(_statement);
    }

    /**
     * Returns the rows for the given employee, user and period whose Flag equals flag, mapped into
     * PayrollData objects in the same way as getAllData.
     */
    @Override
    public List<PayrollData> getUpdateAll(String empId, String userId, String periodId,
                                          String flag) {
        final String _sql = "select * from Payroll where Payroll.EmpId =? and Payroll.UserId =? and Payroll.Periodid =? and Payroll.Periodid =? and Payroll.Flag =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (empId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        _argIndex = 4;
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        // flag fills the last of the five placeholders. A null flag yields an empty list, because
        // Flag = NULL never holds.
        _argIndex = 5;
        if (flag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, flag);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPayrollId = _cursor.getColumnIndexOrThrow("PayrollId");
            final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("EmpId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
            final int _cursorIndexOfRecId = _cursor.getColumnIndexOrThrow("RecId");
            final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("ElementId");
            final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("Rate");
            final int _cursorIndexOfHours = _cursor.getColumnIndexOrThrow("Hours");
            final int _cursorIndexOfWeekNo = _cursor.getColumnIndexOrThrow("WeekNo");
            final int _cursorIndexOfMonthNo = _cursor.getColumnIndexOrThrow("MonthNo");
            final int _cursorIndexOfAmt = _cursor.getColumnIndexOrThrow("Amt");
            final int _cursorIndexOfMW = _cursor.getColumnIndexOrThrow("MW");
            final int _cursorIndexOfPD = _cursor.getColumnIndexOrThrow("PD");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfPeriodid = _cursor.getColumnIndexOrThrow("Periodid");
            final int _cursorIndexOfElement = _cursor.getColumnIndexOrThrow("Element");
            final int _cursorIndexOfElementType = _cursor.getColumnIndexOrThrow("ElementType");
            final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("ExpenseType");
            final int _cursorIndexOfDELETEFLAG = _cursor.getColumnIndexOrThrow("DELETEFLAG");
            // Presized to the row count; the result is an empty list, never null, when nothing
            // matches.
            final List<PayrollData> _result = new ArrayList<PayrollData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PayrollData _item;
                _item = new PayrollData();
                _item.PayrollId = _cursor.getInt(_cursorIndexOfPayrollId);
                _item.EmpId = _cursor.getString(_cursorIndexOfEmpId);
                _item.UserId = _cursor.getString(_cursorIndexOfUserId);
                _item.RecId = _cursor.getString(_cursorIndexOfRecId);
                _item.ElementId = _cursor.getString(_cursorIndexOfElementId);
                _item.Rate = _cursor.getString(_cursorIndexOfRate);
                _item.Hours = _cursor.getString(_cursorIndexOfHours);
                _item.WeekNo = _cursor.getString(_cursorIndexOfWeekNo);
                _item.MonthNo = _cursor.getString(_cursorIndexOfMonthNo);
                _item.Amt = _cursor.getString(_cursorIndexOfAmt);
                _item.MW = _cursor.getString(_cursorIndexOfMW);
                _item.PD = _cursor.getString(_cursorIndexOfPD);
                _item.Flag = _cursor.getString(_cursorIndexOfFlag);
                _item.Periodid = _cursor.getString(_cursorIndexOfPeriodid);
                _item.Element = _cursor.getString(_cursorIndexOfElement);
                _item.ElementType = _cursor.getString(_cursorIndexOfElementType);
                _item.ExpenseType = _cursor.getString(_cursorIndexOfExpenseType);
                _item.DELETEFLAG = _cursor.getString(_cursorIndexOfDELETEFLAG);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup order as the other list queries: close the cursor, then release the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }
}
