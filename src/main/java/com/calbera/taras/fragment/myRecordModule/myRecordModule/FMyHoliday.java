/*
 * Shows an employee's leave balances and, for a chosen leave type, the booked and spent leave
 * entries. onCreateView reads the account, user, employee and module ids from shared preferences,
 * sets up three lists and starts getMyLeave when the network is up. That task posts an
 * AES-encrypted request, decrypts the reply and fills the balance list. Tapping a row with spent
 * days starts getSpentBookedHolidayList, which reads the selected leave id and the employee id
 * that the first task saved. Both tasks share the progress dialog and the connection and response
 * fields, and each reports a failure by cancelling itself and showing a snackbar.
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
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.AGetLeaveHoliday;
import com.calbera.taras.adapter.holidayModule.ABookedHoliday;
import com.calbera.taras.adapter.myRecordModule.ASpentHoliday;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.DFAllocateHoliday;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.GetLeave;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FMyHoliday extends Fragment {

    /**
     * Passed to both detail adapters, so they can identify this fragment as the host of the
     * dialogs they open.
     */
    public static final String FRAGMENT_TAG = "fmyHoliday";
    private static final String TAG = "FMyHoliday";
    public static final String HOLIDAY = "FMyHoliday";
    private String accountId;
    private String userId;
    private String moduleId;
    private String roleId;
    private String empId;
    private String exception;
    private FragmentManager fm;
    private URL url = null;
    private StringBuilder sb;
    private String result;
    private HttpURLConnection conn;
    private String leaveId;
    private String LeaveId;
    private String EmpId;
    private String EmpCode;
    private String EmpName;
    /**
     * Starts as an empty string and is replaced by the employee's date of joining only after
     * getMyLeave parses a reply, so a tap on the button before that passes "" to the allocate
     * dialog.
     */
    private String DOJ = "";

    /**
     * Shared by both background tasks; each onPreExecute replaces it, so dismiss calls act on
     * whichever dialog was created last.
     */
    private ProgressDialog pDialog;
    private AES aes = new AES();
    private String decryptedData;
    private RecyclerView myRecyclerView;
    private List<GetLeave> getLeaveList;
    private AGetLeaveHoliday myAdapter;
    private List<BookedHoliday> bookedHolidayList;
    private List<SpentHoliday> spentHolidayList;
    private RecyclerView bookedLeaveDetails, spentLeaveDetails;

    private String LeaveName;
    private String LeaveCode;
    private String Allocated;
    private String AnnualEntitlement;
    private String Spent;
    private String Remaining;
    private String Note;
    private String Available;
    private String Accrued;
    private Button btnReqHour, btnRequestHoliday;
    private TextView txtAccrued,
            txtAnnualEntitlement,
            txtSpent,
            txtAvailable,
            txtWorkHour,
            txtPayRate;
    private String PayRate;
    private String WorkHour;
    private String Show_Allocated;
    private int MyHoliday_Flag;
    /**
     * Set by a tap on a balance row and read by getSpentBookedHolidayList in the background, so it
     * must be assigned before that task is executed.
     */
    private String selectedLeaveId;
    private String selectedSpentDays;
    private ABookedHoliday myBookedHolidayAdpater;
    private ASpentHoliday mySpentHolidayAdapter;
    private String leaveName = "";
    private String leaveCode = "";

    private String AccountId;
    private String HolidaySwitch;
    private String LeaveRequestId;

    private String FromDate,
            ToDate,
            DaysHour;

    private ScrollView scrollView;
    private Exception e;
    private String ChkAccess;


    public FMyHoliday() {
        // Required empty public constructor
    }


    /**
     * Calls every Common.getSharedKey before addWidget, and addWidget before anything touches the
     * buttons or lists, because the label choice and list setup below dereference those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_my_holiday, container, false);
        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);

        addWidget(view);

        // Only account id "2530" gets the "Request Leave" label; "2500" and every other id get
        // "Allocate Holiday", so the first branch matches the fallback. A null account id would
        // throw here, because equals is called on it.
        if (accountId.equals("2500")) {

            btnRequestHoliday.setText("Allocate Holiday");
        } else if (accountId.equals("2530")) {

            btnRequestHoliday.setText("Request Leave");
        } else {

            btnRequestHoliday.setText("Allocate Holiday");
        }

        // Each list gets its own LinearLayoutManager, since a layout manager can be attached to
        // only one RecyclerView.
        myRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(layoutManager);


        bookedLeaveDetails.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        bookedLeaveDetails.setLayoutManager(linearLayoutManager);

        spentLeaveDetails.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        spentLeaveDetails.setLayoutManager(linearLayoutManager1);


        // The balance load starts only with a connection; without one the screen stays empty and
        // only the snackbar appears, with no retry.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new getMyLeave().execute();

        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar.make(myRecyclerView, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        // Opens the allocate dialog with leaveFlag "1" and the current date of joining, whatever
        // has been loaded so far.
        btnRequestHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFAllocateHoliday dfAllocateHoliday = new DFAllocateHoliday();
                Bundle args = new Bundle();
                args.putString("leaveFlag", "1");
                args.putString("doj", DOJ);
                dfAllocateHoliday.setArguments(args);
                dfAllocateHoliday.show(fm, "dfholidayrequest");

            }
        });
        return view;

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
     * Runs the balance request. onPreExecute shows a blocking dialog and doInBackground posts and
     * parses on a worker thread. onPostExecute then builds the balance adapter, or onCancelled
     * shows the error text. The String result is the error message when the task cancels itself,
     * and null otherwise.
     */
    public class getMyLeave extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // setCancelable(false) keeps the dialog up until onPostExecute or onCancelled
            // dismisses it, which blocks the screen for the whole request.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {

            try {


                // The request body holds only the function name GetMyLeave; the server learns
                // whose leave to return from the session cookie added below.
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject params = new JSONObject();
                params.put("Func", "GetMyLeave");


                Log.e("params", params.toString());
                // The plain JSON is encrypted with Common.SecretKey and wrapped as
                // {"encryptedJson": ...}; the reply comes back encrypted with the same key.
                String encryptedJson = aes(params.toString());

                JSONObject encryptedParams = new JSONObject();
                encryptedParams.put("encryptedJson", encryptedJson);

                Log.e("encparams", encryptedParams.toString());


                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 15 seconds; an expiry surfaces as an
                // IOException and ends in the "Server Not Reachable" message.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds*/);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The stored session value is sent as the Cookie header only when one exists;
                // without it the server is expected to answer "Invalid Session".
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }


                conn.connect();

                // The writer must be closed before getResponseCode, so that the whole body is
                // flushed and the request is complete before the response is read.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(encryptedParams.toString());
                wr.close();

                // Any status other than 200 goes to the else branch, which throws a plain
                // Exception; the catch-all then turns it into a message such as
                // "java.lang.Exception:  server not rechable".
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // before decryption.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line = "";
                    sb = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);

                    }


                    // An empty reply is thrown as Exception("null"), so the user sees
                    // "java.lang.Exception: null" in the snackbar.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }


                    if (sb != null) {

                        String encryptedData = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The whole response body is treated as one encrypted string and decrypted
                        // with the same shared key that encrypted the request.
                        decryptedData = aes.decrypt(encryptedData, Common.SecretKey);
                        // An empty decrypted string throws and ends in a cancel with the message
                        // "decrypted data is null".
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            if (!decryptedData.equals("")) {

                            } else if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                return null;
                            }

                        }
                        Log.e("FMyHolidayDecrypted string is:", decryptedData);

                        // The server signals an expired session with the literal plaintext
                        // "Invalid Session". In that case sessionExpire is handed the fragment
                        // manager, getLeaveList is left as it was, and the method falls through to
                        // return null.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);

                        } else {
                            // The list is replaced on each parsed reply, so a reload never appends
                            // to earlier rows.
                            getLeaveList = new ArrayList<>();

                            // The reply must hold an "Employee" object and a "Holiday" array; a
                            // missing key or wrong type raises JSONException, which becomes the
                            // fixed message below.
                            JSONObject rootObject = new JSONObject(decryptedData);
                            JSONObject emp_obj = rootObject.getJSONObject("Employee");
                            EmpId = emp_obj.getString("EmpId");
                            EmpCode = emp_obj.getString("EmpCode");
                            EmpName = emp_obj.getString("EmpName");
                            DOJ = emp_obj.getString("DOJ");

                            // An empty array leaves getLeaveList empty, so onPostExecute builds no
                            // adapter and the list keeps whatever it showed before.
                            JSONArray jsonArray = rootObject.getJSONArray("Holiday");
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject holiday_obj = jsonArray.getJSONObject(i);
                                    // The scalar fields are overwritten on every pass, so after
                                    // the loop they hold the last row's values. Show_Allocated
                                    // from that last row is the one handed to the adapter.
                                    LeaveId = holiday_obj.getString("LeaveId");
                                    LeaveName = holiday_obj.getString("LeaveName");
                                    LeaveCode = holiday_obj.getString("LeaveCode");
                                    Allocated = holiday_obj.getString("AllocDay");
                                    Spent = holiday_obj.getString("SpentDays");
                                    Remaining = holiday_obj.getString("Available");
                                    Show_Allocated = holiday_obj.getString("Show_Allocated");
                                    // getInt needs a number or a numeric string; any other value
                                    // throws JSONException and cancels the whole load.
                                    MyHoliday_Flag = holiday_obj.getInt("MyHoliday_Flag");


                                    GetLeave getLeave = new GetLeave();
                                    getLeave.setLeaveId(LeaveId);
                                    getLeave.setLeaveCode(LeaveCode);
                                    getLeave.setLeaveName(LeaveName);
                                    getLeave.setAllocated(Allocated);
                                    getLeave.setSpent(Spent);
                                    getLeave.setRemaining(Remaining);
                                    getLeave.setShowAllocated(Show_Allocated);
                                    getLeave.setMyHolidayFlag(MyHoliday_Flag);
                                    getLeaveList.add(getLeave);


                                } // end for loop
                            }
                            return null;
                        }
                    }


                    return null;
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // The JSON error text is discarded and the user always sees this fixed sentence
                // for any parse failure.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Protocol and IO failures, timeouts included, are both shown as "Server Not
                // Reachable", without detail.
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
            }
            return null;

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before the getActivity check, so it closes even when the
            // result is dropped.
            pDialog.dismiss();
            // A fragment that has left its activity (after rotation, say) drops the result.
            if (getActivity() == null) {
                return;
            }

            // The list stays null when the session has expired
            if (getLeaveList != null && getLeaveList.size() != 0) {

                Log.e("SIZE", String.valueOf(getLeaveList.size()));

                // The server's EmpId is stored over the preference value, because
                // getSpentBookedHolidayList reads the employee id from preferences rather than
                // from this field.
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID,
                        EmpId);
                myAdapter = new AGetLeaveHoliday(getActivity(), getLeaveList, Show_Allocated, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View view, int position) {

                        // Reads the row from getLeaveList at the moment of the tap. The adapter
                        // was built on that same list, so positions match until a later load
                        // replaces the field.
                        selectedLeaveId = getLeaveList.get(position).getLeaveId();
                        leaveCode = getLeaveList.get(position).getLeaveCode();
                        leaveName = getLeaveList.get(position).getLeaveName();
                        selectedSpentDays = getLeaveList.get(position).getSpent();
                        Log.e("FMyHolidayCheck selectedLeaveId", selectedLeaveId);
                        Log.e("FMyHolidayCheck SpentDays", selectedSpentDays);

                        // Spent days are compared as text. A value such as "2" starts the detail
                        // load, and exactly "0" hides both detail lists without a request. A value
                        // like "0.0" is not equal to "0" and still triggers a load.
                        if (!selectedSpentDays.equals("0")) {
                            new getSpentBookedHolidayList().execute();

                        } else if (selectedSpentDays.equals("0")) {
                            spentLeaveDetails.setVisibility(View.GONE);
                            bookedLeaveDetails.setVisibility(View.GONE);
                        }

                    }
                });
                // The notifyDataSetChanged call adds nothing after setAdapter on a new adapter,
                // but it does no harm.
                myRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);

            // The dialog is closed before the message is shown, so the snackbar is not hidden
            // behind it.
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the booked and spent entries for selectedLeaveId. The task also passes itself to both
     * detail adapters as their delete listener, so the adapters call back into this task.
     */
    public class getSpentBookedHolidayList extends AsyncTask<String, String, String> implements ABookedHoliday.DeleteInterface, ASpentHoliday.DeleteInterface {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the app's AppCompat dialog style, unlike the balance task, and overwrites the
            // shared pDialog field.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {

            try {


                // Goes to the holiday endpoint, not the employee endpoint used for balances, with
                // the same encrypt, post and decrypt steps.
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);

                JSONObject params = new JSONObject();
                params.put("Func", "GetSpentLeave");
                // The employee id comes from preferences, which hold the server's EmpId once
                // getMyLeave has finished, and the module id from onCreateView.
                params.put("LeaveId", selectedLeaveId);
                params.put("EmpId", Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID));
                params.put("ModuleId", moduleId);

                Log.e("params", params.toString());
                String encryptedJson = aes(params.toString());

                JSONObject encryptedParams = new JSONObject();
                encryptedParams.put("encryptedJson", encryptedJson);

                Log.e("encparams", encryptedParams.toString());


                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /*milliseconds*/);
                // The connect timeout here is 60 seconds against a 15-second read timeout, so a
                // slow server can keep the blocking dialog up much longer than in the balance
                // load.
                conn.setConnectTimeout(60000 /* milliseconds*/);
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {

                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }


                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(encryptedParams.toString());
                wr.close();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line = "";
                    sb = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);

                    }


                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }


                    if (sb != null) {

                        String encryptedData = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encryptedData, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            if (!decryptedData.equals("")) {

                            } else if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                                return null;
                            }

                        }
                        Log.e("FMyHolidayDecrypted string is:", decryptedData);

                        // As in the balance load, an expired session leaves both detail lists
                        // unchanged and calls sessionExpire.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);

                        } else {
                            // Both lists must exist before the parsing helpers run, because
                            // getJsonArray and getJsonArray1 add straight into these fields.
                            spentHolidayList = new ArrayList<>();
                            bookedHolidayList = new ArrayList<>();
                            JSONObject emp_obj = new JSONObject(decryptedData);
                            // These top-level keys are all required by getString; LeaveName and
                            // LeaveCode are read once and copied onto every entry of both lists.
                            AccountId = emp_obj.getString("AccountId");
                            HolidaySwitch = emp_obj.getString("HolidaySwitch");
                            LeaveId = emp_obj.getString("LeaveId");

                            LeaveName = emp_obj.getString("LeaveName");
                            LeaveCode = emp_obj.getString("LeaveCode");
                            ChkAccess = emp_obj.getString("ChkAccess");


                            // The booked entries are nested as BookedHoliday.Holiday[]; a missing
                            // level raises JSONException and cancels the load before the spent
                            // part is read.
                            JSONObject bookHolidayObject = emp_obj.getJSONObject("BookedHoliday");
                            JSONArray jsonArrayBooked = bookHolidayObject.getJSONArray("Holiday");
                            for (int i = 0; i < jsonArrayBooked.length(); i++) {
                                JSONObject bookedHoliday_obj = jsonArrayBooked.getJSONObject(i);

                                getJsonArray(bookedHoliday_obj, LeaveName, LeaveCode);

                            } // end for loop

                            // The spent entries are parsed after the booked ones, so a bad spent
                            // section discards the booked entries already built as well.
                            JSONObject spentHolidayObject = emp_obj.getJSONObject("SpentHoliday");
                            JSONArray jsonArraySpent = spentHolidayObject.getJSONArray("Holiday");
                            for (int j = 0; j < jsonArraySpent.length(); j++) {
                                JSONObject spentHoliday_obj = jsonArraySpent.getJSONObject(j);

                                getJsonArray1(spentHoliday_obj, LeaveName, LeaveCode);

                            } // end for loop

                            return null;
                        }
                    }


                    return null;
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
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
                exception = e.toString();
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
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();

            // The lists stay null when the session has expired
            if (spentHolidayList != null && spentHolidayList.size() != 0) {

                Log.e("SIZE", String.valueOf(spentHolidayList.size()));

                spentLeaveDetails.setVisibility(View.VISIBLE);
                // The adapter gets the fragment manager, the server's HolidaySwitch value, this
                // fragment's tag and this task as its delete listener.
                mySpentHolidayAdapter = new ASpentHoliday(getActivity(), spentHolidayList, fm, HolidaySwitch, FRAGMENT_TAG, this);
                spentLeaveDetails.setAdapter(mySpentHolidayAdapter);
                mySpentHolidayAdapter.notifyDataSetChanged();
            } else {
                spentLeaveDetails.setVisibility(View.GONE);
            }

            if (bookedHolidayList != null && bookedHolidayList.size() != 0) {

                Log.e("SIZE", String.valueOf(bookedHolidayList.size()));

                bookedLeaveDetails.setVisibility(View.VISIBLE);
                myBookedHolidayAdpater = new ABookedHoliday(getActivity(), bookedHolidayList, fm, HolidaySwitch, FRAGMENT_TAG, this);
                bookedLeaveDetails.setAdapter(myBookedHolidayAdpater);
                myBookedHolidayAdpater.notifyDataSetChanged();
            } else {
                bookedLeaveDetails.setVisibility(View.GONE);
            }
            // The scroll is posted so that it runs after the newly shown lists have been laid out;
            // scrolling at once would stop short of their final height.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // An error here leaves the detail lists from any earlier tap as they were.
            pDialog.dismiss();
            if (!s.equals("") || s != null || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar.make(myRecyclerView, s, Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onBookedDelete(int position, String value1, String value2, String value3) {

        }

        @Override
        public void onSpentDelete(int position, String value1, String value2, String value3) {

        }
    }

    /**
     * Encrypts request JSON with Common.SecretKey. Any of the listed exceptions is logged and
     * swallowed, so the caller gets null instead of an exception. Only other
     * GeneralSecurityException types reach the caller.
     */
    public String aes(String decryptedJson) throws GeneralSecurityException {

        String encryptedJson = null;
        try {
            encryptedJson = aes.encrypt(decryptedJson, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException invalidKeys) {
            invalidKeys.printStackTrace();
            Log.e(TAG, invalidKeys.toString());
        }
        return encryptedJson;
    }

    /**
     * Looks up every view the tasks use; onCreateView must call it before any list or button is
     * touched.
     */
    public void addWidget(View view) {
        btnRequestHoliday = (Button) view.findViewById(R.id.btnRequestHoliday);

        myRecyclerView = (RecyclerView) view.findViewById(R.id.revHolidayList);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revHolidayList);

        bookedLeaveDetails = (RecyclerView) view.findViewById(R.id.bookedLeaveDetails);
        spentLeaveDetails = (RecyclerView) view.findViewById(R.id.spentLeaveDetails);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
    }

    public void setData() {
        txtAccrued.setText(Accrued);
        txtAnnualEntitlement.setText(AnnualEntitlement);
        txtSpent.setText(Spent);
        txtAvailable.setText(Available);
    }

    /**
     * Builds one BookedHoliday from an entry that needs FromDate, ToDate, Days, LeaveReqId and
     * Notes, adds the leave name and code passed in, and appends it to bookedHolidayList. The
     * intermediate fields keep the last entry's values afterward.
     */
    public void getJsonArray(JSONObject bookedHoliday_obj, String leaveName, String leaveCode) throws JSONException {

        FromDate = bookedHoliday_obj.getString("FromDate");
        ToDate = bookedHoliday_obj.getString("ToDate");
        DaysHour = bookedHoliday_obj.getString("Days");
        LeaveRequestId = bookedHoliday_obj.getString("LeaveReqId");
        Note = bookedHoliday_obj.getString("Notes");

        BookedHoliday booked = new BookedHoliday();
        booked.setDaysHours(DaysHour);
        booked.setFromDate(FromDate);
        booked.setToDate(ToDate);
        booked.setLeaveRequestId(LeaveRequestId);
        booked.setNote(Note);
        booked.setLeaveName(leaveName);
        booked.setLeaveCode(leaveCode);
        bookedHolidayList.add(booked);

    }

    /**
     * Does the same as getJsonArray for spent entries, appending to spentHolidayList, which the
     * caller must have created first.
     */
    public void getJsonArray1(JSONObject spentHoliday_obj, String leaveName, String leaveCode) throws JSONException {

        FromDate = spentHoliday_obj.getString("FromDate");
        ToDate = spentHoliday_obj.getString("ToDate");
        DaysHour = spentHoliday_obj.getString("Days");
        LeaveRequestId = spentHoliday_obj.getString("LeaveReqId");
        Note = spentHoliday_obj.getString("Notes");

        SpentHoliday spent = new SpentHoliday();
        spent.setDaysHours(DaysHour);
        spent.setFromDate(FromDate);
        spent.setToDate(ToDate);
        spent.setLeaveRequestId(LeaveRequestId);
        spent.setNote(Note);
        spent.setLeaveName(leaveName);
        spent.setLeaveCode(leaveCode);
        spentHolidayList.add(spent);

    }

}
