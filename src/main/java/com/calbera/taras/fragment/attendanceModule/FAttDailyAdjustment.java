package com.calbera.taras.fragment.attendanceModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AShiftJobRole;
import com.calbera.taras.adapter.attandanceModule.AShiftList;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.ItemOffsetDecoration;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.dialogFragment.DFLeaveList;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.model.Attendance.Comment;
import com.calbera.taras.model.Attendance.DailyAdjustMent;
import com.calbera.taras.model.Attendance.DailyRoundedData;
import com.calbera.taras.model.Attendance.DbFlag;
import com.calbera.taras.model.Attendance.IOList;
import com.calbera.taras.model.Attendance.JobRole;
import com.calbera.taras.model.Attendance.Shifts;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's newer-API check is switched off for the whole class, so every platform call here must be
 * checked against the minimum SDK by hand.
 *
 * Daily attendance adjustment screen for a single day. It holds ten In/Out time pairs, a reason,
 * comments and an approve action, and it is the time-set listener for every picker it opens.
 *
 * NewApi lint is silenced for the whole class, so calls above the minimum SDK go unflagged
 * anywhere in it. The class extends the framework android.app.Fragment, not the support one, and
 * receives picked times as the material date-time picker's OnTimeSetListener.
 *
 * Daily adjustment screen with up to ten In/Out pairs. Each slot is stored under an id of the form
 * "1-n" for In n and "2-n" for Out n, together with empId, userId and DisplayDate. Every edit
 * arrives through onTimeSet, which checks the picked time against the neighbouring slots before
 * writing.
 *
 * Daily attendance adjustment screen. OutMethod1 validates and stores an out time and, when given,
 * the next in time of the following pair.
 *
 * Fragment for adjusting one day's attendance. It has ten rows, each with an in time and an out
 * time, kept in text views and written through SqliteDbHelper.
 *
 * Fragment for the "Daily Adjustment" screen. It shows ten rows of in and out times for one
 * employee and date, and each row has a plus layout that can be shown or hidden.
 *
 * Fragment that loads one employee's daily attendance adjustment data. GetTotalHours writes most
 * of the fields below from its background thread.
 *
 * Context.getDrawable(int), used for the hours icon, needs API 21. This class-level suppression
 * turns off lint's API-level check for it and for any other such call in the class.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements  TimePickerDialog.OnTimeSetListener, Serializable {

    public static final String FRAGMENT_TAG = "fattedailyadjustment";
    private static final String TAG = "FAtteDailyAdjustment";
    /*declare widgets*/
    /**
     * Every widget field below stays null until addWidget has run, so no other code may use them
     * before that call.
     */
    private CardView card_view, card_viewRounded, card_viewReason;
    /**
     * There are only four rounded rows and four job-role rows, which is why the rounded loop shows
     * at most four entries.
     */
    private LinearLayout lilActual, lilShiftHours, lilRoundTime, lilRounded1, lilRounded2, lilRounded3,lilRounded4, lilBreakTime,
            lilDisable, lilcard_view, lilMain, lilShifts, lilEmpDetail, lilJobRole1, lilJobRole2, lilJobRole3, lilJobRole4, lilCardEmpBrkHour;
    private Button btnDailyAdjSave, btnDailyAdjCancel,btnAddShift, btnApprove;
    /**
     * The daily in/out, aux-branch and plus-day views are numbered 1 to 10, and the rounded ones 1
     * to 4. The number is the list index plus one.
     */
    private TextView txtEmpName, txtEmpCode, txtFromDate ,txtShiftTotalHrs, txtDailyInTime1, txtDailyOutTime1, txtDailyInTime2, txtDailyOutTime2,
            txtDailyInTime3, txtDailyOutTime3, txtDailyInTime4, txtDailyOutTime4, txtDailyInTime5, txtDailyOutTime5, txtDailyInTime6,
            txtDailyOutTime6,txtDailyInTime7, txtDailyOutTime7, txtDailyInTime8, txtDailyOutTime8, txtDailyInTime9, txtDailyOutTime9,
            txtDailyInTime10,txtDailyOutTime10,txtRoundedInTime1, txtRoundedOutTime1,txtRoundedInTime2, txtRoundedOutTime2, txtRoundedInTime3, txtRoundedOutTime3,
            txtRoundedInTime4, txtRoundedOutTime4,txtRoundTime,txtBreakTime,txtPlusDay1,txtPlusDay2,txtPlusDay3,txtPlusDay4,txtPlusDay5,txtPlusDay6,txtPlusDay7,txtPlusDay8,txtPlusDay9,txtPlusDay10,txtRoundedPlusDay1,
            txtRoundedPlusDay2, txtRoundedPlusDay3, txtRoundedPlusDay4,txtAuxBranch1,txtAuxBranch2,txtAuxBranch3,txtAuxBranch4,txtAuxBranch5,txtAuxBranch6,txtAuxBranch7,txtAuxBranch8,txtAuxBranch9,txtAuxBranch10,txtRoundedAuxBranch2,txtRoundedAuxBranch3,txtRoundedAuxBranch4,txtRoundedAuxBranch1,
            txtJobRole1, txtJobRole2, txtJobRole3, txtJobRole4, txtTotalHours;
    /**
     * img_prev and img_next are plain ImageViews, so any tap handling has to be attached to them
     * elsewhere.
     */
    private ImageView img_next, img_prev, imgRoundTime, imgBreakTime,imgAddShift, imgComment;
    private FragmentManager fm;
    private HttpURLConnection conn;
    private Dialog dPlusDialog, dApproveDialog;
    /**
     * The field holds whichever record was looked up last. Each method reassigns it before
     * reading.
     */
    private Cursor cursor;
    private Spinner spSelectReason, spJobRole1,spJobRole2;
    /**
     * These fields carry the lil prefix but are RelativeLayouts, and the casts in addWidget must
     * keep matching that type.
     */
    /**
     * Row n of the screen uses lilPlusn, txtDailyInTimen and txtDailyOutTimen. The same n appears
     * in nullDbData's "1-n" and "2-n" keys and in setNullOnTxt's ranges.
     */
    /**
     * lilPlus1 to lilPlus10 pair with daily slots 1 to 10, and lilRoundedPlus1 to lilRoundedPlus4
     * pair with rounded slots 1 to 4, matching the switch cases in onPostExecute.
     */
    private RelativeLayout lilPlus1, lilPlus2, lilPlus3, lilPlus4, lilPlus5, lilPlus6, lilPlus7, lilPlus8, lilPlus9, lilPlus10,
                           lilRoundedPlus1, lilRoundedPlus2, lilRoundedPlus3, lilRoundedPlus4, relShiftHrs;

    /**
     * Index 0 is a prompt rather than a reason, so a selection at position 0 means no reason has
     * been picked.
     */
    private String[] reasonType = {"Select Reason", "Forgot To Clock In", "Forgot To Clock Out","Finger Print does not work", "Device under Repair",
            "Worked on another store", "New Starter not registered", "New Starter awaited for Payroll Id", "Transferred Employees not registered",
            "Power Cut", "other reason", "ADT Alarm call out", "Night Shift missed clock IN/OUT", "Emergency Evacuation", "Biometric device issue"};

    private StringBuilder sb;

    private TimePickerDialog picker1, picker2, picker3, picker4, picker5, picker6, picker7, picker8, picker9, picker10,
                             picker11, picker12, picker13, picker14, picker15, picker16, picker17, picker18, picker19, picker20;
    /**
     * The values run from 1 to 20, one per picker1 to picker20, so each id must stay unique for
     * its picker to be told apart.
     */
    /**
     * Picker ids map to slots by parity. An odd id k edits In (k+1)/2 and an even id k edits Out
     * k/2, so 1 is In 1, 2 is Out 1, 19 is In 10 and 20 is Out 10. Each branch of onTimeSet relies
     * on this numbering.
     */
    private int TIME_PICKER_ID1 = 1, TIME_PICKER_ID2 = 2, TIME_PICKER_ID3 = 3, TIME_PICKER_ID4 = 4, TIME_PICKER_ID5 = 5,
            TIME_PICKER_ID6 = 6, TIME_PICKER_ID7 = 7, TIME_PICKER_ID8 = 8, TIME_PICKER_ID9 = 9, TIME_PICKER_ID10 = 10,
            TIME_PICKER_ID11 = 11, TIME_PICKER_ID12 = 12, TIME_PICKER_ID13 = 13, TIME_PICKER_ID14 = 14, TIME_PICKER_ID15 = 15,
            TIME_PICKER_ID16 = 16, TIME_PICKER_ID17 = 17, TIME_PICKER_ID18 = 18, TIME_PICKER_ID19 = 19, TIME_PICKER_ID20 = 20;

    /**
     * These fields are filled once, when the fragment is constructed, so they start at today's
     * date.
     */
    /**
     * Shared by the date picker and both arrow buttons, so each step starts from whatever date was
     * last parsed into it.
     */
    private Calendar mCalander = Calendar.getInstance();
    private int year = mCalander.get(Calendar.YEAR);
    private int month = mCalander.get(Calendar.MONTH);
    private int day = mCalander.get(Calendar.DAY_OF_MONTH);
    private int hourOfDay, minute, second;
    /**
     * This pattern must match the string built in onDateSet, or the parses there fail.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private DatePickerDialog fromDialog;
    private String displayDate, fromDate = "", toDate = "";
    /**
     * plusDT is used by timePic2SetOutData and plusDT1 by row 1. Each is reassigned only inside
     * its own method.
     */
    private String plusDT = "", plusDT1 = "";
    private Calendar calendar;
    private JSONArray jsonArray;
    /**
     * This holds the dailyAdjustList size at the last result. A value of 1 makes the first-load
     * path blank row 2's times.
     */
    private int funId, selectPostion,dailySize;
    private boolean flag1, flag2;
    private String approveResult, weekDate, totalHours, roleId;
    private RecyclerView rcvShifts;
    private List<DailyAdjustMent> dailyAdjustList = new ArrayList<>();
    private List<Comment> commentList = new ArrayList<>();
    private Comment comment;
    private DailyAdjustMent dailyAdjustMent;
    private JSONObject jDisplayData;
    private ProgressDialog pDialog;
    private Exception e;
    /**
     * Set to "1" when DisplayData lacks an Employee key, and back to "0" when it has one.
     */
    private String ErrorMessage, exception = "", NULL_DISPLAYDATA = "0";
    ///save local db data
    private SqliteDbHelper objSqlite;
    private TextView txtNoRec, txtTransfer;

    private final int GET_COMMENT = 1;

    /**
     * Branch id used only for rows that have no stored record yet.
     */
    /**
     * Branch id given to records that have no stored row yet.
     */
    /**
     * Used as the trBrId of rows created when no record exists yet for a punch, alongside empty
     * trId and tShiftId.
     */
    /**
     * TrBrId is the trBrId written on records created with flag "3"; stored records keep their
     * own.
     */
    /**
     * Keeps "0" until a TimeRecord entry overwrites it.
     */
    private String TrBrId = "0", TrBrID = "0";
    private String InRoundedPDDate = "", OutRoundedPDDate = "", InRoundedPD = "", OutRoundedPD = "",InPD = "", OutPD = "";
    /**
     * These two ids go into every local row written in onPostExecute, alongside row keys such as
     * "1-1".
     */
    private String moduleId, userId, accountId, branchId;
    private String AuxBranch = "", JobRoleId = "",JobRoleName = "", PayRate = "";
    /**
     * Scratch fields rewritten on every pass of nullDbData. After the method returns, they hold
     * the last pass, key "2-10".
     */
    private String txtDbId, AttId = "", selectedJobRoleId, selectedJobroleName;
    private String selectedJobRoleId1, selectedJobRoleId2, selectedJobRoleName1, selectedJobRoleName2, selectedJobRolePayRate1, selectedJobRolePayRate2;
    /**
     * Snapshots of the In and Out field text, taken when the matching Out field is tapped. InTS1
     * is also taken when In 1 is tapped.
     */
    private String InTS1, OutTs1,InTS2, OutTs2,InTS3, OutTs3,InTS4, OutTs4;
    private String InTS5, OutTs5,InTS6, OutTs6,InTS7, OutTs7,InTS8, OutTs8;
    private String InTS9, OutTs9,InTS10, OutTs10;
    private String InPDATE = "", OutPDATE = "";
    private String TRID = "", TRShiftID = "", TRIdShift = "", TRAuxBranch = "", Comments = "";
    private String roundedJobRoleId = "", roundedJobRoleName = "";
    private String Transfer = "";
    private String ActualRoundedFlag = "", Comment = "";
    private String vFromDate = "", vToDate = "";
    private Button dfbtnOk, dfbtnCancel;
    private EditText edtSelectReason;
    private String FromDate = "", ToDate = "";
    private String ShiftTRId = "",SRShiftID = "",SRAuxBranch = "";

    private String PD, Result, decryptedData, empCode, empId, empName, initialTime, selectedItem, txtData;
    ///get total worked hours
    private List<IOList> dailyDbList, timeValList;
    private List<DailyRoundedData> dailyRoundedList;
    private IOList ioList, ioList1;
    private JobRole jobRole;
    private List<JobRole> jobroleList;
    /**
     * Each list feeds one screen section, and onPostExecute calls size() on every one, so none may
     * be null when a result arrives.
     */
    private List<Shifts> shiftList;
    private AShiftJobRole mAdapter;
    private AShiftList myShiftAdapter;
    private AES aes = new AES();
    /**
     * The String field named Date does not clash with java.util.Date in the local declarations
     * below, because a name in type position is resolved as a type. TrBrId starts as "0" and is
     * the branch id written on records created fresh, with change flag "3".
     */
    /**
     * DisplayDate starts empty. Every lookup and write pairs it with empId and userId.
     */
    /**
     * Passed with the caller's user id to every record lookup and delete in nullDbData, so it must
     * be set before that method runs.
     */
    /**
     * These start as "" rather than null. With org.json, putting a null value removes the key, so
     * an unset value here is still sent as an empty string.
     */
    /**
     * These fields start as empty strings, so the equals checks in onPostExecute compare against
     * "" rather than throw before the fields are assigned.
     */
    private String EmpId = "", EmpCode = "", EmpName = "", Status = "", BranchId = "", BranchCode = "", BranchName = "",
            DeptID = "", DeptName = "", DesId = "", DesName = "", TotalHours = "", Date = "", Disable = "", DisplayDate = "",
            DayName = "", ATRId = "", status = "", LateEarlyStatus = "", LEstatusId = "";
    private String EmpHour = "", EmpBreakHr = "", EmpRoundedHour = "", EmpRoundedBreakHour = "";
    private String inRoundedPDDate = "", outRoundedTS = "", outRoundedPDDate = "", outRoundedPD = "", inRoundedTS = "", inRoundedPD = "";
    private String inTS = "", inPDDate = "", inPD = "", outTS = "", outPDDate = "", outPD = "";
    private String allShift = "", ShiftsTotalHour = "", IN = "", SHID = "", Id = "", chkId = "", TS = "";
    private String InTimeId = "", InTimechkId = "", InTimeTS = "", InTimePD = "";
    private String OutTimeId = "", OutTimechkId = "", OutTimeTS = "", OutTimePD = "";
    private boolean txtOut1 = false;
    /**
     * HH/MM hold the running round-time total and BHH/BMM the running break-time total. Each add
     * call builds on the previous value, so they only return to 0 when the fragment is recreated.
     */
    private int HH = 0, MM = 0, BHH = 0, BMM = 0;
    private JSONArray jInOutarray = new JSONArray();
    /**
     * SaveAttendance logs jTimeRecordArray before building the request, so it must be assigned
     * before that task runs.
     */
    private JSONArray jTimeRecordArray = null, jShiftRecorddArray = null, jarrayMultiJobRole = null, jMainArry = null;
    private String ShiftTransfer = "", roundedJobId = "", roundedJobName = "", SrAuxBranch = "";
    private String InTimeShiftTs = "", OutTimeShiftTs = "", InDateTime = "", OutDateTime = "", InTimeTs = "", OutTimeTs = "";
    private String TrId = "", TShiftId = "";
    /**
     * Holds the last "d MMM" text built by plusDateShowFormat and persists between calls.
     */
    private String ServerFromDate = "", vPlusDate = "";
    /**
     * Only the OK buttons of the plus-day dialogs write this field, and they only ever set it to
     * true. Every later Out write in this fragment reads it to choose "1" or "0" as the plus-day
     * value.
     */
    /**
     * flagPlus only affects out records written by timePic2SetOutData; row 1 uses its
     * plusFlagValue parameter instead.
     */
    private boolean flagPlus = false, flagDb = false;

    /**
     * Month names in "d MMM" follow the device locale, for example "5 Mar" on an English device.
     */
    /**
     * Each format is a single shared instance. SimpleDateFormat is not thread-safe, so use them
     * from one thread. Month names from dfdmmm follow the device locale, and parsing is lenient
     * here too.
     */
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    /**
     * Month names follow the device locale, so the header text changes with it.
     */
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    /**
     * The yyyy-MM-dd date of the day on screen. The arrow buttons step from it and GetTotalHours
     * receives it.
     */
    private String sDisplayDate ="";

    private URL url = null;
    //Constructor
    public FAttDailyAdjustment() {
    }

    // Picks a single day and reloads its total hours
    DatePickerDialog.OnDateSetListener dpicker1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int day) {

            // The picker's month is zero-based, so month < 9 means the calendar month is below 10
            // and needs a leading zero. Month 2 gives "03", and month 9 gives "10".
            String mnth = month < 9 ? "0" + String.valueOf(month + 1) : String.valueOf(month + 1);
            // The day is one-based, so it is padded only below 10. Day 5 gives "05", and day 12
            // gives "12".
            String dy = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);

            // The year parameter hides the field, so the outer instance is named explicitly. Only
            // the year field is copied back here.
            FAttDailyAdjustment.this.year = year;
            // This builds a yyyy-MM-dd string, for example the year followed by "-03-05", matching
            // dateFormat.
            fromDate = FAttDailyAdjustment.this.year + "-" + mnth + "-" + dy;
            sDisplayDate = fromDate;

            try {
                // This moves the shared calendar to the picked day. If the parse fails, the
                // calendar keeps its previous day and the error is only logged.
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The same string is parsed again for display. On failure, vFromDate keeps its
                // last value, which starts as "".
                Date d = dateFormat.parse(fromDate);
                vFromDate = dfdmmmyyyy.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The label changes before any network check, so it shows the new day even when the
            // hours are not reloaded.
            txtFromDate.setText(vFromDate);

            if (Common.checkNetworkAvailibility(getActivity())) {
                // The same date is passed as both start and end, so the request covers only that
                // one day.
                new GetTotalHours().execute(fromDate,fromDate);
            } else {
                // Without a connection, no request is sent, and the hours shown may still belong
                // to the previously chosen day.
                Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_daily_adjustment, container, false);

        fm = getFragmentManager();

        onBackListner();
        objSqlite = new SqliteDbHelper(getActivity());

        // This runs before the text and listener calls below that use the widget fields.
        addWidget(view);

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        branchId = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        EmpCode = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_CODE);
        EmpName = Common.getSharedKey(getActivity(), Common.SP_PARAM.EmpName);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        DisplayDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.DISPLAY_DATE);
        weekDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.WEEK_DATE);
        funId = Common.DAILY_ATTENDANCE;

        Log.e("empId", empId);
        Log.e("EmpName",EmpName);
        Log.e("EmpCode",EmpCode);
        Log.e("DisplayDate",DisplayDate);

        // sDisplayDate is held as yyyy-MM-dd, the pattern dateFormat uses when the arrow buttons
        // parse it back. DisplayDate itself is dd-MM-yyyy, as the parse below expects.
        sDisplayDate = Common.fromDDtoYYYY(DisplayDate);

        txtEmpName.setText(EmpName);
        txtEmpCode.setText(EmpCode);

        try {
            // A dd-MM-yyyy value with day 05 and month 03 is shown as "5 Mar" followed by the
            // year. The day loses its leading zero and the month name follows the device locale.
            // On a parse failure vFromDate stays empty and the header shows no date.
            Date objDate = dfddmmyyyy.parse(DisplayDate);
            vFromDate = dfdmmmyyyy.format(objDate);

        } catch (ParseException e) {
            Log.e("FAtteDailyAdjustment",""+e);
        }

        txtFromDate.setText(vFromDate);
        dailyDbList = new ArrayList<>();
        // The returned list replaces the empty one made above. The loop below only logs each
        // entry's id, time and date.
        dailyDbList = objSqlite.getAllDaily(empId,userId,DisplayDate);

        for (int i = 0;i < dailyDbList.size();i++) {

            Log.e("dailyDbList","Loop is Called");
            String id = dailyDbList.get(i).getTxtId();
            String time = dailyDbList.get(i).getTxtTime();
            String date = dailyDbList.get(i).getTxtDate();

            Log.e("id :",id);
            Log.e("Time :",time);
            Log.e("date",date);


        }

        rcvShifts = (RecyclerView) view.findViewById(R.id.rcvShifts);
        // This assumes adapter changes never resize the RecyclerView itself. The layout manager
        // below makes the shifts scroll horizontally.
        rcvShifts.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        rcvShifts.setLayoutManager(mLayoutManager);
        rcvShifts.setItemAnimator(new DefaultItemAnimator());

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(),R.dimen.item_offset);
        rcvShifts.addItemDecoration(itemDecoration);

        if (Common.checkNetworkAvailibility(getActivity())) {
            // The same yyyy-MM-dd date is passed in both positions. Without a connection nothing
            // is fetched and only a Snackbar is shown.
            new GetTotalHours().execute(sDisplayDate,sDisplayDate);
        }

        else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(txtDailyInTime1,"Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();

        }


        final ArrayAdapter<String> reasonTypeList3= new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,reasonType);
        reasonTypeList3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSelectReason.setAdapter(reasonTypeList3);

        spSelectReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = parent.getItemAtPosition(position).toString();

                // The placeholder entry leaves the reason text untouched. Any other pick
                // overwrites whatever was typed into edtSelectReason.
                if (!selectedItem.equals("Select Reason")) {
                    Log.e("FAtteDailyAdjustment",selectedItem);
                    edtSelectReason.setText(selectedItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnAddShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inOutNullValidation1();
            }
        });

        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, and dfbtnOk and dfbtnCancel are re-bound to
                // that dialog's buttons.
                dApproveDialog = new Dialog(getActivity());
                dApproveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dApproveDialog.setContentView(R.layout.df_sure_dialog);
                dApproveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // lp starts as a copy of the window's own attributes, so applying it after show()
                // changes only width and height.
                lp.copyFrom(dApproveDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dApproveDialog.show();
                dApproveDialog.getWindow().setGravity(Gravity.CENTER);
                dApproveDialog.getWindow().setAttributes(lp);

                dfbtnOk = (Button) dApproveDialog.findViewById(R.id.btnOk);
                dfbtnCancel = (Button) dApproveDialog.findViewById(R.id.btnCancel);

                dfbtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The confirm dialog closes before the connectivity check, so it is gone
                        // whether or not the approval call starts.
                        dApproveDialog.dismiss();

                        if (Common.checkNetworkAvailibility(getActivity())) {
                            new btnApproveCall().execute();
                        }

                        else if (!Common.checkNetworkAvailibility(getActivity())) {
                            Snackbar.make(txtFromDate,"Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();

                        }

                    }
                });

                dfbtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dApproveDialog.dismiss();

                    }
                });

            }
        });

        imgComment.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                DialogFragment newFragment = new DFLeaveList();
                Log.e("FAtteDailyAdjustmentcommentList size :",String.valueOf(commentList.size()));

                // An empty list attaches no arguments at all, so DFLeaveList receives no "key"
                // entry rather than an empty list.
                if (commentList.size() != 0) {
                    Bundle args = new Bundle();
                    // The cast requires the list object at runtime to be Serializable. If it is
                    // not, a ClassCastException is thrown here.
                    args.putSerializable("key", (Serializable) commentList);
                    newFragment.setArguments(args);
                }
                else {
                    Log.e("FAtteDailyAdjustmentcommentList size :","null");
                }

                // Request code GET_COMMENT, with this fragment as target, lets DFLeaveList send a
                // result back here.
                newFragment.setTargetFragment(FAttDailyAdjustment.this,GET_COMMENT);
                newFragment.show(getFragmentManager().beginTransaction(), "leave_type");


            }
        });

        txtDailyInTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This value is only stored. Unlike the Out handlers, the In picker opens no
                // matter what this field holds.
                InTS1 = txtDailyInTime1.getText().toString();

                        // Every picker starts at the device's current hour and minute, not the
                        // time already shown in the field. The true below selects 24-hour mode.
                        calendar = Calendar.getInstance();
                        // The trailing 1 is the id this pick is reported with, since all twenty
                        // pickers share this fragment as listener. In fields use odd ids and Out
                        // fields even ones, so row n gets 2n-1 for In and 2n for Out (row 3 uses 5
                        // and 6). Keep each id unique to its field, as nothing else passed here
                        // tells the fields apart.
                        picker1 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,1);
                        picker1.setVersion(TimePickerDialog.Version.VERSION_1);
                        picker1.setAccentColor(getResources().getColor(R.color.colorPrimary));
                        // All twenty pickers are shown under the same tag df_timepicker, so the
                        // tag does not tell them apart.
                        picker1.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                // Both fields are re-read on each tap, so the check below sees text set by an
                // earlier pick.
                InTS1 = txtDailyInTime1.getText().toString();
                OutTs1 = txtDailyOutTime1.getText().toString();

                Log.e("FAtteDailyAdjustment InTS1",InTS1);
                Log.e("FAtteDailyAdjustment OutTs1",OutTs1);

                // An Out picker opens only once the In field of the same row has text. A blank In
                // shows a Snackbar instead and no picker appears. In pickers have no such check.
                if (InTS1.equals(""))
                    Snackbar.make(txtDailyOutTime1,"Enter In Time 1", Snackbar.LENGTH_SHORT).show();

                else if(!InTS1.equals("")) {

                    calendar = Calendar.getInstance();
                    picker2 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,2);
                    picker2.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker2.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker2.show(getFragmentManager(), "df_timepicker");
                }
            }
        });

        txtDailyInTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker3 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,3);
                picker3.setVersion(TimePickerDialog.Version.VERSION_1);
                picker3.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker3.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS2 = txtDailyInTime2.getText().toString();
                OutTs2 = txtDailyOutTime2.getText().toString();

                Log.e("FAtteDailyAdjustment InTS2",InTS2);
                Log.e("FAtteDailyAdjustment OutTs2",OutTs2);

                if (InTS2.equals(""))
                    Snackbar.make(txtDailyOutTime2,"Enter In Time 2", Snackbar.LENGTH_SHORT).show();

                else if(!InTS2.equals("")) {

                    calendar = Calendar.getInstance();
                    picker4 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,4);
                    picker4.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker4.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker4.show(getFragmentManager(), "df_timepicker");
                }
            }
        });

        txtDailyInTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker5 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,5);
                picker5.setVersion(TimePickerDialog.Version.VERSION_1);
                picker5.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker5.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS3 = txtDailyInTime3.getText().toString();
                OutTs3 = txtDailyOutTime3.getText().toString();

                Log.e("FAtteDailyAdjustment InTS3",InTS3);
                Log.e("FAtteDailyAdjustment OutTs2",OutTs3);

                if (InTS3.equals(""))
                    Snackbar.make(txtDailyOutTime3,"Enter In Time 3", Snackbar.LENGTH_SHORT).show();

                else if(!InTS3.equals("")) {

                    calendar = Calendar.getInstance();
                    picker6 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,6);
                    picker6.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker6.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker6.show(getFragmentManager(), "df_timepicker");
                }
            }
        });

        txtDailyInTime4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker7 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,7);
                picker7.setVersion(TimePickerDialog.Version.VERSION_1);
                picker7.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker7.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS4 = txtDailyInTime4.getText().toString();
                OutTs4 = txtDailyOutTime4.getText().toString();

                Log.e("FAtteDailyAdjustment InTS4",InTS4);
                Log.e("FAtteDailyAdjustment OutTs4",OutTs4);

                if (InTS4.equals(""))
                    Snackbar.make(txtDailyOutTime4,"Enter In Time 4", Snackbar.LENGTH_SHORT).show();

                else if(!InTS4.equals("")) {

                    calendar = Calendar.getInstance();
                    picker8 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,8);
                    picker8.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker8.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker8.show(getFragmentManager(), "df_timepicker");
                }
            }
        });

        txtDailyInTime5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker9 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,9);
                picker9.setVersion(TimePickerDialog.Version.VERSION_1);
                picker9.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker9.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS5 = txtDailyInTime5.getText().toString();
                OutTs5 = txtDailyOutTime5.getText().toString();

                Log.e("FAtteDailyAdjustment InTS5",InTS5);
                Log.e("FAtteDailyAdjustment OutTs5",OutTs5);

                if (InTS5.equals(""))
                    Snackbar.make(txtDailyOutTime5,"Enter In Time 5", Snackbar.LENGTH_SHORT).show();

                else if(!InTS5.equals("")) {

                    calendar = Calendar.getInstance();
                    picker10 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,10);
                    picker10.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker10.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker10.show(getFragmentManager(), "df_timepicker");
                }
            }
        });


        txtDailyInTime6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker11 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,11);
                picker11.setVersion(TimePickerDialog.Version.VERSION_1);
                picker11.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker11.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime6.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS6 = txtDailyInTime6.getText().toString();
                OutTs6 = txtDailyOutTime6.getText().toString();

                Log.e("FAtteDailyAdjustment InTS6",InTS6);
                Log.e("FAtteDailyAdjustment OutTs6",OutTs6);

                if (InTS6.equals(""))
                    Snackbar.make(txtDailyOutTime6,"Enter In Time 6", Snackbar.LENGTH_SHORT).show();

                else if(!InTS6.equals("")) {

                    calendar = Calendar.getInstance();
                    picker12 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,12);
                    picker12.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker12.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker12.show(getFragmentManager(), "df_timepicker");
                }
            }
        });


        txtDailyInTime7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker13 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,13);
                picker13.setVersion(TimePickerDialog.Version.VERSION_1);
                picker13.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker13.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime7.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS7 = txtDailyInTime7.getText().toString();
                OutTs7 = txtDailyOutTime7.getText().toString();

                Log.e("FAtteDailyAdjustment InTS7",InTS7);
                Log.e("FAtteDailyAdjustment OutTs7",OutTs7);

                if (InTS7.equals(""))
                    Snackbar.make(txtDailyOutTime7,"Enter In Time 7", Snackbar.LENGTH_SHORT).show();

                else if(!InTS7.equals("")) {

                    calendar = Calendar.getInstance();
                    picker14 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,14);
                    picker14.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker14.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker14.show(getFragmentManager(), "df_timepicker");
                }
            }
        });


        txtDailyInTime8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker15 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,15);
                picker15.setVersion(TimePickerDialog.Version.VERSION_1);
                picker15.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker15.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime8.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS8 = txtDailyInTime8.getText().toString();
                OutTs8 = txtDailyOutTime8.getText().toString();

                Log.e("FAtteDailyAdjustment InTS8",InTS8);
                Log.e("FAtteDailyAdjustment OutTs8",OutTs8);

                if (InTS8.equals(""))
                    Snackbar.make(txtDailyOutTime8,"Enter In Time 8", Snackbar.LENGTH_SHORT).show();

                else if(!InTS8.equals("")) {

                    calendar = Calendar.getInstance();
                    picker16 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,16);
                    picker16.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker16.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker16.show(getFragmentManager(), "df_timepicker");
                }
            }
        });

        txtDailyInTime9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker17 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,17);
                picker17.setVersion(TimePickerDialog.Version.VERSION_1);
                picker17.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker17.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime9.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS9 = txtDailyInTime9.getText().toString();
                OutTs9 = txtDailyOutTime9.getText().toString();

                Log.e("FAtteDailyAdjustment InTS9",InTS9);
                Log.e("FAtteDailyAdjustment OutTs9",OutTs9);

                if (InTS9.equals(""))
                    Snackbar.make(txtDailyOutTime9,"Enter In Time 9", Snackbar.LENGTH_SHORT).show();

                else if(!InTS9.equals("")) {

                    calendar = Calendar.getInstance();
                    picker18 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,18);
                    picker18.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker18.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker18.show(getFragmentManager(), "df_timepicker");
                }
            }
        });

        txtDailyInTime10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                picker19 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,19);
                picker19.setVersion(TimePickerDialog.Version.VERSION_1);
                picker19.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker19.show(getFragmentManager(), "df_timepicker");
            }
        });

        txtDailyOutTime10.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                InTS10 = txtDailyInTime10.getText().toString();
                OutTs10 = txtDailyOutTime10.getText().toString();

                Log.e("FAtteDailyAdjustment InTS10",InTS10);
                Log.e("FAtteDailyAdjustment OutTs10",OutTs10);

                if (InTS10.equals(""))
                    Snackbar.make(txtDailyOutTime10,"Enter In Time 10", Snackbar.LENGTH_SHORT).show();

                else if(!InTS10.equals("")) {

                    calendar = Calendar.getInstance();
                    picker20 = TimePickerDialog.newInstance(FAttDailyAdjustment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true,20);
                    picker20.setVersion(TimePickerDialog.Version.VERSION_1);
                    picker20.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    picker20.show(getFragmentManager(), "df_timepicker");
                }
            }
        });


        btnDailyAdjSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both output arrays are recreated on each Save tap, so earlier taps leave nothing
                // behind in them.
                jShiftRecorddArray = new JSONArray();
                jarrayMultiJobRole= new JSONArray();

                JSONObject jsonObjectMain = null;

                JSONArray arrayObj1 = null;
                JSONArray arrayObj2 = null;
                JSONArray arrayObj3 = null;
                JSONArray arrayObj4 = null;
                JSONArray arrayObj5 = null;
                JSONArray arrayObj6 = null;
                JSONArray arrayObj7 = null;
                JSONArray arrayObj8 = null;
                JSONArray arrayObj9 = null;
                JSONArray arrayObj10 = null;

                JSONObject jsonDel;
                JSONObject jsonObjectShiftData;

                // even indices fill the in/out pair of one shift, odd ones only log
                for (int i = 0; i < 19; i++) {

                     // Both objects are replaced on every pass, so the put calls after the loop
                     // only see the instances from the last pass, i = 18. That is why each shift's
                     // array is kept in its own arrayObj variable outside the loop.
                     jsonObjectMain = new JSONObject();
                    jTimeRecordArray = new JSONArray();
                    if (i == 0) {
                         arrayObj1 = new JSONArray();

                        // Shift n is built when i = 2(n-1), with keys "1-n" and "2-n"; here n = 1.
                        // For i = 8 this gives shift 5 and the keys "1-5" and "2-5".
                        setInOutJson("1-1","2-1",arrayObj1);


                    } else if (i == 1) {
                        Log.e("FAtteDailyAdjustment", "Do nothing");
                    }

                    else if (i == 2) {
                        arrayObj2 = new JSONArray();

                        setInOutJson("1-2","2-2",arrayObj2);

                    } else if (i == 3) {

                        Log.e("FAtteDailyAdjustment", "Do nothing 2 nd");
                    }

                    else if (i == 4) {
                        arrayObj3 = new JSONArray();

                        setInOutJson("1-3","2-3",arrayObj3);

                    } else if (i == 5) {

                        Log.e("FAtteDailyAdjustment", "Do nothing 3 nd");
                    }

                    else if (i == 6) {
                        arrayObj4 = new JSONArray();

                        setInOutJson("1-4","2-4",arrayObj4);

                    } else if (i == 7) {

                        Log.e("FAtteDailyAdjustment", "Do nothing 4nd");
                    }

                    else if (i == 8) {
                        arrayObj5 = new JSONArray();

                        setInOutJson("1-5","2-5",arrayObj5);

                    } else if (i == 9) {

                        Log.e("FAtteDailyAdjustment", "Do nothing  5");
                    }

                    else if (i == 10) {
                        arrayObj6 = new JSONArray();

                        setInOutJson("1-6","2-6",arrayObj6);

                    } else if (i == 11) {

                        Log.e("FAtteDailyAdjustment", "Do nothing  6");
                    }

                    else if (i == 12) {
                        arrayObj7 = new JSONArray();

                        setInOutJson("1-7","2-7",arrayObj7);

                    } else if (i == 13) {

                        Log.e("FAtteDailyAdjustment", "Do nothing  7");
                    }

                    else if (i == 14) {
                        arrayObj8 = new JSONArray();

                        setInOutJson("1-8","2-8",arrayObj8);

                    } else if (i == 15) {

                        Log.e("FAtteDailyAdjustment", "Do nothing  8");
                    }

                    else if (i == 16) {
                        arrayObj9 = new JSONArray();

                        setInOutJson("1-9","2-9",arrayObj9);

                    } else if (i == 17) {

                        Log.e("FAtteDailyAdjustment", "Do nothing  9");
                    }

                    else if (i == 18) {
                        arrayObj10 = new JSONArray();

                        setInOutJson("1-10","2-10",arrayObj10);

                    } else if (i == 19) {

                        Log.e("FAtteDailyAdjustment", "Do nothing  10");
                    }
                }

                JSONArray jsonArrayAdd = new JSONArray();
                JSONArray jsonArrayDel = new JSONArray();

                JSONObject jsonObjectData = new JSONObject();
                try {
                    // Add and Delete are always empty arrays in this handler.
                    jsonObjectData.put("Add", jsonArrayAdd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonDel = new JSONObject();

                try {
                    jsonObjectData.put("Delete", jsonArrayDel);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonObjectShiftData = new JSONObject();

                try {
                    jsonObjectShiftData.put("ShiftData", jsonObjectData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {

                    // Shift number n becomes key "n", holding that shift's array. Each arrayObj is
                    // only assigned inside the loop above, so the loop must keep reaching every
                    // even index up to 18. Otherwise the array stays null and put with a null
                    // value removes that key from the object.
                    jsonObjectMain.put("1", arrayObj1);
                    jsonObjectMain.put("2", arrayObj2);
                    jsonObjectMain.put("3", arrayObj3);
                    jsonObjectMain.put("4",arrayObj4);
                    jsonObjectMain.put("5",arrayObj5);
                    jsonObjectMain.put("6",arrayObj6);
                    jsonObjectMain.put("7",arrayObj7);
                    jsonObjectMain.put("8",arrayObj8);
                    jsonObjectMain.put("9",arrayObj9);
                    jsonObjectMain.put("10",arrayObj10);

                    Log.e("jsonObject1 val:",jsonObjectMain.toString());

                    // jTimeRecordArray ends up holding exactly one object, the one keyed "1" to
                    // "10".
                    jTimeRecordArray.put(jsonObjectMain);

                    Log.e("jTimeRecordArray val:",jTimeRecordArray.toString());

                    // jShiftRecorddArray likewise holds one object: ShiftData wrapping the Add and
                    // Delete arrays.
                    jShiftRecorddArray.put(jsonObjectShiftData);

                    Log.e("jShiftRecorddArray val:",jShiftRecorddArray.toString());

                   } catch (JSONException e) {

                    e.printStackTrace();
                }

                // Validation is called after the arrays above are rebuilt, so they reflect the
                // current fields whatever it decides.
                inOutNullValidation();
            }
        });

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    sDisplayDate = dateFormat.format(dfdmmmyyyy.parse(txtFromDate.getText().toString()));
                    mCalander.setTime(dateFormat.parse(sDisplayDate));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // The month is passed zero-based, matching Calendar.MONTH. If the parse above
                // failed, mCalander keeps its previous date and the picker opens on that date.
                fromDialog = DatePickerDialog.newInstance(dpicker1, mCalander.get(Calendar.YEAR),
                        mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DATE));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                fromDialog.show(getFragmentManager(), "df_datepicker");

            }
        });

        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A parse failure is only printed. mCalander then still holds its last date,
                    // and the one-day step applies to that date.
                    mCalander.setTime(dateFormat.parse(sDisplayDate));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // Calendar.add carries across month and year ends, so stepping back from the 1st
                // gives the last day of the previous month.
                mCalander.add(Calendar.DAY_OF_MONTH, -1);

                // sDisplayDate stays in yyyy-MM-dd for the next arrow tap and for the fetch. Only
                // the header uses the d MMM yyyy form.
                sDisplayDate = dateFormat.format(mCalander.getTime());

                try {
                    Date objDate = dateFormat.parse(sDisplayDate);
                    vFromDate = dfdmmmyyyy.format(objDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                txtFromDate.setText(vFromDate);

                if (Common.checkNetworkAvailibility(getActivity())) {
                    new GetTotalHours().execute(sDisplayDate,sDisplayDate);
                }

                else if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtFromDate,"Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();

                }

            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    mCalander.setTime(dateFormat.parse(sDisplayDate));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // Stepping forward from the last day of a month lands on the 1st of the next
                // month, and from the last day of the year on the first of the next year.
                mCalander.add(Calendar.DAY_OF_MONTH, 1);

                sDisplayDate = dateFormat.format(mCalander.getTime());

                try {
                    Date objDate = dateFormat.parse(sDisplayDate);
                    vFromDate = dfdmmmyyyy.format(objDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                txtFromDate.setText(vFromDate);

                if (Common.checkNetworkAvailibility(getActivity())) {
                    new GetTotalHours().execute(sDisplayDate,sDisplayDate);
                }

                else if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtFromDate,"Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();

                }

            }
        });

        return view;
    }

	/** Binds the widget fields from the inflated layout. */
	public void addWidget(View mView) {

		//---------- This layout for disable mode---------------
		lilcard_view = (LinearLayout) mView.findViewById(R.id.lilcard_view);
		// findViewById returns null for an id that mView does not contain, and the cast lets null
		// through, so a missing id fails only later as a NullPointerException where the field is
		// used. A view of a different type fails right here with a ClassCastException.
		lilEmpDetail = (LinearLayout) mView.findViewById(R.id.lilEmpDetail);
		lilDisable = (LinearLayout) mView.findViewById(R.id.lilDisable);
		lilCardEmpBrkHour = (LinearLayout) mView.findViewById(R.id.lilCardEmpBrkHour);

		//---------- This layout for break time remarks and round time remarks---------------
		lilRoundTime = (LinearLayout) mView.findViewById(R.id.lilRoundTime);
		lilBreakTime = (LinearLayout) mView.findViewById(R.id.lilBreakTime);
		lilActual = (LinearLayout) mView.findViewById(R.id.lilActual);
		lilShifts = (LinearLayout) mView.findViewById(R.id.lilShifts);
		lilShiftHours = (LinearLayout) mView.findViewById(R.id.lilShiftHours);
		lilRounded1 = (LinearLayout) mView.findViewById(R.id.lilRounded1);
		lilRounded2 = (LinearLayout) mView.findViewById(R.id.lilRounded2);
		lilRounded3 = (LinearLayout) mView.findViewById(R.id.lilRounded3);
		lilRounded4 = (LinearLayout) mView.findViewById(R.id.lilRounded4);
		lilJobRole1 = (LinearLayout) mView.findViewById(R.id.lilJobRole1);
		lilJobRole2 = (LinearLayout) mView.findViewById(R.id.lilJobRole2);
		lilJobRole3 = (LinearLayout) mView.findViewById(R.id.lilJobRole3);
		lilJobRole4 = (LinearLayout) mView.findViewById(R.id.lilJobRole4);

		//---------- Container of shifthrs---------------
		relShiftHrs = (RelativeLayout) mView.findViewById(R.id.relShiftHrs);

		//---------- This Relativelayout for plus 1- Day---------------
		lilPlus1 = (RelativeLayout) mView.findViewById(R.id.lilPlus1);
		lilPlus2 = (RelativeLayout) mView.findViewById(R.id.lilPlus2);
		lilPlus3 = (RelativeLayout) mView.findViewById(R.id.lilPlus3);
		lilPlus4 = (RelativeLayout) mView.findViewById(R.id.lilPlus4);
		lilPlus5 = (RelativeLayout) mView.findViewById(R.id.lilPlus5);
		lilPlus6 = (RelativeLayout) mView.findViewById(R.id.lilPlus6);
		lilPlus7 = (RelativeLayout) mView.findViewById(R.id.lilPlus7);
		lilPlus8 = (RelativeLayout) mView.findViewById(R.id.lilPlus8);
		lilPlus9 = (RelativeLayout) mView.findViewById(R.id.lilPlus9);
		lilPlus10 = (RelativeLayout) mView.findViewById(R.id.lilPlus10);
		lilRoundedPlus1= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus1);
		lilRoundedPlus2= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus2);
		lilRoundedPlus3= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus3);
		lilRoundedPlus4= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus4);

		// Plus-day labels exist for all ten actual punch pairs and all four rounded pairs.
		txtPlusDay1 = (TextView) mView.findViewById(R.id.txtPlusDay1);
		txtPlusDay2 = (TextView) mView.findViewById(R.id.txtPlusDay2);
		txtPlusDay3 = (TextView) mView.findViewById(R.id.txtPlusDay3);
		txtPlusDay4 = (TextView) mView.findViewById(R.id.txtPlusDay4);
		txtPlusDay5 = (TextView) mView.findViewById(R.id.txtPlusDay5);
		txtPlusDay6 = (TextView) mView.findViewById(R.id.txtPlusDay6);
		txtPlusDay7 = (TextView) mView.findViewById(R.id.txtPlusDay7);
		txtPlusDay8 = (TextView) mView.findViewById(R.id.txtPlusDay8);
		txtPlusDay9= (TextView) mView.findViewById(R.id.txtPlusDay9);
		txtPlusDay10 = (TextView) mView.findViewById(R.id.txtPlusDay10);
		txtRoundedPlusDay1 = (TextView) mView.findViewById(R.id.txtRoundedPlusDay1);
		txtRoundedPlusDay2 = (TextView) mView.findViewById(R.id.txtRoundedPlusDay2);
		txtRoundedPlusDay3 = (TextView) mView.findViewById(R.id.txtRoundedPlusDay3);
		txtRoundedPlusDay4 = (TextView) mView.findViewById(R.id.txtRoundedPlusDay4);

		//---------- This textview for set the branch---------------
		txtAuxBranch1 = (TextView) mView.findViewById(R.id.txtAuxBranch1);
		// The ten branch labels use the same numeric suffix as the punch pairs, so txtAuxBranchN
		// sits beside txtDailyInTimeN and txtDailyOutTimeN.
		txtAuxBranch2 = (TextView) mView.findViewById(R.id.txtAuxBranch2);
		txtAuxBranch3 = (TextView) mView.findViewById(R.id.txtAuxBranch3);
		txtAuxBranch4 = (TextView) mView.findViewById(R.id.txtAuxBranch4);
		txtAuxBranch5= (TextView) mView.findViewById(R.id.txtAuxBranch5);
		txtAuxBranch6 = (TextView) mView.findViewById(R.id.txtAuxBranch6);
		txtAuxBranch7 = (TextView) mView.findViewById(R.id.txtAuxBranch7);
		txtAuxBranch8 = (TextView) mView.findViewById(R.id.txtAuxBranch8);
		txtAuxBranch9 = (TextView) mView.findViewById(R.id.txtAuxBranch9);
		txtAuxBranch10 = (TextView) mView.findViewById(R.id.txtAuxBranch10);
		// Rounded branch labels stop at four, the same count as the rounded time pairs.
		txtRoundedAuxBranch1 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch1);
		txtRoundedAuxBranch2 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch2);
		txtRoundedAuxBranch3 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch3);
		txtRoundedAuxBranch4 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch4);
		// txtTransfer is bound with the branch labels but has no numbered counterpart.
		txtTransfer= (TextView) mView.findViewById(R.id.txtTransfer);

		//---------- This textview for set jobrole---------------
		txtJobRole1 = (TextView) mView.findViewById(R.id.txtJobRole1);
		// Job roles come in four, like lilJobRole1 to lilJobRole4 and the four rounded rows.
		txtJobRole2 = (TextView) mView.findViewById(R.id.txtJobRole2);
		txtJobRole3 = (TextView) mView.findViewById(R.id.txtJobRole3);
		txtJobRole4 = (TextView) mView.findViewById(R.id.txtJobRole4);

		//---------- Layout main and textview for set remarks, selectreason etc---------------
		lilMain = (LinearLayout) mView.findViewById(R.id.lilMain);
		txtEmpName = (TextView) mView.findViewById(R.id.txtEmpName);
		txtEmpCode = (TextView) mView.findViewById(R.id.txtEmpCode);
		txtTotalHours = (TextView) mView.findViewById(R.id.txtTotalHours);
		txtFromDate = (TextView) mView.findViewById(R.id.txtFromDate);
		txtRoundTime = (TextView) mView.findViewById(R.id.txtRoundTime);
		txtBreakTime = (TextView) mView.findViewById(R.id.txtBreakTime);
		txtShiftTotalHrs = (TextView) mView.findViewById(R.id.txtShiftTotalHrs);
		// The spinner and the EditText are bound from separate ids, so each must exist in the
		// layout on its own.
		spSelectReason = (Spinner) mView.findViewById(R.id.spSelectReason);
		edtSelectReason = (EditText) mView.findViewById(R.id.edtSelectReason);
		card_viewReason = (CardView) mView.findViewById(R.id.card_viewReason);
		card_viewRounded = (CardView) mView.findViewById(R.id.card_viewRounded);
		// card_view is the CardView, separate from the LinearLayout lilcard_view bound at the top,
		// so the two ids cannot be swapped.
		card_view = (CardView) mView.findViewById(R.id.card_view);
		imgRoundTime = (ImageView) mView.findViewById(R.id.imgRoundTime);
		imgBreakTime = (ImageView) mView.findViewById(R.id.imgBreakTime);
		imgComment = (ImageView) mView.findViewById(R.id.imgComment);
		img_prev = (ImageView) mView.findViewById(R.id.img_prev);
		img_next = (ImageView) mView.findViewById(R.id.img_next);


		//---------- Textview for set punch time---------------
		txtDailyInTime1 = (TextView) mView.findViewById(R.id.txtDailyInTime1);
		txtDailyOutTime1 = (TextView) mView.findViewById(R.id.txtDailyOutTime1);
		txtDailyInTime2 = (TextView) mView.findViewById(R.id.txtDailyInTime2);
		txtDailyOutTime2 = (TextView) mView.findViewById(R.id.txtDailyOutTime2);
		txtDailyInTime3 = (TextView) mView.findViewById(R.id.txtDailyInTime3);
		txtDailyOutTime3 = (TextView) mView.findViewById(R.id.txtDailyOutTime3);
		txtDailyInTime4 = (TextView) mView.findViewById(R.id.txtDailyInTime4);
		txtDailyOutTime4 = (TextView) mView.findViewById(R.id.txtDailyOutTime4);
		txtDailyInTime5 = (TextView) mView.findViewById(R.id.txtDailyInTime5);
		txtDailyOutTime5 = (TextView) mView.findViewById(R.id.txtDailyOutTime5);
		txtDailyInTime6 = (TextView) mView.findViewById(R.id.txtDailyInTime6);
		txtDailyOutTime6 = (TextView) mView.findViewById(R.id.txtDailyOutTime6);
		txtDailyInTime7 = (TextView) mView.findViewById(R.id.txtDailyInTime7);
		txtDailyOutTime7 = (TextView) mView.findViewById(R.id.txtDailyOutTime7);
		txtDailyInTime8 = (TextView) mView.findViewById(R.id.txtDailyInTime8);
		txtDailyOutTime8 = (TextView) mView.findViewById(R.id.txtDailyOutTime8);
		txtDailyInTime9 = (TextView) mView.findViewById(R.id.txtDailyInTime9);
		txtDailyOutTime9 = (TextView) mView.findViewById(R.id.txtDailyOutTime9);
		txtDailyInTime10 = (TextView) mView.findViewById(R.id.txtDailyInTime10);
		txtDailyOutTime10 = (TextView) mView.findViewById(R.id.txtDailyOutTime10);


		// Rounded times cover four in/out pairs against the ten actual pairs, matching the four
		// lilRounded containers.
		txtRoundedInTime1 = (TextView) mView.findViewById(R.id.txtRoundedInTime1);
		txtRoundedInTime2 = (TextView) mView.findViewById(R.id.txtRoundedInTime2);
		txtRoundedInTime3 = (TextView) mView.findViewById(R.id.txtRoundedInTime3);
		txtRoundedInTime4 = (TextView) mView.findViewById(R.id.txtRoundedInTime4);
		txtRoundedOutTime1 =(TextView) mView.findViewById(R.id.txtRoundedOutTime1);
		txtRoundedOutTime2 = (TextView) mView.findViewById(R.id.txtRoundedOutTime2);
		txtRoundedOutTime3 =  (TextView) mView.findViewById(R.id.txtRoundedOutTime3);
		txtRoundedOutTime4 = (TextView) mView.findViewById(R.id.txtRoundedOutTime4);

		//---------- Button for Add Shift and Save,Cancel  ---------------
		btnAddShift = (Button) mView.findViewById(R.id.btnAddShift);
		btnDailyAdjSave= (Button) mView.findViewById(R.id.btnDailyAdjSave);
		btnDailyAdjCancel = (Button) mView.findViewById(R.id.btnDailyAdjCancel);
		btnApprove= (Button) mView.findViewById(R.id.btnApprove);
		// txtNoRec is bound here with the buttons, not with the other labels above.
		txtNoRec = (TextView) mView.findViewById(R.id.txtNoRec);
	}

	/**
	 * Single time-picker callback for all twenty slots. Writes go through objSqlite.UpdateIOData,
	 * and each TextView is set only when that call returns true, so a failed write leaves the
	 * screen unchanged.
	 */
	@SuppressLint("LongLogTag")
	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second, int TIME_PICKER_ID) {
		String txt = "";
		String datetime ="";
		// Both parts are zero-padded so the string fits the HH:mm part of the parse pattern. Hour
		// 7 and minute 5 become "07:05", while 12 and 30 stay "12:30".
		if (hourOfDay <= 9) {
			txt = "0" + String.valueOf(hourOfDay);
		} else {
			txt = String.valueOf(hourOfDay);
		}
		if (minute <= 9) {
			txt = txt + ":" + "0" + String.valueOf(minute);
		} else {
			txt = txt + ":" + String.valueOf(minute);

		}
		Log.e("time",txt);
		Log.e("PickerId",String.valueOf(TIME_PICKER_ID));

		// picked time as HH:mm, also used by the plus-day dialog listeners
		String time = txt;
		
		if (TIME_PICKER_ID == this.TIME_PICKER_ID1) {
			
			String OutTime1 = txtDailyOutTime1.getText().toString();
			 datetime = DisplayDate + " " + txt;
			String pairDateTime = DisplayDate + " " + OutTime1;

			if (!OutTime1.equals("")) {
				
				Log.e("datetime1 is :", "" + datetime);
				Log.e("out1Time is :", "" + OutTime1);
				Log.e("datepairOutTime is :", "" + pairDateTime);
				
				try {

					// Only the parts before and after the first colon of the Common.calcTime
					// result are read. A result without a colon throws, and the catch below logs
					// it.
					String sub = Common.calcTime(datetime, pairDateTime);

					String[] timearr = sub.split(":");
					String hour = timearr[0];
					String minutes = timearr[1];
					int hourValue = Integer.parseInt(hour);
					int minuteValue = Integer.parseInt(minutes);

					// The pattern has to match the DisplayDate + " " + HH:mm strings built above,
					// which means DisplayDate must be in dd-MM-yyyy form. An In of 22:00 and an
					// Out of 06:00 on the same date make date1 after date2, which leads to the
					// plus-day dialog.
					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

					Date date1 = formatter.parse(datetime);
					Date date2 = formatter.parse(pairDateTime);
					Log.e("Date1", formatter.format(date1));
					Log.e("Date2", formatter.format(date2));

					// In time later than out time: ask whether the out time falls on the next day
					if (date1.after(date2))
					{
						Log.e("FAtteDailyAdjustment", "  Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyInTime1,"Do you Want to consider this as Plus Day?",Snackbar.LENGTH_SHORT).show();
						
						// The dialog does not block. onTimeSet carries on and returns, and the
						// choice is applied later from the button listeners. The after, before and
						// equals checks exclude each other, so this call makes no write on this
						// path.
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// OK passes the picked time with "1". Cancel passes an empty time
								// with "0" and leaves flagPlus as it was.
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic1SetInData(time,OutTime1,"1");
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic1SetInData("",OutTime1,"0");
							}
						});
					}

					if (date1.before(date2)) {
						
						// A result with hour part 0 and minute part 3 or less is refused, matching
						// the message that the gap must exceed 3 minutes. Hour 0 with minute 3 is
						// rejected and hour 0 with minute 4 passes.
						if (hourValue == 0 && minuteValue <= 3) {
							
							Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
							Snackbar.make(txtDailyInTime1,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
							timePic1SetInData(time,"","0");
							
						} else {
							
							Log.e("FAtteDailyAdjustment", "No Isuue Any Where");

							// Change flags used when writing a slot: "0" when the stored time
							// equals the new one, "1" when an In time differs, "2" when an Out
							// time differs, and "3" when no row exists yet. A "3" row gets empty
							// trId and tShiftId and the field TrBrId. Existing rows keep the trId,
							// tShiftId and trBrId read from their cursor.
							cursor = objSqlite.getDailyAdjRecord("1-1", empId, userId, DisplayDate);
						
							if (cursor != null && cursor.getCount() > 0) {
								
								cursor.moveToFirst();

								cursor.getString(cursor.getColumnIndex("txtId"));
								String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
								String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
								String inPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
								String trId = cursor.getString(cursor.getColumnIndex("trId"));
								String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
								String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


								Log.e("InOldTime", txtTime);
								Log.e("InOldFlag", txtChangeFlag);
								Log.e("InOldPlusDay", inPlusDay);
								Log.e("InOldTrId", trId);
								Log.e("InOldTShiftId", tShiftId);
								Log.e("InOldTrBrId", trBrId);


								if (txtTime.equals(time)) {

									// The sixth IOList argument is filled only for In rows and the
									// seventh only for Out rows. An In row carries "0" or the
									// previous Out's flag there, and an Out row carries the
									// flagPlus-derived "1" or "0".
									ioList = new IOList("1-1", time, empId, userId, "0", "0", "", DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList);
									if (b) {
										txtDailyInTime1.setText(time);
									}
								} else if (!txtTime.equals(time)) {

									ioList = new IOList("1-1", time, empId, userId, "1", "0", "", DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList);
									if (b) {
										txtDailyInTime1.setText(time);
									} else {
										Log.e("FAtteDailyAdjustment","Db not updated");
									}

								}

							} else {

								ioList = new IOList("1-1", time, empId, userId, "3", "0", "", DisplayDate,"","",TrBrId);
								boolean b = objSqlite.UpdateIOData(ioList);
								if (b) {
									txtDailyInTime1.setText(time);
								}
							}
							
							if (cursor != null) cursor.close();
							// Out 1 is rewritten after In 1 so its stored plus-day value follows
							// flagPlus even when its time has not changed.
							cursor = objSqlite.getDailyAdjRecord("2-1", empId, userId, DisplayDate);
							if (cursor != null && cursor.getCount() > 0) {
								cursor.moveToFirst();

								cursor.getString(cursor.getColumnIndex("txtId"));
								String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
								String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
								String outPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
								String trId = cursor.getString(cursor.getColumnIndex("trId"));
								String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
								String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


								Log.e("outOldTime", txtTime);
								Log.e("outOldFlag", txtChangeFlag);
								Log.e("outOldPlusDay", outPlusDay);
								Log.e("OutOldTrId", trId);
								Log.e("OutOldTShiftId", tShiftId);
								Log.e("OutOldTrBrId", trBrId);
								String tInPlusDay ;


								// Out 1's plus-day value depends only on flagPlus, whichever of
								// the unchanged or changed branches runs.
								if (txtTime.equals(OutTime1))
								{
									
									if(flagPlus)
									{
										tInPlusDay = "1";
									}
									else
									{
										tInPlusDay = "0";
									}
									
									ioList1 = new IOList("2-1", OutTime1, empId, userId, "0", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);

									if (b) {
										txtDailyOutTime1.setText(OutTime1);
									}

								} else if (!txtTime.equals(OutTime1)) {

									if(flagPlus)
									{
										tInPlusDay = "1";
									}
									else
									{
										tInPlusDay = "0";
									}
									
									ioList1 = new IOList("2-1", OutTime1, empId, userId, "2", "", tInPlusDay,DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);

									if (b) {
										txtDailyOutTime1.setText(OutTime1);
									}
								}

							} else {
								
								String inPlusDay;
								if(flagPlus)
								{
									inPlusDay = "1";
								}
								else
								{
									inPlusDay = "0";
								}

								ioList1 = new IOList("2-1", OutTime1, empId, userId, "3", "",inPlusDay, DisplayDate,"","",TrBrId);
								boolean b = objSqlite.UpdateIOData(ioList1);

								if (b) {
									txtDailyOutTime1.setText(OutTime1);
								}
							}
							if (cursor != null) cursor.close();

						}
					}
					// Equal In and Out times count as a zero gap and are refused the same way as a
					// gap of 3 minutes or less.
					if (date1.equals(date2))
					{
						Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
						Snackbar.make(txtDailyInTime1, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
						timePic1SetInData(time,"","0");
					}

				} catch (Exception eE) {
					// Any parse or database failure is only logged. Writes already made earlier in
					// this branch stay in place.
					eE.printStackTrace();
					Log.e("Exception", "" + eE.toString());
				}
			}

			else if (OutTime1.equals("")) {

				// With no Out 1 there is nothing to compare against. In 1 is stored with flag "3"
				// without looking up an existing 1-1 row.
				ioList = new IOList("1-1", time, empId, userId, "3", "0", "", DisplayDate,"","",TrBrId);
				boolean b = objSqlite.UpdateIOData(ioList);
				if (b) {
					txtDailyInTime1.setText(time);
				}
			}

		}
		
		else if (TIME_PICKER_ID == TIME_PICKER_ID2) {

			// Out 1 can only be set once In 1 shows a value. Otherwise a Snackbar asks for In 1
			// and nothing is written.
			String Out1Time = txtDailyInTime1.getText().toString();
			if (!Out1Time.equals("")) {
				String In1Time = txtDailyInTime1.getText().toString();
				String In2Time = txtDailyInTime2.getText().toString();
				
				Log.e("In1Time", "" + In1Time);
				Log.e("In2Time", "" + In2Time);
				
				String In1Date = DisplayDate + " " + In1Time;
				datetime = DisplayDate + " " + txt;
					
				Log.e("In1Datetime", ""+In1Date);
				Log.e("datetime", "" +datetime);

				// strPlus stays empty when In 2 is blank. It is parsed only inside the In 2 check
				// below.
				String strPlus = "";
				
				if(!In2Time.equals(""))
				{
					strPlus = DisplayDate + " " + In2Time;
				}
				
				// plus-day flag of Out 1, carried over to In 2
				String outPlusFlag;
				// outPlusFlag is "" when no 2-1 row exists, and otherwise "1" or "0". It becomes
				// the in-side plus-day value of every In 2 write below.
				Cursor outCursor = objSqlite.getDailyAdjRecord("2-1", empId, userId, DisplayDate);
				if (outCursor != null && outCursor.getCount() > 0) {
					
					outCursor.moveToFirst();
					
					String outPlusDay = outCursor.getString(outCursor.getColumnIndex("outPlusDay"));
					outCursor.getString(outCursor.getColumnIndex("outPlusDate"));
					outCursor.getString(outCursor.getColumnIndex("outDateTime"));
					
					Log.e( " Id2 OutPlusDay" ,outPlusDay);
					if(outPlusDay.equals("1"))
					{
						outPlusFlag = "1";
					}
					else
					{
						outPlusFlag = "0";
					}
				 }
				
				else
				{
					outPlusFlag = "";
				}

				try {
					
					String sub = Common.calcTime(In1Date, datetime);

					String[] timearr = sub.split(":");
					String hour = timearr[0];
					String minutes = timearr[1];
					int hourValue = Integer.parseInt(hour);
					int minuteValue = Integer.parseInt(minutes);

					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
					Date date1 = formatter.parse(In1Date);
					Date date2 = formatter.parse(datetime);
					Log.e("Date1", formatter.format(date1));
					Log.e("Date2", formatter.format(date2));

					// In time later than out time: ask whether the out time falls on the next day
					if (date1.after(date2))
					{
						Log.e("FAtteDailyAdjustment", "  Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyOutTime1,"Do you Want to consider this as Plus Day?.",Snackbar.LENGTH_SHORT).show();
						
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic2SetOutData("1-1",In1Time,"2-1",time,txtDailyInTime1,txtDailyOutTime1,"0");
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic2SetOutData("1-1",In1Time,"2-1","",txtDailyInTime1,txtDailyOutTime1,"0");
							}
						});
					}
					// An Out 1 equal to In 1 is a zero gap, so it is refused rather than offered
					// as a plus day.
					if (date1.equals(date2))
					{
						Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
						Snackbar.make(txtDailyOutTime1, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
						timePic2SetOutData("1-1",In1Time,"2-1","",txtDailyInTime1,txtDailyOutTime1,"0");
						
					}
					if (date1.before(date2)) 
					{  
						
						if (hourValue == 0 && minuteValue <= 3) 
						{
							
							Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
							Snackbar.make(txtDailyOutTime1,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
							timePic2SetOutData("1-1",In1Time,"2-1","",txtDailyInTime1,txtDailyOutTime1,"0");
							
						}
						
						else
						{
							Log.e("FAtteDailyAdjustment", "No Isuue Any Where");

							// When In 2 already has a value, the new Out 1 is also checked against
							// it. Every failing case (later, equal, or 3 minutes or less before In
							// 2) still saves Out 1 with an empty change flag and empties In 2,
							// instead of rejecting Out 1.
							if (!In2Time.equals("")) {
								String sub1 = Common.calcTime(datetime, strPlus);
								String[] timearr1 = sub1.split(":");
								String hour1 = timearr1[0];
								String minutes1 = timearr1[1];
								int hourValue1 = Integer.parseInt(hour1);
								int minuteValue1 = Integer.parseInt(minutes1);

								SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
								Date date3 = formatter1.parse(datetime);
								Date date4 = formatter1.parse(strPlus);
								Log.e("Date1", formatter1.format(date3));
								Log.e("Date2", formatter1.format(date4));

								// Out 1 later than In 2: keep Out 1 and clear In 2
								if (date3.after(date4))
								{
									Log.e("FAtteDailyAdjustment", " Invalid Attandance");
									Snackbar.make(txtDailyOutTime1, "Invalid Attandance", Snackbar.LENGTH_SHORT).show();
									
									String tInPairPlusDay ;
									
									if(flagPlus)
									{
										tInPairPlusDay = "1";
									}
									else
									{
										tInPairPlusDay = "0";
									}

									 ioList1 = new IOList("2-1", time, empId,userId, "", "",tInPairPlusDay, DisplayDate,"","",TrBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);
									if (b) {

										txtDailyOutTime1.setText(time);
										
										// RoundTime runs only after a successful Out write, and it
										// gets the In and Out date-times of that pair.
										RoundTime(In1Date, datetime);
									}

									 ioList = new IOList("1-2", "", empId, userId, "","0", "", DisplayDate,"","",TrBrId);
									 b = objSqlite.UpdateIOData(ioList);
									 
									 if(b) {
									 txtDailyInTime2.setText("");
									 }
									
								}

								if (date3.before(date4)) 
								{  
									
									if (hourValue1 == 0 && minuteValue1 <= 3) 
									{
										Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
										Snackbar.make(txtDailyOutTime1,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
										
										String tInPairPlusDay ;
										
										if(flagPlus)
										{
											tInPairPlusDay = "1";
										}
										else
										{
											tInPairPlusDay = "0";
										}

										 ioList1 = new IOList("2-1", time, empId,userId, "", "",tInPairPlusDay, DisplayDate,"","",TrBrId);
										boolean b = objSqlite.UpdateIOData(ioList1);
										if (b) {

											txtDailyOutTime1.setText(time);
											
											RoundTime(In1Date, datetime);

										}

										 ioList = new IOList("1-2", "", empId, userId, "","0", "", DisplayDate,"","",TrBrId);
										 b = objSqlite.UpdateIOData(ioList);
										 
										 if(b){
											 txtDailyInTime2.setText("");
										 }
										
									} 
									
									else {
										
										cursor = objSqlite.getDailyAdjRecord("2-1", empId, userId,DisplayDate);
										if (cursor != null && cursor.getCount() > 0) 
										{
											cursor.moveToFirst();

											cursor.getString(cursor.getColumnIndex("txtId"));
											String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
											String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
											String outPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
											String trId = cursor.getString(cursor.getColumnIndex("trId"));
											String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
											String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


											Log.e("outOldTime", txtTime);
											Log.e("outOldFlag", txtChangeFlag);
											Log.e("outOldPlusDay", outPlusDay);
											Log.e("OutOldTrId", trId);
											Log.e("OutOldTShiftId", tShiftId);
											Log.e("OutOldTrBrId", trBrId);
											String tInPlusDay ;

											if (txtTime.equals(time)) 
											{
												
												if(flagPlus)
												{
													tInPlusDay = "1";
												}
												else
												{
													tInPlusDay = "0";
												}
												
												 ioList1 = new IOList("2-1", time, empId,userId, "0", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList1);
												if (b) 
												{
													txtDailyOutTime1.setText(time);
													
													RoundTime(In1Date, datetime);

												}

											} else if (!txtTime.equals(time))
											{

												if(flagPlus)
												{
													tInPlusDay = "1";
												}
												else
												{
													tInPlusDay = "0";
												}
												
												 ioList1 = new IOList("2-1", time, empId,userId, "2", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList1);

												if (b) {
													txtDailyOutTime1.setText(time);
													RoundTime(In1Date, datetime);
												}
											}

										} else {
											
											String inPlusDay;
											if(flagPlus)
											{
												inPlusDay = "1";
											}
											else
											{
												inPlusDay = "0";
											}
											
											 ioList1 = new IOList("2-1", time, empId,userId, "3", "", inPlusDay, DisplayDate,"","",TrBrId);
											boolean b = objSqlite.UpdateIOData(ioList1);

											if (b) {
												txtDailyOutTime1.setText(time);
												RoundTime(In1Date, datetime);
											}

										}
										
										// In 2 is rewritten even when its time is unchanged, so
										// its stored plus-day value always follows Out 1's flag.
										cursor = objSqlite.getDailyAdjRecord("1-2", empId, userId, DisplayDate);
										if (cursor != null && cursor.getCount() > 0) 
										{

											cursor.moveToFirst();
											cursor.getString(cursor.getColumnIndex("txtId"));
											String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
											String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
											String inPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
											String trId = cursor.getString(cursor.getColumnIndex("trId"));
											String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
											String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


											Log.e("InOldTime", txtTime);
											Log.e("InOldFlag", txtChangeFlag);
											Log.e("InOldPlusDay", inPlusDay);
											Log.e("InOldTrId", trId);
											Log.e("InOldTShiftId", tShiftId);
											Log.e("InOldTrBrId", trBrId);


											if (txtTime.equals(In2Time)) {

												 ioList = new IOList("1-2", In2Time, empId, userId, "0", outPlusFlag, "", DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList);
												if (b) 
												{
													txtDailyInTime2.setText(In2Time);
												}
											} else if (!txtTime.equals(In2Time)) 
											{

												ioList = new IOList("1-2", In2Time, empId, userId, "1", outPlusFlag, "", DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList);
												if (b) 
												{
													txtDailyInTime2.setText(In2Time);
												}

											}

										} else 
										{
											ioList = new IOList("1-2", In2Time, empId, userId, "3", outPlusFlag, "", DisplayDate,"","",TrBrId);
											boolean b = objSqlite.UpdateIOData(ioList);
											if (b) 
											{
												txtDailyInTime2.setText(In2Time);
											}
										}
										
									}

								}
								if (date3.equals(date4))
								{
									Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
									Snackbar.make(txtDailyOutTime1, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
									
									 // Both rows are built first. Out 1 is written before In 2 is
									 // cleared, and each TextView changes only if its own write
									 // returned true.
									 ioList1 = new IOList("2-1", time, empId,userId, "", "", "0", DisplayDate,"","",TrBrId);
									 ioList = new IOList("1-2", "", empId,userId, "","0", "", DisplayDate,"","",TrBrId);
									 
									 boolean b = objSqlite.UpdateIOData(ioList1);
									
									if (b) {

										txtDailyOutTime1.setText(time);
										
										RoundTime(In1Date, datetime);

									}
									
									b = objSqlite.UpdateIOData(ioList);
									
									 if(b) {
									 txtDailyInTime2.setText("");
									 }
									
								}

							} else if (In2Time.equals("")) {

								cursor = objSqlite.getDailyAdjRecord("2-1", empId, userId, DisplayDate);
								if (cursor != null && cursor.getCount() > 0) {
									cursor.moveToFirst();

									cursor.getString(cursor.getColumnIndex("txtId"));
									String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
									String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
									cursor.getString(cursor.getColumnIndex("inPlusDay"));
									String trId = cursor.getString(cursor.getColumnIndex("trId"));
									String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
									String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


									Log.e("outOldTime", txtTime);
									Log.e("outOldFlag", txtChangeFlag);
									String tInPlusDay ;

									if (txtTime.equals(time)) {

										if(flagPlus)
										{
											tInPlusDay = "1";
										}
										else
										{
											tInPlusDay = "0";
										}
										
										 ioList1 = new IOList("2-1", time, empId,userId, "0", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
										boolean b = objSqlite.UpdateIOData(ioList1);
										if (b) 
										{
											txtDailyOutTime1.setText(time);
											
											RoundTime(In1Date, datetime);
										}

									} else if (!txtTime.equals(time)) {

										if(flagPlus)
										{
											tInPlusDay = "1";
										}
										else
										{
											tInPlusDay = "0";
										}
										
										 ioList1 = new IOList("2-1", time, empId, userId, "2","", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
										boolean b = objSqlite.UpdateIOData(ioList1);

										if (b) {
											txtDailyOutTime1.setText(time);
											
											RoundTime(In1Date, datetime);
										}
									}

								} else {
									
									String tInPlusDay ;

									if(flagPlus)
									{
										tInPlusDay = "1";
									}
									else
									{
										tInPlusDay = "0";
									}
									
									 ioList1 = new IOList("2-1", time, empId, userId, "3", "", tInPlusDay, DisplayDate,"","",TrBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);

									if (b) {
										txtDailyOutTime1.setText(time);
										
										RoundTime(In1Date, datetime);
									}

								}

							}

						}

					}
					
				} catch (Exception eE) {
					eE.printStackTrace();
					Log.e("Exception", "" + eE.toString());
				}

			} else if (Out1Time.equals("")) {
				Snackbar.make(btnAddShift, "Enter In Time 1", Snackbar.LENGTH_SHORT).show();
				Log.e("FAtteDailyAdjustment", "Enter In Time 1");
			}
			
		} 
		
		else if (TIME_PICKER_ID == TIME_PICKER_ID3) 
		{
			// Odd pickers 3 to 19 edit In n for n = 2 to 10. InMethod1 receives the previous Out
			// n-1 and this row's Out n as shown on screen, plus the ids of this pair and of the
			// previous pair. Only ParseException is caught, so runtime exceptions from InMethod1
			// leave onTimeSet.
			try 
			{
				String Out1Time = txtDailyOutTime1.getText().toString();
				String Out2Time = txtDailyOutTime2.getText().toString();
				String InId = "1-2";
				String OutId = "2-2";
				String PairInId = "1-1";
				String PairOutId = "2-1";
				Log.e("Out1time", Out1Time);
				Log.e("Out2Time", Out2Time);
				InMethod1(time, Out1Time, Out2Time, txtDailyInTime2, txtDailyOutTime2, InId, OutId, PairInId, PairOutId);

			} catch (ParseException eE) {
				eE.printStackTrace();
			}

		} else if (TIME_PICKER_ID == TIME_PICKER_ID4) 
		{
			// Even pickers 4 to 18 edit Out n for n = 2 to 9. OutMethod1 receives this row's In n
			// and the next In n+1, together with the ids 1-(n+1), 2-n and 1-n, and the previous
			// Out as 2-(n-1).
			String In2Time = txtDailyInTime2.getText().toString();
			String In3Time = txtDailyInTime3.getText().toString();
			String InId = "1-3";
			String OutId = "2-2";
			String PairInId = "1-2";
			String PairOutid = "2-1";

			Log.e("In2Time", In2Time);
			Log.e("In3Time", In3Time);

			try {
				OutMethod1(time, In2Time, In3Time, txtDailyInTime3, txtDailyOutTime2, InId, OutId, PairInId,
						txtDailyInTime2, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID5) {
			try {
				String Out1Time = txtDailyOutTime2.getText().toString();
				String Out2Time = txtDailyOutTime3.getText().toString();
				String InId = "1-3";
				String OutId = "2-3";
				String PairInId = "1-2";
				String PairOutId = "2-2";
				Log.e("Out2Time", Out1Time);
				Log.e("Out3Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime3, txtDailyOutTime3, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID6) {
			String Out1Time = txtDailyInTime3.getText().toString();
			String Out2Time = txtDailyInTime4.getText().toString();
			String InId = "1-4";
			String OutId = "2-3";
			String PairInId = "1-3";
			String PairOutId = "2-2";

			Log.e("In3Time", Out1Time);
			Log.e("In4Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime4, txtDailyOutTime3, InId, OutId, PairInId,
						txtDailyInTime3, PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID7) {
			try {
				String Out1Time = txtDailyOutTime3.getText().toString();
				String Out2Time = txtDailyOutTime4.getText().toString();
				String InId = "1-4";
				String OutId = "2-4";
				String PairInId = "1-3";
				String PairOutId = "2-3";

				Log.e("Out3time", Out1Time);
				Log.e("Out4Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime4, txtDailyOutTime4, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID8) {
			String Out1Time = txtDailyInTime4.getText().toString();
			String Out2Time = txtDailyInTime5.getText().toString();
			String InId = "1-5";
			String OutId = "2-4";
			String PairInId = "1-4";
			String PairOutid = "2-3";

			Log.e("In4Time", Out1Time);
			Log.e("In5Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime5, txtDailyOutTime4, InId, OutId, PairInId,
						txtDailyInTime4, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID9) {
			try {
				String Out1Time = txtDailyOutTime4.getText().toString();
				String Out2Time = txtDailyOutTime5.getText().toString();
				String InId = "1-5";
				String OutId = "2-5";
				String PairInId = "1-4";
				String PairOutId = "2-4";

				Log.e("Out4time", Out1Time);
				Log.e("Out5Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime5, txtDailyOutTime5, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID10) {
			String Out1Time = txtDailyInTime5.getText().toString();
			String Out2Time = txtDailyInTime6.getText().toString();
			String InId = "1-6";
			String OutId = "2-5";
			String PairInId = "1-5";
			String PairOutid = "2-4";

			Log.e("In5Time", Out1Time);
			Log.e("In6Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime6, txtDailyOutTime5, InId, OutId, PairInId,
						txtDailyInTime5, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID11) {
			try {
				String Out1Time = txtDailyOutTime5.getText().toString();
				String Out2Time = txtDailyOutTime6.getText().toString();
				String InId = "1-6";
				String OutId = "2-6";
				String PairInId = "1-5";
				String PairOutId = "2-5";

				Log.e("Out5Time", Out1Time);
				Log.e("Out6Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime6, txtDailyOutTime6, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID12) {
			String Out1Time = txtDailyInTime6.getText().toString();
			String Out2Time = txtDailyInTime7.getText().toString();
			String InId = "1-7";
			String OutId = "2-6";
			String PairInId = "1-6";
			String PairOutid = "2-5";

			Log.e("In6Time", Out1Time);
			Log.e("In7Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime7, txtDailyOutTime6, InId, OutId, PairInId,
						txtDailyInTime6, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID13) {
			try {
				String Out1Time = txtDailyOutTime6.getText().toString();
				String Out2Time = txtDailyOutTime7.getText().toString();
				String InId = "1-7";
				String OutId = "2-7";
				String PairInId = "1-6";
				String PairOutId = "2-6";

				Log.e("Out6time", Out1Time);
				Log.e("Out7Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime7, txtDailyOutTime7, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID14) {
			String Out1Time = txtDailyInTime7.getText().toString();
			String Out2Time = txtDailyInTime8.getText().toString();
			String InId = "1-8";
			String OutId = "2-7";
			String PairInId = "1-7";
			String PairOutid = "2-6";

			Log.e("In7Time", Out1Time);
			Log.e("In8Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime8, txtDailyOutTime7, InId, OutId, PairInId,
						txtDailyInTime7, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID15) {
			try {
				String Out1Time = txtDailyOutTime7.getText().toString();
				String Out2Time = txtDailyOutTime8.getText().toString();
				String InId = "1-8";
				String OutId = "2-8";
				String PairInId = "1-7";
				String PairOutId = "2-7";

				Log.e("Out7time", Out1Time);
				Log.e("Out8Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime8, txtDailyOutTime8, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID16) {
			String Out1Time = txtDailyInTime8.getText().toString();
			String Out2Time = txtDailyInTime9.getText().toString();
			String InId = "1-9";
			String OutId = "2-8";
			String PairInId = "1-8";
			String PairOutid = "2-7";

			Log.e("In8Time", Out1Time);
			Log.e("In9Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime9, txtDailyOutTime8, InId, OutId, PairInId,
						txtDailyInTime8, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID17) {
			try {
				String Out1Time = txtDailyOutTime8.getText().toString();
				String Out2Time = txtDailyOutTime9.getText().toString();
				String InId = "1-9";
				String OutId = "2-9";
				String PairInId = "1-8";
				String PairOutId = "2-8";

				Log.e("Out8time", Out1Time);
				Log.e("Out9Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime9, txtDailyOutTime9, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID18) {
			String Out1Time = txtDailyInTime9.getText().toString();
			String Out2Time = txtDailyInTime10.getText().toString();
			String InId = "1-10";
			String OutId = "2-9";
			String PairInId = "1-9";
			String PairOutid = "2-8";

			Log.e("In9Time", Out1Time);
			Log.e("In10Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime10, txtDailyOutTime9, InId, OutId, PairInId,
						txtDailyInTime9, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID19) {
			try {
				String Out1Time = txtDailyOutTime9.getText().toString();
				String Out2Time = txtDailyOutTime10.getText().toString();
				String InId = "1-10";
				String OutId = "2-10";
				String PairInId = "1-9";
				String PairOutId = "2-9";

				Log.e("Out9time", Out1Time);
				Log.e("Out10Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime10, txtDailyOutTime10, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		}
		
		else if (TIME_PICKER_ID == TIME_PICKER_ID20) {
			// Out 10 has no following In. It is checked against In 1 for the plus-day prompt and
			// against In 10 for the minimum gap within the pair.
			String In1DateTime = "";
			String Out2Time = "";
			String pairDateTime = "";
			
			String outPlusFlag ;
			String OutId = "2-10";
			String OutId1 = "2-9";
			
			// plus-day flag of Out 9, carried over to In 10
			Cursor prevOutCursor = objSqlite.getDailyAdjRecord(OutId1, empId, userId, DisplayDate);
			if (prevOutCursor != null && prevOutCursor.getCount() > 0) {
				prevOutCursor.moveToFirst();
				
				String outPlusDay = prevOutCursor.getString(prevOutCursor.getColumnIndex("outPlusDay"));
				String outPlusDate = prevOutCursor.getString(prevOutCursor.getColumnIndex("outPlusDate"));
				String outDateTime = prevOutCursor.getString(prevOutCursor.getColumnIndex("outDateTime"));

				Log.e("OutMethod20 ::: OutPlusDay",outPlusDay);
				Log.e("OutPlusDate",outPlusDate);
				Log.e("OutDateTime",outDateTime);
				
				if(outPlusDay.equals("1"))
				{
					outPlusFlag = "1";
					
				}
				else
				{
					outPlusFlag = "0";
					
				}
			}
			
			else {
				outPlusFlag= "";
			}
			
			String Out1Time = txtDailyInTime10.getText().toString();
			
			// When In 10 is blank, this branch shows no message and writes nothing.
			if (!Out1Time.equals("")) {
				String In1Time = txtDailyInTime1.getText().toString();
				String In10Time = txtDailyInTime10.getText().toString();

				Log.e("In1Time :",""+In1Time);
				Log.e("In10Time :",""+In10Time);
				
				// The date parts come from the stored 2-10 row. When its inPlusDay is "0", all
				// three times sit on DisplayDate. Otherwise Out 10 and In 10 use that row's
				// inPlusDate, and In 1 uses the 1-1 row's inPlusDate only when the 1-1 row is
				// marked with something other than "0".
				Cursor pairCursor = objSqlite.getDailyAdjRecord(OutId, empId, userId, DisplayDate);
				if (pairCursor != null && pairCursor.getCount() > 0) {
					
					pairCursor.moveToFirst();

					String inplusDay = pairCursor.getString(pairCursor.getColumnIndex("inPlusDay"));
					String txtDate = pairCursor.getString(pairCursor.getColumnIndex("inPlusDate"));
					pairCursor.getString(pairCursor.getColumnIndex("inDateTime"));

					if (inplusDay.equals("0") ) {
						In1DateTime = DisplayDate + " " + In1Time;
						Out2Time = DisplayDate + " " + txt;
						pairDateTime = DisplayDate + " " + In10Time;

					} 

					else 
					{
						// plus day: In 1 date depends on its own plus-day flag
						Cursor firstInCursor = objSqlite.getDailyAdjRecord("1-1", empId, userId, DisplayDate);
						if (firstInCursor != null && firstInCursor.getCount() > 0) 
						{
							firstInCursor.moveToFirst();

							String inplusDay1 = firstInCursor.getString(firstInCursor.getColumnIndex("inPlusDay"));
							String txtDate1 = firstInCursor.getString(firstInCursor.getColumnIndex("inPlusDate"));
							firstInCursor.getString(firstInCursor.getColumnIndex("inDateTime"));

							if (inplusDay1.equals("0")) {
								In1DateTime = DisplayDate + " " + In1Time;
								
							}

							else {
								In1DateTime = txtDate1 + " " + In1Time;

							}
						
							Out2Time = txtDate + " " + txt;
							pairDateTime = txtDate + " " + In10Time;

						}
					}

				}

				else {
					// With no 2-10 row, all three times sit on DisplayDate. A plus-day 2-10 row
					// with no 1-1 row leaves the date-time strings empty. SimpleDateFormat cannot
					// parse an empty string, so the outer catch logs the failure and nothing is
					// written.
					Log.e("else","is Called");
					In1DateTime = DisplayDate + " " + In1Time;
					Out2Time = DisplayDate + " " + txt;
					pairDateTime = DisplayDate + " " + In10Time;
				}
				
				Log.e("OutMethod1 In1time" , "" + In1DateTime);
				Log.e("OutMethod1 time", "" + Out2Time);
				Log.e("OutMethod1 datePairInTime", "" + pairDateTime);
				
				try {

					String sub = Common.calcTime(In1DateTime, Out2Time);
					String[] timearr = sub.split(":");
					String hour = timearr[0];
					String minutes = timearr[1];
					Integer.parseInt(hour);
					Integer.parseInt(minutes);

					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

					Date date1 = formatter.parse(In1DateTime);
					Date date2 = formatter.parse(Out2Time);
					Log.e("Date1", formatter.format(date1));
					Log.e("Date2", formatter.format(date2));
					
					// In this branch both a later In 1 and an In 1 equal to Out 10 open the
					// plus-day dialog. Out 1 refuses the equal case instead.
					if (date1.after(date2))
					{
						Log.e("FAtteDailyAdjustment", " Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyOutTime10, "Do you Want to consider this as Plus Day?.", Snackbar.LENGTH_SHORT).show();
				
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        // The value is copied into a final local for the anonymous listeners,
				        // which pass it on as In 10's plus-day value.
				        final String finalTInPairPlusDay = outPlusFlag;
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10",time,txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
					}
					if (date1.equals(date2))
					{
						
						Log.e("FAtteDailyAdjustment", " Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyOutTime10, "Do you Want to consider this as Plus Day?.", Snackbar.LENGTH_SHORT).show();
				
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        final String finalTInPairPlusDay = outPlusFlag;
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10",time,txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
						
					}
					if (date1.before(date2)) {
						
						Log.e("In10Time :",""+In10Time);
						try {

							String sub1 = Common.calcTime(pairDateTime, Out2Time);

							String[] timearr1 = sub1.split(":");
							String hour1 = timearr1[0];
							String minutes1 = timearr1[1];
							int hourValue1 = Integer.parseInt(hour1);
							int minuteValue1 = Integer.parseInt(minutes1);

							SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");

							Date date3 = formatter1.parse(pairDateTime);
							Date date4 = formatter1.parse(Out2Time);
							Log.e("Date1", formatter1.format(date3));
							Log.e("Date2", formatter1.format(date4));

							// In 10 later than Out 10
							if (date3.after(date4))
							{
								Log.e("TAG", " You can not Add Attendance More than 24 Hours");
								Snackbar.make(txtDailyOutTime10,"You can not Add Attendance More than 24 Hours", Snackbar.LENGTH_SHORT).show();
								
								 timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,outPlusFlag);
							
							}

							if (date3.equals(date4))
							{
								Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
								Snackbar.make(txtDailyOutTime10, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
								
								timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,outPlusFlag);
								
							}
							
							if (date3.before(date4)) {

								if (hourValue1 == 0 && minuteValue1 <= 3) {
									
									Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
									
									Snackbar.make(txtDailyOutTime10, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
									
									timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,outPlusFlag);
									

								} else {


									cursor = objSqlite.getDailyAdjRecord(OutId, empId, userId, DisplayDate);
									if (cursor != null && cursor.getCount() > 0) 
									{
										cursor.moveToFirst();

										cursor.getString(cursor.getColumnIndex("txtId"));
										String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
										String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
										String outPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
										String trId = cursor.getString(cursor.getColumnIndex("trId"));
										String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
										String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


										Log.e("outOldTime", txtTime);
										Log.e("outOldFlag", txtChangeFlag);
										Log.e("OutOldPlusDay", outPlusDay);
										Log.e("OutOldTrId", trId);
										Log.e("OutOldTShiftId", tShiftId);
										Log.e("OutOldTrBrId", trBrId);

										// txt and time hold the same HH:mm string, so comparing
										// against either gives the same result.
										if (txtTime.equals(txt)) 
										{
											// The 2-10 and 1-10 rows are built with setters
											// instead of the positional constructor. Unlike the
											// other slots, no date value is set on them here.
											ioList1 = new IOList();
											ioList1.setTxtId("2-10");
											ioList1.setTxtTime(txtTime);
											
											ioList1.setEmpId(empId);
											ioList1.setUserId(userId);
											ioList1.setTxtChangeFlag("0");
											if(flagPlus)
											{
												ioList1.setTOutPlusDay("1");
											}
											else
											{
												ioList1.setTOutPlusDay("0");
											}
											ioList1.setTrId(trId);
											ioList1.setTshiftId(tShiftId);
											ioList1.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList1);
											if (b) {
												txtDailyOutTime10.setText(txt);
												RoundTime(pairDateTime, Out2Time);
											}

										} else if (!txtTime.equals(txt)) {

											ioList1 = new IOList();
											ioList1.setTxtId("2-10");
											ioList1.setTxtTime(txt);
											
											ioList1.setEmpId(empId);
											ioList1.setUserId(userId);
											ioList1.setTxtChangeFlag("2");
											if(flagPlus)
											{
												ioList1.setTOutPlusDay("1");
											}
											else
											{
												ioList1.setTOutPlusDay("0");
											}
											ioList1.setTrId(trId);
											ioList1.setTshiftId(tShiftId);
											ioList1.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList1);
											if (b) {
												txtDailyOutTime10.setText(txt);
												RoundTime(pairDateTime, Out2Time);
											}

										}

									} else {

										ioList1 = new IOList();
										ioList1.setTxtId("2-10");
										ioList1.setTxtTime(txt);
										
										ioList1.setEmpId(empId);
										ioList1.setUserId(userId);
										ioList1.setTxtChangeFlag("3");
										if(flagPlus)
										{
											ioList1.setTOutPlusDay("1");
										}
										else
										{
											ioList1.setTOutPlusDay("0");
										}
										ioList1.setTrId("");
										ioList1.setTshiftId("");
										ioList1.setTrBrId(TrBrId);
										
										boolean b = objSqlite.UpdateIOData(ioList1);

										if (b) {
											txtDailyOutTime10.setText(txt);
											RoundTime(pairDateTime, Out2Time);
										} 

									}
									

									// In 10 is rewritten after Out 10 so its plus-day value
									// follows Out 9's flag. That flag is "" when no 2-9 row
									// exists.
									cursor = objSqlite.getDailyAdjRecord("1-10", empId, userId, DisplayDate);
									if (cursor != null && cursor.getCount() > 0) {

										cursor.moveToFirst();
										cursor.getString(cursor.getColumnIndex("txtId"));
										String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
										String txtChangeFlag = cursor
												.getString(cursor.getColumnIndex("txtChangeFlag"));
										String inPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
										String trId = cursor.getString(cursor.getColumnIndex("trId"));
										String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
										String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));

										Log.e("InOldTime", txtTime);
										Log.e("InOldFlag", txtChangeFlag);
										Log.e("InOldPlusDay", inPlusDay);
										Log.e("InOldTrId", trId);
										Log.e("InOldTShiftId", tShiftId);
										Log.e("InOldTrBrId", trBrId);

										if (txtTime.equals(In10Time)) {

											ioList = new IOList();
											ioList.setTxtId("1-10");
											ioList.setTxtTime(In10Time);
											
											ioList.setEmpId(empId);
											ioList.setUserId(userId);
											ioList.setTxtChangeFlag("0");
											
											ioList.setTInPlusDay(outPlusFlag);
											ioList.setTrId(trId);
											ioList.setTshiftId(tShiftId);
											ioList.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList);
											if (b) {
												txtDailyInTime10.setText(In10Time);
											}
										} else if (!txtTime.equals(In10Time)) {

											ioList = new IOList();
											ioList.setTxtId("1-10");
											ioList.setTxtTime(In10Time);
											
											ioList.setEmpId(empId);
											ioList.setUserId(userId);
											ioList.setTxtChangeFlag("1");
											
											ioList.setTInPlusDay(outPlusFlag);
											ioList.setTrId(trId);
											ioList.setTshiftId(tShiftId);
											ioList.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList);
											if (b) {
												txtDailyInTime10.setText(In10Time);
											}

										}
									} else {

										ioList = new IOList();
										ioList.setTxtId("1-10");
										ioList.setTxtTime(In10Time);
										
										ioList.setEmpId(empId);
										ioList.setUserId(userId);
										ioList.setTxtChangeFlag("3");
										
										ioList.setTInPlusDay(outPlusFlag);
										ioList.setTrId("");
										ioList.setTshiftId("");
										ioList.setTrBrId(TrBrId);
										
										boolean b = objSqlite.UpdateIOData(ioList);
										if (b) {
											txtDailyInTime10.setText(In10Time);
										}
									}
								}

							}
							
						}
						
						catch(Exception eE)
						{
							eE.printStackTrace();
							Log.e("Exception", ""+eE.toString());
						}
						
					}

				} catch (Exception eE) {
					eE.printStackTrace();
					Log.e("Exception", "" + eE.toString());
				}

			} else if (Out1Time.equals("")) {
			}
			
		}
		
	}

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

    // Deletes stored in/out times whose value differs from the one now shown
    public void nullDbData(String vEmpId, String vUserId){

        // Twenty passes cover ten rows twice. Passes 1-10 pair key "1-n" with in-time row n, and
        // passes 11-20 pair key "2-n" with out-time row n. For example, pass 13 checks "2-3"
        // against txtDailyOutTime3, so keep the keys and the view order in step.
        for (int i=1; i<=20; i++){
            switch (i){
                case 1:
                    this.txtDbId = "1-1";
                    this.txtData = this.txtDailyInTime1.getText().toString();
                    break;
                case 2:
                    this.txtDbId = "1-2";
                    this.txtData = this.txtDailyInTime2.getText().toString();
                    break;
                case 3:
                    this.txtDbId = "1-3";
                    this.txtData = this.txtDailyInTime3.getText().toString();
                    break;
                case 4:
                    this.txtDbId = "1-4";
                    this.txtData  = this.txtDailyInTime4.getText().toString();
                    break;
                case 5:
                    this.txtDbId = "1-5";
                    this.txtData = txtDailyInTime5.getText().toString();
                    break;
                case 6:
                    this.txtDbId = "1-6";
                    this.txtData = this.txtDailyInTime6.getText().toString();
                    break;
                case 7:
                    this.txtDbId = "1-7";
                    this.txtData = this.txtDailyInTime7.getText().toString();
                    break;
                case 8:
                    this.txtDbId = "1-8";
                    this.txtData = this.txtDailyInTime8.getText().toString();
                    break;
                case 9:
                    this.txtDbId = "1-9";
                    this.txtData = this.txtDailyInTime9.getText().toString();
                    break;
                case 10:
                    this.txtDbId = "1-10";
                    this.txtData = this.txtDailyInTime10.getText().toString();
                    break;
                case 11:
                    this.txtDbId = "2-1";
                    this.txtData = this.txtDailyOutTime1.getText().toString();
                    break;
                case 12:
                    txtDbId = "2-2";
                    this.txtData = this.txtDailyOutTime2.getText().toString();
                    break;
                case 13:
                    this.txtDbId = "2-3";
                    this.txtData = this.txtDailyOutTime3.getText().toString();
                    break;
                case 14:
                    this.txtDbId = "2-4";
                    this.txtData = this.txtDailyOutTime4.getText().toString();
                    break;
                case 15:
                    this.txtDbId = "2-5";
                    this.txtData = this.txtDailyOutTime5.getText().toString();
                    break;
                case 16:
                    this.txtDbId = "2-6";
                    this.txtData = this.txtDailyOutTime6.getText().toString();
                    break;
                case 17:
                    this.txtDbId = "2-7";
                    this.txtData = this.txtDailyOutTime7.getText().toString();
                    break;
                case 18:
                    this.txtDbId = "2-8";
                    this.txtData = this.txtDailyOutTime8.getText().toString();
                    break;
                case 19:
                    this.txtDbId = "2-9";
                    this.txtData = this.txtDailyOutTime9.getText().toString();
                    break;
                case 20:
                    this.txtDbId = "2-10";
                    this.txtData = this.txtDailyOutTime10.getText().toString();
                    break;
                default:
                    break;
            }
            Log.e("txtDbId", txtDbId);
            Log.e("txtData", this.txtData);

            String vDbId;
            String vDbTime;

            // The lookup uses the row key, the employee, the caller's user id and DisplayDate
            // together.
            Cursor objC2 = objSqlite.getDailyAdjRecord(txtDbId, vEmpId, vUserId, this.DisplayDate);
            // When no record exists for the key, nothing happens. This method only deletes records
            // and never inserts the shown value.
            if(objC2 != null && objC2.getCount() > 0) {
                // Only the first matching row is compared; further rows with the same key are
                // never read.
                objC2.moveToFirst();
                vDbId = objC2.getString(objC2.getColumnIndex("txtId"));
                vDbTime = objC2.getString(objC2.getColumnIndex("txtTime"));
                Log.e("InDbId", vDbId);
                Log.e("InDbTime", vDbTime);
                // An empty field also differs from a stored time, so clearing a row's time on
                // screen deletes that row's stored record.
                if (!vDbTime.equals(txtData)) {
                    if (this.objSqlite.deleteDailyAdjData(this.txtDbId, vUserId, this.EmpId, this.DisplayDate)) {
                        Log.e("Db IO Deleted record", "Done.");
                    } else {
                        Log.e("No Deleted IO  record", "From Db.");
                    }
                } else {
                    Log.e("No Change", "In Db.");
                }
            }
        }
    }


    /**
     * Disables the view and then, depth first, every descendant. A view that is not a ViewGroup is
     * disabled alone.
     */
    public void disableAllViews(View view) {
        view.setEnabled(false);
        if ( view instanceof ViewGroup ) {
            ViewGroup vg = (ViewGroup)view;
            for ( int idx = 0 ; idx < vg.getChildCount() ; idx++ ) {
                disableAllViews(vg.getChildAt(idx));
            }
        }
    }


    /**
     * Needs FHome.fragment, its activity's support action bar and FHome.mDrawerToggle to be set; a
     * null in any of them throws here.
     */
    @SuppressLint("RestrictedApi")
    public void onBackListner(){
        // Back button Start
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Daily Adjustment");
        // With the drawer indicator off, ActionBarDrawerToggle shows the navigation icon and
        // routes its clicks to the listener set below instead of opening the drawer.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().invalidateOptionsMenu();

        //create a new toolbar listener
        View.OnClickListener toolbarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow then behaves the same as the system back button.
                FAttDailyAdjustment.this.getActivity().onBackPressed();
            }
        };

        //set the toolbar navigation click listener.
        FHome.mDrawerToggle.setToolbarNavigationClickListener(toolbarListener);
        // Back Button End
    }


    /**
     * Reads DisplayDate as dd-MM-yyyy and shows it as "d MMM", so day 05 of month 03 appears as "5
     * Mar" under an English locale. It then puts the plus icon on lilPlus.
     */
    @SuppressLint("ResourceType")
    public void plusDateShowFormat(String DisplayDate, TextView lPlus, TextView lilPlus){
        try {
            Date d = dfddmmyyyy.parse(DisplayDate);
            // If parsing fails, vPlusDate keeps the text from the last successful call (empty at
            // first), so the label can show an earlier date.
            vPlusDate = dfdmmm.format(d);
        } catch (ParseException ex) {
        }

        lPlus.setText(vPlusDate);
        // Only the right-hand drawable is set; any left, top or bottom drawable is removed.
        lilPlus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plusicon,0);
    }


    /**
     * Shows or hides one row's plus layout. vTitle1 and vMark must not be null, or equals throws.
     * A vTitle1 of "0" gives the mark-only form; any other value also shows the formatted
     * vDateDetail with the plus icon.
     */
    public void visiblePlusAuxLayout(String vTitle1,
                                     String vDateDetail,
                                     String vMark,
                                     RelativeLayout lilPlusVisibal,
                                     TextView lPlus,
                                     TextView lilPlus,
                                     TextView lPlusAux){

        if(vTitle1.equals("0")){

            // A non-empty mark keeps the layout visible; an empty mark hides the whole layout.
            if (!vMark.equals("")) {// Now check visible plus, auxiliary layout
                Log.e("TRAuxBranch", vMark);
                lilPlusVisibal.setVisibility(View.VISIBLE);
                lPlus.setVisibility(View.VISIBLE);
                lPlus.setText(vMark);
                // The drawables are cleared in both "0" branches, so an icon left by an earlier
                // call does not stay.
                lPlusAux.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                lilPlusVisibal.setVisibility(View.GONE);
                lPlusAux.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }
        }else{

            lilPlusVisibal.setVisibility(View.VISIBLE);
            lilPlus.setVisibility(View.VISIBLE);
            // The arguments shift here: the date text goes into this method's lilPlus, and the
            // plus icon goes onto lPlusAux.
            plusDateShowFormat(vDateDetail,lilPlus,lPlusAux);

            // With an empty mark, lPlus keeps whatever visibility and text it had before this
            // call.
            if (!vMark.equals("")) {// Now Check Visible plus, auxiliary layout
                lPlus.setVisibility(View.VISIBLE);
                lPlus.setText(vMark);
            }
        }
    }

    /**
     * Clears rows ival+1 through 10 and keeps rows 1 to ival. For example, ival 3 keeps rows 1-3
     * and clears rows 4-10. Any value outside 0-10 matches no case and changes nothing.
     */
    public void setNullOnTxt(int ival){
        switch(ival){
            // Zero is the only value that also clears row 1.
            case 0:
                txtDailyInTime1.setText("");
                txtDailyOutTime1.setText("");
                txtDailyInTime2.setText("");
                txtDailyOutTime2.setText("");
                txtDailyInTime3.setText("");
                txtDailyOutTime3.setText("");
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus1.setVisibility(View.GONE);
                txtDailyOutTime1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus2.setVisibility(View.GONE);
                txtDailyOutTime2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus3.setVisibility(View.GONE);
                txtDailyOutTime3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 1:
                txtDailyInTime2.setText("");
                txtDailyOutTime2.setText("");
                txtDailyInTime3.setText("");
                txtDailyOutTime3.setText("");
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus2.setVisibility(View.GONE);
                txtDailyOutTime2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus3.setVisibility(View.GONE);
                txtDailyOutTime3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 2:
                txtDailyInTime3.setText("");
                txtDailyOutTime3.setText("");
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus3.setVisibility(View.GONE);
                txtDailyOutTime3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 3:
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 4:
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 5:
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 6:
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 7:
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 8:
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 9:
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            // Row 10 is the last row, so there is nothing after it to clear.
            case 10:
                Log.e("Null", "Nothing.");
                break;
        }
    }

    /**
     * Returns the day after ReferenceDate, with both values in dd-MM-yyyy form.
     */
    public String setPlusDate(String ReferenceDate){
        String DateToStr ="";
        // This is built per call with the default locale and parses leniently. An out-of-range day
        // such as 32 rolls into the next month instead of failing.
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        try {
            // On a parse failure, cal still holds the current time. The result is then the day
            // after today rather than the day after ReferenceDate.
            cal.setTime(fmt.parse(ReferenceDate));
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        }

        // Calendar.add rolls over month and year, so the last day of December becomes the first
        // day of January of the following year.
        cal.add(Calendar.DATE, 1);
        DateToStr = fmt.format(cal.getTime());
        Log.e("Now dt is :",""+DateToStr);
        return DateToStr;
    }

    /**
     * Posts the LateEarlyAttendance call for ATRId, empId and LateEarlyStatus. The server's Result
     * text ends up in approveResult.
     */
    public class btnApproveCall extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {

                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("Func", "LateEarlyAttendance");
                postDataParams.put("AttRegId", ATRId);
                postDataParams.put("EmpId", empId);
                postDataParams.put("Status", LateEarlyStatus);

                Log.e("params", postDataParams.toString());

                // Only the encrypted form of the JSON goes on the wire, wrapped under the single
                // key "encryptedJson".
                String data = aes(postDataParams.toString());
                JSONObject postDataEncrypt = new JSONObject();
                postDataEncrypt.put("encryptedJson", data);
                Log.e("encparams", postDataEncrypt.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Both connect and read time out after 15000 ms, which is 15 seconds each. A
                // timeout raises an IOException and reaches the user as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The Cookie header is added only when a session value has been stored. Without it
                // the server can reply "Invalid Session".
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(postDataEncrypt.toString());
                // The body must be fully written and the writer closed before getResponseCode,
                // which completes the request and waits for the reply.
                writer.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // before it is decrypted.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FAtteDailyAdjustment", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data2 = sb.toString();
                        Log.e("FAtteDailyAdjustment", sb.toString());
                        decryptedData = aes.decrypt(data2, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData != null || decryptedData.isEmpty()) {
                            Log.e("FAtteDailyAdjustmentDecrypted string is:", decryptedData);
                            // After decryption the server may send the bare text "Invalid Session"
                            // instead of JSON. That path hands off to session expiry and leaves
                            // approveResult as it was.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject jo = new JSONObject(decryptedData);
                                // getString throws JSONException when "Result" or "ErrorMessage"
                                // is missing. That exception is turned into the fixed message
                                // below.
                                approveResult = jo.getString("Result");
                                ErrorMessage = jo.getString("ErrorMessage");
                                Log.e("Result", approveResult);
                                Log.e("ErrorMessage", ErrorMessage);
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                // Calling cancel before returning makes AsyncTask call onCancelled with this
                // return value instead of onPostExecute. That is how the message reaches the
                // snackbar.
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                // The technical JSON error text is replaced by a fixed user-facing message.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return approveResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (approveResult == null) return;
            // Approval counts as successful only for the exact, case-sensitive text "True". Any
            // other value is shown to the user as it stands.
            if (approveResult.equals("True")) {
                Snackbar.make(btnDailyAdjSave, "Attendance Approved Successfully.", Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustment", "Attendance Approved Successfully.");
                // The screen is reset by replacing this fragment with a fresh instance under the
                // same tag. Fields set on this instance do not carry over.
                FAttDailyAdjustment f = new FAttDailyAdjustment();
                fm.beginTransaction().replace(R.id.f_data, f, "fattedailyadjustment").commit();

            } else {
                Snackbar.make(btnDailyAdjSave, approveResult, Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustment", "Attendance not Approved .");

            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            if (!result.equals("") || result != null || !result.isEmpty()) {

                Log.e("FAtteDailyAdjustment", result);
                // The snackbar is anchored on txtFromDate, so that view must still be attached
                // when the task ends.
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();

            }
        }
    }



    /**
     * Posts SaveShiftForAtt with the day's times, shifts and job roles for empId, then updates the
     * local dbFlag row according to the outcome.
     */
    public class SaveAttendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            // The dialog cannot be dismissed by the user. It is closed only in onPostExecute or
            // onCancelled, so every path out of doInBackground ends in one of them.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                Log.e("jTimeRecordArray do in", jTimeRecordArray.toString());
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject postDataParams = new JSONObject();
                JSONObject jo = new JSONObject();
                jMainArry = new JSONArray();

                jo.put("BranchId", branchId);
                jo.put("EmpId", empId);
                jo.put("Date", Common.fromDDtoYYYY(DisplayDate));
                jo.put("AttId", ATRId);
                jo.put("LEstatusId", LateEarlyStatus);
                jo.put("Status", status);
                // The comment is read from the reason field when the request is built, not when
                // the task is started.
                jo.put("Comment", edtSelectReason.getText().toString());
                jo.put("TimeRecord", jTimeRecordArray);
                jo.put("ShiftRecords", jShiftRecorddArray);
                jo.put("MultiJobRole", jarrayMultiJobRole);

                // The server takes AttData as an array, but each call sends exactly one record.
                jMainArry.put(jo);

                Log.e("params", jMainArry.toString());
                postDataParams.put("Func", "SaveShiftForAtt");
                postDataParams.put("AttData", jMainArry);


                Log.e("params main :", postDataParams.toString());
                String data = aes(postDataParams.toString());
                JSONObject postDataEncrypt = new JSONObject();
                postDataEncrypt.put("encryptedJson", data);
                Log.e("encparams", postDataEncrypt.toString());
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(postDataEncrypt.toString());
                writer.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FAtteDailyAdjustment", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String data2 = sb.toString();
                        Log.e("FAtteDailyAdjustment", sb.toString());
                        decryptedData = aes.decrypt(data2, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData != null || decryptedData.isEmpty()) {
                            Log.e("FAtteDailyAdjustmentDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject jo1 = new JSONObject(decryptedData);
                                Result = jo1.getString("Result");
                                ErrorMessage = jo1.getString("ErrorMessage");
                                Log.e("Result", Result);
                                Log.e("ErrorMessage", ErrorMessage);
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();

                Log.e("FAtteDailyAdjustment", e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (Result == null) return;
            // The save call reports success with "Success", unlike the approve call, which uses
            // "True".
            if (Result.equals("Success")) {
                Snackbar.make(btnDailyAdjSave, "Attendance Saved Successfully.", Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustmentSave Attandance :", "Success");
                Cursor cursor = objSqlite.getDbFlag(userId, empId);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.getString(cursor.getColumnIndex("dbFlag"));

                    // After a successful save the flag for (userId, empId) is set to "false", but
                    // only when a row already exists.
                    DbFlag obj = new DbFlag(userId, empId, "false");
                    if (objSqlite.UpdateDbNullFlag(obj)) {
                        Log.e("DB_FLAG", "False");
                    }

                } else {
                    Log.e("getDbFlag", "Cusror null");

                }
                FAttDailyAdjustment f = new FAttDailyAdjustment();
                fm.beginTransaction().replace(R.id.f_data, f, "fattedailyadjustment").commit();
            } else {
                Snackbar.make(btnDailyAdjSave, Result, Snackbar.LENGTH_SHORT).show();
                Log.e("FAtteDailyAdjustmentSave Attandance :", Result);
                // After a failed save the flag is set to "true" whether or not a row was found.
                // The code does not check whether the update succeeded.
                Cursor cursor = objSqlite.getDbFlag(userId, empId);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String flagValue = cursor.getString(cursor.getColumnIndex("dbFlag"));
                    Log.e("DB_FLAG", flagValue);
                    DbFlag obj = new DbFlag(userId, empId, "true");
                    objSqlite.UpdateDbNullFlag(obj);

                } else {
                    Log.e("getDbFlag", "Cusror null");
                    DbFlag obj = new DbFlag(userId, empId, "true");
                    objSqlite.UpdateDbNullFlag(obj);
                }

            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {

                Log.e("FAtteDailyAdjustment", result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();

            }
        }

    }

    /**
     * Shares the pDialog field with SaveAttendance. Whichever onPreExecute runs last owns the
     * reference that later gets dismissed.
     */
    public class GetTotalHours extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

		/**
		 * Needs at least two params, a start date then an end date. They are read before the try, so a
		 * shorter call throws straight out of doInBackground. It returns null when parsing succeeds,
		 * when DisplayData has no Employee, or when the session is invalid. On any failure it calls
		 * cancel(true) and returns a message, so AsyncTask hands that message to onCancelled rather
		 * than onPostExecute.
		 */
		@SuppressLint("LongLogTag")
		@Override
		protected String doInBackground(String... params) {

			FromDate = params[0];
			ToDate = params[1];
			try {

				url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
				JSONObject reqobj = new JSONObject();

				reqobj.put("Func", "DailyAdjustmentToatlHours");
				reqobj.put("BranchId", branchId);
				reqobj.put("EmpId", empId);
				reqobj.put("StartDate", FromDate);
				reqobj.put("EndDate", ToDate);
				reqobj.put("LastRecId", "0");
				reqobj.put("Limit", "1");
				reqobj.put("Mode", "First");
				reqobj.put("SearchString", "");
				reqobj.put("OrderCol", "");
				reqobj.put("ModuleId", moduleId);
				reqobj.put("FunctionId", funId);
				reqobj.put("RoleId", roleId);
				reqobj.put("AttMode","DMA");

				Log.e("params", reqobj.toString());
				// The plain request only goes into the log. The server receives just the output of
				// aes(...), wrapped as {"encryptedJson": ...}.
				String encryptedString = aes(reqobj.toString());
				JSONObject requestobj = new JSONObject();
				requestobj.put("encryptedJson", encryptedString);
				Log.e("encparams", requestobj.toString());

				// Open a connection to the site.
				conn = (HttpURLConnection) url.openConnection();
				// Each wait is capped at 15 s. A timeout is an IOException and is reported as
				// "Server Not Reachable".
				conn.setReadTimeout(15000 /* milliseconds */);
				conn.setConnectTimeout(15000 /* milliseconds */);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Accept", "application/json");
				conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one exists.
                if(Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)!=null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey
                            (getActivity(), Common.SP_PARAM.SESSION_VALUE));

                }

				conn.connect();

				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				wr.write(requestobj.toString());
				// Closing the writer flushes the body. getResponseCode must come after this,
				// because reading the response ends the request body.
				wr.close();

				int serverResponseCode = conn.getResponseCode();

				if (serverResponseCode == HttpURLConnection.HTTP_OK) {
					BufferedReader reader = null;

					reader = new BufferedReader(new InputStreamReader(
							conn.getInputStream(), "UTF-8"));
					String line = null;
					sb = new StringBuilder();

					// readLine drops line breaks, so a multi-line body is joined into one string
					// before it is decrypted.
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					reader.close();
					if (sb == null || sb.toString().equals("")) {
						Log.e("FAtteDailyAdjustment", "Builder is empty");
						// An empty body reaches the generic catch and is returned as
						// "java.lang.Exception: null".
						e = new Exception("null");
						throw e;
					} else {
						if (sb != null) {

							String val = sb.toString();
							Log.e("FAtteDailyAdjustment", sb.toString());
							decryptedData = aes.decrypt(val,
									Common.SecretKey);
							if (decryptedData.equals("")
									|| decryptedData == null
									|| decryptedData.isEmpty()) {
								e = new Exception("decrypted data is null");
								throw e;
							} else {
								if (decryptedData.equals("") && decryptedData == null
										&& decryptedData.isEmpty()) {
									return null;
								} else {

									Log.e("FAtteDailyAdjustmentDecrypted string is:", decryptedData);

									// This check runs on the decrypted text, before any JSON
									// parsing. It returns null without cancelling, and the lists
									// keep whatever a previous run left in them.
									if(decryptedData.equals("Invalid Session"))
					                 {
					                     Common.sessionExpire(fm);
					                     return null;
					                 }
									// The lists are replaced before parsing starts. If a
									// JSONException is thrown partway, the new lists stay partly
									// filled.
									dailyAdjustList = new ArrayList<DailyAdjustMent>();
									dailyRoundedList = new ArrayList<DailyRoundedData>();
									jobroleList = new ArrayList<JobRole>();
									shiftList = new ArrayList<Shifts>();
									commentList = new ArrayList<Comment>();
									JSONObject obj = new JSONObject(decryptedData);
									JSONObject jDisplayData = obj.getJSONObject("DisplayData");
                                    Log.e("jDisplayData", jDisplayData.toString());

									// Only the Employee key decides whether the rest is read. Once
									// it is present, every other key read below is required. A
									// missing one throws JSONException and yields the fixed
									// "Object reference" message.
									if(jDisplayData.has("Employee")){
										NULL_DISPLAYDATA = "0";
										JSONObject jEmployee = jDisplayData.getJSONObject("Employee");

										EmpId = jEmployee.getString("EmpId");
										EmpCode = jEmployee.getString("EmpCode");
										EmpName = jEmployee.getString("EmpName");
										BranchId = jEmployee.getString("BranchId");
										BranchName = jEmployee.getString("BranchName");
										BranchCode = jEmployee.getString("BranchCode");
										DeptID = jEmployee.getString("DeptID");
										DeptName = jEmployee.getString("DeptName");
										DesId = jEmployee.getString("DesId");
										DesName = jEmployee.getString("DesName");

										JSONObject jDate = jDisplayData.getJSONObject("Date");
										Disable = jDate.getString("Disable");
										DisplayDate = jDate.getString("DisplayDate");
										DayName = jDate.getString("DayName");
										ATRId = jDate.getString("ATRId");
										status = jDate.getString("status");
										LateEarlyStatus = jDate.getString("LateEarlyStatus");
										JSONArray jCommment = jDate.getJSONArray("Comments");
										// Each entry becomes its own Comment. The Comments field
										// ends up holding only the last one.
										for (int i = 0; i < jCommment.length(); i++) {

											JSONObject obj1 = jCommment.getJSONObject(i);
											Comments = obj1.getString("Comment");
											comment = new Comment();
											comment.setComment(Comments);
											commentList.add(comment);

										}
										EmpHour = jDate.getString("EmpHour");
										EmpBreakHr = jDate.getString("EmpBreakHr");
										EmpRoundedHour = jDate.getString("EmpRoundedHour");
										EmpRoundedBreakHour = jDate.getString("EmpRoundedBreakHour");
										ActualRoundedFlag = jDate.getString("ActualRoundedFlag");

										JSONArray jTimeRecord = jDisplayData.getJSONArray("TimeRecord");

										// TRID, inTS and the other scalar fields hold the last
										// record's values after the loop. An empty array leaves
										// the values from an earlier run unchanged.
										for (int i = 0; i < jTimeRecord.length(); i++) {

											JSONObject Obj3 = jTimeRecord.getJSONObject(i);
											TRID = Obj3.getString("TRId");
											TRShiftID = Obj3.getString("ShiftID");
											TrBrID = Obj3.getString("TrBrID");
											TRAuxBranch = Obj3.getString("AuxBranch");
											JSONObject in = Obj3.getJSONObject("IN");
											inTS = in.getString("TS");
											inPD = in.getString("PD");
											inPDDate = in.getString("PDDate");
											JSONObject out = Obj3.getJSONObject("OUT");
											outTS = out.getString("TS");
											outPD = out.getString("PD");
											outPDDate = out.getString("PDDate");

											dailyAdjustMent = new DailyAdjustMent();
											dailyAdjustMent.setTRID(TRID);
											dailyAdjustMent.setTRShiftID(TRShiftID);
											dailyAdjustMent.setTrBrID(TrBrID);
											dailyAdjustMent.setTRAuxBranch(TRAuxBranch);
											dailyAdjustMent.setInTimeTS(inTS);
											dailyAdjustMent.setInTimePD(inPD);
											dailyAdjustMent.setInTimePDate(inPDDate);
											dailyAdjustMent.setOutTimeTS(outTS);
											dailyAdjustMent.setOutTimePD(outPD);
											dailyAdjustMent.setOutTimePDate(outPDDate);

											dailyAdjustList.add(dailyAdjustMent);

										}
										JSONArray jShiftTimeRecord = jDisplayData.getJSONArray("ShiftTimeRecord");

										for (int i = 0; i < jShiftTimeRecord.length(); i++) {

											JSONObject Obj4 = jShiftTimeRecord.getJSONObject(i);
											ShiftTRId = Obj4.getString("TRId");
											SRShiftID = Obj4.getString("ShiftID");
											roundedJobRoleId = Obj4.getString("JobRoleId");
											roundedJobRoleName = Obj4.getString("JobRoleName");
											Transfer = Obj4.getString("Transfer");
											SRAuxBranch = Obj4.getString("AuxBranch");
											JSONObject roundedIn = Obj4.getJSONObject("IN");
											inRoundedTS = roundedIn.getString("TS");
											inRoundedPD = roundedIn.getString("PD");
											inRoundedPDDate = roundedIn.getString("PDDate");

											JSONObject roundedOut = Obj4.getJSONObject("OUT");
											outRoundedTS = roundedOut.getString("TS");
											outRoundedPD = roundedOut.getString("PD");
											outRoundedPDDate = roundedOut.getString("PDDate");

											DailyRoundedData dailyRoundedData = new DailyRoundedData();
											dailyRoundedData.setShiftTRId(ShiftTRId);
											dailyRoundedData.setSRShiftID(SRShiftID);
											dailyRoundedData.setRoundedJobRoleId(roundedJobRoleId);
											dailyRoundedData.setRoundedJobRoleName(roundedJobRoleName);
											dailyRoundedData.setTransfer(Transfer);
											dailyRoundedData.setSRAuxBranch(SRAuxBranch);
											dailyRoundedData.setInRoundedTS(inRoundedTS);
											dailyRoundedData.setInRoundedPD(inRoundedPD);
											dailyRoundedData.setInRoundedPDDate(inRoundedPDDate);
											dailyRoundedData.setOutRoundedTS(outRoundedTS);
											dailyRoundedData.setOutRoundedPD(outRoundedPD);
											dailyRoundedData.setOutRoundedPDDate(outRoundedPDDate);

											dailyRoundedList.add(dailyRoundedData);

										}
										JSONArray jMultipleJobRoles = jDisplayData.getJSONArray("MultipleJobRoles");

										for (int i = 0; i < jMultipleJobRoles.length(); i++) {
											JSONObject Obj5 = jMultipleJobRoles.getJSONObject(i);
											JobRoleId = Obj5.getString("JobRoleId");
											JobRoleName = Obj5.getString("JobRoleName");
											PayRate = Obj5.getString("PayRate");

											JobRole jobRole = new JobRole();
											jobRole.setJobRoleId(JobRoleId);
											jobRole.setJobRoleName(JobRoleName);
											jobRole.setPayRate(PayRate);

											jobroleList.add(jobRole);

										}
										ShiftsTotalHour = jDisplayData.getString("ShiftsTotalHour");
										JSONArray jShifts = jDisplayData.getJSONArray("Shifts");
										for (int i = 0; i < jShifts.length(); i++) {
											JSONObject Obj6 = jShifts.getJSONObject(i);
											allShift = Obj6.getString("Shift");

											Shifts shift = new Shifts();
											shift.setShiftHrs(allShift);

											shiftList.add(shift);

										}
									}else{
										Log.e("Display Data ", "Is Null");
										// With no Employee, the five lists stay empty and the task
										// still returns null.
										NULL_DISPLAYDATA = "1";
									}

								}

							}
						}

					}

				} else if (serverResponseCode != HttpURLConnection.HTTP_OK) {
					// This lands in the generic Exception catch, which returns e.toString(). For a
					// 500 reply the caller gets "java.lang.Exception:  server not rechable".
					e = new Exception(" server not rechable");
					throw e;
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
				Log.e("FAtteDailyAdjustment", e.toString());
				exception = e.toString();
				cancel(true);
				return exception;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("FAtteDailyAdjustment", e.toString());
				exception = e.toString();
				// The parser's own message is only logged. The caller always receives this fixed
				// text.
				exception = "Object reference not set to an instance of an object";
				cancel(true);
				return exception;
			} catch (ProtocolException e) {
				e.printStackTrace();
				Log.e("FAtteDailyAdjustment", e.toString());
				exception = e.toString();
				exception = "Server Not Reachable";
				cancel(true);
				return exception;
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("FAtteDailyAdjustment", e.toString());
				exception = e.toString();
				exception = "Server Not Reachable";
				cancel(true);
				return exception;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("FAtteDailyAdjustment", e.toString());
				exception = e.toString();
				cancel(true);
				return exception;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}

			return null;
		}

        /**
         * This non-static inner task reads and writes the fragment's fields directly. AsyncTask runs
         * onPostExecute and onCancelled on the main thread, so all view changes and local SQLite
         * writes for a result happen there. The fragment must still be attached at that point, because
         * getActivity() and getResources() are called without checks.
         */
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
                dailyDbList = objSqlite.getAllDaily(empId, userId, DisplayDate);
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
