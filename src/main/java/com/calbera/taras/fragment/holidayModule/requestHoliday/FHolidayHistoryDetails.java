/*
 * Shows one employee's leave history for a single leave type. It reads the employee and leave
 * identifiers from the fragment arguments and fills the header text views. It then posts the leave
 * id as JSON to the holiday endpoint on a background task. The reply body is AES-decrypted with
 * the shared secret key and parsed into HistoryDetail rows, which an AHistoryDetail adapter shows
 * in the recycler view. The task and the fragment share state through fields: LeaveId set by
 * getArgument is read by the task, and historyDetailList built in the background is read in
 * onPostExecute.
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
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.AHistoryDetail;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.holidayModule.FHolidayModule;
import com.calbera.taras.model.HistoryDetail;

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

public class FHolidayHistoryDetails extends Fragment {
    private static final String TAG = "FHolidayHistory";
    public static final String FRAGMENT_TAG = "fholidayHistory";
    /**
     * LeaveId, LeaveCode and LeaveName are first taken from the arguments and then overwritten by
     * the server reply in doInBackground, so after a load they hold the values of the last Spent
     * entry.
     */
    private String LeaveId, EmpId, LeaveName, LeaveCode, Empcode, EmpName, FromDate, ToDate, Days, AllocatedBy, Remark, Allocated, Remaining;
    /**
     * Shared with the background task and disconnected in its finally block on both success and
     * failure paths.
     */
    private HttpURLConnection conn;
    private URL url = null;
    private StringBuilder sb;
    /**
     * Holds the exception thrown by doInBackground for an empty body, empty decrypted text or a
     * non-OK status, so that the final catch block handles it.
     */
    private Exception e;
    private String accountId, userId, roleId;
    private AES aes = new AES();
    private String decryptedData;
    /**
     * Created in onPreExecute and dismissed either in onPostExecute or in onCancelled, whichever
     * the task ends with.
     */
    private ProgressDialog pDialog;
    private FragmentManager fm;
    private TextView txtEmpCode, txtEmpName;
    private RecyclerView myRecyclerView;
    private AHistoryDetail myAdapter;
    /**
     * Stays null until a decrypted reply that is not the session-expired text is parsed;
     * onPostExecute uses that null to skip the adapter.
     */
    private List<HistoryDetail> historyDetailList;
    private String result;
    /**
     * Holds the fixed failure message that doInBackground returns and onCancelled shows.
     */
    private String exception;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_holiday_history_detail, container, false);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        // fm is kept for the back-arrow handler and for Common.sessionExpire during the request.
        fm = getActivity().getFragmentManager();
       onBackListner();
        // Must run before getArgument, because setData writes into the text views that addWidget
        // looks up.
        addWidget(view);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getArgument();
        // Started after getArgument so the request carries the LeaveId from the arguments; with no
        // arguments LeaveId is still null here.
        new GetHistoryLeaveDetails().execute();
        return view;
    }

    /**
     * Reads the static FHome.fragment and FHome.mDrawerToggle, so FHome must have set them before
     * this fragment's view is created.
     */
    public void onBackListner() {
        // Change the Title
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("History Detail");
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        View.OnClickListener backListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FHolidayModule frg = new FHolidayModule();
                // Replaces the content container with the holiday module under the tag
                // "fholidays", so the toolbar arrow acts as back navigation.
                fm.beginTransaction().replace(R.id.f_data, frg, "fholidays").commit();
            }
        };
        FHome.mDrawerToggle.setToolbarNavigationClickListener(backListner);
    }

    public void addWidget(View view) {
        txtEmpName = (TextView) view.findViewById(R.id.txtEmpName);
        txtEmpCode = (TextView) view.findViewById(R.id.txtEmpCode);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revHistoryDetailList);
    }

    /**
     * Encrypts with Common.SecretKey and returns null when one of the caught exceptions occurs;
     * any other GeneralSecurityException is passed to the caller.
     */
    public String aes(String message) throws GeneralSecurityException {
        String encrypted = null;
        try {
            encrypted = aes.encrypt(message, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encrypted;
    }

    /**
     * Keys are read exactly as the sender stored them; only the employee code and name are shown,
     * the rest feed the request.
     */
    public void getArgument() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            Log.e(TAG, "Bundle Null");
        } else if (bundle != null) {
            Empcode = bundle.getString("empCode");
            EmpId = bundle.getString("empIdl");
            EmpName = bundle.getString("empName");
            LeaveId = bundle.getString("leaveId");
            LeaveName = bundle.getString("leaveName");
            LeaveCode = bundle.getString("leaveCode");
            setData();
        }
    }

    public void setData() {
        txtEmpCode.setText(Empcode);
        txtEmpName.setText(EmpName);
    }

    public class GetHistoryLeaveDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by the user, so it blocks the screen until the task
            // finishes or is cancelled.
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

                JSONObject jsonParams = new JSONObject();
                // The body sends an empty Func and the leave id as plain JSON; only the reply is
                // decrypted.
                jsonParams.put("Func", "");
                jsonParams.put("LeaveId", LeaveId);

                Log.e("params", jsonParams.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds; a timeout raises an IOException and ends in the
                // cancel path.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // Sends the stored session value as the cookie only when one has been saved.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // Setup send
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(jsonParams.toString());
                wr.close();

                // Get Response
                int responseCode = conn.getResponseCode();
                // check  Status
                // ok
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Lines are concatenated without their line breaks, so the whole body becomes
                    // one ciphertext string for decrypt.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    // An empty body is turned into an exception so it reaches the failure path
                    // instead of being parsed.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {
                        String response = sb.toString();
                        Log.e(TAG, sb.toString());
                        // Any decrypt failure falls to the final catch and cancels the task.
                        decryptedData = aes.decrypt(response, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }
                        Log.e("FHolidayHistoryDecrypted string is:", decryptedData);
                        // The server reports an expired session with this plain text; returning
                        // null without building a list makes onPostExecute stop early.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                            return null;
                        } else {
                            historyDetailList = new ArrayList<>();
                            // Expects an object with LeaveId, LeaveCode, LeaveName and a Spent
                            // array; a missing key throws JSONException and cancels the task,
                            // discarding any rows already added.
                            JSONObject reader = new JSONObject(decryptedData);
                            LeaveId = reader.getString("LeaveId");
                            LeaveCode = reader.getString("LeaveCode");
                            LeaveName = reader.getString("LeaveName");
                            JSONArray spentJSONArray = reader.getJSONArray("Spent");

                            // Each Spent object becomes one row in the same order, so a Spent
                            // array of three objects gives three rows, each with its own leave id,
                            // code and name.
                            for (int i = 0; i < spentJSONArray.length(); i++) {
                                JSONObject spentJsonObject = spentJSONArray.getJSONObject(i);
                                FromDate = spentJsonObject.getString("FromDate");
                                ToDate = spentJsonObject.getString("ToDate");
                                Days = spentJsonObject.getString("Days");
                                AllocatedBy = spentJsonObject.getString("AllocatedBy");
                                Remark = spentJsonObject.getString("Remark");
                                LeaveId = spentJsonObject.getString("LeaveId");
                                LeaveCode = spentJsonObject.getString("LeaveCode");
                                LeaveName = spentJsonObject.getString("LeaveName");

                                HistoryDetail historyDetail = new HistoryDetail();
                                historyDetail.setLeaveId(LeaveId);
                                historyDetail.setLeaveCode(LeaveCode);
                                historyDetail.setLeaveName(LeaveName);
                                historyDetail.setLeaveAllocatedBy(AllocatedBy);
                                historyDetail.setLeaveFromDate(FromDate);
                                historyDetail.setLeaveToDate(ToDate);
                                historyDetail.setLeaveDays(Days);
                                historyDetail.setLeaveRemarks(Remark);

                                historyDetailList.add(historyDetail);
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 is thrown here and handled by the final catch
                    // block.
                    e = new Exception(" server not rechable");
                    throw e;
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
            } catch (ProtocolException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (final Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
                exception = ex.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached only after a successful parse or the session-expired branch; the return
            // value is not used by onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // No list was built, e.g. after an invalid session
            if (historyDetailList == null) {
                return;
            }
            Log.e("SIZE", String.valueOf(historyDetailList.size()));
            // An empty Spent array leaves the recycler view without an adapter, so nothing is
            // listed.
            if (historyDetailList.size() != 0) {
                myAdapter = new AHistoryDetail(getActivity(), historyDetailList);
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // Shows the failure message as a long Snackbar anchored to the recycler view.
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
