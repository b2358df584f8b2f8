/*
 * Shows the "My Records" screen as a set of swipeable tabs, and fetches in the background which
 * request statuses the user's role may see. onCreateView reads the account and role ids from
 * shared preferences. getArgument then turns the "1"/"0" flags in the arguments bundle into tab
 * titles, and setupViewPager adds one child fragment for each title that matches a known name. If
 * a network is available, the getHolidayTab task posts an AES-encrypted request for the My
 * Requests module, decrypts the reply and passes each returned module entry to setHolidayModule,
 * which saves the pending, approved and declined flags through setCommonData. The flag fields are
 * static, so every instance of this fragment shares their values.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AViewPager;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails.FPaySlip;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails.FPersonalDetails;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails.FProfile;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails.FWorkDetails;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FMyRecords extends Fragment {
    public static final String FRAGMENT_TAG = "fmyrecords";
    public static final String ACTION_TAB = "My Records";
    /**
     * setupViewPager adds the attendance page only when ATTENDANCE_TAB equals this text.
     */
    public static final String FATTENDANCE_TAB = "Attendance";
    private static final String TAG = "FMyRecords";

    private ViewPager viewPager;
    /**
     * Each tab title stays empty until getArgument sets it, and setupViewPager adds a page only
     * for the exact titles it checks, so an empty title leaves that page out.
     */
    private String PROFILE_TAB = "";
    private String PERSONAL_TAB = "";
    private String WORK_TAB = "";
    private String SCHEDULE_TAB = "";
    private String REQUESTS_TAB = "";
    private String ATTENDANCE_TAB = "";
    private String HOLIDAY_TAB = "";
    private String PAYSLIP_TAB = "";
    private FragmentManager fm;
    private String accountId;
    /**
     * These hold the raw per-tab flags from the arguments bundle, where "1" enables a tab; because
     * they are static, they keep the values of whichever instance last read its arguments.
     */
    private static String myDetails = "0", myPersonal = "0", myWork = "0", myAttendance = "0", myHoliday = "0", myRequest = "0", mySchdule = "0", myPaySlip = "0";
    private static String request, attendanceHour, weeklyAttendance, employeeHoliday, requestHoliday, schedularSchedule, dailyAttendance, lockAttendance, branchHour;
    /**
     * These hold "0" or "1" and are static. Each load resets them to "0" before setting the
     * statuses it returns.
     */
    private static String pending = "0", approved = "0", declined = "0";


    private AViewPager adapter;
    private TabLayout tabLayout;

    /**
     * Holds the exception that doInBackground builds for an empty body, an empty decryption, an
     * empty Result or a non-200 status; it is thrown at once and handled by the generic catch.
     */
    private Exception e;
    private AES aes = new AES();

    /**
     * These are overwritten for each entry of the reply's Module array, so after the loop they
     * hold the last entry's values.
     */
    private String RoleId, ModuleId, ModuleName, FunctionName;
    private int FunctionId;
    private URL url = null;
    /**
     * Kept as a field so the finally block in doInBackground can disconnect it on every exit path.
     */
    private HttpURLConnection conn;
    private StringBuilder sb;
    private String decryptedData, result,exception;
    private ProgressDialog pDialog;
    private LinearLayout lilMain;
    private String roleId, userId, selectedPosition, ReqStatusVal;
    private List<HolidayTab> holidayTabList;
    public FMyRecords() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_records, container, false);

        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle(FMyRecords.ACTION_TAB);
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);

        fm = getActivity().getFragmentManager();

        /*For Cuureng AccountId Sharedpreference*/

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        Log.e("accountId", accountId);
        // Both ids must be loaded before getArgument and the task run, because getArgument picks
        // titles by accountId and doInBackground sends roleId.
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        // getArgument must run before setupViewPager, since the pager only adds pages whose titles
        // getArgument has already set.
        getArgument();

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        lilMain = (LinearLayout) v.findViewById(R.id.lilMain);
        setupViewPager(viewPager);
// Linking the tab strip after the adapter is set makes it create one tab per page, using the
// titles passed to addFrag.
tabLayout.setupWithViewPager(viewPager);
        // Without a network the task never starts, so the saved pending, approved and declined
        // flags keep whatever an earlier run stored.
        if (Common.checkNetworkAvailibility(getActivity())) {
            // The My Requests module id is passed as text and parsed back to an int in
            // doInBackground, where it chooses which tab names to request.
            new getHolidayTab().execute(String.valueOf(Common.MY_REQUEST));
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(tabLayout, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }
        return v;
    }

    @SuppressLint("NewApi")
    private void setupViewPager(ViewPager viewPager) {
        adapter = new AViewPager(getChildFragmentManager());

        // Pages are added in this fixed order, so their positions depend on which titles are set:
        // with only Personal and Holiday set, Personal is page 0 and Holiday is page 1.
        if (PROFILE_TAB.equals("Profile")) {
            adapter.addFrag(new FProfile(), PROFILE_TAB);
        }
        if (PERSONAL_TAB.equals("Personal")) {
            adapter.addFrag(new FPersonalDetails(), PERSONAL_TAB);
        }
        // "Work" and "Salary" are two titles for the same page, and getArgument chooses between
        // them by account id.
        if (WORK_TAB.equals("Work") || WORK_TAB.equals("Salary")) {
            adapter.addFrag(new FWorkDetails(), WORK_TAB);
        }
        if (HOLIDAY_TAB.equals("Holiday")) {
            adapter.addFrag(new FMyHoliday(), HOLIDAY_TAB);
        }
        // "Holiday" and "Leave" both show FMyHoliday, and getArgument sets only one of them.
        if (HOLIDAY_TAB.equals("Leave")) {
            adapter.addFrag(new FMyHoliday(), HOLIDAY_TAB);
        }
        if (REQUESTS_TAB.equals("Requests")) {
            adapter.addFrag(new FMyRequests(), REQUESTS_TAB);
        }
        if (ATTENDANCE_TAB.equals(FMyRecords.FATTENDANCE_TAB)) {
            adapter.addFrag(new FMyAttendance(), ATTENDANCE_TAB);
        }
        if (SCHEDULE_TAB.equals("Schedule")) {
            adapter.addFrag(new FMyShedule1(), SCHEDULE_TAB);
        }
        if (PAYSLIP_TAB.equals("PaySlip")) {
            adapter.addFrag(new FPaySlip(), PAYSLIP_TAB);
        }

        viewPager.setAdapter(adapter);
        // The start page is looked up with the current PROFILE_TAB text as the key, which is
        // "Profile" when that tab is enabled and the empty string otherwise; Bundle.getInt returns
        // 0 for an absent key, which opens the first page.
        viewPager.setCurrentItem(getArguments().getInt(PROFILE_TAB));
    }

    /**
     * Fills the static flags from the arguments bundle and derives each tab title from them;
     * titles are only ever set and never cleared, so a later call can add a title but cannot
     * remove one.
     */
    public void getArgument() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            Log.e(TAG, "Bundle is null");
        } else if (bundle != null) {
            myDetails = getArguments().getString("myDetail");
            myPersonal = getArguments().getString("myPersonal");
            myWork = getArguments().getString("myWork");
            myAttendance = getArguments().getString("myAtt");
            myHoliday = getArguments().getString("myHoliday");
            myRequest = getArguments().getString("myRequest");
            mySchdule = getArguments().getString("mySchedule");
            myAttendance = getArguments().getString("myAtt");
            myPaySlip = getArguments().getString("payslip");

            Log.e("myDetails", myDetails);
            Log.e("myPersonal", myPersonal);
            Log.e("myWork", myWork);
            Log.e("myHoliday", myHoliday);
            Log.e("myRequest", myRequest);
            Log.e("mySchdule", mySchdule);
            Log.e("myAttendance", myAttendance);
            Log.e("paySlip", myPaySlip);

            // Only the exact string "1" enables a tab; any other value leaves its title empty.
            if (myDetails.equals("1")) {
                PROFILE_TAB = "Profile";
            }
            if (myPersonal.equals("1")) {
                PERSONAL_TAB = "Personal";
            }
            if (myWork.equals("1")) {
                if (accountId.equals("2500")){
                    WORK_TAB = "Salary";
                }else{
                    WORK_TAB = "Work";
                }

            }
            if (myAttendance.equals("1")) {
                ATTENDANCE_TAB = "Attendance";
            }

            if (myHoliday.equals("1")) {
                // Accounts 2530 and 253 see "Leave" instead of "Holiday", and setupViewPager
                // accepts either title for the holiday page.
                if(accountId.equals("2530") || accountId.equals("253")){
                    HOLIDAY_TAB = "Leave";
                }else{
                    HOLIDAY_TAB = "Holiday";
                }

            }
            if (myRequest.equals("1")) {
                REQUESTS_TAB = "Requests";
            }
            if (mySchdule.equals("1")) {
                SCHEDULE_TAB = "Schedule";
            }
            if (myPaySlip.equals("1")) {
                PAYSLIP_TAB = "PaySlip";
            }
        }
    }

    /*
     *
     * this method is used to encrypt the request sent to the server
     *
     * */
    public String aes(String value) throws GeneralSecurityException {
        // Encrypts with the shared Common.SecretKey; for the caught exception types it logs and
        // returns null, while other GeneralSecurityException types propagate and in doInBackground
        // reach the generic catch.
        String encrptData = null;
        try {

            encrptData = aes.encrypt(value, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());

        }


        return encrptData;
    }

    /**
     * Handles one module entry: only entries whose module id text equals the My Requests id count,
     * and a FunctionId equal to Common.RPENDING, RAPPROVED or RDECLINED sets that flag to "1". For
     * example, FunctionId == Common.RAPPROVED sets approved and leaves pending and declined as
     * they were. The flags are saved after every entry, whether it matched or not.
     */
    public void setHolidayModule(String module_type, int Status) {
        if (module_type.equals(String.valueOf(Common.MY_REQUEST))) {
            if (Status == Common.RPENDING) {
                pending = "1";

            } else if (Status == Common.RAPPROVED) {
                approved = "1";

            } else if (Status == Common.RDECLINED) {
                declined = "1";
            }

        } else {
            Log.e("ModuleId val :", module_type);
        }
        setCommonData();
    }


    /**
     * Writes the three flags to shared preferences. Because it runs once per module entry, the
     * saved values build up as the loop goes and end with all entries applied.
     */
    public void setCommonData() {
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.RPENDING, pending);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.RAPPROVED, approved);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.RDECLINED, declined);

        Log.e("pending", pending);
        Log.e("approved", approved);
        Log.e("declined", declined);
    }

    /**
     * Posts the access request on a background thread. A successful run ends in onPostExecute,
     * while each handled failure calls cancel(true) and returns a message, which sends control to
     * onCancelled instead.
     */
    public class getHolidayTab extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute or
            // onCancelled dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            try {

                // Expects one argument that holds a numeric module id; text that is not a number
                // throws NumberFormatException, which the generic catch turns into a cancelled
                // run.
                String moduleId = strings[0];
                int num = Integer.parseInt(moduleId);
                Log.e("moduleId", String.valueOf(num));
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "GetAccessForFunctionArray");
                jsonObject.put("RoleId", roleId);
                jsonObject.put("ModuleId", moduleId);
                //holiday
                JSONArray jsonArray = new JSONArray();
                // Each loop runs exactly once. The employee holiday group requests four tab names
                // and My Requests three. Any other id sends an empty array.
                if (num == Common.EMPLOYEE_HOLIDAY) {
                    for (int i = 0; i < 1; i++) {
                        jsonArray.put("Holidays");
                        jsonArray.put("Accured Holidays");
                        jsonArray.put("Calendar");
                        jsonArray.put("History");

                    }
                } else if (num == Common.MY_REQUEST) {
                    for (int i = 0; i < 1; i++) {
                        jsonArray.put("Pending");
                        jsonArray.put("Approved");
                        jsonArray.put("Declined");
                    }
                }

                // With role id "3" and the My Requests id, the plain request reads
                // {"Func":"GetAccessForFunctionArray","RoleId":"3","ModuleId":…,"EmployeeHolidayTab":["Pending","Approved","Declined"]}.
                jsonObject.put("EmployeeHolidayTab", jsonArray);
                Log.e("params", jsonObject.toString());

                // The whole plain JSON is encrypted and sent as the single field encryptedJson,
                // and the reply body is decrypted as one string.
                String encryptedJson = aes(jsonObject.toString());

                JSONObject final_json = new JSONObject();
                final_json.put("encryptedJson", encryptedJson);

                Log.e("encparams", final_json.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Waits up to 7 seconds to connect and 15 seconds per read; a timeout is an
                // IOException and ends in the "Server Not Rechable." cancellation.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(7000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one has been
                // saved.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)

                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                try {
                    wr.write(final_json.toString());
                } finally {
                    // Closing in finally flushes the body even if write throws, before
                    // getResponseCode completes the exchange.
                    wr.close();
                }
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // before it is decrypted.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    // An empty body is turned into an exception so it takes the same cancelled
                    // path as the other failures.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {

                        String getJson = sb.toString();
                        Log.e("getJson", getJson);
                        decryptedData = aes.decrypt(getJson, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else {
                            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            } else {
                                Log.e(TAG + "Decrypted string is:", decryptedData);

                                if (decryptedData.equals("Invalid Session")) {
                                    // An "Invalid Session" reply hands the fragment manager to
                                    // Common.sessionExpire and skips parsing, so the flags and
                                    // result keep their earlier values.
                                    Common.sessionExpire(fm);
                                } else {
                                    holidayTabList = new ArrayList<>();
                                    JSONObject json_data = new JSONObject(decryptedData);
                                    // getString throws JSONException when Result is missing, and
                                    // the JSONException catch turns that into a cancelled run.
                                    result = json_data.getString("Result");
                                    Log.e(TAG, result);
                                    if (result.equals("") || result == null || result.isEmpty()) {
                                        e = new Exception("result is Null");
                                        throw e;
                                    } else {

                                        // The flags are cleared before the loop so statuses from
                                        // an earlier load don't carry over; they reach shared
                                        // preferences only through setHolidayModule, so an empty
                                        // Module array clears them in memory but leaves the saved
                                        // values unchanged.
                                        pending = "0"; approved = "0"; declined = "0";
                                        JSONArray moduleJsonArray = json_data.getJSONArray("Module");
                                        for (int i = 0; i < moduleJsonArray.length(); i++) {

                                            JSONObject moduleData = moduleJsonArray.getJSONObject(i);

                                            RoleId = moduleData.getString("RoleId");
                                            ModuleId = moduleData.getString("ModuleId");
                                            ModuleName = moduleData.getString("ModuleName");
                                            FunctionId = moduleData.getInt("FunctionId");
                                            FunctionName = moduleData.getString("FunctionName");

                                                // The module id and function id are read from the
                                                // entry again rather than from the fields just set;
                                                // both give the same values.
                                                setHolidayModule(moduleData.getString("ModuleId"), moduleData.getInt("FunctionId"));

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                // Each handled failure replaces the real exception text with a fixed message,
                // cancels the task and returns that message, so onCancelled receives it instead of
                // onPostExecute running.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                exception = "Object reference not set to an instance of an object";
              /*
              * cancel async task on MalformedURLException
              * */
                cancel(true);
                /*
                * return static exception to string
                * */
                return exception;

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                /*
                * return static exception to string
                * */
                return exception;

            } catch (ProtocolException e) {
                // ProtocolException is a subclass of IOException and is caught first; it is only
                // printed and then falls through to return result, so the task is not cancelled
                // and onPostExecute runs.
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                exception = "Server Not Rechable.";
                cancel(true);
                /*
                * return static exception to string
                * */
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception=e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                /*
                * return static exception to string
                * */
                return exception;
            } finally {
                // Runs on every path, including the early returns, so the connection is released
                // whenever one was opened.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Returns the Result text from the reply; when this run did not reach parsing, it
            // keeps its earlier value or null.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // The returned text is not used here. Reading the bundle again refreshes the static
            // flags and tab titles, but does not rebuild the pager adapter created in
            // onCreateView.
            getArgument();


        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            // The condition holds for every non-null message, so each cancelled run logs its
            // message and shows the same toast whatever the failure was.
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG,s);
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }
    }
}
