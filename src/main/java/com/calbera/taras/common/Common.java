package com.calbera.taras.common;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.calbera.taras.R;
import com.calbera.taras.fragment.login.login.FLogin;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Values and helpers shared by every screen: the stored session and ids, the AES key, the module,
 * group and function ids the server sends, and small date and keyboard helpers.
 */
public class Common {

    /** AES key; its first 16 UTF-8 bytes are both the key and the IV. */
    public static final String SecretKey = "StaffApp#AES128k";

    /** All values are kept in this one SharedPreferences file, each under its SP_PARAM name. */
    private static final String PREF_NAME = "calbera_taras";

    //Module ids
    public static final int DASHBOARD = 1;
    public static final int ATTENDANCE = 2;
    public static final int SCHEDULAR = 3;
    public static final int HOLIDAY = 4;
    public static final int MY_RECORDS = 5;
    public static final int PAYROLL = 6;

    //Group ids
    public static final int EMPLOYEE_HOLIDAY = 8;
    public static final int REQUEST_HOLIDAY = 9;
    public static final int BRANCH_HOURS = 10;
    public static final int ATTENDANCE_HOURS = 11;
    public static final int WEEKLY_ATTENDANCE = 12;
    public static final int DAILY_ATTENDANCE = 13;
    public static final int REQUEST = 14;
    public static final int LOCK_ATTENDANCE = 15;
    public static final int SCHEDULAR_SCHEDULE = 16;
    public static final int MY_DETAILS = 20;
    public static final int MY_PERSONAL_DETAIL = 21;
    public static final int MY_PERSONAL_DETAIL1 = 22;
    public static final int MY_PERSONAL_DETAIL2 = 23;
    public static final int WORK_DETAIL = 24;
    public static final int WORK_DETAIL1 = 25;
    public static final int WORK_DETAIL2 = 26;
    public static final int MY_REQUEST = 27;
    public static final int MY_HOLIDAY = 28;
    public static final int MY_SCHEDULE = 29;
    public static final int PAYSLIP = 30;
    public static final int MY_ATTENDANCE = 31;

    //Function ids
    public static final int COMPLIANCE_DETAIL = 40;
    public static final int DEVICE_DETAIL = 41;
    public static final int BRANCH_DETAIL = 42;
    public static final int TRANSFER_DETAIL = 43;
    public static final int IMMIGRATIONPZ = 44;
    public static final int IMMIGRATION = 45;
    public static final int PENDING = 50;
    public static final int APPROVED = 51;
    public static final int DECLINED = 52;
    public static final int HOLIDAYS = 60;
    public static final int ACCRUED_HOLIDAYS = 61;
    public static final int CALENDAR = 62;
    public static final int HISTORY = 63;
    public static final int RPENDING = 70;
    public static final int RAPPROVED = 71;
    public static final int RDECLINED = 72;

    /** Keys of the stored values. */
    public enum SP_PARAM {
        ACCOUNT_ID, USER_ID, ROLE_ID, USERNAME, LOGIN_EMP_NAME, LOGIN_EMP_CODE, SESSION_VALUE, MPIN,
        COUNT, UPDATECOUNT, MODULE_ID,
        REQUEST_HOLIDAY_FLAG, EMPLOYEE_HOLIDAY_FLAG, BRANCH_HOUR_FLAG, DAILY_ATT_FLAG, WEEKLY_ATT_FLAG, MY_ATTENDANCE_FLAG,
        CHANGE_DATE, EMP_CODE, EMP_ID, EmpName, BRANCH_ID, BRANCH_FROM_DATE, BRANCH_TO_DATE, DISPLAY_DATE, WEEK_DATE,
        ATRID, LATEEARLYSTATUS, COMMENTREASON, STATUS, LEAVEID, LEAVEREQID, ADMIN_STATUS,
        PENDING, APPROVED, DECLINED, RPENDING, RAPPROVED, RDECLINED,
        HOLIDAYS, ACCRUED_HOLIDAY, CALENDER, HISTORY, ADD_LEAVE_REQUEST, ADMIN_OVERIDE,
        PERIOD_ID, WMNO, MWFlag, PAY_FORM_DATE, PAY_TO_DATE, MONTH_NO, WEEK_NO, DURATION, PayHrAmtFlag, PAYROLL_ADD
    }

    /** Returns the stored value, or null when none is stored. */
    public static String getSharedKey(Context context, SP_PARAM key) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key.name(), null);
    }

    /** Stores the value (null removes it) and returns it. */
    public static String saveToSharedPreference(Context context, SP_PARAM key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key.name(), value).commit();
        return value;
    }

    public static boolean checkNetworkAvailibility(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Called from worker threads when the server answers "Invalid Session": on the main thread it
     * clears the stored session and shows the login screen.
     */
    public static void sessionExpire(final FragmentManager fm) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveToSharedPreference(fm.findFragmentById(R.id.f_main).getActivity(), SP_PARAM.SESSION_VALUE, null);
                FLogin loginScreen = new FLogin();
                fm.beginTransaction().replace(R.id.f_main, loginScreen, "fLogin").commitAllowingStateLoss();
            }
        });
    }

    /** dd-MM-yyyy to yyyy-MM-dd; "" when the date cannot be read. */
    public static String fromDDtoYYYY(String date) {
        return convert(date, "dd-MM-yyyy", "yyyy-MM-dd");
    }

    /** dd/MM/yyyy to yyyy-MM-dd; "" when the date cannot be read. */
    public static String fromYYYY(String date) {
        return convert(date, "dd/MM/yyyy", "yyyy-MM-dd");
    }

    private static String convert(String date, String inPattern, String outPattern) {
        String result = "";
        try {
            Date value = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date);
            result = new SimpleDateFormat(outPattern, Locale.ENGLISH).format(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Moves the focus to next once current holds a character. */
    public static void moveCursor(final EditText current, final EditText next) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    next.requestFocus();
                }
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Time from dateTime1 to dateTime2, both dd-MM-yyyy HH:mm, as "hours:minutes" (e.g. "7:30";
     * both parts negative when dateTime2 is earlier).
     */
    public static String calcTime(String dateTime1, String dateTime2) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        long diff = format.parse(dateTime2).getTime() - format.parse(dateTime1).getTime();
        long minutes = diff / (60 * 1000);
        return (minutes / 60) + ":" + (minutes % 60);
    }

    /**
     * Puts displayDate into textView when date (yyyy-MM-dd) is not before the date of joining
     * (yyyy-MM-dd); otherwise shows a message and leaves textView as it is.
     */
    public static boolean compareDate(Context context, String date, String doj, TextView textView, String dateType, String displayDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        if (sdf.parse(date).before(sdf.parse(doj))) {
            SnackbarManager.show(
                    Snackbar.with(context)
                            .text((dateType.equals("fromdate") ? "From Date" : "To Date") + " Must be Greater Than Date Of Joining."));
            return false;
        }
        textView.setText(displayDate);
        return true;
    }

    public static ProgressDialog setDialog(Context context, String header, String body) {
        ProgressDialog pDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        pDialog.setTitle(header);
        pDialog.setMessage(body);
        return pDialog;
    }

    /** The device's IPv4 address, or "0.0.0.0" when it has none. */
    public static String getIpAddress(Activity activity) {
        String ipAddress = "0.0.0.0";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ipAddress = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }
}
