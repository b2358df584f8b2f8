/*
 * Shows, for the stored branch, each employee's total hours over a seven-day window, fetched from
 * a server in pages of 20 rows and listed in a RecyclerView. onCreateView derives the window from
 * the saved branch start date, wires arrows and date pickers that move or reset it, and starts
 * GetTotalHoursFromDialog. Every request task builds a JSON body, encrypts it with AES under
 * Common.SecretKey, posts it with the session cookie, decrypts the reply and parses its Employee
 * array into EmployeeDetail rows. First-page tasks replace employeeList and the adapter, while
 * GetTotalHoursLoadMore appends rows after lastEmpId when the list is scrolled to its end. The
 * fields load, FirstTimeListSize, searchString and lastEmpId carry paging state between these
 * tasks, and tapping a row saves that employee and the window to shared preferences before opening
 * FAttWeeklyHoursData.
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
import com.calbera.taras.adapter.attandanceModule.AAttWeeklyHours;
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
 * Fragment that owns the weekly list, its paging state and the request tasks as inner classes, so
 * the tasks read and write its fields directly. It implements SearchView.OnQueryTextListener so
 * that onCreateOptionsMenu can register this fragment on the toolbar search box and route typed
 * text to onQueryTextChange.
 */
public class FAttWeeklyHours extends Fragment implements SearchView.OnQueryTextListener {

    public static final String FRAGMENT_TAG = "fattWeeklyHours";
    /**
     * Log tag passed to most Log.e calls in this class and its inner tasks.
     */
    private static final String TAG = "FAttWeeklyHours";
    /**
     * Built anew by each first-page task in onPostExecute around employeeList.
     * GetTotalHoursLoadMore only notifies this adapter of inserted rows, so a first-page task with
     * at least one row must have run before a page can be appended and shown.
     */
    private AAttWeeklyHours myAdapter;
    private RecyclerView myRecyclerView;
    private TextView txtFromDate, txtToDate;
    private TextView txtNoRec;
    private ImageView img_next, img_prev;
    /**
     * Shared by every task: each doInBackground opens its own connection into this field and
     * disconnects it in its finally block.
     */
    private HttpURLConnection conn;
    private URL url = null;
    /**
     * Response body buffer, replaced by a new StringBuilder for every successful response and
     * filled by joining the reply's lines.
     */
    private StringBuilder sb;
    private String result;
    private ProgressDialog pDialog;
    /**
     * Holds the exception a task builds for an empty body, an empty decryption or a non-200 code
     * just before throwing it, so that it lands in the task's catch chain.
     */
    private Exception e;
    /**
     * Message a task returns from doInBackground after cancel(true); AsyncTask then passes it to
     * onCancelled, which shows it in a Snackbar.
     */
    private String exception;
    /**
     * Plaintext of the most recent reply, written on the background thread by whichever task ran
     * last.
     */
    private String decryptedData;
    private AES aes = new AES();
    /**
     * Employee array of the latest parsed reply; it is read only inside the parsing loop of the
     * task that set it.
     */
    private JSONArray jsonArray;
    /**
     * Rows bound to the adapter. First-page tasks replace it with a new list per reply; load-more
     * appends to it. It stays null until the first reply is parsed, which onPostExecute of
     * GetTotalHoursFromDialog checks for.
     */
    private List<EmployeeDetail> employeeList;
    /**
     * Format of dates coming from the server and stored under BRANCH_FROM_DATE and BRANCH_TO_DATE,
     * day-month-year with dashes.
     */
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Short display form for the window's start, day number then abbreviated month name, with no
     * year.
     */
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());
    /**
     * Display form for the window's end, the same as the start form followed by the year.
     */
    SimpleDateFormat dfdmmmyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    /**
     * Request format for StartDate and EndDate, and the format that fromDate and toDate are kept
     * in.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Set to Common.WEEKLY_ATTENDANCE in onCreateView and sent as FunId in every request body.
     */
    private int funId;
    /**
     * Scratch calendar reused by every date calculation; each handler first resets it from
     * fromDate or toDate and then adds days, so earlier arithmetic does not leak into the next
     * result.
     */
    private Calendar mCalander = Calendar.getInstance();
    /**
     * Start from the current date when the fragment is constructed; of these three, only year is
     * reassigned, by the two date picker listeners.
     */
    private int year = mCalander.get(Calendar.YEAR), month = mCalander.get(Calendar.MONTH),
            day = mCalander.get(Calendar.DAY_OF_MONTH);
    private String accountId;
    private String userId;
    private String branchId;
    private String moduleId;
    private String roleId;
    /**
     * Text shown in txtFromDate, produced with dfdmmm.
     */
    String vFromDate = "";
    /**
     * Start of the requested window in yyyy-MM-dd; read by load-more and by the search box, and
     * overwritten from the server's FromDate after each reply.
     */
    String fromDate = "";
    /**
     * Start date as returned by the server in dd-MM-yyyy; onPostExecute reformats it into fromDate
     * and saves it to preferences.
     */
    private String FromDate;
    private String ToDate;
    /**
     * These per-row fields are scratch values overwritten for each parsed row; a row click reloads
     * EmpId, EmpName, EmpCode and TotalHour from the tapped item before using them.
     */
    private String EmpId;
    private String EmpCode;
    private String EmpName;
    private String BranchId;
    private String BranchName;
    private String BranchCode;
    /**
     * RegionId and RegionName are filled from the reply's DeptId and DeptName keys.
     */
    private String RegionId;
    private String RegionName;
    private String TotalHour;
    /**
     * Toggle text labelled ChangeDate; no shown method reads or writes it after construction.
     */
    String ChangeDate = "";
    /**
     * Text shown in txtToDate, produced with dfdmmmyyyy.
     */
    String vToDate = "";
    /**
     * End of the requested window in yyyy-MM-dd; every arrow and the "from" dialog derive the new
     * window from this value.
     */
    String toDate = "";
    /**
     * Activity's FragmentManager, captured in onCreateView and used for row navigation, the
     * notification bell and Common.sessionExpire.
     */
    private FragmentManager fm;
    /**
     * EmpId of the last row of the most recent page; load-more sends it with Mode "Next" so the
     * server continues after that row.
     */
    private String lastEmpId;
    /**
     * Dialogs for picking the window's start and end; both are shown under the same fragment tag.
     */
    private DatePickerDialog fromDialog, toDialog;
    /**
     * Set by load-more to the list size when a page comes back empty and to 0 otherwise. Since the
     * list holds at least one row once a page has been appended, 0 never equals its size, so only
     * an empty page can make the comparison in onPostExecute true.
     */
    private int loadmoreListSize = 0;
    /**
     * Filled by CommandData right after onCreateView allocates it.
     */
    private ArrayList<Command> commandList;
    /**
     * Number of rows in the most recent first page, updated after each parsed row. The scroll
     * listener asks for more only when it is at least 20, the page limit, and load-more compares
     * it with the list size to detect that nothing was added.
     */
    private int FirstTimeListSize;
    /**
     * Set once a load-more brings nothing new, and further scroll requests are then skipped. It is
     * cleared again by GetTotalHoursFromDialog and SearchEmployee.
     */
    private boolean load = false;
    /**
     * Search text of the loaded list, "" when it is unfiltered. Load-more sends it, so later pages
     * keep the filter.
     */
    private String searchString = "";

    /**
     * Sets the options-menu flag so that onCreateOptionsMenu runs and adds the search and
     * notification items for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it; the fragment manager attaches the returned
        // view.
        final View view = inflater.inflate(R.layout.f_att_weekly_hours, container, false);
        // Captured once here and used later from click handlers and background code that have no
        // other route to the FragmentManager.
        fm = getActivity().getFragmentManager();
        // Must run before any setText or click listener below, because it binds the views those
        // lines touch.
        addWidget(view);
        // Credentials stored at login; branchId, moduleId and roleId go into every request body
        // built by the tasks.
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        branchId = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_ID);
        moduleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.MODULE_ID);
        roleId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ROLE_ID);
        funId = Common.WEEKLY_ATTENDANCE;

        // The saved value uses the dd-MM-yyyy form that onPostExecute writes from the server's
        // FromDate.
        fromDate = Common.getSharedKey(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE);
        Log.e("BRANCH_FROM_DATE is :", fromDate);

        // If the saved text does not parse, setTime is skipped and mCalander keeps the current
        // date from field initialisation, so the window then starts today.
        Date date = null;
        try {
            date = dfddmmyyyy.parse(fromDate);
            mCalander.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Re-expresses the start in yyyy-MM-dd, the request format used by every task.
        fromDate = dateFormat.format(mCalander.getTime());

        // The window spans seven days inclusive: start plus six. Starting on the 10th gives an end
        // on the 16th.
        mCalander.add(Calendar.DATE, 6);
        toDate = dateFormat.format(mCalander.getTime());
        try {
            final Date from = dateFormat.parse(fromDate);
            final Date to = dateFormat.parse(toDate);
            // Parses the strings just formatted, to get Date objects for the two display formats:
            // the start without a year, the end with one.
            vFromDate = dfdmmm.format(from);
            vToDate = dfdmmmyyyy.format(to);
        } catch (final ParseException e) {

        }

        txtFromDate.setText(vFromDate);
        txtToDate.setText(vToDate);


        // The first page is requested at once with the computed window; without a network only a
        // Snackbar is shown and the list stays empty until an arrow, a picker or the search box
        // triggers a load.
        if (Common.checkNetworkAvailibility(getActivity()))
            new GetTotalHoursFromDialog().execute(fromDate, toDate);
        else if (!Common.checkNetworkAvailibility(getActivity()))
            Snackbar.make(txtToDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();

        // Bound after the task starts, which is still in time: AsyncTask delivers onPostExecute on
        // the main thread, so it cannot run before onCreateView returns.
        myRecyclerView = (RecyclerView) view.findViewById(R.id.revDailyHours);
        myRecyclerView.setHasFixedSize(true);
        /**
         *  set layoutManager
         */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // The layout manager is effectively final, so the scroll listener below can read its item
        // count and last visible position.
        myRecyclerView.setLayoutManager(mLayoutManager);


        /*********** Store branch names in array ****************/
        commandList = new ArrayList<Command>();
        // Populates commandList, which was allocated on the line above; calling this before that
        // allocation would throw a NullPointerException.
        CommandData();


        // onScrolled does nothing beyond the default; paging is decided only when scrolling stops,
        // which avoids a request per scroll frame.
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Read when scrolling settles: with 20 rows the item count is 20, and a last
                // visible position of 19 satisfies the end-of-list test below.
                final int totalItemCount = mLayoutManager.getItemCount();
                final int curPos = mLayoutManager.findLastVisibleItemPosition();
                // load the next page once the list rests on its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && curPos >= totalItemCount - 1) {

                    if (Common.checkNetworkAvailibility(getActivity())) {

                        // A first page shorter than 20 rows means the server had no more, so no
                        // request is sent; once load is set, an earlier load-more found nothing
                        // and further requests are skipped until a new first page or search clears
                        // it.
                        if (FirstTimeListSize < 20) Log.e(TAG, "  Less than 20");
                        else if (!load) new GetTotalHoursLoadMore().execute();
                        else if (load) Log.e(TAG, "Load more close");
                    } else if (!Common.checkNetworkAvailibility(getActivity()))
                        Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
                }
            }
        });


        // Opens the picker on the window's current start, computed as toDate minus six days rather
        // than read from fromDate, so it matches the seven-day rule even if fromDate was last set
        // by the server.
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mCalander.add(Calendar.DATE, -6);
                // Month from Calendar is zero-based, as DatePickerDialog.newInstance expects;
                // picker1 receives the chosen day.
                fromDialog = DatePickerDialog.newInstance(picker1, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                fromDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                fromDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                // Both dialogs share the tag "df_datepicker"; only one of them can be opened at a
                // time from these labels.
                fromDialog.show(getFragmentManager(), "df_datepicker");

            }
        });
        // Opens the end picker on the current toDate; picker2 then derives the start from the
        // chosen day.
        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                toDialog = DatePickerDialog.newInstance(picker2, mCalander.get(Calendar.YEAR), mCalander.get(Calendar.MONTH), mCalander.get(Calendar.DAY_OF_MONTH));
                toDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                toDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                toDialog.show(getFragmentManager(), "df_datepicker");

            }
        });

        // Moves the whole window back one week, both ends computed from toDate: an end on the 20th
        // becomes an end on the 13th and a start on the 7th.
        img_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The order matters: the new end is set first, then six more days are subtracted
                // from the calendar, which still holds that end, to get the new start.
                mCalander.add(Calendar.DATE, -7);
                toDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, -6);
                fromDate = dateFormat.format(mCalander.getTime());

                try {
                    final Date from = dateFormat.parse(fromDate);
                    final Date to = dateFormat.parse(toDate);
                    vFromDate = dfdmmm.format(from);
                    vToDate = dfdmmmyyyy.format(to);
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
                txtFromDate.setText(vFromDate);
                txtToDate.setText(vToDate);

                // Reloads the first page for the new window; the server's FromDate and ToDate then
                // replace these values in onPostExecute.
                if (Common.checkNetworkAvailibility(getActivity()))
                    new GetTotalHoursFromDialog().execute(fromDate, toDate);
                else if (!Common.checkNetworkAvailibility(getActivity()))
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }
        });
        // Moves forward one week starting the day after the current end: an end on the 20th gives
        // a new window from the 21st to the 27th.
        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    mCalander.setTime(dateFormat.parse(toDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Both new ends come from the same calendar in sequence: one day past the old end
                // gives the start, and six further days give the end.
                mCalander.add(Calendar.DATE, 1);
                fromDate = dateFormat.format(mCalander.getTime());
                mCalander.add(Calendar.DATE, 6);
                toDate = dateFormat.format(mCalander.getTime());

                try {

                    final Date from = dateFormat.parse(fromDate);
                    final Date to = dateFormat.parse(toDate);
                    vFromDate = dfdmmm.format(from);
                    vToDate = dfdmmmyyyy.format(to);
                } catch (final ParseException e) {
                    e.printStackTrace();
                }

                txtFromDate.setText(vFromDate);
                txtToDate.setText(vToDate);

                if (Common.checkNetworkAvailibility(getActivity()))
                    new GetTotalHoursFromDialog().execute(fromDate, toDate);
                else if (!Common.checkNetworkAvailibility(getActivity()))
                    Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
            }
        });

        return view;
    }

    /**
     * Appends ten fixed Command entries to commandList in a fixed order; each call adds them
     * again, so calling it twice doubles the list.
     */
    public void CommandData() {
        Command command = new Command("Houddersfield Wrehouse");
        commandList.add(command);
        command = new Command("Basildon");
        commandList.add(command);
        command = new Command("Bethnal");
        commandList.add(command);
        command = new Command("Bromley");
        commandList.add(command);
        command = new Command("Canary Wharf");
        commandList.add(command);
        command = new Command("Charlton");
        commandList.add(command);
        command = new Command("Dartford");
        commandList.add(command);
        command = new Command("Default");
        commandList.add(command);
        command = new Command("Downham");
        commandList.add(command);
        command = new Command("Eltham");
        commandList.add(command);
    }

    //Employee search

    @Override
    public boolean onQueryTextSubmit(String args) {
        // Submitting only logs the text; searching is driven by onQueryTextChange, and returning
        // true tells the SearchView the submit was handled.
        Log.e(TAG, args);
        return true;
    }

    /**
     * Each change of at least three characters starts a new SearchEmployee for the current window,
     * so typing "abc" then "abcd" sends two requests. Clearing the box hides the keyboard and
     * reloads the unfiltered first page, which also resets searchString. One or two characters
     * start nothing, so the list keeps its last results.
     */
    @SuppressLint("LongLogTag")
    @Override
    public boolean onQueryTextChange(final String newText) {


        Log.e("Emp Weekly New Text is :", newText);

        if (newText.length() >= 3)
            new SearchEmployee().execute(fromDate, toDate, newText);
        else if (newText.length() == 0) {
            Common.hideKeyboard(getActivity());
            Log.e("Employee Weekly Serach date  Async task  :", "Called");
            new GetTotalHoursFromDialog().execute(fromDate, toDate);

        } else Log.e("No Async task  :", "Called");

        return true;
    }

    /**
     * First-page loader for an explicit window, called with fromDate and toDate in yyyy-MM-dd by
     * onCreateView, the arrows, both pickers and the cleared search box. It replaces the list and
     * adapter, clears the search filter and re-enables load-more.
     */
    public class GetTotalHoursFromDialog extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            // The dialog is modal and not cancellable, and is dismissed in onPostExecute or
            // onCancelled; it lives in the shared pDialog field, so a second overlapping task
            // replaces the reference held by the first.
            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            // The arguments are written back to the shared fields from the background thread, so
            // load-more and the arrows see the window this request used.
            fromDate = param[0];
            toDate = param[1];
            try {
                // Enter URL address where your json file resides
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);
                // Cleared so that scrolling to the end of the new list can request further pages
                // again.
                load = false;
                JSONObject object = new JSONObject();
                object.put("Func", "GetEmpAttJson");
                object.put("BranchId", branchId);
                object.put("EmpId", "0");
                object.put("StartDate", fromDate);
                object.put("EndDate", toDate);
                // Page size of 20, matching the threshold the scroll listener compares
                // FirstTimeListSize against.
                object.put("Limit", "20");
                object.put("Mode", "First");
                // Cleared so that pages appended later by load-more are requested without a
                // filter, matching this unfiltered first page.
                searchString = "";
                object.put("SearchString", searchString);
                object.put("OrderCol", "");
                object.put("ModuleId", moduleId);
                object.put("RoleId", roleId);
                object.put("FunId", funId);
                object.put("AttMode", "WMA");
                object.put("IsFirst", "1");

                Log.e("params", object.toString());

                //encrypted dataparams
                String encryptedParam = aes(object.toString());
                // If encryption fails with one of the exceptions aes() catches, encryptedParam is
                // null, and JSONObject.put with a null value removes the key, leaving an empty
                // object as the body.
                JSONObject object2 = new JSONObject();
                object2.put("encryptedJson", encryptedParam);
                Log.e("encparams", object2.toString());

                // Each task opens its own connection; reads and connects give up after 15 seconds,
                // surfacing as an IOException mapped to "Server Not Reachable".
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as the Cookie header when present; without it
                // the request goes out with no cookie.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                // The body is written and the stream closed before getResponseCode, which waits
                // for the server's reply.
                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());

                os.write(object2.toString());
                os.close();


                // Any code other than 200 becomes an exception whose toString is returned through
                // cancel(true) and shown by onCancelled.
                int response_code = conn.getResponseCode();
                if (response_code == 200) {
                    // Read data sent from server
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    // Lines are appended without separators, so the body is one string; the line
                    // breaks are not needed for decryption here.
                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    // An empty body is turned into an exception so that the task is cancelled
                    // instead of trying to decrypt nothing.
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }


                    if (sb != null) {//you will get the parameters response here
                        String value = sb.toString();
                        Log.e(TAG, sb.toString());

                        // Decrypted with the same Common.SecretKey that aes() uses to encrypt the
                        // request.
                        decryptedData = aes.decrypt(value, Common.SecretKey);// to decrypt the encrypted data
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }

                        Log.e("FAttWeeklyHoursDecrypted string is:", decryptedData);

                        // A reply of exactly "Invalid Session" hands off to Common.sessionExpire
                        // and leaves employeeList unchanged; doInBackground then returns null and
                        // onPostExecute works with the previous list, or returns early if none was
                        // ever parsed.
                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                        } else {

                            // A fresh list per first-page reply, so previous rows and appended
                            // pages are dropped; onPostExecute builds a new adapter around it.
                            employeeList = new ArrayList<>();

                            //json is the object of list of values
                            JSONObject post = new JSONObject(decryptedData);

                            // The server returns its own window in dd-MM-yyyy; onPostExecute uses
                            // it to replace the requested dates. A missing key makes getString
                            // throw JSONException, which is reported with a fixed message.
                            FromDate = post.getString("FromDate");
                            ToDate = post.getString("ToDate");
                            // Each element needs all nine keys read below; any missing one aborts
                            // the whole page through the JSONException catch.
                            jsonArray = post.getJSONArray("Employee");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                EmpId = object1.getString("EmpId");
                                EmpCode = object1.getString("EmpCode");
                                EmpName = object1.getString("EmpName");
                                BranchId = object1.getString("BranchId");
                                BranchCode = object1.getString("BranchCode");
                                BranchName = object1.getString("BranchName");
                                // The region fields are filled from the department keys of the
                                // reply.
                                RegionId = object1.getString("DeptId");
                                RegionName = object1.getString("DeptName");
                                TotalHour = object1.getString("TotalHour");

                                EmployeeDetail bean = new EmployeeDetail();

                                bean.setEmpCode(EmpCode);
                                bean.setEmpName(EmpName);
                                bean.setEmpId(EmpId);
                                bean.setBranchId(BranchId);
                                bean.setBranchName(BranchName);
                                bean.setBranchCode(BranchCode);
                                bean.setRegionId(RegionId);
                                bean.setRegionName(RegionName);
                                bean.setTotalHour(TotalHour);

                                employeeList.add(bean);
                                // Set inside the loop, so after it the value equals the number of
                                // parsed rows; an empty array leaves the previous value in place.
                                FirstTimeListSize = employeeList.size();
                                // The last row's EmpId becomes the cursor for load-more; an empty
                                // array leaves the previous cursor.
                                if (i == jsonArray.length() - 1) {
                                    lastEmpId = jsonArray.getJSONObject(i).getString("EmpId");
                                }

                            }
                        }


                    }

                } else if (response_code != 200) {
                    // Thrown here so that the catch chain below turns it into a message and
                    // cancels the task.
                    e = new Exception(" server not rechable");
                    throw e;
                }


            } catch (final MalformedURLException e) {
                // Every catch follows the same pattern: log, pick a message, call cancel(true),
                // and return the message so that onCancelled runs instead of onPostExecute. The
                // specific subclasses of IOException must be caught before IOException itself, or
                // the code would not compile.
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // JSON errors are reported with a fixed message instead of the parser's text.
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (final ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Network and stream failures, including timeouts, show "Server Not Reachable".
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                // Anything else, including the exceptions thrown above for empty bodies and
                // non-200 codes, shows its own toString.
                cancel(true);
                return exception;
            } finally {
                // Runs on every path, including the early returns from the catch blocks, so the
                // connection is always released.
                if (conn != null) conn.disconnect();
            }
            // Reached on success and after an "Invalid Session" reply; a null result means nothing
            // is shown by onCancelled.
            return null;
        }

        @Override
        protected void onPostExecute(String resut) {
            super.onPostExecute(resut);

            pDialog.dismiss();
            // Returns early when no list has ever been parsed or no server dates arrived, after
            // the dialog has already been dismissed, which keeps the view untouched.
            if (employeeList == null || FromDate == null) return;

            try {

                // The server's dd-MM-yyyy dates replace the requested window in both request and
                // display form; if they do not parse, the labels keep their previous text.
                final Date from = dfddmmyyyy.parse(FromDate);
                final Date to = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(from);
                toDate = dateFormat.format(to);

                vFromDate = dfdmmm.format(from);
                vToDate = dfdmmmyyyy.format(to);
            } catch (final ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            // Saved in dd-MM-yyyy, the form onCreateView parses, so reopening the screen starts
            // from the last loaded week.
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);

            Log.e(" fromDate is :::", FromDate);

            Log.e("SIZE", String.valueOf(employeeList.size()));
            // An empty page hides the list and shows the no-records label instead.
            if (employeeList.size() != 0) {

                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);

                // A new adapter for each first page; it holds employeeList itself, so rows
                // appended later by load-more are visible once it is notified.
                myAdapter = new AAttWeeklyHours(getActivity(), employeeList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {

                        // Values are read from employeeList at click time, so rows appended by
                        // load-more can be opened as well.
                        EmpId = employeeList.get(position).getEmpId();
                        EmpName = employeeList.get(position).getEmpName();
                        EmpCode = employeeList.get(position).getEmpCode();
                        TotalHour = employeeList.get(position).getTotalHour();
                        Log.e("EmpId", EmpId);
                        // Setting user details in shared preference
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        // The employee and the server's window are stored before the detail
                        // fragment is created, so it finds them in preferences.
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);

                        // Replaces the content in R.id.f_data and adds the transaction to the back
                        // stack, so Back returns to this list.
                        FAttWeeklyHoursData fAttWeeklyhoursData = new FAttWeeklyHoursData();
                        fm.beginTransaction().replace(R.id.f_data, fAttWeeklyhoursData,
                                "fattweeklyhoursdata")
                                .addToBackStack("fattedetailviewPager").commit();
                    }
                });


                myRecyclerView.setAdapter(myAdapter);
                // With nested scrolling off, the list does not pass its scroll to an enclosing
                // scrolling parent.
                myRecyclerView.setNestedScrollingEnabled(false);
                myAdapter.notifyDataSetChanged();
            } else {
                myRecyclerView.setVisibility(View.GONE);
                txtNoRec.setVisibility(View.VISIBLE);
            }


        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            // Dismisses the dialog and shows the message returned by doInBackground as a Snackbar
            // anchored on the date label.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Same request and parsing as GetTotalHoursFromDialog but sends IsFirst "0", leaves the load
     * flag as it is, keeps the window in locals until onPostExecute, and returns no early exit
     * when nothing was parsed.
     */
    public class GetTotalHours extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                // Enter URL address where your json file resides
                String startDate = param[0];
                // The window is held in locals here; the shared fromDate and toDate are only
                // replaced by the server's dates in onPostExecute.
                String endDate = param[1];
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject object = new JSONObject();
                object.put("Func", "GetEmpAttJson");
                object.put("BranchId", branchId);
                object.put("EmpId", "0");
                object.put("StartDate", startDate);
                object.put("EndDate", endDate);
                object.put("Limit", "20");
                object.put("Mode", "First");
                // Cleared so that later load-more pages match this unfiltered list.
                searchString = "";
                object.put("SearchString", searchString);
                object.put("OrderCol", "");
                object.put("ModuleId", moduleId);
                object.put("RoleId", roleId);
                object.put("FunId", funId);
                object.put("AttMode", "WMA");
                // Unlike the other first-page tasks, this body sends IsFirst "0".
                object.put("IsFirst", "0");

                Log.e("params", object.toString());


                String encryptedParam = aes(object.toString());
                JSONObject object2 = new JSONObject();
                object2.put("encryptedJson", encryptedParam);
                Log.e("encparams", object2.toString());


                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());

                os.write(object2.toString());
                os.close();


                int response_code = conn.getResponseCode();
                if (response_code == 200) {
                    // Read data sent from server
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }


                    if (sb != null) {//you will get the parameters response here
                        String value = sb.toString();
                        Log.e(TAG, sb.toString());

                        decryptedData = aes.decrypt(value, Common.SecretKey);// to decrypt the encrypted data
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }

                        Log.e("FAttWeeklyHoursDecrypted string is:", decryptedData);

                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                        } else {

                            employeeList = new ArrayList<>();

                            //json is the object of list of values
                            JSONObject post = new JSONObject(decryptedData);

                            FromDate = post.getString("FromDate");
                            ToDate = post.getString("ToDate");
                            jsonArray = post.getJSONArray("Employee");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                EmpId = object1.getString("EmpId");
                                EmpCode = object1.getString("EmpCode");
                                EmpName = object1.getString("EmpName");
                                BranchId = object1.getString("BranchId");
                                BranchCode = object1.getString("BranchCode");
                                BranchName = object1.getString("BranchName");
                                RegionId = object1.getString("DeptId");
                                RegionName = object1.getString("DeptName");
                                TotalHour = object1.getString("TotalHour");


                                EmployeeDetail bean = new EmployeeDetail();

                                bean.setEmpCode(EmpCode);
                                bean.setEmpName(EmpName);
                                bean.setEmpId(EmpId);
                                bean.setBranchId(BranchId);
                                bean.setBranchName(BranchName);
                                bean.setBranchCode(BranchCode);
                                bean.setRegionId(RegionId);
                                bean.setRegionName(RegionName);
                                bean.setTotalHour(TotalHour);

                                employeeList.add(bean);

                                // Tracks the number of rows in this first page for the scroll
                                // listener and load-more checks, the same as the other first-page
                                // tasks.
                                FirstTimeListSize = employeeList.size();
                                Log.e("firstTimeListSize :", String.valueOf(FirstTimeListSize));
                                if (i == jsonArray.length() - 1) {
                                    lastEmpId = jsonArray.getJSONObject(i).getString("EmpId");
                                }

                            }
                        }


                    }

                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }


            } catch (final MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (final ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) conn.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resut) {
            super.onPostExecute(resut);

            pDialog.dismiss();

            try {

                // Reformats the server's dd-MM-yyyy dates into the request and display forms; a
                // parse failure leaves the labels unchanged.
                final Date from = dfddmmyyyy.parse(FromDate);
                final Date to = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(from);
                toDate = dateFormat.format(to);

                vFromDate = dfdmmm.format(from);
                vToDate = dfdmmmyyyy.format(to);
            } catch (final ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);

            Log.e("SIZE", String.valueOf(employeeList.size()));
            // Empty result shows the no-records label in place of the list.
            if (employeeList.size() != 0) {

                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);

                // Rebuilt around the new list so that load-more notifications reach the adapter
                // that displays it.
                myAdapter = new AAttWeeklyHours(getActivity(), employeeList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {

                        EmpId = employeeList.get(position).getEmpId();
                        EmpName = employeeList.get(position).getEmpName();
                        EmpCode = employeeList.get(position).getEmpCode();
                        TotalHour = employeeList.get(position).getTotalHour();
                        Log.e("EmpId", EmpId);
                        // Setting user details in shared preference
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);

                        FAttWeeklyHoursData fAttWeeklyHoursData = new FAttWeeklyHoursData();
                        fm.beginTransaction().replace(R.id.f_data, fAttWeeklyHoursData,
                                "fattweeklyhoursdata")
                                .addToBackStack("fattedetailviewPager").commit();
                    }
                });


                // Attaching the new adapter discards the old rows on screen.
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
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            // Dismisses the dialog and surfaces the message returned by doInBackground.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Receives the chosen start day; the zero-based month and the day are padded to two digits to
     * form yyyy-MM-dd.
     */
    DatePickerDialog.OnDateSetListener picker1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int Year, int monthOfYear, int dayOfMonth) {

            // monthOfYear is zero-based: 8 becomes "09" and 9 becomes "10", which is why the test
            // is < 9 and not < 10.
            String month = monthOfYear < 9 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
            String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
            // Stores the picked year in the field; fromDate is then built from it.
            year = Year;
            fromDate = year + "-" + month + "-" + day;

            // the week ends six days after the picked start date
            try {
                // Parses the string just built, so the calendar starts exactly on the picked day
                // before six days are added.
                mCalander.setTime(dateFormat.parse(fromDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCalander.add(Calendar.DATE, 6);
            toDate = dateFormat.format(mCalander.getTime());

            try {

                final Date from = dateFormat.parse(fromDate);
                final Date to = dateFormat.parse(toDate);
                vFromDate = dfdmmm.format(from);
                vToDate = dfdmmmyyyy.format(to);
            } catch (final ParseException e) {
                e.printStackTrace();
            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);

            // Loads the first page of the new window, which also clears any search filter and the
            // load flag.
            if (Common.checkNetworkAvailibility(getActivity()))
                new GetTotalHoursFromDialog().execute(fromDate, toDate);
            else if (!Common.checkNetworkAvailibility(getActivity()))
                Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }
    };
    /**
     * Receives the chosen end day and builds the window backwards from it, using the same padding
     * rules as picker1.
     */
    DatePickerDialog.OnDateSetListener picker2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int Year, int monthOfYear, int dayOfMonth) {

            // Zero-based month: 11 becomes "12" and 0 becomes "01".
            String month = monthOfYear < 9 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
            String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
            year = Year;
            // The picked end is kept exactly; only the start is derived from it.
            toDate = year + "-" + month + "-" + day;

            // the week starts six days before the picked end date
            try {
                mCalander.setTime(dateFormat.parse(toDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Six days back keeps the window at seven days inclusive: an end on the 16th gives a
            // start on the 10th.
            mCalander.add(Calendar.DATE, -6);
            fromDate = dateFormat.format(mCalander.getTime());

            try {

                final Date from = dateFormat.parse(fromDate);
                final Date to = dateFormat.parse(toDate);
                vFromDate = dfdmmm.format(from);
                vToDate = dfdmmmyyyy.format(to);
            } catch (final ParseException e) {
                e.printStackTrace();
            }

            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);

            // Reloads with the new window, or reports a missing connection.
            if (Common.checkNetworkAvailibility(getActivity()))
                new GetTotalHoursFromDialog().execute(fromDate, toDate);
            else if (!Common.checkNetworkAvailibility(getActivity()))
                Snackbar.make(txtFromDate, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();

        }
    };


    /**
     * Filtered first-page loader, called with fromDate, toDate and the search text. It sends Mode
     * "SFirst", replaces the list and adapter, and records the text so that load-more continues
     * with the same filter.
     */
    public class SearchEmployee extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                // Enter URL address where your json file resides
                String startDate = param[0];
                // The dates are kept in locals here; the shared fields change only from the
                // server's reply in onPostExecute.
                String endDate = param[1];
                String search = param[2];
                // Stored so that GetTotalHoursLoadMore sends the same SearchString and later pages
                // stay filtered.
                searchString = search;
                // Re-enables load-more for the new filtered list.
                load = false;
                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject object = new JSONObject();
                object.put("Func", "GetEmpAttJson");
                object.put("BranchId", branchId);
                object.put("EmpId", "0");
                object.put("StartDate", startDate);
                object.put("EndDate", endDate);
                object.put("Limit", "20");
                // Search uses its own mode value, with the text in SearchString and the same page
                // size of 20.
                object.put("Mode", "SFirst");
                object.put("SearchString", search);
                object.put("OrderCol", "");
                object.put("ModuleId", moduleId);
                object.put("RoleId", roleId);
                object.put("FunId", funId);
                object.put("AttMode", "WMA");
                object.put("IsFirst", "1");

                Log.e("params", object.toString());


                String encryptedParam = aes(object.toString());
                JSONObject object2 = new JSONObject();
                object2.put("encryptedJson", encryptedParam);
                Log.e("encparams", object2.toString());


                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());

                os.write(object2.toString());
                os.close();


                int response_code = conn.getResponseCode();
                if (response_code == 200) {
                    // Read data sent from server
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }


                    if (sb != null) {//you will get the parameters response here
                        String value = sb.toString();
                        Log.e(TAG, sb.toString());

                        decryptedData = aes.decrypt(value, Common.SecretKey);// to decrypt the encrypted data
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }

                        Log.e("FAttWeeklyHoursDecrypted string is:", decryptedData);

                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                        } else {

                            employeeList = new ArrayList<>();

                            //json is the object of list of values
                            JSONObject post = new JSONObject(decryptedData);

                            FromDate = post.getString("FromDate");
                            ToDate = post.getString("ToDate");
                            jsonArray = post.getJSONArray("Employee");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                EmpId = object1.getString("EmpId");
                                EmpCode = object1.getString("EmpCode");
                                EmpName = object1.getString("EmpName");
                                BranchId = object1.getString("BranchId");
                                BranchCode = object1.getString("BranchCode");
                                BranchName = object1.getString("BranchName");
                                RegionId = object1.getString("DeptId");
                                RegionName = object1.getString("DeptName");
                                TotalHour = object1.getString("TotalHour");

                                EmployeeDetail bean = new EmployeeDetail();

                                bean.setEmpCode(EmpCode);
                                bean.setEmpName(EmpName);
                                bean.setEmpId(EmpId);
                                bean.setBranchId(BranchId);
                                bean.setBranchName(BranchName);
                                bean.setBranchCode(BranchCode);
                                bean.setRegionId(RegionId);
                                bean.setRegionName(RegionName);
                                bean.setTotalHour(TotalHour);

                                employeeList.add(bean);
                                // A filtered first page shorter than 20 rows keeps the scroll
                                // listener from asking for more.
                                FirstTimeListSize = employeeList.size();
                                Log.e("firstTimeListSize :", String.valueOf(FirstTimeListSize));

                                // The filtered page's last EmpId becomes the cursor for the next
                                // filtered page.
                                if (i == jsonArray.length() - 1) {
                                    lastEmpId = jsonArray.getJSONObject(i).getString("EmpId");
                                }

                            }
                        }


                    }

                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }


            } catch (final MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (final ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) conn.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resut) {
            super.onPostExecute(resut);

            pDialog.dismiss();

            try {

                // Server dates replace the requested window, just as in the unfiltered loaders.
                final Date from = dfddmmyyyy.parse(FromDate);
                final Date to = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(from);
                toDate = dateFormat.format(to);

                vFromDate = dfdmmm.format(from);
                vToDate = dfdmmmyyyy.format(to);
            } catch (final ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);

            Log.e("SIZE", String.valueOf(employeeList.size()));
            // A search with no matches hides the list and shows the no-records label.
            if (employeeList.size() != 0) {

                myRecyclerView.setVisibility(View.VISIBLE);
                txtNoRec.setVisibility(View.GONE);

                myAdapter = new AAttWeeklyHours(getActivity(), employeeList, new CustomClikListner() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void OnItemClick(View v, int position) {

                        EmpId = employeeList.get(position).getEmpId();
                        EmpName = employeeList.get(position).getEmpName();
                        EmpCode = employeeList.get(position).getEmpCode();
                        TotalHour = employeeList.get(position).getTotalHour();
                        Log.e("EmpId", EmpId);
                        // Setting user details in shared preference
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EmpName, EmpName);


                        FAttWeeklyHoursData fAttWeeklyHoursData = new FAttWeeklyHoursData();
                        fm.beginTransaction().replace(R.id.f_data, fAttWeeklyHoursData,
                                "fattweeklyhoursdata")
                                .addToBackStack("fattedetailviewPager").commit();
                    }
                });


                // The filtered list replaces whatever was displayed before.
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
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();
            // Dismisses the dialog and shows the error message from doInBackground.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Appends the next page after lastEmpId for the current window and search text. Rows are
     * gathered off the main thread into nextPage and only added to employeeList in onPostExecute,
     * so the list bound to the adapter changes on the main thread.
     */
    public class GetTotalHoursLoadMore extends AsyncTask<String, String, String> {

        /**
         * One instance per execution, so each run starts with an empty page buffer.
         */
        private final List<EmployeeDetail> nextPage = new ArrayList<>();

        /**
         * No progress dialog, so the list stays usable while the next page loads; onCancelled
         * therefore has no dialog to dismiss.
         */
        @Override
        protected void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... param) {
            try {
                // Enter URL address where your json file resides

                url = new URL(UrlConfig.EMPLOYEE_URL_ONLINE);

                JSONObject object = new JSONObject();
                object.put("Func", "GetEmpAttJson");
                object.put("BranchId", branchId);
                // lastEmpId with Mode "Next" asks for rows after the last one shown; the current
                // window and searchString keep the page consistent with the list being extended.
                object.put("EmpId", lastEmpId);
                object.put("StartDate", fromDate);
                object.put("EndDate", toDate);
                object.put("Limit", "20");
                object.put("Mode", "Next");
                object.put("SearchString", searchString);
                object.put("OrderCol", "");
                object.put("ModuleId", moduleId);
                object.put("RoleId", roleId);
                object.put("FunId", funId);
                object.put("AttMode", "WMA");
                // IsFirst "1" is sent here as in the other first-page loaders except
                // GetTotalHours.
                object.put("IsFirst", "1");

                Log.e("params", object.toString());


                String encryptedParam = aes(object.toString());
                JSONObject object2 = new JSONObject();
                object2.put("encryptedJson", encryptedParam);
                Log.e("encparams", object2.toString());


                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());

                os.write(object2.toString());
                os.close();


                int response_code = conn.getResponseCode();
                if (response_code == 200) {
                    // Read data sent from server
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }


                    if (sb != null) {//you will get the parameters response here
                        String value = sb.toString();
                        Log.e(TAG, sb.toString());

                        decryptedData = aes.decrypt(value, Common.SecretKey);// to decrypt the encrypted data
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        }

                        if (decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty()) {
                            return null;
                        }

                        Log.e("FAttWeeklyHoursDecrypted string is:", decryptedData);

                        if (decryptedData.equals("Invalid Session")) {
                            Common.sessionExpire(fm);
                        } else {

                            // the next page is appended to the existing list
                            JSONObject post = new JSONObject(decryptedData);

                            // The server's dates are read here as well and applied to the labels
                            // and preferences in onPostExecute.
                            FromDate = post.getString("FromDate");
                            ToDate = post.getString("ToDate");
                            jsonArray = post.getJSONArray("Employee");
                            // An empty page records the current list size: with 40 rows loaded,
                            // loadmoreListSize becomes 40, which onPostExecute then matches to
                            // stop paging.
                            if (jsonArray.length() == 0) {
                                loadmoreListSize = employeeList.size();
                                Log.e("Loadmore last size :", String.valueOf(loadmoreListSize));

                            } else {
                                // Any non-empty page resets the marker to 0, which cannot equal
                                // the list size once rows are appended.
                                loadmoreListSize = 0;
                                Log.e("Loadmore Zero size :", String.valueOf(loadmoreListSize));

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    EmpId = object1.getString("EmpId");
                                    EmpCode = object1.getString("EmpCode");
                                    EmpName = object1.getString("EmpName");
                                    BranchId = object1.getString("BranchId");
                                    BranchCode = object1.getString("BranchCode");
                                    BranchName = object1.getString("BranchName");
                                    RegionId = object1.getString("DeptId");
                                    RegionName = object1.getString("DeptName");
                                    TotalHour = object1.getString("TotalHour");

                                    EmployeeDetail bean = new EmployeeDetail();

                                    bean.setEmpCode(EmpCode);
                                    bean.setEmpName(EmpName);
                                    bean.setEmpId(EmpId);
                                    bean.setBranchId(BranchId);
                                    bean.setBranchName(BranchName);
                                    bean.setBranchCode(BranchCode);
                                    bean.setRegionId(RegionId);
                                    bean.setRegionName(RegionName);
                                    bean.setTotalHour(TotalHour);

                                    // Collected here and appended on the main thread in
                                    // onPostExecute.
                                    nextPage.add(bean);

                                    // Advances the cursor so that the following request continues
                                    // after this page.
                                    if (i == jsonArray.length() - 1) {
                                        lastEmpId = jsonArray.getJSONObject(i).getString("EmpId");
                                    }
                                }
                            }
                        }


                    }

                } else if (response_code != 200) {
                    e = new Exception(" server not rechable");
                    throw e;
                }


            } catch (final MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                cancel(true);
                return exception;
            } catch (final ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Server Not Reachable";
                cancel(true);
                return exception;
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                cancel(true);
                return exception;
            } finally {
                if (conn != null) conn.disconnect();
            }
            return null;
        }

        /**
         * Runs after every non-cancelled load-more, including after an "Invalid Session" reply,
         * where nextPage is empty.
         */
        @Override
        protected void onPostExecute(String resut) {
            super.onPostExecute(resut);


            try {

                // Reformats the server's dates into the request and display forms; a parse failure
                // keeps the current labels.
                final Date from = dfddmmyyyy.parse(FromDate);
                final Date to = dfddmmyyyy.parse(ToDate);
                fromDate = dateFormat.format(from);
                toDate = dateFormat.format(to);

                vFromDate = dfdmmm.format(from);
                vToDate = dfdmmmyyyy.format(to);
            } catch (final ParseException e) {
            }
            txtFromDate.setText(vFromDate);
            txtToDate.setText(vToDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_FROM_DATE, FromDate);
            Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.BRANCH_TO_DATE, ToDate);

            // Position of the first appended row: with 20 rows shown and 20 arriving, start is 20
            // and rows 20 to 39 are inserted.
            final int start = employeeList.size();
            employeeList.addAll(nextPage);
            // If the size still equals the first page's size, the first load-more added nothing
            // (20 rows before and after), so paging stops. A later empty page is caught by the
            // next test instead, since the size then exceeds FirstTimeListSize: 40 rows with an
            // empty third page gives loadmoreListSize 40 and stops paging the same way.
            if (FirstTimeListSize == employeeList.size()) {
                Log.e("sizelOADmORE", "No Load data");
                load = true;
            } else if (loadmoreListSize == employeeList.size()) {
                Log.e("sizelOADmORE", "No Load data because array is null");
                load = true;
            } else {


                Log.e("sizelOADmORE", String.valueOf(employeeList.size()));

                // Notifies only the inserted range, so existing rows and the scroll position stay
                // as they are.
                myAdapter.notifyItemRangeInserted(start, nextPage.size());

            }

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);

            // Shows the error as a Snackbar; no dialog was opened for this task.
            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                Snackbar.make(txtFromDate, result, Snackbar.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Encrypts a request body with the AES helper under Common.SecretKey. On the exceptions listed
     * in the catch it logs and returns null. Other GeneralSecurityException types thrown by
     * encrypt propagate to the calling task, whose general catch cancels it and shows the message.
     */
    public String aes(String text) throws GeneralSecurityException {
        String encryptedParam = null;
        try {
            // Uses the same key with which decrypt reads replies in the tasks.
            encryptedParam = aes.encrypt(text, Common.SecretKey);

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encryptedParam;

    }

    /**
     * Binds the date labels, the no-records label and the week arrows from the inflated layout;
     * the RecyclerView is bound separately in onCreateView.
     */
    public void addWidget(View view) {
        txtFromDate = (TextView) view.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) view.findViewById(R.id.txtToDate);
        txtNoRec = (TextView) view.findViewById(R.id.txtNoRec);
        img_prev = (ImageView) view.findViewById(R.id.img_prev);
        img_next = (ImageView) view.findViewById(R.id.img_next);
    }

    /**
     * Builds this fragment's toolbar: a search box routed to this fragment's query listener, and a
     * notification bell with a count badge.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first removes items left by other fragments, so the inflated dashboard menu is
        // the only content.
        menu.clear();
        inflater.inflate(R.menu.menu_toolbar_dashboard, menu);
        // The search item is made visible and its SearchView sends each text change to
        // onQueryTextChange.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).setVisible(true).getActionView();
        searchView.setQueryHint("Search Employee");
        searchView.setOnQueryTextListener(this);


        // The badge shows the stored COUNT text.
        String count = Common.getSharedKey(getActivity(), Common.SP_PARAM.COUNT);
        Log.e(TAG, count);
        // The notification item uses a custom action view, so the bell and its counter are found
        // inside that inflated layout.
        MenuItem menuItem = menu.findItem(R.id.actionNotification).setVisible(true);
        MenuItemCompat.setActionView(menuItem, R.layout.notification_layout);
        View view = MenuItemCompat.getActionView(menuItem);
        TextView txtCount = (TextView) view.findViewById(R.id.txtCount);
        ImageView hotlist_bell = (ImageView) view.findViewById(R.id.hotlist_bell);
        txtCount.setText(count);
        hotlist_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("FAttWeeklyHoursBell", "Calls Icon Click");
                // Tapping the bell clears the stored count, opens FNotification in R.id.f_data on
                // the back stack, and invalidates the options menu so that it is rebuilt with the
                // cleared badge.
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.COUNT, null);

                FNotification cartHomeFragment = new FNotification();
                fm.beginTransaction()
                        .replace(R.id.f_data, cartHomeFragment, "fnotification").addToBackStack("fhome").commit();

                getActivity().invalidateOptionsMenu();

            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }
}
