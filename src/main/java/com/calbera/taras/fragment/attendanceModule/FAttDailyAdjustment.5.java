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
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Attendance.IOList;
import com.calbera.taras.model.Attendance.Shifts;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Daily attendance adjustment screen. OutMethod1 validates and stores an out time and, when given,
 * the next in time of the following pair.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable {

    private AES aes = new AES();
    private String userId,empId;
    private SqliteDbHelper objSqlite;
    private String Date="",DisplayDate="";
    private List<Shifts> shiftList;
    private TextView txtDailyInTime1;
    private Exception e;
    private IOList ioList,ioList1;
    private boolean flagPlus =false;
    private Dialog dPlusDialog;
    private Button dfbtnOk,dfbtnCancel;
    /**
     * Branch id given to records that have no stored row yet.
     */
    private String TrBrId="0";
    private Cursor cursor;

    @SuppressLint("LongLogTag")
    public String aes(String p_Text) throws GeneralSecurityException {
        String cipherText = null;
        try {
            cipherText = aes.encrypt(p_Text, Common.SecretKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        }

        return cipherText;
    }

    /**
     * Appends six fixed one-hour slots, each label starting with a space, to shiftList, which must
     * already exist. Each call adds them again.
     */
    public void addShiftDta() {
        Shifts pL = new Shifts(" 08:00 - 09:00");
        shiftList.add(pL);
        Shifts pD = new Shifts(" 09:00 - 10:00");
        shiftList.add(pD);
        Shifts pW = new Shifts(" 10:00 - 11:00");
        shiftList.add(pW);
        Shifts pT = new Shifts(" 11:00 - 12:00");
        shiftList.add(pT);
        Shifts pB = new Shifts(" 01:00 - 02:00");
        shiftList.add(pB);
        Shifts pS = new Shifts(" 02:00 - 03:00");
        shiftList.add(pS);
    }
    /**
     * Checks a newly picked out time against In1, then against its pair-in time, then against the
     * following in time, and stores it. The first two checks return before anything is written
     * here; the next-in record is touched only when txtNextTime is not empty.
     */
    @SuppressLint({"LongLogTag", "SimpleDateFormat"})
    public void OutMethod1(String txtTime,String txtPairInTime,String txtNextTime,TextView txtNextInTime,TextView txtOutTime,String nextTxtId,String txtId,String pairInTxtId,TextView DInTime,String tPId) throws ParseException {
        String In1Time="";
        String TInPairPlusDay = "",OutPlusDay="",TInPairPlusDate = "",OutPlusDate="",InOutStatus="";
         In1Time = txtDailyInTime1.getText().toString();
        Log.e("In1Time :",In1Time);

        Cursor outPairCursor = objSqlite.getDailyAdjRecord(tPId, empId, userId, DisplayDate);
        // When no record exists for tPId, TInPairPlusDay stays empty, and that empty value is
        // written as the plus-day value of every record updated below.
        if(outPairCursor != null && outPairCursor.getCount() >0){
            outPairCursor.moveToFirst();
            OutPlusDay =   outPairCursor.getString(outPairCursor.getColumnIndex("outPlusDay"));
            OutPlusDate = outPairCursor.getString(outPairCursor.getColumnIndex("outPlusDate"));
            outPairCursor.getString(outPairCursor.getColumnIndex("outDateTime"));
            Log.e("OutMethod1 ::: OutPlusDay",OutPlusDay);
            // Any value other than "1", including unexpected text, counts as no plus day.
            // getString returns null for a NULL column, and equals would then throw outside any
            // try block.
            if(OutPlusDay.equals("1")){
                Log.e("OutMethod1 : TInPairPlusDay","1");
                TInPairPlusDay ="1";
            }
            else{
                Log.e("OutMethod1 : TInPairPlusDay","0");
                TInPairPlusDay ="0";
            }
        }

        // If this record is missing, all date-time strings stay empty and the first parse below
        // fails.
        Cursor pairInCursor = objSqlite.getDailyAdjRecord(pairInTxtId, empId, userId, DisplayDate);
        String In1dateTime ="",TimedateTime="",datePairInTime ="",dateNextTime="";
        if(pairInCursor != null && pairInCursor.getCount() >0){
            pairInCursor.moveToFirst();
            InOutStatus = pairInCursor.getString(pairInCursor.getColumnIndex("inPlusDay"));
            pairInCursor.getString(pairInCursor.getColumnIndex("inPlusDate"));
            pairInCursor.getString(pairInCursor.getColumnIndex("inDateTime"));
            if(InOutStatus.equals("0")){
                In1dateTime = ""+ DisplayDate +" "+ In1Time;
                TimedateTime = ""+ DisplayDate+" "+ txtTime;
                datePairInTime = ""+ DisplayDate+" "+ txtPairInTime;
                if(!txtNextTime.equals("")){
                    dateNextTime = ""+ DisplayDate+" "+ txtNextTime;
                }
            }else{
                Cursor firstInCursor = objSqlite.getDailyAdjRecord("1-1", empId, userId, DisplayDate);
                if(firstInCursor != null && firstInCursor.getCount() > 0){
                    firstInCursor.moveToFirst();
                    InOutStatus = firstInCursor.getString(firstInCursor.getColumnIndex("inPlusDay"));
                    TInPairPlusDate = firstInCursor.getString(firstInCursor.getColumnIndex("inPlusDate"));
                    firstInCursor.getString(firstInCursor.getColumnIndex("inDateTime"));
                    if(InOutStatus.equals("0")){
                        In1dateTime = ""+ DisplayDate+" "+ In1Time;
                    }else{
                        In1dateTime = ""+ TInPairPlusDate+" "+ In1Time;
                    }
                    // On a plus day the out, pair-in and next-in times are dated with OutPlusDate
                    // from the tPId record. In1 keeps DisplayDate unless the "1-1" record is
                    // itself a plus day. If the tPId record was missing, OutPlusDate is empty and
                    // parsing below fails.
                    TimedateTime = ""+ OutPlusDate+" "+ txtTime;
                    datePairInTime = ""+ OutPlusDate+" "+ txtPairInTime;
                    if(!txtNextTime.equals("")){
                        dateNextTime = ""+ OutPlusDate+" "+ txtNextTime;
                    }
                }
            }
        }
        else{
            Log.e("else","is Called");
        }

         Log.e("OutMethod1 In1time", In1dateTime);
         Log.e("OutMethod1 time", TimedateTime);
         Log.e("OutMethod1 datePairInTime", datePairInTime);
         Log.e("OutMethod1 dateNextTime", dateNextTime);


        /* ## If the Out Time is not after the In1 Time, ask whether it belongs to the next day.
            Compare In1 Time with Out Time*/
        final String finalTInPairPlusDay = TInPairPlusDay;
        final String timDeffOutOneTime =In1dateTime;
        final String timDeffOutTime =TimedateTime;
        try{
            String differTOutOneTime = Common.calcTime(timDeffOutOneTime,timDeffOutTime);
            String differOutOneTime[] = differTOutOneTime.split(":");
            String DifhrsOutOneTime = differOutOneTime[0];
            String DifminOutOneTime = differOutOneTime[1];
            // The parsed values are discarded, but a non-numeric hours or minutes part still
            // throws and ends the method through the catch.
            Integer.parseInt(DifhrsOutOneTime);
            Integer.parseInt(DifminOutOneTime);


            // Every date-time string built above must match "dd-MM-yyyy HH:mm". DisplayDate and
            // OutPlusDate are therefore expected as dd-MM-yyyy and the picked times as HH:mm. An
            // empty string, as when the pair-in record is missing, makes parse throw, and the
            // catch below ends the method with nothing saved.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            String inTime1 = timDeffOutOneTime;
            String outTime = timDeffOutTime;

            Date date1 = sdf1.parse(inTime1);
            Date date2 = sdf1.parse(outTime);

            Log.e("Date1",sdf1.format(date1));
            Log.e("Date2", sdf1.format(date2));
            if (date1.after(date2)) {
                Log.e("FAtteDailyAdjustment"," Do you Want to consider this as Plus Day?.");
                Snackbar.make(txtOutTime,"Do you Want to consider this as Plus Day?.",Snackbar.LENGTH_SHORT).show();
                dPlusDialog = new Dialog(getActivity());
                dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dPlusDialog.setContentView(R.layout.df_plus_day);
                dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dPlusDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dPlusDialog.show();
                dPlusDialog.getWindow().setGravity(Gravity.CENTER);
                dPlusDialog.getWindow().setAttributes(lp);
                dfbtnOk = (Button) dPlusDialog.findViewById(R.id.btnOk);
                dfbtnCancel = (Button) dPlusDialog.findViewById(R.id.btnCancel);
                // The listeners capture finalTInPairPlusDay because TInPairPlusDay is reassigned
                // earlier and so cannot be used inside an anonymous class. OK keeps the picked
                // time and sets flagPlus.
                dfbtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flagPlus =true;
                        dPlusDialog.dismiss();
                        timePic2SetOutData(pairInTxtId,txtPairInTime,txtId,txtTime,DInTime,txtOutTime, finalTInPairPlusDay);

                    }
                });
                // Cancel passes an empty out time to timePic2SetOutData instead of txtTime, and
                // leaves flagPlus untouched.
                dfbtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    dPlusDialog.dismiss();
                    timePic2SetOutData(pairInTxtId,txtPairInTime,txtId,"",DInTime,txtOutTime, finalTInPairPlusDay);
                    }
                });

        }
          // Equal times get the same plus-day prompt as an out time earlier than In1.
          if(date1.equals(date2)){
              Log.e("FAtteDailyAdjustment"," Do you Want to consider this as Plus Day?.");
              Snackbar.make(txtOutTime,"Do you Want to consider this as Plus Day?.",Snackbar.LENGTH_SHORT).show();
              dPlusDialog = new Dialog(getActivity());
              dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dPlusDialog.setContentView(R.layout.df_plus_day);
              dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

              WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
              lp.copyFrom(dPlusDialog.getWindow().getAttributes());
              lp.width = WindowManager.LayoutParams.MATCH_PARENT;
              lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
              dPlusDialog.show();
              dPlusDialog.getWindow().setGravity(Gravity.CENTER);
              dPlusDialog.getWindow().setAttributes(lp);
              dfbtnOk = (Button) dPlusDialog.findViewById(R.id.btnOk);
              dfbtnCancel = (Button) dPlusDialog.findViewById(R.id.btnCancel);
              dfbtnOk.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      flagPlus =true;
                      dPlusDialog.dismiss();
                      timePic2SetOutData(pairInTxtId,txtPairInTime,txtId,txtTime,DInTime,txtOutTime, finalTInPairPlusDay);

                  }
              });
              dfbtnCancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    dPlusDialog.dismiss();
                      timePic2SetOutData(pairInTxtId,txtPairInTime,txtId,"",DInTime,txtOutTime, finalTInPairPlusDay);
                  }
              });
          }
          // Both the "after" and the "equal" cases stop here. In those cases the out time is saved
          // only by the dialog buttons through timePic2SetOutData, never by the rest of this
          // method.
          if(!date1.before(date2)){
              return;
          }

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Exception",e.toString());
            return;
        }
        /* ## Check if the Difference Between Out Time & PairIn Time Should Greater Than 3 minutes.
            Compare Time Difference =  Out Time - PairInTime*/

        final String timDeffOutPairInTime =datePairInTime;
        final String timDeffOutOutTime =TimedateTime;
        try{
            String differTOut_PTimenTime = Common.calcTime(timDeffOutPairInTime,timDeffOutOutTime);
            String differOUt_PTimenTime[] = differTOut_PTimenTime.split(":");
            String DifhrsOut_PTime = differOUt_PTimenTime[0];
            String DifminOut_PTime = differOUt_PTimenTime[1];
            int hrsOut_PTime = Integer.parseInt(DifhrsOut_PTime);
            int minOut_PTime = Integer.parseInt(DifminOut_PTime);


            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            String PairInTime = timDeffOutPairInTime;
            String OutTime = timDeffOutOutTime;

            Date date1 = sdf1.parse(PairInTime);
            Date date2 = sdf1.parse(OutTime);

            Log.e("Date1",sdf1.format(date1));
            Log.e("Date2", sdf1.format(date2));
            // Unlike the In1 check, an out time before its pair-in clears the field instead of
            // offering a plus day.
            if (date1.after(date2)) {
                Log.e("TAG"," You can not Add Attendance More than 24 Hours");
                Snackbar.make(txtOutTime,"You can not Add Attendance More than 24 Hours",Snackbar.LENGTH_SHORT).show();
                txtOutTime.setText("");
            }
            if(date1.equals(date2)){
                Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");
                Snackbar.make(txtOutTime,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
                txtOutTime.setText("");
            }
            if(!date1.before(date2)){
                return;
            }
            // A gap of exactly three minutes is rejected. With pair-in 10:00 and out 10:03 the
            // minutes part is 3 and the out field is cleared, while 10:04 passes. Only a zero
            // hours part is tested, so a difference of 1:02 passes.
            if(hrsOut_PTime == 0 && minOut_PTime <=3){
                Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");
                Snackbar.make(txtOutTime,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
                txtOutTime.setText("");
                return;
            }
            Log.e("FAtteDailyAdjustment","No Isuue Any Where");

            /* ## If Next PairIn Time is empty then perform only Out Time Action.*/
            if(txtNextTime.equals("")){
                cursor = objSqlite.getDailyAdjRecord(txtId, empId, userId, DisplayDate);
                String outOldTime ="",txtOutFlag ="",trId="",tShiftId="",trBrId ="";
                if(cursor != null && cursor.getCount() >0){
                    cursor.moveToFirst();
                    cursor.getString(cursor.getColumnIndex("txtId"));
                    outOldTime = cursor.getString(cursor.getColumnIndex("txtTime"));
                    txtOutFlag    = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
                    cursor.getString(cursor.getColumnIndex("outPlusDay"));
                    trId =   cursor.getString(cursor.getColumnIndex("trId"));
                    tShiftId =   cursor.getString(cursor.getColumnIndex("tShiftId"));
                    trBrId =   cursor.getString(cursor.getColumnIndex("trBrId"));

                    Log.e("outOldTime",outOldTime);
                    Log.e("outOldFlag",txtOutFlag);
                    Log.e("OutOldTrId",trId);
                    Log.e("OutOldTShiftId",tShiftId);
                    Log.e("OutOldTrBrId",trBrId);

                    // Change flag stored with the out record: "0" when the time equals the stored
                    // one, "2" when it differs, "3" when no record exists yet. For an out record
                    // the plus-day value goes in the seventh argument.
                    if(outOldTime.equals(txtTime)){
                        ioList1 = new IOList(txtId, txtTime, empId, userId, "0", "", TInPairPlusDay, DisplayDate,trId,tShiftId,trBrId);

                        if(objSqlite.UpdateIOData(ioList1)){
                            txtOutTime.setText(txtTime);
                            // The field is set and RoundTime runs only when UpdateIOData reports
                            // success, so a failed write leaves the screen unchanged.
                            RoundTime(datePairInTime,TimedateTime);
                        }
                    }else if(!outOldTime.equals(txtTime)){
                        ioList1 = new IOList(txtId, txtTime, empId, userId, "2", "", TInPairPlusDay, DisplayDate,trId,tShiftId,trBrId);

                        if(objSqlite.UpdateIOData(ioList1)){
                            txtOutTime.setText(txtTime);
                            RoundTime(datePairInTime,TimedateTime);
                        }
                    }
                }
                else{
                    Log.e("FAtteDailyAdjustment","No Isuue Any Where");
                    // A record created here has empty trId and tShiftId and takes the TrBrId
                    // field, which starts as "0".
                    ioList1 = new IOList(txtId, txtTime, empId, userId, "3", "", TInPairPlusDay, DisplayDate,"","",TrBrId);
                    if(objSqlite.UpdateIOData(ioList1)){
                        txtOutTime.setText(txtTime);
                        RoundTime(datePairInTime,TimedateTime);
                    }
                }
                // Without a next in time the method ends after saving the out time alone.
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Exception",e.toString());
            return;
        }

        /* ## Next PairIn Time is given: check it against the Out Time, then update the Out Time and the Next In Time.*/
        final String timDeffOutNextInTime =dateNextTime;
        try{
            String differTOut_OIN = Common.calcTime(timDeffOutOutTime,timDeffOutNextInTime);
            String differOut_NIn[] = differTOut_OIN.split(":");
            String DifhrsOutNextInTime = differOut_NIn[0];
            String DifminOutNextInTime = differOut_NIn[1];
            int hrsOutNextInTime = Integer.parseInt(DifhrsOutNextInTime);
            int minOutNextInTime = Integer.parseInt(DifminOutNextInTime);


            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            String OutTime = timDeffOutOutTime;
            String NextInTime = timDeffOutNextInTime;

            Date date1 = sdf1.parse(OutTime);
            Date date2 = sdf1.parse(NextInTime);

            Log.e("Date1",sdf1.format(date1));
            Log.e("Date2", sdf1.format(date2));
            // The after, equal and before branches exclude each other, so exactly one runs even
            // without else. Each rejection calls setDbData with an empty next time instead of
            // writing the records here.
            if (date1.after(date2)) {
                Log.e("FAtteDailyAdjustment","Invalid Attandance");
                Snackbar.make(txtOutTime,"Invalid Attandance",Snackbar.LENGTH_SHORT).show();
                setDbData(txtId,txtTime,txtOutTime,txtPairInTime,nextTxtId,"",txtNextInTime,datePairInTime,TimedateTime,TInPairPlusDay);
            } if(date1.equals(date2)){
                Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");
                Snackbar.make(txtOutTime,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
                setDbData(txtId,txtTime,txtOutTime,txtPairInTime,nextTxtId,"",txtNextInTime,datePairInTime,TimedateTime,TInPairPlusDay);
            } if(date1.before(date2)){
                if(hrsOutNextInTime == 0 && minOutNextInTime <=3) {
                    Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");
                    Snackbar.make(txtOutTime,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();

                    setDbData(txtId,txtTime,txtOutTime,txtPairInTime,nextTxtId,"",txtNextInTime,datePairInTime,TimedateTime,TInPairPlusDay);

                }else{
                    // The out record is saved exactly as in the no-next-time path above.
                    cursor = objSqlite.getDailyAdjRecord(txtId, empId, userId, DisplayDate);
                    String outOldTime ="",txtOutFlag ="",trIdWhole="",tShiftIdWhole ="",tTrBrId ="",OutOldPlusDay="";

                    if(cursor != null && cursor.getCount() >0){
                        cursor.moveToFirst();
                        cursor.getString(cursor.getColumnIndex("txtId"));
                        outOldTime = cursor.getString(cursor.getColumnIndex("txtTime"));
                        txtOutFlag    = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
                        OutOldPlusDay =   cursor.getString(cursor.getColumnIndex("outPlusDay"));
                        trIdWhole =   cursor.getString(cursor.getColumnIndex("trId"));
                        tShiftIdWhole =   cursor.getString(cursor.getColumnIndex("tShiftId"));
                        tTrBrId =   cursor.getString(cursor.getColumnIndex("trBrId"));

                        Log.e("outOldTime",outOldTime);
                        Log.e("outOldFlag",txtOutFlag);
                        Log.e("OutOldPlusDay",OutOldPlusDay);
                        Log.e("OutOldTrId",trIdWhole);
                        Log.e("OutOldTShiftId",tShiftIdWhole);
                        Log.e("OutOldTrBrId",tTrBrId);

                        if(outOldTime.equals(txtTime)){
                           /* ###### If Out Time = Old Out Time  so Update old Out Time Data*/
                            ioList1 = new IOList(txtId, txtTime, empId, userId, "0", "", TInPairPlusDay, DisplayDate,trIdWhole,tShiftIdWhole,tTrBrId);
                            if(objSqlite.UpdateIOData(ioList1)){
                                txtOutTime.setText(txtTime);
                                RoundTime(datePairInTime,TimedateTime);
                            }

                        }else if(!outOldTime.equals(txtTime)){

                           /* ###### If Out Time != Old Out Time  so store the changed Out Time Data*/
                            Log.e(" Out :: TInPairPlusDay",TInPairPlusDay);

                            ioList1 = new IOList(txtId, txtTime, empId, userId, "2", "", TInPairPlusDay, DisplayDate,trIdWhole,tShiftIdWhole,tTrBrId);
                            if(objSqlite.UpdateIOData(ioList1)){
                                txtOutTime.setText(txtTime);
                                RoundTime(datePairInTime,TimedateTime);
                            }
                        }
                    }
                    else{
                        ioList1 = new IOList(txtId, txtTime, empId, userId, "3", "", TInPairPlusDay, DisplayDate,"","",TrBrId);
                        if(objSqlite.UpdateIOData(ioList1)){
                            txtOutTime.setText(txtTime);
                            RoundTime(datePairInTime,TimedateTime);
                        }
                    }
                    /* Work On next In Time*/
                    cursor = objSqlite.getDailyAdjRecord(nextTxtId, empId, userId, DisplayDate);
                    String nextInOldTime="",nextInOldFlag="",nextInOldPlusDay="";
                    if(cursor != null && cursor.getCount() >0){
                        cursor.moveToFirst();
                        cursor.getString(cursor.getColumnIndex("txtId"));
                        nextInOldTime  = cursor.getString(cursor.getColumnIndex("txtTime"));
                        nextInOldFlag  = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
                        nextInOldPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
                        trIdWhole =   cursor.getString(cursor.getColumnIndex("trId"));
                        tShiftIdWhole =   cursor.getString(cursor.getColumnIndex("tShiftId"));
                        tTrBrId =   cursor.getString(cursor.getColumnIndex("trBrId"));
                        Log.e("InOldTime",nextInOldTime);
                        Log.e("InOldFlag",nextInOldFlag);
                        Log.e("InOldPlusDay",nextInOldPlusDay);
                        Log.e("InOldTrId",trIdWhole);
                        Log.e("InOldTShiftId",tShiftIdWhole);
                        Log.e("InOldTrBrId",tTrBrId);

                        if(nextInOldTime.equals(txtNextTime)){
                            // For an in record the plus-day value goes in the sixth argument, and
                            // a changed time is flagged "1" rather than "2".
                            ioList = new IOList(nextTxtId, txtNextTime, empId, userId, "0", TInPairPlusDay, "", DisplayDate,trIdWhole,tShiftIdWhole,tTrBrId);
                            if(objSqlite.UpdateIOData(ioList)){
                                txtNextInTime.setText(txtNextTime);
                            }
                        }else if(!nextInOldTime.equals(txtNextTime)){
                            ioList = new IOList(nextTxtId, txtNextTime, empId, userId, "1", TInPairPlusDay, "", DisplayDate,trIdWhole,tShiftIdWhole,tTrBrId);
                            if(objSqlite.UpdateIOData(ioList)){
                                txtNextInTime.setText(txtNextTime);
                            }
                        }

                    }else{
                        ioList = new IOList(nextTxtId, txtNextTime, empId, userId, "3", TInPairPlusDay, "", DisplayDate,"","",TrBrId);
                        if(objSqlite.UpdateIOData(ioList)){
                            txtNextInTime.setText(txtNextTime);
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Exception",e.toString());
        }
    }
}
