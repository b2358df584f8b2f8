/*
 * Runs a dialog in which a holiday is allocated to an employee: the user picks a leave type from a
 * spinner filled by the server, a from date and a to date, and an amount, then submits. On
 * creation it reads the launch arguments and stored session values, then starts getMyProcessLeave
 * to fill the spinner and getDayHour to decide whether the amount is in days or hours. Submit runs
 * checkValidation, then DaysValidation or HoursValidation depending on that unit. Only a "1" reply
 * leads, through compareFromToDate, to ValidStoreLeaveRequest, which stores the request. Every
 * task posts an AES-encrypted JSON body to the same holiday URL and shares the connection,
 * response buffer and Result fields of the fragment.
 */
package com.calbera.taras.fragment.holidayModule.employeeHoliday;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nispok.snackbar.SnackbarManager;
import com.calbera.taras.R;
import com.calbera.taras.adapter.myRecordModule.AHolidayLeaveType;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CustomDialog;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.holidayModule.requestHoliday.DFRequestPasswordVerification;
import com.calbera.taras.model.GetLeave;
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

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so that both date pickers report back to the single onDateSet
 * method. That method uses the flag field to decide whether the chosen day is the from date or the
 * to date, so flag must be set before a picker is shown.
 */
public class DFAllocateHoliday extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Date picker for the to date; picker below is the one for the from date. Both are shown under
     * the same fragment tag, "df_datepicker".
     */
    private DatePickerDialog pickerDialog;
    private TextView txtFromDate, txtToDate;
    private Calendar calendar;
    private DatePickerDialog picker;
    // true while the from-date picker is in use, false for the to-date picker
    private boolean flag;
    /**
     * Result holds the "Result" string parsed by whichever task wrote it last, and several tasks
     * read it in onPostExecute. exception holds the message that a failed task returns to its
     * onCancelled.
     */
    private String Result, exception;
    public static final String FRAGMENT_TAG = "dfholidayrequest";
    private FragmentManager fm;
    private Button btnSubmit, btnCancel;
    private EditText edtLeaveDays, edtLeaveRemarks;
    private CheckBox chkLeaveHalfDay;
    private ImageView imgFromDate, imgToDate;
    /**
     * Each doInBackground stores a failure it detects itself here and then throws it, so that the
     * shared catch blocks turn it into a cancelled task with a snackbar message.
     */
    private Exception e;
    private GetLeave getLeave;
    private AHolidayLeaveType mAdapter;
    private String selectedItem;
    private Spinner spHolidayType;
    /**
     * Holds the raw response body of the current request; each task replaces it with a new builder
     * before reading.
     */
    private StringBuilder sb;
    private AES aes = new AES();
    private ProgressDialog pDialog;
    private CustomDialog customDialog;
    private String decryptedData;
    /**
     * Scratch values, overwritten for each element of the ProcessLeave array in getMyProcessLeave
     * before they are copied into a new GetLeave.
     */
    private String LeaveId;
    private String LeaveCode;
    private String LeaveName;
    private String ColorCode;
    private String Allocated;
    private String Spent;
    private String Remaining;
    private String AvailableDays;
    private TextView txtLeaveDay;
    /**
     * serverDOJ is the joining date after conversion by Common.fromDDtoYYYY, and it starts empty.
     * The other values come from shared preferences in onCreateView. AdminOverride and
     * AddLeaveRequest must both be "1" for the admin override dialog in DaysValidation to appear.
     */
    private String serverDOJ = "", accountId, empId, roleId, userId, AdminOverride, moduleId, AdminStatus, AddLeaveRequest;
    private String[] holidayType = new String[]{
            "Select Holiday Type", "Sick", "Absent Leave",
            "Holidays"
    };
    /**
     * Shared by every task: each doInBackground opens a new connection into conn and disconnects
     * it in its finally block.
     */
    private HttpURLConnection conn;
    private URL url = null;
    /**
     * serverFromDate and serverToDate are the converted dates sent to the server and parsed by
     * compareFromToDate. FromDate and ToDate are the display texts that checkValidation reads from
     * the text views. daysOrHour is the raw amount text, sent as either days or hours.
     */
    private String serverFromDate, serverToDate, ToDate, FromDate, selectedLeaveId, daysOrHour,
            selectedLeaveName, EmpId, EmpCode, EmpName;
    /**
     * Items of the leave-type spinner, rebuilt from scratch by each successful getMyProcessLeave
     * run.
     */
    private List<GetLeave> getLeaveList = new ArrayList<GetLeave>();
    /**
     * Both values are replaced in getArgument from the fragment arguments. LeaveFlag becomes the
     * Flag of the spinner request, and DOJ is the joining date that later becomes serverDOJ.
     */
    private String LeaveFlag = "";
    private String DOJ = "";
    private static final String TAG = "DFAllocateHoliday";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.df_holiday_request);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the window's current attributes so that only the size changes: the width fills
        // the parent and the height wraps the content. The copy is applied after show() and
        // setGravity, and the background is made transparent so the layout's own shape is visible.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(
                Gravity.CENTER);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Log tag prefix used by the first spinner listener below.
        String TAG1 = TAG + ">onCreate";
        View view = inflater.inflate(R.layout.df_holiday_request, container, false);
        fm = getActivity().getFragmentManager();
        // Has to run before the next line, because serverDOJ is derived from the DOJ value that
        // getArgument reads from the arguments.
        getArgument();
        customDialog = new CustomDialog();
        serverDOJ = Common.fromDDtoYYYY(DOJ);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        AdminOverride = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADMIN_OVERIDE);
        AddLeaveRequest = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADD_LEAVE_REQUEST);
        // Binds the view fields. Every listener set up below dereferences them, so this call must
        // come before that setup.
        addWidget(view);
        // For the account id "2500" the to-date icon starts disabled. The from-date click handler
        // enables it again, so on that account the from date has to be chosen first.
        if (accountId.equals("2500")) {
            imgToDate.setEnabled(false);
        } else {
            imgToDate.setEnabled(true);
        }

        // Stores the id and name of the chosen GetLeave. checkValidation later rejects a submit
        // while selectedLeaveId is still null or empty. After the list loads,
        // getMyProcessLeave.onPostExecute installs a listener with the same behaviour.
        spHolidayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getLeave = (GetLeave) parent.getItemAtPosition(position);
                selectedLeaveId = getLeave.getLeaveId();
                selectedLeaveName = getLeave.getLeaveName();
                Log.e(TAG1 + "selectedLeaveId", selectedLeaveId);
                Log.e(TAG1 + "selectedLeaveName", selectedLeaveName);
                if (selectedLeaveId != null
                        || !selectedLeaveId.equals("")
                        || !selectedLeaveId.isEmpty()) {
                    Log.e(TAG1 + "Check selectedLeaveId", selectedLeaveId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkValidation also copies the dates and the amount into the fields that the
                // validation and store tasks send. This is why it has to run before either task is
                // started.
                if (checkValidation()) {
                    Common.hideKeyboard(getActivity());
                    if (Common.checkNetworkAvailibility(getActivity()) == true) {

                        // The unit label is set by getDayHour: "1" from the server becomes "Days"
                        // and "2" becomes "Hours". If the label holds neither word, for example
                        // because getDayHour failed, no request is sent.
                        if (txtLeaveDay.getText().toString().equals("Days")) {
                            new DaysValidation().execute();
                        } else if (txtLeaveDay.getText().toString().equals("Hours")) {
                            new HoursValidation().execute();
                        }

                    } else if (Common.checkNetworkAvailibility(getActivity()) == false) {

                        // The snackbar is anchored on the from-date view so that it shows inside
                        // this dialog.
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFAllocateHoliday.this.dismiss();
            }
        });

        imgFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag has to be set before the picker is shown, because onDateSet reads it
                // only when the user confirms a day.
                flag = true;
                calendar = Calendar.getInstance();
                // A fresh Calendar is taken on each click, so the picker always opens on the
                // current day, not on the previously chosen one.
                picker = picker.newInstance(
                        DFAllocateHoliday.this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                picker.setVersion(DatePickerDialog.Version.VERSION_2);
                picker.setAccentColor(getResources().getColor(
                        R.color.colorPrimary));
                picker.show(getFragmentManager(), "df_datepicker");
                // Opening the from-date picker enables the to-date icon. On the "2500" account
                // this is the only thing that re-enables it.
                imgToDate.setEnabled(true);
            }
        });

        imgToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false sends the next onDateSet result to the to-date view and to serverToDate.
                flag = false;
                calendar = Calendar.getInstance();
                pickerDialog = pickerDialog.newInstance(
                        DFAllocateHoliday.this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                pickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                pickerDialog.setAccentColor(getResources().getColor(
                        R.color.colorPrimary));
                pickerDialog.show(getFragmentManager(), "df_datepicker");
            }
        });


        // Both loads start only when a network is available. Without one, the spinner gets no
        // adapter and the unit label is never set, so a later submit stops at the leave-type check
        // in checkValidation.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new getMyProcessLeave().execute();
            new getDayHour().execute();
        } else if (Common.checkNetworkAvailibility(getActivity()) == false) {
            Snackbar.make(btnSubmit, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }
        return view;
    }

    /**
     * Looks up every widget in the inflated view. txtFromDate and edtLeaveRemarks are each looked
     * up twice, and the second lookup yields the same view.
     */
    public void addWidget(View view) {


        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        edtLeaveRemarks = (EditText) view.findViewById(R.id.edtLeaveRemarks);
        txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) view.findViewById(R.id.txtToDate);
        txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
        edtLeaveDays = (EditText) view.findViewById(R.id.edtLeaveDays);
        chkLeaveHalfDay = (CheckBox) view.findViewById(R.id.chkLeaveHalfDay);
        imgToDate = (ImageView) view.findViewById(R.id.imgToDate);
        imgFromDate = (ImageView) view.findViewById(R.id.imgFromDate);
        spHolidayType = (Spinner) view.findViewById(R.id.spHolidayType);
        edtLeaveRemarks = (EditText) view.findViewById(R.id.edtLeaveRemarks);
        txtLeaveDay = (TextView) view.findViewById(R.id.txtLeaveDay);
    }

    /**
     * Builds a dd-MM-yyyy display string from the picker values and hands it on as either the from
     * date or the to date. Month and day are zero-padded to two digits.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String dateOfMonth, monthOfTheYear;
        // The picker's month is 0-based, so values 0 to 8 become "01" to "09" and 9 becomes "10".
        // For example, monthOfYear 2 with dayOfMonth 7 gives "07-03-" followed by the year.
        if (monthOfYear < 9) {
            monthOfTheYear = "0" + String.valueOf(monthOfYear + 1);
        } else {
            monthOfTheYear = String.valueOf(monthOfYear + 1);
        }
        if (dayOfMonth < 10) {
            dateOfMonth = "0" + String.valueOf(dayOfMonth);
        } else {
            dateOfMonth = String.valueOf(dayOfMonth);
        }
        String date = dateOfMonth + "-" + monthOfTheYear + "-" + year;
        Log.e("flag", String.valueOf(flag));

        if (flag) {
            Log.e("flag", "1");

            // The server form of the date is kept apart from the display string.
            // Common.compareDate receives it together with serverDOJ, the target text view, a
            // "fromdate" tag and the display string.
            serverFromDate = Common.fromDDtoYYYY(date);
            Log.e("From Server date", serverFromDate);

            try {
                // A ParseException from the comparison is only printed. In that case the from date
                // is still stored in serverFromDate.
                Common.compareDate(getActivity(), serverFromDate, serverDOJ, txtFromDate, "fromdate", date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (!flag) {
            Log.e("flag", "2");
            // Same path as the from date, but with the "toDate" tag and txtToDate. serverToDate is
            // set before the comparison runs.
            serverToDate = Common.fromDDtoYYYY(date);
            Log.e("To Server date", serverToDate);
            try {
                Common.compareDate(getActivity(), serverToDate, serverDOJ, txtToDate, "toDate", date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads the leave types for the spinner. It posts GetHolidaySpinner with the employee id and
     * LeaveFlag, turns each ProcessLeave element into a GetLeave, and binds the resulting list to
     * the spinner on the UI thread.
     */
    public class getMyProcessLeave extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled, so the user cannot interact with the form
            // until onPostExecute or onCancelled dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject object = new JSONObject();
                object.put("Func", "GetHolidaySpinner");
                object.put("EmpId", empId);
                object.put("Flag", LeaveFlag);

                Log.e("params", object.toString());

                // The plain JSON is AES-encrypted with Common.SecretKey, and only the cipher text
                // is sent, wrapped as the value of "encryptedJson".
                String data = aes(object.toString());

                JSONObject param = new JSONObject();
                param.put("encryptedJson", data);

                Log.e("encparams", param.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both the connect timeout and the read timeout are 15 seconds. A timeout surfaces
                // as an IOException and ends in onCancelled.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value, when there is one, is sent as the Cookie header. The
                // server replies "Invalid Session" when it does not accept that session.
                if (Common.getSharedKey(getActivity(),
                        Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty(
                            "Cookie",
                            Common.getSharedKey(getActivity(),
                                    Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(param.toString());
                wr.close();
                // The body is written and closed first. getResponseCode then completes the
                // exchange and returns the HTTP status.
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    // readLine drops line breaks, so a response body spread over several lines is
                    // joined into one string before it is decrypted.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String res = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(res, Common.SecretKey);
                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {
                                Log.e("DFAllocateHolidayDecrypted string is:", decryptedData);
                                // A session-expired reply calls Common.sessionExpire with the
                                // activity's fragment manager. The list is not rebuilt, so
                                // onPostExecute sees the list as it was before this run.
                                if (decryptedData.equals("Invalid Session")) {
                                    com.calbera.taras.common.Common.sessionExpire(fm);
                                } else {
                                    // A new list is made for each successful reply, so running the
                                    // task again does not append duplicate leave types.
                                    getLeaveList = new ArrayList<GetLeave>();

                                    JSONObject jObj = new JSONObject(decryptedData);
                                    // getJSONArray and the getString calls below throw
                                    // JSONException when a key is missing. The task is then
                                    // cancelled, onPostExecute never runs, and the spinner keeps
                                    // its previous adapter.
                                    JSONArray arrMsg = jObj.getJSONArray("ProcessLeave");

                                    for (int i = 0; i < arrMsg.length(); i++) {
                                        JSONObject objData = arrMsg.getJSONObject(i);
                                        LeaveId = objData.getString("LeaveId");
                                        LeaveName = objData.getString("LeaveName");
                                        LeaveCode = objData.getString("LeaveCode");
                                        ColorCode = objData.getString("ColorCode");
                                        AvailableDays = objData.getString("AvailableDays");

                                        GetLeave leave = new GetLeave();

                                        leave.setLeaveId(LeaveId);
                                        leave.setLeaveCode(LeaveCode);
                                        leave.setLeaveName(LeaveName);
                                        leave.setColorCode(ColorCode);
                                        leave.setAvailableDays(AvailableDays);
                                        getLeaveList.add(leave);
                                    }
                                }
                            } else {
                                // The thrown exception is caught by the catch-all at the end of
                                // the try, which cancels the task and returns a message.
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 takes the same cancellation path as a failed
                    // parse.
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The user always sees this fixed text; the actual exception appears only in the
                // log.
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                // Runs on every path, including the paths that throw and the early returns, so
                // each connection is released.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String arrMsg) {
            super.onPostExecute(arrMsg);
            pDialog.dismiss();
            Log.e("SIZE", String.valueOf(getLeaveList.size()));
            if (getLeaveList.size() != 0) {
                mAdapter = new AHolidayLeaveType(getActivity(), getLeaveList);
                spHolidayType.setAdapter(mAdapter);


                // Replaces the listener set up in onCreateView with one of the same behaviour, now
                // bound to the adapter holding the loaded GetLeave items.
                spHolidayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        getLeave = (GetLeave) parent.getItemAtPosition(position);
                        selectedLeaveId = getLeave.getLeaveId();
                        selectedLeaveName = getLeave.getLeaveName();
                        Log.e("DFAllocateHolidayselectedLeaveId", selectedLeaveId);
                        Log.e("DFAllocateHolidayselectedLeaveName", selectedLeaveName);
                        if (selectedLeaveId != null
                                || !selectedLeaveId.equals("")
                                || !selectedLeaveId.isEmpty()) {
                            Log.e("DFAllocateHolidayCheck selectedLeaveId", selectedLeaveId);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }

        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e("DFAllocateHoliday", exception);
                Snackbar.make(btnCancel, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when both dates, the amount and the leave type are present, and shows a
     * snackbar for the first missing one. It also refreshes FromDate, ToDate and daysOrHour, which
     * the later tasks send or compare.
     */
    public boolean checkValidation() {
        FromDate = txtFromDate.getText().toString();
        ToDate = txtToDate.getText().toString();
        daysOrHour = edtLeaveDays.getText().toString();
        // The spinner may have no selected item. One exists only after getMyProcessLeave
        // has set an adapter.
        selectedItem = String.valueOf(spHolidayType.getSelectedItem());

        // Fails when either date is empty.
        if (FromDate.equals("") || ToDate.equals("")) {
            Snackbar.make(btnCancel, "Please Select From Date And To date", Snackbar.LENGTH_SHORT)
                    .show();
            return false;
        } else if (daysOrHour.equals("")) {
            Snackbar.make(btnCancel, "Enter Value No Of Hours.", Snackbar.LENGTH_SHORT)
                    .show();
            return false;
        } else if (selectedLeaveId == null || selectedLeaveId.equals("")) {
            Snackbar.make(btnCancel, "selct Holiday Type", Snackbar.LENGTH_SHORT)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Stores the leave request. It posts AddLeaveRequest with the leave id, both server dates, the
     * amount and the remarks, then reports the server's Result text to the user.
     */
    public class ValidStoreLeaveRequest extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject object = new JSONObject();
                // Remark is the current text of the remarks field and may be empty. Days carries
                // daysOrHour in either unit.
                object.put("Func", "AddLeaveRequest");
                object.put("EmpId", empId);
                object.put("LeaveId", selectedLeaveId);
                object.put("FromDate", serverFromDate);
                object.put("ToDate", serverToDate);
                object.put("Days", daysOrHour);
                object.put("Remark", edtLeaveRemarks.getText().toString());

                Log.e("params", object.toString());

                String data = aes(object.toString());

                JSONObject param = new JSONObject();
                param.put("encryptedJson", data);

                Log.e("encparams", param.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(),
                        Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty(
                            "Cookie",
                            Common.getSharedKey(getActivity(),
                                    Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(param.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String res = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(res, Common.SecretKey);
                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {
                                Log.e("DFAllocateHolidayDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    com.calbera.taras.common.Common.sessionExpire(fm);
                                } else {
                                    JSONObject jsonObject1 = new JSONObject(decryptedData);
                                    // The server's verdict is kept in the shared Result field and
                                    // is also returned from doInBackground.
                                    Result = jsonObject1.getString("Result");
                                    Log.e("Result", Result);
                                }
                            } else {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            DFAllocateHoliday.this.dismiss();
            if (Result.equals("Success")) {
                Toast.makeText(getActivity(), "Leave Saved Successfully.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Success");
            } else if (Result.equals("both holiday save")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            } else if (Result.equals("Holiday already allocated for this time period")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            } else if (Result.equals("Holiday locked for this periode")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            } else if (Result.equals("Assignd earned hours cannot be greater than carry forward hours.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            } else if (Result.equals("Assigned earned hours exceed available hours.")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            } else {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
        }

        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(edtLeaveDays, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the encrypted text, or null after logging if one of the caught exception types
     * occurs. Any other GeneralSecurityException propagates to the calling doInBackground, whose
     * catch-all cancels the task.
     */
    public String aes(String data) throws GeneralSecurityException {
        String valueToEnc = null;
        try {
            valueToEnc = aes.encrypt(data, Common.SecretKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return valueToEnc;
    }

    /**
     * Checks a day amount against the employee's available days with ValidateLeaveDays. A "1"
     * reply continues to the store request, and a "0" reply either offers the admin override or
     * clears the amount and closes the dialog.
     */
    public class DaysValidation extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Result is cleared because getDayHour may have left "1" in it. Without the reset, an
            // "Invalid Session" reply, which never sets Result, would still pass the "1" check in
            // onPostExecute and store the request.
            Result = null;
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject object = new JSONObject();
                // The day amount is sent under the key "RequestHour", the same key that
                // HoursValidation uses for hours.
                object.put("Func", "ValidateLeaveDays");
                object.put("EmpId", empId);
                object.put("LeaveId", selectedLeaveId);
                object.put("RequestHour", daysOrHour);
                Log.e("params", object.toString());

                String data = aes(object.toString());

                JSONObject param = new JSONObject();
                param.put("encryptedJson", data);

                Log.e("encparams", param.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(),
                        Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty(
                            "Cookie",
                            Common.getSharedKey(getActivity(),
                                    Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(param.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String res = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(res, Common.SecretKey);
                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {
                                Log.e("DFAllocateHolidayDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    com.calbera.taras.common.Common.sessionExpire(fm);
                                } else {
                                    JSONObject jsonObject1 = new JSONObject(decryptedData);
                                    Result = jsonObject1.getString("Result");
                                    Log.e("Result", Result);
                                }
                            } else {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String validate) {
            super.onPostExecute(validate);
            pDialog.dismiss();
            // Approval first reruns checkValidation to refresh FromDate and ToDate.
            // compareFromToDate then rejects a from date that is later than the to date, and the
            // request is stored only when both checks pass.
            if ("1".equals(Result)) {
                if (checkValidation() == true) {
                    try {
                        if (compareFromToDate(getActivity(), serverFromDate, serverToDate, txtFromDate, txtToDate, FromDate, ToDate)) {
                            new ValidStoreLeaveRequest().execute();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(Result)) {
                Snackbar.make(btnSubmit, "Day value Should not exceed from available days.", Snackbar.LENGTH_SHORT).show();

                // The override dialog appears only when both stored flags are "1"; they are unset
                // until the Employee grid has loaded. Otherwise the days field is cleared and this
                // dialog closes.
                if ("1".equals(AdminOverride) && "1".equals(AddLeaveRequest)) {
                    final MaterialDialog.Builder builderConfirmation = new MaterialDialog.Builder(getActivity());
                    builderConfirmation.content("Requested Leave Days exceeds available Leave Days."
                    );
                    builderConfirmation.positiveText("Admin Override");
                    builderConfirmation.negativeText("No");
                    // Positive opens DFRequestPasswordVerification on the activity's fragment
                    // manager with the argument "2", and this dialog stays open beneath it.
                    // Negative adds nothing to the base behaviour.
                    builderConfirmation.callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            DFRequestPasswordVerification dfrequestPasswordVerification = new DFRequestPasswordVerification();
                            dfrequestPasswordVerification.setInputParameter(getActivity(), "2");
                            dfrequestPasswordVerification.show(fm, "dfrequestPasswordVerification");
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);


                        }
                    });
                    builderConfirmation.show();

                } else {
                    // Without override rights, the entered amount is cleared and this dialog is
                    // closed, so the user has to start again.
                    Snackbar.make(btnCancel,"Requested Leave Days exceeds available Leave Days.",Snackbar.LENGTH_SHORT).show();
                    edtLeaveDays.setText("");
                    DFAllocateHoliday.this.dismiss();
                }
            }
        }

        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(btnCancel, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks an hour amount with ValidateLeaveHours. Unlike DaysValidation, it also sends both
     * server dates, and a "0" reply only shows a snackbar, with no override path.
     */
    public class HoursValidation extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            Result = null;
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject object = new JSONObject();
                object.put("Func", "ValidateLeaveHours");
                object.put("EmpId", empId);
                object.put("LeaveId", selectedLeaveId);
                object.put("RequestHour", daysOrHour);
                object.put("FromDate", serverFromDate);
                // Key spellings differ between requests ("Todate" here and "ToDate" in
                // ValidStoreLeaveRequest), so each one has to be kept as it stands.
                object.put("Todate", serverToDate);
                Log.e("params", object.toString());

                String data = aes(object.toString());

                JSONObject param = new JSONObject();
                param.put("encryptedJson", data);

                Log.e("encparams", param.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(),
                        Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty(
                            "Cookie",
                            Common.getSharedKey(getActivity(),
                                    Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(param.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String res = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(res, Common.SecretKey);
                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {
                                Log.e("DFAllocateHolidayDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    com.calbera.taras.common.Common.sessionExpire(fm);
                                } else {
                                    JSONObject jsonObject1 = new JSONObject(decryptedData);
                                    Result = jsonObject1.getString("Result");
                                    Log.e("Result", Result);
                                }
                            } else {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // Same approval path as in DaysValidation: checkValidation is rerun, then the date
            // order is checked, then the request is stored.
            if ("1".equals(Result)) {
                if (checkValidation() == true) {
                    try {
                        if (compareFromToDate(getActivity(), serverFromDate, serverToDate, txtFromDate, txtToDate, FromDate, ToDate)) {
                            new ValidStoreLeaveRequest().execute();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(Result)) {
                Snackbar.make(btnSubmit, "Day value Should not exceed from available days.", Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(btnCancel, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks getJRLeaveDayHourStatus whether this employee's leave is counted in days or hours, and
     * writes the answer into the unit label that the submit button reads. It shows no progress
     * dialog.
     */
    public class getDayHour extends AsyncTask<String, String, String> {
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject object = new JSONObject();
                object.put("Func", "getJRLeaveDayHourStatus");
                object.put("EmpId", empId);
                Log.e("params", object.toString());

                String data = aes(object.toString());

                JSONObject param = new JSONObject();
                param.put("encryptedJson", data);

                Log.e("encparams", param.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(),
                        Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty(
                            "Cookie",
                            Common.getSharedKey(getActivity(),
                                    Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(param.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String res = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(res, Common.SecretKey);
                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {
                                Log.e("DFAllocateHolidayDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    com.calbera.taras.common.Common.sessionExpire(fm);
                                } else {
                                    JSONObject jsonObject1 = new JSONObject(decryptedData);
                                    Result = jsonObject1.getString("Result");
                                    // ErrorMessage is read only for the log, but a reply without
                                    // it throws JSONException and the task is cancelled.
                                    String errormessage = jsonObject1.getString("ErrorMessage");
                                    Log.e("Result", Result);
                                    Log.e("errormessage", errormessage);
                                }
                            } else {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String s) {
            // "1" labels the amount as Days and "2" as Hours. Any other reply leaves the label
            // unchanged, and then submit sends no validation request.
            if ("1".equals(Result)) {
                Log.e(TAG, "Days");
                txtLeaveDay.setText("Days");
            } else if ("2".equals(Result)) {
                Log.e(TAG, "Hours");
                txtLeaveDay.setText("Hours");
            }

        }

        @Override
        protected void onCancelled(String exception) {
            // No progress dialog was opened, so only the snackbar is shown.
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(btnCancel, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("LongLogTag")
    public void getArgument() {
        Bundle bundle = new Bundle();
        LeaveFlag = getArguments().getString("leaveFlag");
        DOJ = getArguments().getString("doj");
        Log.e("LeaveFlag get data", LeaveFlag);
    }

    /**
     * Returns false when the from date is after the to date, after showing a snackbar, or when a
     * date cannot be parsed. An
     * earlier or equal from date writes both display strings back and returns true. Example: from
     * day 5 to day 3 of the same month is rejected; day 5 to day 5 is accepted.
     */
    public boolean compareFromToDate(Context context, String fromselectedDate, String toSelectedDate, TextView txtFromDateLY, TextView txtToDateLY, String fromDate, String toDate) throws ParseException {
        try {
            // Both inputs must be in yyyy-MM-dd form, which means the server-form dates, not the
            // dd-MM-yyyy display strings. Any text that cannot be parsed ends in the catch below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date date1 = sdf.parse(fromselectedDate);
            Date date2 = sdf.parse(toSelectedDate);

            System.out.println("Date1" + sdf.format(date1));
            System.out.println("Date2" + sdf.format(date2));

            // The two checks that follow the rejection both write the display texts back: one runs
            // for an earlier from date, the other for equal dates.
            if (date1.after(date2)) {
                Log.e(TAG, "From Date Must be Less Than To Date");
                SnackbarManager.show(
                        com.nispok.snackbar.Snackbar.with(context) // context
                                .text("From Date Must be Less Than To Date.") // text to display
                );

                return false;
            } else if (date1.before(date2)) {
                Log.e(TAG, "No issue");
                txtFromDateLY.setText(fromDate);
                txtToDateLY.setText(toDate);

            }
            if (date1.equals(date2)) {
                Log.e(TAG, "No issue");
                txtFromDateLY.setText(fromDate);
                txtToDateLY.setText(toDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
            return false;
        }
        return true;
    }
}
