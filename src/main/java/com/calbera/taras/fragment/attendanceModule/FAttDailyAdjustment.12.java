package com.calbera.taras.fragment.attendanceModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AShiftList;
import com.calbera.taras.common.Common;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.model.Attendance.Comment;
import com.calbera.taras.model.Attendance.DailyAdjustMent;
import com.calbera.taras.model.Attendance.DailyRoundedData;
import com.calbera.taras.model.Attendance.IOList;
import com.calbera.taras.model.Attendance.Shifts;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Context.getDrawable(int), used for the hours icon, needs API 21. This class-level suppression
 * turns off lint's API-level check for it and for any other such call in the class.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable {

    /**
     * lilPlus1 to lilPlus10 pair with daily slots 1 to 10, and lilRoundedPlus1 to lilRoundedPlus4
     * pair with rounded slots 1 to 4, matching the switch cases in onPostExecute.
     */
    private RelativeLayout relShiftHrs, lilPlus1, lilPlus2, lilPlus3, lilPlus4, lilPlus5, lilPlus6, lilPlus7, lilPlus8,
            lilPlus9, lilPlus10, lilRoundedPlus1, lilRoundedPlus2, lilRoundedPlus3, lilRoundedPlus4;

    private CardView card_view,card_viewRounded;
    private LinearLayout lilcard_view;
    private LinearLayout lilRoundTime,lilEmpDetail, lilBreakTime;
    private Button btnApprove;
    /**
     * There are only four rounded rows and four job-role rows, which is why the rounded loop shows
     * at most four entries.
     */
    private LinearLayout lilRounded1, lilRounded2, lilRounded3, lilRounded4, lilCardEmpBrkHour,
            lilJobRole1, lilJobRole2, lilJobRole3, lilJobRole4, lilShifts, lilShiftHours, lilDisable,lilActual;
    private TextView txtJobRole1, txtJobRole2, txtJobRole3, txtJobRole4,txtTransfer;
    /**
     * The daily in/out, aux-branch and plus-day views are numbered 1 to 10, and the rounded ones 1
     * to 4. The number is the list index plus one.
     */
    private TextView txtFromDate, txtEmpName, txtEmpCode, txtAuxBranch1, txtAuxBranch2, txtAuxBranch3, txtAuxBranch4,
            txtAuxBranch5, txtAuxBranch6, txtAuxBranch7, txtAuxBranch8, txtPlusDay1, txtPlusDay2, txtPlusDay3, txtPlusDay4,
            txtPlusDay5, txtPlusDay6, txtPlusDay7, txtPlusDay8, txtDailyInTime1, txtDailyOutTime1, txtDailyInTime2, txtDailyOutTime2,
            txtDailyInTime3, txtDailyOutTime3, txtDailyInTime4, txtDailyOutTime4, txtDailyInTime5, txtDailyOutTime5, txtDailyInTime6,
            txtDailyOutTime6, txtDailyInTime7, txtDailyOutTime7, txtDailyInTime8, txtDailyOutTime8, txtDailyInTime9, txtDailyOutTime9,
            txtDailyInTime10, txtDailyOutTime10, txtRoundedInTime1, txtRoundedOutTime1, txtRoundedInTime2, txtRoundedOutTime2, txtNoRec,
            txtRoundedInTime3, txtRoundedOutTime3, txtRoundedInTime4, txtRoundedOutTime4, txtShiftTotalHrs, txtRoundTime, txtBreakTime,
            txtRoundedAuxBranch1, txtRoundedAuxBranch2, txtRoundedAuxBranch3, txtRoundedAuxBranch4, txtPlusDay9, txtPlusDay10,
            txtAuxBranch9, txtAuxBranch10, txtRoundedPlusDay1, txtRoundedPlusDay2, txtRoundedPlusDay3, txtRoundedPlusDay4;

    private AShiftList myShiftAdapter;
    private RecyclerView rcvShifts;

    private ImageView imgRoundTime;
    private ProgressDialog pDialog;

    /**
     * These fields start as empty strings, so the equals checks in onPostExecute compare against
     * "" rather than throw before the fields are assigned.
     */
    private String EmpCode = "", EmpName = "", Date = "", Disable = "", DisplayDate = "", ATRId = "", status = "", LateEarlyStatus = "";

    ///save local db data
    private SqliteDbHelper objSqlite;
    /**
     * These two ids go into every local row written in onPostExecute, alongside row keys such as
     * "1-1".
     */
    private String userId, empId;

    ///get total worked hours
    private List<IOList> dailyDbList;
    /**
     * Each list feeds one screen section, and onPostExecute calls size() on every one, so none may
     * be null when a result arrives.
     */
    private List<Shifts> shiftList;
    private List<Comment> commentList;
    private List<DailyAdjustMent> dailyAdjustList;
    private List<DailyRoundedData> dailyRoundedList;
    /**
     * This holds the dailyAdjustList size at the last result. A value of 1 makes the first-load
     * path blank row 2's times.
     */
    private int dailySize;

    private Exception e;


    /**
     * This non-static inner task reads and writes the fragment's fields directly. AsyncTask runs
     * onPostExecute and onCancelled on the main thread, so all view changes and local SQLite
     * writes for a result happen there. The fragment must still be attached at that point, because
     * getActivity() and getResources() are called without checks.
     */
    public class GetTotalHours extends AsyncTask<String, String, String> {
        /**
         * Tags such as "dailyAdjustment list size zero" are 30 characters long, over lint's
         * 23-character log-tag limit. This annotation suppresses that check.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            ///save data in shared preference for other page
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.DISPLAY_DATE, DisplayDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ATRID, ATRId);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.STATUS, status);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.LATEEARLYSTATUS, LateEarlyStatus);
            pDialog.dismiss();
            // NULL_DISPLAYDATA equal to "1" means there is no record for the date. Every data
            // section is hidden and only the no-record text shows. All list handling and SQLite
            // writes below are skipped in this case.
            if (NULL_DISPLAYDATA.equals("1")) {
                Log.e("NULL_DISPLAYDATA", "null");
                ///hide layout
                lilDisable.setVisibility(GONE);
                lilCardEmpBrkHour.setVisibility(GONE);
                lilShifts.setVisibility(GONE);
                relShiftHrs.setVisibility(GONE);
                txtNoRec.setVisibility(VISIBLE);

            } else {
                ///show layout
                lilDisable.setVisibility(VISIBLE);
                lilCardEmpBrkHour.setVisibility(VISIBLE);
                txtNoRec.setVisibility(GONE);

                // DisplayDate is expected in the dfddmmyyyy pattern. On a ParseException, the
                // header shows whatever vFromDate already held. Because vFromDate is set first, a
                // ParseException from fromDDtoYYYY leaves the display date updated and
                // ServerFromDate unchanged.
                try {
                    Date date = dfddmmyyyy.parse(DisplayDate);
                    vFromDate = dfdmmmyyyy.format(date);
                    ServerFromDate = Common.fromDDtoYYYY(DisplayDate);

                } catch (ParseException e) {

                }
                txtFromDate.setText(vFromDate);
                Log.e("SIZE", String.valueOf(dailyAdjustList.size()));
                txtEmpName.setText(EmpName);
                txtEmpCode.setText(EmpCode);
                // Comments alone are enough to show the shift-hours section. The empty-shift
                // branch below hides the shift list and total but never hides relShiftHrs.
                if (commentList.size() != 0) {
                    relShiftHrs.setVisibility(VISIBLE);
                }
                ///shift list
                if (shiftList.size() != 0) {
                    relShiftHrs.setVisibility(VISIBLE);
                    lilShiftHours.setVisibility(VISIBLE);
                    txtShiftTotalHrs.setText(ShiftsTotalHour);
                    lilShifts.setVisibility(VISIBLE);
                    // A new adapter is built for every result rather than reusing the old one.
                    // Nested scrolling is turned off so the list moves with the enclosing scroll
                    // view instead of scrolling on its own.
                    myShiftAdapter = new AShiftList(getActivity(), shiftList);
                    rcvShifts.setAdapter(myShiftAdapter);
                    rcvShifts.setNestedScrollingEnabled(false);
                    myShiftAdapter.notifyDataSetChanged();
                } else {
                    lilShifts.setVisibility(GONE);
                    lilShiftHours.setVisibility(GONE);
                    txtShiftTotalHrs.setText("");
                }
                // Only "0" and "1" are handled. "0" shows the actual hours and break with the
                // hours icon and hides the rounded card. "1" shows the rounded hours and break
                // with the rounded icon and shows the card. Any other value leaves the texts, icon
                // and visibility as they were.
                if (ActualRoundedFlag.equals("0")) {
                    lilActual.setVisibility(GONE);
                    txtRoundTime.setText(EmpHour);
                    txtBreakTime.setText(EmpBreakHr);
                    imgRoundTime.setBackground(getActivity().getDrawable(R.drawable.ic_hours));
                    card_viewRounded.setVisibility(GONE);
                } else if (ActualRoundedFlag.equals("1")) {
                    lilActual.setVisibility(VISIBLE);
                    txtRoundTime.setText(EmpRoundedHour);
                    txtBreakTime.setText(EmpRoundedBreakHour);
                    imgRoundTime.setBackground(getActivity().getDrawable(R.drawable.ic_rounded));
                    card_viewRounded.setVisibility(VISIBLE);
                }

                // Disable "1" passes both containers to disableAllViews after all texts and
                // visibility are set. Nothing in this method re-enables them when Disable has any
                // other value.
                if (Disable.equals("1")) {
                    disableAllViews(card_view);
                    disableAllViews(lilDisable);
                }
                // When dailyRoundedList is empty, ShiftTransfer is not assigned here. It keeps
                // whatever value it had before, and that value still picks the panel colour in the
                // status block further down.
                if (dailyRoundedList.size() != 0) {
                    // Only the first four rounded entries have views (cases 0 to 3). Later entries
                    // are still read into the shift fields but are not shown. The transfer label
                    // is rewritten on every pass, so after the loop both the label and
                    // ShiftTransfer reflect the last entry only.
                    for (int i = 0; i < dailyRoundedList.size(); i++) {
                        InTimeShiftTs = dailyRoundedList.get(i).getInRoundedTS();
                        OutTimeShiftTs = dailyRoundedList.get(i).getOutRoundedTS();
                        InRoundedPD = dailyRoundedList.get(i).getInRoundedPD();
                        OutRoundedPD = dailyRoundedList.get(i).getOutRoundedPD();
                        InRoundedPDDate = dailyRoundedList.get(i).getInRoundedPDDate();
                        OutRoundedPDDate = dailyRoundedList.get(i).getOutRoundedPDDate();
                        ShiftTransfer = dailyRoundedList.get(i).getTransfer();
                        roundedJobId = dailyRoundedList.get(i).getRoundedJobRoleId();
                        roundedJobName = dailyRoundedList.get(i).getRoundedJobRoleName();
                        SrAuxBranch = dailyRoundedList.get(i).getSRAuxBranch();
                        Log.e("InTimeShiftTs", InTimeShiftTs);
                        Log.e("OutTimeShiftTs", OutTimeShiftTs);
                        // Each pass sets the transfer label from the current entry, so a later
                        // entry with an empty transfer hides a label an earlier entry showed.
                        if (!ShiftTransfer.equals("")) {
                            Log.e("ShiftTransfer", ShiftTransfer);
                            txtTransfer.setVisibility(VISIBLE);
                            txtTransfer.setText(ShiftTransfer);
                        } else {
                            txtTransfer.setVisibility(GONE);
                            txtTransfer.setText("");
                        }
                        switch (i) {
                            case 0:
                                lilRounded1.setVisibility(VISIBLE);
                                lilJobRole1.setVisibility(VISIBLE);
                                txtRoundedInTime1.setText(InTimeShiftTs);
                                txtRoundedOutTime1.setText(OutTimeShiftTs);
                                txtJobRole1.setText(roundedJobName);
                                // Only the out punch's plus-day flag and date reach the row's
                                // plus-day layout. InRoundedPD and InRoundedPDDate are read above
                                // but not shown.
                                visiblePlusAuxLayout(OutRoundedPD, OutRoundedPDDate, SrAuxBranch, lilRoundedPlus1, txtRoundedAuxBranch1, txtRoundedPlusDay1, txtRoundedOutTime1);

                                break;
                            case 1:
                                lilRounded2.setVisibility(VISIBLE);
                                lilJobRole2.setVisibility(VISIBLE);
                                txtRoundedInTime2.setText(InTimeShiftTs);
                                txtRoundedOutTime2.setText(OutTimeShiftTs);
                                txtJobRole2.setText(roundedJobName);
                                visiblePlusAuxLayout(OutRoundedPD, OutRoundedPDDate, SrAuxBranch, lilRoundedPlus2, txtRoundedAuxBranch2, txtRoundedPlusDay2, txtRoundedOutTime2);

                                break;
                            case 2:
                                lilRounded3.setVisibility(VISIBLE);
                                lilJobRole3.setVisibility(VISIBLE);
                                txtRoundedInTime3.setText(InTimeShiftTs);
                                txtRoundedOutTime3.setText(OutTimeShiftTs);
                                txtJobRole3.setText(roundedJobName);
                                visiblePlusAuxLayout(OutRoundedPD, OutRoundedPDDate, SrAuxBranch, lilRoundedPlus3, txtRoundedAuxBranch3, txtRoundedPlusDay3, txtRoundedOutTime3);

                                break;
                            case 3:
                                lilRounded4.setVisibility(VISIBLE);
                                lilJobRole4.setVisibility(VISIBLE);
                                txtRoundedInTime4.setText(InTimeShiftTs);
                                txtRoundedOutTime4.setText(OutTimeShiftTs);
                                txtJobRole4.setText(roundedJobName);
                                visiblePlusAuxLayout(OutRoundedPD, OutRoundedPDDate, SrAuxBranch, lilRoundedPlus4, txtRoundedAuxBranch4, txtRoundedPlusDay4, txtRoundedOutTime4);

                                break;
                        }
                    }
                }
                // Odd status codes 1 to 11 show the approve button and paint the four panels in
                // the late/early colour. Even codes 0 to 12 hide the button. Any other value,
                // including the field's default "", changes neither the button nor the colours.
                if (LateEarlyStatus.equals("1") || LateEarlyStatus.equals("3") || LateEarlyStatus.equals("5") || LateEarlyStatus.equals("7") ||
                        LateEarlyStatus.equals("9") || LateEarlyStatus.equals("11")) {
                    btnApprove.setVisibility(VISIBLE);
                    lilcard_view.setBackgroundColor(getResources().getColor(R.color.LEarly_color));
                    lilEmpDetail.setBackgroundColor(getResources().getColor(R.color.LEarly_color));
                    lilRoundTime.setBackgroundColor(getResources().getColor(R.color.LEarly_color));
                    lilBreakTime.setBackgroundColor(getResources().getColor(R.color.LEarly_color));
                } else if (LateEarlyStatus.equals("0") || LateEarlyStatus.equals("2") || LateEarlyStatus.equals("4") ||
                        LateEarlyStatus.equals("6") || LateEarlyStatus.equals("8") || LateEarlyStatus.equals("10") || LateEarlyStatus.equals("12")) {
                    btnApprove.setVisibility(GONE);
                    // This is the transfer value of the last rounded entry read above. A non-empty
                    // value paints the panels in the transfer colour instead of white.
                    if (!ShiftTransfer.equals("")) {
                        Log.e("ShiftTransfer", ShiftTransfer);
                        lilcard_view.setBackgroundColor(getResources().getColor(R.color.Transfer));
                        lilEmpDetail.setBackgroundColor(getResources().getColor(R.color.Transfer));
                        lilRoundTime.setBackgroundColor(getResources().getColor(R.color.Transfer));
                        lilBreakTime.setBackgroundColor(getResources().getColor(R.color.Transfer));
                    } else {
                        lilcard_view.setBackgroundColor(getResources().getColor(R.color.white));
                        lilEmpDetail.setBackgroundColor(getResources().getColor(R.color.white));
                        lilRoundTime.setBackgroundColor(getResources().getColor(R.color.white));
                        lilBreakTime.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }

                // An empty local table marks the first load for this date. Every server row is
                // written through UpdateIOData with change flag "0". When local rows already
                // exist, the branch below sends the same rows to UpdateChangeFlg instead.
                if (dailyDbList.size() == 0) {
                    Log.e("dailyDbList size ", String.valueOf(dailyDbList.size()));
                    Log.e("dailyDbList size ", "zero");
                    dailySize = dailyAdjustList.size();
                    Log.e("dailySize", String.valueOf(dailySize));
                    // This call receives the row count before any row is written. The loop's
                    // setText calls for rows 1 to dailySize come after it, so their values are
                    // what stays on screen.
                    setNullOnTxt(dailySize);
                    Log.e("dailySize size :", String.valueOf(dailySize));
                    // An empty server list with an empty local table writes nothing. Only the
                    // setNullOnTxt call above runs.
                    if (dailyAdjustList.size() != 0) {
                        for (int i = 0; i < dailyAdjustList.size(); i++) {
                            Log.e("DisplyDate", DisplayDate);
                            InTimeTs = dailyAdjustList.get(i).getInTimeTS();
                            OutTimeTs = dailyAdjustList.get(i).getOutTimeTS();
                            TrId = dailyAdjustList.get(i).getTRID();
                            TShiftId = dailyAdjustList.get(i).getTRShiftID();
                            TrBrId = dailyAdjustList.get(i).getTrBrID();
                            TRAuxBranch = dailyAdjustList.get(i).getTRAuxBranch();
                            InPD = dailyAdjustList.get(i).getInTimePD();
                            OutPD = dailyAdjustList.get(i).getOutTimePD();
                            InPDATE = dailyAdjustList.get(i).getInTimePDate();
                            OutPDATE = dailyAdjustList.get(i).getOutTimePDate();
                            Log.e("InTimeTs", InTimeTs);
                            Log.e("InPD", InPD);
                            // A plus-day flag of "0" places the punch on the displayed date. Any
                            // other value uses the date sent with the punch. For example, InPD "0"
                            // with InTimeTs "09:30" gives DisplayDate + " 09:30", while InPD "1"
                            // gives InPDATE + " 09:30".
                            if (InPD.equals("0")) {
                                InDateTime = DisplayDate + " " + InTimeTs;
                                Log.e("InDateTime", InDateTime);
                            } else {
                                InDateTime = InPDATE + " " + InTimeTs;
                                Log.e("InDateTime", InDateTime);
                            }
                            if (OutPD.equals("0")) {
                                OutDateTime = DisplayDate + " " + OutTimeTs;
                                Log.e("OutDateTime", OutDateTime);
                            } else {
                                OutDateTime = OutPDATE + " " + OutTimeTs;
                                Log.e("OutDateTime", OutDateTime);
                            }
                            // Only ten slots have views and keys. An entry at index 10 or later
                            // still overwrites the current-row fields above, but it is neither
                            // shown nor saved.
                            switch (i) {
                                case 0:
                                    txtDailyInTime1.setText(InTimeTs);
                                    txtDailyOutTime1.setText(OutTimeTs);
                                    // The on-screen plus-day marker follows the out punch only.
                                    // InPD and InPDATE are saved on the in row but not displayed.
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus1, txtAuxBranch1, txtPlusDay1, txtDailyOutTime1);
                                    ///local db Row1
                                    IOList inList = new IOList();
                                    // Row keys are "1-n" for the in punch and "2-n" for the out
                                    // punch, where n is the 1-based slot. List index 0 gives "1-1"
                                    // and "2-1", and index 9 gives "1-10" and "2-10". The update
                                    // branch uses the same keys, so the two must stay in step.
                                    inList.setTxtId("1-1");
                                    inList.setTxtTime(InTimeTs);
                                    inList.setUserId(userId);
                                    inList.setEmpId(empId);
                                    inList.setTxtChangeFlag("0");
                                    inList.setTInPlusDay(InPD);
                                    inList.setTInPlusDate(InPDATE);
                                    inList.setInDateTime(InDateTime);
                                    inList.setTrId(TrId);
                                    inList.setTshiftId(TShiftId);
                                    inList.setTrBrId(TrBrId);
                                    inList.setTxtDate(DisplayDate);
                                    // UpdateIOData receives the in row first and then the out row,
                                    // once for each slot present.
                                    objSqlite.UpdateIOData(inList);
                                    //local db Row2
                                    IOList outList = new IOList();
                                    outList.setTxtId("2-1");
                                    outList.setTxtTime(OutTimeTs);
                                    outList.setUserId(userId);
                                    outList.setEmpId(empId);
                                    outList.setTxtChangeFlag("0");
                                    outList.setTOutPlusDay(OutPD);
                                    outList.setTOutPlusDate(OutPDATE);
                                    outList.setOutDateTime(OutDateTime);
                                    outList.setTrId(TrId);
                                    outList.setTshiftId(TShiftId);
                                    outList.setTrBrId(TrBrId);
                                    outList.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList);
                                    break;
                                case 1:
                                    txtDailyInTime2.setText(InTimeTs);
                                    txtDailyOutTime2.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus2, txtAuxBranch2, txtPlusDay2, txtDailyOutTime2);
                                    ///local db Row1
                                    IOList inList1 = new IOList();
                                    inList1.setTxtId("1-2");
                                    inList1.setTxtTime(InTimeTs);
                                    inList1.setUserId(userId);
                                    inList1.setEmpId(empId);
                                    inList1.setTxtChangeFlag("0");
                                    inList1.setTInPlusDay(InPD);
                                    inList1.setTInPlusDate(InPDATE);
                                    inList1.setInDateTime(InDateTime);
                                    inList1.setTrId(TrId);
                                    inList1.setTshiftId(TShiftId);
                                    inList1.setTrBrId(TrBrId);
                                    inList1.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList1);
                                    //local db Row2
                                    IOList outList1 = new IOList();
                                    outList1.setTxtId("2-2");
                                    outList1.setTxtTime(OutTimeTs);
                                    outList1.setUserId(userId);
                                    outList1.setEmpId(empId);
                                    outList1.setTxtChangeFlag("0");
                                    outList1.setTOutPlusDay(OutPD);
                                    outList1.setTOutPlusDate(OutPDATE);
                                    outList1.setOutDateTime(OutDateTime);
                                    outList1.setTrId(TrId);
                                    outList1.setTshiftId(TShiftId);
                                    outList1.setTrBrId(TrBrId);
                                    outList1.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList1);

                                    break;
                                case 2:
                                    txtDailyInTime3.setText(InTimeTs);
                                    txtDailyOutTime3.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus3, txtAuxBranch3, txtPlusDay3, txtDailyOutTime3);
                                    ///local db Row1
                                    IOList inList2 = new IOList();
                                    inList2.setTxtId("1-3");
                                    inList2.setTxtTime(InTimeTs);
                                    inList2.setUserId(userId);
                                    inList2.setEmpId(empId);
                                    inList2.setTxtChangeFlag("0");
                                    inList2.setTInPlusDay(InPD);
                                    inList2.setTInPlusDate(InPDATE);
                                    inList2.setInDateTime(InDateTime);
                                    inList2.setTrId(TrId);
                                    inList2.setTshiftId(TShiftId);
                                    inList2.setTrBrId(TrBrId);
                                    inList2.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList2);
                                    //local db Row2
                                    IOList outList2 = new IOList();
                                    outList2.setTxtId("2-3");
                                    outList2.setTxtTime(OutTimeTs);
                                    outList2.setUserId(userId);
                                    outList2.setEmpId(empId);
                                    outList2.setTxtChangeFlag("0");
                                    outList2.setTOutPlusDay(OutPD);
                                    outList2.setTOutPlusDate(OutPDATE);
                                    outList2.setOutDateTime(OutDateTime);
                                    outList2.setTrId(TrId);
                                    outList2.setTshiftId(TShiftId);
                                    outList2.setTrBrId(TrBrId);
                                    outList2.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList2);
                                    break;
                                case 3:
                                    txtDailyInTime4.setText(InTimeTs);
                                    txtDailyOutTime4.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus4, txtAuxBranch4, txtPlusDay4, txtDailyOutTime4);
                                    ///local db Row1
                                    IOList inList3 = new IOList();
                                    inList3.setTxtId("1-4");
                                    inList3.setTxtTime(InTimeTs);
                                    inList3.setUserId(userId);
                                    inList3.setEmpId(empId);
                                    inList3.setTxtChangeFlag("0");
                                    inList3.setTInPlusDay(InPD);
                                    inList3.setTInPlusDate(InPDATE);
                                    inList3.setInDateTime(InDateTime);
                                    inList3.setTrId(TrId);
                                    inList3.setTshiftId(TShiftId);
                                    inList3.setTrBrId(TrBrId);
                                    inList3.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList3);
                                    //local db Row2
                                    IOList outList3 = new IOList();
                                    outList3.setTxtId("2-4");
                                    outList3.setTxtTime(OutTimeTs);
                                    outList3.setUserId(userId);
                                    outList3.setEmpId(empId);
                                    outList3.setTxtChangeFlag("0");
                                    outList3.setTOutPlusDay(OutPD);
                                    outList3.setTOutPlusDate(OutPDATE);
                                    outList3.setOutDateTime(OutDateTime);
                                    outList3.setTrId(TrId);
                                    outList3.setTshiftId(TShiftId);
                                    outList3.setTrBrId(TrBrId);
                                    outList3.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList3);
                                    break;
                                case 4:
                                    txtDailyInTime5.setText(InTimeTs);
                                    txtDailyOutTime5.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus5, txtAuxBranch5, txtPlusDay5, txtDailyOutTime5);
                                    ///local db Row1
                                    IOList inList4 = new IOList();
                                    inList4.setTxtId("1-5");
                                    inList4.setTxtTime(InTimeTs);
                                    inList4.setUserId(userId);
                                    inList4.setEmpId(empId);
                                    inList4.setTxtChangeFlag("0");
                                    inList4.setTInPlusDay(InPD);
                                    inList4.setTInPlusDate(InPDATE);
                                    inList4.setInDateTime(InDateTime);
                                    inList4.setTrId(TrId);
                                    inList4.setTshiftId(TShiftId);
                                    inList4.setTrBrId(TrBrId);
                                    inList4.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList4);
                                    //local db Row2
                                    IOList outList4 = new IOList();
                                    outList4.setTxtId("2-5");
                                    outList4.setTxtTime(OutTimeTs);
                                    outList4.setUserId(userId);
                                    outList4.setEmpId(empId);
                                    outList4.setTxtChangeFlag("0");
                                    outList4.setTOutPlusDay(OutPD);
                                    outList4.setTOutPlusDate(OutPDATE);
                                    outList4.setOutDateTime(OutDateTime);
                                    outList4.setTrId(TrId);
                                    outList4.setTshiftId(TShiftId);
                                    outList4.setTrBrId(TrBrId);
                                    outList4.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList4);
                                    break;
                                case 5:
                                    txtDailyInTime6.setText(InTimeTs);
                                    txtDailyOutTime6.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus6, txtAuxBranch6, txtPlusDay6, txtDailyOutTime6);
                                    ///local db Row1
                                    IOList inList5 = new IOList();
                                    inList5.setTxtId("1-6");
                                    inList5.setTxtTime(InTimeTs);
                                    inList5.setUserId(userId);
                                    inList5.setEmpId(empId);
                                    inList5.setTxtChangeFlag("0");
                                    inList5.setTInPlusDay(InPD);
                                    inList5.setTInPlusDate(InPDATE);
                                    inList5.setInDateTime(InDateTime);
                                    inList5.setTrId(TrId);
                                    inList5.setTshiftId(TShiftId);
                                    inList5.setTrBrId(TrBrId);
                                    inList5.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList5);
                                    //local db Row2
                                    IOList outList5 = new IOList();
                                    outList5.setTxtId("2-6");
                                    outList5.setTxtTime(OutTimeTs);
                                    outList5.setUserId(userId);
                                    outList5.setEmpId(empId);
                                    outList5.setTxtChangeFlag("0");
                                    outList5.setTOutPlusDay(OutPD);
                                    outList5.setTOutPlusDate(OutPDATE);
                                    outList5.setOutDateTime(OutDateTime);
                                    outList5.setTrId(TrId);
                                    outList5.setTshiftId(TShiftId);
                                    outList5.setTrBrId(TrBrId);
                                    outList5.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList5);
                                    break;
                                case 6:
                                    txtDailyInTime7.setText(InTimeTs);
                                    txtDailyOutTime7.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus7, txtAuxBranch7, txtPlusDay7, txtDailyOutTime7);
                                    ///local db Row1
                                    IOList inList6 = new IOList();
                                    inList6.setTxtId("1-7");
                                    inList6.setTxtTime(InTimeTs);
                                    inList6.setUserId(userId);
                                    inList6.setEmpId(empId);
                                    inList6.setTxtChangeFlag("0");
                                    inList6.setTInPlusDay(InPD);
                                    inList6.setTInPlusDate(InPDATE);
                                    inList6.setInDateTime(InDateTime);
                                    inList6.setTrId(TrId);
                                    inList6.setTshiftId(TShiftId);
                                    inList6.setTrBrId(TrBrId);
                                    inList6.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList6);
                                    //local db Row2
                                    IOList outList6 = new IOList();
                                    outList6.setTxtId("2-7");
                                    outList6.setTxtTime(OutTimeTs);
                                    outList6.setUserId(userId);
                                    outList6.setEmpId(empId);
                                    outList6.setTxtChangeFlag("0");
                                    outList6.setTOutPlusDay(OutPD);
                                    outList6.setTOutPlusDate(OutPDATE);
                                    outList6.setOutDateTime(OutDateTime);
                                    outList6.setTrId(TrId);
                                    outList6.setTshiftId(TShiftId);
                                    outList6.setTrBrId(TrBrId);
                                    outList6.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList6);
                                    break;
                                case 7:
                                    txtDailyInTime8.setText(InTimeTs);
                                    txtDailyOutTime8.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus8, txtAuxBranch8, txtPlusDay8, txtDailyOutTime8);
                                    ///local db Row1
                                    IOList inList7 = new IOList();
                                    inList7.setTxtId("1-8");
                                    inList7.setTxtTime(InTimeTs);
                                    inList7.setUserId(userId);
                                    inList7.setEmpId(empId);
                                    inList7.setTxtChangeFlag("0");
                                    inList7.setTInPlusDay(InPD);
                                    inList7.setTInPlusDate(InPDATE);
                                    inList7.setInDateTime(InDateTime);
                                    inList7.setTrId(TrId);
                                    inList7.setTshiftId(TShiftId);
                                    inList7.setTrBrId(TrBrId);
                                    inList7.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList7);
                                    //local db Row2
                                    IOList outList7 = new IOList();
                                    outList7.setTxtId("2-8");
                                    outList7.setTxtTime(OutTimeTs);
                                    outList7.setUserId(userId);
                                    outList7.setEmpId(empId);
                                    outList7.setTxtChangeFlag("0");
                                    outList7.setTOutPlusDay(OutPD);
                                    outList7.setTOutPlusDate(OutPDATE);
                                    outList7.setOutDateTime(OutDateTime);
                                    outList7.setTrId(TrId);
                                    outList7.setTshiftId(TShiftId);
                                    outList7.setTrBrId(TrBrId);
                                    outList7.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList7);
                                    break;
                                case 8:
                                    txtDailyInTime9.setText(InTimeTs);
                                    txtDailyOutTime9.setText(OutTimeTs);
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus9, txtAuxBranch9, txtPlusDay9, txtDailyOutTime9);
                                    ///local db Row1
                                    IOList inList8 = new IOList();
                                    inList8.setTxtId("1-9");
                                    inList8.setTxtTime(InTimeTs);
                                    inList8.setUserId(userId);
                                    inList8.setEmpId(empId);
                                    inList8.setTxtChangeFlag("0");
                                    inList8.setTInPlusDay(InPD);
                                    inList8.setTInPlusDate(InPDATE);
                                    inList8.setInDateTime(InDateTime);
                                    inList8.setTrId(TrId);
                                    inList8.setTshiftId(TShiftId);
                                    inList8.setTrBrId(TrBrId);
                                    inList8.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList8);
                                    //local db Row2
                                    IOList outList8 = new IOList();
                                    outList8.setTxtId("2-9");
                                    outList8.setTxtTime(OutTimeTs);
                                    outList8.setUserId(userId);
                                    outList8.setEmpId(empId);
                                    outList8.setTxtChangeFlag("0");
                                    outList8.setTOutPlusDay(OutPD);
                                    outList8.setTOutPlusDate(OutPDATE);
                                    outList8.setOutDateTime(OutDateTime);
                                    outList8.setTrId(TrId);
                                    outList8.setTshiftId(TShiftId);
                                    outList8.setTrBrId(TrBrId);
                                    outList8.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList8);
                                    break;
                                case 9:
                                    txtDailyInTime10.setText(InTimeTs);
                                    txtDailyOutTime10.setText(OutTimeTs);
                                    // This is the tenth and last slot, with keys "1-10" and
                                    // "2-10". A longer list needs new views and new cases in both
                                    // switches.
                                    visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus10, txtAuxBranch10, txtPlusDay10, txtDailyOutTime10);
                                    ///local db Row1
                                    IOList inList9 = new IOList();
                                    inList9.setTxtId("1-10");
                                    inList9.setTxtTime(InTimeTs);
                                    inList9.setUserId(userId);
                                    inList9.setEmpId(empId);
                                    inList9.setTxtChangeFlag("0");
                                    inList9.setTInPlusDay(InPD);
                                    inList9.setTInPlusDate(InPDATE);
                                    inList9.setInDateTime(InDateTime);
                                    inList9.setTrId(TrId);
                                    inList9.setTshiftId(TShiftId);
                                    inList9.setTrBrId(TrBrId);
                                    inList9.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(inList9);
                                    //local db Row2
                                    IOList outList9 = new IOList();
                                    outList9.setTxtId("2-10");
                                    outList9.setTxtTime(OutTimeTs);
                                    outList9.setUserId(userId);
                                    outList9.setEmpId(empId);
                                    outList9.setTxtChangeFlag("0");
                                    outList9.setTOutPlusDay(OutPD);
                                    outList9.setTOutPlusDate(OutPDATE);
                                    outList9.setOutDateTime(OutDateTime);
                                    outList9.setTrId(TrId);
                                    outList9.setTshiftId(TShiftId);
                                    outList9.setTrBrId(TrBrId);
                                    outList9.setTxtDate(DisplayDate);
                                    objSqlite.UpdateIOData(outList9);
                                    break;
                            }

                            // This check runs after every row but only matters when exactly one
                            // row exists: row 2's times are then blanked. The update branch below
                            // has no such step.
                            if (dailySize == 1) {
                                txtDailyInTime2.setText("");
                                txtDailyOutTime2.setText("");
                            }
                        }
                    }


                } else {
                    if (dailyDbList.size() != 0) {
                        Log.e("dailyAdjustList size ", String.valueOf(dailyAdjustList.size()));
                        Log.e("dailyDbList size ", "not zero");
                        dailySize = dailyAdjustList.size();
                        Log.e("dailySize", String.valueOf(dailySize));
                        setNullOnTxt(dailySize);
                        if (dailyAdjustList.size() != 0) {
                            for (int i = 0; i < dailyAdjustList.size(); i++) {
                                InTimeTs = dailyAdjustList.get(i).getInTimeTS();
                                OutTimeTs = dailyAdjustList.get(i).getOutTimeTS();
                                InPD = dailyAdjustList.get(i).getInTimePD();
                                OutPD = dailyAdjustList.get(i).getOutTimePD();
                                InPDATE = dailyAdjustList.get(i).getInTimePDate();
                                OutPDATE = dailyAdjustList.get(i).getOutTimePDate();
                                TrId = dailyAdjustList.get(i).getTRID();
                                TShiftId = dailyAdjustList.get(i).getTRShiftID();
                                TrBrId = dailyAdjustList.get(i).getTrBrID();
                                TRAuxBranch = dailyAdjustList.get(i).getTRAuxBranch();
                                Log.e("InTimeTs1", InTimeTs);
                                Log.e("InPD1", InPD);
                                if (InPD.equals("0")) {
                                    InDateTime = DisplayDate + " " + InTimeTs;
                                    Log.e("InDateTime", InDateTime);
                                } else {
                                    InDateTime = InPDATE + " " + InTimeTs;
                                    Log.e("InDateTime", InDateTime);
                                }
                                if (OutPD.equals("0")) {
                                    OutDateTime = DisplayDate + " " + OutTimeTs;
                                    Log.e("OutDateTime", OutDateTime);
                                } else {
                                    OutDateTime = OutPDATE + " " + OutTimeTs;
                                    Log.e("OutDateTime", OutDateTime);
                                }
                                // This switch mirrors the first-load switch case for case: the
                                // same ten slots, the same "1-n"/"2-n" keys and the same payload,
                                // with change flag "0". Only the SQLite call differs. Adding a
                                // slot means changing both switches.
                                switch (i) {
                                    case 0:
                                        txtDailyInTime1.setText(InTimeTs);
                                        txtDailyOutTime1.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus1, txtAuxBranch1, txtPlusDay1, txtDailyOutTime1);
                                        ///local db Row1
                                        IOList inList = new IOList();
                                        inList.setTxtId("1-1");
                                        inList.setTxtTime(InTimeTs);
                                        inList.setUserId(userId);
                                        inList.setEmpId(empId);
                                        inList.setTxtChangeFlag("0");
                                        inList.setTInPlusDay(InPD);
                                        inList.setTInPlusDate(InPDATE);
                                        inList.setInDateTime(InDateTime);
                                        inList.setTrId(TrId);
                                        inList.setTshiftId(TShiftId);
                                        inList.setTrBrId(TrBrId);
                                        inList.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList);
                                        //local db Row2
                                        IOList outList = new IOList();
                                        outList.setTxtId("2-1");
                                        outList.setTxtTime(OutTimeTs);
                                        outList.setUserId(userId);
                                        outList.setEmpId(empId);
                                        outList.setTxtChangeFlag("0");
                                        outList.setTOutPlusDay(OutPD);
                                        outList.setTOutPlusDate(OutPDATE);
                                        outList.setOutDateTime(OutDateTime);
                                        outList.setTrId(TrId);
                                        outList.setTshiftId(TShiftId);
                                        outList.setTrBrId(TrBrId);
                                        outList.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList);
                                        break;
                                    case 1:
                                        txtDailyInTime2.setText(InTimeTs);
                                        txtDailyOutTime2.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus2, txtAuxBranch2, txtPlusDay2, txtDailyOutTime2);
                                        ///local db Row1
                                        IOList inList1 = new IOList();
                                        inList1.setTxtId("1-2");
                                        inList1.setTxtTime(InTimeTs);
                                        inList1.setUserId(userId);
                                        inList1.setEmpId(empId);
                                        inList1.setTxtChangeFlag("0");
                                        inList1.setTInPlusDay(InPD);
                                        inList1.setTInPlusDate(InPDATE);
                                        inList1.setInDateTime(InDateTime);
                                        inList1.setTrId(TrId);
                                        inList1.setTshiftId(TShiftId);
                                        inList1.setTrBrId(TrBrId);
                                        inList1.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList1);
                                        //local db Row2
                                        IOList outList1 = new IOList();
                                        outList1.setTxtId("2-2");
                                        outList1.setTxtTime(OutTimeTs);
                                        outList1.setUserId(userId);
                                        outList1.setEmpId(empId);
                                        outList1.setTxtChangeFlag("0");
                                        outList1.setTOutPlusDay(OutPD);
                                        outList1.setTOutPlusDate(OutPDATE);
                                        outList1.setOutDateTime(OutDateTime);
                                        outList1.setTrId(TrId);
                                        outList1.setTshiftId(TShiftId);
                                        outList1.setTrBrId(TrBrId);
                                        outList1.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList1);

                                        break;
                                    case 2:
                                        txtDailyInTime3.setText(InTimeTs);
                                        txtDailyOutTime3.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus3, txtAuxBranch3, txtPlusDay3, txtDailyOutTime3);
                                        ///local db Row1
                                        IOList inList2 = new IOList();
                                        inList2.setTxtId("1-3");
                                        inList2.setTxtTime(InTimeTs);
                                        inList2.setUserId(userId);
                                        inList2.setEmpId(empId);
                                        inList2.setTxtChangeFlag("0");
                                        inList2.setTInPlusDay(InPD);
                                        inList2.setTInPlusDate(InPDATE);
                                        inList2.setInDateTime(InDateTime);
                                        inList2.setTrId(TrId);
                                        inList2.setTshiftId(TShiftId);
                                        inList2.setTrBrId(TrBrId);
                                        inList2.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList2);
                                        //local db Row2
                                        IOList outList2 = new IOList();
                                        outList2.setTxtId("2-3");
                                        outList2.setTxtTime(OutTimeTs);
                                        outList2.setUserId(userId);
                                        outList2.setEmpId(empId);
                                        outList2.setTxtChangeFlag("0");
                                        outList2.setTOutPlusDay(OutPD);
                                        outList2.setTOutPlusDate(OutPDATE);
                                        outList2.setOutDateTime(OutDateTime);
                                        outList2.setTrId(TrId);
                                        outList2.setTshiftId(TShiftId);
                                        outList2.setTrBrId(TrBrId);
                                        outList2.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList2);
                                        break;
                                    case 3:
                                        txtDailyInTime4.setText(InTimeTs);
                                        txtDailyOutTime4.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus4, txtAuxBranch4, txtPlusDay4, txtDailyOutTime4);
                                        ///local db Row1
                                        IOList inList3 = new IOList();
                                        inList3.setTxtId("1-4");
                                        inList3.setTxtTime(InTimeTs);
                                        inList3.setUserId(userId);
                                        inList3.setEmpId(empId);
                                        inList3.setTxtChangeFlag("0");
                                        inList3.setTInPlusDay(InPD);
                                        inList3.setTInPlusDate(InPDATE);
                                        inList3.setInDateTime(InDateTime);
                                        inList3.setTrId(TrId);
                                        inList3.setTshiftId(TShiftId);
                                        inList3.setTrBrId(TrBrId);
                                        inList3.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList3);
                                        //local db Row2
                                        IOList outList3 = new IOList();
                                        outList3.setTxtId("2-4");
                                        outList3.setTxtTime(OutTimeTs);
                                        outList3.setUserId(userId);
                                        outList3.setEmpId(empId);
                                        outList3.setTxtChangeFlag("0");
                                        outList3.setTOutPlusDay(OutPD);
                                        outList3.setTOutPlusDate(OutPDATE);
                                        outList3.setOutDateTime(OutDateTime);
                                        outList3.setTrId(TrId);
                                        outList3.setTshiftId(TShiftId);
                                        outList3.setTrBrId(TrBrId);
                                        outList3.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList3);
                                        break;
                                    case 4:
                                        txtDailyInTime5.setText(InTimeTs);
                                        txtDailyOutTime5.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus5, txtAuxBranch5, txtPlusDay5, txtDailyOutTime5);
                                        ///local db Row1
                                        IOList inList4 = new IOList();
                                        inList4.setTxtId("1-5");
                                        inList4.setTxtTime(InTimeTs);
                                        inList4.setUserId(userId);
                                        inList4.setEmpId(empId);
                                        inList4.setTxtChangeFlag("0");
                                        inList4.setTInPlusDay(InPD);
                                        inList4.setTInPlusDate(InPDATE);
                                        inList4.setInDateTime(InDateTime);
                                        inList4.setTrId(TrId);
                                        inList4.setTshiftId(TShiftId);
                                        inList4.setTrBrId(TrBrId);
                                        inList4.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList4);
                                        //local db Row2
                                        IOList outList4 = new IOList();
                                        outList4.setTxtId("2-5");
                                        outList4.setTxtTime(OutTimeTs);
                                        outList4.setUserId(userId);
                                        outList4.setEmpId(empId);
                                        outList4.setTxtChangeFlag("0");
                                        outList4.setTOutPlusDay(OutPD);
                                        outList4.setTOutPlusDate(OutPDATE);
                                        outList4.setOutDateTime(OutDateTime);
                                        outList4.setTrId(TrId);
                                        outList4.setTshiftId(TShiftId);
                                        outList4.setTrBrId(TrBrId);
                                        outList4.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList4);
                                        break;
                                    case 5:
                                        txtDailyInTime6.setText(InTimeTs);
                                        txtDailyOutTime6.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus6, txtAuxBranch6, txtPlusDay6, txtDailyOutTime6);
                                        ///local db Row1
                                        IOList inList5 = new IOList();
                                        inList5.setTxtId("1-6");
                                        inList5.setTxtTime(InTimeTs);
                                        inList5.setUserId(userId);
                                        inList5.setEmpId(empId);
                                        inList5.setTxtChangeFlag("0");
                                        inList5.setTInPlusDay(InPD);
                                        inList5.setTInPlusDate(InPDATE);
                                        inList5.setInDateTime(InDateTime);
                                        inList5.setTrId(TrId);
                                        inList5.setTshiftId(TShiftId);
                                        inList5.setTrBrId(TrBrId);
                                        inList5.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList5);
                                        //local db Row2
                                        IOList outList5 = new IOList();
                                        outList5.setTxtId("2-6");
                                        outList5.setTxtTime(OutTimeTs);
                                        outList5.setUserId(userId);
                                        outList5.setEmpId(empId);
                                        outList5.setTxtChangeFlag("0");
                                        outList5.setTOutPlusDay(OutPD);
                                        outList5.setTOutPlusDate(OutPDATE);
                                        outList5.setOutDateTime(OutDateTime);
                                        outList5.setTrId(TrId);
                                        outList5.setTshiftId(TShiftId);
                                        outList5.setTrBrId(TrBrId);
                                        outList5.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList5);
                                        break;
                                    case 6:
                                        txtDailyInTime7.setText(InTimeTs);
                                        txtDailyOutTime7.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus7, txtAuxBranch7, txtPlusDay7, txtDailyOutTime7);
                                        ///local db Row1
                                        IOList inList6 = new IOList();
                                        inList6.setTxtId("1-7");
                                        inList6.setTxtTime(InTimeTs);
                                        inList6.setUserId(userId);
                                        inList6.setEmpId(empId);
                                        inList6.setTxtChangeFlag("0");
                                        inList6.setTInPlusDay(InPD);
                                        inList6.setTInPlusDate(InPDATE);
                                        inList6.setInDateTime(InDateTime);
                                        inList6.setTrId(TrId);
                                        inList6.setTshiftId(TShiftId);
                                        inList6.setTrBrId(TrBrId);
                                        inList6.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList6);
                                        //local db Row2
                                        IOList outList6 = new IOList();
                                        outList6.setTxtId("2-7");
                                        outList6.setTxtTime(OutTimeTs);
                                        outList6.setUserId(userId);
                                        outList6.setEmpId(empId);
                                        outList6.setTxtChangeFlag("0");
                                        outList6.setTOutPlusDay(OutPD);
                                        outList6.setTOutPlusDate(OutPDATE);
                                        outList6.setOutDateTime(OutDateTime);
                                        outList6.setTrId(TrId);
                                        outList6.setTshiftId(TShiftId);
                                        outList6.setTrBrId(TrBrId);
                                        outList6.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList6);
                                        break;
                                    case 7:
                                        txtDailyInTime8.setText(InTimeTs);
                                        txtDailyOutTime8.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus8, txtAuxBranch8, txtPlusDay8, txtDailyOutTime8);
                                        ///local db Row1
                                        IOList inList7 = new IOList();
                                        inList7.setTxtId("1-8");
                                        inList7.setTxtTime(InTimeTs);
                                        inList7.setUserId(userId);
                                        inList7.setEmpId(empId);
                                        inList7.setTxtChangeFlag("0");
                                        inList7.setTInPlusDay(InPD);
                                        inList7.setTInPlusDate(InPDATE);
                                        inList7.setInDateTime(InDateTime);
                                        inList7.setTrId(TrId);
                                        inList7.setTshiftId(TShiftId);
                                        inList7.setTrBrId(TrBrId);
                                        inList7.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList7);
                                        //local db Row2
                                        IOList outList7 = new IOList();
                                        outList7.setTxtId("2-8");
                                        outList7.setTxtTime(OutTimeTs);
                                        outList7.setUserId(userId);
                                        outList7.setEmpId(empId);
                                        outList7.setTxtChangeFlag("0");
                                        outList7.setTOutPlusDay(OutPD);
                                        outList7.setTOutPlusDate(OutPDATE);
                                        outList7.setOutDateTime(OutDateTime);
                                        outList7.setTrId(TrId);
                                        outList7.setTshiftId(TShiftId);
                                        outList7.setTrBrId(TrBrId);
                                        outList7.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList7);
                                        break;
                                    case 8:
                                        txtDailyInTime9.setText(InTimeTs);
                                        txtDailyOutTime9.setText(OutTimeTs);
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus9, txtAuxBranch9, txtPlusDay9, txtDailyOutTime9);
                                        ///local db Row1
                                        IOList inList8 = new IOList();
                                        inList8.setTxtId("1-9");
                                        inList8.setTxtTime(InTimeTs);
                                        inList8.setUserId(userId);
                                        inList8.setEmpId(empId);
                                        inList8.setTxtChangeFlag("0");
                                        inList8.setTInPlusDay(InPD);
                                        inList8.setTInPlusDate(InPDATE);
                                        inList8.setInDateTime(InDateTime);
                                        inList8.setTrId(TrId);
                                        inList8.setTshiftId(TShiftId);
                                        inList8.setTrBrId(TrBrId);
                                        inList8.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList8);
                                        //local db Row2
                                        IOList outList8 = new IOList();
                                        outList8.setTxtId("2-9");
                                        outList8.setTxtTime(OutTimeTs);
                                        outList8.setUserId(userId);
                                        outList8.setEmpId(empId);
                                        outList8.setTxtChangeFlag("0");
                                        outList8.setTOutPlusDay(OutPD);
                                        outList8.setTOutPlusDate(OutPDATE);
                                        outList8.setOutDateTime(OutDateTime);
                                        outList8.setTrId(TrId);
                                        outList8.setTshiftId(TShiftId);
                                        outList8.setTrBrId(TrBrId);
                                        outList8.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList8);
                                        break;
                                    case 9:
                                        txtDailyInTime10.setText(InTimeTs);
                                        txtDailyOutTime10.setText(OutTimeTs);
                                        // This is the tenth slot of the update path, with keys
                                        // "1-10" and "2-10", matching the first-load switch.
                                        visiblePlusAuxLayout(OutPD, OutPDATE, TRAuxBranch, lilPlus10, txtAuxBranch10, txtPlusDay10, txtDailyOutTime10);
                                        ///local db Row1
                                        IOList inList9 = new IOList();
                                        inList9.setTxtId("1-10");
                                        inList9.setTxtTime(InTimeTs);
                                        inList9.setUserId(userId);
                                        inList9.setEmpId(empId);
                                        inList9.setTxtChangeFlag("0");
                                        inList9.setTInPlusDay(InPD);
                                        inList9.setTInPlusDate(InPDATE);
                                        inList9.setInDateTime(InDateTime);
                                        inList9.setTrId(TrId);
                                        inList9.setTshiftId(TShiftId);
                                        inList9.setTrBrId(TrBrId);
                                        inList9.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(inList9);
                                        //local db Row2
                                        IOList outList9 = new IOList();
                                        outList9.setTxtId("2-10");
                                        outList9.setTxtTime(OutTimeTs);
                                        outList9.setUserId(userId);
                                        outList9.setEmpId(empId);
                                        outList9.setTxtChangeFlag("0");
                                        outList9.setTOutPlusDay(OutPD);
                                        outList9.setTOutPlusDate(OutPDATE);
                                        outList9.setOutDateTime(OutDateTime);
                                        outList9.setTrId(TrId);
                                        outList9.setTshiftId(TShiftId);
                                        outList9.setTrBrId(TrBrId);
                                        outList9.setTxtDate(DisplayDate);
                                        objSqlite.UpdateChangeFlg(outList9);
                                        break;
                                }
                            }
                            // This check runs once, after all rows are written, not once per row.
                            // Only the first cursor row's dbFlag column is read. Any value other
                            // than "true" leaves the rows just updated in place.
                            Cursor cursor = objSqlite.getDbFlag(userId, empId);
                            // A null cursor and an empty cursor are handled alike: nothing is
                            // cleared and only a log line is written.
                            if (cursor!=null && cursor.getCount()>0) {
                                cursor.moveToFirst();
                                // The dbFlag column is read as a string and compared with "true"
                                // below, so a stored value with any other case or spelling does
                                // not match.
                                String dbFlagVal = cursor.getString(cursor.getColumnIndex("dbFlag"));
                                Log.e("Get Call dbFlagVal::", dbFlagVal);
                                if (dbFlagVal.equals("true")) { // stored flag is set, so clear the local data for this employee
                                    nullDbData(empId, userId);
                                } else {
                                    Log.e("Do", "Nothing");
                                }

                            } else {
                                Log.e("getDbFlag", "Cusror null");
                            }

                        }

                    } else {
                        Log.e("dailyAdjustment list size zero", "local db daily size not zero");
                        nullDbData(empId, userId);
                    }
                }

            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if (s != null && !s.isEmpty()) {
                Log.e("FAtteDailyAdjustment", s);
                Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG).show();
            }
        }

    }
}
