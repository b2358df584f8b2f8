/*
 * Shows one employee's attendance hours for a seven-day span, lets the user move that span a week
 * at a time or choose it from a date dialog, and opens a day's detail when a row is tapped.
 * onCreateView reads the branch, employee, module and role ids and the last shown range from
 * shared preferences, then starts a GetEmpWeekDetails task. The arrow buttons and the two date
 * pickers each work out a new start and end in yyyy-MM-dd, update the header labels and start
 * another task. The task sends a JSON request encrypted with the AES helper and decrypts the
 * reply. It fills the employee fields and weekDeatailList in the background; onPostExecute then
 * shows them and writes the returned range back to shared preferences. The mutable fields, above
 * all fromDate, toDate and mCalander, are shared by every handler and the task, so each handler
 * first tries to load mCalander from a stored date before adding days to it.
 */
package com.calbera.taras.fragment.attendanceModule;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AAttWeeklyHoursData;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.itemClickListener.CustomClikListner;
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

public class FAttWeeklyHoursData extends Fragment {

    private static final String TAG = "FAttWeeklyHoursData";
    /**
     * Used as the back stack name when a row opens FAttDailyAdjustment, so popping that entry
     * returns to this fragment.
     */
    public static final String FRAGMENT_TAG = "fattweeklyhoursdata";

    private TextView txtFromDate, txtToDate, txtEmpName, txtEmpCode, txtTotalHours;
    private RecyclerView myRecyclerView;
    private List<MyAttWeekDetails> weekDeatailList;

    //Declaration of Prgress Dialog.
    private ProgressDialog pDialog;
    private HttpURLConnection conn;
    private URL url = null;
    private FragmentManager fm;
    /**
     * The task writes the employee fields and FromDate/ToDate in the background, and onPostExecute
     * and the row click listener read them. FromDate and ToDate are parsed as dd-MM-yyyy, while
     * serverFromDate and serverToDate are yyyy-MM-dd.
     */
    private String result, userId, branchId, accountId, EmpId, EmpName, EmpCode, FromDate, ToDate,
            TotalHour, decryptedData, wDay, wDate, wHours, serverFromDate, serverToDate, selectedFromDate, selectedToDate, exception,vFromDate,vToDate,
            moduleId, roleId;
    private AAttWeeklyHoursData myAdapter;
    private AES aes = new AES();
    private ArrayList<MyAttWeekDetails> commandList;
    private DatePickerDialog fromDialog, toDialog;
    private ImageView img_prev, img_next;
    private JSONArray jsonArray;
    /**
     * Scratch calendar shared by every date handler. Each handler loads it from a stored date
     * before adding days; if that parse fails, the calendar keeps whatever time it last held.
     */
    private Calendar mCalander = Calendar.getInstance();
    /**
     * These start at today's date. Only year is assigned again, by the date pickers.
     */
    private int year = mCalander.get(Calendar.YEAR), month = mCalander.get(Calendar.MONTH),
            day = mCalander.get(Calendar.DAY_OF_MONTH);
    private int funId;
    private Exception e;
    private StringBuilder sb;
    /**
     * Request dates and the fromDate/toDate fields use yyyy-MM-dd, and dfddmmyyyy reads the range
     * in the server reply. The two d MMM formats build the header text, where only the end label
     * carries the year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());


    /**
     * Current request range in yyyy-MM-dd. doInBackground writes it from its parameters, and the
     * arrow and picker handlers also write it. The arrow handlers read it as the base for the next
     * move. It stays empty until the first task or picker sets it.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * Sent to the service as IsFirst: the initial load passes "0" and every later load passes "1".
     */
    private String IsFirst = "";

    public FAttWeeklyHoursData() {
        // Required empty public constructor
    }

    /**
     * Session values are read before any request is built, because doInBackground puts branchId,
     * EmpId, moduleId, roleId and funId into the request body. The stored range becomes both the
     * first request range and the header labels.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.av_att_weekly_hours_data, container, false);
        // fm is the manager that the back listener and the row click handler use to replace
        // R.id.f_data.
        fm = getActivity().getFragmentManager();
        onBackListner();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        branchId = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_ID);
        EmpId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        selectedFromDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE);
        selectedToDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE);
        moduleId =Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        roleId =Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        funId= Common.WEEKLY_ATTENDANCE;

        Log.e("selectedFromDate", selectedFromDate);
        Log.e("selectedToDate", selectedToDate);

        // onPostExecute saves the server's dd-MM-yyyy range under these keys. The converted
        // strings are parsed below as yyyy-MM-dd and sent as the first request range.
        serverFromDate = Common.fromDDtoYYYY(selectedFromDate);
        serverToDate = Common.fromDDtoYYYY(selectedToDate);

        Log.e("serverFromDate", serverFromDate);
        Log.e("serverToDate", serverToDate);

        //Assign Value to Global Variable.
        addWidget(mView);
        // The adapter is attached later, in onPostExecute, once rows arrive; until then the list
        // shows nothing.
        myRecyclerView = (RecyclerView) mView.findViewById(R.id.revWeeklyHoursData);
        myRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        commandList = new ArrayList<>();
        weekDeatailList = new ArrayList<>();

        // If either stored date fails to parse, the labels keep their previous values, which are
        // null on a fresh view, and no error is shown.
        try {
            Date date1 = dateFormat.parse(serverFromDate);
            Date date2 = dateFormat.parse(serverToDate);
            vFromDate = dfdmmm.format(date1);
            vToDate = dfdmmmyyyy.format(date2);
        } catch (ParseException e) {
        }

        txtFromDate.setText(vFromDate);
        txtToDate.setText(vToDate);

        // The first load sends IsFirst "0". Without a connection no request is made and only a
        // Snackbar is shown, so the list stays empty.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new GetEmpWeekDetails().execute(serverFromDate,serverToDate,"0");
        } else {
            if (Common.checkNetworkAvailibility(getActivity()) == false)
                Snackbar.make(txtToDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The start label is in d MMM form with no year, so the dialog's start date comes
                // from the end label instead. For an end on day 14 of a month, the picker opens on
                // day 8, six days earlier.
                String key = txtToDate.getText().toString();
                try {
                    mCalander.setTime(dfdmmmyyyy.parse(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, -6);
                fromDialog = DatePickerDialog.newInstance(picker1, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                fromDialog.show(getFragmentManager(), "df_datepicker");
            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens on the end date now shown. If the parse fails, mCalander stays at whatever
                // an earlier handler set.
                String key = txtToDate.getText().toString();
                try {
                    mCalander.setTime(dfdmmmyyyy.parse(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toDialog = DatePickerDialog.newInstance(picker2, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                toDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                toDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                toDialog.show(getFragmentManager(), "df_datepicker");
            }
        });

        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Steps back one whole week from toDate: toDate minus 7 becomes the new end, and
                // six days before that becomes the new start. For example, an end on day 21 gives
                // a new range of day 8 to day 14. toDate must already hold a yyyy-MM-dd value from
                // a task or picker; otherwise the move starts from mCalander's last time.
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, -7);
                toDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, -6);
                fromDate = dateFormat.format(mCalander.getTime());

                // The header labels change right away, before the reply arrives. onPostExecute
                // later overwrites them with the range the server returns.
                try {
                    Date date1 = dateFormat.parse(fromDate);
                    Date date2 = dateFormat.parse(toDate);
                    vFromDate = dfdmmm.format(date1);
                    vToDate = dfdmmmyyyy.format(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                txtFromDate.setText(vFromDate);
                txtToDate.setText(vToDate);

                if (Common.checkNetworkAvailibility(getActivity())) {
                    new GetEmpWeekDetails().execute(fromDate,toDate,"1");
                } else {
                    if (!Common.checkNetworkAvailibility(getActivity()))
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The next week starts the day after toDate and ends six days later. For example,
                // an end on day 14 gives day 15 to day 21; Calendar.add rolls the month and year
                // over when needed.
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mCalander.add(Calendar.DATE, +1);
                fromDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, +6);
                toDate = dateFormat.format(mCalander.getTime());

                try {
                    Date date1 = dateFormat.parse(fromDate);
                    Date date2 = dateFormat.parse(toDate);
                    vFromDate = dfdmmm.format(date1);
                    vToDate = dfdmmmyyyy.format(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

               txtFromDate.setText(vFromDate);
                txtToDate.setText(vToDate);

                if (Common.checkNetworkAvailibility(getActivity())) {
                    new GetEmpWeekDetails().execute(fromDate,toDate,"1");

                } else {
                    if (!Common.checkNetworkAvailibility(getActivity()))
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        return mView;
    }

    //Binds the layout's views.
    public void addWidget(View addRootView) {

        // Must run before any listener is attached or setText is called, because these view fields
        // stay null until here.
        txtFromDate = (TextView) addRootView.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) addRootView.findViewById(R.id.txtToDate);
        txtEmpName = (TextView) addRootView.findViewById(R.id.txtEmpName);
        txtEmpCode = (TextView) addRootView.findViewById(R.id.txtEmpCode);
        txtTotalHours = (TextView) addRootView.findViewById(R.id.txtTotalHours);
        img_prev = (ImageView) addRootView.findViewById(R.id.img_prev);
        img_next = (ImageView) addRootView.findViewById(R.id.img_next);
    }


    //Fills the list with sample week data.
    public void CommandData() {
        // Entries are appended rather than replacing the list, so anything weekDeatailList already
        // holds stays ahead of these seven rows.
        MyAttWeekDetails commandDetailModel1 = new MyAttWeekDetails("21-02-2018", "Sunday", "HRS");
        weekDeatailList.add(commandDetailModel1);

        MyAttWeekDetails commandDetailModel2 = new MyAttWeekDetails("22-02-2018", "Monday", "HRS");
        weekDeatailList.add(commandDetailModel2);

        MyAttWeekDetails commandDetailModel3 = new MyAttWeekDetails("23-02-2018", "Tueday", "HRS");
        weekDeatailList.add(commandDetailModel3);

        MyAttWeekDetails commandDetailModel4 = new MyAttWeekDetails("24-02-2018", "Wednesday", "HRS");
        weekDeatailList.add(commandDetailModel4);

        MyAttWeekDetails commandDetailModel5 = new MyAttWeekDetails("25-02-2018", "Thursday", "HRS");
        weekDeatailList.add(commandDetailModel5);

        MyAttWeekDetails commandDetailModel6 = new MyAttWeekDetails("26-02-2018", "Friday", "HRS");
        weekDeatailList.add(commandDetailModel6);

        MyAttWeekDetails commandDetailModel7 = new MyAttWeekDetails("27-02-2018", "Saturday", "HRS");
        weekDeatailList.add(commandDetailModel7);
    }


    /**
     * Encrypts a request string with Common.SecretKey through the shared AES instance. The listed
     * exceptions are logged and give a null return. Any other GeneralSecurityException propagates
     * to doInBackground's generic catch, which cancels the task.
     */
    @SuppressLint("LongLogTag")
    public String aes(String value) throws GeneralSecurityException {
        String returnValue = null;
        try {
            returnValue = aes.encrypt(value, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return returnValue;
    }

    /**
     * Reaches the toolbar through the static FHome.fragment and FHome.mDrawerToggle, so FHome must
     * have set both before this view is created. The navigation click replaces R.id.f_data with
     * FAtteDetailViewPager without adding a back stack entry.
     */
    @SuppressLint("RestrictedApi")
    public void onBackListner() {

        //set title for main toolbar.
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Weekly Hours");
        //To hide action icon
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().invalidateOptionsMenu();
        //To replace drawer icon to back icon in title bar.
        View.OnClickListener mToolbarNavigationListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Code to redirect to back
                FAtteDetailViewPager fragment = new FAtteDetailViewPager();
                fm.beginTransaction().replace(R.id.f_data, fragment, "fattedetailviewPager").commit();
            }
        };
        FHome.mDrawerToggle.setToolbarNavigationClickListener(mToolbarNavigationListener);

    }

    //Asyncktask to call service.
    public class GetEmpWeekDetails extends AsyncTask<String, String, String> {

        /**
         * Each execution takes three strings: the start and end dates in yyyy-MM-dd and the
         * IsFirst flag. The non-cancelable dialog covers the screen until onPostExecute or
         * onCancelled dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Builds the request and posts it. On success, the results are left in the fragment's
         * fields, not in the return value. On any failure, a message is stored in exception and
         * cancel(true) is called, which sends the task to onCancelled instead of onPostExecute.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                // The parameters are copied into the shared fields so the arrow handlers can move
                // from the last requested range.
                fromDate = param[0];
                toDate = param[1];
                IsFirst=param[2];
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                // The range comes from the parameters and the ids from the session values read in
                // onCreateView. Limit, Mode, AttMode, LastRecId and the empty search fields are
                // fixed for every call.
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("Func", "EmpDailyWeeklyAttendanceJson");
                jsonParam.put("BranchId", branchId);
                jsonParam.put("EmpId", EmpId);
                jsonParam.put("StartDate", fromDate);
                jsonParam.put("EndDate", toDate);
                jsonParam.put("Limit", "7");
                jsonParam.put("Mode", "First");
                jsonParam.put("SearchString", "");
                jsonParam.put("OrderCol", "");
                jsonParam.put("ModuleId", moduleId);
                jsonParam.put("RoleId", roleId);
                jsonParam.put("FunId", funId);
                jsonParam.put("AttMode", "WMA");
                jsonParam.put("IsFirst", IsFirst);
                jsonParam.put("LastRecId", 0);

                Log.e("params", jsonParam.toString());
                // The plain JSON is encrypted and wrapped as the single field encryptedJson. The
                // reply is decrypted below with the same key.
                String aesString = aes(jsonParam.toString());
                JSONObject enc_params = new JSONObject();
                enc_params.put("encryptedJson", aesString);
                Log.e("encparams", enc_params.toString());


                //Open the connection.
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds. A timeout raises an IOException, which is reported
                // to the user as Server Not Reachable.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header only when one has been
                // saved.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    //Set session data in header.
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                //Writing the data into json format.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(enc_params.toString());
                os.close();

                // Only HTTP 200 is read. Any other code throws an exception, and its text becomes
                // the Snackbar message.
                int RC = conn.getResponseCode();
                if (RC == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;

                    // readLine drops line breaks, so a reply split over several lines is joined
                    // into one string before decryption.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    //Checks whether the response is empty or not.
                    if (sb == null || sb.toString().equals("")) {

                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {

                        result = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(result, Common.SecretKey);

                        //Checks whether Decrypted JSON object is empty or not.
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {

                            Log.e("FAttWeeklyHoursDataDecrypted string is:", decryptedData);
                            // A reply of exactly Invalid Session goes to Common.sessionExpire and
                            // leaves weekDeatailList and the employee fields as they were.
                            if (decryptedData.equals("Invalid Session")) {
                                //show alert messageand logout
                                Common.sessionExpire(fm);
                            } else {

                                // A new list is built for each reply, so onPostExecute shows only
                                // this range's days.
                                weekDeatailList = new ArrayList<MyAttWeekDetails>();

                                JSONObject jsonObject = new JSONObject(decryptedData);
                                FromDate = jsonObject.getString("FromDate");
                                ToDate = jsonObject.getString("ToDate");
                                // Each Branch element overwrites EmpId, EmpCode, EmpName and
                                // TotalHour, so the header shows the last element's values. The
                                // WeekDetails rows of every element are appended in order. The
                                // EmpId written here is also the one sent in later requests.
                                JSONArray jsonArray = jsonObject.getJSONArray("Branch");
                                for (int i = 0; i < jsonArray.length(); i++) {



                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    EmpId = jsonObject1.getString("EmpId");
                                    EmpCode = jsonObject1.getString("EmpCode");
                                    EmpName = jsonObject1.getString("EmpName");
                                    TotalHour = jsonObject1.getString("TotalHour");
                                    JSONArray jsonArray1 = jsonObject1.getJSONArray("WeekDetails");
                                    for (int j = 0; j < jsonArray1.length(); j++) {

                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                        wDate = jsonObject2.getString("Date");
                                        wDay = jsonObject2.getString("Day");
                                        wHours = jsonObject2.getString("Hours");

                                        //set all the value into a model class.
                                        MyAttWeekDetails attWeekDetails = new MyAttWeekDetails();
                                        attWeekDetails.setDate(wDate);
                                        attWeekDetails.setDay(wDay);
                                        attWeekDetails.setHours(wHours);
                                        weekDeatailList.add(attWeekDetails);
                                    }
                                }
                            }
                        }
                    }
                } else if (RC != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
            } finally {
                // conn is disconnected on every path, including after cancel.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // After a failure this text reaches onCancelled; onPostExecute does not read it.
            return exception;
        }

        /**
         * Runs on the UI thread only when the task was not cancelled. FromDate and ToDate are
         * parsed as dd-MM-yyyy and shown as d MMM and d MMM yyyy; in an English locale, day 08 of
         * month 03 becomes "8 Mar". Saving the range to shared preferences lets the next
         * onCreateView reopen on it.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            txtEmpCode.setText(EmpCode);
            txtEmpName.setText(EmpName);
            txtTotalHours.setText(TotalHour);
            try {
                if (FromDate != null && ToDate != null) {
                    Date date1 = dfddmmyyyy.parse(FromDate);
                    Date date2 = dfddmmyyyy.parse(ToDate);
                    vFromDate = dfdmmm.format(date1);
                    vToDate = dfdmmmyyyy.format(date2);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
            Log.e("SIZE", String.valueOf(weekDeatailList.size()));
            // The adapter is replaced when rows came back. An empty week clears the earlier
            // rows from the screen.
            if (weekDeatailList.size() != 0) {
                //specify an adapter
                final List<MyAttWeekDetails> shownList = weekDeatailList;
                myAdapter = new AAttWeeklyHoursData(getActivity(), shownList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {


                        // A tap saves that row's date, the current range and EmpCode to shared
                        // preferences, then replaces the container with FAttDailyAdjustment. The
                        // back stack entry named FRAGMENT_TAG brings this fragment back. TotalHour
                        // is overwritten with the row's hours, but the header text already set
                        // does not change.
                        wDate = shownList.get(position).getDate();
                        wDay = shownList.get(position).getDay();
                        TotalHour = shownList.get(position).getHours();

                        Log.e(TAG + "wDate", wDate);

                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.DISPLAY_DATE, wDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_CODE, EmpCode);

                        FAttDailyAdjustment fragment = new FAttDailyAdjustment();
                        fm.beginTransaction().replace(R.id.f_data, fragment, "fattedailyadjustment").addToBackStack(FRAGMENT_TAG).commit();


                    }
                });
                //Set the event listener into recycleview list.
                myRecyclerView.setAdapter(myAdapter);
                myRecyclerView.setNestedScrollingEnabled(false);
                myAdapter.notifyDataSetChanged();

            } else {
                myRecyclerView.setAdapter(null);
            }
        }

        /**
         * Runs instead of onPostExecute after cancel(true). The header keeps the requested range
         * set by the handler, while the employee fields and rows still belong to the last
         * successful load.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                //Show Exception as SnackBar.
                Log.e(TAG, result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the start-date dialog. The picker's zero-based month is made one-based, and month
     * and day are zero-padded into yyyy-MM-dd, so month index 2 and day 5 give "-03-05". The end
     * is set six days after the chosen start, so the range spans seven days, and the load sends
     * IsFirst "1".
     */
    DatePickerDialog.OnDateSetListener picker1 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            monthOfYear = monthOfYear + 1;

            String mon = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
            String dayOfMonths = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
            FAttWeeklyHoursData.this.year = year;
            fromDate = FAttWeeklyHoursData.this.year + "-" + mon + "-" + dayOfMonths;
            try {
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mCalander.add(Calendar.DATE, 6);
            toDate = dateFormat.format(mCalander.getTime());

            try {
                Date date1 = dateFormat.parse(fromDate);
                Date date2 = dateFormat.parse(toDate);
                vFromDate = dfdmmm.format(date1);
                vToDate = dfdmmmyyyy.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);

            if (Common.checkNetworkAvailibility(getActivity())) {
                new GetEmpWeekDetails().execute(fromDate,toDate,"1");
            } else {
                if (!Common.checkNetworkAvailibility(getActivity()))
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Mirror of the start picker: the chosen day becomes toDate, and the start is six days
     * earlier. An end on day 3 of a month gives a start on day 25 to 28 of the previous month,
     * depending on that month's length.
     */
    DatePickerDialog.OnDateSetListener picker2 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            monthOfYear = monthOfYear + 1;

            String mon = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
            String dayOfMonths = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
            FAttWeeklyHoursData.this.year = year;
            toDate = FAttWeeklyHoursData.this.year + "-" + mon + "-" + dayOfMonths;

            try {
                mCalander.setTime(dateFormat.parse(toDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            mCalander.add(Calendar.DATE, -6);
            fromDate = dateFormat.format(mCalander.getTime());

            try {
                Date date1 = dateFormat.parse(fromDate);
                Date date2 = dateFormat.parse(toDate);
                vFromDate = dfdmmm.format(date1);
                vToDate = dfdmmmyyyy.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);

            if (Common.checkNetworkAvailibility(getActivity())) {

                new GetEmpWeekDetails().execute(fromDate,toDate,"1");

            } else {
                if (!Common.checkNetworkAvailibility(getActivity()))
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }

        }
    };
}
