/*
 * Shows a paged list of leave requests filtered by a status chosen in a spinner, and opens a
 * detail screen for a tapped row. onCreateView binds the views, then getArgument reads the
 * Pending, Approved and Declined flags from shared preferences, fills the spinner and starts
 * getRequestLeaveStatus for the first permitted status; each later spinner choice starts that task
 * again. That task encrypts a JSON request with AES, posts it with the stored session cookie,
 * decrypts the reply, turns its Leave array into RequestHoliday rows and builds a new adapter from
 * them. When scrolling stops at the end of the list, getRequestLeaveStatusLoadMore asks for the
 * rows after lastLRId and appends them to the same list. Both tasks share the fragment's fields,
 * including conn, ReqStatusVal, lastLRId and the per-row scratch strings that each parsed row
 * overwrites.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.Color;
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
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.AHolidayRequestDetail;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FRequestActionView;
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
 * Built on the framework android.app.Fragment, so the row-tap transaction goes through the
 * activity's getFragmentManager rather than a support fragment manager.
 */
public class FMyReqNew extends Fragment {

    public static final String FRAGMENT_TAG = "frequests";
    private static final String TAG = "FRequestsHoliday";
    private RecyclerView myRecyclerView;
    private MaterialSpinner spRequests;
    /**
     * Filled only by HolidayRequestdata with fixed sample rows; server results go to
     * requestHolidayList instead.
     */
    private List<RequestHoliday> holidayRequestList;
    /**
     * Rows for the current status. A successful first-page load replaces it with a new list, and
     * load-more grows it in place. The scroll listener reads it to decide whether paging may
     * start, and onItemClick indexes it by adapter position.
     */
    private List<RequestHoliday> requestHolidayList;
    /**
     * Passed to the adapter as its second list, alongside requestHolidayList.
     */
    private List<RequestHoliday> requestHolidayList1 = new ArrayList<>();
    /**
     * Assigned in onCreateView after getArgument has already started the first load; used for the
     * row-tap transaction and for Common.sessionExpire.
     */
    private FragmentManager fm;

    private WaveSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Scratch values for the row being parsed, overwritten by every row of every response; a tap
     * then sets several of them to the tapped row. lastLRId is the paging cursor, the LRId of the
     * last row of the latest non-empty page.
     */
    private String EmpId,LRId, LeaveId, EmpCode, EmpName, LeaveName, LeaveType, ApprovalFlowStatus, ReqStatusVal, Status, lastLeaveId, lastLRId, Remark;
    /**
     * selectedPosition holds the chosen spinner label text, not an index.
     */
    private String selectedPosition, accountId,firstTimeListSize;
    private String userId;
    private String roleId;
    private String SettingAO;
    /**
     * Response-level values (TotalRec, AccountId, GridStatus) plus more per-row scratch fields,
     * copied into each RequestHoliday as it is built.
     */
    private String AccountId,AdminStatus,DisplayOn,Designation,DOJ,BranchName,Department,GridStatus,TotalRec,LeaveCode,
            FromDate,ToDate,Days,DaysHours,RequestOn,RequestDate,Photo,AccruedHolStatus,ActualHolStatus;

    /*AsynkTask*/
    private HttpURLConnection conn;
    /**
     * One dialog per first-page load, shown in onPreExecute and dismissed in onPostExecute or
     * onCancelled; load-more never shows it.
     */
    private ProgressDialog pDialog;
    private StringBuilder sb;
    /**
     * exception holds the fixed message doInBackground returns on failure, which onCancelled then
     * shows.
     */
    private String result, exception, decryptedData;

    private LinearLayoutManager mLayoutManager;
    private AHolidayRequestDetail myAdapter;
    /**
     * Holds the exception thrown for an empty body, empty decrypted text or a non-200 status; each
     * is caught by the generic catch in the same method.
     */
    private Exception e;
    /**
     * LRId of the tapped row, sent to FRequestActionView as leaveRequestId.
     */
    private String LeaveReqId;
    private int FirstTimeListSize;
    /**
     * A value of "1" means that status is offered in the spinner; the "0" defaults are replaced in
     * getArgument by shared-preference values.
     */
    private String pending="0",decline="0",approved="0";
    private URL url = null;
    private ProgressBar progress;
    private RelativeLayout relativeProgress;
    /**
     * One AES helper for both directions: requests are encrypted and responses decrypted with
     * Common.SecretKey.
     */
    private AES aes = new AES();
    /**
     * Spinner labels built by getDrawerData.
     */
    private List<String> arrayList;



    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public FMyReqNew() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_request_holiday, container, false);
        // Order matters here. addWidget must run before getArgument, because getArgument sets the
        // spinner items and starts the first load. That load's onPostExecute runs on the main
        // thread, and this method also runs there, so it cannot run until this method returns. The
        // layout manager below is therefore in place before any adapter is set.
        addWidget(view);
        getArgument();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        fm = getActivity().getFragmentManager();
        // Sets the action bar title to Holiday and enables the drawer indicator through FHome's
        // static fields.
        onBackListner();

        // Tells RecyclerView that adapter changes do not alter its own size, so item inserts such
        // as the load-more appends need no full relayout of the view itself.
        myRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setNestedScrollingEnabled(false);

         /*Swipe Refresh Layout setting*/
        swipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE);
        swipeRefreshLayout.setWaveColor(getResources().getColor(R.color.colorPrimary));


        // Maps the chosen label to the ReqStatus code the request carries: Pending "0", Approved
        // "1", Declined "2". getArgument sets only these three labels as items. Each choice starts
        // a fresh first-page load, which resets paging.
        spRequests.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedPosition = item.toString();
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
                new getRequestLeaveStatus().execute(ReqStatusVal);
            }
        });

        // Created only here, after getArgument, so HolidayRequestdata works only once onCreateView
        // has reached this line.
        holidayRequestList = new ArrayList<>();


        /*RecyclerView scroll listener: loads the next page when the end of the list is reached*/

        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are zero-based. With 20 rows loaded, totalItemCount is 20, and the
                // check passes once position 19 is visible, because 19 >= 20 - 1.
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Each time scrolling stops with the
                // last item of a loaded, non-empty list visible, another page is requested, so
                // repeated stops at the end keep asking until a page comes back empty.
                if (newState == 0 && lastVisibleItem >= totalItemCount - 1
                        && myAdapter != null && requestHolidayList != null && !requestHolidayList.isEmpty()) {
                    // Reaching this needs an adapter, which exists only after a first load
                    // returned rows. With no network only a Snackbar appears, and the next stop at
                    // the end of the list tries again.
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        // Uses the current ReqStatusVal, so the next page follows the status most
                        // recently loaded.
                        new getRequestLeaveStatusLoadMore().execute(ReqStatusVal);
                    } else {
                        Snackbar.make(spRequests, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });



        /* ====================================SPINNER CLICK LISTNER ==================================================*/

        spRequests.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            // Same label-to-code mapping as the listener above, with the toast shown after the
            // load has started.
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                selectedPosition = item.toString();

                if (selectedPosition.equals("Pending")) {
                    ReqStatusVal = "0";
                }
                if (selectedPosition.equals("Approved")) {
                    ReqStatusVal = "1";
                }
                if (selectedPosition.equals("Declined")) {
                    ReqStatusVal = "2";
                }
                // A label matching none of the three keeps the previous ReqStatusVal, so that
                // status is loaded again.
                new getRequestLeaveStatus().execute(ReqStatusVal);
                Toast.makeText(getActivity(), selectedPosition, Toast.LENGTH_SHORT).show();

            }
        });

        return view;
    }



    /*Sample holiday request data*/
    public void HolidayRequestdata() {
        // Appends six fixed rows, three entries each added twice, so every call adds six more.
        // holidayRequestList must already exist.
        RequestHoliday h12 = new RequestHoliday("annual holiday", "AH", "6 Jun","Alex Carter","a123","5","Days");
        holidayRequestList.add(h12);

        RequestHoliday h = new RequestHoliday("Earn Leave", "EL", "5 Jun","Sam Rivers","NK007","8","Hours");
        holidayRequestList.add(h);

        RequestHoliday h1 = new RequestHoliday("Sat Sick Pay", "SSP", "1 Jan","Jordan Blake","4545","1","Days");
        holidayRequestList.add(h1);

        RequestHoliday h11 = new RequestHoliday("annual holiday", "AH", "6 Jun","Alex Carter","a123","5","Days");
        holidayRequestList.add(h11);

        RequestHoliday h2 = new RequestHoliday("Earn Leave", "EL", "5 Jun","Sam Rivers","NK007","8","Hours");
        holidayRequestList.add(h2);

        RequestHoliday h3 = new RequestHoliday("Sat Sick Pay", "SSP", "1 Jan","Jordan Blake","4545","1","Days");
        holidayRequestList.add(h3);


    }


    public void addWidget(View root) {
        // Each cast throws ClassCastException if the id resolves to another view type; a missing
        // id leaves the field null.
        swipeRefreshLayout = (WaveSwipeRefreshLayout)root.findViewById(R.id.swipeLayout);
        myRecyclerView = (RecyclerView) root.findViewById(R.id.revHolidayRequestList);
        spRequests = (MaterialSpinner) root.findViewById(R.id.spRequests);
        progress = (ProgressBar) root.findViewById(R.id.progress);
        relativeProgress = (RelativeLayout) root.findViewById(R.id.relativeProgress);
    }

    /*AES Encryption*/
    public String aes(String params) throws GeneralSecurityException {
        // Encrypts with the shared Common.SecretKey. The listed exceptions are logged and yield
        // null. Other GeneralSecurityException subtypes leave through the throws clause and, in
        // both tasks, reach their catch (Exception) branch.
        String encryptedData = null;
        try {
            encryptedData = aes.encrypt(params, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedData;
    }

    public void setArgument(Bundle bundle) {
        // Copies the current scratch fields into the given bundle, which must be non-null. After a
        // tap they reflect that row, except leaveCode: a tap sets LeaveType, so leaveCode still
        // comes from the last parsed row.
        bundle.putString("empCode", EmpCode);
        bundle.putString("empIdl", EmpId);
        bundle.putString("empName", EmpName);
        bundle.putString("leaveId", LeaveId);
        bundle.putString("leaveName", LeaveName);
        bundle.putString("leaveRequestId", LRId);
        bundle.putString("leaveCode", LeaveCode);
        bundle.putString("adminStatus", AdminStatus);
        bundle.putString("remark", Remark);
        bundle.putString("fromDate", FromDate);
        bundle.putString("toDate", ToDate);
        bundle.putString("status", Status);
        Log.e("Status Set data", Status);

    }

    /*Sets the action bar title and drawer indicator*/
    public void onBackListner() {
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Holiday");
        // Together with the title call above, this needs FHome.fragment attached to an
        // AppCompatActivity that has a support action bar, and FHome.mDrawerToggle set. Otherwise
        // a ClassCastException or NullPointerException is thrown.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);
    }

    /*=====================================================Get Argument===================================================*/
    public void getArgument() {
        // Each flag must come back as a non-null string, because the logging and the equals calls
        // below use it directly.
        pending = Common.getSharedKey(getActivity(), Common.SP_PARAM.PENDING);
        decline = Common.getSharedKey(getActivity(), Common.SP_PARAM.DECLINED);
        approved = Common.getSharedKey(getActivity(), Common.SP_PARAM.APPROVED);
        Log.e("pending val ", pending);
        Log.e("decline val", decline);
        Log.e("approved val", approved);

        arrayList = getDrawerData();
        Log.e("drawerList Size :", String.valueOf(arrayList.size()));
        // If no status is permitted, the spinner items are left untouched and no load starts, so
        // the list stays empty.
        if (arrayList.size() != 0) {
            spRequests.setItems(arrayList);
        }

        // The first load is for the spinner's first item: Pending "0", Approved "1" or Declined
        // "2", the first that is permitted.
        if (pending.equals("1")) {
            Log.e("Initial","Call pending");
            new getRequestLeaveStatus().execute("0");
        } else if (approved.equals("1")) {
            new getRequestLeaveStatus().execute("1");
        } else if (decline.equals("1")) {
            new getRequestLeaveStatus().execute("2");
        }


    }

    /*Add Drawer Data*/
    public List<String> getDrawerData() {

        // Labels are added in the fixed order Pending, Approved, Declined, keeping only those
        // whose flag is "1". Example: pending "0", approved "1", decline "1" gives [Approved,
        // Declined], and getArgument then loads "1", matching the first label.
        List<String> nStrings = new ArrayList<>();
        if (pending.equals("1")) {
            nStrings.add("Pending");
        }
        if (approved.equals("1")) {
            nStrings.add("Approved");
        }
        if (decline.equals("1")) {
            nStrings.add("Declined");
        }
        return nStrings;
    }

    /*=========================================================== AsynkTask Get Request Status =============================*/
    public class getRequestLeaveStatus extends AsyncTask<String, String, String> {

        /**
         * First-page loader for the status code passed as params[0]. A non-cancelable dialog
         * covers the screen until the task either posts its result or is cancelled.
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override

        protected String doInBackground(String... params) {
            // Rewritten here on the background thread, so a later load-more asks for this same
            // status.
            ReqStatusVal = params[0];
            Log.e("ReqStatusVal", ReqStatusVal);
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                // Mode First with LeaveId "0" asks for the first page, and Limit "20" is the page
                // size requested. Load-more sends Mode Next with lastLRId under the same LeaveId
                // key.
                JSONObject object = new JSONObject();
                object.put("Func", "GetLeaveRequest");
                object.put("LeaveId", "0");
                object.put("Limit", "20");
                object.put("Mode", "First");
                object.put("SearchString", "");
                object.put("OrderCol", "");
                object.put("ReqStatus", ReqStatusVal);
                Log.e("params", object.toString());

                // The plain JSON is never sent; only its encrypted form goes out, wrapped as the
                // single field encryptedJson.
                String val = aes(object.toString());
                JSONObject data = new JSONObject();
                // If aes returned null, JSONObject.put with a null value removes the name, so the
                // posted object would be empty.
                data.put("encryptedJson", val);
                Log.e("encparams", data.toString());
        /*Connection Part*/
                conn = (HttpURLConnection) url.openConnection();
                // Each limit is 15 seconds, one for connecting and one for each read; a timeout
                // raises an IOException, handled below.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                /*Cookie Set*/
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    // The stored session value goes in the Cookie header only when one is present.
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                // The body is the wrapper JSON, written with OutputStreamWriter's default charset.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data.toString());
                wr.close();

                // Check status code always first. If 200 show result.
                int response_code = conn.getResponseCode();
                // Only 200 is read. Any other code throws in the else branch and ends as a
                // cancelled task with the fixed message.
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Lines are joined without separators, so the decrypt input is the body with
                    // its line breaks removed.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        sb.append(line);
                    }
                    rd.close();
                    // sb was just created, so this fires only for an empty body, which then takes
                    // the generic cancelled path.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String response = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(response, Common.SecretKey);

                        // Empty decrypted text is treated as a failure, the same way as an empty
                        // body.
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else {
                            if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {

                            } else {
                                Log.e(TAG + "Decrypted string is:", decryptedData);
                                // An expired session comes back as the plain text Invalid Session,
                                // not JSON. requestHolidayList is then not replaced, so
                                // onPostExecute rebuilds the adapter from the previous list if
                                // that list has rows.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {

                                    // Each first load gets a fresh list, so switching status drops
                                    // the old rows. If the page is empty, no adapter is built: the
                                    // view keeps the previous adapter and rows, while the scroll
                                    // check sees an empty list.
                                    requestHolidayList = new ArrayList<RequestHoliday>();

                                    // TotalRec, AccountId and GridStatus are top-level values
                                    // copied into every row. getString throws JSONException if any
                                    // of these keys, or any row key below, is missing, and that
                                    // cancels the whole load.
                                    JSONObject object1 = new JSONObject(decryptedData);
                                    TotalRec = object1.getString("TotalRec");
                                    AccountId = object1.getString("AccountId");
                                    GridStatus = object1.getString("GridStatus");
                                    JSONArray data1 = object1.getJSONArray("Leave");

                                    for (int i = 0; i < data1.length(); i++) {

                                        JSONObject object2 = data1.getJSONObject(i);
                                        LRId = object2.getString("LRId");
                                        LeaveId = object2.getString("LeaveId");
                                        LeaveCode = object2.getString("LeaveCode");
                                        LeaveName = object2.getString("LeaveName");
                                        EmpId = object2.getString("EmpId");
                                        EmpName = object2.getString("EmpName");
                                        EmpCode = object2.getString("EmpCode");
                                        FromDate = object2.getString("FromDate");
                                        ToDate = object2.getString("ToDate");
                                        Days = object2.getString("Days");
                                        Status = object2.getString("Status");
                                        DisplayOn = object2.getString("DisplayOn");
                                        RequestOn = object2.getString("RequestOn");
                                        RequestDate = object2.getString("RequestDate");
                                        Photo = object2.getString("Photo");
                                        DOJ = object2.getString("DOJ");
                                        AdminStatus = object2.getString("AdminStatus");
                                        Designation = object2.getString("Designation");
                                        BranchName = object2.getString("BranchName");
                                        Department = object2.getString("Department");
                                        AccruedHolStatus = object2.getString("AccruedHolStatus");
                                        ActualHolStatus= object2.getString("ActualHolStatus");
                                        // Every row becomes a new RequestHoliday; only the scratch
                                        // fields are reused between rows.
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
                                        // This is set on every row, so after the loop it equals
                                        // the first page's row count, which is logged.
                                        FirstTimeListSize = requestHolidayList.size();
                                        firstTimeListSize = String.valueOf(FirstTimeListSize);
                                        Log.e("firstTimeListSize :", firstTimeListSize);

                                        // The last row's LRId becomes the cursor for the next
                                        // load-more request. An empty page skips this and keeps
                                        // lastLRId from the earlier load.
                                        if (i == data1.length() - 1) {
                                            lastLeaveId = LeaveId;
                                            Log.e("Last LeaveId :", lastLeaveId);
                                            lastLRId = LRId;
                                            Log.e("Last lastLRId :", lastLRId);
                                        }

                                    }


                                }
                            }
                        }

                    }
                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                // Every catch except ProtocolException swaps the text for the same fixed message,
                // cancels the task and returns that message. onCancelled then shows it, and
                // onPostExecute does not run.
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
                // A ProtocolException is only printed. The method falls through to return null, so
                // onPostExecute runs with whatever requestHolidayList holds.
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
                // conn is a fragment field shared with load-more; this disconnects whichever
                // connection it holds at this point.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();
            // Runs on the main thread after a doInBackground that was not cancelled. The new
            // adapter holds requestHolidayList itself, and load-more later appends to that list
            // and notifies this adapter.
            if (requestHolidayList != null && requestHolidayList.size() != 0) {
                myAdapter = new AHolidayRequestDetail(getActivity(), requestHolidayList, requestHolidayList1, new ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                        // The tapped row is read by adapter position from requestHolidayList, and
                        // the scratch fields now hold that row.
                        EmpCode = requestHolidayList.get(position).getEmpCode();
                        EmpId = requestHolidayList.get(position).getEmpId();
                        EmpName = requestHolidayList.get(position).getEmpName();
                        LeaveId = requestHolidayList.get(position).getLeaveId();
                        LeaveName = requestHolidayList.get(position).getLeaveName();
                        LeaveReqId = requestHolidayList.get(position).getLRId();
                        LeaveType = requestHolidayList.get(position).getLeaveCode();
                        Status = requestHolidayList.get(position).getStatus();
                         AdminStatus= requestHolidayList.get(position).getAdminStatus();
                        FromDate= requestHolidayList.get(position).getFromDate();
                        ToDate= requestHolidayList.get(position).getToDate();

                        // AdminStatus is saved to shared preferences rather than put in the
                        // bundle.
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ADMIN_STATUS, AdminStatus);

                                // Only status, leaveId and the row's LRId travel in the arguments.
                                // The transaction replaces the fragment in R.id.f_data through fm
                                // and adds no back stack entry.
                                Fragment fragment = new FRequestActionView();
                                android.os.Bundle bundle = new android.os.Bundle();
                                bundle.putString("status", Status);
                                bundle.putString("leaveId", LeaveId);
                                bundle.putString("leaveRequestId", LeaveReqId);
                                fragment.setArguments(bundle);
                                fm.beginTransaction().replace(R.id.f_data, fragment, "frequestActionView").commit();

                    }

                });
                myRecyclerView.setAdapter(myAdapter);
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // Reached after cancel(true) in a catch. s is the fixed message, shown in a Snackbar
            // on the list once the dialog is closed.
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /*=========================================================== LOAD MORE data =============================*/
    public class getRequestLeaveStatusLoadMore extends AsyncTask<String, String, String> {

        /**
         * Rows parsed by this run, kept apart from requestHolidayList until onPostExecute runs on
         * the main thread. Each load uses a new task instance, so the batch always starts empty.
         */
        private final List<RequestHoliday> loadedRows = new ArrayList<>();

        /**
         * No dialog here, so paging does not block the screen.
         */
        @Override

        protected void onPreExecute() {

        }

        @SuppressLint("LongLogTag")
        @Override

        protected String doInBackground(String... params) {
            try {
                ReqStatusVal = params[0];

                Log.e("ReqStatusVal", ReqStatusVal);

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject object = new JSONObject();
                object.put("Func", "GetLeaveRequest");
                // The cursor lastLRId goes under the LeaveId key, with Mode Next. Example: after a
                // 20-row first page whose last row has LRId 57, this request carries LeaveId 57
                // and Mode Next.
                object.put("LeaveId", lastLRId);
                object.put("Limit", "20");
                object.put("Mode", "Next");

                object.put("SearchString", "");
                object.put("OrderCol", "");
                object.put("ReqStatus", ReqStatusVal);
                Log.e("params", object.toString());

                String val = aes(object.toString());
                JSONObject data = new JSONObject();
                data.put("encryptedJson", val);
                Log.e("encparams", data.toString());
                /*Connection Part*/
                conn = (HttpURLConnection) url.openConnection();
                // Same transport as the first-page task: 15-second timeouts, JSON headers and the
                // stored session cookie when present.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                /*Cookie Set*/
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data.toString());
                wr.close();

                // Check status code always first. If 200 show result.
                int response_code = conn.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        sb.append(line);
                    }
                    rd.close();
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String response = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(response, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else {
                            if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {

                            } else {
                                /*====================Decrypted string==============================*/
                                Log.e(TAG + "Decrypted string is:", decryptedData);
                                // On Invalid Session nothing is added, so onPostExecute finds an
                                // empty batch.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {

                                    // The top-level fields are read even for an empty page, so
                                    // they must be present for paging to end quietly.
                                    JSONObject object1 = new JSONObject(decryptedData);

                                    TotalRec = object1.getString("TotalRec");
                                    AccountId = object1.getString("AccountId");
                                    GridStatus = object1.getString("GridStatus");
                                    JSONArray data1 = object1.getJSONArray("Leave");

                                    // An empty page ends paging quietly. Returning null leaves the
                                    // list and lastLRId unchanged, and onPostExecute then finds no
                                    // new rows.
                                    if (data1.length() == 0) {
                                        Log.e(TAG, "Np more data");
                                        return null;
                                    } else {
                                        for (int i = 0; i < data1.length(); i++) {

                                            JSONObject object2 = data1.getJSONObject(i);
                                            LRId = object2.getString("LRId");
                                            LeaveId = object2.getString("LeaveId");
                                            LeaveCode = object2.getString("LeaveCode");
                                            LeaveName = object2.getString("LeaveName");
                                            EmpId = object2.getString("EmpId");
                                            EmpName = object2.getString("EmpName");
                                            EmpCode = object2.getString("EmpCode");
                                            FromDate = object2.getString("FromDate");
                                            ToDate = object2.getString("ToDate");
                                            Days = object2.getString("Days");
                                            Status = object2.getString("Status");
                                            DisplayOn = object2.getString("DisplayOn");
                                            RequestOn = object2.getString("RequestOn");
                                            RequestDate = object2.getString("RequestDate");
                                            Photo = object2.getString("Photo");
                                            DOJ = object2.getString("DOJ");
                                            AdminStatus = object2.getString("AdminStatus");
                                            Designation = object2.getString("Designation");
                                            BranchName = object2.getString("BranchName");
                                            Department = object2.getString("Department");
                                            AccruedHolStatus = object2.getString("AccruedHolStatus");
                                            ActualHolStatus = object2.getString("ActualHolStatus");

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
                                            // Rows are collected here and appended to the list the
                                            // adapter was built with on the UI thread, where the
                                            // adapter is notified.
                                            loadedRows.add(requestHoliday);

                                            // The cursor advances only within a non-empty page. An
                                            // empty reply keeps the same lastLRId, so the next
                                            // stop at the end sends the same request again.
                                            if (i == data1.length() - 1) {
                                                lastLeaveId = LeaveId;
                                                Log.e("Last LeaveId :", lastLeaveId);
                                                lastLRId = LRId;
                                                Log.e("Last lastLRId :", lastLRId);
                                            }

                                        }

                                    }

                                }
                            }
                        }
                    }
                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                // Failure handling matches the first-page task: fixed message, cancel, then a
                // Snackbar from onCancelled. loadedRows is discarded, because onPostExecute does
                // not run.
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
                // A ProtocolException is printed only. null is returned, and onPostExecute appends
                // whatever rows were collected before it.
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
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

            // An empty batch means no row was loaded, as happens when
            // the end of the data returns an empty Leave array.
            if (loadedRows.isEmpty()) {
                Log.e("sizelOADmORE", "No Load data");
            } else {
                // start is the old size, so new rows take positions start to start + n - 1.
                // Example: 20 rows plus a batch of 5 gives start 20, a list size of 25 and
                // notifyItemRangeInserted(20, 5).
                int start = requestHolidayList.size();
                requestHolidayList.addAll(loadedRows);
                Log.e("sizelOADmORE", String.valueOf(requestHolidayList.size()));
                // Needs myAdapter, which the scroll listener required before starting this task,
                // and needs requestHolidayList to be the list that adapter shows, so the inserted
                // range lines up.
                myAdapter.notifyItemRangeInserted(start, loadedRows.size());
            }


        }


        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // There is no dialog to dismiss here; the fixed failure message appears in a Snackbar
            // on the list.
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();

            }

        }

    }

}
