/*
 * Shows one seven-day range of per-branch total hours in a paged list, fetched from an encrypted
 * JSON endpoint. Four AsyncTasks send the same kind of request. The first-page, date-change and
 * search tasks each build a new branchTotalHoursList and, when it has rows, a new adapter. The
 * load-more task appends further pages of up to 20 rows, using lastBranchId as its cursor. The
 * week arrows, date labels with their pickers, and the toolbar search all rewrite fromDate/toDate
 * or searchString and then start one of these tasks. The server's range and a CHANGE_DATE marker
 * go into shared preferences, where onCreateView reads them back to restore the week and choose
 * which task to run.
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
import android.support.v7.app.AppCompatActivity;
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
import com.calbera.taras.adapter.attandanceModule.AAttendanceBranchWeeklyHours;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.custom.pojo.Command;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.notification.FNotification;
import com.calbera.taras.itemClickListener.CustomClikListner;
import com.calbera.taras.model.Attendance.BranchTotalHours;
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
 * Registered as the toolbar SearchView's query listener in onCreateOptionsMenu, so typing drives
 * the search and reload tasks. All tasks are inner classes that write straight into this
 * fragment's fields. Fields such as branchTotalHoursList, lastBranchId, FromDate and ToDate
 * therefore hold the values of the latest request that reached them.
 */
public class FBranchHours extends Fragment implements SearchView.OnQueryTextListener {

    public static final String FRAGMENT_TAG = "fbranchHours";
    private static final String TAG = "FBranchHours";
    /**
     * txtNoRec takes the list's place when a first-page, date or search load returns zero rows.
     */
    private TextView txtFromDate, txtToDate, txtNoRec;
    /**
     * fromDate and toDate bound the week in yyyy-MM-dd form and are sent as StartDate and EndDate.
     * toDate is the anchor that the arrow and label handlers parse back before doing date
     * arithmetic. exception carries the message a failed task hands to onCancelled.
     */
    private String exception, fromDate = "", toDate = "";
    /**
     * One scratch calendar shared by every date handler. It starts at the current date, and each
     * handler first resets it from toDate or from the picked day. Its leftover value matters only
     * in onCreateView, when no saved start date exists.
     */
    private Calendar mCalander = Calendar.getInstance();
    /**
     * Captured once when the fragment is constructed; only year is later overwritten, by the two
     * picker callbacks.
     */
    private int year = mCalander.get(Calendar.YEAR), month = mCalander.get(Calendar.MONTH), day = mCalander.get(Calendar.DAY_OF_MONTH);
    private RecyclerView myRecyclerView;
    private AAttendanceBranchWeeklyHours myAdapter;
    private ProgressDialog pDialog;
    private DatePickerDialog fromDialog, toDialog;
    /**
     * Rows behind the current adapter. First-page, date and search loads replace it with a new
     * list; load-more appends to it on the UI thread and reports the inserted range.
     */
    private List<BranchTotalHours> branchTotalHoursList;
    private String accountId, roleId, userId;
    private ArrayList<Command> commandList;
    private FragmentManager fm;

    /**
     * dd-MM-yyyy is the form the server returns in FromDate/ToDate and the form stored under
     * BRANCH_FROM_DATE and BRANCH_TO_DATE.
     */
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Label formats: the from label shows the day and short month name, and the to label adds the
     * year.
     */
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    /**
     * yyyy-MM-dd is the form of fromDate/toDate and of the dates sent in each request.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private URL url = null;
    private HttpURLConnection conn;
    private String strCount1 = "";
    private String strNewCount = "";
    private ImageView img_prev, img_next;
    private StringBuilder sb;
    private AES aes = new AES();
    private Exception e;
    /**
     * FromDate/ToDate hold the server's range from the last first-page, date or search load. The
     * Branch, Region and TotalHour fields are scratch values, set per parsed row and per clicked
     * row. lastBranchId is the BranchId of the last row received and is the paging cursor sent by
     * load-more.
     */
    private String FromDate = "", ToDate = "", BranchId = "", BranchName = "", BranchCode = "", RegionId = "",
            RegionName = "", TotalHour = "", vFromDate = "", vToDate = "", result, errormessage, lastBranchId = "";
    private JSONArray jsonArray;
    private String decryptedData;
    /**
     * Read from shared preferences in onCreateView; their pair of "0"/"1" values decides whether
     * tapping a row opens the detail pager.
     */
    private String dailyAttFlag = "", weeklyAttFlag = "";
    /**
     * Saved marker read in onCreateView. "true" reloads through the date-change task, while
     * "false" or an empty value reloads through the first-page task.
     */
    private String ChangeDate = "";
    private BranchTotalHours branchTotalHours = new BranchTotalHours();
    private String ServerFromDate;
    private String ServerToDate;
    /**
     * Row count of the last first-page, date or search load that returned rows. The scroll
     * listener only pages when this is at least 20. Load-more compares it with the list size to
     * detect an empty second page.
     */
    private int FirstTimeListSize;
    private int newCount;
    private String firstTimeListSize;
    /**
     * Load-more sets this to the list size when a page comes back empty and to 0 otherwise. Its
     * onPostExecute compares it with the size to stop paging after the second or later page.
     */
    private int loadmoreListSize = 0;
    /**
     * True once paging has reached the end for the current week or search.
     */
    private boolean load = false;
    /**
     * Search text of the loaded list, "" when it is unfiltered. Load-more sends it, so later pages
     * keep the filter.
     */
    private String searchString = "";
    /**
     * Set by the date-change task. When the search box is cleared, it chooses the date-change
     * reload over the first-page reload.
     */
    private boolean changeDate = false;
    private boolean flagCount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declaring an options menu makes the framework call onCreateOptionsMenu, which installs
        // the search and notification items.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.f_attendance_branch_weekly_hours, container, false);
        // fm is the activity's fragment manager; navigation to other screens and the
        // session-expiry call both go through it.
        fm = getActivity().getFragmentManager();
        onBackListner();
        Log.e(TAG, "OnCraetView is Called");
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        // The widgets must be bound here, before the date labels are set further down.
        addWidget(view);

        myRecyclerView = (RecyclerView) view.findViewById(R.id.revBranchWeeklyHours);
        myRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);


        // The flags and CHANGE_DATE are read on every view creation. Values saved when a row was
        // opened therefore take effect when the user comes back from the detail screen.
        dailyAttFlag = Common.getSharedKey(getActivity(), Common.SP_PARAM.DAILY_ATT_FLAG);
        weeklyAttFlag = Common.getSharedKey(getActivity(), Common.SP_PARAM.WEEKLY_ATT_FLAG);
        ChangeDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.CHANGE_DATE);
        // Start date saved after the last successful load, in dd-MM-yyyy form.
        String checkServeDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE);

        // A saved date moves the calendar to it. With no saved date, or if parsing fails, the
        // calendar keeps its current value, which for a new fragment is today.
        if (checkServeDate != null && !checkServeDate.equals("")) {
            if (!checkServeDate.equals("") || checkServeDate != null || !checkServeDate.isEmpty()) {
                fromDate = checkServeDate;
                Log.e("fromDate", "Not Null");
                try {
                    Date localFromDate = dfddmmyyyy.parse(fromDate);
                    mCalander.setTime(localFromDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else {
            Log.e("fromDate", " Null");
        }
        // The week is rebuilt from the calendar whichever branch ran above. The start is the
        // calendar day and the end is six days later, seven days inclusive, so a start on day 1
        // gives an end on day 7. Changing the 6 here changes the range length of the first
        // request.
        fromDate = dateFormat.format(mCalander.getTime());
        mCalander.add(Calendar.DATE, 6);
        toDate = dateFormat.format(mCalander.getTime());
        // Converts both bounds to the label forms; on a parse failure the previous label strings
        // stay in place.
        try {
            Date localFromDate = dateFormat.parse(fromDate);
            Date localToDate = dateFormat.parse(toDate);
            vFromDate = dfdmmm.format(localFromDate);
            vToDate = dfdmmmyyyy.format(localToDate);

        } catch (ParseException e) {

        }
        txtFromDate.setText(vFromDate);
        txtToDate.setText(vToDate);

        // Only one request starts here. CHANGE_DATE "true" uses the date-change task, which reads
        // fromDate/toDate from the fields. "false" or no value uses the first-page task with the
        // dates passed as arguments. Any other value starts nothing, and the list stays empty.
        if (Common.checkNetworkAvailibility(getActivity())) {
            if (ChangeDate != null && !ChangeDate.equals("") && !ChangeDate.isEmpty()) {
                if (ChangeDate.equals("true")) {
                    Log.e("ChangeDate is :", ChangeDate);
                    new GetBranchTotHoursSearchDate().execute();
                } else if (ChangeDate.equals("false")) {
                    Log.e("ChangeDate is :", ChangeDate);
                    new GetBranchTotHoursInit().execute(fromDate, toDate);
                }
            } else {
                Log.e("ChangeDate is :", "Null");
                new GetBranchTotHoursInit().execute(fromDate, toDate);

            }
        } else if (!Common.checkNetworkAvailibility(getActivity())) {

            // Offline, nothing is fetched and only a snackbar is shown.
            Snackbar.make(txtToDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }


        // Infinite scroll: load-more is triggered from scroll-state changes rather than from each
        // scroll step.
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int total = mLayoutManager.getItemCount();
                int lastItem = mLayoutManager.findLastVisibleItemPosition();


                // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once scrolling
                // stops. lastItem >= total - 1 means the last row is visible; with 20 rows, for
                // example, a last visible index of 19 gives 19 >= 19.
                if (newState == 0 && lastItem >= (total - 1)) {
                    if (Common.checkNetworkAvailibility(getActivity())) {
                        // 20 matches the Limit sent with every request. A first page with fewer
                        // rows is taken as the whole result, so no further page is asked for.
                        if (FirstTimeListSize >= 20) {

                            // load is cleared by the date-change and search tasks, so paging opens
                            // again after either of them.
                            if (!load) {

                                // Load-more reads lastBranchId, fromDate, toDate and searchString
                                // from the fields at the moment it runs.
                                new GetBranchTotHoursLoadMore().execute();

                            } else if (load) {

                                Log.e(TAG, "Load more close");

                            }
                        }

                    } else if (!Common.checkNetworkAvailibility(getActivity())) {

                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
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

                try {
                    // The start is recomputed from toDate rather than read from fromDate, so the
                    // picker opens on toDate minus six days. If toDate cannot be parsed, the
                    // calendar keeps its last value.
                    mCalander.setTime(dateFormat.parse(toDate));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, -6);
                fromDialog = DatePickerDialog.newInstance(picker1, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                // Both pickers use the tag "df_datepicker"; the listener passed in, picker1 or
                // picker2, decides which end of the range the chosen day fixes.
                fromDialog.show(getFragmentManager(), "df_datepicker");

            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens on the current end date.
                toDialog = DatePickerDialog.newInstance(picker2, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                toDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                toDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                toDialog.show(getFragmentManager(), "df_datepicker");

            }
        });


        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Moves back one week from toDate: toDate steps back 7 days and fromDate a
                    // further 6. An end on day 14, for example, gives an end on day 7 and a start
                    // on day 1. The second add continues from the first because the same calendar
                    // is reused.
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, -7);
                toDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, -6);
                fromDate = dateFormat.format(mCalander.getTime());
                try {
                    Date localFromDate = dateFormat.parse(fromDate);
                    Date localToDate = dateFormat.parse(toDate);
                    vFromDate = dfdmmm.format(localFromDate);
                    vToDate = dfdmmmyyyy.format(localToDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txtFromDate.setText(vFromDate);
                txtToDate.setText(vToDate);
                if (Common.checkNetworkAvailibility(getActivity())) {
                    // The date-change task reads the new fromDate/toDate fields, clears any search
                    // and opens paging again.
                    new GetBranchTotHoursSearchDate().execute();
                } else if (!Common.checkNetworkAvailibility(getActivity())) {

                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Moves forward one week: the new start is the day after toDate and the new
                    // end is six days after that. An end on day 7, for example, gives a start on
                    // day 8 and an end on day 14.
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalander.add(Calendar.DATE, 1);
                fromDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, 6);
                toDate = dateFormat.format(mCalander.getTime());
                try {
                    Date localFromDate = dateFormat.parse(fromDate);
                    Date localToDate = dateFormat.parse(toDate);
                    vFromDate = dfdmmm.format(localFromDate);
                    vToDate = dfdmmmyyyy.format(localToDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txtFromDate.setText(vFromDate);
                txtToDate.setText(vToDate);
                if (Common.checkNetworkAvailibility(getActivity())) {
                    new GetBranchTotHoursSearchDate().execute();
                } else if (!Common.checkNetworkAvailibility(getActivity())) {

                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }


    /**
     * Handles a picked start day: the range becomes that day through six days later, and the list
     * reloads for it.
     */
    DatePickerDialog.OnDateSetListener picker1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            String myMOnth, myDate;
            // monthOfYear is zero-based, so it is shifted by one and padded to two digits: 8 gives
            // "09" and 9 gives "10". Days below 10 are padded the same way. The result is a
            // yyyy-MM-dd string that dateFormat parses back.
            if (monthOfYear < 9) {
                myMOnth = "0" + String.valueOf(monthOfYear + 1);
            } else {
                myMOnth = String.valueOf(monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                myDate = "0" + String.valueOf(dayOfMonth);
            } else {
                myDate = String.valueOf(dayOfMonth);
            }
            // Overwrites the fragment's year field with the picked year before the string is
            // built.
            FBranchHours.this.year = year;
            fromDate = FBranchHours.this.year + "-" + myMOnth + "-" + myDate;
            try {
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picking day 3 as the start, for example, gives an end on day 9.
            mCalander.add(Calendar.DATE, 6);
            toDate = dateFormat.format(mCalander.getTime());
            try {
                Date localFromDate = dateFormat.parse(fromDate);
                Date localToDate = dateFormat.parse(toDate);
                vFromDate = dfdmmm.format(localFromDate);
                vToDate = dfdmmmyyyy.format(localToDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);

            if (Common.checkNetworkAvailibility(getActivity())) {

                new GetBranchTotHoursSearchDate().execute();

            } else if (!Common.checkNetworkAvailibility(getActivity())) {

                Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }


        }
    };

    /**
     * Handles a picked end day: the range becomes six days before it through that day, so an end
     * on day 9 gives a start on day 3.
     */
    DatePickerDialog.OnDateSetListener picker2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            String myMOnth, myDate;
            if (monthOfYear < 9) {
                myMOnth = "0" + String.valueOf(monthOfYear + 1);
            } else {
                myMOnth = String.valueOf(monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                myDate = "0" + String.valueOf(dayOfMonth);
            } else {
                myDate = String.valueOf(dayOfMonth);
            }
            FBranchHours.this.year = year;
            toDate = FBranchHours.this.year + "-" + myMOnth + "-" + myDate;
            try {
                mCalander.setTime(dateFormat.parse(toDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Steps back six days from the picked end, mirroring the +6 in picker1.
            mCalander.add(Calendar.DATE, -6);
            fromDate = dateFormat.format(mCalander.getTime());
            try {
                Date localFromDate = dateFormat.parse(fromDate);
                Date localToDate = dateFormat.parse(toDate);
                vFromDate = dfdmmm.format(localFromDate);
                vToDate = dfdmmmyyyy.format(localToDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            if (Common.checkNetworkAvailibility(getActivity())) {

                new GetBranchTotHoursSearchDate().execute();

            } else if (!Common.checkNetworkAvailibility(getActivity())) {

                Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }


        }
    };


    /**
     * Appends ten fixed Command entries to commandList, in the order written.
     */
    public void CommandData() {

        Command c1 = new Command("Houddersfield Wrehouse");
        commandList.add(c1);
        Command c2 = new Command("Basildon");
        commandList.add(c2);
        Command c3 = new Command("Bethnal");
        commandList.add(c3);
        Command c4 = new Command("Bromley");
        commandList.add(c4);
        Command c5 = new Command("Canary Wharf");
        commandList.add(c5);
        Command c6 = new Command("Charlton");
        commandList.add(c6);
        Command c7 = new Command("Dartford");
        commandList.add(c7);
        Command c8 = new Command("Default");
        commandList.add(c8);
        Command c9 = new Command("Downham");
        commandList.add(c9);
        Command c10 = new Command("Eltham");
        commandList.add(c10);


    }

    /**
     * Binds the date labels, the empty-state text and the week arrows; onCreateView calls it
     * before using any of them.
     */
    public void addWidget(View view) {
        txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) view.findViewById(R.id.txtToDate);
        txtNoRec = (TextView) view.findViewById(R.id.txtNoRec);
        img_prev = (ImageView) view.findViewById(R.id.img_prev);
        img_next = (ImageView) view.findViewById(R.id.img_next);
    }

    @SuppressLint("LongLogTag")
    public String aes(String command) throws GeneralSecurityException {

        String text = null;

        try {
            text = aes.encrypt(command, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return text;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e(TAG, query);
        return true;
    }

    @SuppressLint("LongLogTag")
    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("New Text is :", newText);
        if (newText.length() >= 3) {

            // The search task stores newText in searchString, so later load-more pages keep the
            // filter.
            new SearchBranch().execute(fromDate, toDate, newText);
        } else if (newText.length() == 0) {
            if (changeDate) {

                Common.hideKeyboard(getActivity());
                Log.e("Branch Serach date  Async task  :", "Called");
                // The date-change task reads the fromDate/toDate fields and never reads the
                // arguments passed here.
                new GetBranchTotHoursSearchDate().execute(fromDate, toDate);
                // The date-change task sets changeDate back to true once its background step runs,
                // so after this reload the flag is true again.
                changeDate = false;
            } else {
                Common.hideKeyboard(getActivity());
                Log.e("Branch Async task  :", "Called");
                new GetBranchTotHoursInit().execute(fromDate, toDate);
            }


        } else {
            Log.e("No Async task  :", "Called");

        }
        return true;
    }

    @SuppressLint("RestrictedApi")
    public void onBackListner() {
        // Reaches the host activity through the static FHome.fragment rather than this fragment.
        // It sets the action bar title and turns on the drawer indicator.
        AppCompatActivity appCompatActivity = (AppCompatActivity) FHome.fragment.getActivity();
        appCompatActivity.getSupportActionBar().setTitle("Attendance");
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);

    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the activity's menu, so only this toolbar menu
        // remains.
        menu.clear();
        inflater.inflate(R.menu.menu_toolbar_dashboard, menu);
        // The count saved under COUNT becomes the badge text.
        strCount1 = Common.getSharedKey(getActivity(), Common.SP_PARAM.COUNT);
        Log.e(TAG, strCount1);
        MenuItem item = menu.findItem(R.id.action_search).setVisible(true);
        MenuItem itemNotification = menu.findItem(R.id.actionNotification).setVisible(true);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search Branch");
        searchView.setOnQueryTextListener(this);
        // The notification item gets a custom action view, so its badge text and bell image can be
        // found and given a click listener.
        MenuItemCompat.setActionView(itemNotification, R.layout.notification_layout);
        View actionView = MenuItemCompat.getActionView(itemNotification);

        TextView txtCount = (TextView) actionView.findViewById(R.id.txtCount);
        final ImageView bell = (ImageView) actionView.findViewById(R.id.hotlist_bell);

        txtCount.setText(strCount1);
        bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("FBranchHoursBell", "Calls Icon Click");

                // Clearing COUNT and then invalidating the menu makes onCreateOptionsMenu run
                // again and read the new COUNT value.
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COUNT, null);

                FNotification fNotification = new FNotification();
                // Replaces the f_data container and records the transaction under "fhome", so
                // pressing back returns here.
                fm.beginTransaction().replace(R.id.f_data, fNotification, "fnotification").addToBackStack("fhome").commit();
                getActivity().invalidateOptionsMenu();
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Loads the first page for a given week; execute it with fromDate and toDate, in yyyy-MM-dd
     * form, as its two arguments. It clears the search filter, builds a new list and adapter, and
     * stores the server's range.
     */
    public class GetBranchTotHoursInit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            // A non-cancelable progress dialog blocks input until onPostExecute or onCancelled
            // dismisses it.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] and params[1] are required. With fewer arguments, the generic catch
                // handles the index error and the task is cancelled.
                String fromDate = params[0];
                String toDate = params[1];

                Log.e("fromDate in it", fromDate + toDate);
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject forigin = new JSONObject();
                // The request sends BranchId "0" with Mode "First" and a Limit of 20, the same 20
                // the scroll listener checks. Load-more later sends the last BranchId with Mode
                // "Next".
                forigin.put("Func", "GetBranchAttendance");
                forigin.put("BranchId", "0");
                forigin.put("StartDate", fromDate);
                forigin.put("EndDate", toDate);
                forigin.put("Limit", "20");
                forigin.put("Mode", "First");
                // Clearing searchString here means pages loaded after this one are unfiltered.
                searchString = "";
                forigin.put("SearchString", searchString);
                forigin.put("OrderCol", "");
                forigin.put("IsFirst", "0");
                Log.e("params", forigin.toString());
                // The plain JSON is encrypted and sent wrapped as the encryptedJson value. If aes
                // returned null, org.json's put with a null value removes the key, so the body
                // would be an empty object.
                String encryptedData = aes(forigin.toString());
                JSONObject parameters = new JSONObject();
                parameters.put("encryptedJson", encryptedData);
                Log.e("encparams", parameters.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are 15 seconds each. A timeout is an IOException, so
                // it ends as "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                // The session cookie is attached only when one is stored.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {

                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();

                // The body is written and closed before getResponseCode, which completes the
                // request and waits for the status.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(parameters.toString());
                wr.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {


                    // The response is read as UTF-8, and its lines are joined without separators,
                    // so the whole ciphertext ends up as one string.
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));

                    sb = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();

                    // An empty body becomes an exception. The generic catch shows its toString,
                    // "java.lang.Exception: null", in the snackbar.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {

                        String decryptResult = sb.toString();
                        Log.e(TAG, sb.toString());
                        // Decrypts with the same Common.SecretKey used for the request.
                        decryptedData = aes.decrypt(decryptResult, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                            e = new Exception("decrypted data is null");
                            throw e;

                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {
                            Log.e("FBranchHoursDecrypted string is:", decryptedData);
                            // The exact reply "Invalid Session" passes fm to Common.sessionExpire
                            // and returns without touching the list. onPostExecute then draws
                            // whatever the list already held.
                            if (decryptedData.equals("Invalid Session")) {

                                Common.sessionExpire(fm);
                                return null;
                            } else {

                                // A new list is built rather than the old one being cleared. The
                                // current adapter keeps the previous list until onPostExecute
                                // installs a new adapter.
                                branchTotalHoursList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                // The server returns its own range in dd-MM-yyyy, and
                                // onPostExecute adopts it over the requested one.
                                FromDate = jsonObject.getString("FromDate");
                                ToDate = jsonObject.getString("ToDate");
                                jsonArray = jsonObject.getJSONArray("Branch");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    BranchId = jsonObject.getString("BranchId");
                                    BranchName = jsonObject.getString("BranchName");
                                    BranchCode = jsonObject.getString("BranchCode");
                                    // DeptId and DeptName are stored as the row's region id and
                                    // region name.
                                    RegionId = jsonObject.getString("DeptId");
                                    RegionName = jsonObject.getString("DeptName");
                                    TotalHour = jsonObject.getString("TotalHour");

                                    branchTotalHours = new BranchTotalHours();
                                    branchTotalHours.setBranchId(BranchId);
                                    branchTotalHours.setBranchName(BranchName);
                                    branchTotalHours.setBranchCode(BranchCode);
                                    branchTotalHours.setRegionId(RegionId);
                                    branchTotalHours.setRegionName(RegionName);
                                    branchTotalHours.setTotalHour(TotalHour);
                                    branchTotalHoursList.add(branchTotalHours);
                                    // Updated per row, so after the loop it equals the row count.
                                    // When the Branch array is empty the loop never runs, and the
                                    // previous count stays.
                                    FirstTimeListSize = branchTotalHoursList.size();
                                    firstTimeListSize = String.valueOf(FirstTimeListSize);
                                    Log.e("firstTimeListSize :", firstTimeListSize);

                                    // The last row's BranchId becomes the cursor that load-more
                                    // sends; an empty page leaves the previous cursor in place.
                                    if (i == jsonArray.length() - 1) {
                                        lastBranchId = BranchId;
                                    }

                                }

                                // A normal return leads to onPostExecute with a null result.
                                return null;
                            }


                        }


                    }
                } else if (responseCode != 200) {


                    // Any status other than 200 becomes an exception, and its toString text is
                    // what the user sees.
                    e = new Exception(" server not rechable");
                    throw e;
                }

                return null;

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // JSON errors, including a key missing from any row, are shown with this fixed
                // text.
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
            }

            // Reached only through a catch, because every path inside the try either returns or
            // throws.
            return exception;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();
            // A null list means no request has yet reached the parsing step, for example a session
            // reply to the very first request, so nothing is drawn.
            if (branchTotalHoursList == null) {
                return;
            }
            try {
                // Converts the server range into the request form and the two labels. If FromDate
                // is not in dd-MM-yyyy form, the ParseException is ignored, and the requested
                // dates and the old labels stay.
                Date localFromDate = dfddmmyyyy.parse(FromDate);
                Date localToDate = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(localFromDate);
                toDate = dateFormat.format(localToDate);

                vFromDate = dfdmmm.format(localFromDate);
                vToDate = dfdmmmyyyy.format(localToDate);

                // Server-form copies of the range, made through Common.fromDDtoYYYY.
                ServerFromDate = Common.fromDDtoYYYY(FromDate);
                ServerToDate = Common.fromDDtoYYYY(ToDate);


            } catch (ParseException e) {

            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            // Saved so that onCreateView can restore this week when the fragment's view is
            // rebuilt.
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);

            Log.e("SIZE", String.valueOf(branchTotalHoursList.size()));


            // A non-empty list gets a fresh adapter; an empty one hides the list and shows
            // txtNoRec.
            if (branchTotalHoursList.size() != 0) {


                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);
                // The click listener reads branchTotalHoursList at click time, so rows appended
                // later by load-more can also be reached by position.
                myAdapter = new AAttendanceBranchWeeklyHours(getActivity(), branchTotalHoursList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {


                        // A row opens the detail pager when either flag is "1", and the three
                        // enabled branches do the same work here. Both flags "0" only logs, and
                        // any other values do nothing.
                        if (dailyAttFlag.equals("1") && weeklyAttFlag.equals("0")) {

                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            // The branch id and range are saved for the detail screen. CHANGE_DATE
                            // "false" makes onCreateView reload through the first-page task on
                            // return.
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);

                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CHANGE_DATE, "false");
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            // The back stack entry "fattendance" leads back here, and this
                            // fragment's view is then rebuilt through onCreateView.
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("0") && weeklyAttFlag.equals("1")) {
                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CHANGE_DATE, "false");
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("1") && weeklyAttFlag.equals("1")) {


                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CHANGE_DATE, "false");
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();

                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("0") && weeklyAttFlag.equals("0")) {

                            Log.e(TAG, "Both Daily And Weekly Flags are Zero");
                        }


                    }
                });

                myRecyclerView.setAdapter(myAdapter);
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
            // Runs instead of onPostExecute after cancel(true). It dismisses the dialog and shows
            // the message chosen by the catch in a snackbar anchored to the from label.
            pDialog.dismiss();

            if (!s.equals("") || s != null || !s.isEmpty()) {

                Log.e(TAG, s);
                Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Appends the next page for the current week and search. It reads fromDate, toDate,
     * searchString and lastBranchId from the fields and shows no progress dialog, so scrolling
     * stays free while it runs.
     */
    public class GetBranchTotHoursLoadMore extends AsyncTask<String, String, String> {

        /**
         * Rows are collected here on the background thread. They are only added to
         * branchTotalHoursList in onPostExecute, on the UI thread, just before the adapter is
         * notified.
         */
        private List<BranchTotalHours> newRows = new ArrayList<>();


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject forigin = new JSONObject();
                forigin.put("Func", "GetBranchAttendance");
                // lastBranchId is the cursor: the server is asked in Mode "Next" for up to 20 rows
                // after that branch.
                forigin.put("BranchId", lastBranchId);
                forigin.put("StartDate", fromDate);
                forigin.put("EndDate", toDate);
                forigin.put("Limit", "20");
                forigin.put("Mode", "Next");
                // Sending searchString keeps a search's filter across pages; it is "" after a
                // first-page or date load.
                forigin.put("SearchString", searchString);
                forigin.put("OrderCol", "");
                forigin.put("IsFirst", "1");
                Log.e("params", forigin.toString());
                String encryptedData = aes(forigin.toString());
                JSONObject parameters = new JSONObject();
                parameters.put("encryptedJson", encryptedData);
                Log.e("encparams", parameters.toString());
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

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(parameters.toString());
                wr.close();
                int responseCode = conn.getResponseCode();

                if (responseCode == 200) {


                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));

                    sb = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {

                        String decryptResult = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(decryptResult, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                            e = new Exception("decrypted data is null");
                            throw e;

                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {
                            Log.e("FBranchHoursDecrypted string is:", decryptedData);
                            // On a session reply newRows stays empty, so onPostExecute appends
                            // nothing.
                            if (decryptedData.equals("Invalid Session")) {

                                Common.sessionExpire(fm);
                                //session expire

                                return null;
                            } else {


                                Log.e("BranchList", String.valueOf(branchTotalHoursList.size()));
                                int size = branchTotalHoursList.size();
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                jsonArray = jsonObject.getJSONArray("Branch");
                                // An empty Branch array stores the current list size in
                                // loadmoreListSize, which onPostExecute uses to close paging.
                                if (jsonArray.length() == 0) {

                                    loadmoreListSize = branchTotalHoursList.size();
                                    Log.e("Loadmore last size :", String.valueOf(loadmoreListSize));
                                    return null;
                                } else {

                                    // A non-empty page resets the value to 0, so it cannot match
                                    // the grown list size.
                                    loadmoreListSize = 0;
                                    Log.e("Loadmore Zero size :", String.valueOf(loadmoreListSize));


                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonObject = jsonArray.getJSONObject(i);
                                        BranchId = jsonObject.getString("BranchId");
                                        BranchName = jsonObject.getString("BranchName");
                                        BranchCode = jsonObject.getString("BranchCode");
                                        RegionId = jsonObject.getString("DeptId");
                                        RegionName = jsonObject.getString("DeptName");
                                        TotalHour = jsonObject.getString("TotalHour");

                                        branchTotalHours = new BranchTotalHours();
                                        branchTotalHours.setBranchId(BranchId);
                                        branchTotalHours.setBranchName(BranchName);
                                        branchTotalHours.setBranchCode(BranchCode);
                                        branchTotalHours.setRegionId(RegionId);
                                        branchTotalHours.setRegionName(RegionName);
                                        branchTotalHours.setTotalHour(TotalHour);
                                        newRows.add(branchTotalHours);


                                        if (i == jsonArray.length() - 1) {
                                            // Advances the cursor to the last row of this page.
                                            lastBranchId = BranchId;
                                            Log.e("lastBranchId load more", lastBranchId);
                                        }

                                    }


                                    return null;
                                }


                            }


                        }


                    }
                } else if (responseCode != 200) {


                    e = new Exception(" server not rechable");
                    throw e;
                }

                return null;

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
            }

            return exception;

        }

        /**
         * No dialog is shown, because load-more runs in the middle of normal scrolling.
         */
        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // This task does not change FromDate/ToDate, so these lines re-apply the range from
            // the last first-page, date or search load.
            try {
                Date localFromDate = dfddmmyyyy.parse(FromDate);
                Date localToDate = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(localFromDate);
                toDate = dateFormat.format(localToDate);

                vFromDate = dfdmmm.format(localFromDate);
                vToDate = dfdmmmyyyy.format(localToDate);
            } catch (ParseException e) {

            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            // newRows is empty when the page was empty or a session reply came back.
            branchTotalHoursList.addAll(newRows);
            // Stop rules, worked through. A first page of 20 followed by an empty second page
            // leaves the size at 20, equal to FirstTimeListSize, so load becomes true. A first
            // page of 20 and a second page of 20 give size 40 and an insert of 20 rows at index
            // 20. An empty third page then sets loadmoreListSize to 40, which equals the size, so
            // load becomes true.
            if (FirstTimeListSize == branchTotalHoursList.size()) {
                Log.e("sizelOADmORE", "No Load data");
                load = true;
            } else if (loadmoreListSize == branchTotalHoursList.size()) {
                Log.e("sizelOADmORE", "No Load data because array is null");
                load = true;
            } else {
                Log.e("sizelOADmORE", String.valueOf(branchTotalHoursList.size()));
                // The appended rows are reported as one inserted range at the end of the list.
                myAdapter.notifyItemRangeInserted(branchTotalHoursList.size() - newRows.size(), newRows.size());
            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String s) {
            // There is no dialog to dismiss here. load stays false, so the next stop at the bottom
            // asks for the same page again.
            super.onCancelled(s);


            if (!s.equals("") || s != null || !s.isEmpty()) {

                Log.e(TAG, s);
                Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads a filtered first page for the given week; execute it with fromDate, toDate and the
     * search text. Like the first-page task, it replaces the list and the adapter, and it opens
     * paging again for the filter.
     */
    public class SearchBranch extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                String fromDate = params[0];
                String toDate = params[1];
                String searchText = params[2];
                // Storing searchString and clearing load before the request lets load-more
                // continue this search from its last row.
                searchString = searchText;
                load = false;
                Log.e("fromDate in it", fromDate + toDate);
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                JSONObject forigin = new JSONObject();
                forigin.put("Func", "GetBranchAttendance");
                forigin.put("BranchId", "0");
                forigin.put("StartDate", fromDate);
                forigin.put("EndDate", toDate);
                forigin.put("Limit", "20");
                // This request differs from the first-page one in Mode "SFirst", the search text
                // and IsFirst "1"; BranchId "0" starts from the beginning.
                forigin.put("Mode", "SFirst");
                forigin.put("SearchString", searchText);
                forigin.put("OrderCol", "");
                forigin.put("IsFirst", "1");
                Log.e("params", forigin.toString());
                String encryptedData = aes(forigin.toString());
                JSONObject parameters = new JSONObject();
                parameters.put("encryptedJson", encryptedData);
                Log.e("encparams", parameters.toString());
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

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(parameters.toString());
                wr.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {


                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));

                    sb = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {

                        String decryptResult = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(decryptResult, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                            e = new Exception("decrypted data is null");
                            throw e;

                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {
                            Log.e("FBranchHoursDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {

                                Common.sessionExpire(fm);
                                return null;
                            } else {

                                branchTotalHoursList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                FromDate = jsonObject.getString("FromDate");
                                ToDate = jsonObject.getString("ToDate");
                                jsonArray = jsonObject.getJSONArray("Branch");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    BranchId = jsonObject.getString("BranchId");
                                    BranchName = jsonObject.getString("BranchName");
                                    BranchCode = jsonObject.getString("BranchCode");
                                    RegionId = jsonObject.getString("DeptId");
                                    RegionName = jsonObject.getString("DeptName");
                                    TotalHour = jsonObject.getString("TotalHour");

                                    branchTotalHours = new BranchTotalHours();
                                    branchTotalHours.setBranchId(BranchId);
                                    branchTotalHours.setBranchName(BranchName);
                                    branchTotalHours.setBranchCode(BranchCode);
                                    branchTotalHours.setRegionId(RegionId);
                                    branchTotalHours.setRegionName(RegionName);
                                    branchTotalHours.setTotalHour(TotalHour);
                                    branchTotalHoursList.add(branchTotalHours);
                                    // As in the first-page task, this ends as the row count that
                                    // the scroll listener and load-more compare against.
                                    FirstTimeListSize = branchTotalHoursList.size();
                                    firstTimeListSize = String.valueOf(FirstTimeListSize);
                                    Log.e("firstTimeListSize :", firstTimeListSize);

                                    if (i == jsonArray.length() - 1) {
                                        lastBranchId = BranchId;
                                    }

                                }

                                return null;
                            }


                        }


                    }
                } else if (responseCode != 200) {


                    e = new Exception(" server not rechable");
                    throw e;
                }

                return null;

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
            }

            return exception;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            pDialog.dismiss();
            try {
                Date localFromDate = dfddmmyyyy.parse(FromDate);
                Date localToDate = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(localFromDate);
                toDate = dateFormat.format(localToDate);

                vFromDate = dfdmmm.format(localFromDate);
                vToDate = dfdmmmyyyy.format(localToDate);
                ServerFromDate = Common.fromDDtoYYYY(FromDate);
                ServerToDate = Common.fromDDtoYYYY(ToDate);
            } catch (ParseException e) {

            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            // The search result's range is saved in the same way as the first-page one.
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
            Log.e("SIZE", String.valueOf(branchTotalHoursList.size()));
            if (branchTotalHoursList.size() != 0) {


                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);
                myAdapter = new AAttendanceBranchWeeklyHours(getActivity(), branchTotalHoursList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {


                        // Same flag rules as the other lists. This listener does not write
                        // CHANGE_DATE, so onCreateView later uses whatever value was saved before.
                        if (dailyAttFlag.equals("1") && weeklyAttFlag.equals("0")) {

                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);

                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("0") && weeklyAttFlag.equals("1")) {
                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);

                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("1") && weeklyAttFlag.equals("1")) {


                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("0") && weeklyAttFlag.equals("0")) {

                            Log.e(TAG, "Both Daily And Weekly Flags are Zero");
                        }


                    }
                });

                myRecyclerView.setAdapter(myAdapter);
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
            // Dismisses the blocking dialog and shows the catch's message, as in the first-page
            // task.
            pDialog.dismiss();

            if (!s.equals("") || s != null || !s.isEmpty()) {

                Log.e(TAG, s);
                Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reloads the first page for the range held in the fromDate/toDate fields after any date
     * change; its arguments are never read. It clears the search, opens paging again and sets
     * changeDate.
     */
    public class GetBranchTotHoursSearchDate extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {

                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject forigin = new JSONObject();
                // These flags are set on the background thread as soon as the task runs, before
                // the request is sent.
                load = false;
                changeDate = true;
                forigin.put("Func", "GetBranchAttendance");
                forigin.put("BranchId", "0");
                forigin.put("StartDate", fromDate);
                forigin.put("EndDate", toDate);
                forigin.put("Limit", "20");
                forigin.put("Mode", "First");
                searchString = "";
                forigin.put("SearchString", searchString);
                forigin.put("OrderCol", "");
                // The body matches the first-page request except that IsFirst is "1".
                forigin.put("IsFirst", "1");
                Log.e("params", forigin.toString());
                String encryptedData = aes(forigin.toString());
                JSONObject parameters = new JSONObject();
                parameters.put("encryptedJson", encryptedData);
                Log.e("encparams", parameters.toString());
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

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(parameters.toString());
                wr.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {


                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));

                    sb = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    } else if (sb != null) {

                        String decryptResult = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(decryptResult, Common.SecretKey);

                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {

                            e = new Exception("decrypted data is null");
                            throw e;

                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {
                            Log.e("FBranchHoursDecrypted string is:", decryptedData);
                            if (decryptedData.equals("Invalid Session")) {

                                Common.sessionExpire(fm);
                                return null;
                            } else {

                                // Builds the new list the same way as the first-page task,
                                // including FirstTimeListSize and the lastBranchId cursor.
                                branchTotalHoursList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                FromDate = jsonObject.getString("FromDate");
                                ToDate = jsonObject.getString("ToDate");
                                jsonArray = jsonObject.getJSONArray("Branch");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    BranchId = jsonObject.getString("BranchId");
                                    BranchName = jsonObject.getString("BranchName");
                                    BranchCode = jsonObject.getString("BranchCode");
                                    RegionId = jsonObject.getString("DeptId");
                                    RegionName = jsonObject.getString("DeptName");
                                    TotalHour = jsonObject.getString("TotalHour");

                                    branchTotalHours = new BranchTotalHours();
                                    branchTotalHours.setBranchId(BranchId);
                                    branchTotalHours.setBranchName(BranchName);
                                    branchTotalHours.setBranchCode(BranchCode);
                                    branchTotalHours.setRegionId(RegionId);
                                    branchTotalHours.setRegionName(RegionName);
                                    branchTotalHours.setTotalHour(TotalHour);
                                    branchTotalHoursList.add(branchTotalHours);
                                    FirstTimeListSize = branchTotalHoursList.size();
                                    firstTimeListSize = String.valueOf(FirstTimeListSize);
                                    Log.e("firstTimeListSize :", firstTimeListSize);

                                    if (i == jsonArray.length() - 1) {
                                        lastBranchId = BranchId;
                                    }

                                }

                                return null;
                            }


                        }


                    }
                } else if (responseCode != 200) {


                    e = new Exception(" server not rechable");
                    throw e;
                }

                return null;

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
            }

            return exception;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();

            try {
                Date localFromDate = dfddmmyyyy.parse(FromDate);
                Date localToDate = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(localFromDate);
                toDate = dateFormat.format(localToDate);

                vFromDate = dfdmmm.format(localFromDate);
                vToDate = dfdmmmyyyy.format(localToDate);
            } catch (ParseException e) {

            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            // Saved so that onCreateView restores this week, which came from a date change.
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);


            Log.e("SIZE", String.valueOf(branchTotalHoursList.size()));
            if (branchTotalHoursList.size() != 0) {


                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);
                myAdapter = new AAttendanceBranchWeeklyHours(getActivity(), branchTotalHoursList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {


                        if (dailyAttFlag.equals("1") && weeklyAttFlag.equals("0")) {

                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);

                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            // CHANGE_DATE "true" makes onCreateView come back through this task,
                            // which reloads the saved week, instead of the first-page task.
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CHANGE_DATE, "true");
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            // The title is reset on the host activity before the detail pager
                            // replaces this fragment.
                            AppCompatActivity appCompatActivity = (AppCompatActivity) FHome.fragment.getActivity();
                            appCompatActivity.getSupportActionBar().setTitle("Attendance");
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("0") && weeklyAttFlag.equals("1")) {

                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);

                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CHANGE_DATE, "true");
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            AppCompatActivity appCompatActivity = (AppCompatActivity) FHome.fragment.getActivity();
                            appCompatActivity.getSupportActionBar().setTitle("Attendance");
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("1") && weeklyAttFlag.equals("1")) {


                            BranchId = branchTotalHoursList.get(position).getBranchId();
                            BranchName = branchTotalHoursList.get(position).getBranchName();
                            BranchCode = branchTotalHoursList.get(position).getBranchCode();
                            TotalHour = branchTotalHoursList.get(position).getTotalHour();
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_ID, BranchId);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.CHANGE_DATE, "true");
                            FAtteDetailViewPager fAtteDetailViewPager = new FAtteDetailViewPager();
                            AppCompatActivity appCompatActivity = (AppCompatActivity) FHome.fragment.getActivity();
                            appCompatActivity.getSupportActionBar().setTitle("Attendance");
                            fm.beginTransaction().replace(R.id.f_data, fAtteDetailViewPager, "fattedetailviewPager").addToBackStack("fattendance").commit();


                        } else if (dailyAttFlag.equals("0") && weeklyAttFlag.equals("0")) {

                            Log.e(TAG, "Both Daily And Weekly Flags are Zero");
                        }


                    }
                });

                myRecyclerView.setAdapter(myAdapter);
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
            // Dismisses the blocking dialog and shows the catch's message in a snackbar.
            pDialog.dismiss();

            if (!s.equals("") || s != null || !s.isEmpty()) {

                Log.e(TAG, s);
                Snackbar.make(txtFromDate, s, Snackbar.LENGTH_LONG).show();
            }
        }
    }


}
