package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.model.Attendance.DailyAdjustMent;
import com.calbera.taras.model.Attendance.IOList;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.util.List;

/**
 * Fragment for adjusting one day's attendance. It has ten rows, each with an in time and an out
 * time, kept in text views and written through SqliteDbHelper.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable {

    private Button btnAddShift;

    private FragmentManager fm;
    /**
     * DisplayDate starts empty. Every lookup and write pairs it with empId and userId.
     */
    private String empId, userId,DisplayDate="";
    
    /**
     * TrBrId is the trBrId written on records created with flag "3"; stored records keep their
     * own.
     */
    private String TrBrId="0";

    /**
     * plusDT is used by timePic2SetOutData and plusDT1 by row 1. Each is reassigned only inside
     * its own method.
     */
    private String plusDT,plusDT1;
 
    private SqliteDbHelper objSqlite;
    
    private TextView txtDailyInTime1, txtDailyOutTime1, txtDailyInTime2,
            txtDailyOutTime2, txtDailyInTime3, txtDailyOutTime3,
            txtDailyInTime4, txtDailyOutTime4, txtDailyInTime5,
            txtDailyOutTime5, txtDailyInTime6, txtDailyOutTime6,
            txtDailyInTime7, txtDailyOutTime7, txtDailyInTime8,
            txtDailyOutTime8, txtDailyInTime9, txtDailyOutTime9,
            txtDailyInTime10, txtDailyOutTime10;

    private EditText edtSelectReason;
    private IOList ioList;
    private IOList ioList1;
    /**
     * The field holds whichever record was looked up last. Each method reassigns it before
     * reading.
     */
    private Cursor cursor;
    /**
     * flagPlus only affects out records written by timePic2SetOutData; row 1 uses its
     * plusFlagValue parameter instead.
     */
    private boolean flagPlus=false;
    private List<IOList> dailyDbList;
    private List<DailyAdjustMent> dailyAdjustList;
    
    /**
     * Writes both times of row 1, the in time under key "1-1" and the out time under "2-1", for
     * empId, userId and DisplayDate. Each side is looked up first. A stored record keeps its trId,
     * tShiftId and trBrId, and gets change flag "0" when the time is the same, or "1" for in and
     * "2" for out when it differs. With no stored record the flag is "3".
     */
    public void timePic1SetInData(String inValue,String outValue,String plusFlagValue)
    {   cursor =objSqlite.getDailyAdjRecord("1-1",empId,userId,DisplayDate);
        // A null or empty cursor is treated as no stored record for this key.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String oldInId = cursor.getString(cursor.getColumnIndex("txtId"));
            String oldInTime =cursor.getString(cursor.getColumnIndex("txtTime"));
            String oldInChgFlg = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
            String oldInPlusDay=cursor.getString(cursor.getColumnIndex("inPlusDay"));
            String oldInTrId=cursor.getString(cursor.getColumnIndex("trId"));
            String oldInTShiftId=cursor.getString(cursor.getColumnIndex("tShiftId"));
            String oldInTrBrId=cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("InOldTime",oldInTime);
            Log.e("InOldFlag",oldInChgFlg);
            Log.e("InOldTrId",oldInTrId);
            Log.e("InOldTShiftId",oldInTShiftId);
            Log.e("InOldTrBrId",oldInTrBrId);
            Log.e("InOldPlusDay",oldInPlusDay);
          if(oldInTime.equals(inValue))
          {
              ioList= new IOList("1-1",inValue,empId,userId,"0","0","",DisplayDate,oldInTrId,oldInTShiftId,oldInTrBrId);
              // The text view changes only when UpdateIOData returns true, so the screen shows
              // only times that were written.
              if(objSqlite.UpdateIOData(ioList))
              {
                  txtDailyInTime1.setText(inValue);
              }
          }
          else  if (!oldInTime.equals(inValue))
          {
              ioList= new IOList("1-1",inValue,empId,userId,"1","0","",DisplayDate,oldInTrId,oldInTShiftId,oldInTrBrId);
              if(objSqlite.UpdateIOData(ioList))
              {
                  txtDailyInTime1.setText(inValue);
              }

          }

        }
        else
        {
            // Flag "3" marks a time with no stored record. The new record gets empty trId and
            // tShiftId and the fragment's TrBrId.
            ioList= new IOList("1-1",inValue,empId,userId,"3","0","",DisplayDate,"","",TrBrId);
            if(objSqlite.UpdateIOData(ioList))
            {
                txtDailyInTime1.setText(inValue);
            }
        }//else End
        // The out side is looked up and written on its own, so a failed in write does not stop it.
        cursor =objSqlite.getDailyAdjRecord("2-1",empId,userId,DisplayDate);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
         String oldOutId = cursor.getString(cursor.getColumnIndex("txtId"));
         String oldOutTime =cursor.getString(cursor.getColumnIndex("txtTime"));
         String oldOutChgFlg = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
         String oldOutPlusDay=cursor.getString(cursor.getColumnIndex("outPlusDay"));
         String oldOutTrId=cursor.getString(cursor.getColumnIndex("trId"));
         String oldOutTShiftId=cursor.getString(cursor.getColumnIndex("tShiftId"));
            String oldOutTrBrId=cursor.getString(cursor.getColumnIndex("trBrId"));
         Log.e("outOldTime",oldOutTime);
        Log.e("outOldFlag",oldOutChgFlg);
            Log.e("OutOldPlusDay",oldOutPlusDay);
            Log.e("OutOldTrId",oldOutTrId);
            Log.e("OutOldTShiftId",oldOutTShiftId);
            Log.e("OutOldTrBrId",oldOutTrBrId);

            if(oldOutTime.equals(outValue))
            {
// plusFlagValue must not be null, since equals is called on it. "1" puts setPlusDate(DisplayDate)
// on the out record; any other value sends an empty date.
if(plusFlagValue.equals("1"))
{
    Log.e("timePic1SetOutData",DisplayDate);
plusDT1=setPlusDate(DisplayDate);
    Log.e("plusDT1",plusDT1);
}
                else
{
    Log.e("FAtteDailyAdjustment","plusDT1 is Null");
    plusDT1="";
}

                // Out records take one more argument than in records: the plus-day flag, then the
                // plus date, then DisplayDate, ahead of the three ids.
                ioList1= new IOList("2-1",outValue,empId,userId,"0","",plusFlagValue,plusDT1,DisplayDate,oldOutTrId,oldOutTShiftId,oldOutTrBrId);
                Log.e(" getTOutPusDay",ioList1.getTOutPlusDay());
                if(objSqlite.UpdateIOData(ioList1))
                {
                    txtDailyOutTime1.setText(outValue);
                }
            }
            else  if (!oldOutTime.equals(outValue))
            {

                if(plusFlagValue.equals("1"))
                {
                    Log.e("timePic1SetOutData",DisplayDate);
                    plusDT1=setPlusDate(DisplayDate);
                    Log.e("plusDT1",plusDT1);
                }
                else
                {
                    Log.e("FAtteDailyAdjustment","plusDT1 is Null");
                    plusDT1="";
                }

                ioList1= new IOList("2-1",outValue,empId,userId,"2","",plusFlagValue,plusDT1,DisplayDate,oldOutTrId,oldOutTShiftId,oldOutTrBrId);
                if(objSqlite.UpdateIOData(ioList1))
                {
                    txtDailyOutTime1.setText(outValue);
                }

            }

        }//if CheckOutPun  End
        else
        {
            if(plusFlagValue.equals("1"))
            {
                Log.e("timePic1SetOutData",DisplayDate);
                plusDT1=setPlusDate(DisplayDate);
                Log.e("plusDT1",plusDT1);
            }
            else
            {
                Log.e("FAtteDailyAdjustment","plusDT1 is Null");
                plusDT1="";
            }

            ioList1= new IOList("2-1",outValue,empId,userId,"3","",plusFlagValue,plusDT1,DisplayDate,"","",TrBrId);
            if(objSqlite.UpdateIOData(ioList1))
            {
                txtDailyOutTime1.setText(outValue);
            }
        }

    }
    /**
     * Does the same write as timePic1SetInData for any row. inKey and outKey pick the records, and
     * InTime and OutTime are the views refreshed after a successful write. Unlike row 1,
     * plusFlagValue is stored on the in record rather than "0".
     */
    public void timePic2SetOutData(String inKey,String inValue ,String outKey,String outValue,
                                   TextView InTime,TextView OutTime,String plusFlagValue)
    {
        cursor =objSqlite.getDailyAdjRecord(inKey,empId,userId,DisplayDate);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String oldInId = cursor.getString(cursor.getColumnIndex("txtId"));
            String oldInTime =cursor.getString(cursor.getColumnIndex("txtTime"));
            String oldInChgFlg = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
            String oldInPlusDay=cursor.getString(cursor.getColumnIndex("inPlusDay"));
            String oldInTrId=cursor.getString(cursor.getColumnIndex("trId"));
            String oldInTShiftId=cursor.getString(cursor.getColumnIndex("tShiftId"));
            String oldInTrBrId=cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("InOldTime",oldInTime);
            Log.e("InOldFlag",oldInChgFlg);

            Log.e("InOldPlusDay",oldInPlusDay);
            Log.e("InOldTrId",oldInTrId);
            Log.e("InOldTShiftId",oldInTShiftId);
            Log.e("InOldTrBrId",oldInTrBrId);
            if(oldInTime.equals(inValue))
            {
                // The change flags follow the same rule as row 1: "0" same time, "1" changed in
                // time, "3" no stored record.
                ioList= new IOList(inKey,inValue,empId,userId,"0",plusFlagValue,"",DisplayDate,oldInTrId,oldInTShiftId,oldInTrBrId);
                if(objSqlite.UpdateIOData(ioList))
                {
                    InTime.setText(inValue);
                }
            }
            else  if (!oldInTime.equals(inValue))
            {
                ioList= new IOList(inKey,inValue,empId,userId,"1",plusFlagValue,"",DisplayDate,oldInTrId,oldInTShiftId,oldInTrBrId);
                if(objSqlite.UpdateIOData(ioList))
                {
                    InTime.setText(inValue);
                }

            }


        }

        else
        {
            ioList= new IOList(inKey,inValue,empId,userId,"3",plusFlagValue,"",DisplayDate,"","",TrBrId);
            if(objSqlite.UpdateIOData(ioList))
            {
                InTime.setText(inValue);
            }
        }//else End
        cursor =objSqlite.getDailyAdjRecord(outKey,empId,userId,DisplayDate);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String oldOutId = cursor.getString(cursor.getColumnIndex("txtId"));
            String oldOutTime =cursor.getString(cursor.getColumnIndex("txtTime"));
            String oldOutChgFlg = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
            String oldOutPlusDay=cursor.getString(cursor.getColumnIndex("outPlusDay"));
            String oldOutTrId=cursor.getString(cursor.getColumnIndex("trId"));
            String oldOutTShiftId=cursor.getString(cursor.getColumnIndex("tShiftId"));
            String oldOutTrBrId=cursor.getString(cursor.getColumnIndex("trBrId"));
            Log.e("outOldTime",oldOutTime);
            Log.e("outOldFlag",oldOutChgFlg);
            Log.e("OutOldPlusDay",oldOutPlusDay);
            Log.e("OutOldTrId",oldOutTrId);
            Log.e("OutOldTShiftId",oldOutTShiftId);
            Log.e("OutOldTrBrId",oldOutTrBrId);


            // The out record's plus-day comes from the flagPlus field here, not from the
            // plusFlagValue parameter. In this method that parameter only goes into the in record.
            if(oldOutTime.equals(outValue))
            {  String plusDay="0";
                if(flagPlus)
                {  plusDay="1";
                    Log.e("timePic2SetOutData",DisplayDate);
                    plusDT=setPlusDate(DisplayDate);
                    Log.e("plusDT",plusDT);
                }


                ioList1= new IOList(outKey,outValue,empId,userId,"0","",plusDay,plusDT,DisplayDate,oldOutTrId,oldOutTShiftId,oldOutTrBrId);
                if(objSqlite.UpdateIOData(ioList1))
                {
                    OutTime.setText(outValue);
                }
            }
            else  if (!oldOutTime.equals(outValue))
            {  String plusDay="0";

                if(flagPlus)
                {   plusDay="1";
                    Log.e("timePic2SetOutData",DisplayDate);
                    plusDT=setPlusDate(DisplayDate);
                    Log.e("plusDT",plusDT);
                }

                // "2" marks a changed out time on an existing record, keeping its trId, tShiftId
                // and trBrId.
                ioList1= new IOList(outKey,outValue,empId,userId,"2","",plusDay,plusDT,DisplayDate,oldOutTrId,oldOutTShiftId,oldOutTrBrId);
                if(objSqlite.UpdateIOData(ioList1))
                {
                    OutTime.setText(outValue);
                }

            }

        }//if CheckOutPun  End
        else
        {   String plusDay="0";

            if(flagPlus)
            {  plusDay="1";
                Log.e("timePic2SetOutData",DisplayDate);
                plusDT=setPlusDate(DisplayDate);
                Log.e("plusDT",plusDT);
            }

            // Flag "3" with empty trId and tShiftId creates the out record with the fragment's
            // TrBrId.
            ioList1= new IOList(outKey,outValue,empId,userId,"3","",plusDay,plusDT,DisplayDate,"","",TrBrId);
            if(objSqlite.UpdateIOData(ioList1))
            {
                OutTime.setText(outValue);
            }
        }


    }
   
    
  

    /**
     * Checks rows 1 to 10 in order and stops at the first row where only one of the two times is
     * filled, naming the missing one. For example, row 3 with an in time and no out time shows
     * "Select Outtime 3", and rows 4 to 10 are not checked. A row with both times empty passes.
     */
    public void inOutNullValidation() {


        String selectInTime1 = txtDailyInTime1.getText().toString();
        String selectOutTime1 = txtDailyOutTime1.getText().toString();
        String selectInTime2 = txtDailyInTime2.getText().toString();
        String selectOutTime2 = txtDailyOutTime2.getText().toString();
        String selectInTime3 = txtDailyInTime3.getText().toString();
        String selectOutTime3 = txtDailyOutTime3.getText().toString();
        String selectInTime4 = txtDailyInTime4.getText().toString();
        String selectOutTime4 = txtDailyOutTime4.getText().toString();
        String selectInTime5 = txtDailyInTime5.getText().toString();
        String selectOutTime5 = txtDailyOutTime5.getText().toString();
        String selectInTime6 = txtDailyInTime6.getText().toString();
        String selectOutTime6 = txtDailyOutTime6.getText().toString();
        String selectInTime7 = txtDailyInTime7.getText().toString();
        String selectOutTime7 = txtDailyOutTime7.getText().toString();
        String selectInTime8 = txtDailyInTime8.getText().toString();
        String selectOutTime8 = txtDailyOutTime8.getText().toString();
        String selectInTime9 = txtDailyInTime9.getText().toString();
        String selectOutTime9 = txtDailyOutTime9.getText().toString();
        String selectInTime10 = txtDailyInTime10.getText().toString();
        String selectOutTime10 = txtDailyOutTime10.getText().toString();

        // The two checks of a row exclude each other, so their order within a row does not change
        // the result.
        if (!selectInTime1.equals("") && selectOutTime1.equals("")) {

            Snackbar.make(btnAddShift, "Select Outtime 1", Snackbar.LENGTH_SHORT).show();

        } else if (selectInTime1.equals("") && !selectOutTime1.equals("")) {
            Snackbar.make(btnAddShift, "Select  Intime 1", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime2.equals("") && selectOutTime2.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 2", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime2.equals("") && !selectOutTime2.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 2", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime3.equals("") && !selectOutTime3.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 3", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime3.equals("") && selectOutTime3.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 3", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime4.equals("") && !selectOutTime4.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 4", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime4.equals("") && selectOutTime4.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 4", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime5.equals("") && !selectOutTime5.equals("")) {
            Snackbar.make(btnAddShift, "Select  Intime 5", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime5.equals("") && selectOutTime5.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 5", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime6.equals("") && selectOutTime6.equals("")) {
            Snackbar.make(btnAddShift, "Select  Outtime 6", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime6.equals("") && !selectOutTime6.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 6", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime7.equals("") && !selectOutTime7.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 7", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime7.equals("") && selectOutTime7.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 7", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime8.equals("") && !selectOutTime8.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 8", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime8.equals("") && selectOutTime8.equals("")) {
            Snackbar.make(btnAddShift, "Select OutTime 8", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime9.equals("") && selectOutTime9.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 9", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime9.equals("") && !selectOutTime9.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 9", Snackbar.LENGTH_SHORT).show();
        } else if (selectInTime10.equals("") && !selectOutTime10.equals("")) {
            Snackbar.make(btnAddShift, "Select Intime 10", Snackbar.LENGTH_SHORT).show();
        } else if (!selectInTime10.equals("") && selectOutTime10.equals("")) {
            Snackbar.make(btnAddShift, "Select Outtime 10", Snackbar.LENGTH_SHORT).show();
        } else {

            // SaveAttendance runs only when every row passes and chkReasonValidation returns true.
            if (chkReasonValidation()) {
                new SaveAttendance().execute();
            }

        }

    }


    public void inOutNullValidation1() {
        Log.e("FAtteDailyAdjustment","inOutNullValidation1 called");


         // dailyAdjustList must be set before this runs, because its size is read whether or not
         // the store has records.
         dailyDbList =	objSqlite.getAllDaily(empId, userId, DisplayDate);
        Log.e("Local db Daily Size :", String.valueOf(dailyDbList.size()));
        Log.e("get  daily adj Size :", String.valueOf(dailyAdjustList.size()));
        // Equal sizes mean the local store holds exactly one in record and one out record per
        // adjustment entry. For example, 3 entries and 6 records match. In that case the fragment
        // goes straight to FAddShift without checking the rows or storing the reason; any other
        // count goes through the checks below.
        if (dailyDbList.size()==dailyAdjustList.size()*2)
        {
            Log.e("Local db Daily Size :", "Is Twice");

            FAddShift faddshift=new FAddShift();
            // Replaces the content of R.id.f_data and records the transaction on the back stack as
            // "fattedailyadjustment", so Back returns to this fragment.
            fm.beginTransaction().replace(R.id.f_data, faddshift, "faddshift").addToBackStack("fattedailyadjustment").commit();
        }

        else
        {
            Log.e("Local db Daily Size :", "Is more than Twice");

            // Same row checks as inOutNullValidation, but on success the reason is stored and
            // FAddShift opens instead of a save.
            String selectInTime1 = txtDailyInTime1.getText().toString();
            String selectOutTime1 = txtDailyOutTime1.getText().toString();
            String selectInTime2 = txtDailyInTime2.getText().toString();
            String selectOutTime2 = txtDailyOutTime2.getText().toString();
            String selectInTime3 = txtDailyInTime3.getText().toString();
            String selectOutTime3 = txtDailyOutTime3.getText().toString();
            String selectInTime4 = txtDailyInTime4.getText().toString();
            String selectOutTime4 = txtDailyOutTime4.getText().toString();
            String selectInTime5 = txtDailyInTime5.getText().toString();
            String selectOutTime5 = txtDailyOutTime5.getText().toString();
            String selectInTime6 = txtDailyInTime6.getText().toString();
            String selectOutTime6 = txtDailyOutTime6.getText().toString();
            String selectInTime7 = txtDailyInTime7.getText().toString();
            String selectOutTime7 = txtDailyOutTime7.getText().toString();
            String selectInTime8 = txtDailyInTime8.getText().toString();
            String selectOutTime8 = txtDailyOutTime8.getText().toString();
            String selectInTime9 = txtDailyInTime9.getText().toString();
            String selectOutTime9 = txtDailyOutTime9.getText().toString();
            String selectInTime10 = txtDailyInTime10.getText().toString();
            String selectOutTime10 = txtDailyOutTime10.getText().toString();

            if (!selectInTime1.equals("") && selectOutTime1.equals("")) {

                Snackbar.make(btnAddShift, "Select Outtime 1", Snackbar.LENGTH_SHORT).show();

            } else if (selectInTime1.equals("") && !selectOutTime1.equals("")) {
                Snackbar.make(btnAddShift, "Select  Intime 1", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime2.equals("") && selectOutTime2.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 2", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime2.equals("") && !selectOutTime2.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 2", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime3.equals("") && !selectOutTime3.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 3", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime3.equals("") && selectOutTime3.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 3", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime4.equals("") && !selectOutTime4.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 4", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime4.equals("") && selectOutTime4.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 4", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime5.equals("") && !selectOutTime5.equals("")) {
                Snackbar.make(btnAddShift, "Select  Intime 5", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime5.equals("") && selectOutTime5.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 5", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime6.equals("") && selectOutTime6.equals("")) {
                Snackbar.make(btnAddShift, "Select  Outtime 6", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime6.equals("") && !selectOutTime6.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 6", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime7.equals("") && !selectOutTime7.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 7", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime7.equals("") && selectOutTime7.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 7", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime8.equals("") && !selectOutTime8.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 8", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime8.equals("") && selectOutTime8.equals("")) {
                Snackbar.make(btnAddShift, "Select OutTime 8", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime9.equals("") && selectOutTime9.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 9", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime9.equals("") && !selectOutTime9.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 9", Snackbar.LENGTH_SHORT).show();
            } else if (selectInTime10.equals("") && !selectOutTime10.equals("")) {
                Snackbar.make(btnAddShift, "Select Intime 10", Snackbar.LENGTH_SHORT).show();
            } else if (!selectInTime10.equals("") && selectOutTime10.equals("")) {
                Snackbar.make(btnAddShift, "Select Outtime 10", Snackbar.LENGTH_SHORT).show();
            } else {

                if (chkReasonValidation()) {
                    Log.e("FaddShift","called");
                    String sendReason=edtSelectReason.getText().toString();
                    Log.e("sendReason",sendReason);
                    // The reason text is put in shared preferences under COMMENTREASON before
                    // leaving. The matching-count path above does not do this.
                    Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COMMENTREASON, sendReason);
                    FAddShift faddshift=new FAddShift();
                    fm.beginTransaction().replace(R.id.f_data, faddshift, "faddshift").addToBackStack("fattedailyadjustment").commit();

                }



            }





        }


    }
    

}
