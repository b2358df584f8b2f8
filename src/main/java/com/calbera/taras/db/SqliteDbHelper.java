/*
 * Stores time entries, per-shift times, shifts with job role and pay rate, and two
 * per-user-and-employee flag tables in one local SQLite file. Callers hand in IOList, AddShift,
 * DbFlag and DbShiftFlag objects. Most write methods first query by a composite key, then update
 * the matching rows or insert a new one. The tables declare no keys or constraints, so that
 * check-then-write order is what keeps one row per key. Read methods either map rows into lists
 * and close their cursor, or return an open Cursor the caller must close. Write paths close the
 * database after their insert, update or delete, and the next call reopens it through
 * getReadableDatabase or getWritableDatabase.
 */
package com.calbera.taras.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calbera.taras.model.Attendance.AddShift;
import com.calbera.taras.model.Attendance.DbFlag;
import com.calbera.taras.model.Attendance.DbShiftFlag;
import com.calbera.taras.model.Attendance.IOList;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, which calls onCreate when the file is first created and onUpgrade when
 * DATABASE_VERSION rises; every method below reaches the database through the inherited
 * getReadableDatabase or getWritableDatabase rather than keeping its own reference.
 */
public class SqliteDbHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database
    // version.
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file the helper opens; a different name means onCreate runs again on a
     * new, empty file.
     */
    private static final String DATABASE_NAME = "taras2.db";

    /**
     * Time-entry table. No column is a key or UNIQUE, so an id, employee, user and date
     * combination stays single only while writers use the query-then-write methods;
     * addServerIoData and AddIOData insert unconditionally.
     */
    private static final String TABLE_INOUT_DATA = "inOutData";
    /**
     * The column-name constants are public so callers can read the Cursors returned by
     * getDailyAdjRecord, getShiftRecord, getDbFlag and getDbShiftFlag through getColumnIndex with
     * these same names.
     */
    public static final String TXT_ID = "txtId";
    public static final String TXT_TIME = "txtTime";
    /**
     * With TXT_ID, EMP_ID and USER_ID this date forms the four-part filter every per-day read,
     * update and delete of inOutData uses; it is the last column in the CREATE statement.
     */
    public static final String TXT_DATE = "txtDate";
    public static final String USER_ID = "userId";
    public static final String EMP_ID = "empId";
    /**
     * Stored exactly as the IOList change-flag string; nothing in this class branches on its
     * value.
     */
    public static final String CHANGE_FLAG = "txtChangeFlag";
    /**
     * The plus-day, plus-date, date-time and tr columns below are written only by UpdateIOData and
     * UpdateChangeFlg, never by the two plain inserts, which leave them NULL.
     */
    public static final String IO_IN_PLUS_DAY = "inPlusDay";
    public static final String IO_OUT_PLUS_DAY = "outPlusDay";
    public static final String IN_PLUS_DATE = "inPlusDate";
    public static final String OUT_PLUS_DATE = "outPlusDate";
    public static final String IO_IN_DATE_TIME = "inDateTime";
    public static final String IO_OUT_DATE_TIME = "outDateTime";
    public static final String IO_TRID = "trId";
    public static final String IO_TSHIFTID = "tShiftId";
    public static final String IO_TRBRID = "trBrId";

    /**
     * Two-column table keyed in practice by TXT_SHIFT_ID alone; UpdateShiftIOData writes it and
     * getShiftRecord(String) reads it back.
     */
    private static final String TABLE_SHIFT_INOUT_DATA = "shiftInOutData";
    public static final String TXT_SHIFT_ID = "txtShiftId";
    /**
     * Holds the value taken from IOList.getTxtTime when UpdateShiftIOData writes a row.
     */
    public static final String TXT_SHIFT_TIME = "txtShiftTime";

    //Table Add Shift
    private static final String TABLE_ADD_SHIFT = "addShift";
    /**
     * SHIFT_ID, SHIFT_USERID and SHIFT_EMPID together are the lookup key for
     * getShiftRecord(String, String, String), UpdateShiftData, UpdateJobRole and deleteShiftData,
     * while getAllAddShift filters on employee and user only.
     */
    public static final String SHIFT_ID = "shiftId";
    public static final String SHIFT_INTIME = "shiftintime";
    public static final String SHIFT_OUTTIME = "shiftouttime";
    public static final String SHIFT_PLUSDAY = "shiftPlusDay";
    public static final String SHIFT_USERID = "shiftuserId";
    public static final String SHIFT_EMPID = "shiftEmpId";
    public static final String SHIFT_JOBID = "shiftJobId";
    public static final String SHIFT_JOBROLENAME = "shiftJobRoleName";
    public static final String SHIFT_JOBPAYRATE = "shiftPayRate";
    /**
     * Add and delete flags pass through as strings; the methods here store and return them but
     * never read them to decide anything.
     */
    public static final String SHIFT_ADD_FLAG = "shiftAddflag";
    public static final String SHIFT_DELETE_FLAG = "shiftDeleteflag";
    /**
     * The SHIFT_OLD_ columns keep a second copy of in time, out time, job id, pay rate and plus
     * day next to the current ones; AddShiftData and UpdateShiftData write them from the AddShift,
     * while UpdateJobRole leaves them untouched.
     */
    public static final String SHIFT_OLD_INTIME = "shiftoldintime";
    public static final String SHIFT_OLD_OUTTIME = "shiftoldouttime";
    public static final String SHIFT_OLD_JOBID = "shiftoldJobId";
    public static final String SHIFT_OLD_JOBPAYRATE = "shiftoldPayRate";
    public static final String SHIFT_OLD_PLUSDAY = "shiftoldPlusDay";
    /**
     * The four options from CostExcludeState to nightHrExclude are plain TEXT columns, stored and
     * returned as the AddShift strings with no conversion.
     */
    public static final String COST_EXCLUDE_STATE = "CostExcludeState";
    public static final String IGNORE_BREAK = "ignoreBreak";
    public static final String EXCLUDE_SCHEDULE = "ExcludeSchedule";
    public static final String NIGHT_HR_EXCLUDE = "nightHrExclude";

    //Table DB Flag
    private static final String TABLE_DB_FLAG = "flagDb";
    /**
     * One flag string per user and employee when written through UpdateDbNullFlag; addFlagToNullDb
     * inserts without checking, so it can add a second row for the same pair.
     */
    public static final String DB_USER_ID = "dbUserId";
    public static final String DB_EMP_ID = "dbEmpId";
    public static final String DB_FLAG = "dbFlag";

    //Table Shift DB Flag
    private static final String TABLE_SHIFT_DB_FLAG = "flagShiftDb";
    /**
     * Same shape as the flag table, kept separately; UpdateShiftDbNullFlag is its only writer and
     * always looks for an existing row first.
     */
    public static final String DB_SHIFT_USER_ID = "dbShiftUserId";
    public static final String DB_SHIFT_EMP_ID = "dbShiftEmpId";
    public static final String DB_SHIFT_FLAG = "dbShiftFlag";

    // Database creation sql statement
    private static final String CREATE_TABLE_INOUTDATA = "CREATE TABLE "
            + TABLE_INOUT_DATA + "(" + TXT_ID + " TEXT," + TXT_TIME + " TEXT,"
            + USER_ID + " TEXT," + EMP_ID + " TEXT," + CHANGE_FLAG
            + " TEXT," + IO_IN_PLUS_DAY + " TEXT," + IO_OUT_PLUS_DAY
            + " TEXT," + IN_PLUS_DATE + " TEXT," + OUT_PLUS_DATE
            + " TEXT," + IO_IN_DATE_TIME + " TEXT,"
            + IO_OUT_DATE_TIME + " TEXT," + IO_TRID + " TEXT,"
            + IO_TSHIFTID + " TEXT," + IO_TRBRID + " TEXT," + TXT_DATE + " TEXT"
            + ")";

    /**
     * Every column in every table is declared TEXT, so values such as pay rates come back as
     * strings and all the equality filters compare text.
     */
    private static final String CREATE_TABLE_INOUT_SHIFTDATA = "CREATE TABLE "
            + TABLE_SHIFT_INOUT_DATA + "(" + TXT_SHIFT_ID + " TEXT,"
            + TXT_SHIFT_TIME + " TEXT)";

    //Table Add Shift
    private static final String CREATE_TABLE_ADD_SHIFT = "CREATE TABLE "
            + TABLE_ADD_SHIFT + "(" + SHIFT_ID + " TEXT," + SHIFT_INTIME + " TEXT," + SHIFT_OUTTIME
            + " TEXT," + SHIFT_PLUSDAY + " TEXT," + SHIFT_USERID + " TEXT," + SHIFT_EMPID
            + " TEXT," + SHIFT_JOBID + " TEXT," + SHIFT_JOBROLENAME + " TEXT," + SHIFT_JOBPAYRATE
            + " TEXT," + SHIFT_ADD_FLAG + " TEXT," + SHIFT_DELETE_FLAG + " TEXT," + SHIFT_OLD_INTIME
            + " TEXT," + SHIFT_OLD_OUTTIME + " TEXT," + SHIFT_OLD_JOBID + " TEXT," + SHIFT_OLD_JOBPAYRATE
            + " TEXT," + SHIFT_OLD_PLUSDAY + " TEXT," + COST_EXCLUDE_STATE + " TEXT," + IGNORE_BREAK + " TEXT,"
            + EXCLUDE_SCHEDULE + " TEXT," + NIGHT_HR_EXCLUDE + " TEXT" + ")";


    //Table Add DB Flag
    private static final String CREATE_TABLE_DB_FLAG = "CREATE TABLE "
            + TABLE_DB_FLAG + "(" + DB_USER_ID + " TEXT," + DB_EMP_ID
            + " TEXT," + DB_FLAG + " TEXT)";

    //Table Add DB Shift Flag
    private static final String CREATE_TABLE_SHIFT_DB_FLAG = "CREATE TABLE "
            + TABLE_SHIFT_DB_FLAG + "(" + DB_SHIFT_USER_ID + " TEXT," + DB_SHIFT_EMP_ID
            + " TEXT," + DB_SHIFT_FLAG + " TEXT)";

    /**
     * Uses the fixed file name, DATABASE_VERSION and the default cursor factory (null);
     * SQLiteOpenHelper does not open or create the file until the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public SqliteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the file is first created; the CREATE statements have no IF NOT EXISTS, so
     * running them against a database that already holds these tables would throw.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // No table references another, so the creation order here carries no constraint.
        sqLiteDatabase.execSQL(CREATE_TABLE_INOUTDATA);
        sqLiteDatabase.execSQL(CREATE_TABLE_INOUT_SHIFTDATA);
        sqLiteDatabase.execSQL(CREATE_TABLE_ADD_SHIFT);
        sqLiteDatabase.execSQL(CREATE_TABLE_DB_FLAG);
        sqLiteDatabase.execSQL(CREATE_TABLE_SHIFT_DB_FLAG);
    }

    /**
     * Any rise in DATABASE_VERSION takes this path: all five tables are dropped and rebuilt empty,
     * so every stored entry, shift and flag is lost rather than migrated; the old and new version
     * numbers are not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_INOUT_DATA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIFT_INOUT_DATA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ADD_SHIFT);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_DB_FLAG);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIFT_DB_FLAG);
        // Rebuilding through onCreate keeps the schema in one place; the drops must come first or
        // the CREATE TABLE statements would fail on tables that still exist.
        onCreate(sqLiteDatabase);
    }


    /**
     * Inserts one inOutData row from five IOList fields, leaving the plus-day, date-time, tr and
     * date columns NULL, so like AddIOData the row never matches the TXT_DATE = ? filters used
     * elsewhere and only getRecordData returns it. Returns true whenever no exception is thrown,
     * since the insert result is only logged. The annotation silences lint's check on log tags
     * longer than 23 characters, such as the one used below.
     */
    @SuppressLint("LongLogTag")
    public boolean addServerIoData(IOList post) {
        // Get the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // getWritableDatabase is called before the try, so a failure to open the database is
        // thrown to the caller instead of producing false.
        try {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(TXT_ID, post.getTxtId());
            values.put(TXT_TIME, post.getTxtTime());
            values.put(USER_ID, post.getUserId());
            values.put(EMP_ID, post.getEmpId());
            values.put(CHANGE_FLAG, post.getTxtChangeFlag());

            // Insert the new row, returning the primary key value of the new row
            long count = db.insert(TABLE_INOUT_DATA, null, values);
            // After this close, the next call on the helper reopens the database through
            // getWritableDatabase or getReadableDatabase.
            db.close();
            Log.e("Success added Server IO Value", String.valueOf(count));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Upserts one daily entry keyed by txtId, empId, userId and txtDate: it queries for matches,
     * updates twelve columns of every match if any exist, or inserts a full fifteen-column row if
     * none do. Returns count != 0 after an update, true after an insert, and false only when the
     * try block throws. Example: the first call for id A on date D inserts; a second call for A on
     * D with a new time rewrites that same row.
     */
    public boolean UpdateIOData(IOList post) {
        // Which row to update, based on the ID
        String selection = TXT_ID + " =? AND " + EMP_ID + "=? AND " + USER_ID + "=? AND " + TXT_DATE + "=?";
        // The read comes first so the method can choose between update and insert; the writable
        // handle is fetched later inside each branch.
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String sortOrder = null;
        // Which columns to return
        String[] projection = {TXT_ID, TXT_TIME, EMP_ID, USER_ID, CHANGE_FLAG,
                IO_IN_PLUS_DAY, IO_OUT_PLUS_DAY, IN_PLUS_DATE, OUT_PLUS_DATE, IO_IN_DATE_TIME,
                IO_OUT_DATE_TIME, IO_TRID, IO_TSHIFTID, IO_TRBRID, TXT_DATE};

        // The query runs before the try block, so an exception here, for instance from a null key
        // (SQLiteDatabase rejects null bind arguments), reaches the caller instead of returning
        // false.
        Cursor cursors = dbPost.query(TABLE_INOUT_DATA, projection,
                selection, new String[]{post.getTxtId(), post.getEmpId(), post.getUserId(), post.getTxtDate()}, null, null, sortOrder, null);
        int mCount = cursors.getCount();
        Log.e("mCount", String.valueOf(mCount));

        try {
            // Any count above zero takes the update path; with duplicate rows for the key, the
            // update below rewrites all of them, not just the first one read here.
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mTextId = cursors.getString(cursors.getColumnIndex(TXT_ID));
                String mTextTime = cursors.getString(cursors.getColumnIndex(TXT_TIME));
                String mEmpId = cursors.getString(cursors.getColumnIndex(EMP_ID));
                String mUserId = cursors.getString(cursors.getColumnIndex(USER_ID));
                String mTChangeFlg = cursors.getString(cursors.getColumnIndex(CHANGE_FLAG));
                String mInPlusDay = cursors.getString(cursors.getColumnIndex(IO_IN_PLUS_DAY));
                String mOutPlusDay = cursors.getString(cursors.getColumnIndex(IO_OUT_PLUS_DAY));
                String mInPlusDate = cursors.getString(cursors.getColumnIndex(IN_PLUS_DATE));
                String mOutPlusDate = cursors.getString(cursors.getColumnIndex(OUT_PLUS_DATE));
                String mTInDateTime = cursors.getString(cursors.getColumnIndex(IO_IN_DATE_TIME));
                String mTOutDateTime = cursors.getString(cursors.getColumnIndex(IO_OUT_DATE_TIME));
                String mTrId = cursors.getString(cursors.getColumnIndex(IO_TRID));
                String mTShiftId = cursors.getString(cursors.getColumnIndex(IO_TSHIFTID));
                String mTrBrId = cursors.getString(cursors.getColumnIndex(IO_TRBRID));
                String mTxtDate = cursors.getString(cursors.getColumnIndex(TXT_DATE));

                // New values for the existing row
                SQLiteDatabase db = this.getWritableDatabase();
                String mOutDate = post.getTOutPlusDay();
                ContentValues values = new ContentValues();
                // TXT_ID, EMP_ID and USER_ID stay out of the values because they are in the
                // selection; TXT_DATE is written with the very value it was matched on, so the row
                // keeps its key.
                values.put(TXT_TIME, post.getTxtTime());
                values.put(CHANGE_FLAG, post.getTxtChangeFlag());
                values.put(IO_IN_PLUS_DAY, post.getTInPlusDay());
                values.put(IO_OUT_PLUS_DAY, post.getTOutPlusDay());
                values.put(IN_PLUS_DATE, post.getTInPlusDate());
                values.put(OUT_PLUS_DATE, post.getTOutPlusDate());
                values.put(IO_IN_DATE_TIME, post.getInDateTime());
                values.put(IO_OUT_DATE_TIME, post.getOutDateTime());
                values.put(IO_TRID, post.getTrId());
                values.put(IO_TSHIFTID, post.getTshiftId());
                values.put(IO_TRBRID, post.getTrBrId());
                values.put(TXT_DATE, post.getTxtDate());

                // The arguments repeat the query order (id, employee, user, date) to fill the four
                // placeholders in selection.
                long count = db.update(TABLE_INOUT_DATA, values, selection, new String[]{post.getTxtId(), post.getEmpId(), post.getUserId(), post.getTxtDate()});
                Log.e("Updated IO Data", String.valueOf(count));
                db.close();
                return count != 0;
            } else {
                // No match: insert a complete row, so a later call with the same four keys finds
                // it and takes the update branch.
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put(TXT_ID, post.getTxtId());
                values.put(TXT_TIME, post.getTxtTime());
                values.put(EMP_ID, post.getEmpId());
                values.put(USER_ID, post.getUserId());
                values.put(CHANGE_FLAG, post.getTxtChangeFlag());
                values.put(IO_IN_PLUS_DAY, post.getTInPlusDay());
                values.put(IO_OUT_PLUS_DAY, post.getTOutPlusDay());
                values.put(IN_PLUS_DATE, post.getTInPlusDate());
                values.put(OUT_PLUS_DATE, post.getTOutPlusDate());
                values.put(IO_IN_DATE_TIME, post.getInDateTime());
                values.put(IO_OUT_DATE_TIME, post.getOutDateTime());
                values.put(IO_TRID, post.getTrId());
                values.put(IO_TSHIFTID, post.getTshiftId());
                values.put(IO_TRBRID, post.getTrBrId());
                values.put(TXT_DATE, post.getTxtDate());
                // Insert the new row, returning the primary key value of the new row

                long count = db.insert(TABLE_INOUT_DATA, null, values);
                db.close();
                Log.e("Add IO  Data", String.valueOf(count));
                // The insert result is only logged; this branch returns true whatever insert gave.
                return true;
            }

        } catch (Exception e) {
            // Error in connection or values
            e.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            // The finally closes the cursor on every way out of the try, including the returns
            // inside both branches.
            if (cursors != null) {
                cursors.close();
            }
        }
    }

    /**
     * Upserts one row of shiftInOutData keyed only by the IOList's txtId, storing its txtTime as
     * the shift time; employee, user and date play no part. Both branches return true once the
     * write runs, whatever count the update or insert gave, and false only when an exception
     * occurs inside the try.
     */
    public boolean UpdateShiftIOData(IOList post) {
        String selection = TXT_SHIFT_ID + " =?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String sortOrder = null;
        // Which columns to return
        String[] projection = {TXT_SHIFT_ID, TXT_SHIFT_TIME};

        // As in UpdateIOData, the lookup runs before the try, so a failure here goes to the
        // caller.
        Cursor cursors = dbPost.query(TABLE_SHIFT_INOUT_DATA, projection,
                selection, new String[]{post.getTxtId()}, null, null, sortOrder, null);
        int mCount = cursors.getCount();
        Log.e("mCount", String.valueOf(mCount));

        try {
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mTextId = cursors.getString(cursors.getColumnIndex(TXT_SHIFT_ID));
                String mTextTime = cursors.getString(cursors.getColumnIndex(TXT_SHIFT_TIME));

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Only the time column is rewritten; the id is the key and stays as it is.
                values.put(TXT_SHIFT_TIME, post.getTxtTime());

                // Which row to update, based on the ID
                long count = db.update(TABLE_SHIFT_INOUT_DATA, values, selection, new String[]{post.getTxtId()});

                db.close();
                Log.e("Updated Shift IO Data", String.valueOf(count));
                return true;
            } else {
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                // Example: a first call with id S and time T inserts (S, T); a second call with id
                // S and time U finds it and updates the row to (S, U).
                values.put(TXT_SHIFT_ID, post.getTxtId());
                values.put(TXT_SHIFT_TIME, post.getTxtTime());

                // Insert the new row, returning the primary key value of the new row
                long count = db.insert(TABLE_SHIFT_INOUT_DATA, null, values);

                db.close();
                Log.e("Add Shift IO  Data", String.valueOf(count));
                return true;
            }

        } catch (Exception e) {
            // Error in connection or values
            e.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
    }

    /**
     * Returns every inOutData row regardless of employee, user or date, including rows with a NULL
     * date that the filtered reads cannot reach, but fills only the id, time and change flag of
     * each IOList. An empty table gives an empty list; an error partway through is logged and the
     * rows read so far are returned.
     */
    public List<IOList> getRecordData() {
        List<IOList> recordData = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // The whole statement is built from the constant names with no arguments, so no caller
        // value enters the SQL text.
        Cursor cursor = db.rawQuery("select " + TXT_ID + "," + TXT_TIME + "," + CHANGE_FLAG + " from " + TABLE_INOUT_DATA, null);

        try {

            // moveToFirst returns false on an empty result, which skips the loop; the do-while
            // reads the current row before moving on, so the first row is not skipped.
            if (cursor.moveToFirst()) {
                do {
                    IOList posts = new IOList();
                    posts.setTxtId(cursor.getString(cursor.getColumnIndex(TXT_ID)));
                    posts.setTxtTime(cursor.getString(cursor.getColumnIndex(TXT_TIME)));
                    posts.setTxtChangeFlag(cursor.getString(cursor.getColumnIndex(CHANGE_FLAG)));
                    recordData.add(posts);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("error", "" + e);
            Log.d("ContentValues", "Error while trying to get posts from database");
        } finally {
            // Closing in finally runs whether the loop finished or threw; the list is returned
            // afterwards, so callers always get a list, possibly empty.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return recordData;
    }

    /**
     * Returns an open cursor over shiftInOutData rows for one shift id; the caller owns it and
     * must close it. It may be empty, and with duplicate ids it may hold more than one row.
     */
    public Cursor getShiftRecord(String mShiftId) {
        String selection = TXT_SHIFT_ID + " =?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String sortOrder = null;
        // Which columns to return
        String[] projection = {TXT_SHIFT_ID, TXT_SHIFT_TIME};
        return dbPost.query(TABLE_SHIFT_INOUT_DATA, projection,
                selection, new String[]{mShiftId}, null, null, sortOrder, null);
    }

    /**
     * Returns an open cursor over the inOutData rows matching all four daily keys, with the same
     * fifteen columns UpdateIOData queries; the caller must close it. Rows inserted without a date
     * never appear here.
     */
    public Cursor getDailyAdjRecord(String txtId, String empId, String userId, String tDate) {
        String selection = TXT_ID + " =? AND " + EMP_ID + "=? AND " + USER_ID + "=? AND " + TXT_DATE + "=?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String sortOrder = null;
        // Which columns to return
        String[] projection = {TXT_ID, TXT_TIME, EMP_ID, USER_ID, CHANGE_FLAG,
                IO_IN_PLUS_DAY, IO_OUT_PLUS_DAY, IN_PLUS_DATE, OUT_PLUS_DATE, IO_IN_DATE_TIME,
                IO_OUT_DATE_TIME, IO_TRID, IO_TSHIFTID, IO_TRBRID, TXT_DATE};
        return dbPost.query(TABLE_INOUT_DATA, projection,
                selection, new String[]{txtId, empId, userId, tDate}, null, null, sortOrder, null);
    }

    /**
     * Overload of getShiftRecord that reads addShift instead, matching shift id, user and employee
     * in that order and returning all twenty columns in an open cursor the caller must close.
     */
    public Cursor getShiftRecord(String shiftId, String userId, String empId) {
        String selection = SHIFT_ID + " =? AND " + SHIFT_USERID + "=? AND " + SHIFT_EMPID + "=?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String sortOrder = null;
        // Which columns to return
        String[] projection = {SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID, SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,
                SHIFT_JOBPAYRATE, SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME,
                SHIFT_OLD_OUTTIME, SHIFT_OLD_JOBID, SHIFT_OLD_JOBPAYRATE, SHIFT_OLD_PLUSDAY,
                COST_EXCLUDE_STATE, IGNORE_BREAK, EXCLUDE_SCHEDULE, NIGHT_HR_EXCLUDE};
        return dbPost.query(TABLE_ADD_SHIFT, projection,
                selection, new String[]{shiftId, userId, empId}, null, null, sortOrder, null);
    }

    /**
     * Lists the inOutData rows for one employee, user and date, mapping all fifteen columns into
     * IOList objects; unlike getDailyAdjRecord the id is not in the filter, so one date can yield
     * many entries. No sort order is given, so the list follows whatever order SQLite returns.
     */
    public List<IOList> getAllDaily(String empId, String userId, String date) {
        String selection = EMP_ID + "=? AND " + USER_ID + "=? AND " + TXT_DATE + "=?";
        List<IOList> mPostList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String[] projection = {TXT_ID, TXT_TIME, CHANGE_FLAG, IO_IN_PLUS_DAY, IO_OUT_PLUS_DAY,
                IN_PLUS_DATE, OUT_PLUS_DATE, IO_IN_DATE_TIME, IO_OUT_DATE_TIME, USER_ID,
                EMP_ID, IO_TRID, IO_TSHIFTID, IO_TRBRID, TXT_DATE};

        // The argument order empId, userId, date follows the three placeholders in selection.
        Cursor cursor = db.query(TABLE_INOUT_DATA, projection,
                selection, new String[]{empId, userId, date}, null, null, null, null);

        try {

            // getColumnIndex returns -1 for a name missing from the projection, and reading index
            // -1 would throw into the catch; every column read below is in the projection, and any
            // new read must be added there too.
            if (cursor.moveToFirst()) {
                do {
                    IOList posts = new IOList();
                    posts.setTxtId(cursor.getString(cursor.getColumnIndex(TXT_ID)));
                    posts.setTxtTime(cursor.getString(cursor.getColumnIndex(TXT_TIME)));
                    posts.setTxtChangeFlag(cursor.getString(cursor.getColumnIndex(CHANGE_FLAG)));
                    posts.setTInPlusDay(cursor.getString(cursor.getColumnIndex(IO_IN_PLUS_DAY)));
                    posts.setTOutPlusDay(cursor.getString(cursor.getColumnIndex(IO_OUT_PLUS_DAY)));
                    posts.setTInPlusDate(cursor.getString(cursor.getColumnIndex(IN_PLUS_DATE)));
                    posts.setTOutPlusDate(cursor.getString(cursor.getColumnIndex(OUT_PLUS_DATE)));
                    posts.setInDateTime(cursor.getString(cursor.getColumnIndex(IO_IN_DATE_TIME)));
                    posts.setOutDateTime(cursor.getString(cursor.getColumnIndex(IO_OUT_DATE_TIME)));
                    posts.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
                    posts.setEmpId(cursor.getString(cursor.getColumnIndex(EMP_ID)));
                    posts.setTrId(cursor.getString(cursor.getColumnIndex(IO_TRID)));
                    posts.setTshiftId(cursor.getString(cursor.getColumnIndex(IO_TSHIFTID)));
                    posts.setTrBrId(cursor.getString(cursor.getColumnIndex(IO_TRBRID)));
                    posts.setTxtDate(cursor.getString(cursor.getColumnIndex(TXT_DATE)));
                    mPostList.add(posts);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("error", "" + e);
            Log.d("ContentValues", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return mPostList;
    }

    /**
     * This inserts into inOutData. Only id, time, change flag, employee and user are written, so
     * txtDate stays NULL. The return value is 0 when an
     * exception is thrown before insert returns; otherwise it is whatever insert returned.
     */
    public long AddIOData(IOList post) {
        // Get the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // With txtDate left NULL the row never matches the TXT_DATE = ? filter of UpdateIOData,
        // UpdateChangeFlg, getAllDaily, getDailyAdjRecord or deleteDailyAdjData; among the readers
        // here only getRecordData returns it.
        long newRowId = 0;
        try {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(TXT_ID, post.getTxtId());
            values.put(TXT_TIME, post.getTxtTime());
            values.put(CHANGE_FLAG, post.getTxtChangeFlag());
            values.put(EMP_ID, post.getEmpId());
            values.put(USER_ID, post.getUserId());

            // Insert the new row, returning the primary key value of the new row
            newRowId = db.insert(TABLE_INOUT_DATA, null, values);
            db.close();
            Log.e("Add IO Daily Data.", String.valueOf(newRowId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRowId;
    }

    /**
     * Same four-key upsert as UpdateIOData, writing the same twelve columns on update (in a
     * different order) and fifteen on insert. The result differs: this returns true after an
     * update even when zero rows changed, so false means only that an exception was thrown inside
     * the try.
     */
    public boolean UpdateChangeFlg(IOList iList) {
        String selection = TXT_ID + " =? AND " + EMP_ID + "=? AND " + USER_ID + "=? AND " + TXT_DATE + "=?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String sortOrder = null;
        // Which columns to return
        String[] projection = {TXT_ID, TXT_TIME, EMP_ID, USER_ID, CHANGE_FLAG,
                IO_IN_PLUS_DAY, IO_OUT_PLUS_DAY, IN_PLUS_DATE, OUT_PLUS_DATE, IO_IN_DATE_TIME,
                IO_OUT_DATE_TIME, IO_TRID, IO_TSHIFTID, IO_TRBRID, TXT_DATE};

        // Like the other upserts, this query sits outside the try, so its exceptions reach the
        // caller.
        Cursor cursors = dbPost.query(TABLE_INOUT_DATA, projection,
                selection, new String[]{iList.getTxtId(), iList.getEmpId(), iList.getUserId(), iList.getTxtDate()}, null, null, sortOrder, null);
        int mCountUpdate = cursors.getCount();
        Log.e("mCountUpdate", String.valueOf(mCountUpdate));

        try {
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mTextId = cursors.getString(cursors.getColumnIndex(TXT_ID));
                String mTextTime = cursors.getString(cursors.getColumnIndex(TXT_TIME));
                String mEmpId = cursors.getString(cursors.getColumnIndex(EMP_ID));
                String mUserId = cursors.getString(cursors.getColumnIndex(USER_ID));
                String mTChangeFlg = cursors.getString(cursors.getColumnIndex(CHANGE_FLAG));
                String mInPlusDay = cursors.getString(cursors.getColumnIndex(IO_IN_PLUS_DAY));
                String mOutPlusDay = cursors.getString(cursors.getColumnIndex(IO_OUT_PLUS_DAY));
                String mInPlusDate = cursors.getString(cursors.getColumnIndex(IN_PLUS_DATE));
                String mOutPlusDate = cursors.getString(cursors.getColumnIndex(OUT_PLUS_DATE));
                String mTInDateTime = cursors.getString(cursors.getColumnIndex(IO_IN_DATE_TIME));
                String mTOutDateTime = cursors.getString(cursors.getColumnIndex(IO_OUT_DATE_TIME));
                String mTrId = cursors.getString(cursors.getColumnIndex(IO_TRID));
                String mTShiftId = cursors.getString(cursors.getColumnIndex(IO_TSHIFTID));
                String mTrBrId = cursors.getString(cursors.getColumnIndex(IO_TRBRID));
                String mTxtDate = cursors.getString(cursors.getColumnIndex(TXT_DATE));

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // TXT_ID, EMP_ID and USER_ID are left out because the selection already fixes
                // them; TXT_DATE is rewritten with the value it was matched on.
                values.put(TXT_TIME, iList.getTxtTime());
                values.put(IO_TRID, iList.getTrId());
                values.put(IO_TSHIFTID, iList.getTshiftId());
                values.put(IO_TRBRID, iList.getTrBrId());
                values.put(CHANGE_FLAG, iList.getTxtChangeFlag());
                values.put(IO_IN_PLUS_DAY, iList.getTInPlusDay());
                values.put(IO_OUT_PLUS_DAY, iList.getTOutPlusDay());
                values.put(IN_PLUS_DATE, iList.getTInPlusDate());
                values.put(OUT_PLUS_DATE, iList.getTOutPlusDate());
                values.put(IO_IN_DATE_TIME, iList.getInDateTime());
                values.put(IO_OUT_DATE_TIME, iList.getOutDateTime());
                values.put(TXT_DATE, iList.getTxtDate());

                // Which row to update, based on the ID
                long count = db.update(TABLE_INOUT_DATA, values, selection, new String[]{iList.getTxtId(), iList.getEmpId(), iList.getUserId(), iList.getTxtDate()});

                db.close();
                Log.e("Updated ChangeFlag Data", String.valueOf(count));
                return true;
            } else {
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                // The insert path writes every column, so a row created here carries its date and
                // the four-key lookups can find it again.
                values.put(TXT_ID, iList.getTxtId());
                values.put(TXT_TIME, iList.getTxtTime());
                values.put(EMP_ID, iList.getEmpId());
                values.put(USER_ID, iList.getUserId());
                values.put(CHANGE_FLAG, iList.getTxtChangeFlag());
                values.put(IO_IN_PLUS_DAY, iList.getTInPlusDay());
                values.put(IO_OUT_PLUS_DAY, iList.getTOutPlusDay());
                values.put(IN_PLUS_DATE, iList.getTInPlusDate());
                values.put(OUT_PLUS_DATE, iList.getTOutPlusDate());
                values.put(IO_IN_DATE_TIME, iList.getInDateTime());
                values.put(IO_OUT_DATE_TIME, iList.getOutDateTime());
                values.put(IO_TRID, iList.getTrId());
                values.put(IO_TSHIFTID, iList.getTshiftId());
                values.put(IO_TRBRID, iList.getTrBrId());
                values.put(TXT_DATE, iList.getTxtDate());
                // Insert the new row, returning the primary key value of the new row
                long count = db.insert(TABLE_INOUT_DATA, null, values);

                db.close();
                Log.e("Add Change Flag  Data", String.valueOf(count));
                return true;
            }
        } catch (Exception e) {
            // Error in connection or values
            e.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
    }

    /**
     * Lists every addShift row for one employee and user, mapping all twenty columns onto AddShift
     * setters. The selection puts employee before user, the reverse of the key order in
     * getShiftRecord and UpdateShiftData. An empty match gives an empty list; a read error is
     * logged and what was read so far is returned.
     */
    public List<AddShift> getAllAddShift(String empId, String userId) {
        List<AddShift> mShiftList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selection = SHIFT_EMPID + " = ? AND " + SHIFT_USERID + " = ?";

        String[] projection = {SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID, SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,
                SHIFT_JOBPAYRATE, SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME,
                SHIFT_OLD_OUTTIME, SHIFT_OLD_JOBID, SHIFT_OLD_JOBPAYRATE, SHIFT_OLD_PLUSDAY,
                COST_EXCLUDE_STATE, IGNORE_BREAK, EXCLUDE_SCHEDULE, NIGHT_HR_EXCLUDE};

        // The arguments empId then userId match that placeholder order.
        Cursor cursor = db.query(TABLE_ADD_SHIFT, projection, selection, new String[]{empId, userId}, null, null, null, null);
        try {

            if (cursor.moveToFirst()) {
                do {
                    AddShift aPost = new AddShift();
                    // SHIFT_JOBID goes to setShiftJobRoleId, and AddShiftData and UpdateShiftData
                    // write it from getShiftJobRoleId, so the field maps to the same column in
                    // both directions.
                    aPost.setShiftId(cursor.getString(cursor.getColumnIndex(SHIFT_ID)));
                    aPost.setShiftInTime(cursor.getString(cursor.getColumnIndex(SHIFT_INTIME)));
                    aPost.setShiftOutTime(cursor.getString(cursor.getColumnIndex(SHIFT_OUTTIME)));
                    aPost.setPlusDay(cursor.getString(cursor.getColumnIndex(SHIFT_PLUSDAY)));
                    aPost.setShiftUserId(cursor.getString(cursor.getColumnIndex(SHIFT_USERID)));
                    aPost.setShiftEmpId(cursor.getString(cursor.getColumnIndex(SHIFT_EMPID)));
                    aPost.setShiftJobRoleId(cursor.getString(cursor.getColumnIndex(SHIFT_JOBID)));
                    aPost.setShiftPayRate(cursor.getString(cursor.getColumnIndex(SHIFT_JOBPAYRATE)));
                    aPost.setShiftJobRoleName(cursor.getString(cursor.getColumnIndex(SHIFT_JOBROLENAME)));
                    aPost.setShiftAddFlag(cursor.getString(cursor.getColumnIndex(SHIFT_ADD_FLAG)));
                    aPost.setShiftDeleteFlag(cursor.getString(cursor.getColumnIndex(SHIFT_DELETE_FLAG)));
                    aPost.setShiftOldInTime(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_INTIME)));
                    aPost.setShiftOldOutTime(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_OUTTIME)));
                    aPost.setShiftOldJobId(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_JOBID)));
                    aPost.setShiftOldJobPayRate(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_JOBPAYRATE)));
                    aPost.setShiftOldPlusDay(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_PLUSDAY)));
                    aPost.setCostExcludeState(cursor.getString(cursor.getColumnIndex(COST_EXCLUDE_STATE)));
                    aPost.setIgnoreBreak(cursor.getString(cursor.getColumnIndex(IGNORE_BREAK)));
                    aPost.setExcludeSchedule(cursor.getString(cursor.getColumnIndex(EXCLUDE_SCHEDULE)));
                    aPost.setNightHrExclude(cursor.getString(cursor.getColumnIndex(NIGHT_HR_EXCLUDE)));
                    mShiftList.add(aPost);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("error", "" + e);
            Log.d("ContentValues", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return mShiftList;
    }

    /**
     * Inserts one addShift row from all twenty AddShift fields without looking for an existing
     * row, so two calls with the same shift, user and employee leave two rows, and UpdateShiftData
     * or UpdateJobRole would then change both. Returns 0 if an exception is thrown before insert
     * returns, otherwise insert's result.
     */
    public long AddShiftData(AddShift addShift) {
        // Get the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        long newRowId = 0;
        try {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(SHIFT_ID, addShift.getShiftId());
            values.put(SHIFT_INTIME, addShift.getShiftInTime());
            values.put(SHIFT_OUTTIME, addShift.getShiftOutTime());
            values.put(SHIFT_PLUSDAY, addShift.getPlusDay());
            values.put(SHIFT_EMPID, addShift.getShiftEmpId());
            values.put(SHIFT_USERID, addShift.getShiftUserId());
            values.put(SHIFT_JOBID, addShift.getShiftJobRoleId());
            values.put(SHIFT_JOBROLENAME, addShift.getShiftJobRoleName());
            values.put(SHIFT_JOBPAYRATE, addShift.getShiftPayRate());
            values.put(SHIFT_ADD_FLAG, addShift.getShiftAddFlag());
            values.put(SHIFT_DELETE_FLAG, addShift.getShiftDeleteFlag());
            values.put(SHIFT_OLD_INTIME, addShift.getShiftOldInTime());
            values.put(SHIFT_OLD_OUTTIME, addShift.getShiftOldOutTime());
            values.put(SHIFT_OLD_JOBID, addShift.getShiftOldJobId());
            values.put(SHIFT_OLD_JOBPAYRATE, addShift.getShiftOldJobPayRate());
            values.put(SHIFT_OLD_PLUSDAY, addShift.getShiftOldPlusDay());
            values.put(COST_EXCLUDE_STATE, addShift.getCostExcludeState());
            values.put(IGNORE_BREAK, addShift.getIgnoreBreak());
            values.put(EXCLUDE_SCHEDULE, addShift.getExcludeSchedule());
            values.put(NIGHT_HR_EXCLUDE, addShift.getNightHrExclude());

            // Insert the new row, returning the primary key value of the new row
            newRowId = db.insert(TABLE_ADD_SHIFT, null, values);
            db.close();
            Log.e("Add Shift Data.", String.valueOf(newRowId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRowId;
    }

    /**
     * Inserts one flag row for a user and employee without looking for an existing one; calling it
     * twice for the same pair leaves two rows, which getDbFlag then returns together. Returns true
     * when no exception is thrown, false otherwise; the row id is only logged.
     */
    @SuppressLint("LongLogTag")
    public boolean addFlagToNullDb(DbFlag dbFlag) {
        // Get the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(DB_USER_ID, dbFlag.getDbUserId());
            values.put(DB_EMP_ID, dbFlag.getDbEmpId());
            values.put(DB_FLAG, dbFlag.getDbFlagVal());

            // Insert the new row, returning the primary key value of the new row
            long count = db.insert(TABLE_DB_FLAG, null, values);
            db.close();
            Log.e("Success added DB FLAG Value", String.valueOf(count));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns an open cursor over the flag rows for one user and employee, with all three columns;
     * the seven-argument query overload applies no limit. The caller must close it.
     */
    public Cursor getDbFlag(String userId, String empId) {
        String selection = DB_USER_ID + " = ? AND " + DB_EMP_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        String[] projection = {DB_USER_ID, DB_EMP_ID, DB_FLAG};
        return db.query(TABLE_DB_FLAG, projection, selection, new String[]{userId, empId}, null, null, null);
    }

    /**
     * Upsert for the flag table keyed by user and employee. A match has all three columns
     * rewritten, with user and employee set to the values they were matched on; otherwise one row
     * is inserted. Both branches return true once the write runs, so false means an exception
     * inside the try.
     */
    @SuppressLint("LongLogTag")
    public boolean UpdateDbNullFlag(DbFlag dbFlag) {
        String selection = DB_USER_ID + " = ? AND " + DB_EMP_ID + " = ?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        // Which columns to return
        String[] projection = {DB_USER_ID, DB_EMP_ID, DB_FLAG};

        Cursor cursors = dbPost.query(TABLE_DB_FLAG, projection,
                selection, new String[]{dbFlag.getDbUserId(), dbFlag.getDbEmpId()}, null, null, null, null);
        int mDbCount = cursors.getCount();
        Log.e("dbFlagCount", String.valueOf(mDbCount));
        try {
            // With duplicates from addFlagToNullDb, the update below sets the new flag on every
            // matching row.
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mDbUserId = cursors.getString(cursors.getColumnIndex(DB_USER_ID));
                String mDbEmpId = cursors.getString(cursors.getColumnIndex(DB_EMP_ID));
                String mDbFlag = cursors.getString(cursors.getColumnIndex(DB_FLAG));

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(DB_USER_ID, dbFlag.getDbUserId());
                values.put(DB_EMP_ID, dbFlag.getDbEmpId());
                values.put(DB_FLAG, dbFlag.getDbFlagVal());

                // Which row to update, based on the ID
                long count = db.update(TABLE_DB_FLAG, values, selection, new String[]{dbFlag.getDbUserId(), dbFlag.getDbEmpId()});

                db.close();
                Log.e("Updated DB FLAG Data", String.valueOf(count));
                return true;
            } else {
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put(DB_USER_ID, dbFlag.getDbUserId());
                values.put(DB_EMP_ID, dbFlag.getDbEmpId());
                values.put(DB_FLAG, dbFlag.getDbFlagVal());

                long count = db.insert(TABLE_DB_FLAG, null, values);
                db.close();
                Log.e("Success added DB FLAG Value", String.valueOf(count));
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
    }

    /**
     * Shift-flag counterpart of getDbFlag: an open cursor over the rows for one user and employee,
     * which the caller must close.
     */
    public Cursor getDbShiftFlag(String userId, String empId) {
        String selection = DB_SHIFT_USER_ID + " = ? AND " + DB_SHIFT_EMP_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        String[] projection = {DB_SHIFT_USER_ID, DB_SHIFT_EMP_ID, DB_SHIFT_FLAG};
        return db.query(TABLE_SHIFT_DB_FLAG, projection, selection, new String[]{userId, empId}, null, null, null);
    }

    /**
     * Upsert for the shift-flag table keyed by user and employee, like UpdateDbNullFlag, except
     * that the result follows the write: after an update it returns false when zero rows changed
     * and true otherwise, and after an insert it checks the returned value against 0. An exception
     * inside the try also gives false.
     */
    @SuppressLint("LongLogTag")
    public boolean UpdateShiftDbNullFlag(DbShiftFlag dbShiftFlag) {
        String selection = DB_SHIFT_USER_ID + " = ? AND " + DB_SHIFT_EMP_ID + " = ?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        // Which columns to return
        String[] projection = {DB_SHIFT_USER_ID, DB_SHIFT_EMP_ID, DB_SHIFT_FLAG};

        Cursor cursors = dbPost.query(TABLE_SHIFT_DB_FLAG, projection,
                selection, new String[]{dbShiftFlag.getDbShiftUserId(), dbShiftFlag.getDbShiftEmpId()}, null, null, null, null);
        int mShiftDbCount = cursors.getCount();
        Log.e("dbShiftFlagCount", String.valueOf(mShiftDbCount));
        try {
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mDbUserId = cursors.getString(cursors.getColumnIndex(DB_SHIFT_USER_ID));
                String mDbEmpId = cursors.getString(cursors.getColumnIndex(DB_SHIFT_EMP_ID));
                String mDbFlag = cursors.getString(cursors.getColumnIndex(DB_SHIFT_FLAG));

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(DB_SHIFT_USER_ID, dbShiftFlag.getDbShiftUserId());
                values.put(DB_SHIFT_EMP_ID, dbShiftFlag.getDbShiftEmpId());
                values.put(DB_SHIFT_FLAG, dbShiftFlag.getDbShiftFlagVal());

                // Which row to update, based on the ID
                long count = db.update(TABLE_SHIFT_DB_FLAG, values, selection, new String[]{dbShiftFlag.getDbShiftUserId(), dbShiftFlag.getDbShiftEmpId()});

                db.close();
                // Example: one existing row for the pair gives count 1 and true; if that row was
                // removed between the query and this update, count is 0 and the result is false.
                if (count == 0) {
                    Log.e("  DB FLAG Data", "Not Updated");
                    return false;
                } else if (count != 0) {
                    Log.e("Updated DB FLAG Data", String.valueOf(count));
                    return true;
                } else {
                    return false;
                }

            } else {
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put(DB_SHIFT_USER_ID, dbShiftFlag.getDbShiftUserId());
                values.put(DB_SHIFT_EMP_ID, dbShiftFlag.getDbShiftEmpId());
                values.put(DB_SHIFT_FLAG, dbShiftFlag.getDbShiftFlagVal());

                long count = db.insert(TABLE_SHIFT_DB_FLAG, null, values);
                db.close();

                if (count == 0) {
                    Log.e(" DB Shift FLAG Data", "Not added");
                    return false;
                } else if (count != 0) {
                    Log.e("Success added DB Shift FLAG Value", String.valueOf(count));
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
    }

    /**
     * Full upsert for an addShift row keyed by shift id, user and employee: if a match exists
     * every one of the twenty columns is overwritten from the AddShift, SHIFT_OLD_ copies and key
     * columns included; otherwise the same twenty values are inserted. Returns false when an
     * update changes no rows or an exception occurs inside the try.
     */
    public boolean UpdateShiftData(AddShift shift) {
        String selection = SHIFT_ID + " =? AND " + SHIFT_USERID + "=? AND " + SHIFT_EMPID + "=?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String[] projection = {SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID, SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,
                SHIFT_JOBPAYRATE, SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME,
                SHIFT_OLD_OUTTIME, SHIFT_OLD_JOBID, SHIFT_OLD_JOBPAYRATE, SHIFT_OLD_PLUSDAY,
                COST_EXCLUDE_STATE, IGNORE_BREAK, EXCLUDE_SCHEDULE, NIGHT_HR_EXCLUDE};

        Cursor cursors = dbPost.query(TABLE_ADD_SHIFT, projection,
                selection, new String[]{shift.getShiftId(), shift.getShiftUserId(), shift.getShiftEmpId()}, null, null, null, null);
        // These count and value logs run before the try, outside the reach of its catch.
        int mShiftCount = cursors.getCount();
        Log.e("mShiftCount", String.valueOf(mShiftCount));
        String strShiftId = shift.getShiftId();
        String strShiftInTime = shift.getShiftInTime();
        String strShiftOutTime = shift.getShiftOutTime();
        String strJobId = shift.getShiftJobRoleId();
        String strJobRoleName = shift.getShiftJobRoleName();
        String strJobPayRate = shift.getShiftPayRate();
        // Log rejects a null message, so each value that may be null is logged through
        // String.valueOf. The shift id is a query key, so it is never null here.
        Log.e("ShiftId", strShiftId);
        Log.e("ShiftInTime", String.valueOf(strShiftInTime));
        Log.e("ShiftOutTime", String.valueOf(strShiftOutTime));
        Log.e("jobId", String.valueOf(strJobId));
        Log.e("jobroleName", String.valueOf(strJobRoleName));
        Log.e("jobPayRate", String.valueOf(strJobPayRate));
        try {
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mShiftId = cursors.getString(cursors.getColumnIndex(SHIFT_ID));
                String mShiftInTime = cursors.getString(cursors.getColumnIndex(SHIFT_INTIME));
                String mShiftOutTime = cursors.getString(cursors.getColumnIndex(SHIFT_OUTTIME));
                String mShiftPlusDay = cursors.getString(cursors.getColumnIndex(SHIFT_PLUSDAY));
                String mShiftUserId = cursors.getString(cursors.getColumnIndex(SHIFT_USERID));
                String mShiftEmpId = cursors.getString(cursors.getColumnIndex(SHIFT_EMPID));
                String mShiftJobRoleId = cursors.getString(cursors.getColumnIndex(SHIFT_JOBID));
                String mShiftJobRoleName = cursors.getString(cursors.getColumnIndex(SHIFT_JOBROLENAME));
                String mShiftPayRate = cursors.getString(cursors.getColumnIndex(SHIFT_JOBPAYRATE));
                String mShiftAddflag = cursors.getString(cursors.getColumnIndex(SHIFT_ADD_FLAG));
                String mShiftDeleteflag = cursors.getString(cursors.getColumnIndex(SHIFT_DELETE_FLAG));
                String mShiftOldInTime = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_INTIME));
                String mShiftOldOutTime = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_OUTTIME));
                String mShiftOldJobId = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_JOBID));
                String mShiftOldJobPayRate = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_JOBPAYRATE));
                String mShiftOldPlusDay = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_PLUSDAY));
                String mShiftCostExcludeState = cursors.getString(cursors.getColumnIndex(COST_EXCLUDE_STATE));
                String mShiftIgnoreBreak = cursors.getString(cursors.getColumnIndex(IGNORE_BREAK));
                String mShiftExcludeSchedule = cursors.getString(cursors.getColumnIndex(EXCLUDE_SCHEDULE));
                String mShiftNightHrExclude = cursors.getString(cursors.getColumnIndex(NIGHT_HR_EXCLUDE));

                // Writing the key columns back with their matched values keeps the row findable
                // under the same three keys afterwards.
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(SHIFT_ID, shift.getShiftId());
                values.put(SHIFT_INTIME, shift.getShiftInTime());
                values.put(SHIFT_OUTTIME, shift.getShiftOutTime());
                values.put(SHIFT_PLUSDAY, shift.getPlusDay());
                values.put(SHIFT_USERID, shift.getShiftUserId());
                values.put(SHIFT_EMPID, shift.getShiftEmpId());
                values.put(SHIFT_JOBID, shift.getShiftJobRoleId());
                values.put(SHIFT_JOBROLENAME, shift.getShiftJobRoleName());
                values.put(SHIFT_JOBPAYRATE, shift.getShiftPayRate());
                values.put(SHIFT_ADD_FLAG, shift.getShiftAddFlag());
                values.put(SHIFT_DELETE_FLAG, shift.getShiftDeleteFlag());
                values.put(SHIFT_OLD_INTIME, shift.getShiftOldInTime());
                values.put(SHIFT_OLD_OUTTIME, shift.getShiftOldOutTime());
                values.put(SHIFT_OLD_JOBID, shift.getShiftOldJobId());
                values.put(SHIFT_OLD_JOBPAYRATE, shift.getShiftOldJobPayRate());
                values.put(SHIFT_OLD_PLUSDAY, shift.getShiftOldPlusDay());
                values.put(COST_EXCLUDE_STATE, shift.getCostExcludeState());
                values.put(IGNORE_BREAK, shift.getIgnoreBreak());
                values.put(EXCLUDE_SCHEDULE, shift.getExcludeSchedule());
                values.put(NIGHT_HR_EXCLUDE, shift.getNightHrExclude());

                // Which row to update, based on the ID
                long count = db.update(TABLE_ADD_SHIFT, values, selection, new String[]{shift.getShiftId(), shift.getShiftUserId(), shift.getShiftEmpId()});

                db.close();
                if (count == 0) {
                    Log.e(" Shift Data", "Not Updated");
                    return false;
                } else if (count != 0) {
                    Log.e("Updated Shift Data", String.valueOf(count));
                    return true;
                } else {
                    return false;
                }

            } else {
                // No match: insert the full row, so a later call for the same keys takes the
                // update branch.
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put(SHIFT_ID, shift.getShiftId());
                values.put(SHIFT_INTIME, shift.getShiftInTime());
                values.put(SHIFT_OUTTIME, shift.getShiftOutTime());
                values.put(SHIFT_PLUSDAY, shift.getPlusDay());
                values.put(SHIFT_USERID, shift.getShiftUserId());
                values.put(SHIFT_EMPID, shift.getShiftEmpId());
                values.put(SHIFT_JOBID, shift.getShiftJobRoleId());
                values.put(SHIFT_JOBROLENAME, shift.getShiftJobRoleName());
                values.put(SHIFT_JOBPAYRATE, shift.getShiftPayRate());
                values.put(SHIFT_ADD_FLAG, shift.getShiftAddFlag());
                values.put(SHIFT_DELETE_FLAG, shift.getShiftDeleteFlag());
                values.put(SHIFT_OLD_INTIME, shift.getShiftOldInTime());
                values.put(SHIFT_OLD_OUTTIME, shift.getShiftOldOutTime());
                values.put(SHIFT_OLD_JOBID, shift.getShiftOldJobId());
                values.put(SHIFT_OLD_JOBPAYRATE, shift.getShiftOldJobPayRate());
                values.put(SHIFT_OLD_PLUSDAY, shift.getShiftOldPlusDay());
                values.put(COST_EXCLUDE_STATE, shift.getCostExcludeState());
                values.put(IGNORE_BREAK, shift.getIgnoreBreak());
                values.put(EXCLUDE_SCHEDULE, shift.getExcludeSchedule());
                values.put(NIGHT_HR_EXCLUDE, shift.getNightHrExclude());

                long count = db.insert(TABLE_ADD_SHIFT, null, values);
                db.close();

                if (count == 0) {
                    Log.e(" Shift Data", "Not Added");
                    return false;
                } else if (count != 0) {
                    Log.e("Add Shift  Data", String.valueOf(count));
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            // Error in connection or values
            ex.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
    }

    /**
     * Changes only the job id, job role name and pay rate of an existing addShift row keyed by
     * shift id, user and employee; every other column, the SHIFT_OLD_ copies included, keeps its
     * value. Unlike UpdateShiftData it never inserts: with no match the if is skipped, the finally
     * closes the cursor and the method returns false.
     */
    @SuppressLint("LongLogTag")
    public boolean UpdateJobRole(AddShift shift) {
        String selection = SHIFT_ID + " =? AND " + SHIFT_USERID + "=? AND " + SHIFT_EMPID + "=?";
        SQLiteDatabase dbPost = this.getReadableDatabase();
        String[] projection = {SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID, SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,
                SHIFT_JOBPAYRATE, SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME,
                SHIFT_OLD_OUTTIME, SHIFT_OLD_JOBID, SHIFT_OLD_JOBPAYRATE, SHIFT_OLD_PLUSDAY,
                COST_EXCLUDE_STATE, IGNORE_BREAK, EXCLUDE_SCHEDULE, NIGHT_HR_EXCLUDE};

        Cursor cursors = dbPost.query(TABLE_ADD_SHIFT, projection,
                selection, new String[]{shift.getShiftId(), shift.getShiftUserId(), shift.getShiftEmpId()}, null, null, null, null);
        int mCountJobrole = cursors.getCount();
        Log.e("mCountJobrole", String.valueOf(mCountJobrole));

        try {
            if (cursors != null && cursors.getCount() > 0) {
                cursors.moveToFirst();

                String mShiftId = cursors.getString(cursors.getColumnIndex(SHIFT_ID));
                String mShiftInTime = cursors.getString(cursors.getColumnIndex(SHIFT_INTIME));
                String mShiftOutTime = cursors.getString(cursors.getColumnIndex(SHIFT_OUTTIME));
                String mShiftPlusDay = cursors.getString(cursors.getColumnIndex(SHIFT_PLUSDAY));
                String mShiftUserId = cursors.getString(cursors.getColumnIndex(SHIFT_USERID));
                String mShiftEmpId = cursors.getString(cursors.getColumnIndex(SHIFT_EMPID));
                String mShiftJobRoleId = cursors.getString(cursors.getColumnIndex(SHIFT_JOBID));
                String mShiftJobRoleName = cursors.getString(cursors.getColumnIndex(SHIFT_JOBROLENAME));
                String mShiftPayRate = cursors.getString(cursors.getColumnIndex(SHIFT_JOBPAYRATE));
                String mShiftAddflag = cursors.getString(cursors.getColumnIndex(SHIFT_ADD_FLAG));
                String mShiftDeleteflag = cursors.getString(cursors.getColumnIndex(SHIFT_DELETE_FLAG));
                String mShiftOldInTime = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_INTIME));
                String mShiftOldOutTime = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_OUTTIME));
                String mShiftOldJobId = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_JOBID));
                String mShiftOldJobPayRate = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_JOBPAYRATE));
                String mShiftOldPlusDay = cursors.getString(cursors.getColumnIndex(SHIFT_OLD_PLUSDAY));
                String mShiftCostExcludeState = cursors.getString(cursors.getColumnIndex(COST_EXCLUDE_STATE));
                String mShiftIgnoreBreak = cursors.getString(cursors.getColumnIndex(IGNORE_BREAK));
                String mShiftExcludeSchedule = cursors.getString(cursors.getColumnIndex(EXCLUDE_SCHEDULE));
                String mShiftNightHrExclude = cursors.getString(cursors.getColumnIndex(NIGHT_HR_EXCLUDE));

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Same field-to-column mapping as AddShiftData: getShiftJobRoleId feeds
                // SHIFT_JOBID.
                values.put(SHIFT_JOBID, shift.getShiftJobRoleId());
                values.put(SHIFT_JOBROLENAME, shift.getShiftJobRoleName());
                values.put(SHIFT_JOBPAYRATE, shift.getShiftPayRate());

                // Which row to update, based on the ID
                long count = db.update(TABLE_ADD_SHIFT, values, selection, new String[]{shift.getShiftId(), shift.getShiftUserId(), shift.getShiftEmpId()});

                db.close();
                // True when at least one row changed; with duplicate rows for the key all of them
                // take the new job role.
                if (count == 0) {
                    Log.e("Shift Jobrole  Data", "Not Updated");
                    return false;
                } else if (count != 0) {
                    Log.e("Updated Shift Jobrole  Data", String.valueOf(count));
                    return true;
                } else {
                    return false;
                }

            }
        } catch (Exception ex) {
            // Error in connection or values
            ex.printStackTrace();
            Log.e("ContentValues", "Error while trying to add post to database");
            return false;
        } finally {
            if (cursors != null) {
                cursors.close();
            }
        }
        // Reached only when the query found no row; the update path and the catch both return
        // earlier.
        return false;
    }

    /**
     * Deletes every addShift row matching shift id, user and employee, returning true when at
     * least one was removed. Only SQLException is caught, so any other exception goes to the
     * caller.
     */
    public boolean deleteShiftData(String shiftId, String userId, String empId) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Placeholder order shift id, user, employee matches the order of the argument array
            // below.
            String selection = SHIFT_ID + " =? AND " + SHIFT_USERID + "=? AND " + SHIFT_EMPID + "=?";
            // Delete shift data from database
            long mCount = db.delete(TABLE_ADD_SHIFT, selection, new String[]{shiftId, userId, empId});
            db.close();

            // Example: two duplicate rows for the key give mCount 2 and true; no match gives 0 and
            // false.
            if (mCount == 0) {
                Log.e("Shift data", "Not Deleted");
                return false;
            } else if (mCount != 0) {
                Log.e("ContentValues", "Successfully Deleted Shift data" + mCount);
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("ContentValues", "Error while trying to delete database");
        }
        // Reached only after a caught SQLException.
        return false;
    }

    /**
     * Deletes the inOutData rows matching all four daily keys and returns true if any were
     * removed. The parameters arrive as id, user, employee, date, but the selection lists employee
     * before user, so the argument array swaps them to line up with the placeholders; changing
     * either order means changing the other. Rows stored without a date cannot be deleted here.
     */
    public boolean deleteDailyAdjData(String txtId, String userId, String empId, String date) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Same four-part filter as UpdateIOData and getDailyAdjRecord, so a row those methods
            // find is the row removed here.
            String selection = TXT_ID + " =? AND " + EMP_ID + "=? AND " + USER_ID + "=? AND " + TXT_DATE + "=?";
            // Delete IO data from database
            long mCount = db.delete(TABLE_INOUT_DATA, selection, new String[]{txtId, empId, userId, date});
            db.close();

            // A count of 0 means nothing matched, for example a wrong date or user and employee
            // values that belong to another row.
            if (mCount == 0) {
                Log.e("Io data", "Not Deleted");
                return false;
            } else if (mCount != 0) {
                Log.e("ContentValues", "Successfully Deleted IO data" + mCount);
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("ContentValues", "Error while trying to delete database");
        }
        // Reached only after a caught SQLException.
        return false;
    }
}
