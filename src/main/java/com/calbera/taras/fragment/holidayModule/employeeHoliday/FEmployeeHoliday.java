/*
 * Shows a paged list of employees with their allocated, spent and available leave days for the
 * leave type chosen in a spinner, and opens a per-employee tab screen when a row is tapped. On
 * creation it first redisplays any list held by the Client profile. It then starts getHolidayTab,
 * which fetches the role's holiday functions and stores them as four "0"/"1" flags, and
 * GetLeaveSpinner, which fills the leave type spinner. Choosing a leave type runs
 * GetEmployeeHoliday for page 0, and scrolling to the end runs GetEmpHolidayLoadMore to append
 * further pages of up to 20 rows. Each request is an AES-encrypted JSON body POSTed to the same
 * holiday endpoint, with the stored session cookie when one is saved, and each reply is decrypted
 * and parsed into fields the tasks share with the fragment.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.AEmployeeHoliday;
import com.calbera.taras.adapter.myRecordModule.AHolidayLeaveType;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Client;
import com.calbera.taras.model.EmployeeDetail;
import com.calbera.taras.model.GetLeave;
import com.calbera.taras.model.Holiday.HolidayTab;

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

public class FEmployeeHoliday extends Fragment {

    /**
     * Back stack name used when a row tap replaces this fragment with FEmployeeHolidayTab, so
     * going back from that screen pops to this one.
     */
    public static final String FRAGMENT_TAG = "femployeeholiday";
    private static final String TAG = "FEmployeeHoliday";

    private RecyclerView myRecyclerView;
    private AEmployeeHoliday myAdapter;

    private RelativeLayout relativeProgress;
    private ProgressDialog pDialog;
    private ProgressBar progress;

    /**
     * The URL, connection, response buffer and decrypted text are fields shared by all four tasks;
     * each task overwrites them for its own request, so they hold only the latest request's state.
     */
    private URL url = null;
    private HttpURLConnection conn;
    private AES aes = new AES();
    private String decryptedData,result;
    private StringBuilder sb;

    /**
     * Access flags, "1" when the role has the matching holiday function and "0" otherwise. They
     * start at "0", setHolidayModule only ever sets them to "1", and both row click listeners
     * check them before opening the tab screen.
     */
    private String holidays = "0";
    private String accruedHoliday = "0";
    private String history = "0";
    private String calendar = "0";

    /**
     * Read from shared preferences in onCreateView before any task starts, because getHolidayTab
     * sends roleId; accountId is later overwritten by the AccountId in each grid reply.
     */
    private String accountId, userId, roleId;

    /**
     * Holder for the exceptions the tasks throw from their own checks (empty body, empty decrypted
     * text, non-200 status) so that one catch clause turns them into a cancel.
     */
    private Exception e;
    private String exception;

    /**
     * PageNo sent by the next grid request. Each spinner selection resets it to 0,
     * GetEmployeeHoliday raises it after every parsed reply, and GetEmpHolidayLoadMore raises it
     * only when its reply holds rows.
     */
    private int page = 0;

    /**
     * Profile holding the employee list kept across visits; setUserData replaces it,
     * setClientData1 reads its list, and a row tap stores the current list in it and hands it to
     * FEmployeeHolidayTab.
     */
    private Client clientProfile = new Client();
    private FragmentManager fm;

    /**
     * Kept as a field because the scroll listener reads the item count and last visible position
     * from it.
     */
    private LinearLayoutManager mLayoutManager;

    private Spinner spHolidayType;

    private AHolidayLeaveType mAdapter;

    private String[] holidayType = { "Sick", "Absent Leave", "Holidays" };

    private String AllocatedDays, SpentDays, AvailableDays,
            EmpId, EmpCode, EmpName, Photo, BranchId, BranchName, BranchCode, Designation, DesgId,
            LeaveId, LeaveName, AdminOverride, AddLeaveRequest;

    private String FromDate, ToDate, TotalHour, RegionId, RegionName;

    /**
     * employeeDetailList holds the rows for the selected leave type; GetEmployeeHoliday creates it
     * anew and GetEmpHolidayLoadMore appends to it. employeeDetailList1 is the list taken from
     * clientProfile when the view is created.
     */
    private List<EmployeeDetail> employeeDetailList;
    private List<EmployeeDetail> employeeDetailList1;
    /**
     * getLeave is the item last picked in the spinner, and getLeaveList the leave types parsed by
     * GetLeaveSpinner; the list stays null until a reply is parsed.
     */
    private GetLeave getLeave;
    private List<GetLeave> getLeaveList;

    /**
     * FirstTimeListSize is the row count after the latest GetEmployeeHoliday page, and the scroll
     * listener only starts load-more when it is at least 20, the page Limit. loadmoreListSize
     * records the list size when a load-more reply comes back empty.
     */
    private int FirstTimeListSize;
    private String firstTimeListSize;
    private int loadmoreListSize;


    /**
     * Set true once load-more finds no new rows, which stops further load-more requests until the
     * spinner listener resets it for a new leave type.
     */
    private boolean load = false;

    /**
     * selectedLeaveId is sent as LeaveId by both grid requests, so it must be set by a spinner
     * selection before either runs.
     */
    private String selectedLeaveId,selectedLeaveName;

    private LinearLayout lilSpinner;
    private List<HolidayTab> holidayTabList;

    private String RoleId, ModuleId, ModuleName, FunctionName;
    private int FunctionId;

    private WaveSwipeRefreshLayout swipeRefreshLayout;

    private String selectedItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, then the order matters: ids are read, views are bound, the kept
        // list is shown, and only then do the network tasks start, since they use roleId and the
        // bound views.
        View view = inflater.inflate(R.layout.f_emp_holidays, container, false);

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);

        fm = getActivity().getFragmentManager();

        addWidget(view);

        // Runs before any request so that a list kept from an earlier visit is on screen at once
        // while fresh data loads.
        setClientData1();

        // execute() queues tasks on AsyncTask's serial executor on API 11 and later, so this
        // request, the spinner request and the grid requests it leads to run one after another in
        // the order they are started.
        if(Common.checkNetworkAvailibility(getActivity())){
            // This id selects the holiday tab names in getHolidayTab. It is also the only module id
            // that setHolidayModule turns into flags.
            new getHolidayTab().execute(String.valueOf(Common.EMPLOYEE_HOLIDAY));
        }else if(!Common.checkNetworkAvailibility(getActivity())){
            // The snackbar is anchored to the recycler view, which addWidget has already bound.
            Snackbar.make(myRecyclerView, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        myRecyclerView.setHasFixedSize(true);

        // The layout manager is set after setClientData1 has given the view an adapter; items only
        // lay out once both are present.
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);

        if(Common.checkNetworkAvailibility(getActivity())){
            // GetLeaveSpinner fills the spinner, and its onPostExecute installs its own selection
            // listener in place of the one set below.
            new GetLeaveSpinner().execute();
        }else if(!Common.checkNetworkAvailibility(getActivity())){
            Snackbar.make(myRecyclerView, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        // This listener stays in place only until GetLeaveSpinner succeeds; unlike that task's
        // listener it resets page but not load or loadmoreListSize.
        spHolidayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                page = 0;
                // The cast relies on the spinner adapter returning GetLeave objects from
                // getItemAtPosition.
                getLeave = (GetLeave)parent.getItemAtPosition(position);
                selectedLeaveId = getLeave.getLeaveId();
                selectedLeaveName = getLeave.getLeaveName();
                Log.e("FEmployeeHolidayselectedLeaveId",selectedLeaveId);
                Log.e("FEmployeeHolidayselectedLeaveName",selectedLeaveName);
                // Starts a grid request for page 0 of the newly chosen leave type; its reply
                // replaces the whole list.
                new GetEmployeeHoliday().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows loaded totalItemCount is 20, and when row 19 is the last
                // visible one, 19 >= 19 holds, so load-more is considered.
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                // load the next page once the list is idle at its last item
                if (newState == 0 && lastVisibleItem >= (totalItemCount - 1)) {
                    if(Common.checkNetworkAvailibility(getActivity())) {
                        // A first page of exactly 20 rows may have more behind it, while a page of
                        // 19 or fewer is taken as the whole list, so no load-more request is made.
                        if(FirstTimeListSize >= 20) {
                            // load becomes true once load-more finds nothing new, so reaching the
                            // end again only logs instead of sending another request.
                            if (!load) {
                                new GetEmpHolidayLoadMore().execute();
                            }else if(load){
                                Log.e(TAG, "Load more close");
                            }
                        }
                    } else if(!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(myRecyclerView, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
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
     * Binds the views the rest of the fragment uses; it must run before anything touches
     * myRecyclerView or spHolidayType.
     */
    public void addWidget(View view){
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revEmployeeHoliday);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        relativeProgress = (RelativeLayout) view.findViewById(R.id.relativeProgress);
        spHolidayType = (Spinner) view.findViewById(R.id.spHolidayType);
    }

    /**
     * Encrypts the request JSON with the shared key. The listed exceptions are logged and give a
     * null result, which the caller then puts as encryptedJson; any other GeneralSecurityException
     * propagates to the calling task's catch for Exception, which cancels the task.
     */
    public String aes(String jsonEncryptData) throws GeneralSecurityException{
        String encryptedData;
        try{
            encryptedData = aes.encrypt(jsonEncryptData, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            encryptedData = null;
        }
        return encryptedData;
    }

    /**
     * Appends ten fixed name and code pairs to employeeDetailList; several names repeat while
     * every code differs. The list must already exist, and only GetEmployeeHoliday creates it.
     */
    public void CommandData(){
        EmployeeDetail employeeDetail3 = new EmployeeDetail("Alex Doe", "153390");
        employeeDetailList.add(employeeDetail3);
        EmployeeDetail employeeDetail4 = new EmployeeDetail("Alex Doe", "153391");
        employeeDetailList.add(employeeDetail4);
        EmployeeDetail employeeDetail5 = new EmployeeDetail("Sam Roe", "153392");
        employeeDetailList.add(employeeDetail5);
        EmployeeDetail employeeDetail6 = new EmployeeDetail("Lee Poe", "153393");
        employeeDetailList.add(employeeDetail6);
        EmployeeDetail employeeDetail7 = new EmployeeDetail("Alex Doe", "153396");
        employeeDetailList.add(employeeDetail7);
        EmployeeDetail employeeDetail8 = new EmployeeDetail("Alex Doe", "153394");
        employeeDetailList.add(employeeDetail8);
        EmployeeDetail employeeDetail9 = new EmployeeDetail("Alex Doe", "153395");
        employeeDetailList.add(employeeDetail9);
        EmployeeDetail employeeDetail0 = new EmployeeDetail("Alex Doe", "153397");
        employeeDetailList.add(employeeDetail0);
        EmployeeDetail employeeDetail10 = new EmployeeDetail("Alex Doe", "153398");
        employeeDetailList.add(employeeDetail10);
        EmployeeDetail employeeDetail11 = new EmployeeDetail("Alex Doe", "153399");
        employeeDetailList.add(employeeDetail11);
    }

    /**
     * Turns one module row from the access reply into a flag. Example: rows for HOLIDAYS and
     * CALENDAR under the employee holiday module leave holidays and calendar at "1" and the other
     * two at "0". Rows for any other module id only log.
     */
    public void setHolidayModule(String ModuleId, int FnId){
        if(ModuleId.equals(String.valueOf(Common.EMPLOYEE_HOLIDAY))){
            if(FnId == Common.HOLIDAYS){
                holidays = "1";
            }else if(FnId == Common.ACCRUED_HOLIDAYS){
                accruedHoliday = "1";
            }else if(FnId == Common.CALENDAR){
                calendar = "1";
            }else if(FnId == Common.HISTORY){
                history = "1";
            }
        }else{
            // Nothing is raised here, but setCommonData below still saves all four flags.
            Log.e("ModuleId val :",ModuleId);
        }
        setCommonData();
    }

    /**
     * Saves all four flags to shared preferences on every call, so after each module row the
     * stored values match the fields.
     */
    public void setCommonData(){
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.HOLIDAYS, holidays);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ACCRUED_HOLIDAY, accruedHoliday);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CALENDER, calendar);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.HISTORY, history);

        Log.e("holidays", holidays);
        Log.e("accruedHoliday", accruedHoliday);
        Log.e("calendar", calendar);
        Log.e("history", history);
    }

    @SuppressLint("LongLogTag")
    public void setClientData1(){

        // The kept list is shown only when non-empty, with the same tap rules as grid rows; when
        // empty the view stays without an adapter until a grid reply arrives.
        employeeDetailList1 = clientProfile.getEmpHolidayList();
        if(employeeDetailList1.size() != 0) {
            Log.e(TAG, "employeeDetailList1 not null");
            myAdapter = new AEmployeeHoliday(getActivity(), employeeDetailList1, new ItemClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onItemClick(View v, int position) {
                    // position indexes employeeDetailList1, the list this adapter was built from.
                    String EmpId = employeeDetailList1.get(position).getEmpId();
                    Log.e("employeeDetailList empId ", EmpId);
                    // The flags are read at tap time, so a tap before getHolidayTab has raised any
                    // flag only logs and does not open the tab screen.
                    if (holidays.equals("1") || accruedHoliday.equals("1") || history.equals("1") || calendar.equals("1")) {
                        // The tapped employee id is saved before the tab screen is created.
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        // Storing the list back in the profile means a fragment given this profile
                        // through setUserData can show it at once in setClientData1.
                        clientProfile.setEmpHolidayList(employeeDetailList1);
                        FEmployeeHolidayTab fEmployeeHolidayTab = new FEmployeeHolidayTab();
                        fEmployeeHolidayTab.setUserData(clientProfile);
                        // Replaces the content of R.id.f_data and records the change under
                        // FRAGMENT_TAG, so back returns to this list.
                        fm.beginTransaction().replace(R.id.f_data, fEmployeeHolidayTab, "FEmployeeHolidayTab")
                                .addToBackStack(FRAGMENT_TAG).commit();
                    } else if (holidays.equals("0") && accruedHoliday.equals("0") && history.equals("0") && calendar.equals("0")) {
                        Log.e("No flag Value", "No Flag");
                    }
                }
            });
            myRecyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();

        }else if (employeeDetailList1.size() == 0) {
            Log.e(TAG, "employeeDetailList1 null initially");
            // page is set back to 0 so the first grid request asks for the first page.
            page = 0;
        }
    }

    /**
     * Must be called before onCreateView for a kept list to show, because setClientData1 reads
     * clientProfile there.
     */
    public void setUserData(Client clientProfile){
        this.clientProfile = clientProfile;
    }

    /**
     * Asks the server which functions the current role has in a module and turns the rows into
     * flags. It has no progress UI and its success result is not used in onPostExecute.
     */
    public class getHolidayTab extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... moduleId) {
            try{

                String id = moduleId[0];
                // A non-numeric id throws NumberFormatException, which the catch for Exception
                // turns into a cancel.
                int mId = Integer.parseInt(id);

                Log.e("moduleId" ,String.valueOf(mId));

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject jsonParam = new JSONObject();
                // The request names the server function, the role and the module, plus the tab or
                // status names chosen below.
                jsonParam.put("Func", "GetAccessForFunctionArray");
                jsonParam.put("RoleId", roleId);
                jsonParam.put("ModuleId", id);
                JSONArray holidayTab = new JSONArray();
                // The employee holiday group sends the four holiday tab names and the request holiday
                // group the three status names. Any other id sends an empty array.
                if(mId == Common.EMPLOYEE_HOLIDAY) {
                    // The loop body runs once, so the array gets each name a single time.
                    for (int i = 0; i < 1; i++) {
                        holidayTab.put("Holidays");
                        holidayTab.put("Accrued Holidays");
                        holidayTab.put("Calendar");
                        holidayTab.put("History");
                    }
                }else if(mId == Common.REQUEST_HOLIDAY){
                    for (int i = 0; i < 1; i++) {
                        holidayTab.put("Pending");
                        holidayTab.put("Approved");
                        holidayTab.put("Declined");
                    }
                }

                jsonParam.put("EmployeeHolidayTab", holidayTab);
                Log.e("params", jsonParam.toString());

                // The plain JSON is encrypted and sent wrapped as the only field of a new object,
                // the form all four requests use.
                String encData = aes(jsonParam.toString());

                JSONObject jsonEncParam = new JSONObject();
                jsonEncParam.put("encryptedJson", encData);
                Log.e("encparams", jsonEncParam.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 15 seconds, which surface as IOException
                // and reach the cancel path.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one is saved.
                if(Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)!=null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // The body is written and closed before getResponseCode, which is what sends the
                // request and waits for the reply.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonEncParam.toString());
                os.close();

                int response_code = conn.getResponseCode();

                // Any status other than 200 throws in the else branch below and ends in a cancel.
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Lines are joined without their line breaks, which suits a reply that is one
                    // encrypted string.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    // An empty body throws, which the catch for Exception turns into a cancel.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String jsonEncResponseData = sb.toString();
                        Log.e("getJson", jsonEncResponseData);
                        // A decrypt failure throws and also lands in a catch that cancels the
                        // task.
                        decryptedData = aes.decrypt(jsonEncResponseData, Common.SecretKey);
                        if(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()){
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if(!decryptedData.equals("") || decryptedData!= null || !decryptedData.isEmpty()){
                            Log.e("FEmployeeHolidayDecrypted string is:", decryptedData);
                            // The server signals an expired session with this exact decrypted text
                            // instead of JSON, so it is checked before parsing; sessionExpire
                            // receives the fragment manager.
                            if (decryptedData.equals("Invalid Session")){
                                Common.sessionExpire(fm);
                            }else{
                                holidayTabList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                // getString throws JSONException when Result is missing, and an
                                // empty value throws here, so both end in a cancel before any
                                // module row is read.
                                result = jsonObject.getString("Result");
                                Log.e(TAG, result);
                                if (result.equals("") || result == null || result.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }

                                // Each row of the Module array is passed to setHolidayModule,
                                // which raises and saves the flags one row at a time.
                                JSONArray addEventJsonArray = jsonObject.getJSONArray("Module");
                                for (int j = 0; j < addEventJsonArray.length(); j++) {
                                    JSONObject mModuleObject = addEventJsonArray.getJSONObject(j);

                                    RoleId = mModuleObject.getString("RoleId");
                                    ModuleId = mModuleObject.getString("ModuleId");
                                    ModuleName = mModuleObject.getString("ModuleName");
                                    FunctionId = mModuleObject.getInt("FunctionId");
                                    FunctionName = mModuleObject.getString("FunctionName");

                                    setHolidayModule(ModuleId, FunctionId);
                                }
                            }
                        }
                    }
                } else {
                    // The status text is dropped; the thrown exception reaches the catch for
                    // Exception and cancels.
                    if (response_code != HttpURLConnection.HTTP_OK) {
                        e = new Exception(" server not rechable");
                        throw e;
                    }
                }
            } catch (MalformedURLException e){
                // The user-facing text is fixed and the exception text only goes to the log. After
                // cancel(true) AsyncTask calls onCancelled with the returned string instead of
                // onPostExecute.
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
                // ProtocolException is a subclass of IOException, so this clause must come before
                // the IOException one. It does not cancel, so the task ends through onPostExecute.
                e.printStackTrace();
            } catch (IOException e) {
                // Connection, timeout and read failures land here with their own message text.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Rechable.";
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
                // The connection is released on every outcome, including the early returns from
                // the catch clauses.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // On success this is the Result text from the reply.
            return result;
        }

        /**
         * Nothing runs after success because the flags were already raised and saved during
         * doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        /**
         * On failure the returned message is logged, while the toast always shows the same fixed
         * text.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);

                if (!(result.equals("")) || !(result == null) || !(result.isEmpty())) {
                    Log.e(TAG, result);
                    Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
                }
        }
    }

    /**
     * Loads the leave types into the spinner; the spinner listener it sets is what starts the grid
     * requests from then on.
     */
    public class GetLeaveSpinner extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            // A progress dialog that cannot be cancelled blocks the screen until the reply is
            // handled; both onPostExecute and onCancelled dismiss it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try{

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject jsonParam = new JSONObject();
                // The request carries only the function name.
                jsonParam.put("Func", "FillLeaveSpiner");
                Log.e("params", jsonParam.toString());

                String encData = aes(jsonParam.toString());

                JSONObject jsonEncParam = new JSONObject();
                jsonEncParam.put("encryptedJson", encData);
                Log.e("encparams", jsonEncParam.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if(Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)!=null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonEncParam.toString());
                os.close();

                int response_code = conn.getResponseCode();

                if (response_code == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String jsonEncResponseData = sb.toString();
                        Log.e(TAG, sb.toString());
                        // Same reply handling as getHolidayTab: empty body or empty decrypted text
                        // throws, and the expired session text is checked before JSON parsing.
                        decryptedData = aes.decrypt(jsonEncResponseData, Common.SecretKey);
                        if(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()){
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if(!decryptedData.equals("") || decryptedData!= null || !decryptedData.isEmpty()){
                            Log.e("FEmployeeHolidayDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")){
                                Common.sessionExpire(fm);
                            }else{
                                // The list is created only when a reply is parsed, so a failed
                                // request leaves it null, which onPostExecute checks.
                                getLeaveList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(decryptedData);

                                // Each HolidayLeave entry becomes a GetLeave with its id and name,
                                // in reply order.
                                JSONArray holidayLeave = jsonObject.getJSONArray("HolidayLeave");
                                for (int i = 0; i < holidayLeave.length(); i++) {
                                    JSONObject jsonObject1 = holidayLeave.getJSONObject(i);
                                    LeaveId = jsonObject1.getString("LeaveId");
                                    LeaveName = jsonObject1.getString("LeaveName");

                                    GetLeave getLeave = new GetLeave();
                                    getLeave.setLeaveId(LeaveId);
                                    getLeave.setLeaveName(LeaveName);
                                    getLeaveList.add(getLeave);
                                }
                            }
                        }
                    }
                } else {
                    if (response_code != HttpURLConnection.HTTP_OK) {
                        e = new Exception(" server not rechable");
                        throw e;
                    }
                }
            } catch (MalformedURLException e){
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
                // Unlike getHolidayTab, an I/O failure here shows the same generic message as the
                // other failures.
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
            // Returning null ends the task through onPostExecute, since nothing called cancel.
            return null;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();

            // With no leave types the spinner gets no adapter and no grid request is started from
            // this task.
            if(getLeaveList != null && getLeaveList.size() != 0) {
                mAdapter = new AHolidayLeaveType(getActivity(), getLeaveList);
                // Setting the adapter makes the spinner select its first entry, which fires the
                // listener below and so starts the first grid request.
                spHolidayType.setAdapter(mAdapter);

                // Replaces the listener set in onCreateView, and also resets the load-more state
                // for each new leave type.
                spHolidayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Resetting page, load and loadmoreListSize starts paging again from page
                        // 0 and lets load-more run for the new leave type.
                        page = 0;
                        load = false;
                        loadmoreListSize = 0;
                        getLeave = (GetLeave)parent.getItemAtPosition(position);
                        selectedLeaveId = getLeave.getLeaveId();
                        selectedLeaveName = getLeave.getLeaveName();
                        Log.e("FEmployeeHolidayselectedLeaveId",selectedLeaveId);
                        Log.e("FEmployeeHolidayselectedLeaveName",selectedLeaveName);
                        if(selectedLeaveId != null || !(selectedLeaveId.equals("")) || !(selectedLeaveId.isEmpty())) {
                            Log.e("FEmployeeHolidayCheck selectedLeaveId", selectedLeaveId);
                            // Each selection starts a fresh request; its reply replaces the list
                            // instead of adding to it.
                            new GetEmployeeHoliday().execute();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            // The returned message is logged and shown in a snackbar over the list.
            pDialog.dismiss();

            if (!(result.equals("")) || !(result == null) || !(result.isEmpty())) {
                Log.e(TAG, result);
                Snackbar.make(myRecyclerView, result, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the first page of the grid for the selected leave type and replaces the list and
     * adapter with it.
     */
    public class GetEmployeeHoliday extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            // Same blocking dialog as GetLeaveSpinner; this task also dismisses it in both
            // onPostExecute and onCancelled.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try{

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject jsonParam = new JSONObject();
                jsonParam.put("Func", "GetEmployeeHolidayGrid");
                // Status, Limit, Mode, SearchString and OrderCol are fixed; only LeaveId and
                // PageNo vary between requests.
                jsonParam.put("Status", 1);
                // Limit is sent as the string "20"; the scroll listener's threshold of 20 rows
                // matches it.
                jsonParam.put("Limit", "20");
                jsonParam.put("Mode", "First");
                jsonParam.put("SearchString", "");
                jsonParam.put("OrderCol", "");
                jsonParam.put("LeaveId", selectedLeaveId);
                // page is 0 here after a spinner selection, so this asks for the first page.
                jsonParam.put("PageNo", page);

                Log.e("params", jsonParam.toString());

                String encData = aes(jsonParam.toString());

                JSONObject jsonEncParam = new JSONObject();
                jsonEncParam.put("encryptedJson", encData);
                Log.e("encparams", jsonEncParam.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if(Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)!=null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonEncParam.toString());
                os.close();

                int response_code = conn.getResponseCode();

                if (response_code == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String jsonEncResponseData = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(jsonEncResponseData, Common.SecretKey);
                        if(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()){
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if(!decryptedData.equals("") || decryptedData!= null || !decryptedData.isEmpty()){
                            Log.e("FEmployeeHolidayDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")){
                                Common.sessionExpire(fm);
                            }else{
                                // A new list is made for every reply, so rows from the previous
                                // leave type or page are dropped.
                                employeeDetailList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                // The AccountId in the reply overwrites the value read from shared
                                // preferences in onCreateView.
                                accountId = jsonObject.getString("AccountId");
                                LeaveId = jsonObject.getString("LeaveId");
                                // AdminOverride and AddLeaveRequest are kept in fields and saved
                                // in onPostExecute only when rows arrived.
                                AdminOverride = jsonObject.getString("AdminOverride");
                                AddLeaveRequest = jsonObject.getString("AddLeaveRequest");

                                JSONArray employeeJsonArray = jsonObject.getJSONArray("Employee");
                                for (int i = 0; i < employeeJsonArray.length(); i++) {

                                    JSONObject profileJsonObject = employeeJsonArray.getJSONObject(i);
                                    EmpId = profileJsonObject.getString("EmpId");
                                    EmpCode = profileJsonObject.getString("EmpCode");
                                    EmpName = profileJsonObject.getString("EmpName");
                                    Photo = profileJsonObject.getString("Photo");
                                    BranchId = profileJsonObject.getString("BranchId");
                                    BranchName = profileJsonObject.getString("BranchName");
                                    Designation = profileJsonObject.getString("Designation");
                                    DesgId = profileJsonObject.getString("DesgId");
                                    AllocatedDays = profileJsonObject.getString("AllocatedDays");
                                    SpentDays = profileJsonObject.getString("SpentDays");
                                    AvailableDays = profileJsonObject.getString("AvailableDays");

                                    // Each Employee entry becomes an EmployeeDetail; the id, code,
                                    // name, branch, designation and the three day counts are
                                    // copied into it.
                                    EmployeeDetail employeeDetail = new EmployeeDetail();
                                    employeeDetail.setEmpId(EmpId);
                                    employeeDetail.setEmpCode(EmpCode);
                                    employeeDetail.setEmpName(EmpName);
                                    employeeDetail.setBranchId(BranchId);
                                    employeeDetail.setBranchName(BranchName);
                                    employeeDetail.setDesignation(Designation);
                                    employeeDetail.setDesgId(DesgId);
                                    employeeDetail.setAllocatedDays(AllocatedDays);
                                    employeeDetail.setSpentDays(SpentDays);
                                    employeeDetail.setAvailableDays(AvailableDays);
                                    employeeDetailList.add(employeeDetail);

                                    // Set inside the loop, so after a page of 20 rows it is 20,
                                    // the count the scroll listener and load-more compare against.
                                    FirstTimeListSize = employeeDetailList.size();
                                    firstTimeListSize = String.valueOf(FirstTimeListSize);
                                    Log.e("firstTimeListSize :", firstTimeListSize);
                                }
                                // Raised after every parsed reply. Example: PageNo 0 is sent, then
                                // page becomes 1, so the first load-more asks for page 1.
                                page++;
                            }
                        }
                    }
                } else {
                    if (response_code != HttpURLConnection.HTTP_OK) {
                        e = new Exception(" server not rechable");
                        throw e;
                    }
                }
            } catch (MalformedURLException e){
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

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before anything else so it closes even when there is nothing
            // to show.
            pDialog.dismiss();

            // The list is null until a reply has been parsed, for example when the first reply was
            // the expired session text.
            if (employeeDetailList == null) return;
            Log.e("get employee holiday list size", String.valueOf(employeeDetailList.size()));
            // With no rows the adapter is removed, so rows from an earlier leave type do not stay on screen.
            if (employeeDetailList.size() != 0) {
                // The two permission values from the reply are saved for later screens only when
                // the page has rows.
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ADMIN_OVERIDE, AdminOverride);
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.ADD_LEAVE_REQUEST, AddLeaveRequest);
                // A new adapter is built around the new list on every first page, with the same
                // tap rules as setClientData1.
                myAdapter = new AEmployeeHoliday(getActivity(), employeeDetailList, new ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // position indexes employeeDetailList at tap time, which may include rows
                        // appended by load-more.
                        String EmpId = employeeDetailList.get(position).getEmpId();
                        if (holidays.equals("1") || accruedHoliday.equals("1") || history.equals("1") || calendar.equals("1")) {
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                            clientProfile.setEmpHolidayList(employeeDetailList);
                            FEmployeeHolidayTab fEmployeeHolidayTab = new FEmployeeHolidayTab();
                            fEmployeeHolidayTab.setUserData(clientProfile);
                            fm.beginTransaction().replace(R.id.f_data, fEmployeeHolidayTab, "FEmployeeHolidayTab")
                                    .addToBackStack(FRAGMENT_TAG).commit();
                        } else if (holidays.equals("0") && accruedHoliday.equals("0") && history.equals("0") && calendar.equals("0")) {
                            Log.e("No flag Value", "No Flag");
                        }
                    }
                });
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            } else if (employeeDetailList.size() == 0) {
                myRecyclerView.setAdapter(null);
                Log.e(TAG, "Set Client data list");
                // This reads employeeDetailList1, which setClientData1 assigned when the view was
                // created.
                Log.e("get employeeDetailList1 size", String.valueOf(employeeDetailList1.size()));
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            // The returned message is logged and shown in a snackbar, as in GetLeaveSpinner.
            pDialog.dismiss();

            if (!(result.equals("")) || !(result == null) || !(result.isEmpty())) {
                Log.e(TAG, result);
                Snackbar.make(myRecyclerView, result, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the next page for the same leave type and appends its rows to employeeDetailList.
     * The scroll listener only starts it after a first page of at least 20 rows, so by then the
     * list and adapter exist.
     */
    public class GetEmpHolidayLoadMore extends AsyncTask<String, String, String>{

        /**
         * No progress dialog is shown, so scrolling is not blocked while the next page loads.
         */
        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try{
                Log.e("page" ,String.valueOf(page));

                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject jsonParam = new JSONObject();
                // The body matches GetEmployeeHoliday's request; only PageNo differs, taken from
                // page.
                jsonParam.put("Func", "GetEmployeeHolidayGrid");
                jsonParam.put("Status", 1);
                jsonParam.put("Limit", "20");
                jsonParam.put("Mode", "First");
                jsonParam.put("SearchString", "");
                jsonParam.put("OrderCol", "");
                jsonParam.put("LeaveId", selectedLeaveId);
                jsonParam.put("PageNo", page);

                Log.e("params", jsonParam.toString());

                String encData = aes(jsonParam.toString());

                JSONObject jsonEncParam = new JSONObject();
                jsonEncParam.put("encryptedJson", encData);
                Log.e("encparams", jsonEncParam.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if(Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE)!=null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonEncParam.toString());
                os.close();

                int response_code = conn.getResponseCode();

                if (response_code == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        String jsonEncResponseData = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(jsonEncResponseData, Common.SecretKey);
                        if(decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()){
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if(!decryptedData.equals("") || decryptedData!= null || !decryptedData.isEmpty()){
                            Log.e("FEmployeeHolidayDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")){
                                Common.sessionExpire(fm);
                            }else{
                                // The reply handling matches GetEmployeeHoliday, except that rows
                                // are appended to the existing list instead of replacing it.
                                JSONObject jsonObject = new JSONObject(decryptedData);

                                accountId = jsonObject.getString("AccountId");
                                LeaveId = jsonObject.getString("LeaveId");
                                AdminOverride = jsonObject.getString("AdminOverride");
                                AddLeaveRequest = jsonObject.getString("AddLeaveRequest");

                                JSONArray employeeJsonArray = jsonObject.getJSONArray("Employee");
                                // An empty page means the end of the list: the current size is
                                // recorded so onPostExecute can tell that nothing was added.
                                if(employeeJsonArray.length() == 0){
                                    loadmoreListSize = employeeDetailList.size();
                                    Log.e("Loadmore last size :", String.valueOf(loadmoreListSize));
                                }else{
                                    for (int i = 0; i < employeeJsonArray.length(); i++) {

                                        JSONObject profileJsonObject = employeeJsonArray.getJSONObject(i);
                                        EmpId = profileJsonObject.getString("EmpId");
                                        EmpCode = profileJsonObject.getString("EmpCode");
                                        EmpName = profileJsonObject.getString("EmpName");
                                        Photo = profileJsonObject.getString("Photo");
                                        BranchId = profileJsonObject.getString("BranchId");
                                        BranchName = profileJsonObject.getString("BranchName");
                                        Designation = profileJsonObject.getString("Designation");
                                        DesgId = profileJsonObject.getString("DesgId");
                                        AllocatedDays = profileJsonObject.getString("AllocatedDays");
                                        SpentDays = profileJsonObject.getString("SpentDays");
                                        AvailableDays = profileJsonObject.getString("AvailableDays");

                                        EmployeeDetail employeeDetail = new EmployeeDetail();
                                        employeeDetail.setEmpId(EmpId);
                                        employeeDetail.setEmpCode(EmpCode);
                                        employeeDetail.setEmpName(EmpName);
                                        employeeDetail.setBranchId(BranchId);
                                        employeeDetail.setBranchName(BranchName);
                                        employeeDetail.setDesignation(Designation);
                                        employeeDetail.setDesgId(DesgId);
                                        employeeDetail.setAllocatedDays(AllocatedDays);
                                        employeeDetail.setSpentDays(SpentDays);
                                        employeeDetail.setAvailableDays(AvailableDays);
                                        // Rows are added to employeeDetailList, the list myAdapter
                                        // was built from in GetEmployeeHoliday.
                                        employeeDetailList.add(employeeDetail);
                                    }
                                    // Raised only when rows arrived, so a later request after an
                                    // empty reply asks for the same page again.
                                    page++;
                                }
                            }
                        }
                    }
                } else {
                    if (response_code != HttpURLConnection.HTTP_OK) {
                        e = new Exception(" server not rechable");
                        throw e;
                    }
                }
            } catch (MalformedURLException e){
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // FirstTimeListSize is the row count of the last GetEmployeeHoliday page. If the list
            // still has that size, this load-more and all earlier ones added nothing past that
            // page. The insertion is notified below, only when this page added rows.
            if(FirstTimeListSize == employeeDetailList.size()){
                Log.e("sizelOADmORE", "No Load data");
            }else{
                Log.e("sizelOADmORE", String.valueOf(employeeDetailList.size()));
            }

            // Example: first page 20 rows. A load-more of 20 gives size 40, so the adapter is
            // notified. The next returns none, so loadmoreListSize becomes 40, equals the size,
            // and load turns true. Had the first load-more been empty, the size would stay at 20
            // and the first branch would set load.
            if(FirstTimeListSize == employeeDetailList.size()){
                Log.e("sizelOADmORE", "No Load data");
                load = true;
            }else if(loadmoreListSize == employeeDetailList.size()) {
                Log.e("sizelOADmORE", "No Load data because array is null");
                load = true;
            }else{
                Log.e("sizelOADmORE", String.valueOf(employeeDetailList.size()));
                // The appended rows are already in the list the adapter was given, so notifying is
                // enough to show them.
                myAdapter.notifyDataSetChanged();
            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);

            // A failed load-more leaves load false, so reaching the end of the list again retries
            // the same page.
            if (!(result.equals("")) || !(result == null) || !(result.isEmpty())) {
                Log.e(TAG, result);
                Snackbar.make(myRecyclerView, result, Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
