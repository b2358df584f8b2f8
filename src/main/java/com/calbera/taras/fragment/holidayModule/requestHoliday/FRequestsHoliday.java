/*
 * Shows leave or holiday requests filtered by status (pending, approved or declined) in a paged
 * list fetched from a server, with the request parameters and the reply both AES-encrypted JSON.
 * onCreateView binds the views, builds the status spinner from three flags kept in shared
 * preferences, and either shows rows handed in through a Client object or starts the first-page
 * fetch for the first enabled status. Choosing a status runs getRequestLeaveStatus, which replaces
 * the row list and the adapter; stopping the scroll at the last row runs
 * getRequestLeaveStatusLoadMore, which asks for the rows after the last request id and appends
 * them. Both tasks share the fragment's connection, cursor, status code and parsing fields, so a
 * load-more relies on a first-page load having set the list, the adapter and the cursor. Tapping a
 * row stores its ids and statuses in shared preferences and opens FRequestActionView with them.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.AHolidayRequestDetail;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.model.Client;
import com.calbera.taras.model.RequestHoliday;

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
 * A Client passed to setUserData before onCreateView runs supplies rows that setClientData1 shows
 * at once in place of a first-page fetch.
 */
public class FRequestsHoliday extends Fragment {

    	/*Fragment TAG*/
    public static final String FRAGMENT_TAG = "frequests";
    private static final String TAG = FRequestsHoliday.class.getSimpleName();

    /*Object Reference*/
    private AHolidayRequestDetail myAdapter;
    private WaveSwipeRefreshLayout swipeRefreshLayout;
    private MaterialSpinner spRequests;
    private RecyclerView myRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProgressDialog pDialog;
    private AES aes = new AES();
    /**
     * One connection field shared by both tasks: each task opens a new connection into it, and
     * each task's finally block disconnects whatever the field holds at that moment.
     */
    private HttpURLConnection conn;
    private FragmentManager fm;
    private URL url = null;
    /**
     * Replaced by setUserData. Its request list feeds setClientData1, and a row click stores the
     * current list back into it before passing it on to FRequestActionView.
     */
    private Client clientProfile = new Client();
    private ProgressBar progress;
    private RelativeLayout relativeProgress;
    private TextView txtNoRec;

    /*ArrayList*/
    private List<String> arrayList;
    /**
     * Rows of the chosen status. Each first-page load assigns a new list, and each load-more
     * appends its page to it. It stays null until a first-page reply reaches the parsing step.
     */
    private List<RequestHoliday> requestHolidayList;
    /**
     * Rows read from clientProfile in setClientData1; every adapter built here also receives this
     * list as one of its two lists.
     */
    private List<RequestHoliday> requestHolidayList1;
    private List<RequestHoliday> holidayRequestList;
    /**
     * Plain text of the last reply after decryption; both tasks overwrite it.
     */
    private String decryptedData;
    private String result;
    private String userId;
    /**
     * From here on, scratch fields that the parsing loops overwrite for each row, so after a load
     * they hold the last row's values. The row click handlers overwrite several of them again, and
     * setArgument reads them.
     */
    private String RequestOn;
    private String roleId;
    private String BranchName;
    private String Department;
    private String AccountId;
    private String accountId;
    private String TotalRec;
    private String EmpId;
    private String EmpName;
    private String EmpCode;
    private String LeaveId;
    private String LeaveName;
    private String LeaveCode;
    private String FromDate;
    private String ToDate;
    private String Days;
    private String AdminStatus;
    private String ApprovalFlowStatus;
    private String Status;
    private String DisplayOn;
    private String LeaveReqId;
    private String RequestDate;
    private String Photo;
    private String Designation;
    private String DOJ;
    private String GridStatus;
    /**
     * Fixed message that a failed task returns; onCancelled receives it and shows it in a
     * Snackbar.
     */
    private String exception;
    private String DaysHours;
    /**
     * Size of the list at the moment a load-more page came back with no rows. It is reset to 0
     * when a status is chosen, and onPostExecute of the load-more compares it with the list size
     * to stop further paging.
     */
    private int loadmoreListSize;
    /**
     * Status code sent as ReqStatus: "0" for Pending, "1" for Approved, "2" for Declined. The
     * first-page task stores it, and the scroll listener hands it to the load-more so the next
     * page is for the same status.
     */
    private String ReqStatusVal;
    /**
     * Row count of the last first-page reply. The scroll listener pages only when it reaches 20,
     * the Limit sent with every request.
     */
    private int FirstTimeListSize;
    private String AccruedHolStatus;
    private String ActualHolStatus;
    private String selectedPosition;
    private String SettingAO;
    private String firstTimeListSize;
    private String LRId;
    private String LeaveType;
    private String lastLeaveId;
    /**
     * Paging cursor: the LRId of the last row of the newest page, sent as LeaveId with Mode "Next"
     * by the load-more task.
     */
    private String lastLRId;
    private String Remark;
    /**
     * Holds the exception thrown on an empty body, an empty decryption or a non-200 reply; the
     * general catch block then turns it into the fixed message.
     */
    private Exception e;
    private StringBuilder sb;
    /**
     * Status flags where "1" offers that status in the spinner. They start as "0", and getArgument
     * overwrites them from shared preferences before getDrawerData and setClientData1 read them.
     */
    private String pending = "0";
    private String decline = "0";
    private String approved = "0";
    /**
     * Set to true once a load-more adds no rows, and back to false when another status is chosen.
     * Until then, scrolling to the end sends no more requests.
     */
    private boolean load = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first, and addWidget then binds the views that every later step
        // uses.
        View view = inflater.inflate(R.layout.f_request_holiday, container, false);
        addWidget(view);
        // Must run after addWidget, because it fills spRequests. It must also run before
        // setClientData1, which reads the status flags set here.
        getArgument();
        // accountId must be read before onBackListner, which calls equals on it; userId is stored
        // but not read again in this class.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        // Fragment manager of the activity, used by row clicks to open the detail fragment and by
        // both tasks when they call Common.sessionExpire.
        fm = getActivity().getFragmentManager();
        onBackListner();
        setClientData1();
        // The layout manager is kept in a field because the scroll listener asks it for the item
        // count and the last visible position.
        myRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list handles its own scrolling, which the end-of-list
        // check below reacts to.
        myRecyclerView.setNestedScrollingEnabled(false);

        spRequests.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                // The label of the chosen spinner item, such as "Pending", is what gets mapped to
                // a status code.
                selectedPosition = o.toString();
                Log.e("selectedPosition", selectedPosition);
                Toast.makeText(getActivity(), selectedPosition, Toast.LENGTH_SHORT).show();
                if (selectedPosition.equals("Pending")) {
                    ReqStatusVal = "0";
                }
                if (selectedPosition.equals("Approved")) {
                    ReqStatusVal = "1";
                }
                if (selectedPosition.equals("Declined")) {
                    ReqStatusVal = "2";
                }
                // Starts a first-page load for the mapped code; a label matching none of the three
                // keeps the previous ReqStatusVal.
                new getRequestLeaveStatus().execute(ReqStatusVal);
            }
        });

        holidayRequestList = new ArrayList<>();
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows loaded, the last visible position 19 is at least 20 - 1,
                // so a load-more starts once scrolling stops there.
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Load the next page once the list stops at its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        // Pages only when the first page came back full. With Limit 20, a first
                        // page of 12 rows is treated as the whole list, so no further request is
                        // sent.
                        if (FirstTimeListSize >= 20) {
                            // load turns true once a load-more adds no rows, so later scrolls to
                            // the end send nothing until a status is chosen again.
                            if (load == false) {
                                new getRequestLeaveStatusLoadMore().execute(ReqStatusVal);
                            } else if (load == true) {
                                Log.e(TAG, "Load more close");
                            }
                        }
                    } else {
                        // Without a network connection, scrolling to the end shows only this
                        // message and sends no request.
                        if (!Common.checkNetworkAvailibility(getActivity())) {
                            Snackbar.make(spRequests, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                        }
                    }

                }
            }
        });

        // This call comes after the listener set above and takes its place, so this is the
        // listener that runs on selection. Each status pages on its own.
        spRequests.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                // Resetting both lets the newly chosen status page again even if the previous
                // status had run out of rows.
                load = false;
                loadmoreListSize = 0;
                selectedPosition = o.toString();
                // Same label-to-code mapping as the listener above: Pending "0", Approved "1",
                // Declined "2". Example: choosing "Approved" sends ReqStatus "1" with Mode
                // "First".
                if (selectedPosition.equals("Pending")) {
                    ReqStatusVal = "0";
                }
                if (selectedPosition.equals("Approved")) {
                    ReqStatusVal = "1";
                }
                if (selectedPosition.equals("Declined")) {
                    ReqStatusVal = "2";
                }
                new getRequestLeaveStatus().execute(ReqStatusVal);
            }
        });
        return view;
    }


    /**
     * Fragments need a public constructor without arguments so the system can create them again,
     * for example after a configuration change.
     */
    public FRequestsHoliday() {
        /*Required Constructor*/
    }

    public void HolidayRequestdata() {

        RequestHoliday FRequestsHoliday = new RequestHoliday("annual holiday", "AH", "6 Jun", "Chris Lane", "a123", "5", "Days");
        holidayRequestList.add(FRequestsHoliday);

        RequestHoliday FRequestsHoliday1 = new RequestHoliday("Earn Leave", "EL", "5 Jun", "Alex Rowan", "NK007", "8", "Hours");
        holidayRequestList.add(FRequestsHoliday1);

        RequestHoliday FRequestsHoliday2 = new RequestHoliday("Sat Sick Pay", "SSP", "1 Jan", "Sam Ellery", "4545", "1", "Days");
        holidayRequestList.add(FRequestsHoliday2);

        RequestHoliday FRequestsHoliday3 = new RequestHoliday("annual holiday", "AH", "6 Jun", "Chris Lane", "a123", "5", "Days");
        holidayRequestList.add(FRequestsHoliday3);

        RequestHoliday FRequestsHoliday4 = new RequestHoliday("Earn Leave", "EL", "5 Jun", "Alex Rowan", "NK007", "8", "Hours");
        holidayRequestList.add(FRequestsHoliday4);

        RequestHoliday FRequestsHoliday5 = new RequestHoliday("Sat Sick Pay", "SSP", "1 Jan", "Sam Ellery", "4545", "1", "Days");
        holidayRequestList.add(FRequestsHoliday5);
    }

    /**
     * Looks up the views by id in the inflated layout; it must run before any other method here
     * uses these fields.
     */
    public void addWidget(View view) {
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revHolidayRequestList);
        spRequests = (MaterialSpinner) view.findViewById(R.id.spRequests);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        relativeProgress = (RelativeLayout) view.findViewById(R.id.relativeProgress);
        txtNoRec = (TextView) view.findViewById(R.id.txtNoRec);

    }

    /**
     * Loads the first page of up to 20 rows for the status code passed as the only parameter, then
     * builds a new adapter around the new list on the main thread.
     */
    public class getRequestLeaveStatus extends AsyncTask<String, String, String> {
        public getRequestLeaveStatus() {

        }

        @Override
        protected void onPreExecute() {
            // A dialog that cannot be cancelled blocks the screen until onPostExecute or
            // onCancelled dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();


        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // Stores the code in the shared field so the scroll listener's load-more asks for the
            // same status.
            ReqStatusVal = params[0];
            Log.e("ReqStatusVal", ReqStatusVal);
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("Func", "GetLeaveRequest");
                // LeaveId "0" with Mode "First" asks for the start of the list; the load-more
                // sends lastLRId with Mode "Next" instead.
                jsonParams.put("LeaveId", "0");
                // The same page size of 20 is what the scroll listener compares FirstTimeListSize
                // with.
                jsonParams.put("Limit", "20");
                jsonParams.put("Mode", "First");
                jsonParams.put("SearchString", "");
                jsonParams.put("OrderCol", "");
                jsonParams.put("ReqStatus", ReqStatusVal);
                Log.e("params", jsonParams.toString());

                // The whole parameter object is encrypted with Common.SecretKey and sent as a
                // single string.
                String encodeParams = aes(jsonParams.toString());

                JSONObject encParams = new JSONObject();
                // The body is a JSON object with one field, encryptedJson, holding the encrypted
                // parameters.
                encParams.put("encryptedJson", encodeParams);
                Log.e("encparams", encParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds; a timeout surfaces as an IOException and is
                // reported through onCancelled.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session cookie is sent when shared preferences hold one; otherwise
                // the request goes out without a Cookie header.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                // The body must be written and the writer closed before getResponseCode, which
                // completes the exchange and reads the reply status.
                OutputStreamWriter op = new OutputStreamWriter(conn.getOutputStream());
                op.write(encParams.toString());
                op.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a reply split over lines is joined into one
                    // string before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();


                    // An empty body throws an exception, which the general catch turns into the
                    // fixed message and a cancel.
                    if (sb != null && !sb.toString().equals("")) {
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        result = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The reply body is decrypted with the same key that encrypted the
                        // request.
                        decryptedData = aes.decrypt(result, Common.SecretKey);
                        if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                        } else {
                            e = new Exception("decrypted data is null");

                            throw e;
                        }
                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }

                        Log.e("FRequestsHolidayDecrypted string is:", decryptedData);
                        // The server's "Invalid Session" text makes Common.sessionExpire handle
                        // the expired session; returning null here still runs onPostExecute.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                            return null;
                        }



                        // A fresh list on every first-page load, so rows of the previously chosen
                        // status are dropped.
                        requestHolidayList = new ArrayList<RequestHoliday>();
                        JSONObject jsonObject = new JSONObject(decryptedData);
                        // These three top-level values are copied onto every row built below.
                        TotalRec = jsonObject.getString("TotalRec");
                        AccountId = jsonObject.getString("AccountId");
                        GridStatus = jsonObject.getString("GridStatus");

                        // getJSONArray and getString throw JSONException when a key is missing,
                        // which ends the task through the JSON catch block.
                        JSONArray Leave = jsonObject.getJSONArray("Leave");
                        for (int i = 0; i < Leave.length(); i++) {
                            JSONObject curentemployee = Leave.getJSONObject(i);


                            LRId = curentemployee.getString("LRId");
                            LeaveId = curentemployee.getString("LeaveId");
                            LeaveCode = curentemployee.getString("LeaveCode");
                            LeaveName = curentemployee.getString("LeaveName");
                            EmpId = curentemployee.getString("EmpId");
                            EmpName = curentemployee.getString("EmpName");
                            EmpCode = curentemployee.getString("EmpCode");
                            FromDate = curentemployee.getString("FromDate");
                            ToDate = curentemployee.getString("ToDate");
                            Days = curentemployee.getString("Days");
                            Status = curentemployee.getString("Status");
                            DisplayOn = curentemployee.getString("DisplayOn");
                            RequestOn = curentemployee.getString("RequestOn");
                            RequestDate = curentemployee.getString("RequestDate");
                            Photo = curentemployee.getString("Photo");
                            DOJ = curentemployee.getString("DOJ");
                            AdminStatus = curentemployee.getString("AdminStatus");
                            Designation = curentemployee.getString("Designation");
                            BranchName = curentemployee.getString("BranchName");
                            Department = curentemployee.getString("Department");
                            AccruedHolStatus = curentemployee.getString("AccruedHolStatus");
                            ActualHolStatus = curentemployee.getString("ActualHolStatus");

                            RequestHoliday requestHoliday = new RequestHoliday();
                            requestHoliday.setTotalRec(TotalRec);
                            requestHoliday.setAccountId(AccountId);
                            requestHoliday.setGridStatus(GridStatus);
                            requestHoliday.setLRId(LRId);
                            requestHoliday.setLeaveId(LeaveId);
                            requestHoliday.setLeaveName(LeaveName);
                            requestHoliday.setLeaveCode(LeaveCode);
                            requestHoliday.setEmpId(EmpId);
                            requestHoliday.setEmpCode(EmpCode);
                            requestHoliday.setEmpName(EmpName);
                            requestHoliday.setFromDate(FromDate);
                            requestHoliday.setToDate(ToDate);
                            requestHoliday.setDay(Days);
                            requestHoliday.setStatus(Status);
                            requestHoliday.setDisplayOn(DisplayOn);
                            requestHoliday.setRequestOn(RequestOn);
                            requestHoliday.setRequestDate(RequestDate);
                            requestHoliday.setPhoto(Photo);
                            requestHoliday.setDOJ(DOJ);
                            requestHoliday.setAdminStatus(AdminStatus);
                            requestHoliday.setDesignation(Designation);
                            requestHoliday.setBranchName(BranchName);
                            requestHoliday.setDepartment(Department);
                            requestHoliday.setAccruedHolStatus(AccruedHolStatus);
                            requestHoliday.setActualHolStatus(ActualHolStatus);

                            requestHolidayList.add(requestHoliday);
                            // Updated after each row, so it ends equal to the number of rows in
                            // the reply; an empty Leave array leaves the previous value in place.
                            FirstTimeListSize = requestHolidayList.size();
                            firstTimeListSize = String.valueOf(FirstTimeListSize);
                            Log.e("firstTimeListSize :", firstTimeListSize);
                            // Only the last row of the page sets the paging cursor used by the
                            // next load-more.
                            if (i == Leave.length() - 1) {
                                lastLeaveId = LeaveId;
                                Log.e("Last LeaveId :", lastLeaveId);
                                lastLRId = LRId;
                                Log.e("Last lastLRId :", lastLRId);
                            }

                        }
                    }
                } else if (responseCode != 200) {
                    // Any status other than 200 becomes an exception, which the general catch
                    // reports as the fixed message.
                    e = new Exception(" server not rechable");
                    throw e;

                }
            } catch (MalformedURLException e) {
                // The MalformedURL, JSON, IO and general catch blocks each return the same fixed
                // text and call cancel(true), so AsyncTask passes that text to onCancelled instead
                // of calling onPostExecute.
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
                // Runs on every path, including the early returns above.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Null result on success; onPostExecute reads the fields, not this value.
            return null;
        }


        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // The dialog opened in onPreExecute is closed before anything else happens.
            pDialog.dismiss();
            // No first-page reply has been parsed yet, for example after an Invalid Session reply
            // on the first load, so there is nothing to show.
            if (requestHolidayList == null) {
                return;
            }
            // A non-empty page hides the no-records text and gets a new adapter whose row clicks
            // read from requestHolidayList.
            if (requestHolidayList.size() != 0) {
                txtNoRec.setVisibility(View.GONE);
                myAdapter = new AHolidayRequestDetail(getActivity(), requestHolidayList, requestHolidayList1, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {

                        // pos indexes requestHolidayList, the list this adapter was built on,
                        // including rows appended later by load-more.
                        EmpCode = requestHolidayList.get(pos).getEmpCode();
                        EmpId = requestHolidayList.get(pos).getEmpId();
                        EmpName = requestHolidayList.get(pos).getEmpName();
                        LeaveId = requestHolidayList.get(pos).getLeaveId();
                        LeaveName = requestHolidayList.get(pos).getLeaveName();
                        LeaveReqId = requestHolidayList.get(pos).getLRId();
                        LeaveType = requestHolidayList.get(pos).getLeaveCode();
                        Status = requestHolidayList.get(pos).getStatus();
                        AdminStatus = requestHolidayList.get(pos).getAdminStatus();
                        FromDate = requestHolidayList.get(pos).getFromDate();
                        ToDate = requestHolidayList.get(pos).getToDate();

                        // The clicked row's status and ids are stored in shared preferences and
                        // also passed in the bundle below.
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ADMIN_STATUS, AdminStatus);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.STATUS, Status);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.LEAVEREQID, LeaveReqId);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.LEAVEID, LeaveId);
                        // The current list travels with clientProfile, so the detail fragment
                        // receives the same rows that were shown here.
                        clientProfile.setRequestHolidayList(requestHolidayList);
                        FRequestActionView fRequestActionView = new FRequestActionView();
                        Bundle argument = new Bundle();
                        argument.putString("status", Status);
                        argument.putString("leaveId", LeaveId);
                        argument.putString("leaveRequestId", LeaveReqId);
                        fRequestActionView.setArguments(argument);
                        fRequestActionView.setUserData(clientProfile);
                        // Replaces the content container and adds the transaction to the back
                        // stack under "fholidays", so back returns to this list.
                        fm.beginTransaction().replace(R.id.f_data, fRequestActionView, "frequestActionView").addToBackStack("fholidays").commit();

                    }
                });
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();

            }
            // An empty page gets an adapter whose clicks do nothing, and the no-records text is
            // shown.
            if (requestHolidayList.size() == 0) {
                Log.e(TAG, "No Records Available bcz Size >");
                myAdapter = new AHolidayRequestDetail(getActivity(), requestHolidayList, requestHolidayList1, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                    }
                });
                myAdapter.addAll(requestHolidayList1);
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
                txtNoRec.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onCancelled(String exception) {
            super.onCancelled(exception);
            pDialog.dismiss();
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                // Shows the message that doInBackground returned before it cancelled the task.
                Snackbar.make(myRecyclerView, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the page that follows lastLRId for the same status code and appends it to
     * requestHolidayList. No dialog is shown, so the list stays usable while it runs.
     */
    public class getRequestLeaveStatusLoadMore extends AsyncTask<String, String, String> {
        /**
         * Holds only this page's rows. They are collected off the main thread and appended to the
         * shared list on the main thread in onPostExecute.
         */
        private final List<RequestHoliday> pageRows = new ArrayList<>();

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                ReqStatusVal = params[0];
                Log.e("ReqStatusVal", ReqStatusVal);
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("Func", "GetLeaveRequest");
                // The cursor set from the last row of the previous page; Mode "Next" asks for the
                // rows after it.
                jsonParams.put("LeaveId", lastLRId);
                jsonParams.put("Limit", "20");
                jsonParams.put("Mode", "Next");
                jsonParams.put("SearchString", "");
                jsonParams.put("OrderCol", "");
                jsonParams.put("ReqStatus", ReqStatusVal);
                Log.e("params", jsonParams.toString());

                String encodeParams = aes(jsonParams.toString());

                JSONObject encParams = new JSONObject();
                encParams.put("encryptedJson", encodeParams);
                Log.e("encparams", encParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                OutputStreamWriter op = new OutputStreamWriter(conn.getOutputStream());
                op.write(encParams.toString());
                op.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    // An empty body ends the task through the general catch with the fixed
                    // message.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        result = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(result, Common.SecretKey);

                        if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                        } else {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }
                        Log.e("FRequestsHolidayDecrypted string is:", decryptedData);

                        // An expired session is handed to Common.sessionExpire, and the task ends
                        // without adding rows.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                            return null;
                        }

                        JSONObject jsonObject = new JSONObject(decryptedData);
                        TotalRec = jsonObject.getString("TotalRec");
                        AccountId = jsonObject.getString("AccountId");
                        GridStatus = jsonObject.getString("GridStatus");

                        JSONArray Leave = jsonObject.getJSONArray("Leave");
                        // No more rows: the current list size is recorded so onPostExecute can
                        // tell that nothing was added and stop paging.
                        if (Leave.length() == 0) {
                            loadmoreListSize = requestHolidayList.size();
                            Log.e("Loadmore last size :", String.valueOf(loadmoreListSize));
                            return null;
                        }
                        for (int i = 0; i < Leave.length(); i++) {
                            JSONObject curentemployee = Leave.getJSONObject(i);
                            LRId = curentemployee.getString("LRId");
                            LeaveId = curentemployee.getString("LeaveId");
                            LeaveCode = curentemployee.getString("LeaveCode");
                            LeaveName = curentemployee.getString("LeaveName");
                            EmpId = curentemployee.getString("EmpId");
                            EmpName = curentemployee.getString("EmpName");
                            EmpCode = curentemployee.getString("EmpCode");
                            FromDate = curentemployee.getString("FromDate");
                            ToDate = curentemployee.getString("ToDate");
                            Days = curentemployee.getString("Days");
                            Status = curentemployee.getString("Status");
                            DisplayOn = curentemployee.getString("DisplayOn");
                            RequestOn = curentemployee.getString("RequestOn");
                            RequestDate = curentemployee.getString("RequestDate");
                            Photo = curentemployee.getString("Photo");
                            DOJ = curentemployee.getString("DOJ");
                            AdminStatus = curentemployee.getString("AdminStatus");
                            Designation = curentemployee.getString("Designation");
                            BranchName = curentemployee.getString("BranchName");
                            Department = curentemployee.getString("Department");
                            AccruedHolStatus = curentemployee.getString("AccruedHolStatus");
                            ActualHolStatus = curentemployee.getString("ActualHolStatus");
                            RequestHoliday requestHoliday = new RequestHoliday();
                            requestHoliday.setTotalRec(TotalRec);
                            requestHoliday.setAccountId(AccountId);
                            requestHoliday.setGridStatus(GridStatus);
                            requestHoliday.setLRId(LRId);
                            requestHoliday.setLeaveId(LeaveId);
                            requestHoliday.setLeaveName(LeaveName);
                            requestHoliday.setLeaveCode(LeaveCode);
                            requestHoliday.setEmpId(EmpId);
                            requestHoliday.setEmpCode(EmpCode);
                            requestHoliday.setEmpName(EmpName);
                            requestHoliday.setFromDate(FromDate);
                            requestHoliday.setToDate(ToDate);
                            requestHoliday.setDay(Days);
                            requestHoliday.setStatus(Status);
                            requestHoliday.setDisplayOn(DisplayOn);
                            requestHoliday.setRequestOn(RequestOn);
                            requestHoliday.setRequestDate(RequestDate);
                            requestHoliday.setPhoto(Photo);
                            requestHoliday.setDOJ(DOJ);
                            requestHoliday.setAdminStatus(AdminStatus);
                            requestHoliday.setDesignation(Designation);
                            requestHoliday.setBranchName(BranchName);
                            requestHoliday.setDepartment(Department);
                            requestHoliday.setAccruedHolStatus(AccruedHolStatus);
                            requestHoliday.setActualHolStatus(ActualHolStatus);
                            // Collected here and appended to the existing list in onPostExecute.
                            // A first-page load must have run so that requestHolidayList and
                            // myAdapter are set.
                            pageRows.add(requestHoliday);
                            // Moves the cursor to the last row of this page, so the next load-more
                            // continues after it.
                            if (i == Leave.length() - 1) {
                                lastLeaveId = LeaveId;
                                Log.e("Last LeaveId :", lastLeaveId);
                                lastLRId = LRId;
                                Log.e("Last lastLRId :", lastLRId);
                            }

                        }
                    }
                } else if (responseCode != 200) {

                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                // Same reporting as the first-page task: the fixed message goes to onCancelled,
                // and the list is left as it was.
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
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // Example: with 20 rows shown and a page of 20, start is 20, the size becomes 40, and
            // rows 20 to 39 are reported as inserted.
            int start = requestHolidayList.size();
            requestHolidayList.addAll(pageRows);
            // The size still equals the first page's count, so no page has added rows since then:
            // paging stops.
            if (FirstTimeListSize == requestHolidayList.size()) {
                Log.e("sizelOADmORE", "No Load data");
                load = true;
            } else if (loadmoreListSize == requestHolidayList.size()) {
                Log.e("sizelOADmORE", "No Load data because array is null");
                load = true;
            } else {
                Log.e("sizelOADmORE", String.valueOf(requestHolidayList.size()));
                // Notifies the inserted range after the rows were appended.
                myAdapter.notifyItemRangeInserted(start, pageRows.size());
            }
        }

        @Override
        protected void onCancelled(String exception) {
            // No dialog to dismiss here; the failure is only logged and shown in a Snackbar.
            super.onCancelled(exception);
            if (!exception.equals("") || exception != null || !exception.isEmpty()) {
                Log.e(TAG, exception);
                Snackbar.make(myRecyclerView, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    }


    /*Client POJO Setter*/
    public void setUserData(Client c) {
        // Replaces the profile that setClientData1 reads in onCreateView, so it has to be called
        // before the fragment's view is created.
        this.clientProfile = c;
    }

    /**
     * Encrypts text with Common.SecretKey. If encryption throws one of the listed exceptions, it
     * logs the error and returns null; any other GeneralSecurityException goes to the caller.
     */
    public String aes(String encData) throws GeneralSecurityException {
        String encodeData = null;
        try {
            encodeData = aes.encrypt(encData, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e1) {
            e1.printStackTrace();
            Log.e(TAG, e1.toString());
        }
        return encodeData;
    }

    /**
     * Copies the scratch fields into the given bundle under fixed keys; the values are whatever
     * the last parsed row or the last row click left in those fields.
     */
    public void setArgument(Bundle argument) {

        argument.putString("empCode", EmpCode);

        argument.putString("empIdl", EmpId);

        argument.putString("empName", EmpName);

        argument.putString("leaveId", LeaveId);

        argument.putString("leaveName", LeaveName);

        argument.putString("leaveRequestId", LRId);

        argument.putString("leaveCode", LeaveCode);

        argument.putString("adminStatus", AdminStatus);

        argument.putString("remark", Remark);

        argument.putString("fromDate", FromDate);

        argument.putString("toDate", ToDate);

        argument.putString("status", Status);

        Log.e("Status Set data", Status);
    }


    /**
     * Sets the action bar title through the static FHome.fragment: "Leaves" for the two listed
     * account ids and "Holiday" for all others. Either way it turns on the drawer indicator. It
     * needs accountId to be set first.
     */
    public void onBackListner() {
        if (accountId.equals("2530") || accountId.equals("253")) {
            ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Leaves");
            FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);
        } else {
            ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Holiday");
            FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);
        }
    }


    public void getArgument() {
        // Reads the three status flags from shared preferences; getDrawerData and setClientData1
        // depend on these values.
        pending = Common.getSharedKey(getActivity(), Common.SP_PARAM.PENDING);
        decline = Common.getSharedKey(getActivity(), Common.SP_PARAM.DECLINED);
        approved = Common.getSharedKey(getActivity(), Common.SP_PARAM.APPROVED);

        Log.e("pending val ", pending);
        Log.e("decline val", decline);
        Log.e("approved val", approved);

        List<String> drawerList = getDrawerData();
        Log.e("drawerList Size :", String.valueOf(drawerList.size()));
        // An empty list leaves the spinner's existing items in place.
        if (drawerList.size() != 0) {
            spRequests.setItems(drawerList);
        }
    }

    /**
     * Builds the spinner labels in a fixed order for the flags equal to "1". Example: pending "1",
     * approved "0" and decline "1" give [Pending, Declined].
     */
    public List<String> getDrawerData() {
        List<String> arrayList = new ArrayList<String>();
        if (pending.equals("1")) {
            arrayList.add("Pending");
        }
        if (approved.equals("1")) {
            arrayList.add("Approved");
        }
        if (decline.equals("1")) {
            arrayList.add("Declined");
        }
        return arrayList;
    }

    public void setClientData() {
        requestHolidayList1 = clientProfile.getRequestHolidayList();
        if (requestHolidayList1.size() != 0) {
            for (int i = 0; i < requestHolidayList1.size(); i++) {
                String status = requestHolidayList1.get(i).getGridStatus();

                if (status.equals("Pending")) {
                    new getRequestLeaveStatus().execute("0");
                }
                if (status.equals("Approved")) {
                    Log.e("Approved", "Is Called");
                    new getRequestLeaveStatus().execute("1");
                    break;
                }
                if (status.equals("Decline")) {
                    new getRequestLeaveStatus().execute("2");
                }
            }
            new getRequestLeaveStatus().execute("0");
        } else if (requestHolidayList1.size() == 0) {
            Log.e("null", "null");

        }
    }

    /**
     * Shows rows passed in through clientProfile right away. Otherwise it fetches the status that
     * the spinner shows first: Pending, Approved or Declined, the first whose flag is "1".
     */
    public void setClientData1() {
        requestHolidayList1 = clientProfile.getRequestHolidayList();
        if (requestHolidayList1.size() != 0) {

            // The adapter is built on the handed-in rows, and its clicks read from
            // requestHolidayList1 by position.
            myAdapter = new AHolidayRequestDetail(getActivity(), requestHolidayList1, requestHolidayList, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {


                    EmpCode = requestHolidayList1.get(pos).getEmpCode();
                    EmpId = requestHolidayList1.get(pos).getEmpId();
                    EmpName = requestHolidayList1.get(pos).getEmpName();
                    LeaveId = requestHolidayList1.get(pos).getLeaveId();
                    LeaveName = requestHolidayList1.get(pos).getLeaveName();
                    LeaveReqId = requestHolidayList1.get(pos).getLRId();
                    LeaveType = requestHolidayList1.get(pos).getLeaveCode();
                    Status = requestHolidayList1.get(pos).getStatus();
                    AdminStatus = requestHolidayList1.get(pos).getAdminStatus();
                    FromDate = requestHolidayList1.get(pos).getFromDate();
                    ToDate = requestHolidayList1.get(pos).getToDate();

                    Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ADMIN_STATUS, AdminStatus);
                    Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.STATUS, Status);
                    Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.LEAVEREQID, LeaveReqId);
                    // The handed-in rows go back into clientProfile, so the detail fragment sees
                    // the same list.
                    clientProfile.setRequestHolidayList(requestHolidayList1);
                    FRequestActionView fRequestActionView = new FRequestActionView();
                    Bundle argument = new Bundle();
                    argument.putString("status", Status);
                    argument.putString("leaveId", LeaveId);
                    argument.putString("leaveRequestId", LeaveReqId);
                    fRequestActionView.setArguments(argument);
                    fRequestActionView.setUserData(clientProfile);
                    // Opens the detail fragment the same way as a click in a fetched list, with
                    // back returning here.
                    fm.beginTransaction().replace(R.id.f_data, fRequestActionView, "frequestActionView").addToBackStack("fholidays").commit();
                }
            });
            myRecyclerView.setAdapter(myAdapter);
        } else if (requestHolidayList1.size() == 0) {
            Log.e("requestHolidayList1 ", "size null");
            // With no flag equal to "1", nothing is fetched and the list stays empty until a
            // status is chosen.
            if (pending.equals("1")) {
                new getRequestLeaveStatus().execute("0");
            } else if (approved.equals("1")) {
                new getRequestLeaveStatus().execute("1");
            } else if (decline.equals("1")) {
                new getRequestLeaveStatus().execute("2");
            }
        }
    }

}
