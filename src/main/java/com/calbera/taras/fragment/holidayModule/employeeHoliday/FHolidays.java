/*
 * Shows an employee's leave summary and lets the user open and delete single leave entries.
 * onCreateView binds the widgets and starts GetHolidayTabData, which posts an AES-encrypted
 * request to the holiday service and fills the list of leave types. Tapping a type whose spent
 * days are not "0" starts getSpentBookedHolidayList, which loads that type's booked and spent
 * entries through getJsonArray and getJsonArray1. The booked and spent adapters call back into
 * that task, which starts deleteSpentBookedData; that task drops the row from the matching adapter
 * when the server answers "True". All three tasks share the fragment's fields for the connection,
 * reply buffer, decrypted text and progress dialog, so each task's results sit in fields that the
 * next task can overwrite.
 */
package com.calbera.taras.fragment.holidayModule.employeeHoliday;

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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.ABookedHoliday;
import com.calbera.taras.adapter.holidayModule.AHolidayTabData;
import com.calbera.taras.adapter.myRecordModule.ASpentHoliday;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Holiday.BookedHoliday;
import com.calbera.taras.model.Holiday.HolidayTabData;
import com.calbera.taras.model.SpentHoliday;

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
import java.util.List;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the framework Fragment, not the support one, so dialogs and the session handler get the
 * activity's framework FragmentManager.
 */
public class FHolidays extends Fragment {
    /**
     * Same text as the "fholidays" literal that getSpentBookedHolidayList passes to both entry
     * adapters.
     */
    public static final String FRAGMENT_TAG = "fholidays";
    private static final String TAG = "FHolidays";

    /**
     * The three lists shown: leave types with their allocation, then the booked entries and the
     * spent entries of the selected type.
     */
    private RecyclerView myRecyclerView, leaveAllocationDetails, bookedLeaveDetails, spentLeaveDetails;
    private WaveSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reassigned once for each list in onCreateView, because a RecyclerView needs a LayoutManager
     * of its own. The field ends up holding the spent list's manager.
     */
    private LinearLayoutManager mLayoutManager;
    private AHolidayTabData myAdapter;
    private ASpentHoliday mySpentHolidayAdapter;
    /**
     * Read by deleteSpentBookedData.onPostExecute to drop a deleted booked row, so it must be set
     * before any booked delete completes.
     */
    private ABookedHoliday myBookedHolidayAdpater;
    /**
     * Replaced in onPreExecute by the two loading tasks. The delete task creates no dialog and
     * dismisses whichever one this field last held.
     */
    private ProgressDialog pDialog;
    /**
     * The activity's fragment manager, used to show the allocation dialog and handed to
     * Common.sessionExpire and to both entry adapters.
     */
    private FragmentManager fm;

    private TextView txtEmployeeCode, txtEmployeeName, txtSpent, txtBooked;
    private Button btnAllocateHoliday;
    private ScrollView scrollView;

    /**
     * Rebuilt by GetHolidayTabData only after a reply that is not "Invalid Session"; it stays null
     * until the first such reply.
     */
    private List<HolidayTabData> holidayTabDataList;
    /**
     * Both entry lists are recreated at the start of each successful parse in
     * getSpentBookedHolidayList, and the two helpers then append to them.
     */
    private List<SpentHoliday> spentHolidayList;
    private List<BookedHoliday> bookedHolidayList;

    private HolidayTabData holidayTabData;

    /**
     * Connection, reply buffer and exception holder are fields shared by all three tasks rather
     * than locals.
     */
    private StringBuilder sb;
    private HttpURLConnection conn;
    private Exception e;
    /**
     * Result holds the delete reply's "Result" value and is reset to "" at the start of each
     * delete.
     */
    private String Result = "", decryptedData, ErrorMessage = "", exception, accountId;
    /**
     * DOJ starts as "" and is filled from the employee reply. LEAVEID, LRID, Days and position
     * hold the arguments of the latest delete.
     */
    private String EmpId, EmpCode, EmpName, DOJ = "", EmpStatus, DeptID, LeaveId, LeaveCode, LeaveName, BranchId, EmpImg, DesId, DesName, AllocDay, SpentDays, Available, LEAVEID = "", LRID = "", Days = "", position = "";
    private String BranchName, BranchCode, DeptName, Show_Allocated, AccountId, HolidaySwitch, ChkAccess, Note;
    private String selectedLeaveId, selectedSpentDays, empId;
    private String LeaveRequestId, DaysHour, FromDate, ToDate, userId, moduleId;
    /**
     * Set by the delete task to "Booked" or "Spent"; onPostExecute uses it to pick the adapter to
     * update.
     */
    private String roleId, listType = "";
    private URL url = null;
    /**
     * Row index from the adapter callback, parsed back from the string passed through
     * AsyncTask.execute.
     */
    private int adapterPos;

    /**
     * One AES instance serves both the request encryption in aes() and the reply decryption in
     * each task.
     */
    private AES aes = new AES();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_holidays, container, false);
        // Session values read from shared preferences. empId and moduleId go into every request,
        // and accountId only picks the button label.
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        fm = getActivity().getFragmentManager();

        // Must run before the button and lists below are touched, since it is what binds those
        // fields.
        addWidget(view);

        // The label follows the stored account id: "2530" gives "Process Leave", and every other
        // id, including "2500", gives "Allocate Holiday".
        if (accountId.equals("2500")) {
            btnAllocateHoliday.setText("Allocate Holiday");
        } else if (accountId.equals("2530")) {
            btnAllocateHoliday.setText("Process Leave");
        } else {
            btnAllocateHoliday.setText("Allocate Holiday");
        }
        btnAllocateHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DOJ is read when the button is clicked, not when the listener is created. If the
                // first load has not finished yet, the dialog receives "".
                DFAllocateHoliday dFragment = new DFAllocateHoliday();
                Bundle bundle = new Bundle();
                bundle.putString("leaveFlag", "0");
                bundle.putString("doj", DOJ);
                dFragment.setArguments(bundle);
                dFragment.show(fm, "dfholidayrequest");
            }
        });

        // Each list gets a fresh LinearLayoutManager, because RecyclerView rejects a layout
        // manager already attached to another list.
        leaveAllocationDetails.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        leaveAllocationDetails.setLayoutManager(mLayoutManager);

        bookedLeaveDetails.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        bookedLeaveDetails.setLayoutManager(mLayoutManager);

        spentLeaveDetails.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        spentLeaveDetails.setLayoutManager(mLayoutManager);

        // Without a connection no task runs, and only a Snackbar is shown. The lists stay empty
        // until the fragment's view is created again.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new GetHolidayTabData().execute();
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(leaveAllocationDetails, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Looks up the views this fragment uses from the inflated layout; onCreateView calls it before
     * anything else reads these fields.
     */
    public void addWidget(View view) {
        leaveAllocationDetails = (RecyclerView) view.findViewById(R.id.leaveAllocationDetails);
        bookedLeaveDetails = (RecyclerView) view.findViewById(R.id.bookedLeaveDetails);
        spentLeaveDetails = (RecyclerView) view.findViewById(R.id.spentLeaveDetails);
        txtEmployeeCode = (TextView) view.findViewById(R.id.txtEmployeeCode);
        txtEmployeeName = (TextView) view.findViewById(R.id.txtEmployeeName);
        btnAllocateHoliday = (Button) view.findViewById(R.id.btnAllocateHoliday);
        txtSpent = (TextView) view.findViewById(R.id.txtSpent);
        txtBooked = (TextView) view.findViewById(R.id.txtBooked);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
    }

    /**
     * Loads the employee header and the per-type leave totals. On success onPostExecute fills the
     * first list; on any caught failure except ProtocolException, onCancelled shows a Snackbar.
     */
    public class GetHolidayTabData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by the user. It is closed in onPostExecute on success
            // or in onCancelled after cancel(true).
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {

                // The plain request is {"Func":"GetEmployeeLeave","EmpId":...}. It is encrypted
                // whole and sent as the value of a single "encryptedJson" key.
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "GetEmployeeLeave");
                jsonObject.put("EmpId", empId);
                Log.e("params", jsonObject.toString());
                String encryptedParams = aes(jsonObject.toString());
                JSONObject senddata = new JSONObject();
                senddata.put("encryptedJson", encryptedParams);
                Log.e("encparams", senddata.toString());


                // Both timeouts are 15000 ms, so a silent server fails after about 15 s, and the
                // resulting IOException cancels the task.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one exists.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // The body is written after connect(), and closing the writer finishes the request
                // before the response code is read.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
                outputStreamWriter.write(senddata.toString());
                outputStreamWriter.close();


                // Only HTTP 200 is read. Any other code throws, and the generic catch turns that
                // into a cancel.
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    String line = null;
                    sb = new StringBuilder();

                    // readLine drops line terminators, so a reply split over several lines reaches
                    // decrypt as one joined string.
                    while ((line = br.readLine()) != null) {

                        sb.append(line);

                    }

                    // An empty body throws, which ends in the generic catch and cancels the task.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;

                    } else if (sb != null) {

                        String encyptedstring = sb.toString();
                        Log.e(TAG, sb.toString());

                        // Decrypts with the same Common.SecretKey that aes() uses to encrypt the
                        // request.
                        decryptedData = aes.decrypt(encyptedstring, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                        } else {
                            Log.e(TAG + "Decrypted string is:", decryptedData);
                            // The exact reply "Invalid Session" is passed to Common.sessionExpire,
                            // and the list is left untouched, so onPostExecute shows only the
                            // current header fields.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // The list is recreated before parsing, so a second load replaces
                                // the rows instead of adding to them.
                                holidayTabDataList = new ArrayList<>();
                                JSONObject json = new JSONObject(decryptedData);

                                // The reply must hold an "Employee" object with all of these keys.
                                // getString throws JSONException on a missing key, and the task is
                                // then cancelled.
                                JSONObject jsonObjEmployee = json.getJSONObject("Employee");
                                EmpId = jsonObjEmployee.getString("EmpId");
                                EmpCode = jsonObjEmployee.getString("EmpCode");
                                EmpName = jsonObjEmployee.getString("EmpName");
                                BranchId = jsonObjEmployee.getString("BranchId");
                                BranchName = jsonObjEmployee.getString("BranchName");
                                BranchCode = jsonObjEmployee.getString("BranchCode");
                                DeptID = jsonObjEmployee.getString("DeptId");
                                DeptName = jsonObjEmployee.getString("DeptName");
                                DesId = jsonObjEmployee.getString("DesId");
                                DesName = jsonObjEmployee.getString("DesName");
                                EmpImg = jsonObjEmployee.getString("EmpImg");

                                // Kept for the allocation dialog opened by btnAllocateHoliday.
                                DOJ = jsonObjEmployee.getString("DOJ");


                                EmpStatus = jsonObjEmployee.getString("EmpStatus");

                                // Each element of "Holiday" becomes one row of the leave-type
                                // list, in server order.
                                JSONArray jArrayHoliday = json.getJSONArray("Holiday");

                                for (int i = 0; i < jArrayHoliday.length(); i++) {
                                    JSONObject jsonObjHoliday = jArrayHoliday.getJSONObject(i);

                                    LeaveId = jsonObjHoliday.getString("LeaveId");
                                    LeaveName = jsonObjHoliday.getString("LeaveName");
                                    LeaveCode = jsonObjHoliday.getString("LeaveCode");
                                    AllocDay = jsonObjHoliday.getString("AllocDay");
                                    SpentDays = jsonObjHoliday.getString("SpentDays");
                                    Available = jsonObjHoliday.getString("Available");
                                    // Overwritten on every row, so the adapter gets the last row's
                                    // value. With rows carrying "1" and then "0", the adapter
                                    // receives "0".
                                    Show_Allocated = jsonObjHoliday.getString("Show_Allocated");


                                    holidayTabData = new HolidayTabData();
                                    holidayTabData.setLeaveId(LeaveId);
                                    holidayTabData.setLeaveName(LeaveName);
                                    holidayTabData.setLeaveCode(LeaveCode);
                                    holidayTabData.setAllocDay(AllocDay);
                                    holidayTabData.setSpentDays(SpentDays);
                                    holidayTabData.setAvailable(Available);
                                    holidayTabData.setShow_Allocated(Show_Allocated);
                                    holidayTabDataList.add(holidayTabData);
                                    Log.e("holidayTabDataList:", String.valueOf(holidayTabDataList.size()));

                                }

                            }
                        }
                    }

                } else if (HttpResult != HttpURLConnection.HTTP_OK) {

                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                // After cancel(true), AsyncTask calls onCancelled with the returned string instead
                // of onPostExecute.
                cancel(true);
                return exception;

            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (ProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            }


            // Reached on success, after an "Invalid Session" reply, or after a ProtocolException.
            // onPostExecute does not read the value.
            return null;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            pDialog.dismiss();

            // Set even when the list is empty, so the header can still show the employee while no
            // leave rows appear.
            txtEmployeeCode.setText(EmpCode);
            txtEmployeeName.setText(EmpName);

            // With no rows, no adapter is set and a previous adapter, if any, stays on the list.
            if (holidayTabDataList != null && holidayTabDataList.size() != 0) {
                myAdapter = new AHolidayTabData(getActivity(), holidayTabDataList, Show_Allocated, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {
                        // The position indexes holidayTabDataList directly, so it depends on the
                        // adapter showing rows in list order.
                        selectedLeaveId = holidayTabDataList.get(position).getLeaveId();
                        selectedSpentDays = holidayTabDataList.get(position).getSpentDays();
                        Log.e(TAG + "Check selectedLeaveId", selectedLeaveId);
                        Log.e(TAG + "Check SpentDays", selectedSpentDays);
                        // Compares text, not numbers: "0" loads nothing, while "0.5" or "0.0"
                        // starts the entry load for that leave type.
                        if (!selectedSpentDays.equals("0")) {
                            new getSpentBookedHolidayList().execute();

                        }

                    }
                });
                leaveAllocationDetails.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();

            }
        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                // The Snackbar is anchored on the allocation list and shows the fixed message
                // returned from doInBackground.
                Snackbar.make(leaveAllocationDetails, result, Snackbar.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the booked and spent entries of selectedLeaveId. It also serves as the delete callback
     * for both entry adapters, so deletes start from this task object.
     */
    @SuppressLint("StaticFieldLeak")
    public class getSpentBookedHolidayList extends AsyncTask<String, String, String> implements ABookedHoliday.DeleteInterface, ASpentHoliday.DeleteInterface {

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

                // The plain request carries Func "GetSpentLeave", the selected LeaveId, EmpId and
                // ModuleId, and is wrapped in "encryptedJson" like the first request.
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "GetSpentLeave");
                jsonObject.put("LeaveId", selectedLeaveId);
                jsonObject.put("LeaveId", selectedLeaveId);
                jsonObject.put("EmpId", empId);
                jsonObject.put("ModuleId", moduleId);
                Log.e("params", jsonObject.toString());
                String encryptedParams = aes(jsonObject.toString());
                JSONObject senddata = new JSONObject();
                senddata.put("encryptedJson", encryptedParams);
                Log.e("encparams", senddata.toString());


                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // Same HTTP exchange as the first task: 15 s timeouts, POST with JSON headers, and
                // the session cookie when one exists.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                conn.connect();

                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
                outputStreamWriter.write(senddata.toString());
                outputStreamWriter.close();


                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    String line = null;
                    sb = new StringBuilder();

                    while ((line = br.readLine()) != null) {

                        sb.append(line);

                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;

                    } else if (sb != null) {

                        String encyptedstring = sb.toString();
                        Log.e(TAG, sb.toString());

                        decryptedData = aes.decrypt(encyptedstring, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                        } else {
                            Log.e(TAG + "Decrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // Both lists are recreated before the helpers append to them. The
                                // helpers add to these fields, so calling them before this line
                                // would fail.
                                spentHolidayList = new ArrayList<SpentHoliday>();
                                bookedHolidayList = new ArrayList<>();
                                JSONObject json = new JSONObject(decryptedData);

                                // Top-level fields of the reply. HolidaySwitch goes to both
                                // adapters, and LeaveName, LeaveCode and LeaveId are copied into
                                // every entry row.
                                AccountId = json.getString("AccountId");
                                HolidaySwitch = json.getString("HolidaySwitch");
                                LeaveId = json.getString("LeaveId");
                                LeaveName = json.getString("LeaveName");
                                LeaveCode = json.getString("LeaveCode");
                                ChkAccess = json.getString("ChkAccess");


                                // Booked entries sit at BookedHoliday.Holiday and spent entries at
                                // SpentHoliday.Holiday. A missing level throws JSONException and
                                // cancels the task.
                                JSONObject Bookedobj = json.getJSONObject("BookedHoliday");
                                JSONArray jsonarrayBooked = Bookedobj.getJSONArray("Holiday");

                                for (int i = 0; i < jsonarrayBooked.length(); i++) {

                                    JSONObject jsonObject1 = jsonarrayBooked.getJSONObject(i);
                                    // Appends one booked row per element to bookedHolidayList.
                                    getJsonArray(jsonObject1, LeaveName, LeaveCode, LeaveId);

                                }

                                JSONObject Spentobj = json.getJSONObject("SpentHoliday");
                                JSONArray jsonarraySpent = Spentobj.getJSONArray("Holiday");

                                for (int i = 0; i < jsonarraySpent.length(); i++) {
                                    JSONObject jsonObject2 = jsonarraySpent.getJSONObject(i);
                                    // Appends one spent row per element to spentHolidayList.
                                    getJsonArray1(jsonObject2, LeaveName, LeaveCode, LeaveId);

                                }

                            }
                        }
                    }

                } else if (HttpResult != HttpURLConnection.HTTP_OK) {

                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (ProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // A list is shown only when it has entries. An empty result hides that list.
            if (spentHolidayList != null && spentHolidayList.size() != 0) {
                Log.e("SIZE", String.valueOf(spentHolidayList.size()));
                spentLeaveDetails.setVisibility(View.VISIBLE);
                // Passing this task as the callback routes a spent-row delete to onSpentDelete
                // below.
                mySpentHolidayAdapter = new ASpentHoliday(getActivity(), spentHolidayList, fm, HolidaySwitch, "fholidays", this);
                spentLeaveDetails.setAdapter(mySpentHolidayAdapter);
                mySpentHolidayAdapter.notifyDataSetChanged();

            } else {
                spentLeaveDetails.setVisibility(View.GONE);
            }
            if (bookedHolidayList != null && bookedHolidayList.size() != 0) {
                Log.e("SIZE", String.valueOf(bookedHolidayList.size()));
                bookedLeaveDetails.setVisibility(View.VISIBLE);
                // Passing this task as the callback routes a booked-row delete to onBookedDelete
                // below.
                myBookedHolidayAdpater = new ABookedHoliday(getActivity(), bookedHolidayList, fm, HolidaySwitch, "fholidays", this);
                bookedLeaveDetails.setAdapter(myBookedHolidayAdpater);
                myBookedHolidayAdpater.notifyDataSetChanged();

            } else {
                bookedLeaveDetails.setVisibility(View.GONE);
            }
            // Posting the scroll waits until the newly set adapters have been laid out, so the
            // scroll reaches the end of the filled lists.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                // Same anchor and fixed message as in GetHolidayTabData.onCancelled.
                Snackbar.make(leaveAllocationDetails, result, Snackbar.LENGTH_LONG).show();
            }
        }

        // Called by the adapters to delete a booked or spent entry on the server
        @Override
        public void onBookedDelete(int position, String leaveId, String lrid, String daysHours) {
            Log.e("leaveId booked ", leaveId);
            Log.e("lrId booked ", lrid);
            Log.e("days booked ", daysHours);
            // The argument order (leaveId, lrid, daysHours, position, list type) must match the
            // params indexes read in deleteSpentBookedData.doInBackground.
            new deleteSpentBookedData().execute(leaveId, lrid, daysHours, String.valueOf(position), "Booked");
        }

        @Override
        public void onSpentDelete(int position, String leaveId, String lrid, String daysHours) {
            Log.e("leaveId spent ", leaveId);
            Log.e("lrId spent ", lrid);
            Log.e("days spent ", daysHours);
            // "Spent" makes deleteSpentBookedData remove the row from mySpentHolidayAdapter
            // instead of the booked adapter.
            new deleteSpentBookedData().execute(leaveId, lrid, daysHours, String.valueOf(position), "Spent");
        }
    }

    /**
     * Deletes one allocated entry on the server and, on a "True" reply, removes it from the
     * adapter named by the fifth argument.
     */
    public class deleteSpentBookedData extends AsyncTask<String, String, String> {


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                // Reset first, so a reply of "Invalid Session" leaves Result at "" and
                // onPostExecute neither shows a toast nor removes a row.
                Result = "";
                LEAVEID = params[0];
                LRID = params[1];
                Days = params[2];
                position = params[3];
                listType = params[4];
                // A position that is not an integer throws NumberFormatException, which the
                // generic catch turns into a cancel before any request is sent.
                adapterPos = Integer.parseInt(position);
                Log.e("adapterPos", String.valueOf(adapterPos));
                Log.e("LEAVEID", LEAVEID);
                Log.e("LRID", LRID);
                Log.e("DaysHours", Days);

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                // The plain request carries Func "DelAllocatedHoliday" with EmpId, ModuleId,
                // LeaveId, LRId and Days.
                jsonObject.put("Func", "DelAllocatedHoliday");
                jsonObject.put("EmpId", empId);
                jsonObject.put("ModuleId", moduleId);
                jsonObject.put("LeaveId", LEAVEID);
                jsonObject.put("LRId", LRID);
                jsonObject.put("Days", Days);
                Log.e("params", jsonObject.toString());
                String encryptedParams = aes(jsonObject.toString());
                JSONObject senddata = new JSONObject();
                senddata.put("encryptedJson", encryptedParams);
                Log.e("encparams", senddata.toString());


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

                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
                outputStreamWriter.write(senddata.toString());
                outputStreamWriter.close();


                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    String line = null;
                    sb = new StringBuilder();

                    while ((line = br.readLine()) != null) {

                        sb.append(line);

                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;

                    } else if (sb != null) {

                        String encyptedstring = sb.toString();
                        Log.e(TAG, sb.toString());

                        decryptedData = aes.decrypt(encyptedstring, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else {
                            Log.e(TAG + "Decrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {


                                JSONObject json = new JSONObject(decryptedData);
                                // Both keys must be present, or JSONException cancels the task.
                                // Only Result decides what onPostExecute does.
                                Result = json.getString("Result");
                                ErrorMessage = json.getString("ErrorMessage");


                                Log.e("Result", Result);
                            }
                        }
                    }

                } else if (HttpResult != HttpURLConnection.HTTP_OK) {

                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (ProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;

            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(TAG, e1.toString());
                exception = e1.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }

            // The same value stays in the Result field, and onPostExecute reads the field rather
            // than its argument.
            return Result;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            pDialog.dismiss();

            // Exact, case-sensitive match: "True" removes the row, "False" only logs, and any
            // other text, such as "true", does nothing.
            if (Result.equals("True")) {
                Log.e(TAG, "Leave deleted successfully.");
                Toast.makeText(getActivity(), "Leave deleted successfully.", Toast.LENGTH_SHORT).show();
                // A "Booked" delete updates only the booked adapter, and a "Spent" delete only the
                // spent adapter.
                if (listType.equals("Booked")) {
                    Log.e(TAG, " Booked called");
                    // Removes the row at the index the adapter reported when the delete started,
                    // then rebinds the whole list.
                    myBookedHolidayAdpater.removeItem(adapterPos);
                    myBookedHolidayAdpater.notifyDataSetChanged();
                } else if (listType.equals("Spent")) {
                    Log.e(TAG, " Spent called");
                    mySpentHolidayAdapter.removeItem(adapterPos);
                    mySpentHolidayAdapter.notifyDataSetChanged();
                }

            } else if (Result.equals("False")) {
                Log.e(TAG, "Not Deleted Booked");
            }

        }

        /**
         * Shows no progress dialog of its own.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            // Only logs the fixed message; a failed delete shows nothing to the user.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
            }
        }
    }

    /**
     * Builds one booked row from an element's FromDate, ToDate, Days, LeaveReqId and Notes, plus
     * the leave type passed in, and appends it to bookedHolidayList. It throws JSONException on
     * any missing key.
     */
    public void getJsonArray(JSONObject jsonObject1, String LeaveName, String LeaveCode, String LeaveId) throws JSONException {

        FromDate = jsonObject1.getString("FromDate");
        ToDate = jsonObject1.getString("ToDate");
        DaysHour = jsonObject1.getString("Days");
        LeaveRequestId = jsonObject1.getString("LeaveReqId");
        Note = jsonObject1.getString("Notes");


        BookedHoliday bookedHoliday = new BookedHoliday();
        bookedHoliday.setDaysHours(DaysHour);
        bookedHoliday.setFromDate(FromDate);
        bookedHoliday.setToDate(ToDate);
        bookedHoliday.setLeaveRequestId(LeaveRequestId);
        bookedHoliday.setNote(Note);
        bookedHoliday.setLeaveId(LeaveId);
        bookedHoliday.setLeaveName(LeaveName);
        bookedHoliday.setLeaveCode(LeaveCode);
        bookedHolidayList.add(bookedHoliday);

    }

    /**
     * Same as getJsonArray, but appends to spentHolidayList.
     */
    public void getJsonArray1(JSONObject jsonObject, String LeaveName, String LeaveCode, String LeaveId) throws JSONException {
        FromDate = jsonObject.getString("FromDate");
        ToDate = jsonObject.getString("ToDate");
        DaysHour = jsonObject.getString("Days");
        LeaveRequestId = jsonObject.getString("LeaveReqId");
        Note = jsonObject.getString("Notes");


        SpentHoliday spentHoliday = new SpentHoliday();
        spentHoliday.setDaysHours(DaysHour);
        spentHoliday.setFromDate(FromDate);
        spentHoliday.setToDate(ToDate);
        spentHoliday.setLeaveRequestId(LeaveRequestId);
        spentHoliday.setNote(Note);
        spentHoliday.setLeaveId(LeaveId);
        spentHoliday.setLeaveName(LeaveName);
        spentHoliday.setLeaveCode(LeaveCode);
        spentHolidayList.add(spentHoliday);

    }

    /**
     * Encrypts s with Common.SecretKey. The listed exceptions are logged and give null, while
     * other GeneralSecurityException types reach the caller's generic catch. Callers put the
     * result under "encryptedJson", and org.json's put with a null value removes that key.
     */
    public String aes(String s) throws GeneralSecurityException {
        String encryptData = null;
        try {
            encryptData = aes.encrypt(s, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

        return encryptData;
    }
}
