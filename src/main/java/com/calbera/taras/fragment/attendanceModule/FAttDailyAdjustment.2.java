package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.ItemOffsetDecoration;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.dialogFragment.DFLeaveList;
import com.calbera.taras.model.Attendance.Comment;
import com.calbera.taras.model.Attendance.IOList;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Daily attendance adjustment screen for a single day. It holds ten In/Out time pairs, a reason,
 * comments and an approve action, and it is the time-set listener for every picker it opens.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener,Serializable{

    private Exception e;
    private TextView txtEmpName;
    private TextView txtEmpCode;
    private TextView txtFromDate;
    private TextView txtDailyInTime1;
    private TextView txtDailyInTime2;
    private TextView txtDailyInTime3;
    private TextView txtDailyInTime4;
    private TextView txtDailyInTime5;
    private TextView txtDailyInTime6;
    private TextView txtDailyInTime7;
    private TextView txtDailyInTime8;
    private TextView txtDailyInTime9;
    private TextView txtDailyInTime10;
    private TextView txtDailyOutTime1;
    private TextView txtDailyOutTime2;
    private TextView txtDailyOutTime3;
    private TextView txtDailyOutTime4;
    private TextView txtDailyOutTime5;
    private TextView txtDailyOutTime6;
    private TextView txtDailyOutTime7;
    private TextView txtDailyOutTime8;
    private TextView txtDailyOutTime9;
    private TextView txtDailyOutTime10;
    private TimePickerDialog picker1;
    private Calendar calendar;
    private TimePickerDialog picker2;
    private TimePickerDialog picker3;
    private TimePickerDialog picker4;
    private TimePickerDialog picker5;
    private TimePickerDialog picker6;
    private TimePickerDialog picker7;
    private TimePickerDialog picker8;
    private TimePickerDialog picker9;
    private TimePickerDialog picker10;
    private TimePickerDialog picker11;
    private TimePickerDialog picker12;
    private TimePickerDialog picker13;
    private TimePickerDialog picker14;
    private TimePickerDialog picker15;
    private TimePickerDialog picker16;
    private TimePickerDialog picker17;
    private TimePickerDialog picker18;
    private TimePickerDialog picker19;
    private TimePickerDialog picker20;
    private List<IOList> dailyDbList;
    /**
     * Snapshots of the In and Out field text, taken when the matching Out field is tapped. InTS1
     * is also taken when In 1 is tapped.
     */
    private String InTS1;
    private String OutTs1;
    private String InTS2;
    private String OutTs2;
    private String InTS3;
    private String OutTs3;
    private String InTS4;
    private String OutTs4;
    private String InTS5;
    private String OutTs5;
    private String InTS6;
    private String OutTs6;
    private String InTS7;
    private String OutTs7;
    private String InTS8;
    private String OutTs8;
    private String InTS9;
    private String OutTs9;
    private String InTS10;
    private String OutTs10;
    private String accountId;
    private String userId;
    private String branchId;
    private String empId;
    private SqliteDbHelper objSqlite;
    private String weekDate;
    private Button btnAddShift;
    private Button btnApprove;
    private Button btnDailyAdjSave;
    private RecyclerView rcvShifts;
    private String selectedItem;
    private EditText edtSelectReason;
    private Spinner spSelectReason;
    private FragmentManager fm;
    private List<Comment> commentList;
    private ImageView imgComment;
    private ImageView img_prev;
    private ImageView img_next;
    private DatePickerDialog fromDialog;
    private Dialog dPlusDialog;
    private String moduleId;
    private int funId;
    private String roleId;
    /**
     * The yyyy-MM-dd date of the day on screen. The arrow buttons step from it and GetTotalHours
     * receives it.
     */
    private String sDisplayDate = "";
    private String EmpCode = "";
    private String EmpName = "";
    private Dialog dApproveDialog;
    private String Date = "";
    private String DisplayDate = "";
    /**
     * Shared by the date picker and both arrow buttons, so each step starts from whatever date was
     * last parsed into it.
     */
    private Calendar mCalander = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    private Button dfbtnCancel;
    private Button dfbtnOk;
    private JSONArray jTimeRecordArray = null;
    private JSONArray jShiftRecorddArray = null;
    private JSONArray jarrayMultiJobRole = null;
    private String vFromDate = "";
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
    /**
     * Month names follow the device locale, so the header text changes with it.
     */
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy",Locale.getDefault());
    DatePickerDialog.OnDateSetListener dpicker1;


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

                // Request code 1, with this fragment as target, lets DFLeaveList send a result
                // back here.
                newFragment.setTargetFragment(FAttDailyAdjustment.this,1);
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

                sDisplayDate = txtFromDate.getText().toString();

                try {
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


}
