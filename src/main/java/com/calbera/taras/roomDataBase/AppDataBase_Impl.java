/*
 * Builds the SQLite open helper behind AppDataBase and hands out its PayrollDataDao.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates the
 * Payroll table, then passes that callback through the configured open-helper factory. The
 * invalidation tracker watches that same table. clearAllTables empties Payroll inside a
 * transaction and then compacts the file. The DAO is built lazily, once per database instance, and
 * cached in a volatile field that all callers share.
 */
package com.calbera.taras.roomDataBase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.calbera.taras.roomDataBase.roominterface.PayrollDataDao;
import com.calbera.taras.roomDataBase.roominterface.PayrollDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads reading it on the unlocked fast path in getPayrollDataDao.
     */
    private volatile PayrollDataDao _payrollDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 1, matching AppDataBase. RoomOpenHelper
        // compares the identity hash kept in room_master_table with the two hashes passed after
        // the delegate, so a changed schema is caught when the database opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and nullability here must agree with the map built in
                // validateMigration. Only PayrollId is NOT NULL and auto-increments; every other
                // column is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Payroll` (`PayrollId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EmpId` TEXT, `UserId` TEXT, `RecId` TEXT, `ElementId` TEXT, `Rate` TEXT, `Hours` TEXT, `WeekNo` TEXT, `MonthNo` TEXT, `Amt` TEXT, `MW` TEXT, `PD` TEXT, `Flag` TEXT, `Periodid` TEXT, `Element` TEXT, `ElementType` TEXT, `ExpenseType` TEXT, `DELETEFLAG` TEXT)");
                // The master table holds one fixed row, and INSERT OR REPLACE rewrites its hash,
                // so creating the tables again never leaves two rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c43b0bb5cfe3c8cb1cc88bdfbb125e97\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only Payroll is dropped; room_master_table stays, and createAllTables later
                // overwrites its single row.
                _db.execSQL("DROP TABLE IF EXISTS `Payroll`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to each registered callback in list order; when none were
                // registered the list is null and nothing runs.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback that queries through this database finds them ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of Payroll. Each Column takes a name, a type, a not-null flag and
                // a primary-key position, so PayrollId is the only not-null column and sits at key
                // position 1, while every other column uses 0 because it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsPayroll = new HashMap<String, TableInfo.Column>(18);
                _columnsPayroll.put("PayrollId", new TableInfo.Column("PayrollId", "INTEGER", true, 1));
                _columnsPayroll.put("EmpId", new TableInfo.Column("EmpId", "TEXT", false, 0));
                _columnsPayroll.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0));
                _columnsPayroll.put("RecId", new TableInfo.Column("RecId", "TEXT", false, 0));
                _columnsPayroll.put("ElementId", new TableInfo.Column("ElementId", "TEXT", false, 0));
                _columnsPayroll.put("Rate", new TableInfo.Column("Rate", "TEXT", false, 0));
                _columnsPayroll.put("Hours", new TableInfo.Column("Hours", "TEXT", false, 0));
                _columnsPayroll.put("WeekNo", new TableInfo.Column("WeekNo", "TEXT", false, 0));
                _columnsPayroll.put("MonthNo", new TableInfo.Column("MonthNo", "TEXT", false, 0));
                _columnsPayroll.put("Amt", new TableInfo.Column("Amt", "TEXT", false, 0));
                _columnsPayroll.put("MW", new TableInfo.Column("MW", "TEXT", false, 0));
                _columnsPayroll.put("PD", new TableInfo.Column("PD", "TEXT", false, 0));
                _columnsPayroll.put("Flag", new TableInfo.Column("Flag", "TEXT", false, 0));
                _columnsPayroll.put("Periodid", new TableInfo.Column("Periodid", "TEXT", false, 0));
                _columnsPayroll.put("Element", new TableInfo.Column("Element", "TEXT", false, 0));
                _columnsPayroll.put("ElementType", new TableInfo.Column("ElementType", "TEXT", false, 0));
                _columnsPayroll.put("ExpenseType", new TableInfo.Column("ExpenseType", "TEXT", false, 0));
                _columnsPayroll.put("DELETEFLAG", new TableInfo.Column("DELETEFLAG", "TEXT", false, 0));
                // The table has no foreign keys or indices, so empty sets are expected. An index
                // present on the live table would make the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPayroll = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPayroll = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPayroll = new TableInfo("Payroll", _columnsPayroll, _foreignKeysPayroll, _indicesPayroll);
                // Reads the live schema after a migration. Any difference in columns, types,
                // nullability, keys or indices throws with both descriptions, so the database does
                // not open on a mismatched table.
                final TableInfo _existingPayroll = TableInfo.read(_db, "Payroll");
                if (! _infoPayroll.equals(_existingPayroll)) {
                    throw new IllegalStateException("Migration didn't properly handle Payroll(com.calbera.taras.roomDataBase.entity.PayrollData).\n"
                            + " Expected:\n" + _infoPayroll + "\n"
                            + " Found:\n" + _existingPayroll);
                }
            }
        }, "c43b0bb5cfe3c8cb1cc88bdfbb125e97", "e47e864499a7ee3ab4e473c5e18cb61c");
        // The helper takes the database file name from the configuration and uses the open
        // callback above; the factory held in the configuration supplies the concrete SQLite
        // helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only Payroll is observed, so change notifications come from writes to that one table.
        return new InvalidationTracker(this, "Payroll");
    }

    @Override
    public void clearAllTables() {
        // Guards the calling thread before any write starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. endTransaction in the finally block commits it
            // only if setTransactionSuccessful was reached and rolls it back otherwise.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Payroll`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint first moves logged pages into the main file. VACUUM runs only
            // outside a transaction because SQLite refuses it inside one, for example when
            // clearAllTables is called within an enclosing transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PayrollDataDao getPayrollDataDao() {
        // Fast path without locking once the DAO exists. The second null check under the lock
        // stops two threads that both saw null from each creating a DAO.
        if (_payrollDataDao != null) {
            return _payrollDataDao;
        } else {
            synchronized(this) {
                if(_payrollDataDao == null) {
                    _payrollDataDao = new PayrollDataDao_Impl(this);
                }
                return _payrollDataDao;
            }
        }
    }
}
