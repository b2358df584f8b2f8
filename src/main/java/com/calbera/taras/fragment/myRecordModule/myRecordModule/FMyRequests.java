/*
 * Shows the user's own leave requests for one status at a time (Pending, Approved or Declined),
 * loads them from the server in pages of 20, lets the user scroll for more pages and delete a
 * request. onCreateView binds the views and calls getArgument, which reads which statuses are
 * enabled, fills the spinner and fetches the first page; picking a spinner item fetches a fresh
 * first page for that status. Reaching the bottom of the list while idle runs
 * getRequestDetailLoadMore, and the adapter's delete callback runs deleteMyReqData. Every task
 * builds a JSON body, encrypts it, wraps it as {"encryptedJson": ...}, POSTs it with the stored
 * session cookie and decrypts the reply. The tasks share the list, paging cursor and flag fields
 * below, so a first-page load must finish before load-more or delete can use the adapter and
 * cursor it sets up.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calbera.taras.R;
import com.calbera.taras.adapter.ARequestDetail;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Holiday.HolidayTab;
import com.calbera.taras.model.Myrequest;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose tasks are inner classes so they can read and write its fields; the list and
 * paging fields are reset only by a first-page load.
 */
public class FMyRequests extends Fragment {
    public static final String FRAGMENT_TAG = "frequests";
    /**
     * Holds the text of the chosen spinner item, not an index.
     */
    private String selectedPosition;
    /**
     * Status code sent as "ReqStatus": "0" Pending, "1" Approved, "2" Declined. The spinner
     * listener writes it, and so does each list task's doInBackground from its argument, which
     * lets load-more reuse the status of the last first-page load.
     */
    private String ReqStatusVal;
    private static final String TAG = "FMyRequests";
    private TextView txtFirstName, txtCodenumber, txtNoRec;
    private RecyclerView myRecyclerView;
    private ARequestDetail myAdapter;
    /**
     * Rows shown in the list. A first-page load replaces it with a new list; load-more appends its
     * rows to it on the UI thread.
     */
    private List<Myrequest> myrequestList = new ArrayList<Myrequest>();
    /**
     * All three tasks store their URL and connection in these shared fields, and each disconnects
     * its connection in its finally block.
     */
    private URL url = null;
    private HttpURLConnection conn;
    private String EmpId;
    private String EmpCode;
    private String EmpName;
    /**
     * Response body buffer; the reader drops line breaks, so a multi-line body is joined into one
     * string before decryption.
     */
    private StringBuilder sb;
    /**
     * Scratch fields for the row being parsed; after a parse they hold the last row's values.
     */
    private String LeaveId;
    private String LeaveCode;
    private String LeaveName;
    private String FromDate;
    private String ToDate;
    private String Days;
    private String Status;
    private String Remark;
    /**
     * Outcome of the last delete, read as "True" or "False". It starts as "", so a delete that
     * never sets it matches neither case in onPostExecute.
     */
    private String Result = "";
    private String ErrorMessage = "";
    private String LeaveRequestId = "";
    private String result;
    private FragmentManager fm;
    private MaterialSpinner spRequests;
    private ProgressDialog pDialog;
    /**
     * Request id, row position string and parsed row index of the delete in progress; adapterPos
     * picks the row removed on success.
     */
    private String LRID = "";
    private int adapterPos;
    private String position = "";
    /**
     * Paging cursor: ids of the last row of the most recent page. lastLRId is sent as "LRId" with
     * Mode "Next" to get the page after it.
     */
    private String lastLeaveId = "";
    private String lastLRId = "";
    /**
     * Row count of the first page. Load-more runs only when it is 20 or more, a full page for the
     * "Limit" of 20. It is set only inside the parse loop, so an empty first page keeps the
     * previous value.
     */
    private int FirstTimeListSize;
    /**
     * List size recorded when a "Next" page comes back empty; each first-page load resets it to 0.
     */
    private int loadmoreListSize;
    private AES aes = new AES();
    /**
     * Becomes true once a load-more adds no rows, which stops further load-more until the next
     * first-page load sets it back to false.
     */
    private boolean load = false;
    private Exception e;
    private String exception;
    private String decryptedData;
    /**
     * Status flags; "1" enables that status in the spinner and any other value hides it.
     * getArgument overwrites these defaults.
     */
    private String decline = "0";
    private String approved = "0";
    private String pending = "0";
    private List<HolidayTab> holidayTabList;

    private String FunctionName;
    private int FunctionId;
    private String accountId;
    private String userId;
    private String roleId;
    private String RoleId;
    private String ModuleName;
    private String ModuleId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local tag shadows the class tag, so the scroll listener's log lines use
        // "FMyRequests>onCreateView".
        final String TAG = FMyRequests.TAG + ">" + "onCreateView";
        View view = inflater.inflate(R.layout.f_requests, container, false);
        // Passed to Common.sessionExpire when the server answers "Invalid Session".
        fm = getActivity().getFragmentManager();
        // Views must be bound before getArgument, which fills the spinner and starts a task whose
        // onPostExecute uses the list and the empty-list label.
        addWidget(view);
        getArgument();
        accountId = (Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID));
        userId = (Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID));

        myRecyclerView.setHasFixedSize(true);
        // Final because the scroll listener reads the item counts through it.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);

        //spinner Lisner Method
        spRequests.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedPosition = item.toString();
                Log.e("selectedPosition", selectedPosition);
                if (selectedPosition.equals("Pending")) {
                    ReqStatusVal = "0";
                }
                if (selectedPosition.equals("Approved")) {
                    // Example: choosing "Approved" sends ReqStatus "1".
                    ReqStatusVal = "1";
                }
                if (selectedPosition.equals("Declined")) {
                    ReqStatusVal = "2";
                }
                // A new task object is made each time because an AsyncTask instance can execute
                // only once.
                new getRequestDetail().execute(ReqStatusVal);
            }
        });

        /***************************
         * RecycleView Lisner Method
         *****************************/
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                {
                    int totalItemCount = mLayoutManager.getItemCount();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // State 0 is the idle scroll state. findLastVisibleItemPosition is a
                    // zero-based index, so with 20 rows the check passes once index 19 is on
                    // screen.
                    if (newState == 0 && lastVisibleItem >= totalItemCount - 1) {

                        if (Common.checkNetworkAvailibility(getActivity())) {

                            // Example: a first page of 14 rows leaves FirstTimeListSize at 14, so
                            // no further page is asked for; a page of 20 allows load-more while
                            // load is false.
                            if (FirstTimeListSize < 20) {
                                Log.e(TAG, " List Size Less than 20");
                            } else if (!load) {
                                new getRequestDetailLoadMore().execute(ReqStatusVal);
                            } else if (load) {
                                // Reached after the last page came back with no new rows.
                                Log.e(TAG, "Load more close");
                            }
                        } else {
                            if (!Common.checkNetworkAvailibility(getActivity())) {
                                // The Snackbar is anchored to the spinner view.
                                Snackbar.make(spRequests, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return view;
    }


    /**
     * Looks up the views in the inflated layout; must run before any code that reads these fields.
     */
    public void addWidget(View view) {
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revRequestList);
        txtFirstName = (TextView) view.findViewById(R.id.txtFirstName);
        txtCodenumber = (TextView) view.findViewById(R.id.txtCodenUmber);
        spRequests = (MaterialSpinner) view.findViewById(R.id.spRequests);
        txtNoRec = (TextView) view.findViewById(R.id.txtNoRec);


    }


    /*****************************************
     Encryption function Call
     * ***************************************/

    public String aes(String params) throws GeneralSecurityException {
        String encryptedString = null;
        try {
            encryptedString = aes.encrypt(params, Common.SecretKey);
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
        return encryptedString;
    }

    /**********************************************************************************
     * Read the request status flags from shared preferences (My Requests)
     ***********************************************************************************/

    public void getArgument() {
        pending = Common.getSharedKey(getActivity(), Common.SP_PARAM.RPENDING);
        decline = Common.getSharedKey(getActivity(), Common.SP_PARAM.RDECLINED);
        approved = Common.getSharedKey(getActivity(), Common.SP_PARAM.RAPPROVED);

        // A null value means the key was never stored; defaulting to "0" keeps the equals calls
        // below and in getDrawerData from throwing.
        if (pending == null) {
            pending = "0";
        }
        if (decline == null) {
            decline = "0";
        }
        if (approved == null) {
            approved = "0";
        }

        final List<String> drawerList = getDrawerData();
        Log.e("drawerList Size :", String.valueOf(drawerList.size()));
        // With no enabled status the spinner items are not set and no fetch starts, so the list
        // stays empty.
        if (drawerList.size() != 0) {
            spRequests.setItems(drawerList);
        }


        // The spinner's first status is fetched on open: Pending "0", Approved "1" or Declined
        // "2", the first that is enabled.
        if (pending.equals("1")) {
            new getRequestDetail().execute("0");
        } else if (approved.equals("1")) {
            new getRequestDetail().execute("1");
        } else if (decline.equals("1")) {
            new getRequestDetail().execute("2");
        }


    }

    /**
     * Builds the spinner entries in fixed order Pending, Approved, Declined, only for flags equal
     * to "1". Example: pending "1", approved "0", decline "1" gives ["Pending", "Declined"]. It
     * relies on the flags being non-null.
     */
    public List<String> getDrawerData() {
        List<String> drawerList = new ArrayList<>();
        if (pending.equals("1")) {
            drawerList.add("Pending");
        }
        if (approved.equals("1")) {
            drawerList.add("Approved");
        }
        if (decline.equals("1")) {
            drawerList.add("Declined");
        }
        return drawerList;
    }


    /***************************************************************
     Asyc method for get Requests list
     */
    public class getRequestDetail extends AsyncTask<String, String, String> implements ARequestDetail.DeleteInterface {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Modal dialog that blocks input until onPostExecute or onCancelled dismisses it.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Stored so later load-more requests ask for the same status.
                ReqStatusVal = strings[0];
                Log.e("ReqStatusVal", ReqStatusVal);
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonparams = new JSONObject();
                jsonparams.put("Func", "MyRequestJson");
                // "LRId" "0" with Mode "First" asks for the start of the list; "Limit" "20"
                // matches the full-page check in the scroll listener.
                jsonparams.put("LRId", "0");
                jsonparams.put("Limit", "20");
                jsonparams.put("Mode", "First");
                jsonparams.put("SearchString", "");
                jsonparams.put("OrderCol", "");
                jsonparams.put("ReqStatus", ReqStatusVal);
                Log.e("params", jsonparams.toString());
                // The plaintext parameters travel only inside the encrypted "encryptedJson" field.
                String JsonParams = aes(jsonparams.toString());

                JSONObject json = new JSONObject();
                json.put("encryptedJson", JsonParams);

                Log.e("encparams", json.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Timeouts are in milliseconds: 15 s to read, 7 s to connect.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(7000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The session cookie header is sent only when a session value is stored.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }


                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(json.toString());
                // The body must be written and closed before getResponseCode, which sends the
                // request and waits for the reply.
                writer.close();
                int responseCode = conn.getResponseCode();
                // Any status other than 200 throws a generic exception, which the last catch turns
                // into a cancelled task and a Snackbar.
                if (responseCode == 200) {

                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    // Example: an empty 200 body throws Exception("null"), so the Snackbar shows
                    // "java.lang.Exception: null".
                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FMyRequests", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    {
                        if (sb != null) {
                            String result = sb.toString();
                            Log.e(TAG, sb.toString());
                            // The whole body is treated as ciphertext and decrypted with the
                            // shared key.
                            decryptedData = aes.decrypt(result, Common.SecretKey);
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                                return result = null;
                            } else {
                                Log.e("FMyRequestsDecrypted string is:", decryptedData);
                                // The server signals an expired session with this exact plaintext.
                                // The list is not replaced in this branch, so onPostExecute shows
                                // the rows already held.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                    return result = null;
                                } else {
                                    // A fresh list plus the reset of load and loadmoreListSize
                                    // restarts paging for the new status. The adapter gets the new
                                    // list only in onPostExecute.
                                    myrequestList = new ArrayList<Myrequest>();
                                    load = false;
                                    loadmoreListSize = 0;


                                    // The decrypted text must be an object with a "Request" array;
                                    // a missing key throws JSONException, which is reported with a
                                    // fixed message.
                                    JSONArray array = new JSONObject(decryptedData).getJSONArray("Request");
                                    for (int i = 0; i < array.length(); i++) {

                                        JSONObject object = array.getJSONObject(i);
                                        // getString throws JSONException for any missing field;
                                        // the duration comes from the key "Days/Hours".
                                        LeaveId = object.getString("LeaveId");
                                        LeaveCode = object.getString("LeaveCode");
                                        LeaveName = object.getString("LeaveName");
                                        FromDate = object.getString("FromDate");
                                        ToDate = object.getString("ToDate");
                                        Days = object.getString("Days/Hours");
                                        Status = object.getString("StrStatus");
                                        Remark = object.getString("Remark");
                                        LeaveRequestId = object.getString("LeaveRequestId");
                                        Myrequest myrequest = new Myrequest();
                                        myrequest.setLeaveId(LeaveId);
                                        myrequest.setLeaveCode(LeaveCode);
                                        myrequest.setLeaveName(LeaveName);
                                        myrequest.setFromDate(FromDate);
                                        myrequest.setToDate(ToDate);
                                        myrequest.setDays(Days);
                                        myrequest.setStatus(Status);
                                        myrequest.setRemark(Remark);
                                        myrequest.setLeaveRequestId(LeaveRequestId);
                                        myrequestList.add(myrequest);
                                        // Updated on each row, so after the loop it equals the
                                        // page's row count.
                                        FirstTimeListSize = myrequestList.size();
                                        Log.e("firstTimeListSize :", String.valueOf(FirstTimeListSize));
                                        // The last row's ids become the cursor for the next
                                        // load-more.
                                        if (i == array.length() - 1) {
                                            lastLeaveId = LeaveId;
                                            Log.e("Last LeaveId :", lastLeaveId);
                                            lastLRId = LeaveRequestId;
                                            Log.e("Last lastLRId :", lastLRId);


                                        }
                                    }

                                    // Success returns null; onPostExecute ignores its argument and
                                    // reads the fields.
                                    return result = null;
                                }
                            }
                        } else {
                            return null;
                        }
                    }
                } else if (responseCode != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                } else {
                    return null;
                }

            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                cancel(true);
                return exception;
            } catch (JSONException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                // JSON errors are shown with this fixed text instead of the parser's message.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Protocol and I/O failures are shown as "Server Not Reachable".
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            Log.e("FMyRequestsmyrequestList", String.valueOf(myrequestList.size()));
            if (myrequestList.size() != 0) {
                txtNoRec.setVisibility(View.GONE);
            } else if (myrequestList.size() == 0) {
                Log.e(TAG, "No Records Available");
                txtNoRec.setVisibility(View.VISIBLE);
            }
            myAdapter = new ARequestDetail(getActivity(), myrequestList, this);
            myRecyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onCancelled(final String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(myRecyclerView, exception, Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onBookedDelete(int position, String LID, String LRID, String message) {
            new deleteMyReqData().execute(LRID, String.valueOf(position));

        }
    }


    /**************************************************************************************************************
     * Asyc Method for loadmore
     *************************************************************************************************************/


    public class getRequestDetailLoadMore extends AsyncTask<String, String, String> {

        /**
         * Per-task buffer filled on the background thread and merged into myrequestList in
         * onPostExecute, so during load-more the shared list changes only on the UI thread.
         */
        private final List<Myrequest> newRows = new ArrayList<Myrequest>();

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {
                ReqStatusVal = strings[0];
                Log.e("ReqStatusVal", ReqStatusVal);
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonparams = new JSONObject();
                jsonparams.put("Func", "MyRequestJson");
                // The cursor from the last page plus Mode "Next" asks for the rows after that
                // request id.
                jsonparams.put("LRId", lastLRId);
                jsonparams.put("Limit", "20");
                jsonparams.put("Mode", "Next");
                jsonparams.put("SearchString", "");
                jsonparams.put("OrderCol", "");
                jsonparams.put("ReqStatus", ReqStatusVal);
                Log.e("params", jsonparams.toString());
                String JsonParams = aes(jsonparams.toString());

                JSONObject json = new JSONObject();
                json.put("encryptedJson", JsonParams);

                Log.e("encparams", json.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                // Unlike the first-page load, this connect timeout is 15 s.
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }


                conn.connect();
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(json.toString());
                writer.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {

                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FMyRequests", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    {
                        if (sb != null) {
                            String result = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(result, Common.SecretKey);
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                                return result = null;
                            } else {
                                Log.e("FMyRequestsDecrypted string is:", decryptedData);
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                    return result = null;
                                } else {

                                    JSONArray array = new JSONObject(decryptedData).getJSONArray("Request");
                                    // An empty page records the current list size so onPostExecute
                                    // can tell that paging has reached its end.
                                    if (array.length() == 0) {
                                        loadmoreListSize = myrequestList.size();
                                        Log.e("Loadmore last size :", String.valueOf(loadmoreListSize));
                                        return result = null;
                                    }
                                    for (int i = 0; i < array.length(); i++) {

                                        JSONObject object = array.getJSONObject(i);
                                        LeaveId = object.getString("LeaveId");
                                        LeaveCode = object.getString("LeaveCode");
                                        LeaveName = object.getString("LeaveName");
                                        FromDate = object.getString("FromDate");
                                        ToDate = object.getString("ToDate");
                                        Days = object.getString("Days/Hours");
                                        Status = object.getString("StrStatus");
                                        Remark = object.getString("Remark");
                                        LeaveRequestId = object.getString("LeaveRequestId");
                                        Myrequest myrequest = new Myrequest();
                                        myrequest.setLeaveId(LeaveId);
                                        myrequest.setLeaveCode(LeaveCode);
                                        myrequest.setLeaveName(LeaveName);
                                        myrequest.setFromDate(FromDate);
                                        myrequest.setToDate(ToDate);
                                        myrequest.setDays(Days);
                                        myrequest.setStatus(Status);
                                        myrequest.setRemark(Remark);
                                        myrequest.setLeaveRequestId(LeaveRequestId);
                                        // Rows go into this task's own buffer, not the shared
                                        // list.
                                        newRows.add(myrequest);

                                        // Moves the cursor to the last row of this page.
                                        if (i == array.length() - 1) {
                                            lastLeaveId = LeaveId;
                                            Log.e("Last LeaveId :", lastLeaveId);
                                            lastLRId = LeaveRequestId;
                                            Log.e("Last lastLRId :", lastLRId);
                                        }
                                    }

                                    return result = null;
                                }
                            }
                        } else {
                            return null;
                        }
                    }

                } else if (responseCode != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                } else {
                    return null;
                }

            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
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
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }


        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            int start = myrequestList.size();
            myrequestList.addAll(newRows);

            // Example: a first page of 20 followed by an empty page keeps the size at 20, equal to
            // FirstTimeListSize, so load becomes true and no notify is sent.
            if (FirstTimeListSize == myrequestList.size()) {
                Log.e("sizelOADmORE", "No Load data");
                load = true;
            } else if (loadmoreListSize == myrequestList.size()) {
                Log.e("sizelOADmORE", "No Load data because array is null");
                load = true;
            } else {
                Log.e("sizelOADmORE", String.valueOf(myrequestList.size()));
                myAdapter.notifyItemRangeInserted(start, newRows.size());
            }
        }

        @Override
        protected void onCancelled(final String exception) {
            super.onCancelled(exception);
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(myRecyclerView, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }


    /****************************
     * Async task delete my request
     *
     ************************/
    public class deleteMyReqData extends AsyncTask<String, String, String> {

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {

                // params[0] is the request id and params[1] the row position. The position comes
                // from String.valueOf of an int, so parseInt gets a number.
                LRID = params[0];
                position = params[1];
                adapterPos = Integer.parseInt(position);
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonparams = new JSONObject();
                jsonparams.put("Func", "DeletePenMyRequest");
                // The key "LastLeaveId" carries the LeaveRequestId passed in from the adapter.
                jsonparams.put("LastLeaveId", LRID);
                Log.e("params", jsonparams.toString());
                String JsonParams = aes(jsonparams.toString());
                JSONObject json = new JSONObject();
                json.put("encryptedJson", JsonParams);
                Log.e("encparams", json.toString());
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
                writer.write(json.toString());
                writer.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    if (sb == null || sb.toString().equals("")) {
                        Log.e("FMyRequests", "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else {
                        if (sb != null) {
                            String res = sb.toString();
                            Log.e(TAG, sb.toString());
                            decryptedData = aes.decrypt(res, Common.SecretKey);
                            // An empty decrypted reply is treated as a failure and ends in
                            // onCancelled.
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }

                            Log.e("FMyRequestsDecrypted string is:", decryptedData);
                            // An expired session sends the user through Common.sessionExpire.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {

                                JSONObject jsonObject = new JSONObject(decryptedData);
                                // Both keys are required; a missing one throws JSONException and
                                // cancels the task.
                                Result = jsonObject.getString("Result");
                                ErrorMessage = jsonObject.getString("ErrorMessage");
                                Log.e("Result", Result);
                            }

                        }
                    }
                } else if (responseCode != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                } else {
                    return null;
                }


            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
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
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // The returned value is not read by onPostExecute, which checks the Result field.
            return Result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only the exact text "True" removes the row at adapterPos; "False" is only logged and
            // other values do nothing.
            if (Result.equals("True")) {
                Log.e(TAG, "Leave deleted successfully.");
                Toast.makeText(getActivity(), "Leave deleted successfully.", Toast.LENGTH_SHORT).show();
                myAdapter.removeItem(adapterPos);
            } else if (Result.equals("False")) {
                Log.e(TAG, "Leave not deleted ");
            }

        }

        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);

            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
            }
        }
    }

}
