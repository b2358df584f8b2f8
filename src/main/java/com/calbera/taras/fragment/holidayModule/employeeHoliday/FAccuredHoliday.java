/*
 * Loads one employee's accrued-holiday summary from the holiday server and shows it, together with
 * lists of spent and booked holidays, on a single screen. onCreateView reads the session values,
 * binds the views, prepares both lists and starts GetAccuredTabData when a network is available.
 * That task shows a progress dialog, posts an AES-encrypted request, then decrypts and parses the
 * reply into the fragment's fields and lists. On success onPostExecute copies those fields into
 * the views; on failure it cancels itself and onCancelled shows the message. The request button
 * passes the PayRate and WorkHour from the last load to the request dialog.
 */
package com.calbera.taras.fragment.holidayModule.employeeHoliday;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.holidayModule.ABookedHoliday;
import com.calbera.taras.adapter.holidayModule.AccruedTabAdapter;
import com.calbera.taras.adapter.myRecordModule.ASpentHoliday;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Holiday.AccruedHoliday;
import com.calbera.taras.model.Holiday.BookedHoliday;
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

public class FAccuredHoliday extends Fragment {
    private static final String TAG = "FAccuredHoliday";

    /**
     * Same value as the tag string that onPostExecute passes to both list adapters.
     */
    public static final String FRAGMENT_TAG = "faccuredHoliday";
    private Button btnAccuredRequest;
    private TextView txtEmployeeCode, txtEmployeeName, txtAnnualEntitlement, txtAccrued, txtSpent, txtAvailable;
    private String roleId;
    private String moduleId;
    /**
     * Employee values copied from the response's Employee object; they stay null until a load has
     * parsed a reply.
     */
    private String AccountId, EmpId, EmpCode, EmpName, PayRate, WorkHour, chkAccess;
    /**
     * Holiday-hour values from the response's HolidayHours object, kept as the server's strings
     * with no number parsing.
     */
    private String AnnualEntitle, ActualHours, ActualAvailableHours, AccruedHours, SpentHours, AvailableHours, AccruedHolStatus, ActualHolStatus;
    private Exception error;
    private URL url = null;
    private HttpURLConnection conn;
    private StringBuilder sb;
    private String exception;
    private RecyclerView myRecyclerView, spentLeaveDetails, bookedLeaveDetails;
    private AccruedTabAdapter myAdapter;
    private FragmentManager fm;
    private List<AccruedHoliday> accuredTabDataList;
    /**
     * Filled by getJsonArray1 and getJsonArray on the background thread, then handed to the
     * adapters in onPostExecute.
     */
    private List<SpentHoliday> spentHolidayList;
    private List<BookedHoliday> bookedHolidayList;
    private String userId, empId, accountId;
    private String sFromDate, sToDate, sDaysHour, sHours, sLRID, sNotes;
    private String bFromDate, bToDate, bDaysHours, bHours, bLRID, bNotes;
    private ABookedHoliday myBookedHolidayAdpater;
    private ASpentHoliday mySpentHolidayAdapter;
    /**
     * Encrypts each request and decrypts each reply, always with Common.SecretKey.
     */
    private AES aes = new AES();
    private String decryptedData;
    private WaveSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared between the task, which creates and dismisses it, and onDestroyView, which dismisses
     * it when the view goes away.
     */
    private ProgressDialog pDialog;

    private String Holiday;
    private String LeaveCode;
    private String LeaveId;
    private String LeaveName;
    private String LeaveRequestId;
    private String Note;
    private String ChkAccess;
    private String DaysHour;

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_accrued_holiday, container, false);
        // Every id comes from stored preferences; empId and moduleId go into the request body.
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);

        fm = getActivity().getFragmentManager();

        // Must run before the lines below, which use the bound views.
        addWidget(rootView);


        // Fresh lists for each new view, so a load appends only to lists that start empty.
        spentHolidayList = new ArrayList<>();
        bookedHolidayList = new ArrayList<>();
        // The label wording depends only on the stored account id: that one id gets "Leave", every
        // other id gets "Holiday".
        if (accountId.equals("2530")) {
            btnAccuredRequest.setText("Allocate Accrued Leave");
        } else {
            btnAccuredRequest.setText("Allocate Accrued Holiday");
        }

        //booked holiday
        bookedLeaveDetails.setHasFixedSize(true);
        RecyclerView.LayoutManager bookedHoliday = new LinearLayoutManager(getActivity());
        bookedLeaveDetails.setLayoutManager(bookedHoliday);

        //spent holiday
        spentLeaveDetails.setHasFixedSize(true);
        RecyclerView.LayoutManager spentHoliday = new LinearLayoutManager(getActivity());
        spentLeaveDetails.setLayoutManager(spentHoliday);

        // Opens the accrued-request dialog using the activity's FragmentManager, with the
        // employee's PayRate and WorkHour from GetAccruedHoliday.
        btnAccuredRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFHolidayAccuredRequest accuredRequest = new DFHolidayAccuredRequest();
                Bundle argument = new Bundle();
                argument.putString("payRate", PayRate);
                argument.putString("workHour", WorkHour);
                accuredRequest.setArguments(argument);
                accuredRequest.show(fm, "dfholidayAccrurdRequest");
            }
        });

        // Offline, no load starts, and a Snackbar anchored on the request button reports it.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new GetAccuredTabData().execute();
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(btnAccuredRequest, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }
        return rootView;
    }

    /**
     * A load still running keeps its progress dialog; it is closed with the view, so that the
     * load's later dismiss finds it closed instead of a window that is gone. A new view starts
     * its own load.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * Looks up every view this fragment writes to. Each later use relies on these lookups, so a
     * layout missing one of these ids leaves that field null.
     */
    public void addWidget(View view) {
        bookedLeaveDetails = (RecyclerView) view.findViewById(R.id.bookedLeaveDetails);
        spentLeaveDetails = (RecyclerView) view.findViewById(R.id.spentLeaveDetails);
        txtEmployeeCode = (TextView) view.findViewById(R.id.txtEmployeeCode);
        txtEmployeeName = (TextView) view.findViewById(R.id.txtEmployeeName);
        btnAccuredRequest = (Button) view.findViewById(R.id.btnAccuredRequest);
        txtAnnualEntitlement = (TextView) view.findViewById(R.id.txtAnnualEntitlement);
        txtAccrued = (TextView) view.findViewById(R.id.txtAccrued);
        txtSpent = (TextView) view.findViewById(R.id.txtSpent);
        txtAvailable = (TextView) view.findViewById(R.id.txtAvailable);
    }

    /**
     * One load for one view. It also acts as the delete callback that both list adapters receive.
     */
    public class GetAccuredTabData extends AsyncTask<String, String, String> implements ABookedHoliday.DeleteInterface, ASpentHoliday.DeleteInterface {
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
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject mainObj = new JSONObject();
                mainObj.put("Func", "GetAccruedHoliday");
                mainObj.put("EmpId", empId);
                mainObj.put("ModuleId", moduleId);

                Log.e("params", mainObj.toString());
                // Only the encrypted string is sent. The plain JSON is logged above and never
                // sent.
                String finalString = aes(mainObj.toString());


                final JSONObject encryptedObject = new JSONObject();
                encryptedObject.put("encryptedJson", finalString);
                Log.e("encparams", encryptedObject.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both limits are 15000 ms, so a stalled connect or read fails after 15 seconds
                // through the IOException branch.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header when present; the server
                // checks it and may answer "Invalid Session".
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // The body must be fully written and closed before getResponseCode, which
                // completes the request.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(encryptedObject.toString());
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    String line;
                    // Lines are appended with their line breaks dropped, so a reply split over
                    // several lines reaches decrypt as one string.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    // An empty reply raises a plain Exception that the last catch turns into the
                    // fixed message shown to the user.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        error = new Exception("null");

                        throw error;
                    }

                    if (sb != null) {
                        String encryptedResult = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The reply uses the same key as the request. Its plain text is either the
                        // literal "Invalid Session" or the JSON object parsed below.
                        decryptedData = aes.decrypt(encryptedResult, Common.SecretKey);

                        if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                            if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {

                            } else {
                                Log.e("FAccuredHolidayDecrypted string is:", decryptedData);

                                // On session expiry nothing is parsed and the task returns null,
                                // so onPostExecute still runs with whatever values the fields
                                // already hold.
                                if (decryptedData.equals("Invalid Session")) {
                                    Common.sessionExpire(fm);
                                } else {

                                    accuredTabDataList = new ArrayList<>();

                                    // getJSONObject, getString and getJSONArray throw
                                    // JSONException for any missing key, so one absent field fails
                                    // the whole load through the JSONException branch.
                                    JSONObject myJsonObject = new JSONObject(decryptedData);
                                    JSONObject myJsonEmployee = myJsonObject.getJSONObject("Employee");

                                    AccountId = myJsonEmployee.getString("AccountId");
                                    EmpId = myJsonEmployee.getString("EmpId");
                                    EmpCode = myJsonEmployee.getString("EmpCode");
                                    EmpName = myJsonEmployee.getString("EmpName");
                                    PayRate = myJsonEmployee.getString("PayRate");
                                    WorkHour = myJsonEmployee.getString("WorkHour");
                                    chkAccess = myJsonEmployee.getString("chkAccess");

                                    JSONObject myJsonHolidayHours = myJsonObject.getJSONObject("HolidayHours");

                                    AccruedHolStatus = myJsonHolidayHours.getString("AccruedHolStatus");
                                    ActualHolStatus = myJsonHolidayHours.getString("ActualHolStatus");
                                    AnnualEntitle = myJsonHolidayHours.getString("AnnualEntitle");
                                    ActualHours = myJsonHolidayHours.getString("ActualHours");
                                    ActualAvailableHours = myJsonHolidayHours.getString("ActualAvailableHours");
                                    AccruedHours = myJsonHolidayHours.getString("AccruedHours");
                                    SpentHours = myJsonHolidayHours.getString("SpentHours");
                                    AvailableHours = myJsonHolidayHours.getString("AvailableHours");

                                    // Each element becomes one SpentHoliday. For example, a reply
                                    // with two spent entries leaves spentHolidayList at size 2.
                                    JSONArray mySpentHolidayArray = myJsonObject.getJSONArray("SpentHoliday");
                                    for (int i = 0; i < mySpentHolidayArray.length(); i++) {
                                        JSONObject spenthol = mySpentHolidayArray.getJSONObject(i);
                                        getJsonArray1(spenthol);
                                    }

                                    // Booked entries have the same keys as spent ones but go
                                    // through getJsonArray into the booked list.
                                    JSONArray myBookedHolidayArray = myJsonObject.getJSONArray("BookedHoliday");
                                    for (int i = 0; i < myBookedHolidayArray.length(); i++) {
                                        JSONObject bookedhol = myBookedHolidayArray.getJSONObject(i);
                                        getJsonArray(bookedhol);
                                    }
                                }
                            }
                        } else {
                            error = new Exception("decrypted data is null");
                            throw error;
                        }
                    }
                } else if (responseCode != 200) {
                    error = new Exception(" server not rechable");
                    throw error;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("FAccuredHoliday", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FAccuredHoliday", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("FAccuredHoliday", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FAccuredHoliday", e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            }
            // A null result means onPostExecute fills the views from the fields.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            txtEmployeeName.setText(EmpName);
            txtEmployeeCode.setText(EmpCode);
            txtAnnualEntitlement.setText(AnnualEntitle);
            txtSpent.setText(SpentHours);
            txtAccrued.setText(AccruedHours);
            txtAvailable.setText(AvailableHours);

            // An empty list gets no adapter and no visibility change. For example, two spent
            // entries and zero booked entries make only spentLeaveDetails visible with an adapter.
            if (spentHolidayList.size() != 0) {
                Log.e("SIZE", String.valueOf(spentHolidayList.size()));
                spentLeaveDetails.setVisibility(View.VISIBLE);
                // The adapter receives the activity's FragmentManager, a "0" flag, this fragment's
                // tag string and this task as its delete callback.
                mySpentHolidayAdapter = new ASpentHoliday(getActivity(), spentHolidayList, fm, "0", "faccuredHoliday", this);
                spentLeaveDetails.setAdapter(mySpentHolidayAdapter);
                mySpentHolidayAdapter.notifyDataSetChanged();
            }
            if (bookedHolidayList.size() != 0) {
                Log.e("SIZE", String.valueOf(bookedHolidayList.size()));
                bookedLeaveDetails.setVisibility(View.VISIBLE);
                myBookedHolidayAdpater = new ABookedHoliday(getActivity(), bookedHolidayList, fm, "0", "faccuredHoliday", this);
                bookedLeaveDetails.setAdapter(myBookedHolidayAdpater);
                myBookedHolidayAdpater.notifyDataSetChanged();
            }

        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if(!s.equals("") || s!=null || !s.isEmpty()){
                Log.e("FAccuredHoliday",s);
                Snackbar.make(btnAccuredRequest, s, Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onBookedDelete(int position, String leaveRequestId, String toDate, String fromDate) {

        }

        @Override
        public void onSpentDelete(int position, String leaveRequestId, String toDate, String fromDate) {

        }
    }

    /**
     * Reads the six string keys FromDate, ToDate, Days, Hours, LRID and Notes, copies them into a
     * new SpentHoliday and appends it. The values pass through the s-prefixed fields, which keep
     * only the last entry read. A missing key throws before anything is added.
     */
    public void getJsonArray1(JSONObject jsonObject) throws JSONException {
        sFromDate = jsonObject.getString("FromDate");
        sToDate = jsonObject.getString("ToDate");
        sDaysHour = jsonObject.getString("Days");
        sHours = jsonObject.getString("Hours");
        sLRID = jsonObject.getString("LRID");
        sNotes = jsonObject.getString("Notes");

        SpentHoliday spentobject = new SpentHoliday();
        spentobject.setFromDate(sFromDate);
        spentobject.setToDate(sToDate);
        spentobject.setDaysHours(sDaysHour);
        spentobject.setHours(sHours);
        spentobject.setLeaveRequestId(sLRID);
        spentobject.setNote(sNotes);
        spentHolidayList.add(spentobject);
    }

    /**
     * Mirrors getJsonArray1 for the booked list, using the b-prefixed fields and a BookedHoliday.
     */
    public void getJsonArray(JSONObject jsonObject) throws JSONException {
        bFromDate = jsonObject.getString( "FromDate");
        bToDate = jsonObject.getString("ToDate");
        bDaysHours = jsonObject.getString("Days");
        bHours = jsonObject.getString("Hours");
        bLRID = jsonObject.getString("LRID");
        bNotes = jsonObject.getString("Notes");

        BookedHoliday bookedHoliday = new BookedHoliday();
        bookedHoliday.setFromDate(bFromDate);
        bookedHoliday.setToDate(bToDate);
        bookedHoliday.setDaysHours(bDaysHours);
        bookedHoliday.setHours(bHours);
        bookedHoliday.setLeaveRequestId(bLRID);
        bookedHoliday.setNote(bNotes);
        bookedHolidayList.add(bookedHoliday);
    }

    /**
     * Encrypts with the shared key. On any of the listed exceptions it logs and returns null, and
     * doInBackground sends whatever this returns.
     */
    public String aes(String jsonString) throws GeneralSecurityException {
        String finalString = null;
        try {
            finalString = aes.encrypt(jsonString, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return finalString;
    }
}
