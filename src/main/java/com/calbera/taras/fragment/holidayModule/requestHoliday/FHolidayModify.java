/*
 * Lets an approver review one pending leave request, optionally change its leave type, dates, day
 * count and remark, and approve it. On creation it reads session values from shared preferences,
 * reads the request id and old leave name from the arguments, and then starts two background
 * tasks: one fills the leave-type spinner and the other fetches the request and fills the form.
 * Submit compares the spinner name and date texts with the loaded values. An unchanged request is
 * approved with Status 1. A changed one first goes through a days check, whose result "1" triggers
 * an approval with Status 3. Each network task posts AES-encrypted JSON to one holiday URL,
 * decrypts the reply and passes its results through shared fragment fields.
 */
package com.calbera.taras.fragment.holidayModule.requestHoliday;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.taras.R;
import com.calbera.taras.adapter.myRecordModule.AHolidayLeaveType;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CustomDialog;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.model.Client;
import com.calbera.taras.model.GetLeave;
import com.calbera.taras.model.Holiday.ReqLeaveDetail;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so that both date pickers report back to the same onDateSet, which
 * uses the flag field to tell them apart.
 */
public class FHolidayModify extends Fragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "FHolidayModify";
    public static final String FRAGMENT_TAG = "fholidayModify";
    /**
     * The two date text views hold dd-MM-yyyy text, either as loaded from the server or as written
     * by onDateSet; submit reads them back from here.
     */
    private TextView txtEmpName, txtFromDate, txtToDate, txtNotes, txtEmpCode;
    private Button btnSubmit, btnCancel;
    private Client clientProfile;
    private GetLeave getLeave;
    private EditText edteaveDays, edtLeaveRemarks;
    /**
     * Holds several groups of values. oldLeaveName comes from the arguments. FromDate, ToDate,
     * Day, Remark, LeaveId, EmpId, LReqId and the rest come from getReqLeaveDetail. The modified
     * values are captured on submit. SFromDate, sToDate and the sModified dates are the
     * fromDDtoYYYY forms sent to the server.
     */
    private String selectedLeaveName, selectedLeaveId, selectedItem, oldLeaveId, oldLeaveName,
            modifiedLeaveType, modifiedFromDate, modifiedToDate, EmpName, EmpCode,
            FromDate, ToDate, Day, Notes, Remark, LeaveId, LeaveReqId, LeaveType, Status, EmpId,
            AdminStatus, LeaveName, SettingAO, LeaveCode, PayRate, WorkHours, CreatedBy, CRName,
            SFromDate, sToDate, LReqId, AllocDays, SpentLeave, AvailDays, DaysHours, Allocated, Spent, Remaining, modifiedLeaveId, sModifiedFromDate, sModifiedToDate,
            modifiedDays, modifiedRemark;
    private ImageView imgFromDate, imgToDate;
    private FragmentManager fm;
    private ProgressDialog pDialog;
    /**
     * picker serves the from-date icon and pickerDialog serves the to-date icon; both are created
     * fresh on each tap.
     */
    private DatePickerDialog picker, pickerDialog;
    private Spinner spHolidayType;
    private AHolidayLeaveType mAdapter;
    private List<GetLeave> getLeaveList;
    private String result, RStatus;
    private String ImageUrl;
    /**
     * True while the from-date picker is open and false while the to-date picker is open;
     * onDateSet reads it to decide which text view and server date to update.
     */
    private boolean flag;
    /**
     * Index of the spinner entry whose name equals oldLeaveName. It stays 0, the first entry, when
     * no loaded name matches.
     */
    private int selectPostion;
    /**
     * Session values read once in onCreateView. DaysValidation compares AdminOverride and
     * AddLeaveRequest with "1" to decide whether to offer an admin override, and AdminStatus is
     * also sent with a modified approval.
     */
    private String exception, accountId, moduleId, userId, roleId, AdminOverride,AddLeaveRequest;
    /*For get current Date*/
    private Calendar calendar;
    private CustomDialog customDialog;
    private String[] holidayType = {"Select Holiday Type", "Sick", "Absent Leave", "Holidays"};
    /**
     * Result is written by ApproveWithoutChange, ApproveModifiedLeaveReq and DaysValidation. Their
     * onPostExecute methods read this field rather than their parameter, so it can still hold an
     * earlier task's value when a later task never reaches json.getString("Result").
     */
    private String Result, decryptedData;
    private String serverFromDate, serverToDate;
    /**
     * sb, url, conn and e are shared by all the tasks. execute() uses AsyncTask's default serial
     * executor, so the tasks' background bodies run one after another and do not use these fields
     * at the same time.
     */
    private StringBuilder sb;
    private Exception e;
    private URL url = null;
    private HttpURLConnection conn;
    /**
     * Wrapper used both to encrypt request bodies through aes(String) and to decrypt replies,
     * always with Common.SecretKey.
     */
    private AES aes = new AES();

    /**
     * Order matters here. Session values are read first, getArgument must supply LeaveReqId before
     * getReqLeaveDetail starts, and addWidget must bind the views before the listeners and the
     * button label are set.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_holiday_modify, container, false);

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        AdminStatus = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADMIN_STATUS);
        AdminOverride = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADMIN_OVERIDE);
        AddLeaveRequest = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADD_LEAVE_REQUEST);

        Log.e("AdminOverride",AdminOverride);
        Log.e("AddLeaveRequest",AddLeaveRequest);

        fm = getActivity().getFragmentManager();
        customDialog = new CustomDialog();
        // Sets the toolbar title and back arrow before the view is returned; the arrow leads to
        // the same screen as Cancel.
        onBackListner();
        getArgument();
        addWidget(view);


        // The layout's submit button is relabelled here because this screen approves the request,
        // whether edited or not.
        btnSubmit.setText("Approve");
        // Both loads run only when a network is available. Otherwise the form stays empty and only
        // the snackbar is shown.
        if (Common.checkNetworkAvailibility(getActivity())) {
            // Because of the serial executor, the leave list is loaded before the request detail.
            // Detail therefore overwrites the LeaveId and LeaveName fields that the spinner loop
            // also writes.
            new GetLeaveSpinner().execute();
            new getReqLeaveDetail().execute(LeaveReqId);
        } else {
            if (!Common.checkNetworkAvailibility(getActivity()))
                Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }


        // A temporary listener. GetLeaveSpinner.onPostExecute replaces it once the adapter is set.
        // Either listener is what fills selectedLeaveId and selectedLeaveName, which submit
        // depends on.
        spHolidayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("LongLogTag")
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds GetLeave objects, so the selected item can be cast directly to
                // read its id and name.
                getLeave = (GetLeave) parent.getItemAtPosition(position);
                selectedLeaveId = getLeave.getLeaveId();
                selectedLeaveName = getLeave.getLeaveName();

                Log.e("FHolidayModifyselectedLeaveId", selectedLeaveId);
                Log.e("FHolidayModifyselectedLeaveName", selectedLeaveName);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Captures the current spinner choice, date texts, days and remark, then converts the
        // dates to the server form for ApproveModifiedLeaveReq.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // The spinner choice and edited fields are copied at click time, so later edits do
                // not affect a request that is already running.
                modifiedLeaveId = selectedLeaveId;
                modifiedLeaveType = selectedLeaveName;
                modifiedFromDate = txtFromDate.getText().toString();
                modifiedToDate = txtToDate.getText().toString();
                modifiedDays = edteaveDays.getText().toString();
                modifiedRemark = edtLeaveRemarks.getText().toString();
                Log.e("FHolidayModifymodifiedLeaveType", modifiedLeaveType);
                Log.e("FHolidayModifymodifiedFromDate", modifiedFromDate);
                Log.e("FHolidayModifymodifiedToDate", modifiedToDate);
                Log.e("FHolidayModifymodifiedLeaveId", modifiedLeaveId);
                // Both dates are converted here even when ApproveWithoutChange is chosen; only
                // ApproveModifiedLeaveReq sends the converted values.
                sModifiedFromDate = Common.fromDDtoYYYY(modifiedFromDate);
                sModifiedToDate = Common.fromDDtoYYYY(modifiedToDate);

                // Only the leave name and the two date texts are compared. For example, if the
                // approver edits only the day count or the remark, all three comparisons match,
                // and ApproveWithoutChange sends the original Day and Remark loaded from the
                // server.
                if (!modifiedLeaveType.equals(oldLeaveName) || (!modifiedFromDate.equals(FromDate)) || (!modifiedToDate.equals(ToDate))) {
                    new DaysValidation().execute();
                } else {
                    new ApproveWithoutChange().execute();
                }
            }
        });

        // Returns to FRequestActionView and passes back the Client profile given by setUserData,
        // so that screen is rebuilt for the same user.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRequestActionView fRequestActionView = new FRequestActionView();
                fRequestActionView.setUserData(clientProfile);
                fm.beginTransaction().replace(R.id.f_data, fRequestActionView, "frequestActionView").commit();
            }
        });

        imgFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the dialog is shown, because onDateSet only reads it
                // when the user confirms a date.
                flag = true;
                calendar = Calendar.getInstance();
                // The picker opens on today's date, not the date already in the field.
                // Calendar.MONTH is zero-based, matching the month index the picker expects and
                // returns.
                picker = DatePickerDialog.newInstance(FHolidayModify.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                picker.setVersion(DatePickerDialog.Version.VERSION_2);
                picker.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker.show(getFragmentManager(), "df_datepicker");
            }
        });

        imgToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting false routes the chosen date to the to-date text view and serverToDate.
                flag = false;
                calendar = Calendar.getInstance();
                pickerDialog = DatePickerDialog.newInstance(FHolidayModify.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                pickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                pickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                pickerDialog.show(getFragmentManager(), "df_datepicker");
            }
        });


        return view;
    }

    /**
     * Binds every view field used elsewhere. It must run before any listener setup, setData or
     * task callback that touches these views.
     */
    public void addWidget(View view) {
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        edtLeaveRemarks = (EditText) view.findViewById(R.id.edtLeaveRemarks);
        txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) view.findViewById(R.id.txtToDate);
        edteaveDays = (EditText) view.findViewById(R.id.edteaveDays);
        imgToDate = (ImageView) view.findViewById(R.id.imgToDate);
        imgFromDate = (ImageView) view.findViewById(R.id.imgFromDate);
        spHolidayType = (Spinner) view.findViewById(R.id.spHolidayType);
        txtEmpName = (TextView) view.findViewById(R.id.txtEmpName);
        txtEmpCode = (TextView) view.findViewById(R.id.txtEmpCode);
        txtNotes = (TextView) view.findViewById(R.id.txtNotes);
    }

    /**
     * Uses FHome's static fragment and drawer toggle. It hides the drawer indicator, shows an up
     * arrow and makes the toolbar's navigation click do the same as Cancel.
     */
    public void onBackListner() {
        //Change Title
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Modify");
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        //Change Icon
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        //Handle Event
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRequestActionView fRequestActionView = new FRequestActionView();
                fRequestActionView.setUserData(clientProfile);
                fm.beginTransaction().replace(R.id.f_data, fRequestActionView, "frequestActionView").commit();
            }

        };

        FHome.mDrawerToggle.setToolbarNavigationClickListener(onClickListener);

    }
    /**
     * Copies the current request fields into the given bundle under fixed keys, with the status
     * argument stored as "rStatus". Fields that are not loaded yet are stored as null.
     */
    public void setArgument(Bundle b, String status) {
        b.putString("empCode", EmpCode);
        b.putString("empIdl", EmpId);
        b.putString("empName", EmpName);
        b.putString("leaveId", LeaveId);
        b.putString("leaveName", LeaveName);
        b.putString("leaveRequestId", LeaveReqId);
        b.putString("leaveType", LeaveType);
        b.putString("adminStatus", AdminStatus);
        b.putString("remark", Remark);
        b.putString("fromDate", FromDate);
        b.putString("toDate", ToDate);
        b.putString("status", Status);
        b.putString("settingAO", SettingAO);
        b.putString("rStatus", status);
    }

    /**
     * When there are no arguments, it only logs, so LeaveReqId and oldLeaveName stay null and the
     * detail request is sent with a null id.
     */
    public void getArgument() {
        Bundle b = getArguments();
        if (b == null) {
            Log.e(TAG, "Bundle Null");
        } else if (b != null) {
            LeaveReqId = getArguments().getString("leaveRequestId");
            oldLeaveName = getArguments().getString("leaveName");
            oldLeaveId = getArguments().getString("leaveId");
            oldLeaveId = getArguments().getString("adminStatus");
            Log.e("oldLeaveName ::", oldLeaveName);
        }
    }

    /**
     * Builds zero-padded dd-MM-yyyy text. monthOfYear is zero-based, so it is tested against 8:
     * monthOfYear 2 gives i_month 3 and "03", while monthOfYear 9 gives "10". In the same way,
     * dayOfMonth 7 becomes "07".
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

        String month, day;
        int i_month = monthOfYear + 1;
        if (monthOfYear > 8) {
            month = String.valueOf(i_month);
        } else {
            month = "0" + String.valueOf(i_month);
        }
        if (dayOfMonth > 9) {
            day = String.valueOf(dayOfMonth);
        } else {
            day = "0" + String.valueOf(dayOfMonth);
        }
        String date = day + "-" + month + "-" + year;
        Log.e("flag", String.valueOf(flag));
        // serverFromDate and serverToDate are updated here, but submit converts the text views
        // again instead of reading these fields.
        if (flag) {
            Log.e("flag", "1");
            serverFromDate = Common.fromDDtoYYYY(date);
            Log.e("From Server date", serverFromDate);
            txtFromDate.setText(date);
        } else if (!flag) {
            Log.e("flag", "2");
            serverToDate = Common.fromDDtoYYYY(date);
            Log.e("To Server date", serverToDate);
            txtToDate.setText(date);
        }
    }

    /**
     * Encrypts the plain JSON text with the shared key. When one of the listed exceptions occurs,
     * it logs and returns null, and org.json's put then drops the encryptedJson key. Any other
     * GeneralSecurityException propagates to the caller's generic catch.
     */
    public String aes(String plain) throws GeneralSecurityException {
        String encrypted = null;
        try {
            encrypted = aes.encrypt(plain, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encrypted;
    }

    /**
     * Called on the UI thread from getReqLeaveDetail.onPostExecute. It writes the server values
     * into the form, and these become the baseline that submit compares against.
     */
    public void setData() {
        txtEmpName.setText(EmpName);
        txtEmpCode.setText(EmpCode);
        txtFromDate.setText(FromDate);
        txtToDate.setText(ToDate);
        edteaveDays.setText(Day);
        txtNotes.setText(Notes);
        edtLeaveRemarks.setText(Remark);
    }

    /**
     * Must be called by the opener before the user leaves, since Cancel and the toolbar back
     * action hand this profile to FRequestActionView.
     */
    public void setUserData(Client clientProfile) {
        this.clientProfile = clientProfile;
    }

    /**
     * Requests all leave types with Func FillLeaveSpiner, builds getLeaveList from the
     * HolidayLeave array and, on the UI thread, binds the spinner and preselects the request's
     * current type.
     */
    public class GetLeaveSpinner extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled; it is dismissed in onPostExecute on success or in
            // onCancelled on failure.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... param) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject parameter = new JSONObject();
                /*Key:Value create*/
                parameter.put("Func", "FillLeaveSpiner");
                Log.e("params", parameter.toString());
                // The plain JSON is encrypted and sent as the single field encryptedJson. Every
                // task in this fragment uses this envelope.
                String encParams = aes(parameter.toString());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("encryptedJson", encParams);
                Log.e("encparams", jsonParams.toString());
                /*open url in conn and set it's values*/
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 15 seconds. A timeout surfaces as an
                // IOException and takes the cancel path.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header when present, so the
                // server can answer "Invalid Session" for an expired login.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonParams.toString());
                wr.close();
                // getResponseCode waits for the server after the body has been written and closed.
                // Any code other than 200 is turned into an exception below.
                int response_code = conn.getResponseCode();
                //  Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    sb = new StringBuilder();
                    while ((line = reader1.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }
                    reader1.close();
                    // An empty reply body is treated as a failure by throwing, so the generic
                    // catch cancels the task.
                    if (sb != null && !sb.toString().equals("")) {
                        String encrypted_data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypted_data, Common.SecretKey);
                        // Only a non-empty decrypted string goes on to parsing. An empty one
                        // throws and ends in onCancelled.
                        if (!(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty())) {
                            if (decryptedData.equals("") && !(decryptedData == null) && decryptedData.isEmpty()) {
                            } else {
                                Log.e("FHolidayModifyDecrypted string is:", decryptedData);
                                // On "Invalid Session", sessionExpire is called and getLeaveList
                                // stays null, so onPostExecute leaves the spinner without an
                                // adapter.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    // The list is rebuilt on each run, so reloading never keeps
                                    // stale entries. The loop also writes the shared LeaveId and
                                    // LeaveName fields, and getReqLeaveDetail overwrites them
                                    // later.
                                    getLeaveList = new ArrayList<>();
                                    JSONObject jobj = new JSONObject(decryptedData);
                                    JSONArray jObjArray = jobj.getJSONArray("HolidayLeave");
                                    for (int i = 0; i < jObjArray.length(); i++) {
                                        JSONObject jObjResult = jObjArray.getJSONObject(i);
                                        LeaveId = jObjResult.getString("LeaveId");
                                        LeaveName = jObjResult.getString("LeaveName");
                                        GetLeave leave = new GetLeave();
                                        leave.setLeaveId(LeaveId);
                                        leave.setLeaveName(LeaveName);
                                        getLeaveList.add(leave);
                                    }
                                }
                            }
                        } else {
                            // Data is empty or null
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        // Data is empty or null
                        e = new Exception("null");
                        throw e;
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } finally {
                // The shared connection is closed whether the request ended normally or through a
                // catch.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String param) {
            pDialog.dismiss();
            if (getLeaveList != null && getLeaveList.size() != 0) {
                for (int i = 0; i < getLeaveList.size(); i++) {
                    String AllLeaveName = getLeaveList.get(i).getLeaveName();
                    String AllLeaveId = getLeaveList.get(i).getLeaveId();
                    Log.e("AllLeaveName : ", AllLeaveName);
                    if (AllLeaveName.equals(oldLeaveName)) {
                        Log.e("AllLeaveName is: ", AllLeaveName);
                        Log.e("AllLeaveId is: ", AllLeaveId);
                        Log.e("i value", String.valueOf(i));
                        selectPostion = i;
                    }
                }
                mAdapter = new AHolidayLeaveType(getActivity(), getLeaveList);
                spHolidayType.setAdapter(mAdapter);
                // Selection is set before the new listener is attached. The selection callback is
                // delivered later on the UI thread, so the new listener still receives it and
                // fills selectedLeaveId and selectedLeaveName.
                spHolidayType.setSelection(selectPostion);
                spHolidayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @SuppressLint("LongLogTag")
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        getLeave = (GetLeave) parent.getItemAtPosition(position);
                        selectedLeaveId = getLeave.getLeaveId();
                        selectedLeaveName = getLeave.getLeaveName();
                        Log.e("selectedLeaveId", selectedLeaveId);
                        Log.e("selectedLeaveName", selectedLeaveName);
                        Log.e("selectedLeaveId", selectedLeaveId);
                        Log.e("Position", String.valueOf(position));
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }

        @Override
        protected void onCancelled(String s) {
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(btnSubmit, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches one leave request with Func GetLeaveRequestOfEmp and stores every returned value in
     * the fragment fields. It runs without a progress dialog.
     */
    public class getReqLeaveDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            // param[0] is the LeaveReqId passed by onCreateView. LReqId keeps it until the reply
            // replaces it with the server's own LReqId.
            LReqId = param[0];
            Log.e("LReqId", LReqId);
            try {

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject parameter = new JSONObject();
            /*Key:Value create*/
                parameter.put("Func", "GetLeaveRequestOfEmp");
                parameter.put("LRId", LReqId);

                Log.e("params", parameter.toString());
                String encParams = aes(parameter.toString());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("encryptedJson", encParams);
                Log.e("encparams", jsonParams.toString());
            /*open url in conn and set it's values*/
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonParams.toString());
                wr.close();
                int response_code = conn.getResponseCode();
                //  Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    sb = new StringBuilder();
                    while ((line = reader1.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }
                    if (sb != null && !sb.toString().equals("")) {
                        String encrypted_data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypted_data, Common.SecretKey);
                        if (!(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty())) {
                            if (decryptedData.equals("") && !(decryptedData == null) && decryptedData.isEmpty()) {
                            } else {
                                Log.e("FHolidayModifyDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    // Every key is read with getString, so a reply that lacks any
                                    // one of them throws a JSONException and cancels the task with
                                    // the fixed message.
                                    JSONObject json = new JSONObject(decryptedData);
                                    LReqId = json.getString("LReqId");
                                    EmpId = json.getString("EmpId");
                                    EmpName = json.getString("EmpName");
                                    EmpCode = json.getString("EmpCode");
                                    LeaveId = json.getString("LeaveId");
                                    LeaveName = json.getString("LeaveName");
                                    LeaveCode = json.getString("LeaveCode");
                                    FromDate = json.getString("FromDate");
                                    ToDate = json.getString("ToDate");
                                    Day = json.getString("Day");
                                    Status = json.getString("Status");
                                    Notes = json.getString("Notes");
                                    Remark = json.getString("Remark");
                                    PayRate = json.getString("PayRate");
                                    WorkHours = json.getString("WorkHours");
                                    CreatedBy = json.getString("CreatedBy");
                                    CRName = json.getString("CRName");
                                    // Copies the same values into a ReqLeaveDetail object field by
                                    // field.
                                    ReqLeaveDetail rld = new ReqLeaveDetail();
                                    rld.setLReqId(LReqId);
                                    rld.setEmpId(EmpId);
                                    rld.setEmpCode(EmpCode);
                                    rld.setEmpName(EmpName);
                                    rld.setLeaveId(LeaveId);
                                    rld.setLeaveName(LeaveName);
                                    rld.setLeaveCode(LeaveCode);
                                    rld.setFromDate(FromDate);
                                    rld.setToDate(ToDate);
                                    rld.setDay(Day);
                                    rld.setStatus(Status);
                                    rld.setNotes(Notes);
                                    rld.setRemark(Remark);
                                    rld.setPayRate(PayRate);
                                    rld.setWorkHours(WorkHours);
                                    rld.setCreatedBy(CreatedBy);
                                    rld.setCRName(CRName);
                                }
                            }
                        } else {
                            // Data is empty or null
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        // Data is empty or null
                        e = new Exception("null");
                        throw e;
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String param) {
            // The form is filled first. The dates are then converted into SFromDate and sToDate,
            // which ApproveWithoutChange sends unchanged.
            setData();
            SFromDate = Common.fromDDtoYYYY(FromDate);
            sToDate = Common.fromDDtoYYYY(ToDate);
        }

        @Override
        protected void onCancelled(String s) {
            // Failure messages for this task are shown on a snackbar but leave the form empty,
            // since setData only runs from onPostExecute.
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(btnSubmit, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Approves the request as loaded, sending Status 1 with the original LeaveId, Remark, Day and
     * server-form dates. It reports the server's Result string to the user.
     */
    public class ApproveWithoutChange extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject parameter = new JSONObject();
                /*Key:Value create*/
                parameter.put("Func", "RequestAprroveOrDecline");
                // Status 1 is used here, while ApproveModifiedLeaveReq sends 3 to the same
                // RequestAprroveOrDecline function; the rest of the body is built from the values
                // loaded by getReqLeaveDetail.
                parameter.put("Status", 1);
                parameter.put("LeaveId", LeaveId);
                parameter.put("LRId", LReqId);
                parameter.put("EmpId", EmpId);
                parameter.put("Remark", Remark);
                // SFromDate and sToDate are set only in getReqLeaveDetail.onPostExecute, so
                // approval without a loaded detail sends null dates.
                parameter.put("FromDate", SFromDate);
                parameter.put("ToDate", sToDate);
                parameter.put("Days", Day);

                Log.e("params", parameter.toString());
                String encParams = aes(parameter.toString());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("encryptedJson", encParams);
                Log.e("encparams", jsonParams.toString());
                /*open url in conn and set it's values*/
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonParams.toString());
                wr.close();
                int response_code = conn.getResponseCode();
                //  Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    sb = new StringBuilder();
                    while ((line = reader1.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }
                    if (sb != null && !sb.toString().equals("")) {
                        String encrypted_data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypted_data, Common.SecretKey);
                        if (!(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty())) {
                            if (decryptedData.equals("") && !(decryptedData == null) && decryptedData.isEmpty()) {
                            } else {
                                Log.e("FHolidayModifyDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    JSONObject json = new JSONObject(decryptedData);

                                    Result = json.getString("Result");
                                    Log.e("Result", Result);
                                }
                            }
                        } else {
                            // Data is empty or null
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        // Data is empty or null
                        e = new Exception("null");
                        throw e;
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                // A ProtocolException here is only printed and is not turned into a cancel.
                // onPostExecute then runs with whatever Result currently holds.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            }
            // Result is returned, but onPostExecute reads the shared field, which is the same
            // value unless the session branch left it untouched.
            return Result;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String param) {
            pDialog.dismiss();
            // Returns quietly when no Result was ever set, which happens when the first reply hit
            // the session branch or a ProtocolException.
            if (Result == null) {
                return;
            }
            // Only "Success" gives a toast. The four known refusal texts open the custom dialog
            // with the server's own words, and any other value shows nothing.
            if (Result.equals("Success")) {
                Log.e(TAG, "Approved SucessFully");
                Toast.makeText(getActivity(), "Holiday Updated successfully", Toast.LENGTH_SHORT).show();
            }

            if (Result.equals("Holiday request has already been processed")) {
                Log.e("FHolidayModifyfinal", Result);
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);

            }
            if (Result.equals("No Leave Found")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
            if (Result.equals("Leave locked for this period")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
            if (Result.equals("Holiday locked for this period")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            // Dismisses the progress dialog before showing the cancel message, so the screen does
            // not stay blocked.
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(btnSubmit, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Approves with the approver's edits, sending Status 3, the spinner's leave id, the edited
     * remark and day count, the converted dates and the session's AdminStatus. It is started only
     * by DaysValidation when the server returns "1".
     */
    public class ApproveModifiedLeaveReq extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject parameter = new JSONObject();
                /*Key:Value create*/
                parameter.put("Func", "RequestAprroveOrDecline");
                parameter.put("Status", 3);
                // selectedLeaveId is read at send time, so a spinner change made after tapping
                // Approve would be sent even though modifiedLeaveId is not used here.
                parameter.put("LeaveId", selectedLeaveId);
                parameter.put("LRId", LReqId);
                parameter.put("EmpId", EmpId);
                parameter.put("Remark", modifiedRemark);
                parameter.put("FromDate", sModifiedFromDate);
                parameter.put("ToDate", sModifiedToDate);
                parameter.put("Days", modifiedDays);
                parameter.put("AdminStatus", AdminStatus);


                Log.e("params", parameter.toString());
                String encParams = aes(parameter.toString());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("encryptedJson", encParams);
                Log.e("encparams", jsonParams.toString());
                /*open url in conn and set it's values*/
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonParams.toString());
                wr.close();
                int response_code = conn.getResponseCode();
                //  Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    sb = new StringBuilder();
                    while ((line = reader1.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }
                    if (sb != null && !sb.toString().equals("")) {
                        String encrypted_data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypted_data, Common.SecretKey);
                        if (!(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty())) {
                            if (decryptedData.equals("") && !(decryptedData == null) && decryptedData.isEmpty()) {
                            } else {
                                Log.e("FHolidayModifyDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    JSONObject json = new JSONObject(decryptedData);
                                    Result = json.getString("Result");
                                    Log.e("Result", Result);
                                }
                            }
                        } else {
                            // Data is empty or null
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        // Data is empty or null
                        e = new Exception("null");
                        throw e;
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Rechable";
                cancel(true);
                return exception;
            }
            // Returns the decrypted body, but onPostExecute ignores the parameter and reads the
            // Result field.
            return decryptedData;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String param) {
            pDialog.dismiss();
            // Result is non-null here because this task starts only after DaysValidation stored
            // "1". If this reply takes the session branch, Result stays "1", matches none of the
            // texts below, and nothing is shown.
            if (Result.equals("Success")) {
                Log.e(TAG, "Approved SucessFully");
                // A successful modified approval is shown on a snackbar, unlike the toast used by
                // ApproveWithoutChange.
                Snackbar.make(btnSubmit, "Holiday Updated successfully", Snackbar.LENGTH_SHORT).show();

            }
            if (Result.equals("No Leave Found")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
            if (Result.equals("Leave locked for this period")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
            if (Result.equals("Holiday locked for this period")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
            if (Result.equals("Holiday request has already been processed")) {
                customDialog.showDialog(getActivity(), Result);
                Log.e(TAG, Result);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(btnSubmit, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks the server with Func ValidateLeaveDays whether the employee has enough of the chosen
     * leave type for the requested count. It then either continues to ApproveModifiedLeaveReq or
     * handles the overrun.
     */
    public class DaysValidation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject parameter = new JSONObject();
                /*Key:Value create*/
                parameter.put("Func", "ValidateLeaveDays");

                // EmpId comes from the loaded request, and modifiedLeaveId is the spinner choice
                // captured at submit.
                parameter.put("EmpId", EmpId);
                parameter.put("LeaveId", modifiedLeaveId);
                // The count sent as RequestHour is the text in edteaveDays at submit time.
                parameter.put("RequestHour", modifiedDays);

                Log.e("params", parameter.toString());
                String encParams = aes(parameter.toString());
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("encryptedJson", encParams);
                Log.e("encparams", jsonParams.toString());
                /*open url in conn and set it's values*/
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonParams.toString());
                wr.close();
                int response_code = conn.getResponseCode();
                //  Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    sb = new StringBuilder();
                    while ((line = reader1.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }
                    reader1.close();
                    if (sb != null && !sb.toString().equals("")) {
                        String encrypted_data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypted_data, Common.SecretKey);
                        if (!(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty())) {
                            if (decryptedData.equals("") && !(decryptedData == null) && decryptedData.isEmpty()) {
                            } else {
                                Log.e("FHolidayModifyDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    JSONObject json = new JSONObject(decryptedData);
                                    Result = json.getString("Result");
                                    Log.e("Result", Result);
                                }
                            }
                        } else {
                            // Data is empty or null
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        // Data is empty or null
                        e = new Exception("null");
                        throw e;
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } finally {
                // Unlike the approval tasks, this one and GetLeaveSpinner close their connection
                // in finally.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String param) {
            super.onPostExecute(param);
            pDialog.dismiss();
            // No Result means the reply never reached the Result read, for example after "Invalid
            // Session", so nothing happens and the approver must tap again.
            if (Result == null) {
                return;
            }
            // "1" means the count fits and approval continues with the edited values. "0" means it
            // exceeds what is available. Any other text is ignored.
            if (Result.equals("1")) {
                new ApproveModifiedLeaveReq().execute();
            } else if (Result.equals("0")) {
                Snackbar.make(btnSubmit, "Day value Should not exceed from available days.", Snackbar.LENGTH_SHORT).show();

                // The override dialog is offered only when both session values equal "1".
                // Otherwise the count is refused outright.
                if (AdminOverride.equals("1")&&AddLeaveRequest.equals("1")) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                    builder.content("Requested Leave Days exceeds available Leave Days.");
                    builder.positiveText("Admin Override");
                    builder.negativeText("No");

                    builder.callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // The positive button opens DFRequestPasswordVerification with "2" as
                            // its input parameter; the negative button only closes the dialog.
                            DFRequestPasswordVerification forgotPassword = new DFRequestPasswordVerification();
                            forgotPassword.setInputParameter(getActivity(), "2");
                            forgotPassword.show(fm, "dfrequestPasswordVerification");
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                        }
                    });
                    builder.show();

                } else {
                    Toast.makeText(getActivity(), "Requested Leave Days exceeds available Leave Days.", Toast.LENGTH_SHORT).show();
                    Snackbar.make(btnCancel,"Requested Leave Days exceeds available Leave Days.",Snackbar.LENGTH_SHORT).show();
                    // Clears the day count so the approver must type a new value before submitting
                    // again.
                    edteaveDays.setText("");
                }
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            // Failures here are shown on a snackbar anchored to the Cancel button, not the submit
            // button used by the other tasks.
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(btnCancel, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
