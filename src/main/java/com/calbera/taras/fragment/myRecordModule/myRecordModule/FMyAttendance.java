/*
 * Shows the logged-in employee's attendance for a seven-day window: name, code, total hours and
 * one row per day in a RecyclerView. The window lives in the shared fields fromDate and toDate as
 * yyyy-MM-dd strings. onCreateView starts it at today through today plus six, and the arrow
 * buttons and both date pickers rewrite it before starting a getTotalhours task, always keeping
 * six days between the ends. That task shows a progress dialog, posts the window as AES-encrypted
 * JSON with the stored session cookie, decrypts the reply and parses it through setjson into
 * attandanceList and TotalHour on the worker thread. onPostExecute then redraws the labels and
 * list on the UI thread, while a failure cancels the task so onCancelled shows the message in a
 * Snackbar.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.AAttendanceDetail;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CommonDateFormat;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.ItemClickListener;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.Attendance.MyAttWeekDetails;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are written by click handlers, picker callbacks and background tasks alike, so the
 * week on screen and in the next request is whatever the last handler left in fromDate and toDate.
 */
public class FMyAttendance extends Fragment {

    public static final String FRAGMENT_TAG = "fattendance";
    private static final String TAG = "FMyAttendance";
    private ImageView img_next,img_prev,img_profile;
    /**
     * Canonical format for fromDate and toDate; every parse and format of the window goes through
     * it, and the server receives the dates in this form as StartDate and EndDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    private TextView txtTotalHours, txtFirstName, txtCodeNumber, txtFromDate, txtToDate;
    /**
     * Assigned by each task's doInBackground when it opens the request; getTotalhours disconnects
     * it in its finally block.
     */
    private HttpURLConnection conn;
    private URL url = null;
    private FragmentManager fm;
    private StringBuilder sb;
    /**
     * Holds the exception built and thrown inside doInBackground for an empty body, an empty
     * decryption or a non-200 status, so the generic catch turns its text into the Snackbar
     * message.
     */
    private Exception e;
    private AES aes = new AES();
    private String decryptedData;
    private ProgressDialog pDialog;
    /**
     * Shared scratch calendar that starts at the moment the fragment is created; each handler
     * calls setTime before adding days, so a leftover value matters only when that parse fails.
     */
    private Calendar mCalander = Calendar.getInstance();
    /**
     * fromDate and toDate are the requested window in yyyy-MM-dd; the capitalised FromDate,
     * ToDate, TotalHour, Date, Day and Hours hold values copied out of the last parsed reply.
     */
    private String FromDate,ToDate,TotalHour,Date,Day,Hours,fromDate = "", toDate = "";
    private String funId,roleId;
    private String BranchId,RegionId,RegionName,BranchCode,BranchName,AllocatedBy,AllocatedOn,EmpId,EmpCode,EmpName,DUID;
    private String accountId, userId,moduleId;
    /**
     * dd-MM-yyyy copies of the window, recomputed by every handler that moves it.
     */
    private String vFromDate, vToDate;

    private AAttendanceDetail myAdapter;
    private JSONArray jsonArray;
    private String result,exception;
    /**
     * Null until the first reply is parsed, then replaced by a new list on each parse;
     * onPostExecute renders only when it holds at least one row, so a reply with no WeekDetails
     * leaves the previous rows and labels on screen.
     */
    private List<MyAttWeekDetails> attandanceList;

    /**
     * year, month and day capture the date at construction; the pickers overwrite year with the
     * picked year.
     */
    private int year = mCalander.get(Calendar.YEAR);
    private int month = mCalander.get(Calendar.MONTH);
    private int day = mCalander.get(Calendar.DAY_OF_MONTH);

    private DatePickerDialog fromDialog,toDialog;
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());

    private RecyclerView revAttendanceList;
    ArrayList<String> jobList;
    private String selectedFromDate,selectedToDate;
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_my_attendance, container, false);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        moduleId = Common.getSharedKey(getActivity(),Common.SP_PARAM.MODULE_ID);
        funId = Common.getSharedKey(getActivity(),Common.SP_PARAM.MY_ATTENDANCE_FLAG);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);

        // The activity's FragmentManager, handed to Common.sessionExpire when the decrypted reply
        // is exactly "Invalid Session".
        fm = getActivity().getFragmentManager();

        txtFromDate = (TextView) v.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) v.findViewById(R.id.txtToDate);

        txtFirstName = (TextView) v.findViewById(R.id.txtFirstName);
        txtTotalHours = (TextView) v.findViewById(R.id.txtTotalHours);
        txtCodeNumber = (TextView) v.findViewById(R.id.txtCodeNumber);
        img_next = (ImageView)v.findViewById(R.id.img_next);
        img_prev = (ImageView)v.findViewById(R.id.img_prev);
        img_profile = (ImageView)v.findViewById(R.id.img_profile);

        revAttendanceList = (RecyclerView)v.findViewById(R.id.revAttendanceList);
        // Rows are stacked top to bottom by a LinearLayoutManager; setHasFixedSize tells
        // RecyclerView that adapter changes do not alter the view's own size.
        revAttendanceList.setHasFixedSize(true);
        RecyclerView.LayoutManager jobLayoutManager = new LinearLayoutManager(getActivity());
        revAttendanceList.setLayoutManager(jobLayoutManager);


        // Initial window is today through today plus six, for instance day 10 to day 16; mCalander
        // is left on the last day, and later handlers reset it before use.
        fromDate = dateFormat.format(mCalander.getTime());
        Log.e("FromDate",fromDate);
        mCalander.add(Calendar.DATE, 6);
        toDate = dateFormat.format(mCalander.getTime());
        Log.e("toDate",toDate);
        // The start label omits the year ("d MMM") while the end label includes it, so the pair
        // reads as one range; both are converted from yyyy-MM-dd by CommonDateFormat.
        txtFromDate.setText(CommonDateFormat.fromYYtOdd(fromDate,"d MMM","yyyy-MM-dd"));
        txtToDate.setText(CommonDateFormat.fromYYtOdd(toDate,"d MMM yyyy","yyyy-MM-dd"));


        txtFirstName.setText(Common.getSharedKey(getActivity(),Common.SP_PARAM.LOGIN_EMP_NAME));
        // The first fetch just below runs without the connectivity check that the arrows and
        // pickers perform.
        txtCodeNumber.setText(Common.getSharedKey(getActivity(), Common.SP_PARAM.LOGIN_EMP_CODE));

        /*** Fetch data from  server ***/
        new getTotalhours().execute();

        /***   date from and Todate selection on click  ***/

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on toDate minus six days, which equals the current fromDate
                // because every handler keeps the ends six days apart; if toDate fails to parse,
                // the stale calendar value is used instead.
                String toDay = toDate;
                try {
                    mCalander.setTime(dateFormat.parse(toDay));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                mCalander.add(Calendar.DATE, -6);
                // The chosen day is delivered to picker1, which treats it as the new start of the
                // window.
                fromDialog = DatePickerDialog.newInstance(picker1, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                // Both pickers are shown under the same tag through this fragment's own
                // FragmentManager.
                fromDialog.show(getFragmentManager(),"df_datepicker");
            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the current toDate; the chosen day goes to picker2, which treats it as
                // the new end of the window.
                String toDay = toDate;
                try {
                    mCalander.setTime(dateFormat.parse(toDay));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                toDialog = DatePickerDialog.newInstance(picker2, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                toDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                toDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                toDialog.show(getFragmentManager(),"df_datepicker");
            }
        });

        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Steps back one whole week from toDate: a toDate of day 16 becomes day 9,
                    // then fromDate becomes day 3, giving the seven days just before the old
                    // window.
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, -7);
                toDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, -6);
                fromDate = dateFormat.format(mCalander.getTime());
                try{
                    Date fromDate1 = dateFormat.parse(fromDate);
                    Date toDate1 = dateFormat.parse(toDate);
                    // The same window rendered as dd-MM-yyyy.
                    vFromDate = dfddmmyyyy.format(fromDate1);
                    vToDate = dfddmmyyyy.format(toDate1);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                /**** Fetch data from server ******/
                if(Common.checkNetworkAvailibility(getActivity())){
                    // Fetches only when a network is available, otherwise shows a Snackbar. The
                    // labels are not changed here; onPostExecute rewrites them after a reply with
                    // rows, so while offline fromDate and toDate can already differ from what is
                    // displayed.
                    new getTotalhours().execute();
                }
                else {
                    if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Moves forward one week starting the day after toDate: a toDate of day 16
                    // gives fromDate day 17 and toDate day 23.
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, 1);
                fromDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, 6);
                toDate = dateFormat.format(mCalander.getTime());
                try{
                    Date fromDate1 = dateFormat.parse(fromDate);
                    Date toDate1 = dateFormat.parse(toDate);
                    vFromDate = dfddmmyyyy.format(fromDate1);
                    vToDate = dfddmmyyyy.format(toDate1);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                /**** Fetch data from server ******/
                if(Common.checkNetworkAvailibility(getActivity())){
                    // Same network rule as the previous-week arrow.
                    new getTotalhours().execute();
                }
                else {
                    if (!Common.checkNetworkAvailibility(getActivity())) {
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                    }
                }

            }
        });

        return v;
    }

    /**** get From date  *****/
    DatePickerDialog.OnDateSetListener picker1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int i, int monthOfYear, int dayOfMonth) {
            String tempDate = "",tempDate1 = "";
            if (monthOfYear < 9) {
                tempDate = "0"+String.valueOf(monthOfYear + 1);
            } else {
                tempDate = String.valueOf(monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                tempDate1 = "0"+String.valueOf(dayOfMonth);
            } else {
                tempDate1 = String.valueOf(dayOfMonth);
            }

            // The picked year replaces the year field and begins the new fromDate.
            year = i;
            fromDate = year + "-" + tempDate + "-" + tempDate1;
            try {
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The end is always six days after the picked start; the labels are left for
            // onPostExecute to update.
            mCalander.add(Calendar.DATE, 6);
            toDate = dateFormat.format(mCalander.getTime());

            try {
                Date fromDate1 = dateFormat.parse(fromDate);
                Date toDate1 = dateFormat.parse(toDate);
                vFromDate = dfddmmyyyy.format(fromDate1);
                vToDate = dfddmmyyyy.format(toDate1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            /**** call API To get data from server   */
            if(Common.checkNetworkAvailibility(getActivity())){
                new getTotalhours().execute();
            }
            else {
                if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**** get TO date   *****/
    DatePickerDialog.OnDateSetListener picker2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int i, int monthOfYear, int dayOfMonth) {
            // Same zero padding as picker1, but here the picked day becomes the end of the window.
            String tempDate = "",tempDate1 = "";
            if (monthOfYear < 9) {
                tempDate = "0"+String.valueOf(monthOfYear + 1);
            } else {
                tempDate = String.valueOf(monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                tempDate1 = "0"+String.valueOf(dayOfMonth);
            } else {
                tempDate1 = String.valueOf(dayOfMonth);
            }

            year = i;
            toDate = year + "-" + tempDate + "-" + tempDate1;

            try {
                mCalander.setTime(dateFormat.parse(toDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The start is six days before the picked end, e.g. day 20 gives day 14.
            mCalander.add(Calendar.DATE, -6);
            fromDate = dateFormat.format(mCalander.getTime());

            try {
                Date fromDate1 = dateFormat.parse(fromDate);
                Date toDate1 = dateFormat.parse(toDate);
                vFromDate = dfddmmyyyy.format(fromDate1);
                vToDate = dfddmmyyyy.format(toDate1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Unlike picker1, the labels are rewritten right away, before the reply arrives.
            txtFromDate.setText(CommonDateFormat.fromYYtOdd(fromDate,"d MMM","yyyy-MM-dd"));
            txtToDate.setText(CommonDateFormat.fromYYtOdd(toDate,"d MMM yyyy","yyyy-MM-dd"));

            /**** call API To get data from server   */
            if(Common.checkNetworkAvailibility(getActivity())){
                new getTotalhours().execute();
            }
            else {
                if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**** Asynctask for calling a service  ***/
    public class getTotalhours extends AsyncTask<String, String, String> {
        /**
         * Shows a non-cancelable progress dialog in the shared pDialog field; onPostExecute or
         * onCancelled dismisses it, whichever AsyncTask calls.
         */
        @Override
        protected void onPreExecute() {
            // Showing progress dialog before sending http request
            pDialog = new ProgressDialog(
                    getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params)  {
            // Builds {"Func":"MyAttendance","StartDate":fromDate,"EndDate":toDate}, encrypts its
            // text with aes, wraps it as {"encryptedJson": ...}, posts that, then decrypts the
            // whole response body with the same key. fromDate and toDate are read when the task
            // runs, so it sends whatever window the handlers last set.
            try {
                Log.e("moduleId",moduleId);
                Log.e("funId",funId);
                Log.e("roleId",roleId);

                Log.e("fromDate",fromDate);
                Log.e("toDate",toDate);

                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject json1 = new JSONObject();
                json1.put("Func", "MyAttendance");
                json1.put("StartDate", fromDate);
                json1.put("EndDate", toDate);

                Log.e("params", json1.toString());

                // If aes returned null, org.json's put removes the key, so the posted body would
                // be an empty object.
                String encdata = aes(json1.toString());
                JSONObject json2 = new JSONObject();
                json2.put("encryptedJson", encdata);

                Log.e("encparams", json2.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read may each wait up to 15 seconds; a timeout is an IOException and
                // ends up as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The stored session value is sent verbatim as the Cookie header whenever one
                // exists.
                String sessionId = Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE);
                if (sessionId != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // Closing the writer flushes the encrypted body to the connection.
                OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
                osw.write(json2.toString());
                osw.close();

                // getResponseCode completes the request and blocks until the status line arrives.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    // readLine drops line breaks, so a ciphertext split over several lines is
                    // rejoined into one string before decryption.
                    sb = new StringBuilder();
                    String line = null;
                    // Read Server Response
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    // An empty 200 body becomes an exception with message "null", which
                    // onCancelled shows as "java.lang.Exception: null".
                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String inputResponse = sb.toString();
                            Log.e(TAG, sb.toString());

                            // The plaintext is either exactly "Invalid Session" or the attendance
                            // JSON that setjson parses.
                            decryptedData = aes.decrypt(inputResponse, Common.SecretKey);

                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                                if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {

                                } else {
                                    Log.e("FMyAttendanceDecrypted string is:", decryptedData);
                                    if (decryptedData.equals("Invalid Session")) {

                                        // On an expired session nothing is parsed, so
                                        // attandanceList keeps its previous contents.
                                        Common.sessionExpire(fm);
                                    } else {

                                        // setjson fills attandanceList and TotalHour on this
                                        // worker thread; AsyncTask runs onPostExecute only after
                                        // this method returns, so the UI thread reads complete
                                        // values.
                                        setjson(decryptedData);
                                    }
                                }
                            }
                            else {
                                e = new Exception("decrypted data is null");
                                // Thrown into the generic catch below, whose text becomes the
                                // Snackbar message.
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                // Every catch logs, stores a message in exception, calls cancel(true) and returns
                // the message; because the task is then cancelled, AsyncTask passes that return
                // value to onCancelled instead of onPostExecute.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // JSON building or parsing errors, including a missing key in setjson, are shown
                // with this fixed text rather than the exception's own.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                // ProtocolException must be caught before its superclass IOException or the code
                // would not compile; the same holds for MalformedURLException above.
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
                // Covers connection failures and timeouts.
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                // Here the text is e.toString(), so a non-200 status appears as
                // "java.lang.Exception:  server not rechable".
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    // Runs on success and on every catch path, releasing the connection before the
                    // return value is delivered.
                    conn.disconnect();
                }
            }
            // Reached after a parsed reply and after an "Invalid Session" reply; onPostExecute
            // then decides from attandanceList alone whether to redraw.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Builds a new adapter for each result, with a click listener that does nothing; the
            // labels show the requested fromDate and toDate, not the FromDate and ToDate sent
            // back.
            if (attandanceList != null && attandanceList.size() != 0) {
                Log.e("PostFDate",fromDate);
                Log.e("PostTodate",toDate);
                txtFromDate.setText(CommonDateFormat.fromYYtOdd(fromDate,"d MMM","yyyy-MM-dd"));
                txtToDate.setText(CommonDateFormat.fromYYtOdd(toDate,"d MMM yyyy","yyyy-MM-dd"));
                txtTotalHours.setText(TotalHour);
                myAdapter = new AAttendanceDetail(getActivity(), attandanceList,(new ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                    }
                }));
                revAttendanceList.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(final String errMsg) {
            super.onCancelled(errMsg);
            // The dialog is dismissed first, then the error text is logged and shown in a Snackbar
            // anchored on txtCodeNumber.
            pDialog.dismiss();
            if (!errMsg.equals("") || errMsg != null || !errMsg.isEmpty()) {
                Log.e(TAG, errMsg);
                Snackbar.make(txtCodeNumber, errMsg, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /*** AES Encryption ***/
    public String aes(String params) throws GeneralSecurityException {

        // Encrypts with aes.encrypt under Common.SecretKey; the listed exceptions are logged and
        // yield null, while any other GeneralSecurityException is thrown on to doInBackground's
        // generic catch.
        String encryptedString = null;
        try {
            encryptedString = aes.encrypt(params, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedString;
    }
    /*** Parsing JSON data ***/
    public void setjson(String result) throws JSONException {

        // Expects an object with string FromDate and ToDate, a Branch array of objects with
        // TotalHour, and a WeekDetails array of objects with Date, Day and Hours; getString and
        // getJSONArray throw JSONException on a missing key. The list is replaced before parsing,
        // so a failure part way leaves it holding only the rows read so far.
        attandanceList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(result);

        FromDate = jsonObject.getString("FromDate");
        ToDate = jsonObject.getString("ToDate");

        jsonArray = jsonObject.getJSONArray("Branch");
        //Branch
        for (int b = 0; b < jsonArray.length(); b++) {
            JSONObject json1 = jsonArray.getJSONObject(b);
            // Each Branch element overwrites TotalHour, so the last one wins; with an empty Branch
            // array the previous total stays.
            TotalHour = json1.getString("TotalHour");
        }

        //WeekDetails
        JSONArray weekArray = jsonObject.getJSONArray("WeekDetails");
        // One MyAttWeekDetails row per WeekDetails element, kept in reply order.
        for (int w = 0; w < weekArray.length(); w++) {
            JSONObject json2 = weekArray.getJSONObject(w);
            Date = json2.getString("Date");
            Day = json2.getString("Day");
            Hours = json2.getString("Hours");

            MyAttWeekDetails model = new MyAttWeekDetails();
            model.setDate(Date);
            model.setDay(Day);
            model.setHours(Hours);
            attandanceList.add(model);
        }
    }

    /**
     * Same request and error handling as getTotalhours, but the reply is parsed inline instead of
     * through setjson, and each row gets only Date and Day.
     */
    public class getTotalhoursFromDate extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Showing progress dialog before sending http request
            pDialog = new ProgressDialog(
                    getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params)  {
            try {

                // The request body and headers match getTotalhours: an encrypted MyAttendance call
                // for fromDate and toDate, with the session cookie.
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject json1 = new JSONObject();
                json1.put("Func", "MyAttendance");
                json1.put("StartDate", fromDate);
                json1.put("EndDate", toDate);

                Log.e("params", json1.toString());

                String encdata = aes(json1.toString());
                JSONObject json2 = new JSONObject();
                json2.put("encryptedJson", encdata);

                Log.e("encparams", json2.toString());
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                String sessionId = Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE);
                if (sessionId != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
                osw.write(json2.toString());
                osw.close();

                int responseCode = conn.getResponseCode();

                // A non-200 status throws " server not rechable" into the generic catch.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    // Read Server Response
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    if (sb != null && !sb.toString().equals("")) {
                        if (sb != null) {
                            String inputResponse = sb.toString();
                            Log.e(TAG, sb.toString());

                            decryptedData = aes.decrypt(inputResponse, Common.SecretKey);

                            if (!decryptedData.equals("") && decryptedData != null && !decryptedData.isEmpty()) {

                                if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                                    return null;
                                } else {

                                    Log.e("FMyAttendanceDecrypted string is:", decryptedData);
                                    if (decryptedData.equals("Invalid Session")) {

                                        Common.sessionExpire(fm);
                                    } else {
                                        // Inline equivalent of setjson, with the same required
                                        // keys and the same replace-then-fill order for
                                        // attandanceList.
                                        attandanceList = new ArrayList<>();
                                        JSONObject jsonObject = new JSONObject(decryptedData);
                                        FromDate = jsonObject.getString("FromDate");
                                        ToDate = jsonObject.getString("ToDate");

                                        jsonArray = jsonObject.getJSONArray("Branch");
                                        //Branch
                                        for (int b = 0; b < jsonArray.length(); b++) {
                                            JSONObject branchObject = jsonArray.getJSONObject(b);
                                            // As in setjson, the last Branch element's TotalHour
                                            // wins.
                                            TotalHour = branchObject.getString("TotalHour");
                                        }

                                        //WeekDetails
                                        JSONArray weekArray = jsonObject.getJSONArray("WeekDetails");
                                        for (int w = 0; w < weekArray.length(); w++) {
                                            JSONObject weekObject = weekArray.getJSONObject(w);
                                            Date = weekObject.getString("Date");
                                            Day = weekObject.getString("Day");
                                            Hours = weekObject.getString("Hours");

                                            MyAttWeekDetails model = new MyAttWeekDetails();
                                            model.setDate(Date);
                                            model.setDay(Day);
                                            attandanceList.add(model);
                                        }
                                        // Returns right after parsing; onPostExecute then renders
                                        // the new list if it is non-empty.
                                        return null;
                                    }
                                }
                            }
                            else {
                                e = new Exception("decrypted data is null");
                                throw e;
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                // Same catch mapping as getTotalhours: the message is returned after cancel(true),
                // so onCancelled receives it.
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
            // Reached after an "Invalid Session" reply, which leaves attandanceList unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // Rendering is identical to getTotalhours.onPostExecute.
            if (attandanceList != null && attandanceList.size() != 0) {
                Log.e("PostFDate",fromDate);
                Log.e("PostTodate",toDate);
                txtFromDate.setText(CommonDateFormat.fromYYtOdd(fromDate,"d MMM","yyyy-MM-dd"));
                txtToDate.setText(CommonDateFormat.fromYYtOdd(toDate,"d MMM yyyy","yyyy-MM-dd"));
                txtTotalHours.setText(TotalHour);
                myAdapter = new AAttendanceDetail(getActivity(), attandanceList,(new ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                    }
                }));
                revAttendanceList.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(final String errMsg) {
            super.onCancelled(errMsg);
            // Dismisses the dialog and shows the error text in a Snackbar.
            pDialog.dismiss();
            if (!errMsg.equals("") || errMsg != null || !errMsg.isEmpty()) {
                Log.e(TAG, errMsg);
                Snackbar.make(txtCodeNumber, errMsg, Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
