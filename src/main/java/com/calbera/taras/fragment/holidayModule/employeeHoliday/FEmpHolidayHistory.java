/*
 * Shows one employee's holiday history as a paged list. onCreateView reads the stored ids, binds
 * the views and starts GetEmployeeHolidayHistory for the first page; a scroll listener starts
 * GetHoliadyHistoryLoadMore each time the list comes to rest on its last item. Both tasks POST an
 * AES-encrypted JSON request, wrapped under "encryptedJson", to the holiday endpoint with the
 * stored session cookie. They decrypt the reply and parse an "Employee" object and a
 * "HolidayHistory" array. The tasks share the fields url, conn, sb, decryptedData, exception and
 * LastHistoryId, and a load-more request sends the LastHistoryId saved from the previous reply as
 * its cursor, so it depends on a page having been parsed before it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.AEmpHolidayHistory;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Holiday.EmpHolidayHistory;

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

public class FEmpHolidayHistory extends Fragment {
    public static final String FRAGMENT_TAG = "fempHolidayHistory";
    private static final String TAG = "FEmpHolidayHistory";
    /**
     * Created by the first load when it returns rows, or by a load-more when it is still null;
     * both build it over empHolidayHistoryList.
     */
    private AEmpHolidayHistory myAdapter;
    private RecyclerView myRecyclerView;
    /**
     * The first load replaces this list on its background thread, while a load-more appends to it
     * only on the UI thread in onPostExecute.
     */
    private List<EmpHolidayHistory> empHolidayHistoryList;
    private ImageView imageEmp;
    private TextView txtEmployeeName, txtEmployeeCode;
    /**
     * exception holds the fixed user message that a failing task returns and onCancelled shows;
     * firstTimeListSize is a string copy of FirstTimeListSize, used only for logging.
     */
    private String selectedItem, exception, firstTimeListSize;
    private WaveSwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog pDialog;
    /**
     * url, conn, sb and decryptedData are working state that every request overwrites, so their
     * values only describe the most recent task.
     */
    private URL url = null;
    private HttpURLConnection conn;
    private AES aes = new AES();
    private StringBuilder sb;
    private String decryptedData;
    public String userId, accountId, empId;
    /**
     * Holds an exception thrown inside doInBackground to jump to the catch chain, which turns it
     * into a cancelled task.
     */
    private Exception e;
    /**
     * Passed to Common.sessionExpire when the server answers with "Invalid Session".
     */
    private FragmentManager fm;
    /**
     * This is the row count after the first page.
     */
    private int FirstTimeListSize;
    /**
     * Employee details copied from the "Employee" object of every successful page; of these, only
     * EmpName and EmpCode are put on screen, by the first load's onPostExecute.
     */
    private String EmpId;
    private String EmpCode;
    private String EmpName;
    private String EmpImg;
    private String BranchId;
    private String BranchCode;
    private String BranchName;
    private String DeptId;
    private String DeptName;
    private String DesName;
    private String DesId;
    private String DOJ;
    private String DOL;
    private String EmpStatus;
    /**
     * Paging cursor. The first request sends "0", each reply's "LastHistoryId" is stored here, and
     * the next load-more sends it back as "HistoryId".
     */
    private String LastHistoryId;
    private String Designation;
    private String history, holidays, calendar, accruedHoliday;
    /**
     * The parsing loops declare locals with these same names, so those loops never assign these
     * two fields.
     */
    private String FromDate;
    private String ToDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        View rootView = inflater.inflate(R.layout.f_employee_holiday_history, container, false);

        // Only empId is used in the requests; accountId and userId are read but not sent by either
        // task.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        // Kept so a background task can hand it to Common.sessionExpire without calling
        // getActivity again.
        fm = getActivity().getFragmentManager();

        // Has to run before the RecyclerView setup below, because it is what assigns
        // myRecyclerView and the text views.
        addWidget(rootView);

        // Created before any load so that a load-more's onPostExecute has a non-null list to
        // append to even when the first load failed before it could replace the list.
        empHolidayHistoryList = new ArrayList<>();

        // Row changes never resize the RecyclerView itself, so it can skip re-measuring on
        // inserts.
        myRecyclerView.setHasFixedSize(true);
        // Final because the anonymous scroll listener below captures it to read the item count and
        // the last visible position.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);

        // The first page is requested only with a network connection; otherwise a short Snackbar
        // anchored on the code label is shown and the list stays empty until a scroll triggers a
        // load-more.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new GetEmployeeHolidayHistory().execute();
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(txtEmployeeCode, "Check Your Newtwork Connection.", Snackbar.LENGTH_SHORT).show();
        }

        // Load the next page once the list has come to rest on its last item
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: after a first page of 20 rows, totalItemCount is 20, and resting with
                // row 19 visible gives 19 >= 19, so another page is requested.
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                // Checking only SCROLL_STATE_IDLE fires once per stop rather than on every scroll
                // frame. With an empty list, findLastVisibleItemPosition returns -1 and -1 >= -1
                // also holds, so an idle event still starts a load-more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 1) {

                    // Each qualifying stop starts a new task instance, because an AsyncTask can be
                    // executed only once.
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        new GetHoliadyHistoryLoadMore().execute();
                    } else if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(myRecyclerView, "Check your internet connection and try again."
                                , Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            // Adds nothing to the base behaviour; all paging logic lives in onScrollStateChanged.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return rootView;
    }

    /**
     * Looks up the views by id in the inflated layout; the casts assume these ids have these
     * widget types in f_employee_holiday_history.
     */
    public void addWidget(View v) {
        swipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        myRecyclerView = (RecyclerView) v.findViewById(R.id.empHolidayHistory);
        imageEmp = (ImageView) v.findViewById(R.id.imageEmp);
        txtEmployeeName = (TextView) v.findViewById(R.id.txtEmployeeName);
        txtEmployeeCode = (TextView) v.findViewById(R.id.txtEmployeeCode);
    }

    /**
     * Encrypts the plain request JSON with Common.SecretKey. On any of the listed exceptions it
     * logs the error and returns null instead of throwing, and the callers wrap the result without
     * checking it.
     */
    public String aes(String data) throws GeneralSecurityException {
        String s1 = null;
        try {
            s1 = aes.encrypt(data, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException f) {
            f.printStackTrace();
            Log.e(TAG, f.toString());
        }
        return s1;
    }

    public void setData() {

    }

    /**
     * Loads the first page behind a modal progress dialog and replaces the list with its rows; the
     * header text and the adapter are set on the UI thread afterwards.
     */
    public class GetEmployeeHolidayHistory extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user cannot dismiss it early; it is closed in onPostExecute
            // on success and in onCancelled on failure.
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

                // Mode "First" with HistoryId "0" asks for the start of the history, and Limit
                // "20" for up to 20 rows; SearchString and OrderCol are sent empty.
                JSONObject p = new JSONObject();
                p.put("Func", "GetHolidayHistory");
                p.put("EmpId", empId);
                p.put("Limit", "20");
                p.put("Mode", "First");
                p.put("SearchString", "");
                p.put("OrderCol", "");
                p.put("HistoryId", "0");
                Log.e("params", p.toString());

                // The whole request JSON string is encrypted and sent as the single
                // "encryptedJson" value of an outer object.
                String jsonData2 = aes(p.toString());
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("encryptedJson", jsonData2);
                Log.e("encparams", jsonObject2.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Read timeout is 15 seconds and connect timeout 7 seconds; exceeding either
                // raises an IOException, which the catch chain reports.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(7000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The session cookie is sent only when one is stored, so an unauthenticated
                // request goes out with no Cookie header.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                // The body is written after connect(); getResponseCode then waits for the server's
                // reply.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonObject2.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    // readLine strips the line breaks, so a multi-line reply is joined into one
                    // string before decryption.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();
                    // An empty body throws an Exception with the message "null", which the generic
                    // catch turns into a cancelled task.
                    if (sb != null && !sb.toString().equals("")) {

                        if (sb != null) {

                            String responseTotal = sb.toString();
                            Log.e(TAG, sb.toString());
                            // The reply is decrypted with the same key that encrypted the request.
                            decryptedData = aes.decrypt(responseTotal, Common.SecretKey);

                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                                Log.e("FEmpHolidayHistoryDecrypted string is:", decryptedData);

                                // An "Invalid Session" reply parses no rows; the list stays as it
                                // was, so onPostExecute sets no adapter when it is still empty.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    // A fresh list is built on the background thread and read by
                                    // onPostExecute, which AsyncTask runs only after
                                    // doInBackground returns.
                                    empHolidayHistoryList = new ArrayList<>();
                                    JSONObject jsonObject = new JSONObject(decryptedData);
                                    // getJSONObject and getString throw JSONException for a
                                    // missing key, which cancels the task, so any missing employee
                                    // or row field fails the whole page.
                                    JSONObject jsonObjectInside = jsonObject.getJSONObject("Employee");

                                    EmpId = jsonObjectInside.getString("EmpId");
                                    EmpCode = jsonObjectInside.getString("EmpCode");
                                    EmpName = jsonObjectInside.getString("EmpName");
                                    EmpImg = jsonObjectInside.getString("EmpImg");
                                    BranchId = jsonObjectInside.getString("BranchId");
                                    BranchCode = jsonObjectInside.getString("BranchCode");
                                    BranchName = jsonObjectInside.getString("BranchName");
                                    DeptId = jsonObjectInside.getString("DeptId");
                                    DeptName = jsonObjectInside.getString("DeptName");
                                    DesName = jsonObjectInside.getString("DesName");
                                    DesId = jsonObjectInside.getString("DesId");
                                    DOJ = jsonObjectInside.getString("DOJ");
                                    EmpStatus = jsonObjectInside.getString("EmpStatus");


                                    JSONArray jArrayHolidayHistory = jsonObject.getJSONArray("HolidayHistory");

                                    // Each array element becomes one EmpHolidayHistory, added in
                                    // the order the server returned them.
                                    for (int i = 0; i < jArrayHolidayHistory.length(); i++) {
                                        JSONObject jsonObject1 = jArrayHolidayHistory.getJSONObject(i);
                                        String HistoryId = jsonObject1.getString("HistoryId");
                                        String LeaveName = jsonObject1.getString("LeaveName");
                                        String LeaveCode = jsonObject1.getString("LeaveCode");
                                        String LeaveId = jsonObject1.getString("LeaveId");
                                        String FromDate = jsonObject1.getString("FromDate");
                                        String ToDate = jsonObject1.getString("ToDate");
                                        String Days = jsonObject1.getString("Days");
                                        String ActionBy = jsonObject1.getString("ActionBy");
                                        String ActionDate = jsonObject1.getString("ActionDate");
                                        String ActionStatus = jsonObject1.getString("ActionStatus");
                                        String Action = jsonObject1.getString("Action");
                                        String ActionByName = jsonObject1.getString("ActionByName");
                                        String ActionEmpCode = jsonObject1.getString("ActionEmpCode");

                                        EmpHolidayHistory lh = new EmpHolidayHistory();
                                        lh.setHistoryId(HistoryId);
                                        lh.setLeaveName(LeaveName);
                                        lh.setLeaveCode(LeaveCode);
                                        lh.setLeaveId(LeaveId);
                                        lh.setFromDate(FromDate);
                                        lh.setToDate(ToDate);
                                        lh.setDays(Days);
                                        lh.setActionBy(ActionBy);
                                        lh.setActionDate(ActionDate);
                                        lh.setActionStatus(ActionStatus);
                                        lh.setAction(Action);
                                        lh.setActionByName(ActionByName);
                                        lh.setActionEmpCode(ActionEmpCode);

                                        empHolidayHistoryList.add(lh);
                                        // Updated on every row, so after the loop it equals the
                                        // page's row count; for example, 20 rows give 20.
                                        FirstTimeListSize = empHolidayHistoryList.size();
                                        firstTimeListSize = String.valueOf(FirstTimeListSize);
                                        Log.e("firstTimeListSize :", firstTimeListSize);


                                    }

                                    // Stored only after every row parsed, so a failure inside the
                                    // loop leaves the previous cursor in place.
                                    LastHistoryId = jsonObject.getString("LastHistoryId");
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
            } catch (MalformedURLException ef) {
                ef.printStackTrace();
                Log.e(TAG, ef.toString());
                exception = ef.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException eff) {
                eff.printStackTrace();
                Log.e(TAG, eff.toString());
                exception = eff.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException eg) {
                eg.printStackTrace();
            } catch (IOException eh) {
                eh.printStackTrace();
                Log.e(TAG, eh.toString());
                exception = eh.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (Exception ej) {
                ej.printStackTrace();
                Log.e(TAG, ej.toString());
                exception = ej.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }
            // Success returns null; onPostExecute does not read its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The employee header comes from the fields just parsed in doInBackground.
            txtEmployeeName.setText(EmpName);
            txtEmployeeCode.setText(EmpCode);

            pDialog.dismiss();
            // An empty first page leaves the RecyclerView without an adapter; a later load-more
            // then creates one.
            if (empHolidayHistoryList.size() != 0) {
                myAdapter = new AEmpHolidayHistory(getActivity(), empHolidayHistoryList);
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }
        }

        /**
         * A cancelled task gets this callback with doInBackground's return value instead of
         * onPostExecute, so the dialog is closed here as well.
         */
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the next page with no progress dialog, parsing rows into its own buffer on the
     * background thread and appending them to the shared list on the UI thread.
     */
    public class GetHoliadyHistoryLoadMore extends AsyncTask<String, String, String> {

        /**
         * Owned by this task instance. It is filled in doInBackground and read in onPostExecute,
         * so a cancelled task's partly parsed rows are dropped with it.
         */
        private final List<EmpHolidayHistory> loadedRows = new ArrayList<>();

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                // Logs the cursor this request will send.
                Log.e("LastHistoryId", LastHistoryId);
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject p = new JSONObject();
                p.put("Func", "GetHolidayHistory");
                p.put("EmpId", empId);
                p.put("Limit", "20");
                // Mode "Next" with the stored cursor asks for the up to 20 rows that follow the
                // last page received.
                p.put("Mode", "Next");
                p.put("SearchString", "");
                p.put("OrderCol", "");
                p.put("HistoryId", LastHistoryId);
                Log.e("params", p.toString());

                String jsonData2 = aes(p.toString());
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("encryptedJson", jsonData2);
                Log.e("encparams", jsonObject2.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                // This request waits up to 15 seconds to connect, where the first load waits 7.
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonObject2.toString());
                wr.close();
                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();
                    if (sb != null && !sb.toString().equals("")) {

                        if (sb != null) {

                            String responseTotal = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(responseTotal, Common.SecretKey);

                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                                Log.e("FEmpHolidayHistoryDecrypted string is:", decryptedData);

                                // As in the first load, an expired session adds no rows and leaves
                                // the cursor unchanged.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {
                                    // Unlike the first load, these rows are later appended to the
                                    // existing list without clearing it, so rows from earlier
                                    // pages stay in place.
                                    JSONObject jsonObject = new JSONObject(decryptedData);
                                    // Employee fields are overwritten again from this page, but
                                    // only the first load shows them.
                                    JSONObject jsonObjectInside = jsonObject.getJSONObject("Employee");


                                    EmpId = jsonObjectInside.getString("EmpId");
                                    EmpCode = jsonObjectInside.getString("EmpCode");
                                    EmpName = jsonObjectInside.getString("EmpName");
                                    EmpImg = jsonObjectInside.getString("EmpImg");
                                    BranchId = jsonObjectInside.getString("BranchId");
                                    BranchCode = jsonObjectInside.getString("BranchCode");
                                    BranchName = jsonObjectInside.getString("BranchName");
                                    DeptId = jsonObjectInside.getString("DeptId");
                                    DeptName = jsonObjectInside.getString("DeptName");
                                    DesName = jsonObjectInside.getString("DesName");
                                    DesId = jsonObjectInside.getString("DesId");
                                    DOJ = jsonObjectInside.getString("DOJ");
                                    EmpStatus = jsonObjectInside.getString("EmpStatus");


                                    JSONArray jArrayHolidayHistory = jsonObject.getJSONArray("HolidayHistory");

                                    // Rows are parsed the same way as in the first load, field for
                                    // field.
                                    for (int i = 0; i < jArrayHolidayHistory.length(); i++) {
                                        JSONObject jsonObject1 = jArrayHolidayHistory.getJSONObject(i);

                                        String HistoryId = jsonObject1.getString("HistoryId");
                                        String LeaveName = jsonObject1.getString("LeaveName");
                                        String LeaveCode = jsonObject1.getString("LeaveCode");
                                        String LeaveId = jsonObject1.getString("LeaveId");
                                        String FromDate = jsonObject1.getString("FromDate");
                                        String ToDate = jsonObject1.getString("ToDate");
                                        String Days = jsonObject1.getString("Days");
                                        String ActionBy = jsonObject1.getString("ActionBy");
                                        String ActionDate = jsonObject1.getString("ActionDate");
                                        String ActionStatus = jsonObject1.getString("ActionStatus");
                                        String Action = jsonObject1.getString("Action");
                                        String ActionByName = jsonObject1.getString("ActionByName");
                                        String ActionEmpCode = jsonObject1.getString("ActionEmpCode");

                                        EmpHolidayHistory lh = new EmpHolidayHistory();
                                        lh.setHistoryId(HistoryId);
                                        lh.setLeaveName(LeaveName);
                                        lh.setLeaveCode(LeaveCode);
                                        lh.setLeaveId(LeaveId);
                                        lh.setFromDate(FromDate);
                                        lh.setToDate(ToDate);
                                        lh.setDays(Days);
                                        lh.setActionBy(ActionBy);
                                        lh.setActionDate(ActionDate);
                                        lh.setActionStatus(ActionStatus);
                                        lh.setAction(Action);
                                        lh.setActionByName(ActionByName);
                                        lh.setActionEmpCode(ActionEmpCode);

                                        // Collected into loadedRows rather than the shared list,
                                        // which keeps every change to the adapter's list on the UI
                                        // thread.
                                        loadedRows.add(lh);
                                    }

                                    // Advancing the cursor only after a fully parsed page means
                                    // the next scroll asks for the rows after this page.
                                    LastHistoryId = jsonObject.getString("LastHistoryId");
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
            } catch (MalformedURLException ef) {
                ef.printStackTrace();
                Log.e(TAG, ef.toString());
                exception = ef.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException eff) {
                eff.printStackTrace();
                Log.e(TAG, eff.toString());
                exception = eff.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException eg) {
                eg.printStackTrace();
            } catch (IOException eh) {
                eh.printStackTrace();
                Log.e(TAG, eh.toString());
                exception = eh.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (Exception ej) {
                ej.printStackTrace();
                Log.e(TAG, ej.toString());
                exception = ej.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }
            // Success returns null; onPostExecute uses loadedRows and not this value.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The rows of this page are appended here on the UI thread. An empty page appends
            // nothing and needs no notify.
            int start = empHolidayHistoryList.size();
            empHolidayHistoryList.addAll(loadedRows);
            if (loadedRows.isEmpty()) {
                Log.e("sizelOADmORE", "No Load data");
            } else {
                Log.e("sizelOADmORE", String.valueOf(empHolidayHistoryList.size()));
                // Every row appended by this page is signalled as one inserted range.
                if (myAdapter == null) {
                    myAdapter = new AEmpHolidayHistory(getActivity(), empHolidayHistoryList);
                    myRecyclerView.setAdapter(myAdapter);
                } else {
                    myAdapter.notifyItemRangeInserted(start, loadedRows.size());
                }
            }
        }

        /**
         * Left empty so paging happens in the background without a dialog.
         */
        @Override
        protected void onPreExecute() {
        }

        /**
         * Only shows the failure message, because this task opens no dialog and its partly parsed
         * rows are never appended.
         */
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }


}
