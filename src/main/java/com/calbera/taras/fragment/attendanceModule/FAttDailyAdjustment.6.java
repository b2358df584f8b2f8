package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.model.Attendance.IOList;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable {

    /**
     * The String field named Date does not clash with java.util.Date in the local declarations
     * below, because a name in type position is resolved as a type. TrBrId starts as "0" and is
     * the branch id written on records created fresh, with change flag "3".
     */
    private String Date = "", DisplayDate = "", empId, userId,TrBrId="0";

    private  TextView txtDailyInTime1;
    private Dialog dPlusDialog;
    private SqliteDbHelper objSqlite;
    private Cursor cursor;
    private Button btnDailyAdjSave,dfbtnOk,dfbtnCancel;
    private IOList ioList, ioList1;
    private boolean flagPlus=false;
    private  Exception e;


    /**
     * Validates a new In time and saves it with its paired Out record. time is the new In time as
     * HH:mm. beforOutTime is the Out just before it and pairOutTime the Out just after it, either
     * of which may be empty. InId and OutId are the record ids that get written. inAdjId and
     * outAdjId are only read, to find the plus-day flags. The In is accepted only if it is later
     * than In1time, more than 3 minutes after the previous Out, and, when a pair Out exists, more
     * than 3 minutes before it.
     */
    @SuppressLint("LongLogTag")
    public void InMethod1(final String time, final String beforOutTime, final String pairOutTime, final TextView txtIn, final TextView txtOut, final String InId, final String OutId, String inAdjId, String outAdjId) throws ParseException {
        String beforeOutTime = "", pairOutTime2 = "";
        String In1time = txtDailyInTime1.getText().toString();

        Log.e("In1time", In1time);
        String inDateTime = "", outDateTime = "";
        final String outPlusDay;
        // The Out record's plus-day flag decides which date each HH:mm is prefixed with. If there
        // is no such record, every time goes on DisplayDate and outPlusDay becomes "", so every
        // plus flag written below is "0".
        Cursor outCur  = objSqlite.getDailyAdjRecord(outAdjId, empId, userId, DisplayDate);

        if (outCur != null && outCur.getCount() > 0) {
            outCur.moveToFirst();

            outPlusDay = outCur.getString(outCur.getColumnIndex("outPlusDay"));
            String outPlusDate = outCur.getString(outCur.getColumnIndex("outPlusDate"));
            String dateTimeOut = outCur. getString(outCur.getColumnIndex("outDateTime"));


            Log.e("OutPlusDay", outPlusDay);

            if (outPlusDay.equals("0")) {

                inDateTime = DisplayDate+" "+In1time;

                outDateTime = DisplayDate+" "+time;

                if (!beforOutTime.equals("")) {
                    beforeOutTime =DisplayDate+" "+beforOutTime;
                }

                if (!pairOutTime.equals("")) {
                    pairOutTime2 = DisplayDate+" "+pairOutTime;
                }

            } else {

                // When the Out is on a plus day, the In record's own flag decides whether In1time
                // stays on DisplayDate. If this record is missing, all date-times stay empty and
                // the parse below fails into the final catch, so nothing is saved.
                Cursor cur = objSqlite.getDailyAdjRecord(inAdjId, empId, userId,DisplayDate);
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();

                    String inplusDas = cur.getString(cur.getColumnIndex("inPlusDay"));
                    String inplusDate = cur.getString(cur.getColumnIndex("inPlusDate"));
                    String dateTimeIn2= cur. getString(cur.getColumnIndex("inDateTime"));

                    Log.e("InPlusDay", inplusDas);

                    if (inplusDas.equals("0")) {

                        inDateTime = DisplayDate+" "+In1time;


                        outDateTime =outPlusDate+" "+time;


                        beforeOutTime =outPlusDate+" "+beforOutTime;

                        if (!pairOutTime.equals("")) {
                            pairOutTime2 = outPlusDate+" "+pairOutTime;
                        }
                    } else {

                        // The In record is also on a plus day, so In1time takes its date from the
                        // record with id "1-1". If that record is missing, inDateTime stays empty
                        // and the parse below fails.
                        Cursor curp = objSqlite.getDailyAdjRecord("1-1", empId, userId,DisplayDate);
                        if (curp != null && curp.getCount() > 0) {
                            curp.moveToFirst();

                            String inplusDas1 = curp.getString(curp.getColumnIndex("inPlusDay"));
                            String inplusDate1 = curp.getString(curp.getColumnIndex("inPlusDate"));
                            String dateTimeIn1= curp. getString(curp.getColumnIndex("inDateTime"));

                            if(inplusDas1.equals("0")){
                                inDateTime = DisplayDate+" "+In1time;
                            }else {
                                inDateTime = inplusDate1+" "+In1time;
                            }

                        }
                        outDateTime =outPlusDate+" "+time;

                        beforeOutTime =outPlusDate+" "+beforOutTime;

                        if (!pairOutTime.equals("")) {
                            pairOutTime2 = outPlusDate+" "+pairOutTime;
                        }


                    }
                }else {
                    Log.e("else", "is Called");
                }
            }

        }else {
            Log.e("else", "is Called");

            inDateTime = DisplayDate+" "+In1time;


            outDateTime = DisplayDate+" "+time;

            if (!beforOutTime.equals("")) {
                beforeOutTime =DisplayDate+" "+beforOutTime;
            }

            if (!pairOutTime.equals("")) {
                pairOutTime2 = DisplayDate+" "+pairOutTime;
            }
            outPlusDay = "";
        }


        Log.e("InMethod1 In1time", inDateTime);
        Log.e("InMethod1 time", outDateTime);
        Log.e("InMethod1 beforOutTime", beforeOutTime);
        Log.e("InMethod1 pairOutTime", pairOutTime2);



        try{


            String result1=Common.calcTime(inDateTime, outDateTime);
            String[] arr1 = result1.split(":");
            String h = arr1[0];
            String m = arr1[1];

            int inh = Integer.parseInt(h);
            int inm=Integer.parseInt(m);

            // Every value built above must match dd-MM-yyyy HH:mm. Any mismatch throws here, and
            // the catch at the end only logs it.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date1 = sdf.parse(inDateTime);
            Date date2 = sdf.parse(outDateTime);

            Log.e("Date1",sdf.format(date1));
            Log.e("Date2",sdf.format(date2));

            // Exactly one of these three comparisons is true. For example, with In1time 09:00, a
            // new time of 08:50 or 09:00 is rejected and txtIn is cleared, while 09:10 goes on to
            // the next checks.
            if(date1.after(date2)){

                Log.e("FAtteDailyAdjustment","  "+"InValid Attandance.");

                Snackbar.make(txtIn,"InValid Attandance.", Snackbar.LENGTH_SHORT).show();
                txtIn.setText("");

            }
            if(date1.equals(date2)){

                Log.e("FAtteDailyAdjustment","  "+"InValid Attandance.");

                Snackbar.make(txtIn,"InValid Attandance.", Snackbar.LENGTH_SHORT).show();
                txtIn.setText("");
            }

            if(date1.before(date2)){

                // An In is only accepted after a previous Out. With no earlier Out, the user is
                // asked to enter one and nothing is saved.
                if(!beforeOutTime.equals("")){
                    try{


                        // The gap from the previous Out to the new In is read as hours and
                        // minutes. For example, previous Out 13:00 and In 13:02 gives 0:02 and is
                        // rejected, 13:03 is also rejected because the gap must exceed 3, and
                        // 13:04 passes. A gap of one hour or more always passes, whatever the
                        // minutes.
                        String result2=Common.calcTime(beforeOutTime, outDateTime);
                        String[] arr2 = result2.split(":");
                        String h2 = arr2[0];
                        String m2 = arr2[1];

                        int inh2 = Integer.parseInt(h2);
                        int inm2=Integer.parseInt(m2);

                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date date3 = sdf2.parse(beforeOutTime);
                        Date date4 = sdf2.parse(outDateTime);

                        Log.e("Date1",sdf2.format(date3));
                        Log.e("Date2",sdf2.format(date4));

                        if(date3.after(date4)){

                            Log.e("FAtteDailyAdjustment","  "+"InValid Attandance.");

                            Snackbar.make(txtIn,"InValid Attandance.", Snackbar.LENGTH_SHORT).show();
                            txtIn.setText("");

                        }

                        if(date3.equals(date4)){

                            Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");

                            Snackbar.make(txtIn,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
                            txtIn.setText("");
                        }

                        if(date3.before(date4)){
                      /*for check in time is after beforeout time*/
                            if(inh2==0 && inm2<=3){

                                Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");

                                Snackbar.make(txtIn,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();


                                txtIn.setText("");


                            }else{

                                Log.e("FAtteDailyAdjustment","No Isuue Any Where");

                                if(!pairOutTime.equals("")){
                                    Log.e("pairOutTime :",""+pairOutTime2);

                                    try{


                                        // This is the gap from the new In to its paired Out, which
                                        // is checked the same way: 0 hours and 3 minutes or less
                                        // is too short.
                                        String result3=Common.calcTime(outDateTime, pairOutTime2);
                                        String[] arr3 = result3.split(":");
                                        String h3 = arr3[0];
                                        String m3 = arr3[1];

                                        int inh3 = Integer.parseInt(h3);
                                        int inm3 = Integer.parseInt(m3);



                                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                        Date date5 = sdf3.parse(outDateTime);
                                        Date date6 = sdf3.parse(pairOutTime2);

                                        Log.e("Date1",sdf3.format(date5));
                                        Log.e("Date2",sdf3.format(date6));

                                        // The new In falls after its paired Out on the same date,
                                        // for example In 23:30 with Out 07:00. The user is asked
                                        // whether this counts as a plus day, and both buttons go
                                        // on to setDbInData1.
                                        if(date5.after(date6)){

                                            Log.e("FAtteDailyAdjustment"," Do you Want to consider this as Plus Day?.");
                                            Snackbar.make(txtIn,"Do you Want to consider this as Plus Day?", Snackbar.LENGTH_SHORT).show();

                                            dPlusDialog= new Dialog(getActivity());
                                            dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dPlusDialog.setContentView(R.layout.df_plus_day);

                                            dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                                            wmlp.copyFrom(dPlusDialog.getWindow().getAttributes());
                                            // -1 and -2 are the values of MATCH_PARENT and
                                            // WRAP_CONTENT, so the dialog is full width and as
                                            // tall as its content.
                                            wmlp.width = -1;
                                            wmlp.height = -2;
                                            dPlusDialog.show();

                                            // The copied layout params are applied only after
                                            // show(), once the dialog window is displayed.
                                            dPlusDialog.getWindow().setGravity(Gravity.CENTER);
                                            dPlusDialog.getWindow().setAttributes(wmlp);
                                            dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
                                            dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
                                            // The click listeners can only capture effectively
                                            // final locals. beforeOutTime and outDateTime are
                                            // reassigned above, so they are copied into final
                                            // variables here.
                                            final String finalBeforeOutTime = beforeOutTime;
                                            final String finalOutDateTime = outDateTime;
                                            dfbtnOk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only OK sets flagPlus. Apart from that, OK and
                                                    // Cancel make the same call.
                                                    flagPlus=true;


                                                    dPlusDialog.dismiss();

                                                    setDbInData1(beforOutTime,time,InId,txtIn,txtOut,pairOutTime,OutId,finalBeforeOutTime,finalOutDateTime,outPlusDay);

                                                }
                                            });
                                            dfbtnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    dPlusDialog.dismiss();

                                                    setDbInData1(beforOutTime,time,InId,txtIn,txtOut,pairOutTime,OutId,finalBeforeOutTime,finalOutDateTime,outPlusDay);

                                                }
                                            });



                                        }
                                        // An In equal to its paired Out shows the warning but
                                        // still hands over to setDbInData1, and txtIn is not
                                        // cleared.
                                        if(date5.equals(date6)){

                                            Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");

                                            Snackbar.make(txtIn,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
                                            setDbInData1(beforOutTime,time,InId,txtIn,txtOut,pairOutTime,OutId,beforeOutTime,outDateTime,outPlusDay);

                                        }

                                        if(date5.before(date6)){

                        /*for check pairout time is after another out time*/

                                            if(inh3==0 && inm3<=3){
                                                Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");

                                                Snackbar.make(txtIn,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
                                                // When the In is 3 minutes or less before its pair
                                                // Out, the warning is shown and setDbInData1 is
                                                // called with an empty pair Out.
                                                setDbInData1(beforOutTime,time,InId,txtIn,txtOut,"",OutId,beforeOutTime,outDateTime,outPlusDay);
                                            }else {

                                                Log.e("FAtteDailyAdjustment","No Isuue Any Where");


                                                // The In record is written first and the Out record
                                                // second. The Out is rewritten with its unchanged
                                                // pairOutTime so that its change flag and plus flag
                                                // are recomputed.
                                                cursor = objSqlite.getDailyAdjRecord(InId, empId, userId, DisplayDate);



                                                if (cursor != null && cursor.getCount() > 0) {
                                                    cursor.moveToFirst();

                                                    String tId = cursor.getString(cursor.getColumnIndex("txtId"));
                                                    String tTime = cursor.getString(cursor.getColumnIndex("txtTime"));
                                                    String tChOrginalFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
                                                    String tPlusDays = cursor.getString(cursor.getColumnIndex("inPlusDay"));
                                                    String trId = cursor.getString(cursor.getColumnIndex("trId"));
                                                    String tShiftId= cursor.getString(cursor.getColumnIndex("tShiftId"));
                                                    String trBrId= cursor.getString(cursor.getColumnIndex("trBrId"));

                                                    Log.e("InOldTime",tTime);
                                                    Log.e("InOldFlag",tChOrginalFlag);
                                                    Log.e("InOldPlusDay",tPlusDays);
                                                    Log.e("InOldTrId",trId);
                                                    Log.e("InOldTShiftId",tShiftId);
                                                    Log.e("InOldTrBrId",trBrId);
                                                    String InPlusFlag;
                                                    // The stored txtTime is compared as plain text with
                                                    // the HH:mm string, so any difference in spelling
                                                    // counts as a change.
                                                    if (tTime.equals(time)) {
                                                        // Record already exists in database. Do update records here.
                                                        if (outPlusDay.equals("1")) {
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            InPlusFlag="1";
                                                        } else {
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            InPlusFlag="0";
                                                        }
                                                        // Change flag "0" means the In time equals the
                                                        // stored one. trId, tShiftId and trBrId are carried
                                                        // over from the existing record.
                                                        ioList = new IOList(InId, time, empId,userId, "0", InPlusFlag, "", DisplayDate,trId,tShiftId, trBrId);
                                                        if (objSqlite.UpdateIOData(ioList)) {
                                                            txtIn.setText(time);
                                                            // The screen is updated, and breakTime runs, only
                                                            // when UpdateIOData reports success.
                                                            breakTime(beforeOutTime,outDateTime);
                                                        }
                                                    }else if(!tTime.equals(time)){
                                                        if (outPlusDay.equals("1")) {
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            InPlusFlag="1";
                                                        } else {
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            InPlusFlag="0";
                                                        }
                                                        // Change flag "1" marks an In time that differs from
                                                        // the stored one.
                                                        ioList = new IOList(InId, time, empId, userId, "1",InPlusFlag, "", DisplayDate,trId,tShiftId, trBrId);
                                                        if (objSqlite.UpdateIOData(ioList)) {
                                                            txtIn.setText(time);
                                                            breakTime(beforeOutTime,outDateTime);
                                                        }
                                                    }
                                                }
                                                else {

                                                    String InPlusDay;
                                                    if (outPlusDay.equals("1")) {
                                                        Log.e("OutPlusDay", "" + outPlusDay);
                                                        InPlusDay="1";
                                                    } else {
                                                        Log.e("OutPlusDay", "" + outPlusDay);
                                                        InPlusDay="0";
                                                    }
                                                    // There is no stored In record, so change flag "3"
                                                    // is written with blank trId and tShiftId and with
                                                    // the TrBrId field.
                                                    ioList = new IOList(InId, time, empId, userId,"3",InPlusDay,"", DisplayDate,"","",TrBrId);
                                                    if (objSqlite.UpdateIOData(ioList)) {
                                                        txtIn.setText(time);
                                                        breakTime(beforeOutTime,outDateTime);
                                                    }

                                                }

                                                // In records fill the sixth IOList argument with the
                                                // plus flag and leave the seventh empty. Out records
                                                // do the reverse.
                                                cursor = objSqlite.getDailyAdjRecord(OutId, empId, userId, DisplayDate);

                                                if (cursor != null && cursor.getCount() > 0) {
                                                    cursor.moveToFirst();

                                                    String tId = cursor.getString(cursor.getColumnIndex("txtId"));
                                                    String tTime = cursor.getString(cursor.getColumnIndex("txtTime"));
                                                    String tChOrginalFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
                                                    String tPlusDays = cursor.getString(cursor.getColumnIndex("outPlusDay"));
                                                    String trId = cursor.getString(cursor.getColumnIndex("trId"));
                                                    String tShiftId= cursor.getString(cursor.getColumnIndex("tShiftId"));
                                                    String trBrId= cursor.getString(cursor.getColumnIndex("trBrId"));

                                                    Log.e("outOldTime",tTime);
                                                    Log.e("outOldFlag",tChOrginalFlag);
                                                    Log.e("OutOldPlusDay",tPlusDays);
                                                    Log.e("OutOldTrId",trId);
                                                    Log.e("OutOldTShiftId",tShiftId);
                                                    Log.e("OutOldTrBrId",trBrId);

                                                    String OutPlusFlag;

                                                    if (tTime.equals(pairOutTime)) {
                                                        // Record already exists in database. Do update records here.

                                                        if (outPlusDay.equals("1")) {
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            OutPlusFlag="1";
                                                        }else{
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            OutPlusFlag="0";
                                                        }
                                                        // Change flag "0" means the Out time equals the
                                                        // stored one.
                                                        ioList1 = new IOList(OutId, pairOutTime, empId, userId, "0","", OutPlusFlag,DisplayDate,trId,tShiftId,trBrId);
                                                        if(objSqlite.UpdateIOData(ioList1)){
                                                            txtOut.setText(pairOutTime);
                                                        }
                                                    }else if(!tTime.equals(pairOutTime)){
                                                        if (outPlusDay.equals("1")) {
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            OutPlusFlag="1";
                                                        }else{
                                                            Log.e("OutPlusDay", "" + outPlusDay);
                                                            OutPlusFlag="0";
                                                        }
                                                        // Change flag "2" marks an Out time that differs
                                                        // from the stored one.
                                                        ioList1 = new IOList(OutId, pairOutTime, empId, userId, "2","", OutPlusFlag,DisplayDate,trId,tShiftId,trBrId);
                                                        if(objSqlite.UpdateIOData(ioList1)){
                                                            txtOut.setText(pairOutTime);
                                                        }
                                                    }
                                                }
                                                else {

                                                    String OutPlusFlag;
                                                    if (outPlusDay.equals("1")) {
                                                        Log.e("OutPlusDay", "" + outPlusDay);
                                                        OutPlusFlag="1";
                                                    }else{
                                                        Log.e("OutPlusDay", "" + outPlusDay);
                                                        OutPlusFlag="0";
                                                    }
                                                    // There is no stored Out record, so change flag "3"
                                                    // is written with blank trId and tShiftId and with
                                                    // the TrBrId field.
                                                    ioList1 = new IOList(OutId, pairOutTime, empId, userId, "3","", OutPlusFlag,DisplayDate,"","",TrBrId);
                                                    if(objSqlite.UpdateIOData(ioList1)){
                                                        txtOut.setText(pairOutTime);
                                                    }

                                                }
                                            }
                                        }

                                    }catch (Exception e1){

                                        e1.printStackTrace();
                                        Log.e("Exception",""+e1.toString());
                                    }
                                }

                                else if(pairOutTime.equals("")){
                                    // With no paired Out, only the In record is written, using the
                                    // same change-flag rules as above.
                                    cursor  = objSqlite.getDailyAdjRecord(InId, empId, userId, DisplayDate);


                                    if (cursor != null && cursor.getCount() > 0) {
                                        cursor.moveToFirst();

                                        String tId = cursor.getString(cursor.getColumnIndex("txtId"));
                                        String tTime = cursor.getString(cursor.getColumnIndex("txtTime"));
                                        String tChOrginalFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
                                        String tPlusDays = cursor.getString(cursor.getColumnIndex("inPlusDay"));
                                        String trId = cursor.getString(cursor.getColumnIndex("trId"));
                                        String tShiftId= cursor.getString(cursor.getColumnIndex("tShiftId"));
                                        String trBrId= cursor.getString(cursor.getColumnIndex("trBrId"));

                                        Log.e("InOldTime",tTime);
                                        Log.e("InOldFlag",tChOrginalFlag);
                                        Log.e("InOldPlusDay",tPlusDays);
                                        Log.e("InOldTrId",trId);
                                        Log.e("InOldTShiftId",tShiftId);
                                        Log.e("InOldTrBrId",trBrId);
                                        String InPlusFlag;
                                        if (tTime.equals(time)) {
                                            // Record already exists in database. Do update records here.
                                            if (outPlusDay.equals("1")) {
                                                Log.e("OutPlusDay", "" + outPlusDay);
                                                InPlusFlag="1";

                                            } else {
                                                Log.e("OutPlusDay", "" + outPlusDay);
                                                InPlusFlag="0";
                                            }
                                            ioList = new IOList(InId, time, empId,userId, "0", InPlusFlag, "", DisplayDate,trId,tShiftId, trBrId);
                                            if (objSqlite.UpdateIOData(ioList)) {
                                                txtIn.setText(time);
                                                breakTime(beforeOutTime,outDateTime);
                                            }
                                        }else if(!tTime.equals(time)){
                                            if (outPlusDay.equals("1")) {
                                                Log.e("OutPlusDay", "" + outPlusDay);
                                                InPlusFlag="1";
                                            } else {
                                                Log.e("OutPlusDay", "" + outPlusDay);
                                                InPlusFlag="0";
                                            }
                                            ioList = new IOList(InId, time, empId, userId, "1",InPlusFlag, "", DisplayDate,trId,tShiftId, trBrId);
                                            if (objSqlite.UpdateIOData(ioList)) {
                                                txtIn.setText(time);
                                                breakTime(beforeOutTime,outDateTime);
                                            }
                                        }
                                    }
                                    else {

                                        String InPlusDay;
                                        if (outPlusDay.equals("1")) {
                                            Log.e("OutPlusDay", "" + outPlusDay);
                                            InPlusDay="1";
                                        } else {
                                            Log.e("OutPlusDay", "" + outPlusDay);
                                            InPlusDay="0";
                                        }
                                        ioList = new IOList(InId, time, empId, userId,"3",InPlusDay,"", DisplayDate,"","",TrBrId);
                                        if (objSqlite.UpdateIOData(ioList)) {
                                            txtIn.setText(time);
                                            breakTime(beforeOutTime,outDateTime);
                                        }

                                    }

                                }

                            }

                        }
                    }catch (Exception e3){

                        e3.printStackTrace();
                        Log.e("Exception",""+e3.toString());
                    }

                }else {
                    // The Snackbar is anchored to the save button here, while every other message
                    // uses txtIn.
                    Snackbar.make(btnDailyAdjSave,"Enter Previous OutTime", Snackbar.LENGTH_SHORT).show();
                    Log.e("FAtteDailyAdjustment","Enter Previous OutTime");
                }


            }

        }
        catch(Exception e){
            e.printStackTrace();
            Log.e("Exception",""+e.toString());

        }
    }
}
