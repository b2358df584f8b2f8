package com.calbera.taras.fragment.dashboardModule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.calbera.taras.R;
import com.calbera.taras.chart.ColorTemplate;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.FHome;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FDashboard extends Fragment {
    /**
     * Shown as the action bar title each time the view is created.
     */
    public static final String DASHBOARD = "Dashboard";
    public static final String FRAGMENT_TAG = "fdashoard";

    //==============VARIABLE DECLARATION============//
    private static final String TAG = FDashboard.class.getSimpleName();
    private String userId, accountId;
    private HorizontalBarChart barChart;
    private PieChart pieChart;
    private ImageView imgSetting, imgAttendance;
    /**
     * First and last day of the current week as yyyy-MM-dd, taken from week(0) in onCreateView.
     * GenerateWeeklyAttendanceChart sends only Fromdate; GenerateEmpAttPieChart sends both when it
     * is started with no arguments. These differ from FromDate/ToDate below, which hold values
     * parsed from the widget list.
     */
    private String Fromdate, Todate;
    private Typeface tf;

    /**
     * Branch attendance counts read from WGFooter by GenerateWeeklyAttendanceChart on the worker
     * thread and drawn by its onPostExecute. As ints they start at 0, so a reply that sets nothing
     * draws four zero-height bars.
     */
    private int InBranch, Scheduled, AttPresent, AttAbsent;


    /**
     * Replaced with a new menu on each tap of either header icon, so it only ever refers to the
     * most recently opened popup.
     */
    private PopupMenu popupMenu;

    /**
     * Each of these is overwritten for every entry of the WidgetSetting array, so after parsing
     * they hold the last entry's values. GenerateWeeklyAttendanceChart sends BranchId from that
     * last entry, whichever widget it belonged to.
     */
    private String WidgetNo, BlockNo, NoOfTiles, StartPosition,
            Title, Type, RefRate, LastRef, Show, PeriodType,
            FromDate, ToDate, BranchId, DatePeriodSelection;
    //WGINFOLIST VARIABLES
    private String WeeklyHours, Notification, PassportExpiry,
            AttendanceStatus, FourWeeklyHours, BirthdayNotification,
            QuickReports, QuickTask, RecentTask, RealTimeAttendance,
            InTimeAnalysis, AttendanceOverview, LiveAttendance;


    //WGHEADER
    private String BranchName, Period, ImgSetting, ImgClose;
    /**
     * The activity's fragment manager, set in onCreateView; used to show DFAttendanceStatus and
     * passed to Common.sessionExpire when the server replies "Invalid Session".
     */
    private FragmentManager fm;

    //WGFOOTER
    private String FooterFor,EmpName,EmpDesId,EmpDesName,EmpImage;

    //MY ATTENDANCE DAILOG
    private Dialog dfattendanceDailog;
    /**
     * Looked up from the personal-attendance dialog each time it is built, so they point at the
     * most recent dialog's views.
     */
    private Button dfbtnCancel, dfbtnOk;
    private Spinner spnMyAttendance;
    private LinearLayout lilAttandance, lilMyAttandance;
    private Toolbar toolbar;
    /**
     * Header and footer text views of the branch attendance widget, filled by
     * GenerateWeeklyAttendanceChart.onPostExecute.
     */
    private TextView txtBranchName, txtDate, txtInBranchTot, txtScheduledTot,
            txtPresentTot, txtAbsentTot, txtPresent, txtAbsent, txtHoliday;

    //===============URL DECLARATION===============//
    private HttpURLConnection conn;
    /**
     * Shared by all four tasks; each doInBackground assigns its own URL and connection before use.
     */
    private URL url = null;

    //=========STRING DECLARATION==================//
    private String exception, WGId = "", decryptedData;

    //======PROGRESSDIALOG DECLARATION=============//
    private ProgressDialog pDialog;

    //==========STRING BUILDER====================//
    private StringBuilder sb;

    //==================EXCEPTION=================//
    private Exception e;

    //=====================WIDGET VALUES=========//
    private String Present = "0", Absent = "0", Result = "", vResult = "", vPath = "";
    /**
     * Present, Absent and Holiday hold whole-number counts as text. pieChart() treats the exact
     * string "0" as "no slice". GenerateEmpAttPieChart writes them with String.valueOf(int), so a
     * zero count is always "0".
     */
    private String Holiday = "0";

    /**
     * One instance does both encryption (through aes()) and decryption in every task, always with
     * Common.SecretKey, so requests and replies use the same key.
     */
    private AES aes = new AES();

    //=================WIDGET FLAGS=================//
    private String fWeeklyHours = "0", fNotification = "0", fPassportExpiry = "0", fVisaExpiry = "0", fAttendanceStatus = "0",
            fFourWeeklyHours = "0", fMyAttendance = "0", fQuickReports = "0", fQuickTask = "0", fBirthdayNotification = "0",
            fRecentTask = "0", fRealTimeAttendance = "0", fInTimeAnalysis = "0", fAttendanceOverview = "0", fLiveAttendance = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater infilater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // The layout is inflated without attaching it; the container only provides layout
        // parameters, and the framework attaches the returned view.
        v = infilater.inflate(R.layout.f_dashboard, container, false);

        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle(DASHBOARD);
        // Together with the title set just above, this relies on the static FHome.fragment and
        // FHome.mDrawerToggle being set before this fragment's view is created.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);
        fm = getActivity().getFragmentManager();
        // Must run before anything below, because it assigns pieChart, imgSetting, imgAttendance
        // and the other view fields that the next lines and the listeners use.
        addWidget(v);

        // week(0) returns {first day, first day + 6} of the current week; for example
        // {"2024-03-03", "2024-03-09"} when the locale's week starts on Sunday.
        String[] thisWeek = week(0);
        Fromdate = thisWeek[0];
        Todate = thisWeek[1];

        // Blank description and no-data texts keep the empty pie from showing placeholder text
        // until pieChart() supplies data.
        pieChart.setDescription("");
        pieChart.setNoDataText("");
        pieChart.setNoDataTextDescription("");
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();

        // The dashboard request is only sent when a network is available. Otherwise a snackbar is
        // shown and no widget task starts, because only GetEmpDashBoardInfo.onPostExecute starts
        // them.
        if (Common.checkNetworkAvailibility(getActivity())) {
            new GetEmpDashBoardInfo().execute();
        } else {
            SnackbarManager.show(Snackbar.with(getActivity()).text("Check Internet Connection"));

        }

        // Menu for the branch attendance widget (WGId "5"): remove it, or pick a branch through
        // DFAttendanceStatus.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                popupMenu = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.popupMenuStyle),
                        imgSetting);
                //Inflating the Popup using xml file
                popupMenu.getMenuInflater().inflate(R.menu.menu_attendance_status, popupMenu.getMenu());

                //registering popup with OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Confirmation before deleting widget "5". "Yes" and "No" share one
                            // listener, but only BUTTON_POSITIVE is handled: it checks the network
                            // and then runs DeleteEmployeeDashBoards("5"). "No" falls through the
                            // switch, and the dialog closes by itself.
                            case R.id.mDeleteWidget:
                                DialogInterface.OnClickListener aDialog = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                if (Common.checkNetworkAvailibility(getActivity())) {
                                                    new DeleteEmployeeDashBoards().execute("5");
                                                } else {
                                                    SnackbarManager.show(Snackbar.with(getActivity()).text("Check Internet Connection"));
                                                }
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("Do you want to Remove This Widget?").setPositiveButton("Yes", aDialog)
                                        .setNegativeButton("No", aDialog).show();
                                break;
                            case R.id.mSelectBranch:
                                // The branch picker opens as a dialog fragment on the activity's
                                // fragment manager under the tag "dfattendancestatus".
                                DFAttendanceStatus dfAttendanceStatus = new DFAttendanceStatus();
                                dfAttendanceStatus.show(fm, "dfattendancestatus");
                                break;
                        }
                        // Returning false reports the click as not consumed; each case has already
                        // done its work by this point.
                        return false;
                    }
                });
                popupMenu.show();//showing popup menu
            }
        });


        // Menu for the personal attendance widget (WGId "8"): pick a week to show, or remove the
        // widget.
        imgAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                popupMenu = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.popupMenuStyle),
                        imgAttendance);
                //Inflating the Popup using xml file
                popupMenu.getMenuInflater().inflate(R.menu.menu_my_attendance, popupMenu.getMenu());
                //registering popup with OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.weekly_period:
                                // Builds a title-less dialog with a transparent window background.
                                // lp starts as a copy of the window's current attributes, so only
                                // width (full) and height (wrap) change when it is applied after
                                // show().
                                dfattendanceDailog = new Dialog(getActivity());
                                dfattendanceDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dfattendanceDailog.setContentView(R.layout.df_my_attendance);
                                dfattendanceDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                                lp.copyFrom(dfattendanceDailog.getWindow().getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dfattendanceDailog.show();
                                dfattendanceDailog.getWindow().setGravity(Gravity.CENTER);
                                dfattendanceDailog.getWindow().setAttributes(lp);

                                // These lookups need the dialog's content view, so they must come
                                // after setContentView.
                                spnMyAttendance = (Spinner) dfattendanceDailog.findViewById(R.id.spnMyAttendance);
                                dfbtnCancel = (Button) dfattendanceDailog.findViewById(R.id.dfbtnCancel);
                                dfbtnOk = (Button) dfattendanceDailog.findViewById(R.id.dfbtnOk);


                                // Behaviour depends on the spinner text. "This Week" wires OK to
                                // reload the pie with Fromdate/Todate (no arguments) and dismiss,
                                // and wires Cancel to dismiss. "Previous Week" starts the load
                                // right away with last week's dates and rewires neither button. A
                                // Spinner also reports its initial selection, so the starting item
                                // decides what the buttons do before the user picks anything.
                                spnMyAttendance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        if (spnMyAttendance.getSelectedItem().toString().equals("This Week")) {
                                            dfbtnOk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    new GenerateEmpAttPieChart().execute();
                                                    dfattendanceDailog.dismiss();
                                                }
                                            });
                                            dfbtnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dfattendanceDailog.dismiss();
                                                }
                                            });
                                        } else if (spnMyAttendance.getSelectedItem().toString().equals("Previous Week")) {
                                            // week(1) returns {from, to} for the week before, and
                                            // the array is passed as the varargs, so
                                            // doInBackground reads params[0] as FromDate and
                                            // params[1] as ToDate.
                                            new GenerateEmpAttPieChart().execute(week(1));
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                break;
                            // Same confirmation flow as for widget "5", but it deletes widget "8",
                            // and "No" explicitly cancels the dialog.
                            case R.id.my_att_delete_widget:
                                DialogInterface.OnClickListener aDialog = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                if (Common.checkNetworkAvailibility(getActivity())) {
                                                    new DeleteEmployeeDashBoards().execute("8");
                                                } else {
                                                    SnackbarManager.show(Snackbar.with(getActivity()).text("Check Internet Connection"));
                                                }
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.cancel();
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("Do you want to Remove This Widget?").setPositiveButton("Yes", aDialog)
                                        .setNegativeButton("No", aDialog).show();
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.show();//showing popup menu
            }
        });


        return v;
    }


    /**
     * Fills barChart with four fixed sample bars at x-indices 0 to 3, which match the four labels
     * by position, and animates the Y axis over 5000 ms. Colours go onto the same dataset object
     * after setData, so the chart uses them when it draws.
     */
    public void horizontalCahrt() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(8f, 0));
        entries.add(new BarEntry(2f, 1));
        entries.add(new BarEntry(5f, 2));
        entries.add(new BarEntry(20f, 3));
        BarDataSet bardataset = new BarDataSet(entries, "Cells");
        ArrayList<String> labels = new ArrayList<>();
        labels.add("In branch");
        labels.add("Scheduled");
        labels.add("Present");
        labels.add("Absent");
        BarData data = new BarData(labels, bardataset);
        barChart.setData(data);
        barChart.setDescription("Set Bar Chart Description");
        bardataset.setColors(ColorTemplate.VORDIPLOM_COLORS1);
        barChart.animateY(5000);
    }

    /**
     * Rebuilds the personal attendance pie from the Present/Absent/Holiday strings and leaves out
     * any slice whose count is "0". Labels and entries are added in the same order, so label i
     * names entry i. For example, Present "4", Absent "1", Holiday "0" gives labels [Present,
     * Absent], two entries, and the VORDIPLOM_COLORS_7 palette.
     */
    public void pieChart() {
        // Zero hole and transparent-circle radii draw a solid pie, not a donut.
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);


        ArrayList<Entry> yEntries = new ArrayList<>();
        ArrayList<String> xEntries = new ArrayList<>();

        if (!Present.equals("0")) {
            xEntries.add("Present");
        }
        if (!Absent.equals("0")) {
            xEntries.add("Absent");
        }
        if (!Holiday.equals("0")) {
            xEntries.add("Holiday");
        }

        // Float.parseFloat expects plain numbers; the values written by GenerateEmpAttPieChart are
        // integer strings, which parse.
        if (!Present.equals("0")) {
            // BarEntry is a subclass of Entry, so it can sit in the pie's Entry list; only its
            // value and x-index are used here.
            yEntries.add(new BarEntry(Float.parseFloat(Present), 0));
        }
        if (!Absent.equals("0")) {
            yEntries.add(new BarEntry(Float.parseFloat(Absent), 1));
        }
        if (!Holiday.equals("0")) {
            yEntries.add(new BarEntry(Float.parseFloat(Holiday), 2));
        }


        PieDataSet pieDataSet = new PieDataSet(yEntries, "");


        // Picks one palette for each of the seven combinations of non-zero counts, so colours
        // follow whichever slices are present. When all three are "0", no branch matches,
        // setColors is never called, and the dataset has no entries.
        if (!Present.equals("0") && !Absent.equals("0") && !Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        } else if (!Present.equals("0") && !Absent.equals("0") && Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS_7);
        } else if (!Present.equals("0") && Absent.equals("0") && !Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS_6);
        } else if (!Present.equals("0") && Absent.equals("0") && Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS_5);
        } else if (Present.equals("0") && !Absent.equals("0") && !Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS_4);
        } else if (Present.equals("0") && !Absent.equals("0") && Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS_3);
        } else if (Present.equals("0") && Absent.equals("0") && !Holiday.equals("0")) {
            pieDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS_2);
        }

        // Slice values are drawn in white at 15 units, with 2 units of space between slices.
        pieDataSet.setValueTextColor(Color.parseColor("#ffffff"));
        pieDataSet.setValueTextSize(15f);

        pieDataSet.setSliceSpace(2f);

        // The footer numbers are set even when they are "0", although those slices are left out of
        // the pie.
        txtPresent.setText(Present);
        txtAbsent.setText(Absent);
        txtHoliday.setText(Holiday);

        // invalidate() redraws with the new data, and animateY then plays a 500 ms entry
        // animation.
        PieData pieData = new PieData(xEntries, pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();
        pieChart.animateY(500);
    }

    /**
     * Turns a widget number from the server into a "1" in the matching flag field; numbers with no
     * case (such as "7") are ignored. Nothing in this class resets a flag to "0", and only
     * fAttendanceStatus and fMyAttendance are read, in GetEmpDashBoardInfo.onPostExecute.
     */
    public void setWidgetFlags(String WidgetNo) {
        switch (WidgetNo) {
            case "1":
                fWeeklyHours = "1";
                break;
            case "2":
                fNotification = "1";
                break;
            case "3":
                fPassportExpiry = "1";
                break;
            case "4":
                fVisaExpiry = "1";
                break;
            case "5":
                fAttendanceStatus = "1";
                break;
            case "6":
                fFourWeeklyHours = "1";
                break;
            case "8":
                fMyAttendance = "1";
                break;
            case "9":
                QuickReports = "1";
                break;
            case "10":
                QuickTask = "1";
                break;
            case "11":
                BirthdayNotification = "1";
                break;
            case "12":
                fRecentTask = "1";
                break;
            case "13":
                fRealTimeAttendance = "1";
                break;
            case "14":
                fInTimeAnalysis = "1";
                break;
            case "15":
                fAttendanceOverview = "1";
                break;
            case "16":
                fLiveAttendance = "1";
                break;
        }
    }

    //bind widget views
    public void addWidget(View v) {
        //***************CHART*************//
        barChart = (HorizontalBarChart) v.findViewById(R.id.barchart);
        // Each view field the rest of the class uses is assigned here from the inflated root;
        // onCreateView calls this before touching any of them.
        pieChart = (PieChart) v.findViewById(R.id.pieChart);
        //************TEXT VIEW***********//
        txtHoliday = (TextView) v.findViewById(R.id.txtHoliday);
        txtPresent = (TextView) v.findViewById(R.id.txtPresent);
        txtAbsent = (TextView) v.findViewById(R.id.txtAbsent);
        //************IMAGE VIEW**********//
        imgSetting = (ImageView) v.findViewById(R.id.imgSetting);
        imgAttendance = (ImageView) v.findViewById(R.id.imgAttendance);
        //*************TEXT VIEW WEEK****************//
        txtBranchName = (TextView) v.findViewById(R.id.txtBranchName);
        txtDate = (TextView) v.findViewById(R.id.txtDate);
        txtInBranchTot = (TextView) v.findViewById(R.id.txtInBranchTot);
        txtScheduledTot = (TextView) v.findViewById(R.id.txtScheduledTot);
        txtPresentTot = (TextView) v.findViewById(R.id.txtPresentTot);
        txtAbsentTot = (TextView) v.findViewById(R.id.txtAbsentTot);
        //*************LINEAR LAYOUT**************//
        lilMyAttandance = (LinearLayout) v.findViewById(R.id.lilMyAttandance);
        lilAttandance = (LinearLayout) v.findViewById(R.id.lilAttandance);
    }


    /**
     * Loads the user's dashboard configuration. doInBackground parses the widget list into fields
     * and flags, and onPostExecute shows and loads the widgets the flags name. Any failure is
     * reported by returning a message after cancel(true), which sends it to onCancelled.
     */
    public class GetEmpDashBoardInfo extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            //Create and Showing ProgressDialog
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {

                // The request body is just {"Func":"GetDashBoard"}; the server identifies the user
                // through the session cookie set below.
                url = new URL(UrlConfig.DASHBOARD_URL_ONLINE);
                JSONObject json = new JSONObject();
                json.put("Func", "GetDashBoard");
                Log.e("params", json.toString());
                // aes() returns null if encryption throws. org.json's put with a null value
                // removes the key, so the body sent would then be "{}".
                String encryptedString = aes(json.toString());
                JSONObject encryptedParams = new JSONObject();
                encryptedParams.put("encryptedJson", encryptedString);
                Log.e("encparams", encryptedParams.toString());

                // Both timeouts are 15 seconds. A timeout surfaces as an IOException and ends in
                // the "Server Not Reachable" message.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The Cookie header is only added when a session value is stored; without one the
                // request goes out with no session.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }
                conn.connect();

                // The body is written and the writer closed before getResponseCode(), which waits
                // for the server's reply.
                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
                out.write(encryptedParams.toString());
                out.close();

                // Any status other than 200 throws a plain Exception, which the last catch turns
                // into a cancel carrying " server not rechable".
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    // Lines are joined with no separators; the encrypted reply is treated as one
                    // continuous string.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    // An empty body throws an Exception whose message is "null", and onCancelled
                    // shows that text.
                    if (sb != null && !sb.toString().equals("")) {
                        String response = sb.toString();
                        Log.e("getJson", response);

                        // decrypt() uses the same shared key as the request; its exceptions are
                        // caught by the last catch.
                        decryptedData = aes.decrypt(response, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                        } else {
                            Log.e("FDashboardDecrypted string is:", decryptedData);

                            // The plain-text "Invalid Session" reply hands control to
                            // Common.sessionExpire. The method then returns decryptedData
                            // normally, so onPostExecute still runs with whatever flags were
                            // already set.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject Dashboard = new JSONObject(decryptedData);

                                // A "vResult" key marks a server-side error. The task shows a
                                // generic message and returns normally without setting any flags,
                                // so onPostExecute starts no widget.
                                if (Dashboard.has("vResult")) {
                                    Log.e(TAG, "An Error Occured, Please Contact to Admin.");
                                    SnackbarManager.show(Snackbar.with(getActivity()).text("An Error Occured, Please Contact to Admin."));
                                } else {
                                    // The value is discarded, but getString throws JSONException
                                    // when "TotalRows" is missing, so its absence cancels the
                                    // whole load.
                                    Dashboard.getString("TotalRows");


                                    // Each entry must hold WidgetNo and a WidgetProperties object
                                    // with all 13 keys read below. One missing key throws
                                    // JSONException, ends the loop, and cancels the task with the
                                    // fixed "Object reference…" message.
                                    JSONArray WidgetSetting = Dashboard.getJSONArray("WidgetSetting");
                                    for (int i = 0; i < WidgetSetting.length(); i++) {
                                        JSONObject jsonObject = WidgetSetting.getJSONObject(i);

                                        WidgetNo = jsonObject.getString("WidgetNo");
                                        JSONObject WidgetProperties = jsonObject.getJSONObject("WidgetProperties");
                                        BlockNo = WidgetProperties.getString("BlockNo");
                                        NoOfTiles = WidgetProperties.getString("NoOfTiles");
                                        StartPosition = WidgetProperties.getString("StartPosition");
                                        Title = WidgetProperties.getString("Title");
                                        Type = WidgetProperties.getString("Type");
                                        RefRate = WidgetProperties.getString("RefRate");
                                        LastRef = WidgetProperties.getString("LastRef");
                                        Show = WidgetProperties.getString("Show");
                                        PeriodType = WidgetProperties.getString("PeriodType");
                                        FromDate = WidgetProperties.getString("FromDate");
                                        ToDate = WidgetProperties.getString("ToDate");
                                        BranchId = WidgetProperties.getString("BranchId");
                                        DatePeriodSelection = WidgetProperties.getString("DatePeriodSelection");
                                        // An empty WidgetNo is only logged; every other value goes
                                        // to setWidgetFlags, which ignores numbers it does not
                                        // know.
                                        if (!WidgetNo.equals("")) {
                                            setWidgetFlags(WidgetNo);
                                        } else if (WidgetNo.equals("")) {
                                            Log.e("WidgetNo", "WidgetNo Null");
                                        }
                                    }
                                    // WGInfoList itself is required (getJSONObject throws if it is
                                    // absent), but each key inside it is optional because of the
                                    // has() checks.
                                    JSONObject WGInfoList = Dashboard.getJSONObject("WGInfoList");

                                    if (WGInfoList.has("In Time Analysis")) {
                                        WeeklyHours = WGInfoList.getString("In Time Analysis");
                                    }
                                    if (WGInfoList.has("Notification")) {
                                        Notification = WGInfoList.getString("Notification");
                                    }
                                    if (WGInfoList.has("Passport Expiry")) {
                                        PassportExpiry = WGInfoList.getString("Passport Expiry");
                                    }
                                    if (WGInfoList.has("Attendance Status")) {
                                        AttendanceStatus = WGInfoList.getString("Attendance Status");
                                    }
                                    if (WGInfoList.has("4 Weekly Hours")) {
                                        FourWeeklyHours = WGInfoList.getString("4 Weekly Hours");
                                    }
                                    if (WGInfoList.has("Quick Reports")) {
                                        QuickReports = WGInfoList.getString("Quick Reports");
                                    }
                                    if (WGInfoList.has("Quick Task")) {
                                        QuickTask = WGInfoList.getString("Quick Task");
                                    }
                                    if (WGInfoList.has("Birthday Notification")) {
                                        BirthdayNotification = WGInfoList.getString("Birthday Notification");
                                    }
                                    if (WGInfoList.has("Recent Task")) {
                                        RecentTask = WGInfoList.getString("Recent Task");
                                    }
                                    if (WGInfoList.has("Real Time Attendance")) {
                                        RealTimeAttendance = WGInfoList.getString("Real Time Attendance");
                                    }
                                    if (WGInfoList.has("Attendance Overview")) {
                                        AttendanceOverview = WGInfoList.getString("Attendance Overview");
                                    }
                                    if (WGInfoList.has("Live Attendance")) {
                                        LiveAttendance = WGInfoList.getString("Live Attendance");
                                    }


                                }
                            }

                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                } else if (HttpResult != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }

            } catch (MalformedURLException e) {
                // Each catch logs the exception, chooses the user-facing message (the exception
                // text, or a fixed message for JSON and network errors), calls cancel(true) and
                // returns the message. Returning from a cancelled task delivers that string to
                // onCancelled instead of onPostExecute.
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
            // On success the decrypted JSON text is returned; onPostExecute ignores it and works
            // only from the flag fields.
            return decryptedData;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The progress dialog from onPreExecute is closed before any widget task starts.
            pDialog.dismiss();

            // Widget "5" is made visible and its data loaded. Both follow-up tasks use execute(),
            // which runs AsyncTasks one after another on the default serial executor, so the pie
            // request starts after the bar request's background work ends.
            if (fAttendanceStatus.equals("1")) {
                Log.e("FDashboard", fAttendanceStatus);
                lilAttandance.setVisibility(View.VISIBLE);
                new GenerateWeeklyAttendanceChart().execute();
            }
            if (fMyAttendance.equals("1")) {
                lilMyAttandance.setVisibility(View.VISIBLE);
                new GenerateEmpAttPieChart().execute();
            }
        }

        /**
         * Runs instead of onPostExecute after cancel(true): it closes the progress dialog and
         * shows the message that doInBackground returned.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                SnackbarManager.show(Snackbar.with(getActivity()).text(result));
            }
        }
    }

    /**
     * Loads branch attendance for widget "5": it sends Fromdate, the BranchId from the last parsed
     * widget entry, and WGId "5", then stores the header texts and the four footer counts for
     * onPostExecute to draw.
     */
    public class GenerateWeeklyAttendanceChart extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {

                url = new URL(UrlConfig.DASHBOARD_URL_ONLINE);
                JSONObject json = new JSONObject();
                json.put("Func", "GenerateWeeklyAttendance");
                json.put("FromDate", Fromdate);
                json.put("BranchId", BranchId);
                json.put("WGId", "5");

                Log.e("params", json.toString());
                String encryptedString = aes(json.toString());
                JSONObject encryptedParams = new JSONObject();
                encryptedParams.put("encryptedJson", encryptedString);
                Log.e("encparams", encryptedParams.toString());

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


                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
                out.write(encryptedParams.toString());
                out.close();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb != null && !sb.toString().equals("")) {
                        String response = sb.toString();
                        Log.e("getJson", response);
                        decryptedData = aes.decrypt(response, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e("FDashboardDecrypted string is:", decryptedData);

                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject Dashboard = new JSONObject(decryptedData);

                                // WGHeader and WGFooter and each key read from them are required;
                                // a missing one throws JSONException and cancels the task.
                                JSONObject WGHeader = Dashboard.getJSONObject("WGHeader");

                                BranchName = WGHeader.getString("BranchName");
                                Period = WGHeader.getString("Period");

                                JSONObject WGFooter = Dashboard.getJSONObject("WGFooter");
                                // getInt also accepts numeric strings from the server; anything
                                // else throws JSONException.
                                InBranch = WGFooter.getInt("InBranch");
                                Scheduled = WGFooter.getInt("Scheduled");
                                AttPresent = WGFooter.getInt("Present");
                                AttAbsent = WGFooter.getInt("Absent");
                            }

                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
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
            // The decrypted text is returned, but onPostExecute draws from the fields set above,
            // not from this value.
            return decryptedData;
        }

        /**
         * Draws four bars from the fields at x-indices 0 to 3 with labels I, S, P and A. For
         * example, InBranch 12, Scheduled 10, Present 8 and Absent 2 give bars of 12, 10, 8 and 2,
         * and the same numbers go into the footer text views. It also runs after the "Invalid
         * Session" path, which then draws the values already in the fields.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);


            ArrayList<String> labels = new ArrayList<>();
            labels.add("I");
            labels.add("S");
            labels.add("P");
            labels.add("A");

            ArrayList<BarEntry> yEntries = new ArrayList<>();
            yEntries.add(new BarEntry(InBranch, 0));
            yEntries.add(new BarEntry(Scheduled, 1));
            yEntries.add(new BarEntry(AttPresent, 2));
            yEntries.add(new BarEntry(AttAbsent, 3));

            BarDataSet bardataset = new BarDataSet(yEntries, "Attendance Status");
            // 20% of each bar slot is left empty, so bars do not touch.
            bardataset.setBarSpacePercent(20f);
            bardataset.setColors(ColorTemplate.VORDIPLOM_COLORS1);
            ArrayList<IBarDataSet> dataset = new ArrayList<>();
            dataset.add(bardataset);
            BarData data = new BarData(labels, dataset);
            data.setValueTextSize(10f);
            data.setValueTypeface(tf);

            barChart.invalidate();
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setDescription("");
            // Values are drawn only while fewer than 60 entries are visible; with four bars they
            // are always shown.
            barChart.setMaxVisibleValueCount(60);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);

            // The X axis sits at the bottom. Both axes draw their lines and grids in light
            // colours, with 0.5-width grid lines on X and on the left Y axis.
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#f2f4f8"));
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(true);
            xAxis.setAxisLineColor(Color.parseColor("#ededed"));
            xAxis.setGridLineWidth(.5f);
            xAxis.setGridColor(Color.parseColor("#ededed"));

            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setTypeface(tf);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setTextColor(Color.parseColor("#ededed"));
            leftAxis.setDrawGridLines(true);
            leftAxis.setAxisLineColor(Color.parseColor("#ededed"));
            leftAxis.setGridLineWidth(.5f);
            leftAxis.setGridColor(Color.parseColor("#ededed"));

            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setTypeface(tf);
            rightAxis.setTextColor(Color.parseColor("#ededed"));
            rightAxis.setDrawAxisLine(true);
            rightAxis.setAxisLineColor(Color.parseColor("#ededed"));
            rightAxis.setDrawGridLines(true);
            rightAxis.setGridColor(Color.parseColor("#ededed"));

            // setData comes after the styling, so the chart is laid out with the axis settings
            // already applied.
            barChart.setData(data);

            // A tap on the chart only gives each of its child views a click listener that does
            // nothing.
            barChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View aV = vg.getChildAt(i);
                        aV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }

                }
            });
            // Header and footer texts come from the same fields as the bars, so the numbers shown
            // match the bar heights.
            txtBranchName.setText(BranchName);
            txtDate.setText(Period);
            txtInBranchTot.setText(String.valueOf(InBranch));
            txtScheduledTot.setText(String.valueOf(Scheduled));
            txtPresentTot.setText(String.valueOf(AttPresent));
            txtAbsentTot.setText(String.valueOf(AttAbsent));
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            if (result.equals("") && result == null) {
                result.isEmpty();
            }
        }
    }

    /**
     * The first and last day, as yyyy-MM-dd, of the week weeksBack weeks before the current one.
     */
    private static String[] week(int weeksBack) {
        // The date is moved back to the locale's first weekday and then a further 7 days per week
        // back. For example, with Sunday first (1) and today a Wednesday (4), weeksBack 0 adds 1 -
        // 4 = -3 days and lands on Sunday; weeksBack 1 adds -10. Cto is then that day + 6.
        Calendar Cfrom = (Calendar) Calendar.getInstance().clone();
        Cfrom.add(Calendar.DAY_OF_WEEK, Cfrom.getFirstDayOfWeek() - Cfrom.get(Calendar.DAY_OF_WEEK) - 7 * weeksBack);
        Calendar Cto = (Calendar) Cfrom.clone();
        Cto.add(Calendar.DAY_OF_YEAR, 6);
        // The format uses the default locale, the same as the Calendar above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return new String[]{sdf.format(Cfrom.getTime()), sdf.format(Cto.getTime())};
    }

    /**
     * Loads the personal attendance widget ("8") for Fromdate to Todate, or for the two dates
     * passed in, and redraws the pie.
     */
    public class GenerateEmpAttPieChart extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {

                url = new URL(UrlConfig.DASHBOARD_URL_ONLINE);
                JSONObject json = new JSONObject();
                json.put("Func", "GenerateEmpPieChart");
                // The dates come either from both arguments or from Fromdate/Todate. Exactly one
                // argument reaches params[1], throws ArrayIndexOutOfBoundsException, and the last
                // catch cancels the task.
                json.put("FromDate", params.length > 0 ? params[0] : Fromdate);
                json.put("ToDate", params.length > 0 ? params[1] : Todate);
                json.put("WGId", "8");

                Log.e("params", json.toString());
                String encryptedString = aes(json.toString());
                JSONObject encryptedParams = new JSONObject();
                encryptedParams.put("encryptedJson", encryptedString);
                Log.e("encparams", encryptedParams.toString());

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


                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
                out.write(encryptedParams.toString());
                out.close();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb != null && !sb.toString().equals("")) {
                        String response = sb.toString();
                        Log.e("getJson", response);

                        decryptedData = aes.decrypt(response, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                        } else {
                            Log.e("FDashboardDecrypted string is:", decryptedData);

                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject Dashboard = new JSONObject(decryptedData);

                                // Title is shared with the widget-list parsing, so this overwrites
                                // the value left by the last WidgetSetting entry.
                                JSONObject WGHeader = Dashboard.getJSONObject("WGHeader");
                                Title = WGHeader.getString("Title");
                                ImgSetting = WGHeader.getString("ImgSetting");
                                ImgClose = WGHeader.getString("ImgClose");

                                JSONObject WGFooter = Dashboard.getJSONObject("WGFooter");
                                FooterFor = WGFooter.getString("FooterFor");
                                // Each count is read as an int and turned back into text, so a
                                // zero count becomes exactly "0", the value pieChart() checks for.
                                Present = String.valueOf(WGFooter.getInt("Present"));
                                Absent = String.valueOf(WGFooter.getInt("Absent"));
                                Holiday = String.valueOf(WGFooter.getInt("Holiday"));
                                EmpName = WGFooter.getString("EmpName");
                                EmpDesId = WGFooter.getString("EmpDesId");
                                EmpDesName = WGFooter.getString("EmpDesName");
                                EmpImage = WGFooter.getString("EmpImage");
                            }

                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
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
            // Success returns null; onPostExecute does not use the argument.
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Redraws the pie from the Present/Absent/Holiday fields. After an "Invalid Session"
            // reply those fields keep their earlier values ("0" at first), so the pie shows the
            // previous data.
            pieChart();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            // Shows the error message in a snackbar; there is no progress dialog to close for this
            // task.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                SnackbarManager.show(Snackbar.with(getActivity()).text(result));
            }
        }
    }

    /**
     * Removes one dashboard widget on the server. Its single argument is the widget id ("5" or
     * "8") and must be present; on success onPostExecute hides the matching layout.
     */
    public class DeleteEmployeeDashBoards extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            //Create and Showing ProgressDialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // The id goes into the field before the request, because onPostExecute uses WGId to
            // decide which layout to hide. Calling execute() with no arguments throws here,
            // outside the try.
            WGId = params[0];
            try {

                url = new URL(UrlConfig.DASHBOARD_URL_ONLINE);
                JSONObject json = new JSONObject();
                json.put("Func", "DeleteEmpWidget");
                json.put("WGId", WGId);

                Log.e("params", json.toString());
                String encryptedString = aes(json.toString());
                JSONObject encryptedParams = new JSONObject();
                encryptedParams.put("encryptedJson", encryptedString);
                Log.e("encparams", encryptedParams.toString());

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


                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
                out.write(encryptedParams.toString());
                out.close();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb != null && !sb.toString().equals("")) {
                        String response = sb.toString();
                        Log.e("getJson", response);

                        decryptedData = aes.decrypt(response, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                        } else {
                            Log.e("FDashboardDecrypted string is:", decryptedData);

                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {
                                JSONObject Dashboard = new JSONObject(decryptedData);
                                // The server answers with a "Result" string. onPostExecute only
                                // acts on "True" or "False".
                                Result = Dashboard.getString("Result");
                            }
                        }
                    } else {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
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
            // Returns Result, although onPostExecute reads the field directly.
            return Result;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pDialog.dismiss();

            // The field is checked, not the response argument. For example, WGId "8" with Result
            // "True" hides lilMyAttandance and confirms deletion. Any other Result (such as the
            // initial "" after an "Invalid Session" reply) shows nothing.
            if (Result.equals("True")) {
                if (WGId.equals("5")) {
                    lilAttandance.setVisibility(View.GONE);
                } else if (WGId.equals("8")) {
                    lilMyAttandance.setVisibility(View.GONE);
                }
                SnackbarManager.show(Snackbar.with(getActivity()).text("Widget Deleted Successfully"));
            } else if (Result.equals("False")) {
                SnackbarManager.show(Snackbar.with(getActivity()).text("Please Try Again."));
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            // Closes the progress dialog from onPreExecute and then shows the failure message from
            // doInBackground.
            pDialog.dismiss();
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                SnackbarManager.show(Snackbar.with(getActivity()).text(result));
            }
        }
    }

    /**
     * Encrypts a request body with the shared key. If anything throws, it logs the error and
     * returns null; the callers pass that result straight into the request JSON without checking
     * it.
     */
    public String aes(String values) {
        String encryptedData = null;
        try {
            encryptedData = aes.encrypt(values, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedData;
    }

}
