/*
 * Collects one leave request in a dialog: a from and to date, linked days, hours and amount
 * fields, and remarks, then posts it encrypted to the holiday service and acts on the server's
 * reply. The two date pickers feed onDateSet, which fills the date labels and the server-format
 * dates, and the flag field tells it which picker is open. Whenever a quantity field gains focus,
 * its listener rereads both dates and the three fields and refills them through changeHourAmount,
 * changeHour or changeAmount, bounded by the inclusive day count from getDaysDifference. The
 * cached FromDate, ToDate and Days, and the last derived hourModify, amountModufy and dayModify,
 * are shared across these steps and tell which field the user changed. Submit runs
 * checkValidation, then setValidationButton, then ValidStoreLeaveRequest, whose result text picks
 * the closing message or the admin override prompt.
 */
package com.calbera.taras.fragment.holidayModule.employeeHoliday;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CustomDialog;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.fragment.holidayModule.requestHoliday.DFRequestPasswordVerification;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leave request dialog where days, hours and amount are kept in step. One day is EarnHour hours,
 * and each hour pays PayRate, the employee's WorkHour and PayRate handed in by FAccuredHoliday.
 * With "8" and "11", 2 days give 16 hours and an amount of 176.
 * Entered days may never exceed the inclusive length of the chosen date range.
 */
public class DFHolidayAccuredRequest extends DialogFragment implements DatePickerDialog.OnDateSetListener{
    /**
     * Log tag used by the request task, the encryption helper and the amount log in
     * changeHourAmount.
     */
    private static final String TAG = "DFHolidayAccuredRequest";

    /**
     * Remarks plus the three linked quantities. Once a derivation has run, days, hours and amount
     * hold Locale.US text with at most two decimals, such as "1.5", "12" or "132".
     */
    private EditText edtLeaveRemarks,edtleaveDays,edtLeaveHours,edtHolidayAmount;
    private Button btnCancel,btnSubmit;
    private ImageView imgFromdate,imgTodate;

    private TextView txtFromDate,txtToDate;

    /**
     * flag is set to true just before the From picker opens and to false before the To picker
     * opens, and onDateSet reads it to choose which date to fill.
     */
    private boolean flag,hourFlag,amountFlag;

    /**
     * EarnHour and PayRate are held as strings and parsed on every derivation. "8" and "11" stay
     * only when the employee's values were not loaded.
     */
    private String userId,accountId,empId,
            serverToDate,serverFromDate,
            FromDate,ToDate,Remarks,Result,
            tag,EarnHour = "8",PayRate = "11",Amount="",Days="",Hours="",
            AddLeaveRequest,AdminStatus,AdminOverride;

    /**
     * Raw response body of the latest request, built line by line in doInBackground.
     */
    private StringBuilder sb;
    /**
     * Exception built and thrown inside doInBackground so that an empty body, an empty decryption
     * or a non-200 reply all end in the generic catch and cancel the task.
     */
    private Exception e;
    /**
     * exception is the text handed to onCancelled; decryptedData is the plaintext of the latest
     * reply, read both for the session check and for the Result key.
     */
    private String exception, decryptedData;
    /**
     * Connection of the current request; the finally block disconnects it on success and on every
     * failure path.
     */
    private HttpURLConnection conn;
    /**
     * Progress dialog shown from onPreExecute until onPostExecute or onCancelled dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * Activity-level fragment manager, taken in onCreateView and used later for session expiry and
     * for the password verification dialog.
     */
    private FragmentManager fm;
    /**
     * Encrypts each request body and decrypts each reply, both with Common.SecretKey.
     */
    private AES aes;
    /**
     * Refreshed on each picker open, so both pickers start on the current day.
     */
    private Calendar calendar;
    /**
     * picker serves the From date and pickerDialog the To date; both are shown under the same
     * fragment tag.
     */
    private DatePickerDialog picker, pickerDialog;

    //common class object
    private CustomDialog customDialog;


    /**
     * Assigned at the start of every doInBackground from UrlConfig.HOLIDAY_URL_ONLINE.
     */
    private  URL url=null;

    public static final String FRAGMENT_TAG="dfholidayAccrurdRequest";

    private Context context;

    /**
     * Fragments need a public no-argument constructor to be recreated, so inputs arrive through
     * getArguments() instead; the AES helper is made here so it exists before any request.
     */
    public DFHolidayAccuredRequest() {
        aes = new AES();
    }

    /**
     * Builds a titleless window on a transparent background, full screen width with its height
     * wrapping the content, centred. DialogFragment later puts the view returned by onCreateView
     * into this dialog as its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.df_holiday_acc_request);
        // A transparent window background leaves only the layout's own drawing visible around the
        // form.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Starts from the window's current attributes so that only width and height change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog is shown before the centring and the new attributes are applied, so those are
        // set on a window that is already showing.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Reads the ids and the two permission flags from shared preferences, takes workHour and
     * payRate from the arguments, binds the widgets and wires every listener. The caller must
     * supply an arguments bundle, since getArguments() is dereferenced directly; a missing key
     * keeps the default EarnHour or PayRate.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.df_holiday_acc_request, container, false);

        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
        userId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        // AdminOverride and AddLeaveRequest are only compared with "1" in onPostExecute, where
        // both must match before the override prompt is offered.
        AdminOverride = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADMIN_OVERIDE);
        AddLeaveRequest = Common.getSharedKey(getActivity(), Common.SP_PARAM.ADD_LEAVE_REQUEST);
        // Both values stay strings and are parsed by each derivation, so a non-numeric workHour or
        // payRate makes Double.parseDouble throw the first time a quantity is derived.
        EarnHour = getArguments().getString("workHour", EarnHour);
        PayRate = getArguments().getString("payRate", PayRate);

        // Must run before any listener is registered, because every registration below
        // dereferences the bound views.
        addWidget(view);

        // Used in onPostExecute to show the server's result messages.
        customDialog = new CustomDialog();

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String str1= "11:55";
        String str2= "12:10";

        try {
            Date date1 = format.parse(str1);
            Date date2 = format.parse(str2);
            long diff = date2.getTime()-date1.getTime();

            Log.e("difference",String.valueOf(diff));

            int days = (int) (diff / (1000*60*60*24));
            int hours = (int) ((diff-(1000*60*60*24*days))/(1000*60*60));
            int min = (int) (diff-(1000*60*60*24*days)-(1000*60*60*hours))/(1000*60);
            Log.e("======= Hours"," :: "+(hours < 0 ? -hours : hours)+":"+min);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Marks the From picker as active before it opens, so onDateSet writes the From label and
        // serverFromDate.
        imgFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;
                calendar = Calendar.getInstance();
                picker = DatePickerDialog.newInstance(DFHolidayAccuredRequest.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                picker.setVersion(DatePickerDialog.Version.VERSION_2);
                picker.setAccentColor(getResources().getColor(R.color.colorPrimary));
                picker.show(getFragmentManager(), "df_datepicker");
            }
        });

        // The To picker opens only once a From date is shown, so onDateSet has a serverFromDate to
        // compare against.
        imgTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkDatevalidation()){
                    flag = false;
                    calendar = Calendar.getInstance();
                    pickerDialog = DatePickerDialog.newInstance(DFHolidayAccuredRequest.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    pickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                    pickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    pickerDialog.show(getFragmentManager(), "df_datepicker");
                }

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setValidationButton runs after checkValidation has refreshed FromDate, ToDate
                // and Days, and it rederives days, hours and amount before they are read for the
                // request.
                if (checkValidation()){

                    setValidationButton(Days);

                    // Plain string test, so a literal "0" or an empty hours field skips sending;
                    // "0.0" is still submitted.
                    if (!edtLeaveHours.getText().toString().equals("0") && !edtLeaveHours.getText().toString().isEmpty()){
                        // Runs the request off the main thread; the server's answer is handled in
                        // onPostExecute.
                        new ValidStoreLeaveRequest().execute();
                    }else {
                        // With no usable hours all three quantities are cleared, so the user has
                        // to enter them again.
                        edtleaveDays.setText("");
                        edtLeaveHours.setText("");
                        edtHolidayAmount.setText("");
                    }

                }

            }
        });


        edtLeaveRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("edtleaveDays","edtleaveDays");

            }
        });

        // Acts only when the days field gains focus and both dates are set; with only one date set
        // nothing happens. An empty days field is filled from hours or amount by checkDays. Typed
        // days inside the range are checked against the last derived values: an amount still equal
        // to amountModufy means hours was edited, and hours still equal to hourModify means amount
        // was edited. Days beyond the range clear all three fields.
        edtleaveDays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b){
                    Log.e("edtleaveDays","hasFocus");

                    FromDate = txtFromDate.getText().toString();
                    ToDate = txtToDate.getText().toString();

                    if (FromDate.equals("") && ToDate.equals("")){
                        Log.e("Null", "Date is Null");

                    }else if (!FromDate.equals("") && !ToDate.equals("")){

                        // Inclusive range length as an integer string, so a range over three
                        // calendar days gives "3".
                        String days = getDaysDifference(FromDate,ToDate);

                        Days = edtleaveDays.getText().toString();

                        if (Days.equals("")) {
                            Log.e("Days", "Days is Null");

                            checkDays(days);

                        }else if (!Days.equals("")){

                            // Plain string comparison: a typed "3" equals the range "3", while
                            // "3.0" does not and falls through to the numeric comparison below.
                            String leaveDays = String.valueOf(days.equals(Days));
                            if (leaveDays.equals("true")){

                                String leaveHours = edtLeaveHours.getText().toString();
                                String leaveAmount = edtHolidayAmount.getText().toString();

                                if (leaveHours.equals("") && leaveAmount.equals("")){
                                    Log.e("hour and amount","hour is null.");

                                    // Neither hours nor amount is set yet, so both are derived
                                    // from the cached Days.
                                    changeHourAmount();
                                }else if (!leaveHours.equals("")){

                                    changeHour(days,Days);

                                }

                            }else{

                                // Numeric check that typed days fit the range; for example range
                                // "3" accepts "2.5" and rejects "4".
                                if (Double.parseDouble(days) >= Double.parseDouble(Days)){

                                    String leaveAmount = edtHolidayAmount.getText().toString();
                                    String leaveHour = edtLeaveHours.getText().toString();

                                    // An empty amount is taken as nothing to keep, so hours and
                                    // amount are both rebuilt from the typed days.
                                    if (leaveAmount.equals("")){
                                        Log.e("amount","amount is null.");

                                        changeHourAmount();
                                    }else if (!leaveAmount.equals("") && !leaveHour.equals("")){

                                        double amount = Double.parseDouble(leaveAmount);

                                        // Relies on an earlier derivation having filled
                                        // amountModufy and hourModify, which both start as empty
                                        // strings.
                                        double amount1 = Double.parseDouble(amountModufy);
                                        double hour1 = Double.parseDouble(hourModify);

                                        double hour = Double.parseDouble(leaveHour);
                                        // The amount still equals the last derived value, so hours
                                        // is the edited field and days and amount are derived from
                                        // it.
                                        if (amount == amount1){

                                            changeHour(days,Days);

                                        }else if (hour1 == hour){

                                            changeAmount(days,Days);

                                        }

                                    }
                                }else if (Double.parseDouble(days) < Double.parseDouble(Days)){

                                    Log.e("Differnece","Differnece BIGGER.");
                                    Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                                    edtleaveDays.setText("");
                                    edtLeaveHours.setText("");
                                    edtHolidayAmount.setText("");

                                }
                            }

                        }
                    }

                }
            }
        });

        // Same flow as the days listener when the amount field gains focus, but it always rebuilds
        // from hours: empty hours give a rebuild from Days through changeHourAmount, and otherwise
        // changeHour derives days and amount from the typed hours. A toast is shown only when both
        // dates are empty; with one date set nothing happens.
        edtHolidayAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    Log.e("edtHolidayHourAmount","hasFocus");

                    FromDate = txtFromDate.getText().toString();
                    ToDate = txtToDate.getText().toString();

                    // Only the case with both dates empty gets a message; a single missing date
                    // skips all work.
                    if (FromDate.equals("") && ToDate.equals("")){
                        Log.e("Null", "Date is Null");
                        Toast.makeText(getActivity(), "Please Select From Date And ToDate.", Toast.LENGTH_SHORT).show();
                    }else if (!FromDate.equals("") && !ToDate.equals("")){

                        String days = getDaysDifference(FromDate,ToDate);

                        Days = edtleaveDays.getText().toString();

                        if (Days.equals("")) {
                            Log.e("Days", "Days is Null");

                            checkDays(days);

                        }else if (!Days.equals("")){

                            final String leaveDays = String.valueOf(days.equals(Days));
                            if (leaveDays.equals("true")){

                                final String leaveHours = edtLeaveHours.getText().toString();

                                if (leaveHours.equals("")){
                                    Log.e("hour","hour is null.");

                                    changeHourAmount();
                                }else if (!leaveHours.equals("")){

                                    changeHour(days,Days);

                                }

                            }else{
                                if (Double.parseDouble(days) >= Double.parseDouble(Days)){

                                    String leaveHours = edtLeaveHours.getText().toString();

                                    if (leaveHours.equals("")){
                                        Log.e("hour","hour is null.");

                                        changeHourAmount();
                                    }else if (!leaveHours.equals("")){

                                        changeHour(days,Days);

                                    }
                                }else if (Double.parseDouble(days) < Double.parseDouble(Days)){

                                    Log.e("Differnece","Differnece BIGGER.");
                                    Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                                    edtleaveDays.setText("");
                                    edtLeaveHours.setText("");
                                    edtHolidayAmount.setText("");

                                }
                            }
                        }
                    }
                }
            }
        });

        // Mirror of the amount listener for the hours field: an empty amount gives a rebuild from
        // Days, otherwise changeAmount derives hours and days from the typed amount, which
        // replaces what was typed in the hours field.
        edtLeaveHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){

                    FromDate = txtFromDate.getText().toString();
                    ToDate = txtToDate.getText().toString();

                    if (FromDate.equals("") && ToDate.equals("")){
                        Log.e("Null", "Date is Null");
                        Toast.makeText(getActivity(), "Please Select From Date And ToDate.", Toast.LENGTH_SHORT).show();
                    }else if (!FromDate.equals("") && !ToDate.equals("")){

                        String days = getDaysDifference(FromDate,ToDate);

                        Days = edtleaveDays.getText().toString();

                        if (Days.equals("")) {
                            Log.e("Days", "Days is Null");

                            checkDays(days);

                        }else if (!Days.equals("")){
                            // Typed days are logged before the range comparison below.
                            Log.e("Days1",Days);
                            String leaveDays = String.valueOf(days.equals(Days));
                            if (leaveDays.equals("true")){

                                String leaveAmount = edtHolidayAmount.getText().toString();

                                if (leaveAmount.equals("")){
                                    Log.e("amount","amount is null.");

                                    changeHourAmount();
                                }else if (!leaveAmount.equals("")){

                                    changeAmount(days,Days);

                                }

                            }else{

                                if (Double.parseDouble(days) >= Double.parseDouble(Days)){

                                    String leaveAmount = edtHolidayAmount.getText().toString();

                                    if (leaveAmount.equals("")){
                                        Log.e("amount","amount is null.");

                                        changeHourAmount();
                                    }else if (!leaveAmount.equals("")){

                                        changeAmount(days,Days);

                                    }
                                }else if (Double.parseDouble(days) < Double.parseDouble(Days)){

                                    Log.e("Differnece","Differnece BIGGER.");
                                    Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                                    edtleaveDays.setText("");
                                    edtLeaveHours.setText("");
                                    edtHolidayAmount.setText("");

                                }
                            }
                        }
                    }
                }
            }
        });

        // Closes the dialog without sending anything or clearing stored state.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }


    /**
     * Binds every view used by the listeners and derivations; onCreateView calls it before any
     * listener is set.
     */
    public void addWidget(View view){

        edtLeaveRemarks = view.findViewById(R.id.edtLeaveRemarks);

        edtleaveDays = view.findViewById(R.id.edtleaveDays);
        edtLeaveHours = view.findViewById(R.id.edtLeaveHours);
        edtHolidayAmount = view.findViewById(R.id.edtHolidayAmount);

        btnCancel = view.findViewById(R.id.btnCancel);
        btnSubmit = view.findViewById(R.id.btnSubmit);

        imgFromdate = view.findViewById(R.id.imgFromdate);
        imgTodate = view.findViewById(R.id.imgTodate);

        txtFromDate = view.findViewById(R.id.txtFromDate);
        txtToDate = view.findViewById(R.id.txtToDate);

    }

    /**
     * Picker months are zero-based, so one is added before padding; month index 2 becomes "03" and
     * day 7 becomes "07", giving a dd-MM-yyyy label. The server copy goes through
     * Common.fromDDtoYYYY, and compareDate parses it as yyyy-MM-dd.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String day = "";
        String month = "";

        // An index below 9 means a month number from 1 to 9 after adding one, which needs a
        // leading zero; index 8 gives "09" and index 9 gives "10".
        if ((monthOfYear)<9){
            month = "0"+String.valueOf(monthOfYear+1);
        }else{
            month = String.valueOf(monthOfYear+1);
        }

        if ((dayOfMonth)<10){
            day = "0"+String.valueOf(dayOfMonth);
        }else{
            day = String.valueOf(dayOfMonth);
        }


        // This dd-MM-yyyy text is what getDaysDifference later parses out of the labels.
        String date = day + "-" + month + "-" + year;

        Log.e("flag",String.valueOf(flag));

        // Setting the From date stores it without comparing it to a To date that is already shown.
        if (flag){
            Log.e("flag","1");
            serverFromDate = Common.fromDDtoYYYY(date);
            Log.e("From Server date",serverFromDate);

            txtFromDate.setText(date);

        }else if (!flag){
            Log.e("flag","2");
            serverToDate = Common.fromDDtoYYYY(date);
            Log.e("To Server date",serverToDate);

            // compareDate rejects only a From date strictly after the To date; equal dates are
            // kept, giving a one-day range.
            boolean dateflag = compareDate(serverFromDate,serverToDate);

            if (dateflag){
                txtToDate.setText(date);
            }else {
                // A rejected To date blanks the label, so the focus listeners and checkValidation
                // treat the To date as missing.
                txtToDate.setText("");
            }
        }


    }

    /**
     * Encrypts one string with Common.SecretKey. The listed exceptions are logged and turn into a
     * null return; any other GeneralSecurityException propagates to the caller.
     */
    public String aes(String value) throws GeneralSecurityException {
        String encAES = null;
        try {
            encAES = aes.encrypt(value, Common.SecretKey);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encAES;
    }

    /**
     * Returns the inclusive day count between two dd-MM-yyyy strings as integer text, or "" when
     * either string fails to parse. A range from the 1st to the 3rd gives a difference of 2 days,
     * rounded to 2, then 3.
     */
    public String getDaysDifference(String FromDate, String ToDate){

        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        String days = "";

        try {
            Date date1 = myFormat.parse(FromDate);
            Date date2 = myFormat.parse(ToDate);

            long diff = date2.getTime()-date1.getTime();

            // The difference is rounded to whole days, so a clock change inside the range does not
            // alter the count, before the extra day is added.
            days = String.valueOf(Math.round((double) diff / TimeUnit.DAYS.toMillis(1)));

            // Adding one counts both end days, so the same date for From and To gives "1".
            days = String.valueOf(Integer.parseInt(days) + 1);
            Log.e("days",days);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Shows a snackbar and returns false while no From date is set.
     */
    public boolean checkDatevalidation(){
        if (txtFromDate.getText().toString().equals("")){
            Snackbar.make(btnCancel, "Please Select From Date First.", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Compares two yyyy-MM-dd strings. It returns false, with a snackbar, only when the first is
     * strictly after the second; a date before, an equal date or a parse failure all return true.
     */
    public boolean compareDate(String FormDate,String ToDate){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Log.e("formDate", String.valueOf(FormDate));
            Log.e("toDate", String.valueOf(ToDate));

            Date formDate = sdf.parse(FormDate);
            Date toDate = sdf.parse(ToDate);

            Log.e("formDate", String.valueOf(formDate));
            Log.e("toDate", String.valueOf(toDate));

            if(formDate.after(toDate)){
                Snackbar.make(btnCancel, "From Date Is Less Than ToDate.", Snackbar.LENGTH_SHORT).show();
                Log.e("From Date","From Date bigger.");
                return false;
            }
            else if(formDate.before(toDate)){
                Log.e("To Date","To Date bigger.");
                return true;
            }
        }
        catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Reached when the dates are equal or parsing failed, and both count as valid.
        return true;
    }

    /**
     * Fails when either date is empty or all three quantities are empty. It also refreshes the
     * cached field values read by later steps.
     */
    public boolean checkValidation(){
        FromDate = txtFromDate.getText().toString();
        ToDate = txtToDate.getText().toString();

        Days = edtleaveDays.getText().toString();
        Hours = edtLeaveHours.getText().toString();
        Amount = edtHolidayAmount.getText().toString();

        Remarks = edtLeaveRemarks.getText().toString();

        if (FromDate.equals("") || ToDate.equals("")){
            Snackbar.make(btnCancel, "Please Select From Date And ToDate.", Snackbar.LENGTH_SHORT).show();
            return false;
        }else if (Days.equals("") && Hours.equals("") && Amount.equals("")){
            Snackbar.make(btnCancel, "Please Enter Days Or Hours Or Amount.", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Last values written by a derivation, formatted the same way as the fields, so that text read
     * back from a field can be compared with them exactly. dayModify remembers the last typed days
     * seen by changeAmount or changeHour, and hourModify and amountModufy the last derived hours
     * and amount.
     */
    private String dayModify="", hourModify = "", amountModufy = "";

    /**
     * Derives hours and amount from the cached Days rather than the field, so callers refresh Days
     * first. Days "1.5" with EarnHour "7.5" and PayRate "10" gives hours 11.25 and amount 112.5,
     * written as "11.25" and "112.5". The "##.##" format rounds to two decimals, drops trailing
     * zeros and uses a US decimal point, so Double.parseDouble can read the text back.
     */
    public void changeHourAmount(){

        Double days1 = Double.parseDouble(Days);
        Double hours1 = Double.parseDouble(EarnHour);
        Double payrate = Double.parseDouble(PayRate);

        Double hours = days1*hours1;
        Double amount = payrate*hours;

        Log.e(TAG,String.valueOf(Math.round(amount * 100)/100.0f));

        edtLeaveHours.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
        edtHolidayAmount.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));

        // Stores the same text just written to the fields, so the equality checks in the listeners
        // and in setValidationButton compare like with like.
        hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
        amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

    }

    /**
     * Derives hours as amount divided by PayRate, then days as hours divided by EarnHour, bounded
     * by the range length in days. Amount "132" with PayRate "11" and EarnHour "8" gives 12 hours
     * and 1.5 days. editdays is the typed days text, or "" when checkDays calls with the days
     * field empty.
     */
    public void changeAmount(String days,String editdays) {

        Double amount = Double.parseDouble(edtHolidayAmount.getText().toString());
        Double hoursPerDay = Double.parseDouble(EarnHour);

        Double hours = amount / Double.parseDouble(PayRate);

        double day11 = (hours) / hoursPerDay;
        double data = Math.round((100 * day11));
        Log.e("data", String.valueOf(data / 100));
        String day11a = String.valueOf((day11));

        Log.e("daysDifference", String.valueOf(days));
        Log.e("day11", String.valueOf(day11a));
        Log.e("amount", String.valueOf(amount));

        Integer differnce = Integer.parseInt(days);
        Double da = Double.parseDouble(days);

        // No typed days: the derived days only have to fit the range, and hours and days are
        // written while the typed amount text stays as entered.
        if(editdays.equals("")){

            // With range "3", 1.5 derived days fit; amount "400" gives about 36.36 hours and 4.55
            // days, which does not.
            if (da >= day11) {
                edtLeaveHours.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
                edtleaveDays.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(day11));

                hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
                amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

            }else if (da < day11){
                Log.e("Differnece","Differnece BIGGER.");
                Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();
                edtleaveDays.setText("");
                edtLeaveHours.setText("");
                edtHolidayAmount.setText("");
            }
        }else if(!editdays.equals("")){

            // Typed days match the last ones seen, so days is not the edited field and both hours
            // and days are rederived from the amount.
            if (editdays.equals(dayModify)){
                Log.e("modifyDay", "modifyDay Equal");

                if (da >= day11) {
                    edtLeaveHours.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
                    edtleaveDays.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(day11));

                    hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
                    amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

                }else if (da < day11){
                    Log.e("Differnece","Differnece BIGGER.");
                    Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();
                    edtleaveDays.setText("");
                    edtLeaveHours.setText("");
                    edtHolidayAmount.setText("");
                }
            }else if (!editdays.equals(dayModify)){
                Log.e("modifyDay", "modifyDay Not Equal");

                // Only the literal text "0" is refused; "0.0" passes this check and is parsed
                // below.
                if (editdays.equals("0")){

                    Toast.makeText(getActivity(), "Invalid Value.", Toast.LENGTH_SHORT).show();
                    edtleaveDays.setText("");

                }else{

                    // The typed days are remembered before the bounds check, so the next call sees
                    // them as unchanged even when they are rejected here.
                    dayModify = editdays;

                    Double datamodify = Double.parseDouble(editdays);
                    // Typed days must also be strictly below the range length. The days written
                    // back are those derived from the amount, not the typed value, and the amount
                    // is rewritten in the shared format.
                    if (da > datamodify && da >= day11) {
                        edtLeaveHours.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
                        edtleaveDays.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(day11));
                        edtHolidayAmount.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));

                        hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
                        amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

                    }else if (da < datamodify || da < day11){
                        Log.e("Differnece","Differnece BIGGER.");
                        Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                        edtleaveDays.setText("");
                        edtLeaveHours.setText("");
                        edtHolidayAmount.setText("");
                    }

                }

            }

        }



    }

    /**
     * Derives amount as hours times PayRate and days as hours divided by EarnHour, with the same
     * range bounds and branches as changeAmount. Hours "12" with EarnHour "8" and PayRate "11"
     * gives 1.5 days and an amount of 132.
     */
    public void changeHour(String days,String editdays) {

        Double hours = Double.parseDouble(edtLeaveHours.getText().toString());
        Double hoursPerDay = Double.parseDouble(EarnHour);

        Double salary = Double.parseDouble(PayRate);
        Double amount = hours * salary;

        double day11 = hours / hoursPerDay;
        String day11a = String.valueOf((day11));

        Log.e("hour", String.valueOf(hours));
        Log.e("daysDifference", String.valueOf(days));
        Log.e("day11", String.valueOf(day11a));
        Log.e("amount", String.valueOf(amount));

        Integer differnce = Integer.parseInt(days);
        Double da = Double.parseDouble(days);

        // No typed days: amount and days are written from the hours, which stay as typed.
        if(editdays.equals("")){

            if (da >= day11) {
                edtHolidayAmount.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));
                edtleaveDays.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(day11));

                hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
                amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

            }else if (da < day11){
                Log.e("Differnece","Differnece BIGGER.");
                Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                edtleaveDays.setText("");
                edtLeaveHours.setText("");
                edtHolidayAmount.setText("");
            }
        }else if(!editdays.equals("")){

            // Typed days are unchanged since the last call, so hours drives the result.
            if (editdays.equals(dayModify)){

                if (da >= day11) {
                    edtHolidayAmount.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));
                    edtleaveDays.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(day11));

                    hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
                    amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

                }else if (da < day11){
                    Log.e("Differnece","Differnece BIGGER.");
                    Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();
                    edtleaveDays.setText("");
                    edtLeaveHours.setText("");
                    edtHolidayAmount.setText("");
                }

            }else if (!editdays.equals(dayModify)){

                // Same literal "0" rejection as in changeAmount; the days field alone is cleared.
                if (editdays.equals("0")){

                    Toast.makeText(getActivity(), "Invalid Value.", Toast.LENGTH_SHORT).show();
                    edtleaveDays.setText("");

                }else{
                    dayModify = editdays;

                    Double datamodify = Double.parseDouble(editdays);
                    // Hours are rewritten in the shared format as well, so a typed "12.0" becomes
                    // "12".
                    if (da > datamodify && da >= day11) {
                        edtLeaveHours.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
                        edtleaveDays.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(day11));
                        edtHolidayAmount.setText(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));

                        hourModify = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(hours);
                        amountModufy = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

                    }else if (da < datamodify || da < day11){
                        Log.e("Differnece","Differnece BIGGER.");
                        Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                        edtleaveDays.setText("");
                        edtLeaveHours.setText("");
                        edtHolidayAmount.setText("");

                    }

                }

            }

        }
    }

    /**
     * The parameter shadows the Days field; submit passes the field after checkValidation has
     * refreshed it together with FromDate and ToDate, which this method reads. Empty days are
     * filled from hours or amount. Otherwise the values that still match the last derivation show
     * which field was edited, and days beyond the range clear all three fields.
     */
    public void setValidationButton(String Days){

        String days = getDaysDifference(FromDate,ToDate);

        if (Days.equals("")){
            checkDays(days);
        }else if (!Days.equals("")){

            Log.e("Days1",Days);
            // Same plain string test as in the focus listeners: "2" matches a range of "2", and
            // "2.0" goes to the numeric branch.
            String leaveDays = String.valueOf(days.equals(Days));
            if (leaveDays.equals("true")){

                String leaveAmount = edtHolidayAmount.getText().toString();
                String leaveHour = edtLeaveHours.getText().toString();

                // A cleared amount field means the amount is rebuilt, with hours, from the typed
                // days.
                if (leaveAmount.equals("")){
                    Log.e("amount","amount is null.");
                    changeHourAmount();
                }else if (!leaveAmount.equals("") && !leaveHour.equals("")){

                    double amount1 = Double.parseDouble(leaveAmount);
                    double amountModify = Double.parseDouble(amountModufy);
                    double hourModify1 = Double.parseDouble(hourModify);
                    double hour1 = Double.parseDouble(leaveHour);
                    // Exact double equality holds here because both values parse the same "##.##"
                    // text unless the user edited the field. When neither amount nor hours
                    // matches, nothing is rederived.
                    if (amount1 == amountModify){
                        changeHour(days,Days);
                    }else if (hourModify1 == hour1){
                        changeAmount(days,Days);
                    }

                }
            }else{

                // Typed days that fit the range follow the same choice between hours and amount as
                // the branch above.
                if (Double.parseDouble(days) >= Double.parseDouble(Days)){

                    String leaveAmount = edtHolidayAmount.getText().toString();
                    String leaveHour = edtLeaveHours.getText().toString();

                    if (leaveAmount.equals("")){
                        Log.e("amount","amount is null.");

                        changeHourAmount();
                    }else if (!leaveAmount.equals("") && !leaveHour.equals("")){

                        double amount1 = Double.parseDouble(leaveAmount);
                        double amountModify = Double.parseDouble(amountModufy);

                        double hourModify1 = Double.parseDouble(hourModify);
                        double hour1 = Double.parseDouble(leaveHour);

                        if (amount1 == amountModify){

                            changeHour(days,Days);

                        }else if (hourModify1 == hour1){

                            changeAmount(days,Days);

                        }
                    }
                }else if (Double.parseDouble(days) < Double.parseDouble(Days)){

                    // Days beyond the range are refused with the same toast and clearing as the
                    // focus listeners.
                    Log.e("Differnece","Differnece BIGGER.");
                    Toast.makeText(getActivity(), "Number of days cannot be greater than selected date range. Please enter valid number of days.", Toast.LENGTH_SHORT).show();

                    edtleaveDays.setText("");
                    edtLeaveHours.setText("");
                    edtHolidayAmount.setText("");

                }
            }

        }

    }

    /**
     * With no typed days, hours take precedence over amount as the source for the other two
     * values; when both are empty nothing changes.
     */
    public void checkDays(String days){
        String leaveHours = edtLeaveHours.getText().toString();
        String leaveAmount = edtHolidayAmount.getText().toString();

        if (!leaveHours.equals("")){
            changeHour(days,"");
        }else if (!leaveAmount.equals("")){
            changeAmount(days,"");
        }
    }

    /**
     * Background request with one flow: onPreExecute shows progress on the main thread,
     * doInBackground builds and encrypts the JSON, posts it and decrypts the reply into Result,
     * and onPostExecute acts on that text. Any failure cancels the task with a fixed message,
     * which AsyncTask then passes to onCancelled in place of onPostExecute.
     */
    public class ValidStoreLeaveRequest extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            // Clears the result of any earlier submit, so a failed or session-expired request
            // leaves Result null.
            Result = null;
        }

        @Override
        @SuppressLint("LongLogTag")
        protected String doInBackground(String... strings) {

            try {
                url = new URL(UrlConfig.HOLIDAY_URL_ONLINE);
                JSONObject object = new JSONObject();
                // Func names the server operation and LeaveId is sent as the fixed value "1".
                object.put("Func", "AddLeaveRequest");
                object.put("EmpId", empId);
                object.put("LeaveId", "1");
                // Dates are sent in the server format stored by onDateSet, not the label text.
                object.put("FromDate", serverFromDate);
                object.put("ToDate", serverToDate);
                // Days come from the field that setValidationButton has just rewritten.
                object.put("Days", edtleaveDays.getText().toString());
                object.put("Remark", edtLeaveRemarks.getText().toString());


                Log.e("params", object.toString());
                // The whole JSON text is encrypted and wrapped as the single encryptedJson member
                // of the body.
                String encrypted_string = aes(object.toString());
                JSONObject encrp_obje = new JSONObject();
                encrp_obje.put("encryptedJson", encrypted_string);
                Log.e("encparams", encrp_obje.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and the read wait time out after 15 seconds, which raises an
                // IOException and cancels the task.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                // The stored session value is sent as a cookie only when one exists.
                if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null) {
                    conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
                }

                conn.connect();
                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
                out.write(encrp_obje.toString());
                out.close();

                // A reply other than 200 is turned into a thrown exception below and ends in
                // cancellation.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));
                    sb = new StringBuilder();
                    String line = null;
                    // Lines are joined with no separator, so a reply split over several lines
                    // reaches decrypt as one string.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    if (sb == null || sb.toString().equals("")) {
                        Log.e(TAG, "Builder is empty");
                        e = new Exception("null");
                        throw e;
                    }
                    if (sb != null) {
                        String encrypted_data = sb.toString();
                        Log.e(TAG, sb.toString());
                        decryptedData = aes.decrypt(encrypted_data, Common.SecretKey);
                        if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
                            e = new Exception("decrypted data is null");
                            throw e;
                        } else if (!decryptedData.equals("") || decryptedData != null || !decryptedData.isEmpty()) {
                            Log.e(TAG + "Decrypted string is:", decryptedData);

                            // The plaintext "Invalid Session" starts session expiry and leaves
                            // Result null, so onPostExecute returns without a message.
                            if (decryptedData.equals("Invalid Session")) {
                                Common.sessionExpire(fm);
                            } else {

                                JSONObject Json = new JSONObject(decryptedData);
                                // Json.getString throws JSONException when the Result key is
                                // missing, which cancels the task.
                                Result = Json.getString("Result");

                                Log.e("Result",Result);

                            }
                        }

                    }
                } else if (responseCode != HttpURLConnection.HTTP_OK) {
                    e = new Exception(" server not rechable");
                    throw e;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                exception = e.toString();
                exception = "Object reference not set to an instance of an object";
                this.cancel(true);
                return exception;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Result is also kept in the field, which onPostExecute reads instead of its
            // parameter.
            return Result;
        }

        /**
         * Dismisses progress, then matches Result against fixed server messages with exact,
         * case-sensitive comparisons; any text not matched leaves the dialog open with no message.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.dismiss();

            // no result when the session expired or the request failed
            if (Result == null) {
                return;
            }

            if (Result.equals("Success")) {
                Snackbar.make(btnCancel, "Leave Saved Successfully.", Snackbar.LENGTH_SHORT).show();
                Log.e(TAG, "Success");
                dismiss();
            }

            // The return after this block ends handling of this message here, whatever the two
            // flags hold.
            if (Result.equals("Assignd earned hours cannot be greater than carry forward hours.")){

                // "1".equals tolerates a null preference value, so a missing flag counts as not
                // granted.
                if ("1".equals(AdminOverride) && "1".equals(AddLeaveRequest)){

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                    builder.content("Assignd earned hours cannot be greater than carry forward hours.");

                    builder.positiveText("Admin Override");
                    builder.negativeText("No");

                    builder.callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);

                            // Password verification is opened through the activity fragment
                            // manager with the argument "2".
                            DFRequestPasswordVerification dfRequestPasswordVerification = new DFRequestPasswordVerification();
                            dfRequestPasswordVerification.setInputParameter(getActivity(),"2");
                            dfRequestPasswordVerification.show(fm, "dfrequestPasswordVerification");

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);

                        }
                    });
                    builder.show();

                }else{

                    // Without both flags the message is only shown and the dialog closes.
                    Snackbar.make(btnCancel, "Assignd earned hours cannot be greater than carry forward hours.", Snackbar.LENGTH_SHORT).show();
                    dismiss();

                }
                return;

            }

            // The message is shown in the custom dialog and this dialog closes.
            if (Result.equals("both holiday save")) {

                customDialog.showDialog(getActivity(),Result);
                dismiss();
                Log.e(TAG,Result);
            }

            // The period is already taken; the message is shown and the dialog closes.
            if (Result.equals("Holiday already allocated for this time period")){
                customDialog.showDialog(getActivity(),Result);
                Log.e(TAG,Result);
                dismiss();
            }

            // Only the message is shown; this dialog stays open.
            if (Result.equals("Holiday locked for this periode")){
                customDialog.showDialog(getActivity(),Result);
                Log.e(TAG,Result);
            }

            if (Result.equals("Assignd earned hours cannot be greater than carry forward hours.")){
                customDialog.showDialog(getActivity(),Result);
                Log.e(TAG,Result);
                dismiss();
            }

            // The message is shown and the dialog closes.
            if (Result.equals("Assigned earned hours exceed available hours.")){
                customDialog.showDialog(getActivity(),Result);
                Log.e(TAG,Result);
                dismiss();
            }

        }

        /**
         * Dismisses progress and shows the message returned by doInBackground in a snackbar
         * anchored to the days field.
         */
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            pDialog.dismiss();

            if (!result.equals("") || result != null || !result.isEmpty()) {
                Log.e(TAG, result);
                Snackbar.make(edtleaveDays, result, Snackbar.LENGTH_SHORT).show();
            }

        }
    }

}
