/*
 * Keeps attendance data in a local SQLite database named by DATABASE_NAME, in five tables whose
 * columns are all TEXT: in/out records, shift in/out times, added shifts, and two flag tables
 * keyed by user and employee. Most writers are upserts: they query the key columns, update every
 * matching row if any exist, and insert otherwise. The rest are plain inserts, list readers that
 * turn every matching row into a model object, and getters that hand an open Cursor to the caller.
 * No table declares a key or unique constraint, so a key tuple stays single only while callers go
 * through the upsert methods. Exceptions thrown inside the try blocks are printed or logged and
 * reported as false or 0 instead of being rethrown.
 */
package com.calbera.taras.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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
 * Each method gets its own SQLiteDatabase from the helper. The write methods close that database
 * once their write succeeds, and the next getReadableDatabase or getWritableDatabase call on the
 * helper opens it again.
 */
public class SqliteDbHelper2 extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "taras2.db";

	// IO List Db table
	private static final String TABLE_INOUT_DATA = "inOutData";

	//IO Shift Data table
	private static final String TABLE_SHIFT_INOUT_DATA = "shiftInOutData";

	//to add shift
	private static final String TABLE_ADD_SHIFT = "addShift";

	/**
	 * Flag rows, one per user and employee pair as long as UpdateDbNullFlag is used.
	 * addFlagToNullDb inserts without looking for an existing pair.
	 */
	private static final String TABLE_DB_FLAG = "flagDb";

	/**
	 * Second flag table, shaped like TABLE_DB_FLAG. UpdateShiftDbNullFlag looks its rows up by
	 * user and employee.
	 */
	private static final String TABLE_SHIFT_DB_FLAG = "flagShiftDb";

	// IO Data Table Columns names
	public static final String TXT_ID = "txtId";
	/**
	 * The in/out table has no key column. The IO lookups and updates in this class find a row by
	 * TXT_ID, EMP_ID and USER_ID together, and because every column is TEXT the three are compared
	 * as strings.
	 */
	public static final String TXT_TIME = "txtTime";
	public static final String USER_ID = "userId";
	public static final String EMP_ID = "empId";
	public static final String CHANGE_FLAG = "txtChangeFlag";
	/**
	 * The plus-day, plus-date and date-time columns are written only by UpdateIOData and
	 * UpdateChangeFlg. getAllDaily reads them back into IOList.
	 */
	public static final String IO_IN_PLUS_DAY="inPlusDay";
	public static final String IO_OUT_PLUS_DAY="outPlusDay";
	public static final String IN_PLUS_DATE= "inPlusDate";
	public static final String OUT_PLUS_DATE="outPlusDate";
	public static final String IO_IN_DATE_TIME="inDateTime";
	public static final String IO_OUT_DATE_TIME="outDateTime";
	/**
	 * The three transaction columns are stored and read back as text. No method here reads or
	 * computes their contents.
	 */
	public static final String IO_TRID="trId";
	public static final String IO_TSHIFTID="tShiftId";
	public static final String IO_TRBRID="trBrId";

	//Shift on IO
	public static final String TXT_SHIFT_ID = "txtShiftId";
	/**
	 * The shift in/out table has only these two columns. Its rows are found by TXT_SHIFT_ID alone,
	 * with no user or employee filter.
	 */
	public static final String TXT_SHIFT_TIME="txtShiftTime";

	// ADD SHIFT FRAGMENT COLUMN NAME
	public static final String SHIFT_ID="shiftId";
	/**
	 * Shift rows are matched on SHIFT_ID, SHIFT_USERID and SHIFT_EMPID together by
	 * getShiftRecord(3 args), UpdateShiftData and UpdateJobRole.
	 */
	public static final String SHIFT_INTIME="shiftintime";
	public static final String SHIFT_OUTTIME="shiftouttime";
	public static final String SHIFT_PLUSDAY="shiftPlusDay";
	public static final String SHIFT_USERID="shiftuserId";
	public static final String SHIFT_EMPID="shiftEmpId";
	/**
	 * SHIFT_JOBID is read from and written to the AddShift model's job role id accessors, not a
	 * separately named job id.
	 */
	public static final String SHIFT_JOBID="shiftJobId";
	public static final String SHIFT_JOBPAYRATE="shiftPayRate";
	public static final String SHIFT_JOBROLENAME="shiftJobRoleName";
	public static final String SHIFT_ADD_FLAG="shiftAddflag";
	public static final String SHIFT_DELETE_FLAG="shiftDeleteflag";
	/**
	 * The old-value columns are stored exactly as the AddShift object supplies them. No code here
	 * copies current values into them before an update.
	 */
	public static final String SHIFT_OLD_INTIME="shiftoldintime";
	public static final String SHIFT_OLD_OUTTIME="shiftoldouttime";
	public static final String SHIFT_OLD_JOBID="shiftoldJobId";
	public static final String SHIFT_OLD_JOBPAYRATE="shiftoldPayRate";
	public static final String SHIFT_OLD_PLUSDAY="shiftoldPlusDay";
	/**
	 * These four settings are stored and returned as plain strings. Nothing in this class checks
	 * or interprets their values.
	 */
	public static final String COST_EXCLUDE_STATE="CostExcludeState";
	public static final String IGNORE_BREAK="ignoreBreak";
	public static final String EXCLUDE_SCHEDULE="ExcludeSchedule";
	public static final String NIGHT_HR_EXCLUDE="nightHrExclude";

	/**
	 * Columns of TABLE_DB_FLAG. The user and employee columns together serve as the lookup key.
	 */
	public static final String DB_USER_ID="dbUserId";
	public static final String DB_EMP_ID="dbEmpId";
	public static final String DB_FLAG="dbFlag";

	/**
	 * Columns of TABLE_SHIFT_DB_FLAG, used the same way as the DB_ columns above.
	 */
	public static final String DB_SHIFT_USER_ID="dbShiftUserId";
	public static final String DB_SHIFT_EMP_ID="dbShiftEmpId";
	public static final String DB_SHIFT_FLAG="dbShiftFlag";

	/**
	 * SQLiteOpenHelper opens the file lazily. Nothing is created until the first
	 * getReadableDatabase or getWritableDatabase call, which runs onCreate when the file does not
	 * exist yet.
	 */
	public SqliteDbHelper2(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once, for a new database file. The tables have no foreign keys, so the order of these
	 * statements does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(CREATE_TABLE_INOUTDATA);
		db.execSQL(CREATE_TABLE_INOUT_SHIFTDATA);
		db.execSQL(CREATE_TABLE_ADD_SHIFT);
		db.execSQL(CREATE_TABLE_DB_FLAG);
		db.execSQL(CREATE_TABLE_SHIFT_DB_FLAG);
	}

	/**
	 * Fourteen TEXT columns and no primary key, so SQLite falls back on its implicit rowid and
	 * accepts duplicate key triples. All reads look columns up with getColumnIndex, so changing
	 * the column order here breaks no reader.
	 */
	private static final String CREATE_TABLE_INOUTDATA = "CREATE TABLE "+TABLE_INOUT_DATA+"("
			+TXT_ID+" TEXT,"
			+ TXT_TIME + " TEXT,"
			+ USER_ID +" TEXT,"
			+EMP_ID+" TEXT,"
			+ CHANGE_FLAG+" TEXT,"
			+ IO_IN_PLUS_DAY+" TEXT,"
			+ IO_OUT_PLUS_DAY+" TEXT,"
			+ IN_PLUS_DATE+" TEXT,"+ OUT_PLUS_DATE+" TEXT,"
			+ IO_IN_DATE_TIME+" TEXT,"+ IO_OUT_DATE_TIME+" TEXT,"
			+ IO_TRID+" TEXT,"
			+ IO_TSHIFTID+" TEXT,"
			+ IO_TRBRID+" TEXT)";

	/**
	 * Two-column table keyed in practice by TXT_SHIFT_ID, through UpdateShiftIOData and
	 * getShiftRecord(String).
	 */
	private static final String CREATE_TABLE_INOUT_SHIFTDATA = "CREATE TABLE "+TABLE_SHIFT_INOUT_DATA+"("
			+TXT_SHIFT_ID+" TEXT,"
			+ TXT_SHIFT_TIME + " TEXT)";

	/**
	 * Twenty TEXT columns. The select lists in getShiftRecord, getAllAddShift, UpdateShiftData and
	 * UpdateJobRole name all of them, so a column added here has to be added to those lists before
	 * it can be read.
	 */
	private static final String CREATE_TABLE_ADD_SHIFT = "CREATE TABLE "+TABLE_ADD_SHIFT+"("
			+SHIFT_ID+" TEXT,"
			+SHIFT_INTIME+" TEXT,"
			+SHIFT_OUTTIME+" TEXT,"
			+SHIFT_PLUSDAY+" TEXT,"
			+SHIFT_USERID+" TEXT,"
			+SHIFT_EMPID+" TEXT,"
			+SHIFT_JOBID+" TEXT,"
			+SHIFT_JOBROLENAME+" TEXT,"
			+SHIFT_JOBPAYRATE+" TEXT,"
			+SHIFT_ADD_FLAG+" TEXT,"
			+SHIFT_DELETE_FLAG+" TEXT,"
			+SHIFT_OLD_INTIME+" TEXT,"
			+SHIFT_OLD_OUTTIME+" TEXT,"
			+SHIFT_OLD_JOBID+" TEXT,"
			+SHIFT_OLD_JOBPAYRATE+" TEXT,"
			+SHIFT_OLD_PLUSDAY+" TEXT,"
			+COST_EXCLUDE_STATE+" TEXT,"
			+IGNORE_BREAK+" TEXT,"
			+EXCLUDE_SCHEDULE+" TEXT,"
			+NIGHT_HR_EXCLUDE+" TEXT)";

	/**
	 * Three columns, keyed in practice by the user and employee pair.
	 */
	private static final String CREATE_TABLE_DB_FLAG="CREATE TABLE "+TABLE_DB_FLAG+"("
			+DB_USER_ID+" TEXT,"
			+DB_EMP_ID+" TEXT,"
			+DB_FLAG+" TEXT)";

	/**
	 * Same three-column shape as CREATE_TABLE_DB_FLAG, but with its own table and column names.
	 */
	private static final String CREATE_TABLE_SHIFT_DB_FLAG="CREATE TABLE "+TABLE_SHIFT_DB_FLAG+"("
			+DB_SHIFT_USER_ID+" TEXT,"
			+DB_SHIFT_EMP_ID+" TEXT,"
			+DB_SHIFT_FLAG+" TEXT)";

	/**
	 * Called when DATABASE_VERSION is higher than the version stored in the file. It drops all
	 * five tables, which throws away every stored row.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_INOUT_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIFT_INOUT_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADD_SHIFT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DB_FLAG);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIFT_DB_FLAG);
	}

	/**
	 * Inserts only the five core columns and leaves the rest NULL. The boolean reflects only
	 * whether an exception was thrown: the row id from insert, which is -1 on a failed insert, is
	 * only logged. LongLogTag is suppressed because the tag is longer than Android's log tag
	 * limit.
	 */
	@SuppressLint("LongLogTag")
	public boolean addServerIoData(IOList ioList) {
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			ContentValues dataToInsert = new ContentValues();

			dataToInsert.put(TXT_ID, ioList.getTxtId());
			dataToInsert.put(TXT_TIME, ioList.getTxtTime());
			dataToInsert.put(USER_ID, ioList.getUserId());
			dataToInsert.put(EMP_ID, ioList.getEmpId());
			dataToInsert.put(CHANGE_FLAG,ioList.getTxtChangeFlag());
			long success = db.insert(TABLE_INOUT_DATA, null, dataToInsert);

			db.close();
			Log.e("Success added Server IO Value", String.valueOf(success));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// updates the IO row if it exists, otherwise inserts it
	public boolean UpdateIOData(IOList io_data) {
		// The match needs all three of TXT_ID, EMP_ID and USER_ID to be equal. A row that shares
		// two of them still counts as absent.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_INOUT_DATA, new String[] {
				TXT_ID, TXT_TIME, EMP_ID, USER_ID, CHANGE_FLAG ,IO_IN_PLUS_DAY,
				IO_OUT_PLUS_DAY,IN_PLUS_DATE,OUT_PLUS_DATE,IO_IN_DATE_TIME,IO_OUT_DATE_TIME,
				IO_TRID,IO_TSHIFTID,IO_TRBRID}, TXT_ID+"=? AND "
				+ EMP_ID + "=? AND "+USER_ID+"=?",
				new String[] {io_data.getTxtId(),io_data.getEmpId(),io_data.getUserId()}, null, null, null,null);

		// getCount makes the cursor run the query, so the result is the number of rows matching
		// the triple.
		Log.e("mCount", String.valueOf(mCursor.getCount()));

		try {
			// Any count above zero takes the update branch. For example, if two rows share a
			// triple, the count is 2 and the update below rewrites both, because its WHERE clause
			// uses the same triple.
			if (mCursor != null && mCursor.getCount() > 0) {
				// Data exists - update user

				mCursor.moveToFirst(); // Move to the first row in the result set
				String sTxtId = mCursor.getString(mCursor.getColumnIndex(TXT_ID));
				String sTxtTime = mCursor.getString(mCursor.getColumnIndex(TXT_TIME));
				String sEmpId = mCursor.getString(mCursor.getColumnIndex(EMP_ID));
				String sUserId = mCursor.getString(mCursor.getColumnIndex(USER_ID));
				String sFlag = mCursor.getString(mCursor.getColumnIndex(CHANGE_FLAG));
				String sInPlusDay = mCursor.getString(mCursor.getColumnIndex(IO_IN_PLUS_DAY));
				String sOutPlusDay = mCursor.getString(mCursor.getColumnIndex(IO_OUT_PLUS_DAY));
				String sInPlusDate = mCursor.getString(mCursor.getColumnIndex(IN_PLUS_DATE));
				String sOutPlusDate = mCursor.getString(mCursor.getColumnIndex(OUT_PLUS_DATE));
				String sInDateTime = mCursor.getString(mCursor.getColumnIndex(IO_IN_DATE_TIME));
				String sOutDateTime = mCursor.getString(mCursor.getColumnIndex(IO_OUT_DATE_TIME));
				String strId = mCursor.getString(mCursor.getColumnIndex(IO_TRID));
				String stShiftId = mCursor.getString(mCursor.getColumnIndex(IO_TSHIFTID));
				String trBrId = mCursor.getString(mCursor.getColumnIndex(IO_TRBRID));

				// UPDATE
				SQLiteDatabase db1 = this.getWritableDatabase();
				String sOutPlusDay1=io_data.getTOutPlusDay();
				// Every non-key column is overwritten from io_data, eleven in all, and a null
				// getter value writes SQL NULL. The three key columns are only used in the WHERE
				// clause, so the row keeps its key.
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put(TXT_TIME, io_data.getTxtTime());
				dataToInsert.put(CHANGE_FLAG,io_data.getTxtChangeFlag());
				dataToInsert.put(IO_IN_PLUS_DAY,io_data.getTInPlusDay());
				dataToInsert.put(IO_OUT_PLUS_DAY,io_data.getTOutPlusDay());
				dataToInsert.put(IN_PLUS_DATE,io_data.getTInPlusDate());
				dataToInsert.put(OUT_PLUS_DATE,io_data.getTOutPlusDate());
				dataToInsert.put(IO_IN_DATE_TIME,io_data.getInDateTime());
				dataToInsert.put(IO_OUT_DATE_TIME,io_data.getOutDateTime());
				dataToInsert.put(IO_TRID,io_data.getTrId());
				dataToInsert.put(IO_TSHIFTID,io_data.getTshiftId());
				dataToInsert.put(IO_TRBRID,io_data.getTrBrId());

				// update returns the number of rows it changed. That number is only logged, and
				// true is returned even when it is 0.
				long success = db1.update(TABLE_INOUT_DATA, dataToInsert, TXT_ID+"=? AND "
						+ EMP_ID + "=? AND "+USER_ID+"=?",new String[]{io_data.getTxtId(),io_data.getEmpId(),io_data.getUserId()});

				db1.close();
				Log.e("Updated IO Data", String.valueOf(success));
				return true;
			}else{
				// Data doesn't exist - save data
				SQLiteDatabase db1 = this.getWritableDatabase();
				// Insert branch, for when no row has the triple. It writes the key triple together
				// with all eleven other columns.
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put(TXT_ID, io_data.getTxtId());
				dataToInsert.put(TXT_TIME, io_data.getTxtTime());
				dataToInsert.put(EMP_ID, io_data.getEmpId());
				dataToInsert.put(USER_ID, io_data.getUserId());
				dataToInsert.put(CHANGE_FLAG,io_data.getTxtChangeFlag());
				dataToInsert.put(IO_IN_PLUS_DAY,io_data.getTInPlusDay());
				dataToInsert.put(IO_OUT_PLUS_DAY,io_data.getTOutPlusDay());
				dataToInsert.put(IN_PLUS_DATE,io_data.getTInPlusDate());
				dataToInsert.put(OUT_PLUS_DATE,io_data.getTOutPlusDate());
				dataToInsert.put(IO_IN_DATE_TIME,io_data.getInDateTime());
				dataToInsert.put(IO_OUT_DATE_TIME,io_data.getOutDateTime());
				dataToInsert.put(IO_TRID,io_data.getTrId());
				dataToInsert.put(IO_TSHIFTID,io_data.getTshiftId());
				dataToInsert.put(IO_TRBRID,io_data.getTrBrId());

				// Fills all fourteen columns, unlike addServerIoData and AddIOData,
				// which leave the trailing columns NULL.
				long success = db1.insert(TABLE_INOUT_DATA, null, dataToInsert);
				db1.close();

				Log.e("Add IO  Data", String.valueOf(success));

				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("ContentValues", "Error while trying to add post to database");
			return false;
		} finally {
			// Closes the cursor on every path, including the early returns and the exception path.
			// The cursor was opened before the try, so an exception from the query itself never
			// reaches here.
			mCursor.close();
		}
	}

	/**
	 * Upserts into the shift in/out table. The IOList's txtId is used as TXT_SHIFT_ID, so each
	 * txtId has at most one time as long as only this method writes the table.
	 */
	public boolean UpdateShiftIOData(IOList shift_data) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_SHIFT_INOUT_DATA, new String[] {TXT_SHIFT_ID, TXT_SHIFT_TIME}, TXT_SHIFT_ID+"=?",
				new String[] {shift_data.getTxtId()}, null, null, null, null);

		Log.e("mCount", String.valueOf(mCursor.getCount()));

		try {
			if (mCursor != null && mCursor.getCount() > 0) {
				// Data exists - update shift data
				mCursor.moveToFirst(); // Move to the first row in the result set
				String sTxtId = mCursor.getString(mCursor.getColumnIndex(TXT_SHIFT_ID));
				String sTxtTime = mCursor.getString(mCursor.getColumnIndex(TXT_SHIFT_TIME));

				// UPDATE
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put(TXT_SHIFT_TIME, shift_data.getTxtTime());
				// Only the time is updated. The id already matches the WHERE clause.
				long success = db1.update(TABLE_SHIFT_INOUT_DATA, dataToInsert, TXT_SHIFT_ID+"=?",
						new String[]{shift_data.getTxtId()});
				db1.close();
				Log.e("Updated Shift IO Data", String.valueOf(success));
				return true;
			}else{
				// Data doesn't exist - save data
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put(TXT_SHIFT_ID, shift_data.getTxtId());
				dataToInsert.put(TXT_SHIFT_TIME, shift_data.getTxtTime());

				// A failed insert returns -1 instead of throwing, so this branch still returns
				// true; the row id is only logged.
				long success = db1.insert(TABLE_SHIFT_INOUT_DATA, null, dataToInsert);
				db1.close();

				Log.e("Add Shift IO  Data", String.valueOf(success));

				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("ContentValues", "Error while trying to add post to database");
			return false;
		} finally {
			// Closes the cursor on success and on exceptions thrown inside the try.
			mCursor.close();
		}
	}

	// Getting All IO List
		public List<IOList> getRecordData(){
			// Reads every row of the in/out table with no filter, and only three of its columns.
			// The other IOList fields are never set here.
			List<IOList> contactList = new ArrayList<IOList>();
			// Select All Query
			String selectQuery1= "select "+TXT_ID +","+TXT_TIME+","+CHANGE_FLAG+" from "+TABLE_INOUT_DATA;

			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery1, null);

			// Loop through all rows and add to list
			try {
				// On an empty table moveToFirst returns false and the method returns an empty
				// list.
				if (cursor.moveToFirst()) {
					do {
						IOList contact = new IOList();

						contact.setTxtId(cursor.getString(cursor.getColumnIndex(TXT_ID)));
						contact.setTxtTime(cursor.getString(cursor.getColumnIndex(TXT_TIME)));
						contact.setTxtChangeFlag(cursor.getString(cursor.getColumnIndex(CHANGE_FLAG)));
						// Adding contact to list
						contactList.add(contact);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				// An error in the middle of the loop is logged and the rows already read are still
				// returned, so the list can be partial.
				Log.e("error",""+e);
				Log.d("ContentValues", "Error while trying to get posts from database");
			} finally {
				// Closes the cursor whether the loop finished or was interrupted by an exception.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
			// return contact list
			return contactList;
		}

		//Get Record For Shift
		public Cursor getShiftRecord(String userId) {
			// get readable database as we are not inserting anything
			SQLiteDatabase db = this.getReadableDatabase();
			// The argument is matched against TXT_SHIFT_ID. The open cursor goes back to the
			// caller, who has to close it.
			Cursor mCursor1 = db.query(TABLE_SHIFT_INOUT_DATA, new String[] {TXT_SHIFT_ID, TXT_SHIFT_TIME}, TXT_SHIFT_ID+"=?",
					new String[] {userId}, null, null, null, null);

			return mCursor1;
		}

		/**
		 * Returns an open cursor over all fourteen columns of the in/out table, filtered on the
		 * TXT_ID, EMP_ID and USER_ID placeholders. The caller has to close it.
		 */
		public Cursor getDailyAdjRecord(String empId, String userId, String dateTime) {
		// get readable database as we are not inserting anything
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_INOUT_DATA, new String[] {
						TXT_ID, TXT_TIME, EMP_ID, USER_ID, CHANGE_FLAG ,IO_IN_PLUS_DAY,
						IO_OUT_PLUS_DAY,IN_PLUS_DATE,OUT_PLUS_DATE,IO_IN_DATE_TIME,IO_OUT_DATE_TIME,
						IO_TRID,IO_TSHIFTID,IO_TRBRID}, TXT_ID+"=? AND "
						+ EMP_ID + "=? AND "+USER_ID+"=?",
				new String[] {empId, userId, dateTime}, null, null, null, null);

return mCursor;
	}

		/**
		 * Looks up shift rows by shift id, user id and employee id. The cursor returns all twenty
		 * columns and the caller has to close it.
		 */
		public Cursor getShiftRecord(String shiftId,String userid,String empId){
			// get readable database as we are not inserting anything
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor mCursor = db.query(TABLE_ADD_SHIFT, new String[] {
					SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID,
					SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,SHIFT_JOBPAYRATE,
					SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME, SHIFT_OLD_OUTTIME,
					SHIFT_OLD_JOBID,SHIFT_OLD_JOBPAYRATE,SHIFT_OLD_PLUSDAY,COST_EXCLUDE_STATE,
					IGNORE_BREAK,EXCLUDE_SCHEDULE,NIGHT_HR_EXCLUDE}, SHIFT_ID + "=? AND "+SHIFT_USERID+"=? AND "+
							SHIFT_EMPID+"=?" ,
					new String[] { shiftId,userid,empId}, null, null, null, null);

			return mCursor;
		}

		// Getting All Addshift List
			public List<AddShift> getAllAddShift(String empId, String userId){
				// Returns every shift row for one employee and user, mapped into AddShift objects.
				// There is no ORDER BY, so the order of rows is whatever SQLite returns. With no
				// match, the list is empty.
				List<AddShift> shiftList = new ArrayList<AddShift>();
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.query(TABLE_ADD_SHIFT, new String[] {
						SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID,
						SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,SHIFT_JOBPAYRATE,
						SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME, SHIFT_OLD_OUTTIME,
						SHIFT_OLD_JOBID,SHIFT_OLD_JOBPAYRATE,SHIFT_OLD_PLUSDAY,COST_EXCLUDE_STATE,
						IGNORE_BREAK,EXCLUDE_SCHEDULE,NIGHT_HR_EXCLUDE}, SHIFT_EMPID + " = ? AND "+SHIFT_USERID+" = ?",
						new String[] { empId, userId }, null, null, null, null);
				// Loop through all rows and add to list
				try {
					// moveToFirst returning false means no rows matched, so the loop body is
					// skipped.
					if (cursor.moveToFirst()) {
						do {
							AddShift contact = new AddShift();

							contact.setShiftId(cursor.getString(cursor.getColumnIndex(SHIFT_ID)));
							contact.setShiftInTime(cursor.getString(cursor.getColumnIndex(SHIFT_INTIME)));
							contact.setShiftOutTime(cursor.getString(cursor.getColumnIndex(SHIFT_OUTTIME)));
							contact.setPlusDay(cursor.getString(cursor.getColumnIndex(SHIFT_PLUSDAY)));
							contact.setShiftUserId(cursor.getString(cursor.getColumnIndex(SHIFT_USERID)));
							contact.setShiftEmpId(cursor.getString(cursor.getColumnIndex(SHIFT_EMPID)));
							// The job id column fills the model's job role id, matching how
							// AddShiftData and UpdateShiftData write it.
							contact.setShiftJobRoleId(cursor.getString(cursor.getColumnIndex(SHIFT_JOBID)));
							contact.setShiftPayRate(cursor.getString(cursor.getColumnIndex(SHIFT_JOBPAYRATE)));
							contact.setShiftJobRoleName(cursor.getString(cursor.getColumnIndex(SHIFT_JOBROLENAME)));
							contact.setShiftAddFlag(cursor.getString(cursor.getColumnIndex(SHIFT_ADD_FLAG)));
							contact.setShiftDeleteFlag(cursor.getString(cursor.getColumnIndex(SHIFT_DELETE_FLAG)));
							contact.setShiftOldInTime(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_INTIME)));
							contact.setShiftOldOutTime(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_OUTTIME)));
							contact.setShiftOldJobId(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_JOBID)));
							contact.setShiftOldJobPayRate(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_JOBPAYRATE)));
							contact.setShiftOldPlusDay(cursor.getString(cursor.getColumnIndex(SHIFT_OLD_PLUSDAY)));
							contact.setCostExcludeState(cursor.getString(cursor.getColumnIndex(COST_EXCLUDE_STATE)));
							contact.setIgnoreBreak(cursor.getString(cursor.getColumnIndex(IGNORE_BREAK)));
							contact.setExcludeSchedule(cursor.getString(cursor.getColumnIndex(EXCLUDE_SCHEDULE)));
							contact.setNightHrExclude(cursor.getString(cursor.getColumnIndex(NIGHT_HR_EXCLUDE)));
							// Adding contact to list
							shiftList.add(contact);
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					// A failure while reading is logged, and the shifts already mapped are
					// returned.
					Log.e("error",""+e);
					Log.d("ContentValues", "Error while trying to get posts from database");
				} finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}


				// return contact list
				return shiftList;
			}


			/**
			 * Returns every in/out row for one employee and user, with all fourteen columns mapped
			 * into IOList. An empty result gives an empty list.
			 */
			public List<IOList> getAllDaily(String filterEmpId, String userId){
				List<IOList> contactList = new ArrayList<IOList>();

				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.query(TABLE_INOUT_DATA, new String[] {
								TXT_ID, TXT_TIME, CHANGE_FLAG ,IO_IN_PLUS_DAY,
								IO_OUT_PLUS_DAY,IN_PLUS_DATE,OUT_PLUS_DATE,IO_IN_DATE_TIME,IO_OUT_DATE_TIME,
								USER_ID, EMP_ID,
								IO_TRID,IO_TSHIFTID,IO_TRBRID}, EMP_ID + " = ? AND "+
								USER_ID+" = ?",
						new String[] { filterEmpId, userId }, null, null, null, null);
				// Loop through all rows and add to list
				try {
					// Stops after the last row, when moveToNext returns false.
					if (cursor.moveToFirst()) {
						do {
							IOList contact = new IOList();

							contact.setTxtId(cursor.getString(cursor.getColumnIndex(TXT_ID)));
							contact.setTxtTime(cursor.getString(cursor.getColumnIndex(TXT_TIME)));
							contact.setTxtChangeFlag(cursor.getString(cursor.getColumnIndex(CHANGE_FLAG)));
							contact.setTInPlusDay(cursor.getString(cursor.getColumnIndex(IO_IN_PLUS_DAY)));
							contact.setTOutPlusDay(cursor.getString(cursor.getColumnIndex(IO_OUT_PLUS_DAY)));
							contact.setTInPlusDate(cursor.getString(cursor.getColumnIndex(IN_PLUS_DATE)));
							contact.setTOutPlusDate(cursor.getString(cursor.getColumnIndex(OUT_PLUS_DATE)));
							contact.setInDateTime(cursor.getString(cursor.getColumnIndex(IO_IN_DATE_TIME)));
							contact.setOutDateTime(cursor.getString(cursor.getColumnIndex(IO_OUT_DATE_TIME)));
							contact.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
							contact.setEmpId(cursor.getString(cursor.getColumnIndex(EMP_ID)));
							contact.setTrId(cursor.getString(cursor.getColumnIndex(IO_TRID)));
							contact.setTshiftId(cursor.getString(cursor.getColumnIndex(IO_TSHIFTID)));
							contact.setTrBrId(cursor.getString(cursor.getColumnIndex(IO_TRBRID)));
							// Adding contact to list
							contactList.add(contact);
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					// Errors are logged, not thrown, so the caller can get a partial list.
					Log.e("error",""+e);
					Log.d("ContentValues", "Error while trying to get posts from database");
				} finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}


				// return contact list
				return contactList;
			}

	// adding new IO daily data
	public long AddIOData(IOList io_data){
		// This writes to the IO table, not the add-shift table. It is a
		// plain insert of five columns, with no check for an existing triple.
		SQLiteDatabase db = this.getWritableDatabase();
		// The return value starts at 0. The caller therefore sees 0 when an exception is thrown
		// before insert, -1 when insert fails without throwing, and the new rowid otherwise.
		long success = 0;
		try {
			ContentValues dataToInsert = new ContentValues();

			dataToInsert.put(TXT_ID, io_data.getTxtId());
			dataToInsert.put(TXT_TIME, io_data.getTxtTime());
			dataToInsert.put(CHANGE_FLAG,io_data.getTxtChangeFlag());
			dataToInsert.put(EMP_ID, io_data.getEmpId());
			dataToInsert.put(USER_ID, io_data.getUserId());
			success= db.insert(TABLE_INOUT_DATA, null, dataToInsert);
			db.close();
			Log.e("Add IO Daily Data.", String.valueOf(success));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	// adding new add shift data
	public long AddShiftData(AddShift shift_data){
		// Plain insert of all twenty columns with no lookup. Calling it twice with the same shift,
		// user and employee ids leaves two rows, and getShiftRecord(3 args) then returns both.
		SQLiteDatabase db = this.getWritableDatabase();
		// Stays 0 if an exception is thrown before insert runs, which lets callers tell that case
		// from insert's own -1.
		long success = 0;
		try {
			ContentValues dataToInsert = new ContentValues();

			dataToInsert.put(SHIFT_ID, shift_data.getShiftId());
			dataToInsert.put(SHIFT_INTIME, shift_data.getShiftInTime());
			dataToInsert.put(SHIFT_OUTTIME, shift_data.getShiftOutTime());
			dataToInsert.put(SHIFT_PLUSDAY, shift_data.getPlusDay());
			dataToInsert.put(SHIFT_EMPID, shift_data.getShiftEmpId());
			dataToInsert.put(SHIFT_USERID, shift_data.getShiftUserId());
			dataToInsert.put(SHIFT_JOBID, shift_data.getShiftJobRoleId());
			dataToInsert.put(SHIFT_JOBROLENAME, shift_data.getShiftJobRoleName());
			dataToInsert.put(SHIFT_JOBPAYRATE, shift_data.getShiftPayRate());
			dataToInsert.put(SHIFT_ADD_FLAG, shift_data.getShiftAddFlag());
			dataToInsert.put(SHIFT_DELETE_FLAG, shift_data.getShiftDeleteFlag());
			dataToInsert.put(SHIFT_OLD_INTIME, shift_data.getShiftOldInTime());
			dataToInsert.put(SHIFT_OLD_OUTTIME, shift_data.getShiftOldOutTime());
			dataToInsert.put(SHIFT_OLD_JOBID, shift_data.getShiftOldJobId());
			dataToInsert.put(SHIFT_OLD_JOBPAYRATE, shift_data.getShiftOldJobPayRate());
			dataToInsert.put(SHIFT_OLD_PLUSDAY, shift_data.getShiftOldPlusDay());
			dataToInsert.put(COST_EXCLUDE_STATE, shift_data.getCostExcludeState());
			dataToInsert.put(IGNORE_BREAK, shift_data.getIgnoreBreak());
			dataToInsert.put(EXCLUDE_SCHEDULE, shift_data.getExcludeSchedule());
			dataToInsert.put(NIGHT_HR_EXCLUDE, shift_data.getNightHrExclude());
			success= db.insert(TABLE_ADD_SHIFT, null, dataToInsert);
			db.close();
			Log.e("Add Shift Data.", String.valueOf(success));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

/**
 * Upsert on the in/out table, keyed by TXT_ID, EMP_ID and USER_ID like UpdateIOData. The update
 * writes the same eleven non-key columns as UpdateIOData, only in another order, so the stored
 * result is the same.
 */
public boolean UpdateChangeFlg(IOList io_data) {
	SQLiteDatabase db = this.getReadableDatabase();
	Cursor mCursor = db.query(TABLE_INOUT_DATA, new String[] {
					TXT_ID, TXT_TIME, EMP_ID, USER_ID, CHANGE_FLAG ,IO_IN_PLUS_DAY,
					IO_OUT_PLUS_DAY,IN_PLUS_DATE,OUT_PLUS_DATE,IO_IN_DATE_TIME,IO_OUT_DATE_TIME,
					IO_TRID,IO_TSHIFTID,IO_TRBRID}, TXT_ID+"=? AND "
					+ EMP_ID + "=? AND "+USER_ID+"=?",
			new String[] {io_data.getTxtId(),io_data.getEmpId(),io_data.getUserId()}, null, null, null,null);

	// Counts the rows that match the triple. Any count above zero selects the update branch.
	Log.e("mCountUpdate", String.valueOf(mCursor.getCount()));

	try {
		if (mCursor != null && mCursor.getCount() > 0) {
			// Data exists - update user

			mCursor.moveToFirst(); // Move to the first row in the result set
			String sTxtId = mCursor.getString(mCursor.getColumnIndex(TXT_ID));
			String sTxtTime = mCursor.getString(mCursor.getColumnIndex(TXT_TIME));
			String sEmpId = mCursor.getString(mCursor.getColumnIndex(EMP_ID));
			String sUserId = mCursor.getString(mCursor.getColumnIndex(USER_ID));
			String sFlag = mCursor.getString(mCursor.getColumnIndex(CHANGE_FLAG));
			String sInPlusDay = mCursor.getString(mCursor.getColumnIndex(IO_IN_PLUS_DAY));
			String sOutPlusDay = mCursor.getString(mCursor.getColumnIndex(IO_OUT_PLUS_DAY));
			String sInPlusDate = mCursor.getString(mCursor.getColumnIndex(IN_PLUS_DATE));
			String sOutPlusDate = mCursor.getString(mCursor.getColumnIndex(OUT_PLUS_DATE));
			String sInDateTime = mCursor.getString(mCursor.getColumnIndex(IO_IN_DATE_TIME));
			String sOutDateTime = mCursor.getString(mCursor.getColumnIndex(IO_OUT_DATE_TIME));
			String strId = mCursor.getString(mCursor.getColumnIndex(IO_TRID));
			String stShiftId = mCursor.getString(mCursor.getColumnIndex(IO_TSHIFTID));
			String trBrId = mCursor.getString(mCursor.getColumnIndex(IO_TRBRID));

			// UPDATE
			SQLiteDatabase db1 = this.getWritableDatabase();
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put(TXT_TIME, io_data.getTxtTime());
			dataToInsert.put(IO_TRID,io_data.getTrId());
			dataToInsert.put(IO_TSHIFTID,io_data.getTshiftId());
			dataToInsert.put(IO_TRBRID,io_data.getTrBrId());

			dataToInsert.put(CHANGE_FLAG,io_data.getTxtChangeFlag());
			dataToInsert.put(IO_IN_PLUS_DAY,io_data.getTInPlusDay());
			dataToInsert.put(IO_OUT_PLUS_DAY,io_data.getTOutPlusDay());
			dataToInsert.put(IN_PLUS_DATE,io_data.getTInPlusDate());
			dataToInsert.put(OUT_PLUS_DATE,io_data.getTOutPlusDate());
			dataToInsert.put(IO_IN_DATE_TIME,io_data.getInDateTime());
			dataToInsert.put(IO_OUT_DATE_TIME,io_data.getOutDateTime());

			// Every row sharing the triple is updated. The changed-row count is only logged.
			long success = db1.update(TABLE_INOUT_DATA, dataToInsert, TXT_ID+"=? AND "
					+ EMP_ID + "=? AND "+USER_ID+"=?",
					new String[]{io_data.getTxtId(),io_data.getEmpId(),io_data.getUserId()});
			db1.close();
			Log.e("Updated ChangeFlag Data", String.valueOf(success));
			return true;
		}else{
			// Data doesn't exist - save data
			SQLiteDatabase db1 = this.getWritableDatabase();
			ContentValues dataToInsert = new ContentValues();

			dataToInsert.put(TXT_ID, io_data.getTxtId());
			dataToInsert.put(TXT_TIME, io_data.getTxtTime());
			dataToInsert.put(EMP_ID, io_data.getEmpId());
			dataToInsert.put(USER_ID, io_data.getUserId());
			dataToInsert.put(CHANGE_FLAG,io_data.getTxtChangeFlag());
			dataToInsert.put(IO_IN_PLUS_DAY,io_data.getTInPlusDay());
			dataToInsert.put(IO_OUT_PLUS_DAY,io_data.getTOutPlusDay());
			dataToInsert.put(IN_PLUS_DATE,io_data.getTInPlusDate());
			dataToInsert.put(OUT_PLUS_DATE,io_data.getTOutPlusDate());
			dataToInsert.put(IO_IN_DATE_TIME,io_data.getInDateTime());
			dataToInsert.put(IO_OUT_DATE_TIME,io_data.getOutDateTime());
			dataToInsert.put(IO_TRID,io_data.getTrId());
			dataToInsert.put(IO_TSHIFTID,io_data.getTshiftId());
			dataToInsert.put(IO_TRBRID,io_data.getTrBrId());

			// No row had the triple, so the full fourteen-column row is inserted.
			long success = db1.insert(TABLE_INOUT_DATA, null, dataToInsert);
			db1.close();

			Log.e("Add Change Flag  Data", String.valueOf(success));

			return true;
		}
	}catch (Exception e) {
		e.printStackTrace();
		Log.e("ContentValues", "Error while trying to add post to database");
		return false;
	} finally {
		// Closes the cursor after either branch, and after an exception from inside the try.
		mCursor.close();
	}
}
	// updates the shift row if it exists, otherwise inserts it
	public boolean UpdateShiftData(AddShift shift_data){
		// Upserts a shift row keyed by shift id, user id and employee id. Both branches write all
		// twenty columns.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_ADD_SHIFT, new String[] {
				SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID,
				SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,SHIFT_JOBPAYRATE,
				SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME, SHIFT_OLD_OUTTIME,
				SHIFT_OLD_JOBID,SHIFT_OLD_JOBPAYRATE,SHIFT_OLD_PLUSDAY,COST_EXCLUDE_STATE,
				IGNORE_BREAK,EXCLUDE_SCHEDULE,NIGHT_HR_EXCLUDE}, SHIFT_ID + "=? AND "+SHIFT_USERID+"=? AND "+
						SHIFT_EMPID+"=?" ,
				new String[] {shift_data.getShiftId(),shift_data.getShiftUserId(),shift_data.getShiftEmpId()}, null, null, null, null);

		// getCount runs the query, and the count chooses between update and insert below.
		Log.e("mShiftCount", String.valueOf(mCursor.getCount()));

		// Log.e throws NullPointerException for a null message, so each value is logged through
		// String.valueOf.
		String sJobid=shift_data.getShiftJobRoleId();
		String sJobRolename=shift_data.getShiftJobRoleName();
		String sJobPayrate=shift_data.getShiftPayRate();

		Log.e("jobId",String.valueOf(sJobid));
		Log.e("jobroleName",String.valueOf(sJobRolename));
		Log.e("jobPayRate",String.valueOf(sJobPayrate));
		try {
			// With a count of at least one, every matching row is overwritten. With a count of 0,
			// a new row is inserted.
			if (mCursor != null && mCursor.getCount() > 0) {
				// Data exists - update user
				mCursor.moveToFirst(); // Move to the first row in the result set
				String sShiftId = mCursor.getString(mCursor.getColumnIndex(SHIFT_ID));
				String sIntime = mCursor.getString(mCursor.getColumnIndex(SHIFT_INTIME));
				String sOutTime = mCursor.getString(mCursor.getColumnIndex(SHIFT_OUTTIME));
				String sPlusDay = mCursor.getString(mCursor.getColumnIndex(SHIFT_PLUSDAY));
				String sShiftUserID = mCursor.getString(mCursor.getColumnIndex(SHIFT_USERID));
				String sShiftEmpId = mCursor.getString(mCursor.getColumnIndex(SHIFT_EMPID));
				String sShiftJobId = mCursor.getString(mCursor.getColumnIndex(SHIFT_JOBID));
				String sShiftJobRoleName = mCursor.getString(mCursor.getColumnIndex(SHIFT_JOBROLENAME));
				String sShiftJobPayRate = mCursor.getString(mCursor.getColumnIndex(SHIFT_JOBPAYRATE));
				String sShiftAddFlag = mCursor.getString(mCursor.getColumnIndex(SHIFT_ADD_FLAG));
				String sShiftDelFlag = mCursor.getString(mCursor.getColumnIndex(SHIFT_DELETE_FLAG));
				String sShiftOldInTime = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_INTIME));
				String sShiftOldOutTime = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_OUTTIME));
				String sShiftOldJobId = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_JOBID));
				String sShiftOldJobPayRate = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_JOBPAYRATE));
				String sShiftOldPlusDay = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_PLUSDAY));
				String sCostExcludeState = mCursor.getString(mCursor.getColumnIndex(COST_EXCLUDE_STATE));
				String sIgnoreBreak = mCursor.getString(mCursor.getColumnIndex(IGNORE_BREAK));
				String sExcludeSchedule = mCursor.getString(mCursor.getColumnIndex(EXCLUDE_SCHEDULE));
				String sNightHrExclude = mCursor.getString(mCursor.getColumnIndex(NIGHT_HR_EXCLUDE));

				// UPDATE
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();
				// The update also writes the three key columns. They get the same values the WHERE
				// clause matched, so the key stays the same.
				dataToInsert.put(SHIFT_ID, shift_data.getShiftId());
				dataToInsert.put(SHIFT_INTIME, shift_data.getShiftInTime());
				dataToInsert.put(SHIFT_OUTTIME, shift_data.getShiftOutTime());
				dataToInsert.put(SHIFT_PLUSDAY, shift_data.getPlusDay());
				dataToInsert.put(SHIFT_USERID, shift_data.getShiftUserId());
				dataToInsert.put(SHIFT_EMPID, shift_data.getShiftEmpId());
				dataToInsert.put(SHIFT_JOBID, shift_data.getShiftJobRoleId());
				dataToInsert.put(SHIFT_JOBROLENAME, shift_data.getShiftJobRoleName());
				dataToInsert.put(SHIFT_JOBPAYRATE, shift_data.getShiftPayRate());
				dataToInsert.put(SHIFT_ADD_FLAG, shift_data.getShiftAddFlag());
				dataToInsert.put(SHIFT_DELETE_FLAG, shift_data.getShiftDeleteFlag());
				dataToInsert.put(SHIFT_OLD_INTIME, shift_data.getShiftOldInTime());
				dataToInsert.put(SHIFT_OLD_OUTTIME, shift_data.getShiftOldOutTime());
				dataToInsert.put(SHIFT_OLD_JOBID, shift_data.getShiftOldJobId());
				dataToInsert.put(SHIFT_OLD_JOBPAYRATE, shift_data.getShiftOldJobPayRate());
				dataToInsert.put(SHIFT_OLD_PLUSDAY, shift_data.getShiftOldPlusDay());
				dataToInsert.put(COST_EXCLUDE_STATE, shift_data.getCostExcludeState());
				dataToInsert.put(IGNORE_BREAK, shift_data.getIgnoreBreak());
				dataToInsert.put(EXCLUDE_SCHEDULE, shift_data.getExcludeSchedule());
				dataToInsert.put(NIGHT_HR_EXCLUDE, shift_data.getNightHrExclude());
				// Returns the number of rows changed, which is only logged. True is returned even
				// when it is 0.
				long success = db1.update(TABLE_ADD_SHIFT, dataToInsert,SHIFT_ID+"=? AND "+SHIFT_USERID+"=? AND "+
								SHIFT_EMPID+"=?",
						new String[]{shift_data.getShiftId(),shift_data.getShiftUserId(),shift_data.getShiftEmpId()});
				db1.close();
				Log.e("Updated Shift Data", String.valueOf(success));
				return true;
			}else{
				// Data doesn't exist - save data
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put(SHIFT_ID, shift_data.getShiftId());
				dataToInsert.put(SHIFT_INTIME, shift_data.getShiftInTime());
				dataToInsert.put(SHIFT_OUTTIME, shift_data.getShiftOutTime());
				dataToInsert.put(SHIFT_PLUSDAY, shift_data.getPlusDay());
				dataToInsert.put(SHIFT_USERID, shift_data.getShiftUserId());
				dataToInsert.put(SHIFT_EMPID, shift_data.getShiftEmpId());
				dataToInsert.put(SHIFT_JOBID, shift_data.getShiftJobRoleId());
				dataToInsert.put(SHIFT_JOBROLENAME, shift_data.getShiftJobRoleName());
				dataToInsert.put(SHIFT_JOBPAYRATE, shift_data.getShiftPayRate());
				dataToInsert.put(SHIFT_ADD_FLAG, shift_data.getShiftAddFlag());
				dataToInsert.put(SHIFT_DELETE_FLAG, shift_data.getShiftDeleteFlag());
				dataToInsert.put(SHIFT_OLD_INTIME, shift_data.getShiftOldInTime());
				dataToInsert.put(SHIFT_OLD_OUTTIME, shift_data.getShiftOldOutTime());
				dataToInsert.put(SHIFT_OLD_JOBID, shift_data.getShiftOldJobId());
				dataToInsert.put(SHIFT_OLD_JOBPAYRATE, shift_data.getShiftOldJobPayRate());
				dataToInsert.put(SHIFT_OLD_PLUSDAY, shift_data.getShiftOldPlusDay());
				dataToInsert.put(COST_EXCLUDE_STATE, shift_data.getCostExcludeState());
				dataToInsert.put(IGNORE_BREAK, shift_data.getIgnoreBreak());
				dataToInsert.put(EXCLUDE_SCHEDULE, shift_data.getExcludeSchedule());
				dataToInsert.put(NIGHT_HR_EXCLUDE, shift_data.getNightHrExclude());

				// A failed insert gives -1, which is only logged, and true is still returned.
				long success = db1.insert(TABLE_ADD_SHIFT, null, dataToInsert);
				db1.close();

				Log.e("Add Shift  Data", String.valueOf(success));

				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("ContentValues", "Error while trying to add post to database");
			return false;
		}

	}

	/**
	 * Changes only the job id, role name and pay rate of an existing shift row. Unlike the
	 * upserts, it never inserts. For example, when no row matches the triple the count is 0, the
	 * branch is skipped and the method returns false.
	 */
	@SuppressLint("LongLogTag")
	public boolean UpdateJobRole(AddShift shift_data) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_ADD_SHIFT, new String[] {
				SHIFT_ID, SHIFT_INTIME, SHIFT_OUTTIME, SHIFT_PLUSDAY, SHIFT_USERID,
				SHIFT_EMPID, SHIFT_JOBID, SHIFT_JOBROLENAME,SHIFT_JOBPAYRATE,
				SHIFT_ADD_FLAG, SHIFT_DELETE_FLAG, SHIFT_OLD_INTIME, SHIFT_OLD_OUTTIME,
				SHIFT_OLD_JOBID,SHIFT_OLD_JOBPAYRATE,SHIFT_OLD_PLUSDAY,COST_EXCLUDE_STATE,
				IGNORE_BREAK,EXCLUDE_SCHEDULE,NIGHT_HR_EXCLUDE}, SHIFT_ID + "=? AND "+SHIFT_USERID+"=? AND "+
						SHIFT_EMPID+"=?" ,
				new String[] {shift_data.getShiftId(),shift_data.getShiftUserId(),shift_data.getShiftEmpId()}, null, null, null, null);

		Log.e("mCountJobrole", String.valueOf(mCursor.getCount()));

		if (mCursor !=null){
			try {
				// Only this branch returns true. A missing row or an exception both fall through
				// to the final return false.
				if (mCursor != null && mCursor.getCount() > 0) {
					// Data exists - update user
					mCursor.moveToFirst(); // Move to the first row in the result set
					String sDelFlag = mCursor.getString(mCursor.getColumnIndex(SHIFT_DELETE_FLAG));
					String sShiftId = mCursor.getString(mCursor.getColumnIndex(SHIFT_ID));
					String sIntime = mCursor.getString(mCursor.getColumnIndex(SHIFT_INTIME));
					String sOutTime = mCursor.getString(mCursor.getColumnIndex(SHIFT_OUTTIME));
					String sPlusDay = mCursor.getString(mCursor.getColumnIndex(SHIFT_PLUSDAY));
					String sShiftUserID = mCursor.getString(mCursor.getColumnIndex(SHIFT_USERID));
					String sShiftEmpId = mCursor.getString(mCursor.getColumnIndex(SHIFT_EMPID));
					String sShiftJobId = mCursor.getString(mCursor.getColumnIndex(SHIFT_JOBID));
					String sShiftJobRoleName = mCursor.getString(mCursor.getColumnIndex(SHIFT_JOBROLENAME));
					String sShiftJobPayRate = mCursor.getString(mCursor.getColumnIndex(SHIFT_JOBPAYRATE));
					String sShiftAddFlag = mCursor.getString(mCursor.getColumnIndex(SHIFT_ADD_FLAG));
					String sShiftOldInTime = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_INTIME));
					String sShiftOldOutTime = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_OUTTIME));
					String sShiftOldJobId = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_JOBID));
					String sShiftOldJobPayRate = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_JOBPAYRATE));
					String sShiftOldPlusDay = mCursor.getString(mCursor.getColumnIndex(SHIFT_OLD_PLUSDAY));
					String sCostExcludeState = mCursor.getString(mCursor.getColumnIndex(COST_EXCLUDE_STATE));
					String sIgnoreBreak = mCursor.getString(mCursor.getColumnIndex(IGNORE_BREAK));
					String sExcludeSchedule = mCursor.getString(mCursor.getColumnIndex(EXCLUDE_SCHEDULE));
					String sNightHrExclude = mCursor.getString(mCursor.getColumnIndex(NIGHT_HR_EXCLUDE));

					// UPDATE
					SQLiteDatabase db1 = this.getWritableDatabase();
					ContentValues dataToInsert = new ContentValues();
					// The other seventeen columns are left as stored, because only these three are
					// set.
					dataToInsert.put(SHIFT_JOBID, shift_data.getShiftJobRoleId());
					dataToInsert.put(SHIFT_JOBROLENAME, shift_data.getShiftJobRoleName());
					dataToInsert.put(SHIFT_JOBPAYRATE, shift_data.getShiftPayRate());
					// Every row matching the triple gets the new job values.
					long success = db1.update(TABLE_ADD_SHIFT, dataToInsert,SHIFT_ID+"=? AND "+SHIFT_USERID+"=? AND "+
									SHIFT_EMPID+"=?",
							new String[]{shift_data.getShiftId(),shift_data.getShiftUserId(),shift_data.getShiftEmpId()});
					db1.close();
					Log.e("Updated Shift Jobrole  Data", String.valueOf(success));
					return true;
				}
			}catch (Exception e) {
				e.printStackTrace();
				Log.e("ContentValues", "Error while trying to add post to database");
			} finally {
				// Closes the cursor whether the update ran, was skipped, or threw.
				mCursor.close();
			}
		}
		return false;
	}

	//add flag to null
	@SuppressLint("LongLogTag")
	public boolean addFlagToNullDb(DbFlag dbFlag){
		// Always inserts a new flag row. Calling it again for the same user and employee leaves
		// two rows, which getDbFlag then returns together.
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			ContentValues dataToInsert = new ContentValues();

			dataToInsert.put(DB_USER_ID, dbFlag.getDbUserId());
			dataToInsert.put(DB_EMP_ID, dbFlag.getDbEmpId());
			dataToInsert.put(DB_FLAG,dbFlag.getDbFlagVal());
			// A failed insert returns -1 without throwing, so true is still returned; the row id
			// is only logged.
			long success = db.insert(TABLE_DB_FLAG, null, dataToInsert);

			db.close();
			Log.e("Success added DB FLAG Value", String.valueOf(success));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns an open cursor over every flag row for the user and employee pair. The caller has to
	 * close it.
	 */
	public Cursor getDbFlag(String userid,String empid){
		// get readable database as we are not inserting anything
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_DB_FLAG, new String[] {
				DB_USER_ID, DB_EMP_ID, DB_FLAG}, DB_USER_ID + "= ? AND "+DB_EMP_ID+"= ?" ,
				new String[] { userid, empid}, null, null, null, null);

		return mCursor;
	}

	//if update db flag data
	@SuppressLint("LongLogTag")
	public boolean UpdateDbNullFlag(DbFlag dbFlag) {
		// Upsert for the flag table, keyed by the user and employee pair. After this call at least
		// one row exists for the pair, unless the write fails.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_DB_FLAG, new String[] {
				DB_USER_ID, DB_EMP_ID, DB_FLAG}, DB_USER_ID + "= ? AND "+DB_EMP_ID+"= ?" ,
				new String[] { dbFlag.getDbUserId(), dbFlag.getDbEmpId()}, null, null, null, null);

		Log.e("dbFlagCount", String.valueOf(mCursor.getCount()));

		try {
			// Any matching rows take the update branch, and all of them get the new flag value.
			if (mCursor != null && mCursor.getCount() > 0) {
				// Data exists - update user

				mCursor.moveToFirst(); // Move to the first row in the result set
				String sUserId = mCursor.getString(mCursor.getColumnIndex(DB_USER_ID));
				String sEmpId = mCursor.getString(mCursor.getColumnIndex(DB_EMP_ID));
				String sFlag = mCursor.getString(mCursor.getColumnIndex(DB_FLAG));

				// UPDATE
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();
				// The key columns are rewritten with the same values the WHERE clause matched, so
				// only DB_FLAG actually changes.
				dataToInsert.put(DB_USER_ID,dbFlag.getDbUserId());
				dataToInsert.put(DB_EMP_ID,dbFlag.getDbEmpId());
				dataToInsert.put(DB_FLAG,dbFlag.getDbFlagVal());

				long success = db1.update(TABLE_DB_FLAG, dataToInsert, DB_USER_ID+" = ? AND "
						+ DB_EMP_ID + " = ?",new String[]{dbFlag.getDbUserId(),dbFlag.getDbEmpId()});
				db1.close();
				Log.e("Updated DB FLAG Data", String.valueOf(success));
				return true;
			}else {
				// Data doesn't exist - save data
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put(DB_USER_ID, dbFlag.getDbUserId());
				dataToInsert.put(DB_EMP_ID, dbFlag.getDbEmpId());
				dataToInsert.put(DB_FLAG, dbFlag.getDbFlagVal());

				// No row exists for the pair, so a single one is inserted.
				long success = db1.insert(TABLE_DB_FLAG, null, dataToInsert);
				db1.close();
				Log.e("Success added DB FLAG Value", String.valueOf(success));
				return true;
			}
			}catch (Exception e) {
			e.printStackTrace();
			Log.e("ContentValues", "Error while trying to add post to database");
			return false;
		} finally {
			// Closes the cursor after both branches, and after an exception from inside the try.
			mCursor.close();
		}
	}

	//Shift Db Flag
	public Cursor getDbShiftFlag(String userid,String empid){
		// get readable database as we are not inserting anything
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns an open cursor over the shift flag rows for the user and employee pair. The
		// caller has to close it.
		Cursor mCursor = db.query(TABLE_SHIFT_DB_FLAG, new String[] {
				DB_SHIFT_USER_ID, DB_SHIFT_EMP_ID, DB_SHIFT_FLAG}, DB_SHIFT_USER_ID + "= ? AND "+DB_SHIFT_EMP_ID+"= ?" ,
				new String[] { userid, empid}, null, null, null, null);

		return mCursor;
	}

	//if update db shift flag data
	@SuppressLint("LongLogTag")
	public boolean UpdateShiftDbNullFlag(DbShiftFlag dbShiftFlag) {
		// Upsert for the shift flag table, keyed by user and employee, following the same steps as
		// UpdateDbNullFlag.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = db.query(TABLE_SHIFT_DB_FLAG, new String[] {
				DB_SHIFT_USER_ID, DB_SHIFT_EMP_ID, DB_SHIFT_FLAG}, DB_SHIFT_USER_ID + "= ? AND "+DB_SHIFT_EMP_ID+"= ?" ,
				new String[] { dbShiftFlag.getDbShiftUserId(), dbShiftFlag.getDbShiftEmpId()}, null, null, null, null);

		Log.e("dbShiftFlagCount", String.valueOf(mCursor.getCount()));

		try {
			// getCount above zero means the pair exists, so every matching row is updated.
			// Otherwise one row is inserted.
			if (mCursor != null && mCursor.getCount() > 0) {
				// Data exists - update user

				mCursor.moveToFirst(); // Move to the first row in the result set
				String sUserId = mCursor.getString(mCursor.getColumnIndex(DB_SHIFT_USER_ID));
				String sEmpId = mCursor.getString(mCursor.getColumnIndex(DB_SHIFT_EMP_ID));
				String sFlag = mCursor.getString(mCursor.getColumnIndex(DB_SHIFT_FLAG));

				// UPDATE
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put(DB_SHIFT_USER_ID,dbShiftFlag.getDbShiftUserId());
				dataToInsert.put(DB_SHIFT_EMP_ID,dbShiftFlag.getDbShiftEmpId());
				dataToInsert.put(DB_SHIFT_FLAG,dbShiftFlag.getDbShiftFlagVal());

				// Only DB_SHIFT_FLAG can change, because the key columns are set to the values
				// they were matched on.
				long success = db1.update(TABLE_SHIFT_DB_FLAG, dataToInsert, DB_SHIFT_USER_ID+" = ? AND "
						+ DB_SHIFT_EMP_ID + " = ?",new String[]{dbShiftFlag.getDbShiftUserId(),dbShiftFlag.getDbShiftEmpId()});
				db1.close();
				Log.e("Updated DB FLAG Data", String.valueOf(success));
				return true;
			}else {
				// Data doesn't exist - save data
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put(DB_SHIFT_USER_ID, dbShiftFlag.getDbShiftUserId());
				dataToInsert.put(DB_SHIFT_EMP_ID, dbShiftFlag.getDbShiftEmpId());
				dataToInsert.put(DB_SHIFT_FLAG, dbShiftFlag.getDbShiftFlagVal());

				// The new row id, or -1 if insert fails, is only logged, and true is returned
				// either way.
				long success = db1.insert(TABLE_SHIFT_DB_FLAG, null, dataToInsert);
				db1.close();
				Log.e("Success added DB Shift FLAG Value", String.valueOf(success));
				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("ContentValues", "Error while trying to add post to database");
			return false;
		}
	}
}
