package com.calbera.taras.fragment.myRecordModule.myRecordModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.myRecordModule.AScheduleShiftList;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.MyRecords.DayShift;
import com.calbera.taras.model.MyRecords.ScheduleData;
import com.calbera.taras.model.MyRecords.SheduleDayShift;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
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
 * Shows a seven-day schedule as seven columns, each made of txtDayN, txtDateN and rcvShiftsN for N
 * from 1 to 7. The visible week is held in fromDate and toDate as yyyy-MM-dd. The arrows move it
 * by seven days, and each picker sets one end and derives the other. Every change reloads through
 * getMySchedule.
 */
public class FMyShedule1 extends Fragment {
    private static final String TAG = "FMyShedule1";
    public static final String FRAGMENT_TAG = "fmyschedule1";
    private Button button;
    private TextView txtFromDate, txtToDate, txtDate1, txtDate2, txtDate3, txtDate4, txtDate5, txtDate6, txtDate7;
    private TextView txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7;
    private RecyclerView rcvShifts1, rcvShifts2, rcvShifts3, rcvShifts4, rcvShifts5, rcvShifts6, rcvShifts7;
    private ImageView img_prev, img_next;
    private AScheduleShiftList myShiftAdapter1, myShiftAdapter2, myShiftAdapter3, myShiftAdapter4, myShiftAdapter5, myShiftAdapter6, myShiftAdapter7;
    String FromDate = "", ToDate = "";
    SimpleDateFormat dfyyyymmdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private LinearLayoutManager mLayoutManager;
    private String accountId, moduleId, roleId, userId;
    private List<SheduleDayShift> getDayShiftList, getDayShiftList1;
    private List<ScheduleData> getSchedulDataList;
    private List<DayShift> getScheduleList;

    private StringBuilder sb;
    private ProgressDialog pDialog;
    private Exception e;
    private FragmentManager fm;
    private String result, decryptedData, exception;
    private HttpURLConnection conn;
    private URL url = null;
    private String isFirst = "";
    private AES aes = new AES();
    /**
     * mCalander is shared scratch state for all handlers. Each handler first sets it from a date
     * string before adding days, except onCreateView, which starts from the current time.
     */
    private Calendar mCalander = Calendar.getInstance();
    private int year = mCalander.get(Calendar.YEAR), month = mCalander.get(Calendar.MONTH), day = mCalander.get(Calendar.DAY_OF_MONTH);
    private DatePickerDialog fromDialog, toDialog;
    private String fromDate = "", toDate = "";
    private String vFromDate = "", vToDate = "";
    /**
     * dateFormat carries the request and navigation format. dfddmmyyyy is the server's date format
     * and the fallback label format. dfdmmm and dfdmmmyyyy give the final labels.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    private String WeekName = "", weekDate = "", startDate = "", endDate = "";
    private String EmpName = "", EmpCode = "", JobRole = "", BranchName = "", BranchCode = "";
    private String EmpDayStatus = "", ShiftName = "", PlusDay = "", LeaveCode = "", LeaveHours = "", leaveShiftName = "", ColorCode = "", TransferBranchName = "";
    private String ScheduleDayName = "", ScheduleDate = "";
    private String jsonFromDate, jsonToDate;
    private String ScheduleDay, InTime, OutTime, PlusDate;
    private String schduleDay;
    private List<SheduleDayShift> shiftList1, shiftList2, shiftList3, shiftList4;
    private List<SheduleDayShift> shiftList5, shiftList6, shiftList7;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_new_schedule, container, false);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);

        moduleId = String.valueOf(Common.MY_SCHEDULE);

        //get fragment manager
        fm = getActivity().getFragmentManager();

        addWidget(view);
        getDayShiftList1 = new ArrayList<>();
        fromDate = dateFormat.format(mCalander.getTime());
        // Adding 6 rather than 7 makes the window inclusive at both ends: seven days counting
        // today. mCalander is left at the end date, and every handler resets it before use.
        mCalander.add(Calendar.DAY_OF_MONTH, 6);
        toDate = dateFormat.format(mCalander.getTime());
        try {
            Date date1 = dateFormat.parse(fromDate);
            Date date2 = dateFormat.parse(toDate);
            vFromDate = dfddmmyyyy.format(date1);
            vToDate = dfddmmyyyy.format(date2);
        } catch (ParseException e) {
        }

        // Without a network no load starts, so the date labels keep their layout text until a
        // later load succeeds.
        if (Common.checkNetworkAvailibility(getActivity())) {
            // "0" is sent only on this first load; every later load from the arrows or the pickers
            // sends "1". Only the start date goes into the request. toDate serves navigation and
            // the interim label values.
            new getMySchedule().execute(fromDate, "0");
        } else {
            if (!Common.checkNetworkAvailibility(getActivity())) {
                Snackbar.make(button, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }
        }
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String afterString = toDate;
                try {
                    mCalander.setTime(dateFormat.parse(afterString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Backs up six days, so the start picker opens on the first day of a seven-day
                // window ending at the calendar's date.
                mCalander.add(Calendar.DAY_OF_MONTH, -6);
                fromDialog = DatePickerDialog.newInstance(picker1, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                fromDialog.show(getFragmentManager(), "df_datepicker");
            }
        });
        txtToDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String beforeString = toDate;
                try {
                    mCalander.setTime(dateFormat.parse(beforeString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toDialog = DatePickerDialog.newInstance(picker2, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                toDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                toDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                toDialog.show(getFragmentManager(), "df_datepicker");
            }
        });
        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Previous week is anchored on toDate. Going back 7 days lands on the day
                    // before the current start, since the start is toDate minus 6, and 6 more
                    // gives the new start. A window from the 10th to the 16th becomes the 3rd to
                    // the 9th.
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DAY_OF_MONTH, -7);
                toDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DAY_OF_MONTH, -6);
                fromDate = dateFormat.format(mCalander.getTime());
                try {
                    Date date1 = dateFormat.parse(fromDate);
                    Date date2 = dateFormat.parse(toDate);
                    vFromDate = dfddmmyyyy.format(date1);
                    vToDate = dfddmmyyyy.format(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (Common.checkNetworkAvailibility(getActivity())) {
                    new getMySchedule().execute(fromDate, "1");
                } else {
                    if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
        img_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Next week starts the day after toDate and ends six days later, so the 10th to
                // the 16th becomes the 17th to the 23rd. Calendar.add rolls over month and year
                // ends, so a window crossing into the next month moves the same way.
                mCalander.add(Calendar.DAY_OF_MONTH, 1);
                fromDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DAY_OF_MONTH, 6);
                toDate = dateFormat.format(mCalander.getTime());
                try {
                    Date date1 = dateFormat.parse(fromDate);
                    Date date2 = dateFormat.parse(toDate);
                    vFromDate = dfddmmyyyy.format(date1);
                    vToDate = dfddmmyyyy.format(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (Common.checkNetworkAvailibility(getActivity())) {
                    new getMySchedule().execute(fromDate, "1");
                } else {
                    if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
        return view;
    }

    DatePickerDialog.OnDateSetListener picker1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            String m, d;
            // monthOfYear is zero-based as in Calendar, so it is shifted by one and padded to two
            // digits: 8 becomes "09" and 9 becomes "10". The day is padded the same way, so the
            // string matches the yyyy-MM-dd pattern that dateFormat parses and the request sends.
            m = monthOfYear < 9 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
            d = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
            // Only the year field takes the picked value; the month and day fields still hold the
            // values taken when the fragment was created.
            FMyShedule1.this.year = year;
            fromDate = FMyShedule1.this.year + "-" + m + "-" + d;
            try {
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A picked start always yields a seven-day window, with the end six days later.
            mCalander.add(Calendar.DAY_OF_MONTH, 6);
            toDate = dateFormat.format(mCalander.getTime());
            try {
                Date date1 = dateFormat.parse(fromDate);
                Date date2 = dateFormat.parse(toDate);
                vFromDate = dfddmmyyyy.format(date1);
                vToDate = dfddmmyyyy.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (Common.checkNetworkAvailibility(getActivity())) {
                new getMySchedule().execute(fromDate, "1");
            } else {
                if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    DatePickerDialog.OnDateSetListener picker2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            String m, d;
            m = monthOfYear < 9 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
            d = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
            FMyShedule1.this.year = year;
            toDate = FMyShedule1.this.year + "-" + m + "-" + d;
            try {
                mCalander.setTime(dateFormat.parse(toDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A picked end works backwards: the start is six days earlier, and only that start is
            // sent to the server.
            mCalander.add(Calendar.DAY_OF_MONTH, -6);
            fromDate = dateFormat.format(mCalander.getTime());
            try {
                Date date1 = dateFormat.parse(fromDate);
                Date date2 = dateFormat.parse(toDate);
                vFromDate = dfddmmyyyy.format(date1);
                vToDate = dfddmmyyyy.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (Common.checkNetworkAvailibility(getActivity())) {
                new getMySchedule().execute(fromDate, "1");
            } else {
                if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Encrypts with the shared key from Common. Returns null on the listed key, padding,
     * algorithm, block-size and I/O errors. Any other GeneralSecurityException is not caught here
     * and propagates to the caller.
     */
    public String aes(String parameter) throws GeneralSecurityException {
        String returnParam;
        try {
            returnParam = aes.encrypt(parameter, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            returnParam = null;
        }
        return returnParam;
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because a manager cannot be attached to
     * two RecyclerViews at once; RecyclerView throws if that is tried. After this method
     * mLayoutManager holds only the manager of rcvShifts7.
     */
    public void addWidget(View view) {
        button = (Button) view.findViewById(R.id.button);
        txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) view.findViewById(R.id.txtToDate);
        txtDay1 = (TextView) view.findViewById(R.id.txtDay1);
        txtDay2 = (TextView) view.findViewById(R.id.txtDay2);
        txtDay3 = (TextView) view.findViewById(R.id.txtDay3);
        txtDay4 = (TextView) view.findViewById(R.id.txtDay4);
        txtDay5 = (TextView) view.findViewById(R.id.txtDay5);
        txtDay6 = (TextView) view.findViewById(R.id.txtDay6);
        txtDay7 = (TextView) view.findViewById(R.id.txtDay7);
        txtDate1 = (TextView) view.findViewById(R.id.txtDate1);
        txtDate2 = (TextView) view.findViewById(R.id.txtDate2);
        txtDate3 = (TextView) view.findViewById(R.id.txtDate3);
        txtDate4 = (TextView) view.findViewById(R.id.txtDate4);
        txtDate5 = (TextView) view.findViewById(R.id.txtDate5);
        txtDate6 = (TextView) view.findViewById(R.id.txtDate6);
        txtDate7 = (TextView) view.findViewById(R.id.txtDate7);
        img_prev = (ImageView) view.findViewById(R.id.img_prev);
        img_next = (ImageView) view.findViewById(R.id.img_next);

        rcvShifts1 = (RecyclerView) view.findViewById(R.id.rcvShifts1);
        // setHasFixedSize tells RecyclerView that its own size does not depend on adapter
        // contents, so content changes do not force a full relayout of the parent.
        rcvShifts1.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts1.setLayoutManager(mLayoutManager);

        rcvShifts2 = (RecyclerView) view.findViewById(R.id.rcvShifts2);
        rcvShifts2.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts2.setLayoutManager(mLayoutManager);

        rcvShifts3 = (RecyclerView) view.findViewById(R.id.rcvShifts3);
        rcvShifts3.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts3.setLayoutManager(mLayoutManager);

        rcvShifts4 = (RecyclerView) view.findViewById(R.id.rcvShifts4);
        rcvShifts4.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts4.setLayoutManager(mLayoutManager);

        rcvShifts5 = (RecyclerView) view.findViewById(R.id.rcvShifts5);
        rcvShifts5.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts5.setLayoutManager(mLayoutManager);

        rcvShifts6 = (RecyclerView) view.findViewById(R.id.rcvShifts6);
        rcvShifts6.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts6.setLayoutManager(mLayoutManager);

        rcvShifts7 = (RecyclerView) view.findViewById(R.id.rcvShifts7);
        rcvShifts7.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvShifts7.setLayoutManager(mLayoutManager);
    }

    /**
     * The task's contract: params[0] is the start date in yyyy-MM-dd and params[1] is the IsFirst
     * flag. doInBackground returns null on success. On any failure it calls cancel(true) and
     * returns a message, so AsyncTask hands that message to onCancelled and onPostExecute does not
     * run. In that case fromDate and toDate already hold the requested week, while the labels and
     * lists still show the last week that loaded.
     */
    public class getMySchedule extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The user cannot dismiss this dialog. It closes only in onPostExecute or onCancelled,
            // which together cover both outcomes of the task.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        protected String doInBackground(String... params) {
            try {
                // This FromDate is a local that shadows the field of the same name.
                String FromDate = params[0], IsFirst = params[1];
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("Func", "MySchedule");
                jsonParam.put("ModuleId", moduleId);
                jsonParam.put("FromDate", FromDate);
                jsonParam.put("IsFirst", IsFirst);

                Log.e("params", jsonParam.toString());

                // The whole JSON request is encrypted and sent as the single field encryptedJson.
                // If aes() returns null, JSONObject.put removes the key instead of storing it, and
                // the body goes out as an empty object.
                String data = aes(jsonParam.toString()); //encrypt
                JSONObject jsonParamEnc = new JSONObject();
                jsonParamEnc.put("encryptedJson", data);

                Log.e("encparams", jsonParamEnc.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Connecting and reading each wait up to 15 seconds. A timeout is an IOException
                // and reaches the user as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The session cookie is attached only when one is stored; otherwise the request
                // goes out without a Cookie header.
                if (Common.getSharedKey(getActivity(),
                        Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(),
                            Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonParamEnc.toString());
                os.close();
                // Only HTTP 200 is read. Any other code throws a plain Exception, which the final
                // catch turns into its toString: the class name, a colon, then the message. That
                // is what the snackbar shows.
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    // The response body is decoded as UTF-8 before decryption.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // string before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    // An empty body throws an Exception whose message is "null", which reaches the
                    // snackbar as "java.lang.Exception: null".
                    if (sb == null || sb.toString().equals("")) {//check builder
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String enc = sb.toString();
                        Log.e(TAG, sb.toString());
                        //decrypt
                        decryptedData = aes.decrypt(enc, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || (decryptedData.isEmpty())) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if (decryptedData.equals("") && decryptedData == null && (decryptedData.isEmpty())) {
                            return null;
                        } else {
                            Log.e(TAG + "Decrypted string is:", decryptedData);

                            // The server's expired-session reply is this exact decrypted text
                            // rather than JSON. It has to be checked before new JSONObject, which
                            // would throw on it.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                                return null;
                            } else {
                                // The lists are recreated for every response, so a new week
                                // replaces the old rows instead of adding to them. onPostExecute
                                // builds fresh adapters around these lists.
                                getSchedulDataList = new ArrayList<>();
                                getDayShiftList = new ArrayList<>();
                                getScheduleList = new ArrayList<>();

                                shiftList1 = new ArrayList<>();
                                shiftList2 = new ArrayList<>();
                                shiftList3 = new ArrayList<>();
                                shiftList4 = new ArrayList<>();
                                shiftList5 = new ArrayList<>();
                                shiftList6 = new ArrayList<>();
                                shiftList7 = new ArrayList<>();
                                JSONObject jsonObj = new JSONObject(decryptedData);
                                // Only the last WeekName in the array survives the loop.
                                JSONArray jsonArray1 = jsonObj.getJSONArray("WeekDayName");
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jobj = jsonArray1.getJSONObject(i);
                                    WeekName = jobj.getString("WeekName");
                                }

                                JSONObject jsonObjectStart = jsonObj.getJSONObject("StartDay");
                                // StartDay and EndDay dates have to arrive as dd-MM-yyyy, because
                                // onPostExecute parses them with dfddmmyyyy to build the labels.
                                startDate = jsonObjectStart.getString("Date");
                                JSONObject jsonObjectEnd = jsonObj.getJSONObject("EndDay");
                                endDate = jsonObjectEnd.getString("Date");
                                JSONArray jsonArray2 = jsonObj.getJSONArray("Employees");
                                // Every employee's Dayshifts append to the same seven lists and to
                                // getSchedulDataList. With two employees, each column holds both
                                // employees' rows and the header list has fourteen items, of which
                                // onPostExecute shows only the first seven. EmpName, EmpCode and
                                // JobRole keep the last employee's values.
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject jobj = jsonArray2.getJSONObject(i);
                                    EmpName = jobj.getString("EmpName");
                                    EmpCode = jobj.getString("EmpCode");
                                    JobRole = jobj.getString("JobRole");

                                    JSONObject jsonObject1 = jobj.getJSONObject("Weekdays");
                                    JSONArray jsonArray3 = jsonObject1.getJSONArray("Dayshifts");
                                    // j is the day's position in Dayshifts and picks the column: j
                                    // from 0 to 6 maps to shiftList1 through shiftList7. A j of 7
                                    // or more matches no case, so that day adds no shift row, but
                                    // it still adds a header entry below.
                                    for (int j = 0; j < jsonArray3.length(); j++) {
                                        JSONObject jobj1 = jsonArray3.getJSONObject(j);

                                        ScheduleDayName = jobj1.getString("DayName");
                                        ScheduleDate = jobj1.getString("Date");
                                        EmpDayStatus = jobj1.getString("EmpDayStatus");

                                        // the day index j picks which of the seven shift lists gets the entry
                                        if (EmpDayStatus.equals("1")) {
                                            // Status 1 still adds one row, with an empty name.
                                            switch (j) {
                                                case 0:
                                                    SheduleDayShift sdayShift1 = new SheduleDayShift();
                                                    sdayShift1.setShiftName("");
                                                    sdayShift1.setPlusDate("");
                                                    shiftList1.add(sdayShift1);
                                                    break;
                                                case 1:
                                                    SheduleDayShift sdayShift2 = new SheduleDayShift();
                                                    sdayShift2.setShiftName("");
                                                    sdayShift2.setPlusDate("");
                                                    shiftList2.add(sdayShift2);
                                                    break;
                                                case 2:
                                                    SheduleDayShift sdayShift3 = new SheduleDayShift();
                                                    sdayShift3.setShiftName("");
                                                    sdayShift3.setPlusDate("");
                                                    shiftList3.add(sdayShift3);
                                                    break;
                                                case 3:
                                                    SheduleDayShift sdayShift4 = new SheduleDayShift();
                                                    sdayShift4.setShiftName("");
                                                    sdayShift4.setPlusDate("");
                                                    shiftList4.add(sdayShift4);
                                                    break;
                                                case 4:
                                                    SheduleDayShift sdayShift5 = new SheduleDayShift();
                                                    sdayShift5.setShiftName("");
                                                    sdayShift5.setPlusDate("");
                                                    shiftList5.add(sdayShift5);
                                                    break;
                                                case 5:
                                                    SheduleDayShift sdayShift6 = new SheduleDayShift();
                                                    sdayShift6.setShiftName("");
                                                    sdayShift6.setPlusDate("");
                                                    shiftList6.add(sdayShift6);
                                                    break;
                                                case 6:
                                                    SheduleDayShift sdayShift7 = new SheduleDayShift();
                                                    sdayShift7.setShiftName("");
                                                    sdayShift7.setPlusDate("");
                                                    shiftList7.add(sdayShift7);
                                                    break;
                                            }
                                        } else if (EmpDayStatus.equals("2")) {
                                            // Status 2 adds one row with the fixed label DOL.
                                            switch (j) {
                                                case 0:
                                                    SheduleDayShift sdayShift1 = new SheduleDayShift();
                                                    sdayShift1.setShiftName("DOL");
                                                    sdayShift1.setPlusDate("");
                                                    shiftList1.add(sdayShift1);
                                                    break;
                                                case 1:
                                                    SheduleDayShift sdayShift2 = new SheduleDayShift();
                                                    sdayShift2.setShiftName("DOL");
                                                    sdayShift2.setPlusDate("");
                                                    shiftList2.add(sdayShift2);
                                                    break;
                                                case 2:
                                                    SheduleDayShift sdayShift3 = new SheduleDayShift();
                                                    sdayShift3.setShiftName("DOL");
                                                    sdayShift3.setPlusDate("");
                                                    shiftList3.add(sdayShift3);
                                                    break;
                                                case 3:
                                                    SheduleDayShift sdayShift4 = new SheduleDayShift();
                                                    sdayShift4.setShiftName("DOL");
                                                    sdayShift4.setPlusDate("");
                                                    shiftList4.add(sdayShift4);
                                                    break;
                                                case 4:
                                                    SheduleDayShift sdayShift5 = new SheduleDayShift();
                                                    sdayShift5.setShiftName("DOL");
                                                    sdayShift5.setPlusDate("");
                                                    shiftList5.add(sdayShift5);
                                                    break;
                                                case 5:
                                                    SheduleDayShift sdayShift6 = new SheduleDayShift();
                                                    sdayShift6.setShiftName("DOL");
                                                    sdayShift6.setPlusDate("");
                                                    shiftList6.add(sdayShift6);
                                                    break;
                                                case 6:
                                                    SheduleDayShift sdayShift7 = new SheduleDayShift();
                                                    sdayShift7.setShiftName("DOL");
                                                    sdayShift7.setPlusDate("");
                                                    shiftList7.add(sdayShift7);
                                                    break;
                                            }
                                        } else if (EmpDayStatus.equals("3")) {
                                            //TransferShift
                                            TransferBranchName = jobj1.getString("TransferBranchName");
                                            // Status 3 requires TransferBranchName; if the field
                                            // is missing, JSONException fails the whole load. The
                                            // branch name takes the place of a shift name in the
                                            // column.
                                            switch (j) {
                                                case 0:
                                                    SheduleDayShift sdayShift1 = new SheduleDayShift();
                                                    sdayShift1.setShiftName(TransferBranchName);
                                                    sdayShift1.setPlusDate(PlusDate);
                                                    shiftList1.add(sdayShift1);
                                                    break;
                                                case 1:
                                                    SheduleDayShift sdayShift2 = new SheduleDayShift();
                                                    sdayShift2.setShiftName(TransferBranchName);
                                                    sdayShift2.setPlusDate(PlusDate);
                                                    shiftList2.add(sdayShift2);
                                                    break;
                                                case 2:
                                                    SheduleDayShift sdayShift3 = new SheduleDayShift();
                                                    sdayShift3.setShiftName(TransferBranchName);
                                                    sdayShift3.setPlusDate(PlusDate);
                                                    shiftList3.add(sdayShift3);
                                                    break;
                                                case 3:
                                                    SheduleDayShift sdayShift4 = new SheduleDayShift();
                                                    sdayShift4.setShiftName(TransferBranchName);
                                                    sdayShift4.setPlusDate(PlusDate);
                                                    shiftList4.add(sdayShift4);
                                                    break;
                                                case 4:
                                                    SheduleDayShift sdayShift5 = new SheduleDayShift();
                                                    sdayShift5.setShiftName(TransferBranchName);
                                                    sdayShift5.setPlusDate(PlusDate);
                                                    shiftList5.add(sdayShift5);
                                                    break;
                                                case 5:
                                                    SheduleDayShift sdayShift6 = new SheduleDayShift();
                                                    sdayShift6.setShiftName(TransferBranchName);
                                                    sdayShift6.setPlusDate(PlusDate);
                                                    shiftList6.add(sdayShift6);
                                                    break;
                                                case 6:
                                                    SheduleDayShift sdayShift7 = new SheduleDayShift();
                                                    sdayShift7.setShiftName(TransferBranchName);
                                                    sdayShift7.setPlusDate(PlusDate);
                                                    shiftList7.add(sdayShift7);
                                                    break;
                                            }
                                        } else if (EmpDayStatus.equals("4")) {
                                            //LeaveShift
                                            JSONArray jsonArray4 = jobj1.getJSONArray("Shift");
                                            // Status 4 requires a Shift array. Without it,
                                            // getJSONArray throws JSONException and the whole week
                                            // fails with the generic message. Each leave in the
                                            // array becomes its own row in the day's column.
                                            for (int k = 0; k < jsonArray4.length(); k++) {
                                                JSONObject jobj2 = jsonArray4.getJSONObject(k);

                                                LeaveCode = jobj2.getString("LeaveCode");
                                                LeaveHours = jobj2.getString("LeaveHours");
                                                // LeaveHours is compared as the exact string "0".
                                                // LeaveCode X with hours "0" shows as X, with "4" as
                                                // X-4, and with "0.0" as.
                                                if (LeaveHours.equals("0")) {
                                                    leaveShiftName = LeaveCode;
                                                } else {
                                                    leaveShiftName = LeaveCode + "-" + LeaveHours;
                                                }
                                                ColorCode = jobj2.getString("ColorCode");
                                                switch (j) {
                                                    case 0:
                                                        SheduleDayShift sdayShift1 = new SheduleDayShift();
                                                        sdayShift1.setShiftName(leaveShiftName);
                                                        sdayShift1.setPlusDate(PlusDate);
                                                        shiftList1.add(sdayShift1);
                                                        break;
                                                    case 1:
                                                        SheduleDayShift sdayShift2 = new SheduleDayShift();
                                                        sdayShift2.setShiftName(leaveShiftName);
                                                        sdayShift2.setPlusDate(PlusDate);
                                                        shiftList2.add(sdayShift2);
                                                        break;
                                                    case 2:
                                                        SheduleDayShift sdayShift3 = new SheduleDayShift();
                                                        sdayShift3.setShiftName(leaveShiftName);
                                                        sdayShift3.setPlusDate(PlusDate);
                                                        shiftList3.add(sdayShift3);
                                                        break;
                                                    case 3:
                                                        SheduleDayShift sdayShift4 = new SheduleDayShift();
                                                        sdayShift4.setShiftName(leaveShiftName);
                                                        sdayShift4.setPlusDate(PlusDate);
                                                        shiftList4.add(sdayShift4);
                                                        break;
                                                    case 4:
                                                        SheduleDayShift sdayShift5 = new SheduleDayShift();
                                                        sdayShift5.setShiftName(leaveShiftName);
                                                        sdayShift5.setPlusDate(PlusDate);
                                                        shiftList5.add(sdayShift5);
                                                        break;
                                                    case 5:
                                                        SheduleDayShift sdayShift6 = new SheduleDayShift();
                                                        sdayShift6.setShiftName(leaveShiftName);
                                                        sdayShift6.setPlusDate(PlusDate);
                                                        shiftList6.add(sdayShift6);
                                                        break;
                                                    case 6:
                                                        SheduleDayShift sdayShift7 = new SheduleDayShift();
                                                        sdayShift7.setShiftName(leaveShiftName);
                                                        sdayShift7.setPlusDate(PlusDate);
                                                        shiftList7.add(sdayShift7);
                                                        break;
                                                }
                                            }
                                        } else if (EmpDayStatus.equals("5")) {
                                            // nothing is listed for status 5
                                        } else if (EmpDayStatus.equals("6")) {
                                            //Shift(ShiftName,PlusDay)
                                            JSONArray jsonArray4 = jobj1.getJSONArray("Shift");
                                            // Each Shift element adds one row, so a day with two
                                            // shifts lists two rows. Every element must carry
                                            // ShiftName and PlusDay, or the load fails with the
                                            // generic message.
                                            for (int l = 0; l < jsonArray4.length(); l++) {
                                                JSONObject jobj3 = jsonArray4.getJSONObject(l);

                                                ShiftName = jobj3.getString("ShiftName");
                                                PlusDay = jobj3.getString("PlusDay");
                                                switch (j) {
                                                    case 0:
                                                        SheduleDayShift sdayShift1 = new SheduleDayShift();
                                                        sdayShift1.setShiftName(ShiftName);
                                                        sdayShift1.setPlusDate(PlusDate);
                                                        shiftList1.add(sdayShift1);
                                                        break;
                                                    case 1:
                                                        SheduleDayShift sdayShift2 = new SheduleDayShift();
                                                        sdayShift2.setShiftName(ShiftName);
                                                        sdayShift2.setPlusDate(PlusDate);
                                                        shiftList2.add(sdayShift2);
                                                        break;
                                                    case 2:
                                                        SheduleDayShift sdayShift3 = new SheduleDayShift();
                                                        sdayShift3.setShiftName(ShiftName);
                                                        sdayShift3.setPlusDate(PlusDate);
                                                        shiftList3.add(sdayShift3);
                                                        break;
                                                    case 3:
                                                        SheduleDayShift sdayShift4 = new SheduleDayShift();
                                                        sdayShift4.setShiftName(ShiftName);
                                                        sdayShift4.setPlusDate(PlusDate);
                                                        shiftList4.add(sdayShift4);
                                                        break;
                                                    case 4:
                                                        SheduleDayShift sdayShift5 = new SheduleDayShift();
                                                        sdayShift5.setShiftName(ShiftName);
                                                        sdayShift5.setPlusDate(PlusDate);
                                                        shiftList5.add(sdayShift5);
                                                        break;
                                                    case 5:
                                                        SheduleDayShift sdayShift6 = new SheduleDayShift();
                                                        sdayShift6.setShiftName(ShiftName);
                                                        sdayShift6.setPlusDate(PlusDate);
                                                        shiftList6.add(sdayShift6);
                                                        break;
                                                    case 6:
                                                        SheduleDayShift sdayShift7 = new SheduleDayShift();
                                                        sdayShift7.setShiftName(ShiftName);
                                                        sdayShift7.setPlusDate(PlusDate);
                                                        shiftList7.add(sdayShift7);
                                                        break;
                                                }
                                            }
                                        } else if (EmpDayStatus.equals("8")) {
                                            //Not Applicable(NA)
                                            switch (j) {
                                                case 0:
                                                    SheduleDayShift sdayShift1 = new SheduleDayShift();
                                                    sdayShift1.setShiftName("NA");
                                                    sdayShift1.setPlusDate("");
                                                    shiftList1.add(sdayShift1);
                                                    break;
                                                case 1:
                                                    SheduleDayShift sdayShift2 = new SheduleDayShift();
                                                    sdayShift2.setShiftName("NA");
                                                    sdayShift2.setPlusDate("");
                                                    shiftList2.add(sdayShift2);
                                                    break;
                                                case 2:
                                                    SheduleDayShift sdayShift3 = new SheduleDayShift();
                                                    sdayShift3.setShiftName("NA");
                                                    sdayShift3.setPlusDate("");
                                                    shiftList3.add(sdayShift3);
                                                    break;
                                                case 3:
                                                    SheduleDayShift sdayShift4 = new SheduleDayShift();
                                                    sdayShift4.setShiftName("NA");
                                                    sdayShift4.setPlusDate("");
                                                    shiftList4.add(sdayShift4);
                                                    break;
                                                case 4:
                                                    SheduleDayShift sdayShift5 = new SheduleDayShift();
                                                    sdayShift5.setShiftName("NA");
                                                    sdayShift5.setPlusDate("");
                                                    shiftList5.add(sdayShift5);
                                                    break;
                                                case 5:
                                                    SheduleDayShift sdayShift6 = new SheduleDayShift();
                                                    sdayShift6.setShiftName("NA");
                                                    sdayShift6.setPlusDate("");
                                                    shiftList6.add(sdayShift6);
                                                    break;
                                                case 6:
                                                    SheduleDayShift sdayShift7 = new SheduleDayShift();
                                                    sdayShift7.setShiftName("NA");
                                                    sdayShift7.setPlusDate("");
                                                    shiftList7.add(sdayShift7);
                                                    break;
                                            }
                                        }

                                        getDayShiftList1 = getDayShiftList;
                                        Log.e("getDayShiftList1 size", String.valueOf(getDayShiftList1.size()));
                                        // One header entry is added per day entry, in response
                                        // order, whatever the status. A status outside the handled
                                        // values adds no shift row but still gets a header.
                                        ScheduleData sd = new ScheduleData();
                                        sd.setDay(ScheduleDayName);
                                        sd.setDate(ScheduleDate);
                                        getSchedulDataList.add(sd);
                                        DayShift dayShift = new DayShift();
                                        getScheduleList.add(dayShift);
                                    }
                                }
                                // Branch is read last and is required. If it is missing, the task
                                // fails after the lists are filled; onPostExecute then does not
                                // run, so none of this week reaches the screen.
                                JSONObject jsonObject1 = jsonObj.getJSONObject("Branch");
                                BranchName = jsonObject1.getString("BranchName");
                                BranchCode = jsonObject1.getString("BranchCode");
                            }
                        }
                    }
                } else {
                    if (HttpResult != HttpURLConnection.HTTP_OK) {
                        e = new Exception(" server not rechable");
                        throw e;
                    }
                }
            } catch (MalformedURLException e) {
                // MalformedURLException and ProtocolException both extend IOException, so their
                // catch blocks must stay above the IOException one. The compiler rejects a
                // subclass catch placed after its superclass. JSONException is not an IOException
                // and only reaches its own catch.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Cancelling from inside doInBackground is what sends the returned message to
                // onCancelled(String) instead of onPostExecute.
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The user sees a fixed message; the parser's own text only reaches the log.
                exception = "Something went wrong,Try later.";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                this.cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                this.cancel(true);
                return exception;
            }
            return null;
        }

        @SuppressLint("LongLogTag")
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            try {
                // Server dates in dd-MM-yyyy become "d MMM" for the start and "d MMM yyyy" for the
                // end, in the default locale; day 05 of month 03 shows as "5 Mar" in an English
                // locale. A parse failure stops the conversion at that point. Any label not yet
                // converted keeps the dd-MM-yyyy value computed by the handler that started the
                // load.
                Date date1 = dfddmmyyyy.parse(startDate);
                Date date2 = dfddmmyyyy.parse(endDate);
                vFromDate = dfdmmm.format(date1);
                vToDate = dfdmmmyyyy.format(date2);
            } catch (ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);

            Log.e("ScheduleList", String.valueOf(getScheduleList.size()));
            Log.e("SIZE1", String.valueOf(getSchedulDataList.size()));
            Log.e("SIZE2", String.valueOf(getDayShiftList.size()));
            // Headers are filled by position. Entries 0 to 6 go to the seven day columns; later
            // entries are ignored.
            if (getSchedulDataList.size() != 0) {
                for (int a = 0; a < getSchedulDataList.size(); a++) {
                    String displayDay = getSchedulDataList.get(a).getDay();
                    String displayDate = getSchedulDataList.get(a).getDate();
                    Log.e("displayDate", displayDate);
                    Log.e("displayDay", displayDay);
                    switch (a) {
                        case 0:
                            txtDay1.setText(displayDay);
                            txtDate1.setText(displayDate);
                            break;
                        case 1:
                            txtDay2.setText(displayDay);
                            txtDate2.setText(displayDate);
                            break;
                        case 2:
                            txtDay3.setText(displayDay);
                            txtDate3.setText(displayDate);
                            break;
                        case 3:
                            txtDay4.setText(displayDay);
                            txtDate4.setText(displayDate);
                            break;
                        case 4:
                            txtDay5.setText(displayDay);
                            txtDate5.setText(displayDate);
                            break;
                        case 5:
                            txtDay6.setText(displayDay);
                            txtDate6.setText(displayDate);
                            break;
                        case 6:
                            txtDay7.setText(displayDay);
                            txtDate7.setText(displayDate);
                            break;
                    }
                }
            } else {
                Log.e("SIZE1 getSchedulDataList ", "Null");
            }
            // Only a non-empty list gets a new adapter; for an empty list the column's
            // RecyclerView is left as it is.
            if (shiftList1.size() != 0) {
                Log.e("shiftList1 size  ", String.valueOf(shiftList1.size()));
                myShiftAdapter1 = new AScheduleShiftList(getActivity(), shiftList1);
                rcvShifts1.setAdapter(myShiftAdapter1);
                myShiftAdapter1.notifyDataSetChanged();
            } else {
                Log.e("shiftList1 Size is :: ", "Null");
            }
            if (shiftList2.size() != 0) {
                Log.e("shiftList2 size  ", String.valueOf(shiftList2.size()));
                myShiftAdapter2 = new AScheduleShiftList(getActivity(), shiftList2);
                rcvShifts2.setAdapter(myShiftAdapter2);
                myShiftAdapter2.notifyDataSetChanged();
            }
            if (shiftList3.size() != 0) {
                Log.e("shiftList3 size  ", String.valueOf(shiftList3.size()));
                myShiftAdapter3 = new AScheduleShiftList(getActivity(), shiftList3);
                rcvShifts3.setAdapter(myShiftAdapter3);
                myShiftAdapter3.notifyDataSetChanged();
            }
            if (shiftList4.size() != 0) {
                Log.e("shiftList4 size  ", String.valueOf(shiftList4.size()));
                myShiftAdapter4 = new AScheduleShiftList(getActivity(), shiftList4);
                rcvShifts4.setAdapter(myShiftAdapter4);
                myShiftAdapter4.notifyDataSetChanged();
            }
            if (shiftList5.size() != 0) {
                Log.e("shiftList5 size  ", String.valueOf(shiftList5.size()));
                myShiftAdapter5 = new AScheduleShiftList(getActivity(), shiftList5);
                rcvShifts5.setAdapter(myShiftAdapter5);
                myShiftAdapter5.notifyDataSetChanged();
            }
            if (shiftList6.size() != 0) {
                Log.e("shiftList6 size  ", String.valueOf(shiftList6.size()));
                myShiftAdapter6 = new AScheduleShiftList(getActivity(), shiftList6);
                rcvShifts6.setAdapter(myShiftAdapter6);
                myShiftAdapter6.notifyDataSetChanged();
            }
            if (shiftList7.size() != 0) {
                Log.e("shiftList7 size  ", String.valueOf(shiftList7.size()));
                myShiftAdapter7 = new AScheduleShiftList(getActivity(), shiftList7);
                rcvShifts7.setAdapter(myShiftAdapter7);
                myShiftAdapter7.notifyDataSetChanged();
            }
        }

        /**
         * Runs in place of onPostExecute after doInBackground cancelled itself. result is the
         * message it returned, shown in a snackbar anchored on txtFromDate.
         */
        @SuppressLint("LongLogTag")
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !(result.isEmpty())) {
                Log.e(TAG, result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
