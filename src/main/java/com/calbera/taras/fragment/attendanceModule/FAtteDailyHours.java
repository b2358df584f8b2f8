/*
 * Shows each employee's total hours for one day, fetched from the attendance service, with day
 * stepping, a date picker, search and 20-row paging. Each load is an AsyncTask that encrypts a
 * request JSON with aes(), POSTs it as encryptedJson with the session cookie, decrypts the reply
 * and turns its Branch array into employeeList. First-page loaders replace employeeList and reset
 * the paging fields lastRecId, FirstTimeListSize and load. GetEmployeeRangeHourLoadMore appends to
 * that list using those fields, and the scroll listener starts it only once a first page has set
 * FirstTimeListSize to 20 or more. Tapping a row stores that employee in shared preferences and
 * opens FAttDailyAdjustment.
 */
package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AAttDailyHours;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.notification.FNotification;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.EmployeeDetail;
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
 * The fragment is also the SearchView's query listener. onCreateOptionsMenu registers it, and text
 * changes, not submits, drive the search.
 */
public class FAtteDailyHours extends Fragment implements SearchView.OnQueryTextListener {
    public static final String FRAGMENT_TAG = "fattedailyhours";
    /************
     * Debug Tag
     ************/
    private static final String TAG = "FAtteDailyHours";

    // Varaible
    private FragmentManager fm;
    /**
     * All four tasks share these. Each doInBackground reassigns url and conn, so they hold only
     * the most recent request.
     */
    private URL url = null;
    private HttpURLConnection conn;
    /**
     * accountId and userId are read from shared preferences in onCreateView. branchId, moduleId
     * and roleId are read there too and copied into every request body as BranchId, ModuleId and
     * RoleId.
     */
    private String accountId;
    private String userId;
    private String branchId;
    private String moduleId;
    private String roleId;
    /**
     * This one helper instance encrypts outgoing request JSON (through aes()) and decrypts
     * replies, both with Common.SecretKey.
     */
    private AES aes = new AES();
    /**
     * Holds the last decrypted reply. The literal text Invalid Session is treated as an expired
     * session, not parsed as JSON.
     */
    private String decryptedData;
    /**
     * Every task's progress dialog goes into this one field. onPreExecute overwrites it, and
     * onPostExecute or onCancelled dismisses whichever dialog it holds at that moment.
     * GetEmployeeRangeHourLoadMore never touches it.
     */
    private ProgressDialog pDialog;
    private StringBuilder sb;
    /**
     * Carries the message from a failed doInBackground to onCancelled, which shows it in a
     * Snackbar.
     */
    private String exception;
    /**
     * Holds the exception thrown for an empty body, an empty decryption or a non-200 status. The
     * generic catch turns it into the message string.
     */
    private Exception e;
    /**
     * EmpId starts as the logged-in user's id from preferences. It and the fields below are then
     * overwritten for each parsed row and by row clicks, so each holds only its latest value.
     */
    private String EmpId = "";
    private String EmpCode = "";
    private String EmpName = "";
    private String BranchId = "";
    private String BranchName = "";
    private String BranchCode = "";
    private String RegionId = "";
    private String RegionName = "";
    private String TotalHour = "";
    private String RecId = "";
    /**
     * Set to Common.DAILY_ATTENDANCE in onCreateView and sent as FunctionId.
     */
    private int funId;
    private String result;
    /**
     * The day range echoed by the server reply. onPostExecute parses FromDate with the dd-MM-yyyy
     * format, and row clicks store it as DISPLAY_DATE.
     */
    private String FromDate;
    private String ToDate;
    /**
     * Working calendar for the viewed day. Prev and next rebuild it from toDate before moving it
     * one day, and the date picker opens on its day.
     */
    private Calendar mCalander = Calendar.getInstance();
    /**
     * Day strings in the yyyy-MM-dd server format, sent as StartDate and EndDate. Load-more reads
     * fromDate, and prev and next set both to the new day.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * Today's parts, taken once when the fragment is constructed. Only year is rewritten later, by
     * the picker callback.
     */
    private int year = mCalander.get(Calendar.YEAR);
    private int month = mCalander.get(Calendar.MONTH);
    private int day = mCalander.get(Calendar.DAY_OF_MONTH);
    private JSONArray jsonArray;
    private List<EmployeeDetail> employeeList;
    private ArrayList<Command> commandList;
    private DatePickerDialog fromDialog;
    /**
     * dateFormat is the yyyy-MM-dd request format, dfddmmyyyy parses the reply's FromDate, and
     * dfdmmmyyyy builds the text shown in txtFromDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    /**
     * Display form of the viewed day in d MMM yyyy. It is set before each load and written into
     * txtFromDate.
     */
    String vFromDate = "";
    String vToDate = "";
    /**
     * Paging cursor: the RecId of the last row parsed, which load-more sends as LastRecId.
     * First-page loaders restart it at 0.
     */
    private String lastEmpId;
    private String lastRecId = "0";
    /**
     * Row count of the last first page. Under 20 tells the scroll listener there is no next page,
     * and load-more compares the list size against it to see whether anything was appended.
     */
    private int FirstTimeListSize;
    private String firstTimeListSize;
    /**
     * Load-more sets this to the list size when the server returns no rows, and to 0 otherwise, so
     * its onPostExecute can recognise an empty page.
     */
    private int loadmoreListSize = 0;
    /**
     * Once true, reaching the list end only logs. Load-more sets it when a page adds nothing, and
     * GetEmployeeRangeHourFrom_Dialog and SearchEmployee clear it for a new list.
     */
    private boolean load = false;
    /**
     * Search text of the loaded list, "" when it is unfiltered. Load-more sends it, so later pages
     * keep the filter.
     */
    private String searchString = "";
    String ServerFromDate;
    String ServerToDate;
    private String branchFromDate;
    private String branchToDate;
    private String serverFromDate;
    private String serverToDate;

// Widget Declaration************

    private DatePickerDialog toDialog;
    /**
     * Each first-page load gives it a new AAttDailyHours. Load-more only calls
     * notifyDataSetChanged on the current one.
     */
    private RecyclerView myRecyclerView;
    private AAttDailyHours myAdapter;
    private TextView txtFromDate;
    /**
     * Shown in place of the list when a first-page load returns no rows.
     */
    private TextView txtNoRec;
    private TextView txtToDate;
    /**
     * Arrows that step the viewed day back or forward by one day and reload.
     */
    private ImageView img_prev;
    private ImageView img_next;

    /**
     * The framework needs this empty public constructor to recreate the fragment.
     */
    public FAtteDailyHours() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, so neither the search box nor the
        // notification bell appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_att_daily_hours, container, false);
        // This is the activity's fragment manager. It swaps fragments into R.id.f_data and is
        // passed to Common.sessionExpire.
        fm = getActivity().getFragmentManager();
        onBackListner();
        // Must run before the first txtFromDate.setText and the listener setup below, which use
        // the views it binds.
        addWidget(rootView);
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        branchId = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_ID);
        EmpId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        funId = Common.DAILY_ATTENDANCE;
        myRecyclerView = (RecyclerView) rootView.findViewById(R.id.revDailyHours);
        myRecyclerView.setHasFixedSize(true);
        // Final so the scroll listener below can read the item count and last visible position
        // from it.
        final LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        commandList = new ArrayList<>();

        // Starts on today. The yyyy-MM-dd string is reparsed into the d MMM yyyy display text, and
        // if parsing fails vFromDate stays empty.
        fromDate = dateFormat.format(mCalander.getTime());
        try {
            Date d1 = dateFormat.parse(fromDate);
            vFromDate = dfdmmmyyyy.format(d1);
        } catch (ParseException e) {
        }
        txtFromDate.setText(vFromDate);
        if (Common.checkNetworkAvailibility(getActivity())) {
            // Initial load of today's first page. The task reads only params[0] as the day and
            // params[2] as the starting cursor.
            new GetEmployeeRangeHourFrom_Dialog().execute(fromDate, fromDate, "0");
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
            Snackbar snackbar = Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
        // Paging runs on scroll state changes, so the check happens when scrolling settles, not on
        // every scrolled pixel.
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Loads the next page once the list is scrolled to its last item
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // listSize - 1 is the last item's index. Example: with 20 rows it is 19, so when
                // scrolling stops (state 0, idle) with row 19 visible, the next page is requested.
                int listSize = mLayoutManager.getItemCount();
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                listSize -= 1;
                if (newState == 0 && lastVisibleItemPosition >= listSize) {
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        // A first page under 20 rows was already the whole day, so nothing more is
                        // fetched. Example: 12 rows returned means no load-more.
                        if (FirstTimeListSize < 20) {
                            Log.e(TAG, "  Less than 20");

                        } else if (!load) {
                            // Shows no progress dialog. Rows are appended to employeeList, and
                            // load becomes true once a page adds nothing.
                            new GetEmployeeRangeHourLoadMore().execute();

                        } else if (load) {
                            Log.e(TAG, "Load more close");
                        }
                    } else if (!Common.checkNetworkAvailibility(getActivity())) {
                        // Offline at the list end only shows a Snackbar. The next idle scroll at
                        // the bottom checks the network again.
                        Snackbar snackbar = Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toDate takes the displayed d MMM yyyy text. Parsing it with the yyyy-MM-dd
                // format can throw, and the catch then leaves mCalander on its current day.
                toDate = txtFromDate.getText().toString();
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The picker opens on mCalander's day, and the chosen date goes to picker1, which
                // reloads.
                fromDialog = DatePickerDialog.newInstance(picker1, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                fromDialog.show(getFragmentManager(), "df_datepicker");
            }
        });

        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Rebuilds the calendar from toDate, the last day stepped to, so stepping
                    // continues from there.
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Calendar.add carries across month and year ends, so stepping back from the first
                // of a month gives the last day of the previous month.
                mCalander.add(Calendar.DATE, -1);
                // Both ends become the same day; the arrows always request a single day.
                toDate = dateFormat.format(mCalander.getTime());
                fromDate = dateFormat.format(mCalander.getTime());
                Date d2 = null;
                try {
                    d2 = dateFormat.parse(toDate);
                    d2 = dateFormat.parse(toDate);
                    vFromDate = dfdmmmyyyy.format(d2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txtFromDate.setText(vFromDate);
                if (Common.checkNetworkAvailibility(getActivity())) {
                    // Reloads the first page for the new day with cursor 0, which also clears load
                    // and any search filter.
                    new GetEmployeeRangeHourFrom_Dialog().execute(toDate, toDate, "0");
                } else if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar snackbar = Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Moves one day forward, with the same month and year carry as the back arrow.
                mCalander.add(Calendar.DATE, +1);
                toDate = dateFormat.format(mCalander.getTime());
                fromDate = dateFormat.format(mCalander.getTime());
                Date d2 = null;
                try {
                    d2 = dateFormat.parse(toDate);
                    vFromDate = dfdmmmyyyy.format(d2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txtFromDate.setText(vFromDate);
                if (Common.checkNetworkAvailibility(getActivity())) {
                    // The same reload as the back arrow, for the next day.
                    new GetEmployeeRangeHourFrom_Dialog().execute(toDate, toDate, "0");

                } else if (!Common.checkNetworkAvailibility(getActivity())) {
                    Snackbar snackbar = Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
                    snackbar.show();

                }
            }
        });
        return rootView;
    }
// Dialog Date Picker

    DatePickerDialog.OnDateSetListener picker1 = new DatePickerDialog.OnDateSetListener() {
        // Rebuilds fromDate in yyyy-MM-dd from the picked parts, syncs mCalander and the display
        // text, then reloads that day's first page.
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            String vmnth = "";
            // monthOfYear is zero-based, so it is shifted by one and padded to two digits: 0 gives
            // 01, 8 gives 09, 9 gives 10.
            if (monthOfYear < 9) {
                vmnth = "0" + String.valueOf(monthOfYear + 1);
            } else {
                vmnth = String.valueOf(monthOfYear + 1);
            }
            String vday = "";
            // Day of month is one-based and only padded: 7 gives 07, and 12 stays 12.
            if (dayOfMonth < 10) {
                vday = "0" + String.valueOf(dayOfMonth);
            } else {
                vday = String.valueOf(dayOfMonth);
            }

            //for update the given date into string...
            FAtteDailyHours.this.year = year;
            // The year parameter shadows the field, so the line above sets the field through
            // FAtteDailyHours.this, and fromDate is built from it.
            fromDate = FAtteDailyHours.this.year + "-" + vmnth + "-" + vday;
            try {
                // Keeps mCalander on the picked day, so the picker reopens there.
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Date d1 = dateFormat.parse(fromDate);
                vFromDate = dfdmmmyyyy.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The display updates before the load starts, so it shows the new day even if the
            // request fails.
            txtFromDate.setText(vFromDate);
            if (Common.checkNetworkAvailibility(getActivity())) {
                // Loads the first page for the picked day with cursor 0.
                new GetEmployeeRangeHourFrom_Dialog().execute(fromDate, fromDate, "0");
            } else if (!Common.checkNetworkAvailibility(getActivity())) {
                Snackbar snackbar = Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    };

    /**
     * Encrypts a request JSON string with Common.SecretKey. For the listed exception types it logs
     * and returns null instead of throwing; any other GeneralSecurityException goes to the
     * caller's generic catch.
     */
    @SuppressLint("LongLogTag")
    public String aes(String params) throws GeneralSecurityException {
        String encparams = null;
        try {
            encparams = aes.encrypt(params, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encparams;
    }

    /**
     * Binds the date text, the no-records text and both arrows. The RecyclerView is bound in
     * onCreateView.
     */
    public void addWidget(View rootView) {
        // Date text
        txtFromDate = (TextView) rootView.findViewById(R.id.txtFromDate);
        txtNoRec = (TextView) rootView.findViewById(R.id.txtNoRec);
        img_prev = (ImageView) rootView.findViewById(R.id.img_prev);
        img_next = (ImageView) rootView.findViewById(R.id.img_next);
    }

    /**
     * Submit only logs and reports the event as handled; searching happens in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e(TAG, query);
        return true;
    }

    @SuppressLint("LongLogTag")
    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("Emp New Text is :", newText);
        // Example: typing a or ab does nothing, and abc starts a filtered load for the day in
        // fromDate.
        if (newText.length() >= 3) {
            new SearchEmployee().execute(fromDate, toDate, newText);
        } else if (newText.length() == 0) {
            // An emptied box hides the keyboard and reloads the unfiltered first page, which also
            // clears searchString.
            Common.hideKeyboard(getActivity());
            Log.e("Employee Serach date  Async task  :", "Called");
            new GetEmployeeRangeHourFrom_Dialog().execute(fromDate, fromDate, "0");
        } else {
            // One or two characters leave the current list as it is.
            Log.e("No Async task  :", "Called");
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items other fragments added before this toolbar menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_toolbar_dashboard, menu);

        // The search item comes from the shared toolbar menu and is forced visible here.
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search).setVisible(true);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setQueryHint("Search Employee");
        // Routes query changes to this fragment's onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        // The badge count saved in preferences is shown as is in the bell layout.
        String count = Common.getSharedKey(getActivity(), Common.SP_PARAM.COUNT);
        Log.e(TAG, count);
        MenuItem item = menu.findItem(R.id.actionNotification).setVisible(true);
        // The bell uses a custom action layout; its txtCount shows the badge and its hotlist_bell
        // handles clicks.
        MenuItemCompat.setActionView(item, R.layout.notification_layout);
        View notificationCart = MenuItemCompat.getActionView(item);
        TextView cartBadgeTextView = (TextView) notificationCart.findViewById(R.id.txtCount);
        ImageView img_bell = (ImageView) notificationCart.findViewById(R.id.hotlist_bell);
        cartBadgeTextView.setText(count);
        img_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG + "Bell", "Calls Icon Click");
                // Clears the saved count, opens FNotification on the back stack, and invalidates
                // the menu so the badge is rebuilt.
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COUNT, null);
                FNotification fNotification = new FNotification();
                fm.beginTransaction().replace(R.id.f_data, fNotification, "fnotification").addToBackStack("fhome").commit();
                getActivity().invalidateOptionsMenu();
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * First-page loader that replaces employeeList for the day in params[0], sending IsFirst 0 and
     * cursor 0. Unlike GetEmployeeRangeHourFrom_Dialog, it also resets fromDate from the reply's
     * FromDate.
     */
    public class GetEmployeeRangeHour extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // This non-cancelable dialog blocks input until onPostExecute or onCancelled dismisses
            // it.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                // Only params[0] is read, and it is used as both StartDate and EndDate, so a
                // single day is requested.
                String Fromdate = params[0];
                Log.e("ModuleId", moduleId);
                Log.e("RoleId", roleId);
                Log.e("funId", String.valueOf(funId));
                Log.e("brnchId", String.valueOf(branchId));
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                // Every request uses the same function name; Mode, IsFirst, SearchString and
                // LastRecId tell the loads apart.
                jsonObject.put("Func", "EmpDailyWeeklyAttendanceJson");
                jsonObject.put("BranchId", branchId);
                jsonObject.put("EmpId", "0");
                jsonObject.put("StartDate", Fromdate);
                jsonObject.put("EndDate", Fromdate);
                // 20 is the page size that the scroll listener's under-20 check relies on.
                jsonObject.put("Limit", "20");
                jsonObject.put("Mode", "First");
                // Cleared so a later load-more does not keep an earlier search filter.
                searchString = "";
                jsonObject.put("SearchString", searchString);
                jsonObject.put("OrderCol", "");
                jsonObject.put("ModuleId", moduleId);
                jsonObject.put("RoleId", roleId);
                jsonObject.put("FunctionId", funId);
                jsonObject.put("AttMode", "DMA");
                jsonObject.put("IsFirst", "0");
                jsonObject.put("LastRecId", "0");

                Log.e("params", jsonObject.toString());
                // The plain JSON is encrypted and wrapped as the single encryptedJson value of the
                // body.
                String encparams = aes(jsonObject.toString());

                JSONObject jsonFinalObject = new JSONObject();
                jsonFinalObject.put("encryptedJson", encparams);

                Log.e("encparams", jsonFinalObject.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are 15 seconds each. A timeout surfaces as an
                // IOException and is reported as Server Not Reachable.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The saved session value, when present, goes in the Cookie header.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // The body is written and the stream closed before getResponseCode, which then
                // completes the request and reads the status.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonFinalObject.toString());
                os.close();

                int response_code = conn.getResponseCode();

                // Any status other than 200 throws, and the generic catch shows the message.
                if (response_code == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    // Lines are joined without separators, rebuilding the single encrypted string.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    // An empty body throws Exception("null"), which reaches onCancelled as
                    // java.lang.Exception: null.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String encrypt = sb.toString();
                        Log.e(TAG, sb.toString());
                        // Decrypts with the same key the request was encrypted with.
                        decryptedData = aes.decrypt(encrypt, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") && !decryptedData.equals(null) && !decryptedData.isEmpty()) {
                            Log.e("FAtteDailyHoursDecrypted string is:", decryptedData);
                            // Invalid Session hands off to Common.sessionExpire and skips parsing,
                            // so employeeList is not rebuilt.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // Builds a fresh list, so rows from an earlier day or search are
                                // dropped.
                                employeeList = new ArrayList<EmployeeDetail>();
                                JSONObject myObject = new JSONObject(decryptedData);
                                FromDate = myObject.getString("FromDate");
                                ToDate = myObject.getString("ToDate");
                                // Branch holds one object per employee row.
                                JSONArray array = myObject.getJSONArray("Branch");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    EmpId = object.getString("EmpId");
                                    EmpCode = object.getString("EmpCode");
                                    EmpName = object.getString("EmpName");
                                    // EmpBranchId, DeptID and DeptName feed the BranchId, RegionId
                                    // and RegionName fields.
                                    BranchId = object.getString("EmpBranchId");
                                    BranchCode = object.getString("BranchCode");
                                    BranchName = object.getString("BranchName");
                                    RegionId = object.getString("DeptID");
                                    RegionName = object.getString("DeptName");
                                    TotalHour = object.getString("TotalHour");
                                    RecId = object.getString("RecId");

                                    EmployeeDetail empDetail = new EmployeeDetail();
                                    empDetail.setEmpCode(EmpCode);
                                    empDetail.setEmpName(EmpName);
                                    empDetail.setEmpId(EmpId);
                                    empDetail.setBranchId(BranchId);
                                    empDetail.setBranchName(BranchName);
                                    empDetail.setBranchCode(BranchCode);
                                    empDetail.setRegionId(RegionId);
                                    empDetail.setRegionName(RegionName);
                                    empDetail.setTotalHour(TotalHour);
                                    empDetail.setRecId(RecId);
                                    employeeList.add(empDetail);

                                    // Updated for every row, so it ends as the row count. With an
                                    // empty array it keeps its earlier value.
                                    FirstTimeListSize = employeeList.size();
                                    Log.e("FAtteDailyHoursfirstTimeListSize :", String.valueOf(FirstTimeListSize));

                                    // Only the last row's RecId is kept, as the cursor for the
                                    // next page.
                                    if (i == array.length() - 1) {
                                        lastEmpId = array.getJSONObject(i).getString("EmpId");
                                        lastRecId = array.getJSONObject(i).getString("RecId");
                                        Log.e("lastRecId", lastRecId);
                                    }
                                }
                            }
                        } else if (decryptedData.equals("") && decryptedData.equals(null) && decryptedData.isEmpty()) {
                            return null;
                        }
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }
            } catch (MalformedURLException e) {
                // Each catch logs, sets the message and calls cancel(true) before returning it.
                // AsyncTask then calls onCancelled with that string instead of onPostExecute.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (JSONException e) {
                // JSON errors, such as a missing key in the reply, show fixed text rather than the
                // parser's message.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                // Protocol and I/O failures, timeouts included, show Server Not Reachable.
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
                // Everything else, including the exceptions thrown above, shows e.toString().
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            }
            // Success returns null; onPostExecute reads the fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            try {
                // Converts the reply's dd-MM-yyyy FromDate into the display text and into the
                // yyyy-MM-dd fromDate used by load-more and search. On a parse failure, both keep
                // their earlier values.
                Date d1 = dfddmmyyyy.parse(FromDate);
                vFromDate = dfdmmmyyyy.format(d1);
                fromDate = Common.fromDDtoYYYY(FromDate);
            } catch (ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            Log.e("SIZE", String.valueOf(employeeList.size()));
            // A non-empty list gets a new adapter; an empty one hides the list and shows txtNoRec.
            if (employeeList.size() != 0) {
                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);
                // On a row click, copies the chosen row's id, name and code plus FromDate into
                // preferences, then replaces this fragment with FAttDailyAdjustment.
                myAdapter = new AAttDailyHours(getActivity(), employeeList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {
                        EmpId = employeeList.get(position).getEmpId();
                        EmpName = employeeList.get(position).getEmpName();
                        EmpCode = employeeList.get(position).getEmpCode();
                        TotalHour = employeeList.get(position).getTotalHour();
                        Log.e("fromdate", FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_CODE, EmpCode);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.DISPLAY_DATE, FromDate);
                        FAttDailyAdjustment fAttDailyAdjustment = new FAttDailyAdjustment();
                        // The back stack entry lets Back return to this list.
                        fm.beginTransaction().replace(R.id.f_data, fAttDailyAdjustment, "fattedailyadjustment").addToBackStack("fattedetailviewPager").commit();
                    }
                });
                myRecyclerView.setAdapter(myAdapter);
                myRecyclerView.setNestedScrollingEnabled(false);
                myAdapter.notifyDataSetChanged();
            } else {
                myRecyclerView.setVisibility(View.GONE);
                txtNoRec.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Dismisses the dialog and shows the failure message in a Snackbar anchored to the date
         * text.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            pDialog.dismiss();
            if (!s.equals("") || !s.equals(null) || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar snackbar = Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    /**
     * First-page loader used at start, by both arrows, by the picker and when the search box is
     * emptied. It clears load, starts the cursor from params[2], sends IsFirst 1 and leaves
     * fromDate as the caller set it.
     */
    public class GetEmployeeRangeHourFrom_Dialog extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Shows the same blocking dialog as GetEmployeeRangeHour.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                String Fromdate = params[0];
                // Callers pass 0, restarting the cursor; parsing then moves it to this page's last
                // RecId.
                lastRecId = params[2];
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                // Re-enables load-more for the new list.
                load = false;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "EmpDailyWeeklyAttendanceJson");
                jsonObject.put("BranchId", branchId);
                jsonObject.put("EmpId", "0");
                jsonObject.put("StartDate", Fromdate);
                jsonObject.put("EndDate", Fromdate);
                jsonObject.put("Limit", "20");
                jsonObject.put("Mode", "First");
                // Clears any filter, so this day's load-more pages are unfiltered.
                searchString = "";
                jsonObject.put("SearchString", searchString);
                jsonObject.put("OrderCol", "");
                jsonObject.put("ModuleId", moduleId);
                jsonObject.put("RoleId", roleId);
                jsonObject.put("FunctionId", funId);
                jsonObject.put("AttMode", "DMA");
                // Sends IsFirst 1 here, against 0 in GetEmployeeRangeHour; apart from LastRecId
                // the body is otherwise the same.
                jsonObject.put("IsFirst", "1");
                jsonObject.put("LastRecId", lastRecId);

                Log.e("params", jsonObject.toString());
                // Encrypted and wrapped as encryptedJson, as in the other loaders.
                String encparams = aes(jsonObject.toString());

                JSONObject jsonFinalObject = new JSONObject();
                jsonFinalObject.put("encryptedJson", encparams);

                Log.e("encparams", jsonFinalObject.toString());

                // Same POST setup: 15-second timeouts, JSON headers, and the session cookie when
                // one is saved.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonFinalObject.toString());
                os.close();

                int response_code = conn.getResponseCode();

                // Status, empty-body and decryption handling match GetEmployeeRangeHour.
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
                        String encrypt = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypt, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") && !decryptedData.equals(null) && !decryptedData.isEmpty()) {
                            Log.e("FAtteDailyHoursDecrypted string is:", decryptedData);
                            // Invalid Session skips parsing, so the previous list stays.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {

                                // Replaces the list, so the adapter built in onPostExecute starts
                                // from this page only.
                                employeeList = new ArrayList<EmployeeDetail>();
                                JSONObject myObject = new JSONObject(decryptedData);
                                FromDate = myObject.getString("FromDate");
                                ToDate = myObject.getString("ToDate");
                                JSONArray array = myObject.getJSONArray("Branch");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    EmpId = object.getString("EmpId");
                                    EmpCode = object.getString("EmpCode");
                                    EmpName = object.getString("EmpName");
                                    BranchId = object.getString("EmpBranchId");
                                    BranchCode = object.getString("BranchCode");
                                    BranchName = object.getString("BranchName");
                                    RegionId = object.getString("DeptID");
                                    RegionName = object.getString("DeptName");
                                    TotalHour = object.getString("TotalHour");
                                    RecId = object.getString("RecId");

                                    EmployeeDetail empDetail = new EmployeeDetail();
                                    empDetail.setEmpCode(EmpCode);
                                    empDetail.setEmpName(EmpName);
                                    empDetail.setEmpId(EmpId);
                                    empDetail.setBranchId(BranchId);
                                    empDetail.setBranchName(BranchName);
                                    empDetail.setBranchCode(BranchCode);
                                    empDetail.setRegionId(RegionId);
                                    empDetail.setRegionName(RegionName);
                                    empDetail.setTotalHour(TotalHour);
                                    empDetail.setRecId(RecId);
                                    employeeList.add(empDetail);

                                    // The size after this page, which load-more and the scroll
                                    // listener compare against.
                                    FirstTimeListSize = employeeList.size();
                                    Log.e("FAtteDailyHoursfirstTimeListSize :", String.valueOf(FirstTimeListSize));

                                    if (i == array.length() - 1) {
                                        lastEmpId = array.getJSONObject(i).getString("EmpId");
                                        lastRecId = array.getJSONObject(i).getString("RecId");
                                        Log.e("lastRecId", lastRecId);
                                    }
                                }

                            }
                        } else if (decryptedData.equals("") && decryptedData.equals(null) && decryptedData.isEmpty()) {
                            return null;
                        }

                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }
            } catch (MalformedURLException e) {
                // As in the other loaders: JSON errors show fixed text, I/O and protocol errors
                // show Server Not Reachable, and anything else shows e.toString().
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

        /**
         * Dismisses the dialog, redisplays the date and rebuilds the adapter around the new list.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // The display text comes from vFromDate as the caller set it. If that text does not
            // parse as dd-MM-yyyy, the catch only logs and the text is shown unchanged.
            try {
                Date d1 = dfddmmyyyy.parse(vFromDate);
                vFromDate = dfdmmmyyyy.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtFromDate.setText(vFromDate);
            Log.e("SIZE", String.valueOf(employeeList.size()));
            // An empty day shows txtNoRec instead of the list.
            if (employeeList.size() != 0) {
                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);
                // Same row-click handoff as GetEmployeeRangeHour, except that DISPLAY_DATE is
                // stored before the employee fields.
                myAdapter = new AAttDailyHours(getActivity(), employeeList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {

                        EmpId = employeeList.get(position).getEmpId();
                        EmpName = employeeList.get(position).getEmpName();
                        EmpCode = employeeList.get(position).getEmpCode();
                        TotalHour = employeeList.get(position).getTotalHour();
                        Log.e("FromDate", FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.DISPLAY_DATE, FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_CODE, EmpCode);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);
                        Log.e("EmpId", EmpId);
                        Log.e("EmpCode", EmpCode);
                        FAttDailyAdjustment fAttDailyAdjustment = new FAttDailyAdjustment();
                        fm.beginTransaction().replace(R.id.f_data, fAttDailyAdjustment, "fattedailyadjustment").addToBackStack("fattedetailviewPager").commit();
                    }
                });
                myRecyclerView.setAdapter(myAdapter);
                myRecyclerView.setNestedScrollingEnabled(false);
                myAdapter.notifyDataSetChanged();
            } else {
                myRecyclerView.setVisibility(View.GONE);
                txtNoRec.setVisibility(View.VISIBLE);
            }
        }


        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // Dismisses this loader's dialog and shows the message.
            pDialog.dismiss();
            if (!s.equals("") || !s.equals(null) || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar snackbar = Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    /**
     * Appends the next 20 rows after lastRecId for fromDate, in Mode Next and with the current
     * searchString. It shows no dialog, so scrolling is not blocked, and only the scroll listener
     * starts it.
     */
    public class GetEmployeeRangeHourLoadMore extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "EmpDailyWeeklyAttendanceJson");
                jsonObject.put("BranchId", branchId);
                jsonObject.put("EmpId", "0");
                // Reads fields, not params: fromDate and lastRecId as the last first-page or
                // load-more run left them.
                jsonObject.put("StartDate", fromDate);
                jsonObject.put("EndDate", fromDate);
                jsonObject.put("Limit", "20");
                // Next asks for rows after LastRecId.
                jsonObject.put("Mode", "Next");
                // Carries the active search filter, so a filtered list pages with the same filter.
                jsonObject.put("SearchString", searchString);
                jsonObject.put("OrderCol", "");
                jsonObject.put("ModuleId", moduleId);
                jsonObject.put("RoleId", roleId);
                jsonObject.put("FunctionId", funId);
                jsonObject.put("AttMode", "DMA");
                jsonObject.put("IsFirst", "1");
                jsonObject.put("LastRecId", lastRecId);

                Log.e("params", jsonObject.toString());
                String encparams = aes(jsonObject.toString());

                JSONObject jsonFinalObject = new JSONObject();
                jsonFinalObject.put("encryptedJson", encparams);

                Log.e("encparams", jsonFinalObject.toString());

                // Same POST setup as the first-page loaders.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonFinalObject.toString());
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
                        String encrypt = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypt, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") && !decryptedData.equals(null) && !decryptedData.isEmpty()) {
                            Log.e("FAtteDailyHoursDecrypted string is:", decryptedData);
                            // Invalid Session skips parsing, so the list, the cursor and
                            // loadmoreListSize keep their values.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject myObject = new JSONObject(decryptedData);
                                // The reply's FromDate also refreshes the shown date in
                                // onPostExecute.
                                FromDate = myObject.getString("FromDate");
                                ToDate = myObject.getString("ToDate");
                                JSONArray array = myObject.getJSONArray("Branch");
                                // No rows: records the current size so onPostExecute sees the list
                                // unchanged. Example: 40 rows loaded and an empty page give
                                // loadmoreListSize 40, which equals the size, so load becomes
                                // true.
                                if (array.length() == 0) {
                                    loadmoreListSize = employeeList.size();
                                    Log.e("Loadmore last size :", String.valueOf(loadmoreListSize));
                                } else {
                                    // 0 cannot equal the list size once rows are appended, so
                                    // onPostExecute goes on to notify the adapter.
                                    loadmoreListSize = 0;
                                    Log.e("Loadmore Zero size :", String.valueOf(loadmoreListSize));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        EmpId = object.getString("EmpId");
                                        EmpCode = object.getString("EmpCode");
                                        EmpName = object.getString("EmpName");
                                        BranchId = object.getString("EmpBranchId");
                                        BranchCode = object.getString("BranchCode");
                                        BranchName = object.getString("BranchName");
                                        RegionId = object.getString("DeptID");
                                        RegionName = object.getString("DeptName");
                                        TotalHour = object.getString("TotalHour");
                                        RecId = object.getString("RecId");

                                        EmployeeDetail empDetail = new EmployeeDetail();
                                        empDetail.setEmpCode(EmpCode);
                                        empDetail.setEmpName(EmpName);
                                        empDetail.setEmpId(EmpId);
                                        empDetail.setBranchId(BranchId);
                                        empDetail.setBranchName(BranchName);
                                        empDetail.setBranchCode(BranchCode);
                                        empDetail.setRegionId(RegionId);
                                        empDetail.setRegionName(RegionName);
                                        empDetail.setTotalHour(TotalHour);
                                        empDetail.setRecId(RecId);
                                        // Appends to the list the latest first-page load built,
                                        // keeping the earlier rows.
                                        employeeList.add(empDetail);

                                        // Advances the cursor to this page's last RecId.
                                        if (i == array.length() - 1) {
                                            lastEmpId = array.getJSONObject(i).getString("EmpId");
                                            lastRecId = array.getJSONObject(i).getString("RecId");
                                            Log.e("lastRecId", lastRecId);
                                        }

                                    }
                                }
                            }
                        } else if (decryptedData.equals("") && decryptedData.equals(null) && decryptedData.isEmpty()) {
                            return null;
                        }
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }
            } catch (MalformedURLException e) {
                // Failures go to onCancelled without changing load, so the next idle scroll at the
                // bottom can retry.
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

        /**
         * Decides, from the two recorded sizes, whether paging ends or the adapter is refreshed.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Redisplays the reply's FromDate; a parse failure keeps the current text.
                Date d1 = dfddmmyyyy.parse(FromDate);
                vFromDate = dfdmmmyyyy.format(d1);
            } catch (ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            Log.e("SIZE", String.valueOf(employeeList.size()));
            // If nothing was added since the first page, paging ends. Example: first page 20, next
            // page adds 20, giving size 40, FirstTimeListSize 20 and loadmoreListSize 0, so the
            // adapter is notified instead.
            if (FirstTimeListSize == employeeList.size()) {
                Log.e("sizelOADmORE", "No Load data");
                // Only a new first-page load or a search clears load again.
                load = true;
            } else if (loadmoreListSize == employeeList.size()) {
                Log.e("sizelOADmORE", "No Load data because array is null");
                load = true;
            } else {
                Log.e("sizelOADmORE", String.valueOf(employeeList.size()));
                myAdapter.notifyDataSetChanged();
            }
        }


        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // There is no dialog to dismiss. load stays unchanged, so an idle scroll at the bottom
            // retries while it is false.
            if (!s.equals("") || !s.equals(null) || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar snackbar = Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    /**
     * Filtered first-page loader for the text in params[2] on day params[0], sent with Mode SFirst
     * and cursor 0. It keeps the text in searchString for load-more, clears load, replaces
     * employeeList and resets fromDate from the reply, like GetEmployeeRangeHour.
     */
    public class SearchEmployee extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            // Blocking dialog while the search runs; each qualifying keystroke starts another task
            // and dialog.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                String Fromdate = params[0];
                String SearchString = params[2];
                // Stored so later pages use the same filter.
                searchString = SearchString;
                // A new result set may page again.
                load = false;
                Log.e("ModuleId", moduleId);
                Log.e("RoleId", roleId);
                Log.e("funId", String.valueOf(funId));
                Log.e("brnchId", String.valueOf(branchId));
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Func", "EmpDailyWeeklyAttendanceJson");
                jsonObject.put("BranchId", branchId);
                jsonObject.put("EmpId", "0");
                jsonObject.put("StartDate", Fromdate);
                jsonObject.put("EndDate", Fromdate);
                jsonObject.put("Limit", "20");
                jsonObject.put("Mode", "SFirst");
                jsonObject.put("SearchString", SearchString);
                jsonObject.put("OrderCol", "");
                jsonObject.put("ModuleId", moduleId);
                jsonObject.put("RoleId", roleId);
                jsonObject.put("FunctionId", funId);
                jsonObject.put("AttMode", "DMA");
                jsonObject.put("IsFirst", "1");
                // The cursor restarts at 0 for the filtered list.
                jsonObject.put("LastRecId", "0");

                Log.e("params", jsonObject.toString());
                String encparams = aes(jsonObject.toString());

                JSONObject jsonFinalObject = new JSONObject();
                jsonFinalObject.put("encryptedJson", encparams);

                Log.e("encparams", jsonFinalObject.toString());

                // Same POST setup as the other loaders.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(jsonFinalObject.toString());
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
                        String encrypt = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypt, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") && !decryptedData.equals(null) && !decryptedData.isEmpty()) {
                            Log.e("FAtteDailyHoursDecrypted string is:", decryptedData);
                            // Invalid Session skips parsing, and the earlier results stay on
                            // screen.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                // The search results replace the unfiltered rows.
                                employeeList = new ArrayList<EmployeeDetail>();
                                JSONObject myObject = new JSONObject(decryptedData);
                                FromDate = myObject.getString("FromDate");
                                ToDate = myObject.getString("ToDate");
                                JSONArray array = myObject.getJSONArray("Branch");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    EmpId = object.getString("EmpId");
                                    EmpCode = object.getString("EmpCode");
                                    EmpName = object.getString("EmpName");
                                    BranchId = object.getString("EmpBranchId");
                                    BranchCode = object.getString("BranchCode");
                                    BranchName = object.getString("BranchName");
                                    RegionId = object.getString("DeptID");
                                    RegionName = object.getString("DeptName");
                                    TotalHour = object.getString("TotalHour");
                                    RecId = object.getString("RecId");

                                    EmployeeDetail empDetail = new EmployeeDetail();
                                    empDetail.setEmpCode(EmpCode);
                                    empDetail.setEmpName(EmpName);
                                    empDetail.setEmpId(EmpId);
                                    empDetail.setBranchId(BranchId);
                                    empDetail.setBranchName(BranchName);
                                    empDetail.setBranchCode(BranchCode);
                                    empDetail.setRegionId(RegionId);
                                    empDetail.setRegionName(RegionName);
                                    empDetail.setTotalHour(TotalHour);
                                    empDetail.setRecId(RecId);
                                    employeeList.add(empDetail);

                                    // Fewer than 20 matches leave this under 20, so the scroll
                                    // listener does not page this list.
                                    FirstTimeListSize = employeeList.size();
                                    Log.e("FAtteDailyHoursfirstTimeListSize :", String.valueOf(FirstTimeListSize));

                                    if (i == array.length() - 1) {
                                        lastEmpId = array.getJSONObject(i).getString("EmpId");
                                        lastRecId = array.getJSONObject(i).getString("RecId");
                                        Log.e("lastRecId", lastRecId);
                                    }
                                }

                            }
                        } else if (decryptedData.equals("") && decryptedData.equals(null) && decryptedData.isEmpty()) {
                            return null;
                        }
                    }
                } else if (response_code != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;

                }
            } catch (MalformedURLException e) {
                // Same failure mapping as the other loaders; the message reaches onCancelled.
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
            // Re-derives the display text and fromDate from the reply, so the search result and
            // load-more stay on the server's day.
            try {
                Date d1 = dfddmmyyyy.parse(FromDate);
                vFromDate = dfdmmmyyyy.format(d1);
                fromDate = Common.fromDDtoYYYY(FromDate);
            } catch (ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            Log.e("SIZE", String.valueOf(employeeList.size()));
            if (employeeList.size() != 0) {
                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);
                // A row click hands off the same way as in the other first-page loaders.
                myAdapter = new AAttDailyHours(getActivity(), employeeList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {
                        EmpId = employeeList.get(position).getEmpId();
                        EmpName = employeeList.get(position).getEmpName();
                        EmpCode = employeeList.get(position).getEmpCode();
                        TotalHour = employeeList.get(position).getTotalHour();
                        Log.e("fromdate", FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_CODE, EmpCode);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.DISPLAY_DATE, FromDate);
                        FAttDailyAdjustment fAttDailyAdjustment = new FAttDailyAdjustment();
                        fm.beginTransaction().replace(R.id.f_data, fAttDailyAdjustment, "fattedailyadjustment").addToBackStack("fattedetailviewPager").commit();
                    }
                });
                myRecyclerView.setAdapter(myAdapter);
                myRecyclerView.setNestedScrollingEnabled(false);
                myAdapter.notifyDataSetChanged();
            } else {
                // No matches hide the list and show txtNoRec.
                myRecyclerView.setVisibility(View.GONE);
                txtNoRec.setVisibility(View.VISIBLE);
            }
        }


        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // Dismisses the search dialog and shows the failure in a Snackbar.
            pDialog.dismiss();
            if (!s.equals("") || !s.equals(null) || !s.isEmpty()) {
                Log.e(TAG, s);
                Snackbar snackbar = Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }


    public void onBackListner() {


    }
}
