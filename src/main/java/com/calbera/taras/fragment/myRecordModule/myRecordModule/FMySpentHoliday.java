/*
 * Shows a leave's booked and spent holiday entries in a pull-to-refresh list, loaded from the
 * holiday endpoint. When the view is created, and on each refresh, the inner AsyncTask posts an
 * AES-encrypted request built from the fragment's leaveId and the stored role and module ids. It
 * then decrypts and parses the reply on a background thread. Each holiday entry becomes a
 * SpentHoliday through getJsonArray and is appended to the shared spentBookedHolidayList field,
 * which onPostExecute hands to a new ASpentHoliday adapter. Failures cancel the task, so
 * onCancelled shows a message instead of rebuilding the list.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.ABookedHoliday;
import com.calbera.taras.adapter.myRecordModule.ASpentHoliday;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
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

public class FMySpentHoliday extends Fragment {

    private RecyclerView myRecyclerView;
    private static final String TAG = "FMySpentHoliday";
    public static final String FRAGMENT_TAG = "fmyspentHoliday";
    private WaveSwipeRefreshLayout swipeRefreshLayout;
    private ASpentHoliday myAdapter;
    /**
     * Created fresh in doInBackground before parsing and filled by getJsonArray, so getJsonArray
     * must not run before that point.
     */
    private List<SpentHoliday> spentBookedHolidayList;
    private URL url = null;
    private HttpURLConnection conn;
    private StringBuilder sb;
    private String decryptedData;
    private FragmentManager fm;

    /**
     * Set from the top-level fields of the decrypted reply; HolidaySwitch is the one passed on, to
     * the adapter.
     */
    private String AccountId, HolidaySwitch, LeaveId, LeaveName, LeaveCode, ChkAccess;
    /**
     * Scratch values overwritten for every holiday entry in getJsonArray, so after a fetch they
     * hold the last entry parsed.
     */
    private String FromDate, ToDate, DaysHour, LeaveRequestId, Note;
    private Exception e;
    private AES aes = new AES();
    private ProgressDialog pDialog;

    /**
     * exception carries the text that doInBackground returns on failure, which AsyncTask then
     * delivers to onCancelled.
     */
    private String exception, result;

    private String accountId, userId, moduleId, roleId;
    /**
     * Read from the fragment arguments under "leaveId", so the fragment must be created with a
     * Bundle holding that key or getArguments() fails; it is sent as LeaveId.
     */
    private String leaveId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.f_my_holiday, container, false);

        // Kept so the adapter built in onPostExecute can open other fragments from list rows.
        fm = getActivity().getFragmentManager();

        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);

        leaveId = getArguments().getString("leaveId");

        // Must run before the RecyclerView and refresh-layout setup below, because it is what
        // assigns those two fields.
        addWidget(view);

        myRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager myLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(myLayoutManager);
        myRecyclerView.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE);
        swipeRefreshLayout.setWaveColor(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The task starts only when checkNetworkAvailibility returns false; a true result
                // shows the retry snackbar instead, and the same rule is used for the first load
                // below.
                if (!Common.checkNetworkAvailibility(getActivity())) {
                    new getSpentBookedHolidayList().execute();
                } else if (Common.checkNetworkAvailibility(getActivity())) {
                    final Snackbar snackBar = Snackbar.make(swipeRefreshLayout, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
                    snackBar.show();
                }
            }
        });

        // First load on view creation; later loads come only from the refresh listener.
        if (!Common.checkNetworkAvailibility(getActivity())) {
            new getSpentBookedHolidayList().execute();
        } else if (Common.checkNetworkAvailibility(getActivity())) {
            final Snackbar snackBar = Snackbar.make(swipeRefreshLayout, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
            snackBar.show();
        }
        return view;
    }

    public void addWidget(View view) {
        swipeRefreshLayout = (WaveSwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revSpentHolidayList);
    }

    /**
     * Encrypts with Common.SecretKey and returns null when one of the listed exceptions occurs,
     * logging it; any other GeneralSecurityException propagates to the caller.
     */
    public String aes(String params) throws GeneralSecurityException {
        String encryParams;
        try {
            encryParams = aes.encrypt(params, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException |
                IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            encryParams = null;
        }
        return encryParams;
    }

    /**
     * The delete callbacks let this task be passed to the adapter as its listener; both handlers
     * have empty bodies.
     */
    @SuppressLint("StaticFieldLeak")
    public class getSpentBookedHolidayList extends AsyncTask<String, String, String> implements ABookedHoliday.DeleteInterface, ASpentHoliday.DeleteInterface {

        @Override
        protected void onPreExecute() {
            // A non-cancelable dialog blocks input until onPostExecute or onCancelled dismisses
            // it, and each run replaces the stored dialog.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject param = new JSONObject();
                param.put("Func", "GetSpentLeave");
                param.put("LeaveId", leaveId);
                param.put("RoleId", roleId);
                param.put("ModuleId", moduleId);
                Log.e("params", param.toString());

                String encryParams = aes(param.toString());

                JSONObject encryParam = new JSONObject();
                // The server expects the ciphertext wrapped in a JSON object under "encryptedJson"
                // rather than as the raw body.
                encryParam.put("encryptedJson", encryParams);

                Log.e("encparams", encryParam.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Times are in milliseconds; exceeding either raises a SocketTimeoutException, an
                // IOException, which cancels the task through the IOException handler.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(7000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(encryParam.toString());
                wr.close();

                int HttpResult = conn.getResponseCode();

                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line = null;
                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    // An empty body is treated as a failure and reaches the generic Exception
                    // handler, cancelling the task.
                    if ((sb == null) || (sb.toString().equals(""))) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else {
                        if (sb != null) {
                            String encryString = sb.toString();
                            Log.e(TAG, sb.toString());

                            String decrypted = aes.decrypt(encryString, Common.SecretKey);

                            Log.e(TAG, decrypted);

                            if (decrypted.equals("") || decrypted == null || decrypted.isEmpty()) {
                                e = new Exception("decrypted data is null");
                                throw e;
                            } else {
                                // A new list per fetch keeps a refresh from appending to the
                                // previous results.
                                spentBookedHolidayList = new ArrayList<>();

                                JSONObject jsonObject = new JSONObject(decrypted);
                                AccountId = jsonObject.getString("AccountId");
                                HolidaySwitch = jsonObject.getString("HolidaySwitch");
                                LeaveId = jsonObject.getString("LeaveId");
                                LeaveName = jsonObject.getString("LeaveName");
                                LeaveCode = jsonObject.getString("LeaveCode");
                                ChkAccess = jsonObject.getString("ChkAccess");

                                JSONObject RequestHoliday = jsonObject.getJSONObject("RequestHoliday");

                                // Expected reply shape: RequestHoliday holds BookedHoliday and
                                // SpentHoliday arrays, and each group in them holds its own
                                // Holiday array of entries. For example, booked groups with 1 and
                                // 2 entries plus one spent group with 3 give a list of 6, booked
                                // entries first.
                                JSONArray BookedArray = RequestHoliday.getJSONArray("BookedHoliday");
                                JSONArray SpentArray = RequestHoliday.getJSONArray("SpentHoliday");

                                // Booked and spent holidays are collected into the same list
                                for (int i = 0; i < BookedArray.length(); i++) {
                                    JSONObject Bookedobject = BookedArray.getJSONObject(i);

                                    JSONArray HolidayArray = Bookedobject.getJSONArray("Holiday");
                                    for (int j = 0; j < HolidayArray.length(); j++) {
                                        JSONObject holidayObj = HolidayArray.getJSONObject(j);
                                        getJsonArray(holidayObj);
                                    }
                                }
                                for (int k = 0; k < SpentArray.length(); k++) {
                                    JSONObject Spentobject = SpentArray.getJSONObject(k);

                                    JSONArray HolidayArray = Spentobject.getJSONArray("Holiday");
                                    for (int j = 0; j < HolidayArray.length(); j++) {
                                        JSONObject holidayObj = HolidayArray.getJSONObject(j);
                                        getJsonArray(holidayObj);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any status other than 200 becomes an exception that the generic handler
                    // turns into a cancel.
                    if (HttpResult != HttpURLConnection.HTTP_OK) {
                        e = new Exception(" server not rechable");
                        throw e;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The text shown to the user is fixed whatever the cause; the real exception
                // appears only in the log.
                exception = "Object reference not set to an instance of an object";
                // cancel(true) makes AsyncTask call onCancelled with this return value instead of
                // onPostExecute.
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
                // Runs on success and on every handled failure, releasing the connection held in
                // the field.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Success returns null, and onPostExecute does not use the result value.
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // Stops the refresh animation started by a pull; the first load never started one.
            swipeRefreshLayout.setRefreshing(false);
            pDialog.dismiss();

            Log.e("SIZE", String.valueOf(spentBookedHolidayList.size()));
            // A new adapter is built on every successful fetch, replacing the previous one along
            // with its data.
            myAdapter = new ASpentHoliday(getActivity(), spentBookedHolidayList, fm, HolidaySwitch, FRAGMENT_TAG, this);
            myAdapter.addAll(spentBookedHolidayList);
            myRecyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onCancelled(String aVoid) {
            super.onCancelled(aVoid);
            pDialog.dismiss();

            if (!aVoid.equals("") || aVoid != null || !aVoid.isEmpty()) {
                Log.e(TAG, aVoid);
                // Shows the message returned by doInBackground, anchored to the list view.
                Snackbar.make(myRecyclerView, aVoid, Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onBookedDelete(int position, String EmpId, String DaysHour, String LeaveCode) {
        }

        @Override
        public void onSpentDelete(int position, String EmpId, String DaysHour, String LeaveCode) {
        }
    }

    /**
     * Copies the five string fields of one holiday entry into a SpentHoliday and appends it to
     * spentBookedHolidayList. A missing key makes getString throw JSONException, which reaches
     * doInBackground's JSONException handler and cancels the task.
     */
    public void getJsonArray(JSONObject jsonObject) throws JSONException {

        FromDate = jsonObject.getString("FromDate");
        ToDate = jsonObject.getString("ToDate");
        // The key contains a slash and has to match the server's field name exactly.
        DaysHour = jsonObject.getString("Days/Hour");
        LeaveRequestId = jsonObject.getString("LeaveRequestId");
        Note = jsonObject.getString("Note");

        SpentHoliday spentHoliday = new SpentHoliday();
        spentHoliday.setDaysHours(DaysHour);
        spentHoliday.setFromDate(FromDate);
        spentHoliday.setToDate(ToDate);
        spentHoliday.setLeaveRequestId(LeaveRequestId);
        spentHoliday.setNote(Note);

        spentBookedHolidayList.add(spentHoliday);
    }
}
