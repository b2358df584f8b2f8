package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.calbera.taras.common.Common;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.model.Attendance.IOList;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements
		TimePickerDialog.OnTimeSetListener, Serializable {
	/**
	 * HH/MM hold the running round-time total and BHH/BMM the running break-time total. Each add
	 * call builds on the previous value, so they only return to 0 when the fragment is recreated.
	 */
	private int HH = 0, MM = 0, BHH = 0, BMM = 0;
	/**
	 * Used as the trBrId of rows created when no record exists yet for a punch, alongside empty
	 * trId and tShiftId.
	 */
	private String TrBrId = "0";
	private Cursor cursor;
    private IOList ioList1;
	private IOList ioList;
    private SqliteDbHelper objSqlite;
	private Exception e;
	private EditText edtSelectReason;
	private Button btnAddShift;
	private String DisplayDate = "", empId, userId;

	private TextView txtBreakTime;
	private TextView txtRoundTime;

	/**
	 * Adds the span between the two times to the running round total and shows it as "HH:MM". The
	 * local HH and MM below shadow the fields, so the fields are reached through this.
	 */
	public void RoundTime(String str, String End) {
		String diff = null;
		try {
			diff = Common.calcTime(str, End);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// calcTime's result must have the form "H:M", with at least one colon and numeric parts,
		// or the split and parse below fail.
		String Astr[] = diff.split(":");
		String HH = Astr[0];
		String MM = Astr[1];
		int IntHH = Integer.parseInt(HH);
		int IntMM = Integer.parseInt(MM);
		// Passing this.HH and this.MM as the first operands makes the total cumulative rather than
		// replacing it.
		addRoundTime(this.HH, IntHH, this.MM, IntMM);
		{
			// Pads both parts to two digits. For example, 2 h 5 min shows as "02:05". Hours above
			// 99 show all their digits.
			if (this.HH <= 9) {
				diff = "0" + String.valueOf(this.HH);
			} else
				diff = String.valueOf(this.HH);
			if (this.MM <= 9) {
				diff += ":" + "0" + String.valueOf(this.MM);
			} else {
				diff += ":" + String.valueOf(this.MM);
			}
		}
		Log.e("After diff :", diff);
		txtRoundTime.setText(diff);
	}

	/**
	 * Same as RoundTime, but it accumulates into BHH/BMM and writes to txtBreakTime.
	 */
	public void breakTime(String str, String End) {
		String diff = null;
		try {
			diff = Common.calcTime(str, End);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String Bstr[] = diff.split(":");
		String HH = Bstr[0];
		String MM = Bstr[1];
		int IntHH = Integer.parseInt(HH);
		int IntMM = Integer.parseInt(MM);
		addBreakTime(BHH, IntHH, BMM, IntMM);
		{
			if (BHH <= 9) {
				diff = "0" + String.valueOf(BHH);
			} else
				diff = String.valueOf(BHH);
			if (BMM <= 9) {
				diff += ":" + "0" + String.valueOf(BMM);
			} else {
				diff += ":" + String.valueOf(BMM);
			}
		}
		Log.e("diff", diff);
		txtBreakTime.setText(diff);

	}

	/**
	 * A single carry is enough only while both minute inputs are below 60, so their sum stays
	 * under 120. For example, 1:45 + 0:30 gives MM 75, which becomes HH 2, MM 15.
	 */
	public void addRoundTime(int h1, int h2, int m1, int m2) {
		this.HH = h1 + h2;
		this.MM = m1 + m2;
		if (this.MM >= 60) {
			this.HH++;
			this.MM = this.MM % 60;
		}
	}

	public void addBreakTime(int h1, int h2, int m1, int m2) {
		this.BHH = h1 + h2;
		this.BMM = m1 + m2;
		if (this.BMM >= 60) {
			this.BHH++;
			BMM = this.BMM % 60;
		}
	}

    /**
     * Appends to jarray in a fixed order: trId, tShiftId, trBrId, in time, inPlusDay, out time,
     * outPlusDay, change flag. Readers of the array depend on these positions.
     */
    public void setInOutJson(String txtTimeIn,String txtTimeOut, JSONArray jarray) {
        cursor = objSqlite.getDailyAdjRecord(txtTimeIn, empId, userId, DisplayDate);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String txtTimeIn1 = cursor.getString(cursor.getColumnIndex("txtTime"));
            String InChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
            String IOInPlus = cursor.getString(cursor.getColumnIndex("inPlusDay"));
            String IOTRID = cursor.getString(cursor.getColumnIndex("trId"));
            String IOTSHIFTID = cursor.getString(cursor.getColumnIndex("tShiftId"));
            String IOTRBRID = cursor.getString(cursor.getColumnIndex("trBrId"));

            Log.e("txtTimeIn1 is :", txtTimeIn1);
            Log.e("InChangeFlag is :", InChangeFlag);
            Log.e("IOInPlus is :", IOInPlus);
            Log.e("IOTRID is :",IOTRID);
            Log.e("IOTSHIFTID is :",IOTSHIFTID );
            Log.e("IOTRBRID is :",IOTRBRID );

            try {
                  jarray.put( IOTRID);
                  jarray.put( IOTSHIFTID);
                  jarray.put( IOTRBRID);
                  jarray.put( txtTimeIn1);
                  jarray.put( IOInPlus);

                // This reuses the cursor field, so the in-record cursor is no longer referenced
                // after this line.
                cursor = objSqlite.getDailyAdjRecord(txtTimeOut, empId, userId, DisplayDate);
                // If there is no out record, only the five in-side entries are appended.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    String txtTimeOut1 = cursor
                            .getString(cursor.getColumnIndex("txtTime"));
                    String OutChangeFlag = cursor
                            .getString(cursor.getColumnIndex("txtChangeFlag"));
                    String IOOutPlus = cursor
                            .getString(cursor.getColumnIndex("outPlusDay"));

                    Log.e("txtTimeOut1 is :", txtTimeOut1);
                    Log.e("OutChangeFlag is :", OutChangeFlag);
                    Log.e("IOOutPlus is :", IOOutPlus);

                    jarray.put(txtTimeOut1);
                    jarray.put(IOOutPlus);

                    // The combined flag takes the in flag when only the in punch changed and the
                    // out flag when only the out punch changed. It is "0" when neither changed and
                    // "3" when both did.
                    if (InChangeFlag.equals("0") && !OutChangeFlag.equals("0")) {
                        jarray.put(OutChangeFlag);
                    } else if (!InChangeFlag.equals("0")
                            && OutChangeFlag.equals("0")) {
                        jarray.put(InChangeFlag);

                    } else if (InChangeFlag.equals("0")
                            && OutChangeFlag.equals("0")) {
                        jarray.put("0");
                    } else if (!InChangeFlag.equals("0")
                            && !OutChangeFlag.equals("0")) {
                        jarray.put("3");
                    }
                }

                Log.e("Json Array :", jarray + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // With no in record, placeholders fill the same eight positions so the array length
            // stays the same.
            Log.e("FAtteDailyAdjustment", "2-1 data null");

            try {
                jarray.put("");
                jarray.put("");
                jarray.put("0");
                jarray.put("99:99");
                jarray.put("0");
                jarray.put("99:99");
                jarray.put("0");
                jarray.put("0");

                Log.e("Json Array :", jarray + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * An empty reason shows a snackbar anchored on btnAddShift and blocks the caller by returning
     * false.
     */
    public boolean chkReasonValidation() {

		if (edtSelectReason.getText().toString().equals("")) {
			Snackbar.make(btnAddShift, "Select Reason", Snackbar.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}

	}

    /**
     * Updates the in punch and then the out punch for DisplayDate. The change flag is "0" when the
     * stored time equals the new one, "1" (in) or "2" (out) when it differs, and "3" when no
     * stored record exists.
     */
    public void setDbInData1(String preInTime,String txtTimeIn,String txtTimeIn1,TextView txtIn,TextView txtOut,String txtTimeOut,String txtTimeOut1,String txtHHIn,String txtMMIn,String outPluseDays) {
        cursor = objSqlite.getDailyAdjRecord(txtTimeIn1, empId,userId, DisplayDate);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String txtId1 = cursor.getString(cursor.getColumnIndex("txtId"));
            String txtTime1 = cursor.getString(cursor.getColumnIndex("txtTime"));
            String ChangeFlag1 = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
            String plusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
            String TrId = cursor.getString(cursor.getColumnIndex("trId"));
            String TSHIFTID = cursor.getString(cursor.getColumnIndex("tShiftId"));
            String TRBRID = cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("InOldTime",txtTime1);
            Log.e("InOldFlag",ChangeFlag1);
            Log.e("InOldPlusDay",plusDay);
            Log.e("InOldTrId",TrId);
            Log.e("InOldTShiftId",TSHIFTID);
            Log.e("InOldTrBrId",TRBRID);

            if (txtTime1.equals(txtTimeIn)) {
                String p = "";
                // The plus-day written is "1" only when outPluseDays is exactly "1"; any other
                // value writes "0".
                if(outPluseDays.equals("1"))
                {
                    Log.e("preOutPlusDay",outPluseDays);

                    p="1";
                }else
                {
                    Log.e("preOutPlusDay",outPluseDays);
                    p="0";

                }

                // For the in punch, the plus-day goes in the sixth IOList argument and the seventh
                // is left empty.
                ioList = new IOList(txtTimeIn1, txtTimeIn, empId,userId, "0",p,"",DisplayDate,TrId,TSHIFTID,TRBRID);
                // The label and the break total change only when the database update succeeds.
                if (objSqlite.UpdateIOData(ioList)) {
                    txtIn.setText(txtTimeIn);

                    breakTime(txtHHIn,txtMMIn);
                }
            }
            else if (!txtTime1.equals(txtTimeIn)) {
                String p = "";
                if(outPluseDays.equals("1"))
                {
                    Log.e("preOutPlusDay",outPluseDays);

                    p="1";
                }else
                {
                    Log.e("preOutPlusDay",outPluseDays);
                    p="0";

                }
                ioList = new IOList(txtTimeIn1, txtTimeIn, empId, userId,"1",p,"",DisplayDate,TrId,TSHIFTID,TRBRID);
                if (objSqlite.UpdateIOData(ioList)) {
                    txtIn.setText(txtTimeIn);
                    breakTime(txtHHIn,txtMMIn);
                }
            }

        } else {
            String p = "";
            if(outPluseDays.equals("1"))
            {
                Log.e("preOutPlusDay",outPluseDays);
                p="1";
            }else
            {
                Log.e("preOutPlusDay",outPluseDays);
                p="0";

            }
            // A new row has no trId or tShiftId yet, so empty strings are passed together with the
            // field TrBrId.
            ioList = new IOList(txtTimeIn1, txtTimeIn, empId,
                    userId, "3",p,"",DisplayDate,"","",TrBrId);
            if (objSqlite.UpdateIOData(ioList)) {
                txtIn.setText(txtTimeIn);
                breakTime(txtHHIn,txtMMIn);
            }
        }

        //For Out TIme
        cursor = objSqlite.getDailyAdjRecord(txtTimeOut1, empId,
                userId, DisplayDate);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String txtId1 = cursor.getString(cursor
                    .getColumnIndex("txtId"));
            String txtTime1 = cursor.getString(cursor
                    .getColumnIndex("txtTime"));
            String ChangeFlag1 = cursor.getString(cursor
                    .getColumnIndex("txtChangeFlag"));
            String OutPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
            String TrId = cursor.getString(cursor.getColumnIndex("trId"));
            String TSHIFTID = cursor.getString(cursor.getColumnIndex("tShiftId"));
            String TRBRID = cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("outOldTime",txtTime1);
            Log.e("outOldFlag",ChangeFlag1);
            Log.e("OutOldPlusDay",OutPlusDay);
            Log.e("OutOldTrId",TrId);
            Log.e("OutOldTShiftId",TSHIFTID);
            Log.e("OutOldTrBrId",TRBRID);
            if (txtTime1.equals(txtTimeOut)) {

                String PO = "";
                if(outPluseDays.equals("1"))
                {
                    Log.e("preOutPlusDay",outPluseDays);
                    PO="1";
                }else
                {
                    Log.e("preOutPlusDay",outPluseDays);
                    PO="0";

                }
                // For the out punch, the plus-day goes in the seventh IOList argument and the
                // sixth is left empty.
                ioList1 = new IOList(txtTimeOut1, txtTimeOut, empId,
                        userId, "0","",PO,DisplayDate,TrId,TSHIFTID,TRBRID);
                if (objSqlite.UpdateIOData(ioList1)) {
                    txtOut.setText(txtTimeOut);
                }
            }
            else if (!txtTime1.equals(txtTimeOut)) {
                String PO = "";
                if(outPluseDays.equals("1"))
                {
                    Log.e("preOutPlusDay",outPluseDays);
                    PO="1";
                }else
                {
                    Log.e("preOutPlusDay",outPluseDays);
                    PO="0";

                }
                ioList1 = new IOList(txtTimeOut1,
                        txtTimeOut, empId, userId, "2","",PO,DisplayDate,TrId,TSHIFTID,TRBRID);
                if (objSqlite.UpdateIOData(ioList1)) {
                    txtOut.setText(txtTimeOut);
                }
            }

        } else {
            String PO = "";
            if(outPluseDays.equals("1"))
            {
                Log.e("preOutPlusDay",outPluseDays);
                PO="1";
            }else
            {
                Log.e("preOutPlusDay",outPluseDays);
                PO="0";

            }
            ioList1 = new IOList(txtTimeOut1, txtTimeOut,
                    empId, userId, "3","",PO,DisplayDate,"","",TrBrId);
            if (objSqlite.UpdateIOData(ioList1)) {
                txtOut.setText(txtTimeOut);
            }

        }
    }

	/**
	 * Uses the same lookup-then-update pattern as setDbInData1, but a successful first update adds
	 * to the round total instead of the break total.
	 */
	public void setDbData(String txtTimeIn,String txtTimeInText,TextView txtIn,String preInTime,String txtTimeOut,String txtTimeOutText,TextView txtOut,String txtHHIn,String txtMMIn,String outPluseDays) {

		cursor = objSqlite.getDailyAdjRecord(txtTimeIn, empId,
				userId, DisplayDate);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String txtId1 = cursor.getString(cursor
					.getColumnIndex("txtId"));
			String txtTime1 = cursor.getString(cursor
					.getColumnIndex("txtTime"));
			String ChangeFlag1 = cursor.getString(cursor
					.getColumnIndex("txtChangeFlag"));
			String OutPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
            String TrId = cursor.getString(cursor.getColumnIndex("trId"));
            String TSHIFTID = cursor.getString(cursor.getColumnIndex("tShiftId"));
            String TRBRID = cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("outOldTime",txtTime1);
            Log.e("outOldFlag",ChangeFlag1);
            Log.e("OutOldPlusDay",OutPlusDay);
            Log.e("OutOldTrId",TrId);
            Log.e("OutOldTShiftId",TSHIFTID);
            Log.e("OutOldTrBrId",TRBRID);

			// The first record here gets flags "0"/"2"/"3" with outPluseDays passed unchanged in
			// the seventh argument.
			if (txtTime1.equals(txtTimeInText)) {
				ioList1 = new IOList(txtTimeIn, txtTimeInText, empId,
						userId, "0","",outPluseDays,DisplayDate,TrId,TSHIFTID,TRBRID);
				if (objSqlite.UpdateIOData(ioList1)) {
					txtIn.setText(txtTimeInText);
					RoundTime(txtHHIn,txtMMIn);
				}
			}
			else if (!txtTime1.equals(txtTimeInText)) {
				ioList1 = new IOList(txtTimeIn,
						txtTimeInText, empId, userId, "2","",outPluseDays,DisplayDate,TrId,TSHIFTID,TRBRID);
				if (objSqlite.UpdateIOData(ioList1)) {
					txtIn.setText(txtTimeInText);
					RoundTime(txtHHIn,txtMMIn);
				}
			}

		} else {
			ioList1 = new IOList(txtTimeIn, txtTimeInText,
					empId, userId, "3","",outPluseDays,DisplayDate,"","",TrBrId);
			if (objSqlite.UpdateIOData(ioList1)) {
				txtIn.setText(txtTimeInText);
				RoundTime(txtHHIn,txtMMIn);
			}
		}

		//For Out TIme
		cursor = objSqlite.getDailyAdjRecord(txtTimeOut, empId,
				userId, DisplayDate);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String txtId1 = cursor.getString(cursor
					.getColumnIndex("txtId"));
			String txtTime1 = cursor.getString(cursor
					.getColumnIndex("txtTime"));
			String ChangeFlag1 = cursor.getString(cursor
					.getColumnIndex("txtChangeFlag"));
			// This value is read from inPlusDay and is only logged.
			String PunchOutIO = cursor.getString(cursor.getColumnIndex("inPlusDay"));
            String TrId = cursor.getString(cursor.getColumnIndex("trId"));
            String TSHIFTID = cursor.getString(cursor.getColumnIndex("tShiftId"));
            String TRBRID = cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("InOldTime",txtTime1);
            Log.e("InOldFlag",ChangeFlag1);
            Log.e("InOldPlusDay",PunchOutIO);
            Log.e("InOldTrId",TrId);
            Log.e("InOldTShiftId",TSHIFTID);
            Log.e("InOldTrBrId",TRBRID);

			// The second record here gets flags "0"/"1"/"3" with "0" fixed in the sixth argument.
			if (txtTime1.equals(txtTimeOutText)) {
				ioList = new IOList(txtTimeOut, txtTimeOutText,
						empId, userId, "0","0","",DisplayDate,TrId,TSHIFTID,TRBRID);
				if (objSqlite.UpdateIOData(ioList)) {
					txtOut.setText(txtTimeOutText);
				}
			} else if (!txtTime1.equals(txtTimeOutText)) {
				ioList = new IOList(txtTimeOut,
						txtTimeOutText, empId, userId, "1","0","",DisplayDate,TrId,TSHIFTID,TRBRID);
				if (objSqlite.UpdateIOData(ioList)) {
					txtOut.setText(txtTimeOutText);
				}
			}

		} else {
			ioList = new IOList(txtTimeOut, txtTimeOutText,
					empId, userId, "3","0","",DisplayDate,"","",TrBrId);
			if (objSqlite.UpdateIOData(ioList)) {
				txtOut.setText(txtTimeOutText);
			}
		}

	}
}
