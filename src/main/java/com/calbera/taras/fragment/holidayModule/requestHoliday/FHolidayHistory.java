/*
 * Shows the signed-in employee's leave balances, one row per leave type, and opens a detail screen
 * for the row that is tapped. onCreateView reads ids from shared preferences, points the toolbar's
 * up button back to FHolidayModule, binds the views and, when a network is available, starts
 * getMyLeave. That task posts a JSON request with the saved session cookie, decrypts the AES
 * response with Common.SecretKey and parses the employee fields and the Leave array into fields
 * and getLeaveList. Once the task ends, the UI thread reads that shared state to fill the header
 * and the list. If loading fails, the task is cancelled and its message shows in a Snackbar.
 */
package com.calbera.taras.fragment.holidayModule.requestHoliday;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.AGetLeaveHoliday;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.holidayModule.FHolidayModule;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.GetLeave;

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
 * Fields are written by getMyLeave on a background thread and read on the UI thread only after
 * that task has finished.
 */
public class FHolidayHistory extends Fragment {
    /**
     * Used as the back stack name when the detail screen is opened, so Back returns to this list.
     */
    public final static String FRAGMENT_TAG = "fholidayHistory";
    private static final String TAG = "FHolidayHistory";
    /**
     * Filled while parsing. EmpId, EmpName and EmpCode are later read by setData and setArgument,
     * while the per-leave fields are overwritten for each array element and end up holding the
     * last one.
     */
    private String Accrued,Allocated,WorkHour,PayRate,AnnualEntitlement,EmpId,EmpName,EmpCode,Available,Remaining,Spent,LeaveCode,LeaveName,LeaveId;
    private TextView txtEmpName, txtEmpCode;
    private RecyclerView myRecyclerView;
    /**
     * Stays null until a response is parsed; onPostExecute treats null as "nothing to show".
     */
    private List<GetLeave> getLeaveList;
    private AGetLeaveHoliday myAdapter;
    private StringBuilder sb;
    private String accountId, userId, roleId;
    /**
     * Kept as a field so the finally block can disconnect it on every path.
     */
    private HttpURLConnection conn;
    private URL url = null;
    private ProgressDialog pDialog;
    private FragmentManager fm;
    private String result;
    private String exception;
    private AES aes = new AES();
    private String decryptedData;
    /**
     * Set from the tapped row just before setArgument copies them into the detail fragment's
     * arguments.
     */
    private String leaveId,leaveName="",leaveCode="";
    private Exception e;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_holiday_history, container, false);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        // fm has to be set before onBackListner and the task run, because their click handlers and
        // the session-expiry call use it.
        fm = getActivity().getFragmentManager();
        onBackListner();
        // Views are bound before the network check because the offline Snackbar is anchored to
        // txtEmpCode.
        addWidget(view);
        if (Common.checkNetworkAvailibility(getActivity())) {
            new getMyLeave().execute();
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(txtEmpCode, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }
        return view;
    }

    public void addWidget(View view) {
        txtEmpName = (TextView) view.findViewById(R.id.txtEmpName);
        txtEmpCode = (TextView) view.findViewById(R.id.txtEmpCode);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revHolidayHistoryList);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Sets the toolbar title and icon through the activity of FHome.fragment and replaces the
     * drawer toggle with an up-style button.
     */
    public void onBackListner() {
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("History");
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        // Tapping the toolbar button swaps a new FHolidayModule into R.id.f_data without adding to
        // the back stack.
        View.OnClickListener toolbarListner = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FHolidayModule fHolidayModule = new FHolidayModule();
                fm.beginTransaction().replace(R.id.f_data, fHolidayModule, "fholidays").commit();
            }
        };
        FHome.mDrawerToggle.setToolbarNavigationClickListener(toolbarListner);
    }

    /**
     * Encrypts data with the shared key; if any of the listed crypto or IO exceptions occurs, it
     * logs the error and returns null.
     */
    public String aes(String data) throws GeneralSecurityException {
        String value = null;
        try {
            value = aes.encrypt(data, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return value;
    }
    /**
     * Must run on the UI thread once parsing has set EmpName and EmpCode.
     */
    public void setData()
    {
        txtEmpName.setText(EmpName);
        txtEmpCode.setText(EmpCode);

    }
    /**
     * Loads the leave summary; doInBackground returns null on success or an error text after
     * calling cancel(true).
     */
    public class getMyLeave extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by the user; it is closed in both onPostExecute and
            // onCancelled.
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
                // The request body is a JSON object with a single Func key.
                JSONObject jsLogin = new JSONObject();
                jsLogin.put("Func","");
                Log.e("params", jsLogin.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Both connecting and reading give up after 15 seconds, which surfaces as an
                // IOException.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The Cookie header is sent only when a session value has been saved.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();
                // Closing the writer flushes the body before the response code is read.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsLogin.toString());
                wr.close();
                int response_code = conn.getResponseCode();
                // Only a 200 response is read; any other code throws and ends in the generic
                // catch.
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a body split over several lines reaches
                    // decryption joined into one string.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    bufferedReader.close();
                    // An empty body is treated as an error and routed through the generic catch.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String originalData = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The whole body is one AES ciphertext, decrypted with the same key used
                        // by aes().
                        decryptedData = aes.decrypt(originalData, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }
                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {

                        } else {
                            Log.e("FHolidayHistoryDecrypted string is:", decryptedData);
                            // For an expired session, only sessionExpire runs; getLeaveList stays
                            // unset, so onPostExecute returns early.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // A fresh list for each run, so a new load does not append to
                                // older rows.
                                getLeaveList = new ArrayList<>();
                                // Expects an object with EmpId, EmpName, EmpCode and a Leave
                                // array; a missing key throws JSONException and cancels the task.
                                JSONObject json = new JSONObject(decryptedData);
                                EmpId = json.getString("EmpId");
                                EmpName = json.getString("EmpName");
                                EmpCode = json.getString("EmpCode");
                                JSONArray jsonArray = json.getJSONArray("Leave");
                                // Each array element becomes one GetLeave with its values kept as
                                // strings, so an array of two leave types yields two rows.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    LeaveId = jsonObject.getString("LeaveId");
                                    LeaveCode = jsonObject.getString("LeaveCode");
                                    LeaveName = jsonObject.getString("LeaveName");
                                    Allocated = jsonObject.getString("Allocated");
                                    Spent = jsonObject.getString("Spent");
                                    Remaining = jsonObject.getString("Remaining");
                                    GetLeave getLeave = new GetLeave();
                                    getLeave.setLeaveId(LeaveId);
                                    getLeave.setLeaveCode(LeaveCode);
                                    getLeave.setLeaveName(LeaveName);
                                    getLeave.setAllocated(Allocated);
                                    getLeave.setSpent(Spent);
                                    getLeave.setRemaining(Remaining);
                                    // All three figures are shown.
                                    getLeave.setShowAllocated("0");
                                    getLeaveList.add(getLeave);
                                }
                                // Returning null here means onPostExecute receives null and builds
                                // the list.
                                return null;
                            }
                        }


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
                // Runs on success and on every exception path.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // No list was loaded, e.g. after an expired session
            if (getLeaveList == null) {
                return;
            }
            // Header text is set first, then the adapter is built over the parsed list.
            setData();
            Log.e("SIZE",String.valueOf(getLeaveList.size()));
            // A click opens the entries of the row's leave type.
            myAdapter = new AGetLeaveHoliday(getActivity(), getLeaveList,"", new CustomClikListner() {
                @Override
                public void OnItemClick(View v, int position) {
                    // Copies the tapped row's identifiers into fields that setArgument reads
                    // immediately afterwards.
                    leaveId = getLeaveList.get(position).getLeaveId();
                    leaveCode  = getLeaveList.get(position).getLeaveCode();
                    leaveName = getLeaveList.get(position).getLeaveName();
                    FHolidayHistoryDetails fHolidayHistoryDetails = new FHolidayHistoryDetails();
                    Bundle bundle = new Bundle();
                    setArgument(bundle);
                    fHolidayHistoryDetails.setArguments(bundle);
                    // Added to the back stack under FRAGMENT_TAG, so Back comes back to this list
                    // rather than to FHolidayModule.
                    fm.beginTransaction().replace(R.id.f_data, fHolidayHistoryDetails, "fholidayHistoryDetails").addToBackStack(FRAGMENT_TAG).commit();
                }
            });
            myRecyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();
        }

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
     * Passes the selected leave and the employee fields to the detail fragment under these exact
     * key names, including empIdl as spelled.
     */
    public void setArgument(Bundle bundle) {
        bundle.putString("leaveId", leaveId);
        bundle.putString("leaveName",leaveName);
        bundle.putString("leaveCode",leaveCode);
        bundle.putString("empName", EmpName);
        bundle.putString("empIdl", EmpId);
        bundle.putString("empCode", EmpCode);
    }
}
