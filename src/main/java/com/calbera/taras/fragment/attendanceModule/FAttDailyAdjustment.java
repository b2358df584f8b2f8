package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.calbera.taras.adapter.attandanceModule.AShiftJobRole;
import com.calbera.taras.adapter.attandanceModule.AShiftList;
import com.calbera.taras.common.Common;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Attendance.Comment;
import com.calbera.taras.model.Attendance.DailyAdjustMent;
import com.calbera.taras.model.Attendance.DailyRoundedData;
import com.calbera.taras.model.Attendance.IOList;
import com.calbera.taras.model.Attendance.JobRole;
import com.calbera.taras.model.Attendance.Shifts;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lint's newer-API check is switched off for the whole class, so every platform call here must be
 * checked against the minimum SDK by hand.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements  TimePickerDialog.OnTimeSetListener, Serializable {

    public static final String FRAGMENT_TAG = "fattedailyadjustment";
    private static final String TAG = "FAtteDailyAdjustment";
    private CardView card_view, card_viewRounded, card_viewReason;
    private LinearLayout lilActual, lilShiftHours, lilRoundTime, lilRounded1, lilRounded2, lilRounded3,lilRounded4, lilBreakTime,
            lilDisable, lilcard_view, lilMain, lilShifts, lilEmpDetail, lilJobRole1, lilJobRole2, lilJobRole3, lilJobRole4, lilCardEmpBrkHour;
    private Button btnDailyAdjSave, btnDailyAdjCancel,btnAddShift, btnApprove;
    private TextView txtEmpName, txtEmpCode, txtFromDate ,txtShiftTotalHrs, txtDailyInTime1, txtDailyOutTime1, txtDailyInTime2, txtDailyOutTime2,
            txtDailyInTime3, txtDailyOutTime3, txtDailyInTime4, txtDailyOutTime4, txtDailyInTime5, txtDailyOutTime5, txtDailyInTime6,
            txtDailyOutTime6,txtDailyInTime7, txtDailyOutTime7, txtDailyInTime8, txtDailyOutTime8, txtDailyInTime9, txtDailyOutTime9,
            txtDailyInTime10,txtDailyOutTime10,txtRoundedInTime1, txtRoundedOutTime1,txtRoundedInTime2, txtRoundedOutTime2, txtRoundedInTime3, txtRoundedOutTime3,
            txtRoundedInTime4, txtRoundedOutTime4,txtRoundTime,txtBreakTime,txtPlusDay1,txtPlusDay2,txtPlusDay3,txtPlusDay4,txtPlusDay5,txtPlusDay6,txtPlusDay7,txtPlusDay8,txtPlusDay9,txtPlusDay10,txtRoundedPlusDay1,
            txtRoundedPlusDay2, txtRoundedPlusDay3, txtRoundedPlusDay4,txtAuxBranch1,txtAuxBranch2,txtAuxBranch3,txtAuxBranch4,txtAuxBranch5,txtAuxBranch6,txtAuxBranch7,txtAuxBranch8,txtAuxBranch9,txtAuxBranch10,txtRoundedAuxBranch2,txtRoundedAuxBranch3,txtRoundedAuxBranch4,txtRoundedAuxBranch1,
            txtJobRole1, txtJobRole2, txtJobRole3, txtJobRole4, txtTotalHours;
    private ImageView img_next, img_prev, imgRoundTime, imgBreakTime,imgAddShift, imgComment;
    private FragmentManager fm;
    private HttpURLConnection conn;
    private Dialog dPlusDialog, dApproveDialog;
    private Cursor cursor;
    private Spinner spSelectReason, spJobRole1,spJobRole2;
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
    private int TIME_PICKER_ID1 = 1, TIME_PICKER_ID2 = 2, TIME_PICKER_ID3 = 3, TIME_PICKER_ID4 = 4, TIME_PICKER_ID5 = 5,
            TIME_PICKER_ID6 = 6, TIME_PICKER_ID7 = 7, TIME_PICKER_ID8 = 8, TIME_PICKER_ID9 = 9, TIME_PICKER_ID10 = 10,
            TIME_PICKER_ID11 = 11, TIME_PICKER_ID12 = 12, TIME_PICKER_ID13 = 13, TIME_PICKER_ID14 = 14, TIME_PICKER_ID15 = 15,
            TIME_PICKER_ID16 = 16, TIME_PICKER_ID17 = 17, TIME_PICKER_ID18 = 18, TIME_PICKER_ID19 = 19, TIME_PICKER_ID20 = 20;

    /**
     * These fields are filled once, when the fragment is constructed, so they start at today's
     * date.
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
    private String plusDT = "", plusDT1 = "";
    private Calendar calendar;
    private JSONArray jsonArray;
    private int funId, selectPostion,dailySize;
    private boolean flag1, flag2;
    private String approveResult, weekDate, totalHours, roleId;
    private RecyclerView rcvShifts;
    private List<DailyAdjustMent> dailyAdjustList;
    private List<Comment> commentList;
    private Comment comment;
    private DailyAdjustMent dailyAdjustMent;
    private JSONObject jDisplayData;
    private ProgressDialog pDialog;
    private Exception e;
    private String ErrorMessage, exception = "", NULL_DISPLAYDATA = "0";
    private SqliteDbHelper objSqlite;
    private TextView txtNoRec, txtTransfer;

    private final int GET_COMMENT = 1;

    private String TrBrId = "0", TrBrID = "0";
    private String InRoundedPDDate = "", OutRoundedPDDate = "", InRoundedPD = "", OutRoundedPD = "",InPD = "", OutPD = "";
    private String moduleId, userId, accountId, branchId;
    private String AuxBranch = "", JobRoleId = "",JobRoleName = "", PayRate = "";
    private String txtDbId, AttId = "", selectedJobRoleId, selectedJobroleName;
    private String selectedJobRoleId1, selectedJobRoleId2, selectedJobRoleName1, selectedJobRoleName2, selectedJobRolePayRate1, selectedJobRolePayRate2;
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
    private List<IOList> dailyDbList, timeValList;
    private List<DailyRoundedData> dailyRoundedList;
    private IOList ioList, ioList1;
    private JobRole jobRole;
    private List<JobRole> jobroleList;
    private List<Shifts> shiftList;
    private AShiftJobRole mAdapter;
    private AShiftList myShiftAdapter;
    private AES aes = new AES();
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
    private int HH = 0, MM = 0, BHH = 0, BMM = 0;
    private JSONArray jInOutarray = new JSONArray();
    private JSONArray jTimeRecordArray = null, jShiftRecorddArray = null, jarrayMultiJobRole = null, jMainArry = null;
    private String ShiftTransfer = "", roundedJobId = "", roundedJobName = "", SrAuxBranch = "";
    private String InTimeShiftTs = "", OutTimeShiftTs = "", InDateTime = "", OutDateTime = "", InTimeTs = "", OutTimeTs = "";
    private String TrId = "", TShiftId = "";
    private String ServerFromDate = "", vPlusDate = "";
    private boolean flagPlus = false, flagDb = false;

    /**
     * Month names in "d MMM" follow the device locale, for example "5 Mar" on an English device.
     */
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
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
}
