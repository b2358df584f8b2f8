/*
 * Builds a holiday screen whose tabs depend on stored feature flags, and asks a server which
 * request-holiday functions the current role may use. onCreateView reads the account id and the
 * flags, then starts getHolidayTab when the network is available. The task sends an AES-encrypted
 * JSON POST, decrypts the reply and passes each returned module entry to setHolidayModule, which
 * stores pending, approved and declined flags in shared preferences. Only after a successful run
 * does onPostExecute fill the ViewPager and link it to the TabLayout; a failure cancels the task
 * and shows a toast instead.
 */
package com.calbera.taras.fragment.holidayModule;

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
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FEmployeeHoliday;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FRequestsHoliday;
import com.calbera.taras.model.Client;
import com.calbera.taras.model.Holiday.HolidayTab;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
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
 * Fragment that shows its tabs only once the access request has finished; without network or after
 * a failed request the pager gets no adapter.
 */
public class FHolidayModule extends Fragment {

    public static final String HOLIDAY = "Holidays";
    public static final String LEAVES = "Leaves";
    /**
     * Access flags kept as the strings "0" and "1"; setHolidayModule only ever sets one of
     * pending, approved or declined to "1" and never resets it within one instance.
     */
    private String archieve = "0", calendar = "0", declined = "0", approved = "0", pending = "0", holidays = "0", accruedHoliday = "0", history = "0";
    private AES aes = new AES();
    private HttpURLConnection conn;
    private URL url = null;
    private LinearLayout lilMain;
    private String roleId, accountId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public static final String FRAGMENT_TAG = "fholidays";
    private AViewPager adapter;
    private List<HolidayTab> holidayTabList;
    /**
     * Static, so the last flag values read by any instance are shared by all of them.
     */
    private static String requestHoliday, employeeHoliday;
    private String REQUEST_TAB;
    private String EMPLOYEE_HOLIDAYS_TAB;
    private FragmentManager fm;
    private String RoleId, ModuleId, ModuleName,FunctionName;
    private static final String TAG = "FHolidayModule";
    /**
     * Holds the exception thrown by hand inside doInBackground so that it reaches the generic
     * catch block.
     */
    private Exception e;
    private String exception;
    private ProgressDialog pDialog;
    private Client clientProfile = new Client();
    private String userId;
    private String result;
    private StringBuilder sb;
    private int FunctionId;
    private String decryptedData;

    @SuppressLint({"NewApi", "RestrictedApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: accountId must be read before getArgument, which compares it to
        // choose the employee tab title.
        View v = inflater.inflate(R.layout.f_holiday_module, container, false);

        fm = this.getActivity().getFragmentManager();
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().invalidateOptionsMenu();

        Log.e("Leaves 0", "call");
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);

        getArgument();

        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);

        lilMain = (LinearLayout) v.findViewById(R.id.lilMain);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.holiday_tabs);

        // Without a connection only a Snackbar appears and the task never runs, so setupViewPager
        // is never called and the pager stays empty.
        boolean isConnected = Common.checkNetworkAvailibility(getActivity());

        if (isConnected) {
            // Passes the request-holiday group id as a string; doInBackground parses it back to an
            // int to choose which function names to request.
            new getHolidayTab().execute(String.valueOf(Common.REQUEST_HOLIDAY));
        } else if (!isConnected) {
            Snackbar.make(viewPager, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        // Created after execute() but still in time: onPostExecute is delivered on the main
        // thread, so it cannot run before onCreateView returns and the adapter exists.
        adapter = new AViewPager(getChildFragmentManager());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 1 is the second page, which is the employee tab only when both tabs were
                // added.
                if (i == 1) {
                    Log.e(TAG, "Eh called");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return v;
    }

    /**
     * Adds at most two pages, request page first. For example, with both flags "1" index 0 is
     * Requests and index 1 is the employee page; with only the employee flag that page is index 0.
     */
    @SuppressLint("NewApi")
    private void setupViewPager(ViewPager viewPager) {

        // Constant-first equals keeps this false when REQUEST_TAB was never set and is still null.
        if ("Requests".equals(REQUEST_TAB)) {
            adapter.addFrag(new FRequestsHoliday(), REQUEST_TAB);
        }
        // Both employee titles map to the same FEmployeeHoliday page; only the tab label differs.
        if ("Employee Holidays".equals(EMPLOYEE_HOLIDAYS_TAB)) {
            adapter.addFrag(new FEmployeeHoliday(), EMPLOYEE_HOLIDAYS_TAB);
        }
        if ("Employee Leaves".equals(EMPLOYEE_HOLIDAYS_TAB)) {
            adapter.addFrag(new FEmployeeHoliday(), EMPLOYEE_HOLIDAYS_TAB);
        }

        viewPager.setAdapter(adapter);

        Bundle arg = getArguments();

        // getInt returns 0 when the "Trip_Tab" key is missing, so the first page is shown.
        if (arg != null)
            viewPager.setCurrentItem(arg.getInt("Trip_Tab"));
    }


    /**
     * Sets the tab titles from the two stored flags; a title stays null unless its flag is exactly
     * "1", and setupViewPager then skips that page.
     */
    public void getArgument() {

        getArguments();

        requestHoliday = Common.getSharedKey(getActivity(), Common.SP_PARAM.REQUEST_HOLIDAY_FLAG);
        employeeHoliday = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMPLOYEE_HOLIDAY_FLAG);

        if (requestHoliday.equals("1")) {
            REQUEST_TAB = "Requests";
        }
        if (employeeHoliday.equals("1")) {
            // For these two account ids the employee tab is labelled "Employee Leaves"; every
            // other account gets "Employee Holidays".
            if (accountId.equals("2530") || accountId.equals("253")) {
                EMPLOYEE_HOLIDAYS_TAB = "Employee Leaves";
            } else {
                EMPLOYEE_HOLIDAYS_TAB = "Employee Holidays";
            }
        }
    }

    /**
     * Encrypts a JSON string with Common.SecretKey and returns the ciphertext, or null after
     * logging any crypto or I/O failure.
     */
    public String aes(String jsonString) {
        String encryptData = null;
        try {
            encryptData = aes.encrypt(jsonString, Common.SecretKey);
            return encryptData;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Runs the access request. doInBackground returns the server's Result on success; on failure
     * it calls cancel(true) and returns an error message, so onCancelled runs instead of
     * onPostExecute.
     */
    public class getHolidayTab extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays up until onPostExecute or onCancelled
            // dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                String moduleId = params[0];
                int ModId = Integer.parseInt(moduleId);

                Log.e("moduleId", String.valueOf(ModId));
                // The request body carries Func, RoleId, ModuleId and the EmployeeHolidayTab name
                // array, all encrypted into a single encryptedJson field.
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject jsonHoliday = new JSONObject();
                jsonHoliday.put("Func", "GetAccessForFunctionArray");
                jsonHoliday.put("RoleId", roleId);
                jsonHoliday.put("ModuleId", moduleId);

                JSONArray jsonArray = new JSONArray();
                // The array lists the function names whose access is asked for. The request holiday
                // group asks for the three request states. Any id other than the employee or request
                // holiday group sends an empty array. Each loop body runs exactly once.
                if (ModId == Common.EMPLOYEE_HOLIDAY) {
                    for (int i = 0; i < 1; i++) {
                        jsonArray.put("Holidays");
                        jsonArray.put("Accured Holidays");
                        jsonArray.put("Calendar");
                        jsonArray.put("History");
                    }
                } else if (ModId == Common.REQUEST_HOLIDAY) {
                    for (int i = 0; i < 1; i++) {
                        jsonArray.put("Pending");
                        jsonArray.put("Approved");
                        jsonArray.put("Declined");
                    }
                }

                jsonHoliday.put("EmployeeHolidayTab", jsonArray);

                Log.e("params", jsonHoliday.toString());
                String encryptJson = aes(jsonHoliday.toString());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("encryptedJson", encryptJson);

                Log.e("encparams", jsonObject.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Reads time out after 15 seconds and connects after 7; a timeout becomes an
                // IOException and follows the "Server Not Rechable." path.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(7000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // Sends the stored session value as a cookie when there is one; the server may
                // still answer "Invalid Session", which is handled after decryption.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
                outputStreamWriter.write(jsonObject.toString());
                outputStreamWriter.close();

                // Only status 200 is read; any other code throws a plain Exception that the
                // generic catch turns into a cancel.
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {
                    InputStream inputStream = conn.getInputStream();

                    //read data from input
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    bufferedReader.close();
                    //server return empty data
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String getJson = sb.toString();
                        Log.e("getJson", getJson);

                        // The response body is encrypted with the same key as the request and must
                        // be decrypted before JSON parsing.
                        decryptedData = aes.decrypt(getJson, Common.SecretKey);

                        // An empty decrypted string counts as a failure and cancels the task
                        // through the generic catch.
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e("FHolidayModuleDecrypted string is:", decryptedData);

                            // An "Invalid Session" reply skips parsing and hands control to
                            // Common.sessionExpire with the activity's fragment manager.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {

                                holidayTabList = new ArrayList<>();

                                JSONObject jsonObject1 = new JSONObject(decryptedData);
                                result = jsonObject1.getString("Result");
                                Log.e(TAG, result);

                                // An empty Result string is treated as a failure, just like a
                                // missing body.
                                if (result.equals("") || result == null || result.isEmpty()) {
                                    e = new Exception("result is Null");
                                    throw e;
                                }

                                // Each Module entry is handled on its own; the RoleId, ModuleId,
                                // ModuleName and FunctionName fields keep only the values of the
                                // last entry.
                                JSONArray jsonArrayHolidayTab = jsonObject1.getJSONArray("Module");
                                for (int i = 0; i < jsonArrayHolidayTab.length(); i++) {
                                    JSONObject jsonObject2 = jsonArrayHolidayTab.getJSONObject(i);
                                    RoleId = jsonObject2.getString("RoleId");
                                    ModuleId = jsonObject2.getString("ModuleId");
                                    ModuleName = jsonObject2.getString("ModuleName");
                                    FunctionId = jsonObject2.getInt("FunctionId");
                                    FunctionName = jsonObject2.getString("FunctionName");

                                    // Called once per entry, so the shared preferences are
                                    // rewritten once for each module entry returned.
                                    setHolidayModule(ModuleId, FunctionId);
                                }
                            }
                        }
                    }
                } else if (responseCode != 200) {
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
                Log.e(TAG, e.toString());
                exception = "Server Not Rechable.";
                cancel(true);
                return exception;
            } catch (IOException e) {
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
                // Runs on both the success and the failure paths, so the connection is released
                // either way.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            pDialog.dismiss();

            // Tabs are built only here, after the access flags have been saved; this path runs
            // only when doInBackground did not cancel.
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);

            pDialog.dismiss();

            // Both branches show the same toast, so the returned message is only logged, never
            // shown to the user.
            if (s.equals("") || s == null || s.isEmpty()) {
                Log.e(TAG, s);
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            } else {
                Log.e(TAG, s);
                Toast.makeText(getActivity(), "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Marks one request function as allowed when the entry belongs to the request-holiday module;
     * for example, FunctionId equal to Common.APPROVED sets approved to "1". Entries from other
     * modules are only logged.
     */
    public void setHolidayModule(String moduleId, int FunctionId) {

        if (moduleId.equals(String.valueOf(Common.REQUEST_HOLIDAY))) {
            //Requst
            if (FunctionId == Common.PENDING) {
                pending = "1";
            } else if (FunctionId == Common.APPROVED) {
                approved = "1";
            } else if (FunctionId == Common.DECLINED) {
                declined = "1";
            }
        } else {
            Log.e("ModuleId val :", moduleId);
        }
        // Runs for every entry, matched or not, so all three flags are saved with their current
        // values each time.
        setCommonData();
    }

    /**
     * Writes all three flags to shared preferences, where they can be read outside this fragment;
     * a function the server never listed keeps the value "0".
     */
    public void setCommonData() {
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.PENDING, pending);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.APPROVED, approved);
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.DECLINED, declined);

        Log.e("pending", pending);
        Log.e("approved", approved);
        Log.e("declined", declined);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        Log.e("FHolidayModuleonResume", "Called");
        super.onResume();
    }

}
