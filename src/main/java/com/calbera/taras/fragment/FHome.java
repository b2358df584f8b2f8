/*
 * Hosts the app's navigation drawer and toolbar, builds the drawer menu from flag strings passed
 * in the fragment's arguments, and swaps module screens into the R.id.f_data container when a row
 * is tapped. onCreateView reads the arguments through getArgument, binds views with addWidget,
 * fills the list from getDrawerData and wires the toggle, and onViewCreated then opens the first
 * menu row once the list is laid out. The drawer views, toolbar, fragment manager and selection
 * state live in static fields that the static changeFragment reads, so onCreateView must have run
 * before any call to it. A background task posts an AES-encrypted request for the notification
 * count, stores the count in shared preferences and reports failures in a snackbar.
 */
package com.calbera.taras.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.calbera.taras.R;
import com.calbera.taras.adapter.AdrawerItem;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.attendanceModule.FAttendance;
import com.calbera.taras.fragment.dashboardModule.FDashboard;
import com.calbera.taras.fragment.holidayModule.FHolidayModule;
import com.calbera.taras.fragment.login.login.FLogin;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.FMyRecords;
import com.calbera.taras.fragment.notification.FNotification;
import com.calbera.taras.fragment.payrollModule.FQuickProcess;
import com.calbera.taras.model.DrawerItem;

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

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the drawer shell; module screens are children placed in R.id.f_data, while
 * logout replaces the outer R.id.f_main container.
 */
public class FHome extends Fragment {

    /**
     * Drawer list; position 0 is the header view added in onCreateView, so menu rows start at
     * position 1.
     */
    private static ListView mDrawerList;
    private static DrawerLayout mDrawerLayout;
    /**
     * Created in setupDrawerAndToggle and registered as the drawer's listener.
     */
    public static ActionBarDrawerToggle mDrawerToggle;
    public static final String FRAGMENT_TAG = "fhome";
    /**
     * Last instance created, set in onCreateView; setupDrawerAndToggle reaches the activity
     * through it.
     */
    public static Fragment fragment;
    private final Fragment thisFragment = this;
    /**
     * Position last opened by changeFragment; -1 means none yet, so the first call is never
     * treated as a repeat. Reset in onDestroy.
     */
    private static Integer previousTabId = -1;
    private static Toolbar toolbar;
    /**
     * Activity-level fragment manager used for every transaction here, including those started
     * from static code.
     */
    private static FragmentManager fm;
    private static View header;
    private static String[] menuContent;
    private static int[] menuImageContent;
    /**
     * Row view highlighted last, kept so its background can be reset when another row is chosen.
     */
    private static View previousTab;
    /**
     * The first changeFragment call skips flushing pending transactions; onDestroy sets this to
     * false, so later instances always flush.
     */
    private static Boolean initial = true;
    private static final String TAG = "Fhome";
    /**
     * Module flags; only the value "1" adds the matching row in getDrawerData. The empty defaults
     * hide those rows until getArgument fills them.
     */
    private String dashboardModule = "", schedularModule = "", attendanceModule = "", holidayModule = "", myRecordsModule = "", accountId = "", empName = "", empCode = "";
    private TextView tv_header_username, tv_header_usercode, notif_count;
    private static Menu menu;
    private String userId;
    private URL url = null;
    private AES aes = new AES();
    private String Result;
    /**
     * newCount is always Count minus one, derived in the count task.
     */
    private int Count, newCount;
    private HttpURLConnection conn;
    /**
     * strCount is loaded from preferences in onCreateView, replaced by the task's result and shown
     * on the bell badge when the menu is built.
     */
    private String strCount = "", strNewCount = "", updateCount = "";
    private String errormessage;
    private StringBuilder sb;
    private String decryptedData;
    private Exception e;
    private String exception;
    private boolean flagCount = false;
    private boolean canAddItem = false;
    private AdrawerItem myAdapter;
    private String key = "";
    /**
     * Permission flags copied from the arguments; they are static because the static setArgument
     * and setArgument1 forward them to child screens.
     */
    private static String requestHoliday = "", employeeHoliday = "", myDetails = "", myPersonal = "", myWork = "", myHoliday = "",
            myRequest = "", mySchdule = "", myAttendance = "", myPaySlip = "", branchHour = "", attendanceHour = "", weeklyAttendance = "",
            dailyAttendance = "", request = "", lockAttendance = "", schedularSchedule = "", moduleId = "",manualAttendance="1",payroll="";
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu below is what makes the system call onCreateOptionsMenu for this
        // fragment.
        super.onCreate(savedInstanceState);
        //to add Options menu in toolbar
        setHasOptionsMenu(true);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the system attaches the returned view itself.
        View view = inflater.inflate(R.layout.f_home, container, false);
        // The header is inflated with no parent so it can be handed to addHeaderView later.
        header = getActivity().getLayoutInflater().inflate(R.layout.h_dashboard_menu, null);
        // Stored statically so changeFragment and the drawer callbacks can run transactions
        // without an instance.
        fm = getActivity().getFragmentManager();
        fragment = this;
        // Must run before getDrawerData, because the module flags it fills decide which rows
        // exist.
        getArgument();

        // addWidget assigns toolbar and the drawer views, so it has to precede setSupportActionBar
        // and every use of mDrawerList below.
        addWidget(view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The click listener below returns true for every item, so clicks are consumed without any
        // action.
        toolbar.inflateMenu(R.menu.menu_toolbar_dashboard);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
        // User and count details saved at login are read back from shared preferences for the
        // header and the badge.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        empName = Common.getSharedKey(getActivity(), Common.SP_PARAM.LOGIN_EMP_NAME);
        empCode = Common.getSharedKey(getActivity(), Common.SP_PARAM.LOGIN_EMP_CODE);
        strCount = Common.getSharedKey(getActivity(), Common.SP_PARAM.COUNT);
        updateCount = Common.getSharedKey(getActivity(), Common.SP_PARAM.UPDATECOUNT);

        // The header is added before setAdapter, an order that older ListView versions require; it
        // shifts every menu row down by one position.
        mDrawerList.addHeaderView(header);
        // Assumes getArgument has already set the flags; otherwise only the Logout row would be
        // built.
        myAdapter =new AdrawerItem(getActivity(), getDrawerData());
        mDrawerList.setAdapter(myAdapter);

        // The header fields are looked up in the header view, not in the fragment layout, because
        // the header was inflated separately.
        tv_header_username = (TextView) header.findViewById(R.id.tv_header_username);
        tv_header_usercode = (TextView) header.findViewById(R.id.tv_header_usercode);

        tv_header_username.setText(empName);
        tv_header_usercode.setText(empCode);

        // Set the list's click listener
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Routing is done by the row's visible title, not by its index. The position is
                // used only for the repeat check and the highlight.
                TextView tv=(TextView)view.findViewById(R.id.txtTitle);
                String title=tv.getText().toString();
                Log.e("title",title);
                changeFragment(position, getActivity(),title);
                // Handling the items of Navigation Drawer.

                myAdapter.setSelectedPosition(position-1);
                // setSelectedPosition gets position minus one because the adapter's data has no
                // header. For example, tapping list position 2 selects data index 1.
                myAdapter.notifyDataSetChanged();
            }
        });
        // Runs after the list and toolbar are bound, because the toggle needs both.
        this.setupDrawerAndToggle();

        // With no connection the count is not fetched, and the badge keeps the value read from
        // preferences.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new getNotiCount().execute();
        } else {
            SnackbarManager.show(
                    Snackbar.with(getActivity())
                            .text("Check Internet Connection"));
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Only on a fresh creation; after a restore the restored child fragment stays as it is.
        if (savedInstanceState == null) {
            // Posting defers the call until the list has laid out its rows, so getChildAt in
            // setSelectedHeader finds a view at position 1.
            mDrawerList.post(new Runnable() {
                @Override
                public void run() {
                    // Looks up a txtTitle inside the fragment's root view, which contains the
                    // drawer rows, to get the title that changeFragment routes on.
                    TextView tv=(TextView)view.findViewById(R.id.txtTitle);
                    String title=tv.getText().toString();
                    Log.e("title",title);
                    // Position 1 is the first menu row after the header. For example, with only
                    // the Dashboard flag set, that row is "Dashboard".
                    changeFragment(1, getActivity(),title);
                }
            });
        }
    }


    @SuppressLint("ValidFragment")
    public static void changeFragment(int position, Context context, String title) {
        // Runs on every drawer tap and on the initial open from onViewCreated.
        Log.e("position",String.valueOf(position));
        // The Integer is unboxed, so values are compared. Tapping the row that is already open
        // skips everything and only closes the drawer.
        if (previousTabId != position) {
            previousTabId = position;
            // Highlighting happens before the title match, so even Logout is shown as selected.
            setSelectedHeader(context, position);
            String fragmentTag = null, fragmentTitle = null;
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Later calls flush pending transactions so the previous replace finishes before a new
            // one is started.
            if (initial) {
                initial = false;
            } else {
                fm.executePendingTransactions();
            }
               // Titles must match the labels built in getDrawerData exactly; a title with no
               // branch leaves fragment null, and nothing is replaced.
               if (title.equals("Dashboard")) {

                    // Records which module is active in shared preferences; moduleId keeps the
                    // string form of the value returned.
                    moduleId = String.valueOf(Common.saveToSharedPreference(context, Common.SP_PARAM.MODULE_ID, String.valueOf(Common.DASHBOARD)));
                    fragment = new FDashboard();
                    fragmentTag = "fdashoard";
                    fragmentTitle = "Dashboard";

            } else if(title.equals("Attendance")) {
                    // Each entry into Attendance writes "false" to the CHANGE_DATE preference.
                    moduleId = String.valueOf(Common.saveToSharedPreference(context, Common.SP_PARAM.MODULE_ID, String.valueOf(Common.ATTENDANCE)));
                    Common.saveToSharedPreference(context, Common.SP_PARAM.CHANGE_DATE, "false");
                    fragment = new FAttendance();
                    fragmentTag = "fattendance";
                    fragmentTitle = "Attendance";

            }else if(title.equals("Holiday")){
                // Holiday and Leaves both open FHolidayModule under the tag "fholidays", but only
                // this branch passes the holiday flags through setArgument1.
                moduleId = String.valueOf(Common.saveToSharedPreference(context, Common.SP_PARAM.MODULE_ID, String.valueOf(Common.HOLIDAY)));
                fragment=new FHolidayModule();
                setArgument1(bundle);
                fragment.setArguments(bundle);
                fragmentTag = "fholidays";
                fragmentTitle = "Holidays";

            } else if(title.equals("Leaves")) {
                // This branch sets no arguments on the fragment, unlike the Holiday branch.
                moduleId = String.valueOf(Common.saveToSharedPreference(context, Common.SP_PARAM.MODULE_ID, String.valueOf(Common.HOLIDAY)));
                fragment=new FHolidayModule();
                fragmentTag = "fholidays";
                fragmentTitle = "Leaves";

            }else if(title.equals("My Records")){
                // My Records receives the eight flags forwarded by setArgument.
                moduleId = String.valueOf(Common.saveToSharedPreference(context, Common.SP_PARAM.MODULE_ID, String.valueOf(Common.MY_RECORDS)));
                fragment=new FMyRecords();
                setArgument(bundle);
                fragment.setArguments(bundle);
                fragmentTag = "fmyrecords";
                fragmentTitle = "My Records";

            }else if(title.equals("PayRoll")) {
                    moduleId = String.valueOf(Common.saveToSharedPreference(context, Common.SP_PARAM.MODULE_ID, String.valueOf(Common.PAYROLL)));
                // The drawer label is "PayRoll", but the toolbar shows "Quick Process".
                fragment=new FQuickProcess();
                fragmentTag = "fquickProcess";
                fragmentTitle = "Quick Process";

            }  else if (title.equals("Logout")) {
                // Logout clears four stored values, including the account and user ids, before
                // showing the login screen.
                Common.saveToSharedPreference(context, Common.SP_PARAM.ROLE_ID, null);
                Common.saveToSharedPreference(context, Common.SP_PARAM.USER_ID, null);
                Common.saveToSharedPreference(context, Common.SP_PARAM.ACCOUNT_ID, null);
                Common.saveToSharedPreference(context, Common.SP_PARAM.USERNAME, null);
                FLogin loginScreen = new FLogin();
                // Replaces the outer f_main container instead of f_data; fragment stays null, so
                // the block below is skipped.
                fm.beginTransaction().replace(R.id.f_main, loginScreen, "fLogin").commit();

            }

                // Toolbar title and content change only when a module fragment was chosen.
                if (fragment != null) {
                    toolbar.setTitle(fragmentTitle);
                    fm.beginTransaction().replace(R.id.f_data, fragment, fragmentTag).commit();
                }
        }
        // Runs on every call, so a repeat tap still closes the drawer.
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Moves the highlight from the previously chosen row to the row at the given list position.
     */
    private static void setSelectedHeader(Context context, Integer position) {

        int currentapiVersion = Build.VERSION.SDK_INT;
        // getChildAt indexes the currently visible rows, not adapter positions, so the position is
        // taken from the first visible one. Position 0 is the header and 1 the first menu row.
        View view = mDrawerList.getChildAt(position - mDrawerList.getFirstVisiblePosition());
        // setBackground needs API 16 (Jelly Bean); older devices take the setBackgroundDrawable
        // branch.
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selected_drawer_list, null));
            if (previousTab != null) {
                previousTab.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.color.selector_not_color, null));
            }
        } else {
            view.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.selector_not_color, null));
            if (previousTab != null) {
                previousTab.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.selector_not_color, null));
            }
        }
        // Remembered so the next call can reset this row's background.
        previousTab = view;
    }

    @Override
    public void onDestroy() {
        // Reset so the next instance's first changeFragment call is not skipped as a repeat of
        // this one's selection.
        previousTabId = -1;
        initial = false;
        super.onDestroy();
    }


    /**
     * Builds rows in a fixed order: Dashboard, Attendance, Holiday or Leaves, My Records, PayRoll,
     * Logout. For example, flags Dashboard="1" with all others "0" give [Dashboard, Logout] at
     * list positions 1 and 2. For the two listed account ids the holiday row is labelled "Leaves";
     * for any other account it is "Holiday".
     */
    public ArrayList<DrawerItem> getDrawerData() {
        ArrayList<DrawerItem> aDrawerData = new ArrayList<>();

        //insert dashboard based on dashboard module
        if(dashboardModule.equals("1"))
            aDrawerData.add(new DrawerItem("Dashboard", R.drawable.dashboard_menu_icon));
        //insert attendance based on attendance module
        if(attendanceModule.equals("1"))
            aDrawerData.add(new DrawerItem("Attendance", R.drawable.attendance_menu_icon));
        //insert holiday module based on holiday module
        if(holidayModule.equals("1"))
            if(accountId.equals("2530")||accountId.equals("253"))
            aDrawerData.add(new DrawerItem("Leaves",  R.drawable.holiday_menu_icon));
            else
            aDrawerData.add( new DrawerItem("Holiday", R.drawable.holiday_menu_icon));

        //insert My Record module based on my records module
        if(myRecordsModule.equals("1")) {
            aDrawerData.add(new DrawerItem("My Records", R.drawable.myrecord_menu_icon));

        }
        // payroll is the static flag that getArgument reads from the "PayRoll" key.
        if(payroll.equals("1")) {
            aDrawerData.add(new DrawerItem("PayRoll", R.drawable.schedular_menu_icon));
        }
        // Logout is added unconditionally, so the list is never empty.
        aDrawerData.add(new DrawerItem("Logout", R.drawable.logout));
        return aDrawerData;
    }


    /**
     * Copies module and permission flags from the arguments into fields and persists some of them
     * to shared preferences.
     */
    public void getArgument() {
        Bundle bundle = this.getArguments();
        // Without arguments every flag keeps its default, so the drawer shows only Logout.
        if(bundle == null) {
            Log.e(TAG, "Bundle is null");
        }else if(bundle != null) {
            // Each key is read as a string; the drawer rows compare the module values against "1".
            dashboardModule = this.getArguments().getString("Dashboard");
            schedularModule =this.getArguments().getString("Schedular");
            attendanceModule = this.getArguments().getString("Attendance");
            holidayModule = this.getArguments().getString("Holiday");
            myRecordsModule = this.getArguments().getString("MyRecords");
            payroll = this.getArguments().getString("PayRoll");
            requestHoliday=this.getArguments().getString("requestHoliday");
            employeeHoliday=this.getArguments().getString("empHoliday");
            myDetails=this.getArguments().getString("myDetail");
            myPersonal=this.getArguments().getString("myPersonal");
            myWork=this.getArguments().getString("myWork");
            myHoliday=this.getArguments().getString("myHoliday");
            myRequest=this.getArguments().getString("myRequest");
            mySchdule=this.getArguments().getString("mySchedule");
            myAttendance=this.getArguments().getString("myAtt");
            myPaySlip=this.getArguments().getString("payslip");
            branchHour=this.getArguments().getString("branchHour");
            attendanceHour=this.getArguments().getString("attHour");
            weeklyAttendance=this.getArguments().getString("weeklyHour");
            dailyAttendance=this.getArguments().getString("dailyHour");
            request=this.getArguments().getString("request");
            lockAttendance=this.getArguments().getString("lockAtt");
            schedularSchedule=this.getArguments().getString("shcSchudle");
            // These flags are written to shared preferences so other screens can read them later.
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.REQUEST_HOLIDAY_FLAG, requestHoliday);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMPLOYEE_HOLIDAY_FLAG, employeeHoliday);
            Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.BRANCH_HOUR_FLAG,branchHour);
            Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.DAILY_ATT_FLAG,dailyAttendance);
            Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.WEEKLY_ATT_FLAG,weeklyAttendance);
            // Stores the constant Common.MY_ATTENDANCE, not a value taken from the arguments.
            Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.MY_ATTENDANCE_FLAG,String.valueOf(Common.MY_ATTENDANCE));
            Log.e("dashboardModule",dashboardModule);
            Log.e("schedularModule",schedularModule);
            Log.e("attendanceModule",attendanceModule);
            Log.e("holidayModule",holidayModule);
            Log.e("myRecordsModule",myRecordsModule);
            Log.e("requestHoliday",requestHoliday);
            Log.e("employeeHoliday",employeeHoliday);
            Log.e("myDetails",myDetails);
            Log.e("myHoliday",myHoliday);
            Log.e("myRequest",myRequest);
            Log.e("myPersonal",myPersonal);
            Log.e("myWork",myWork);
            Log.e("mySchdule",mySchdule);
            Log.e("myAttendance",myAttendance);
            Log.e("paySlip",myPaySlip);
            Log.e("branchHour",branchHour);
            Log.e("attendanceHour",attendanceHour);
            Log.e("weeklyAttendance",weeklyAttendance);
            Log.e("dailyAttendance",dailyAttendance);
            Log.e("request",request);
            Log.e("lockAttendance",lockAttendance);
            Log.e("schedularSchedule",schedularSchedule);
        }



    }

    //set MyRecords argument
    public static void setArgument(Bundle bundle) {
        // Uses the same key names that getArgument reads, so FMyRecords can read them back
        // unchanged.
        bundle.putString("myDetail", myDetails);
        bundle.putString("myPersonal", myPersonal);
        bundle.putString("myWork", myWork);
        bundle.putString("myHoliday", myHoliday);
        bundle.putString("myRequest", myRequest);
        bundle.putString("mySchedule", mySchdule);
        bundle.putString("payslip", myPaySlip);
        bundle.putString("myAtt", myAttendance);
    }
    //set Holiday argument
    public static void setArgument1(Bundle bundle) {
        // Keys match those read in getArgument; only the Holiday branch of changeFragment calls
        // this.
        bundle.putString("empHoliday", employeeHoliday);
        bundle.putString("requestHoliday", requestHoliday);
    }

    //used to highlights the hamburger icon
    public void setupDrawerAndToggle() {
        // This will display an Icon (Navigation Drawer Toggle)
        //  on ActionBar, with this we can interact to our Navigation Drawer
        ((AppCompatActivity) fragment.getActivity()).setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar can return null; the up indicator is set to the
        // custom ic_actionbar drawable.
        if (((AppCompatActivity) fragment.getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        }
        // Setup Drawer Toggle of the Toolbar
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, 0, 0) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening the drawer always brings back the hamburger indicator.
                this.setDrawerIndicatorEnabled(true);
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Module fragments are found by the same tags that changeFragment uses when it
                // adds them.
                FHolidayModule holiday = (FHolidayModule) fm.findFragmentByTag("fholidays");
                FDashboard dashboard = (FDashboard) fm.findFragmentByTag("fdashoard");
                FMyRecords myRecords = (FMyRecords) fm.findFragmentByTag("fmyrecords");
                FAttendance attendances = (FAttendance) fm.findFragmentByTag("fattendance");
                FNotification notification = (FNotification) fm.findFragmentByTag("fnotification");
                FQuickProcess quickProcess = (FQuickProcess) fm.findFragmentByTag("fquickProcess");

                // The hamburger stays only while one of the five module screens is visible. If,
                // for example, the notification screen opened from the bell is showing, the
                // indicator is disabled and the ic_actionbar up icon shows instead.
                if ((holiday != null && holiday.isVisible()) || (dashboard != null && dashboard.isVisible()) || (myRecords != null && myRecords.isVisible()) || (attendances != null && attendances.isVisible())|| (quickProcess != null && quickProcess.isVisible())) {
                    this.setDrawerIndicatorEnabled(true);
                    Log.e("check", "true");
                } else {
                    this.setDrawerIndicatorEnabled(false);
                    Log.e("check", "false");
                }
            }
        };
        // Set the Drawer Toggle as the DrawerListener
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Matches the indicator to the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }

    //add widget using findViewId
    public void addWidget(View view) {
        // Assigns the static view fields that changeFragment, setSelectedHeader and the toggle
        // read, so it must run before any of them.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) view.findViewById(R.id.revDrawer);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept in a static field; clearing before inflating stops items from doubling each time
        // the menu is rebuilt.
        FHome.menu = menu;
        menu.clear();
        inflater.inflate(R.menu.menu_toolbar_dashboard, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.actionNotification);
        MenuItem mSearch = menu.findItem(R.id.action_search);
        // The shared toolbar menu has a search action, which this screen hides.
        mSearch.setVisible(false);

        // A new count request starts on every menu build, including the rebuild after a bell tap.
        new getNotiCount().execute();

        // Replaces the notification item with a custom view that holds a bell image and a count
        // label.
        MenuItemCompat.setActionView(item, R.layout.notification_layout);
        View notiCount = MenuItemCompat.getActionView(item);
        TextView txtCount = (TextView) notiCount.findViewById(R.id.txtCount);
        ImageView txtBell = (ImageView) notiCount.findViewById(R.id.hotlist_bell);

        // Shows the count known now; a result that arrives later appears only at the next menu
        // build.
        txtCount.setText(strCount);
        txtBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("FhomeBell", "Calls Icon Click");
                flagCount = true;
                // Tapping the bell clears the stored count before opening the notification screen.
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COUNT, null);
                FNotification notification = new FNotification();
                // Added to the back stack under FRAGMENT_TAG, so Back returns to the module screen
                // shown before.
                fm.beginTransaction().replace(R.id.f_data, notification, "fnotification").addToBackStack(FRAGMENT_TAG).commit();
                // Rebuilding the menu redraws the badge from strCount and starts another count
                // request.
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every item selection to the activity or other handlers.
        return false;
    }


    //used for get employees notification count
    public class getNotiCount extends AsyncTask<String, String, String> {

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... params) {
            try {
                // The request body is {"Func":"GetNotificationCount"}, encrypted and then wrapped
                // as {"encryptedJson": ...}.
                url = new URL(UrlConfig.NOTI_URL_ONLINE);
                JSONObject data = new JSONObject();
                data.put("Func", "GetNotificationCount");
                Log.e("params", data.toString());
                String json = aes(data.toString());
                JSONObject dataEnc = new JSONObject();
                dataEnc.put("encryptedJson", json);
                Log.e("encparams", dataEnc.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 15 seconds; a timeout is an IOException and
                // ends in "Server Not Reachable".
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");

                //check for session avaliable
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // Writing the body before getResponseCode is what sends the POST.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(dataEnc.toString());
                wr.close();


                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            conn.getInputStream(), "UTF-8"));

                    sb = new StringBuilder();
                    String line;

                    // Lines are joined without separators, giving a single encrypted string to
                    // decrypt.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }


                    // An empty body is turned into an exception, which the general catch turns
                    // into the message "null".
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }

                    if (sb != null) {
                        final String output = sb.toString();
                        Log.e(TAG, sb.toString());
                        // The response is decrypted with the same Common.SecretKey used to encrypt
                        // the request.
                        decryptedData = aes.decrypt(output, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        } else {
                            Log.e(TAG + "Decrypted string is:", decryptedData.toString());
                            // A plain "Invalid Session" reply hands control to
                            // Common.sessionExpire with the shared fragment manager instead of
                            // parsing JSON.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                Log.e("FhomeCount :", decryptedData);
                                // getString and getInt throw JSONException when a key is missing,
                                // which leads to the fixed message below.
                                JSONObject jObj = new JSONObject(decryptedData);
                                Result = jObj.getString("Result");
                                Count = jObj.getInt("Count");
                                errormessage = jObj.getString("ErrorMessage");
                                // For example, Count 5 gives newCount 4 and strCount "5".
                                newCount = Count - 1;
                                strCount = String.valueOf(Count);
                                strNewCount = String.valueOf(newCount);
                                Log.e("Result", Result);
                                Log.e("Count", String.valueOf(Count));
                                Log.e("errormessage", errormessage);
                                // The saved count is what onCreateView reads back into the badge
                                // the next time the view is created.
                                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COUNT, strCount);

                                if (Result.equals("True")) {
                                    Log.e("NotiResult", "true");
                                } else if (Result.equals("False")) {
                                    SnackbarManager.show(
                                            Snackbar.with(getActivity())
                                                    .text(errormessage));
                                }
                            }
                        }
                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 becomes this exception and is reported through the
                    // general catch.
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
                // The JSON error text is replaced with a fixed message before it reaches
                // onCancelled.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Protocol and I/O failures both map to "Server Not Reachable".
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
                // Any other failure, including the thrown status and empty-body exceptions, passes
                // its toString text on.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            }
            // Reached only on success, after the count has been stored.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Adds nothing here, because the count was already stored in the background.
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(final String result) {
            // Shows the failure text in a long design-library snackbar anchored to the drawer
            // list.
            super.onCancelled(result);
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e("FhomeException :", result + "");
                android.support.design.widget.Snackbar.make(mDrawerList, result, android.support.design.widget.Snackbar.LENGTH_LONG).show();
            }
        }

    }

    //encrypt json data
    public String aes(String json) throws GeneralSecurityException {
        // Encrypts with Common.SecretKey. The caught exception types are logged and give a null
        // result, while any other GeneralSecurityException propagates to the caller.
        String encData = null;
        try {
            encData = aes.encrypt(json, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encData;

    }

}
