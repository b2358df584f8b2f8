/*
 * Shows an employee's work schedule as a month calendar in a sliding panel above a week view, with
 * the shifts loaded from the server for a date range. onCreateView wires the views, attaches the
 * calendar and sets a starting range around today. It also starts getMySchedule. Picking a day
 * sets a 30-day range from that day, fetches again and moves the week view to it. getMySchedule
 * wraps the request JSON with the AES helper and posts it, then decrypts the reply and parses it
 * into ScheduleData and SheduleDayShift lists kept in fields. FromDate and ToDate are written on
 * the UI thread and read by the background task.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.calbera.calendarview.CalendarView.CaldroidFragment;
import com.calbera.calendarview.CalendarView.CaldroidListener;
import com.calbera.taras.R;
import com.calbera.taras.WeekView.SlidingUpPanelLayout;
import com.calbera.taras.WeekView.WeekView;
import com.calbera.taras.WeekView.WeekViewEvent;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.encryption.AES;
import com.calbera.taras.model.MyRecords.ScheduleData;
import com.calbera.taras.model.MyRecords.SheduleDayShift;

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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Fragment holding the calendar, the week view, the shared request range and the parsed results of
 * the last successful fetch.
 */
public class FMySchedule extends Fragment  {

  public static final String FRAGMENT_TAG = "fmyschedule";
  private static final String TAG = "FMySchedule";

  private ProgressDialog pDialog;
  /**
   * Message passed from doInBackground to onCancelled when a fetch fails.
   */
  private String exception;
  private Exception e;
  private HttpURLConnection conn;
  private URL url = null;
  private StringBuilder sb;
  private String result;
  private String decryptedData;
  private AES aes = new AES();

  private String EmpId;
  private String EmpName;
  private String EmpCode;
  private String ScheduleDay;
  private String ScheduleDate;
  private String InTime;
  private String OutTime;
  private String ShiftName;
  private String PlusDate;

  private String jsonFromDate;
  private String jsonToDate;

  private String accountId, userId, roleId;

  /**
   * Request range in yyyy-MM-dd form, set by onCreateView and onSelectDate and sent as-is by
   * getMySchedule.
   */
  String FromDate = "";
  String ToDate = "";
  /**
   * Uses the device's default locale, so both range fields are formatted the same way.
   */
  SimpleDateFormat dfyyyymmdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

  private CaldroidFragment caldroidFragment;
  private List<ScheduleData> getSchedulDataList;
  private List<SheduleDayShift> getDayShiftList;

  private FragmentManager fm;

  private WeekView mWeekView;
  /**
   * onMonthChange returns this same list for every month the week view asks for.
   */
  private List<WeekViewEvent> events;

  private SlidingUpPanelLayout slidingLayout;
  private Button button;

  /**
   * month is zero-based as Calendar.MONTH gives it; day and year are the current date.
   */
  private int day, year, month;
  /**
   * Id for the next WeekViewEvent, incremented after each event is built.
   */
  private int i = 0;

  private String schduleDay;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.f_scheduled, container, false);

    accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);
    // The activity's manager, used both to attach the calendar and by Common.sessionExpire.
    fm = getActivity().getFragmentManager();
    mWeekView = (WeekView) root.findViewById(R.id.weekView);
    button = (Button) root.findViewById(R.id.button);
    slidingLayout = (SlidingUpPanelLayout) root.findViewById(R.id.slidingLayout);

    caldroidFragment = new CaldroidFragment();
    events = new ArrayList<>();

    mWeekView.setEventLongPressListener(new WeekView.EventLongPressListener() {
      @Override
      public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
      }
    });

    mWeekView.setOnEventClickListener(new WeekView.EventClickListener() {
      @Override
      public void onEventClick(WeekViewEvent event, RectF eventRect) {
        Log.e("event", String.valueOf(event));
      }
    });

    // The label comes from the month field set below, not from newMonth, so it reflects the
    // current month.
    mWeekView.setMonthChangeListener(new WeekView.MonthChangeListener() {
      @Override
      public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // month holds the zero-based Calendar.MONTH value, GetMonth expects 1..12
        button.setText(GetMonth(month + 1));
        Log.e("newMonth", String.valueOf(newMonth));
        return events;
      }
    });



    // On recreation the calendar takes back its saved month and settings instead of new arguments.
    if (savedInstanceState != null) {
      caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
    } else {
      Bundle args = new Bundle();

      Calendar cal = Calendar.getInstance();
      // Calendar.MONTH is zero-based, so one is added and May is passed as 5.
      args.putInt("month", cal.get(Calendar.MONTH) + 1);

      args.putInt("year", cal.get(Calendar.YEAR));

      args.putBoolean("enableSwipe", true);
      args.putBoolean("sixWeeksInCalendar", true);

      caldroidFragment.setArguments(args);

    }
    // Either way this calendar is the one attached, so the listener set below reaches it.
    fm.beginTransaction().replace(R.id.calendar1, caldroidFragment).commit();

    Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
    slideUp.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(android.view.animation.Animation animation) {
      }

      @Override
      public void onAnimationEnd(android.view.animation.Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    // Fetches at once if online; otherwise only a Snackbar is shown and no request is made.
    if (Common.checkNetworkAvailibility(getActivity())) {
      new getMySchedule().execute();
    } else if (!Common.checkNetworkAvailibility(getActivity())) {
      Snackbar.make(mWeekView, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
    }

    // The button toggles the calendar panel open or closed.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (slidingLayout.isPanelExpanded()) {
          slidingLayout.collapsePanel();
        } else {
          slidingLayout.expandPanel();
        }

      }
    });

    final CaldroidListener listener = new CaldroidListener() {

      @Override
      public void onSelectDate(Date date, View view) {
        Calendar myCal = new GregorianCalendar();
        myCal.setTime(date);
        Log.e("myCal", String.valueOf(date));

        String sDate1 = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Log.e("date1", String.valueOf(sDate1));
        FromDate = dfyyyymmdd.format(myCal.getTime());
        Log.e("FromDate1", FromDate);
        // myCal is reset to the selected day after ToDate is computed, so the goToDate calls
        // below move the week view to it. For example, selecting 2018-04-20 gives
        // ToDate 2018-05-20.
        myCal.add(Calendar.DATE, 30);
        ToDate = dfyyyymmdd.format(myCal.getTime());
        Log.e("ToDate1", ToDate);
        myCal.setTime(date);

        if (Common.checkNetworkAvailibility(getActivity())) {
          new getMySchedule().execute();
        } else if (!Common.checkNetworkAvailibility(getActivity())) {
          Snackbar.make(mWeekView, "Check your internet connection and try again.", Snackbar.LENGTH_LONG).show();
        }

        // Both branches toggle the panel and then move the week view to the selected day.
        if (slidingLayout.isPanelExpanded()) {
          slidingLayout.collapsePanel();
          mWeekView.goToDate(myCal);
        } else {
          slidingLayout.expandPanel();
          mWeekView.goToDate(myCal);
        }

      }

      @Override
      public void onChangeMonth(int month, int year) {
        // Caldroid's month is passed straight in; values outside 1..12 give an empty label.
        button.setText(GetMonth(month));
        Log.e("month", String.valueOf(month));
      }

      @Override
      public void onLongClickDate(Date date, View view) {
        Log.e("date", String.valueOf(date));
      }

      @Override
      public void onCaldroidViewCreated() {

        Log.e("View", "View Cerated");
      }

    };

    Calendar myCal = Calendar.getInstance();
    // The lenient Calendar rolls a negative day back into the previous month. For example, in May
    // 2018 day 0 is April 30, so -15 gives April 15 and adding 30 days gives ToDate May 15.
    myCal.set(Calendar.DATE, -15);
    FromDate = dfyyyymmdd.format(myCal.getTime());
    Log.e("FromDate", FromDate);
    myCal.add(Calendar.DATE, 30);
    ToDate = dfyyyymmdd.format(myCal.getTime());
    Log.e("ToDate", ToDate);
    // Set after the calendar is created and committed, so date taps from the user reach this
    // listener.
    caldroidFragment.setCaldroidListener(listener);

    // Initially get current month and year available from the Date instance and assign to the Calendar instance
    Calendar cal = Calendar.getInstance();
    cal.setTime(cal.getTime());
    month = cal.get(Calendar.MONTH);
    day = cal.get(Calendar.DAY_OF_MONTH);
    year = cal.get(Calendar.YEAR);

    // Then assign the date, month, and year to the calendar instance
    cal.set(Calendar.DATE, day);
    cal.set(Calendar.MONTH, month);
    cal.set(Calendar.YEAR, year);

    // Zero-length event for the current moment shown in the week view
    Calendar endTime = (Calendar) cal.clone();
    // The title is always empty, so this event shows without text.
    WeekViewEvent event = new WeekViewEvent(i, getEventTitle(cal), cal, endTime);
    event.setColor(getResources().getColor(R.color.schedular));
    i++;
    events.add(event);

    return root;

  }

  /**
   * Gives every week view event an empty title whatever time is passed.
   */
  public String getEventTitle(Calendar time) {
    return "";
  }

  /**
   * Runs one schedule request: a blocking dialog before, network and parsing in the background,
   * and either onPostExecute or onCancelled afterwards.
   */
  public class getMySchedule extends AsyncTask<String, String, String> {
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // The dialog is not cancelable, so it stays up until onPostExecute or onCancelled dismisses
      // it.
      pDialog = new ProgressDialog(getActivity());
      pDialog.setMessage("Please Wait...");
      pDialog.setCancelable(false);
      pDialog.show();

    }

    @SuppressLint("LongLogTag")
    @Override
    protected String doInBackground(String... params) {
      try {
        String newUrl = UrlConfig.EMPLOYEE_URL_ONLINE;
        url = new URL(newUrl);


        JSONObject allParams = new JSONObject();

        allParams.put("Func", "MySchedule");
        // The range fields are read when the background thread reaches this point, not when
        // execute was called.
        allParams.put("FromDate", FromDate);
        allParams.put("ToDate", ToDate);

        Log.e("params", allParams.toString());

        // aes returns null if encryption fails, and JSONObject.put with null removes the key, so
        // the body then holds an empty object.
        String encryptStr = aes(allParams.toString());

        JSONObject par = new JSONObject();
        par.put("encryptedJson", encryptStr);
        Log.e("encparams", par.toString());
        conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-type", "application/json");
        // The stored session value is sent as a Cookie only when one exists.
        if (Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE) != null)
          conn.setRequestProperty("Cookie", Common.getSharedKey(getActivity(), Common.SP_PARAM.SESSION_VALUE));
        conn.connect();
        OutputStreamWriter write = new OutputStreamWriter(conn.getOutputStream());
        try {
          write.write(par.toString());
        } finally {
          write.close();
        }
        // Any code other than 200 throws a plain Exception, which the last catch reports as
        // "java.lang.Exception:  server not rechable".
        int ResponseCode = conn.getResponseCode();
        if (ResponseCode == 200) {
          BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
          sb = new StringBuilder();
          String line = null;

          //Reading line by line in Response...
          try {
            while ((line = reader.readLine()) != null) {
              sb.append(line);
            }
          } finally {
            reader.close();
          }
          // An empty body is an error too; its message reaches the user as "java.lang.Exception:
          // null".
          if ((sb == null) || (sb.toString().equals(""))) {
            Log.e(TAG, "Builder is empty");
            e = new Exception("null");
            throw (e);
          } else if (sb != null) {
            //getting whole data from builder
            result = sb.toString();
            Log.e(TAG, sb.toString());

            //decrypting the response data
            decryptedData = aes.decrypt(result, Common.SecretKey);
            if (decryptedData.equals("") || decryptedData == null || decryptedData.isEmpty()) {
              e = new Exception("decrypted data is null");
              throw (e);
            } else if ((decryptedData.equals("") && decryptedData == null && decryptedData.isEmpty())) {

              return null;
            } else {
              Log.e("FMyScheduleDecrypted string is:", decryptedData);
              // The server signals an expired session with this exact decrypted text, and no
              // parsing is done then.
              if (decryptedData.equals("Invalid Session")) {
                Common.sessionExpire(fm);
              } else {

                //parsing the schedule details through json
                getSchedulDataList = new ArrayList<>();
                getDayShiftList = new ArrayList<>();
                // Expects EmpId, EmpName, EmpCode, FromDate and ToDate plus a Data array of days,
                // each with a DayShift array. Any missing key throws JSONException.
                JSONObject Root = new JSONObject(decryptedData);

                EmpId = Root.getString("EmpId");
                EmpName = Root.getString("EmpName");
                EmpCode = Root.getString("EmpCode");
                jsonFromDate = Root.getString("FromDate");
                jsonToDate = Root.getString("ToDate");
                JSONArray group = Root.getJSONArray("Data");
                for (int j = 0; j < group.length(); j++) {

                  JSONObject jObj = group.getJSONObject(j);

                  ScheduleDay = jObj.getString("Day");
                  ScheduleDate = jObj.getString("Date");
                  JSONArray group1 = jObj.getJSONArray("DayShift");

                  // Shifts from every day go into the one getDayShiftList, so its size is the
                  // total shift count across the range.
                  for (int i = 0; i < group1.length(); i++) {
                    JSONObject jObject = group1.getJSONObject(i);

                    InTime = jObject.getString("InTime");
                    OutTime = jObject.getString("OutTime");
                    ShiftName = jObject.getString("ShiftName");
                    PlusDate = jObject.getString("PlusDate");
                    SheduleDayShift sheduleDayShift = new SheduleDayShift();
                    sheduleDayShift.setInTime(InTime);
                    sheduleDayShift.setOutTime(OutTime);
                    sheduleDayShift.setShiftName(ShiftName);
                    sheduleDayShift.setPlusDate(PlusDate);
                    getDayShiftList.add(sheduleDayShift);
                    Log.e("getDayShiftList size :", String.valueOf(getDayShiftList.size()));
                  }
                  // Each day object here gets only its date and day name.
                  ScheduleData scheduleData = new ScheduleData();
                  scheduleData.setDate(ScheduleDate);
                  scheduleData.setDay(ScheduleDay);
                  getSchedulDataList.add(scheduleData);
                  Log.e("getSchedulDataList size :", String.valueOf(getDayShiftList.size()));


                }

              }
            }
          }
        } else if (!(ResponseCode == 200)) {
          e = new Exception(" server not rechable");
          throw (e);
        }
      } catch (MalformedURLException e) {
        e.printStackTrace();
        Log.e(TAG, e.toString());
        exception = String.valueOf(e);
        // Cancelling before returning makes AsyncTask pass the returned message to onCancelled
        // instead of onPostExecute.
        this.cancel(true);
        return exception;
      } catch (JSONException e) {
        e.printStackTrace();
        Log.e(TAG, e.toString());
        exception = String.valueOf(e);
        // JSON failures are reported with this fixed text rather than the parser's own message.
        exception = "Object reference not set to an instance of an object";
        this.cancel(true);
        return exception;
      } catch (ProtocolException e) {
        e.printStackTrace();
        Log.e(TAG, e.toString());
        exception = String.valueOf(e);
        exception = "Server Not Reachable";
        this.cancel(true);
        return exception;
      } catch (IOException e) {
        e.printStackTrace();
        Log.e(TAG, e.toString());
        exception = String.valueOf(e);
        exception = "Server Not Reachable";
        this.cancel(true);
        return exception;
      } catch (Exception e) {
        e.printStackTrace();
        Log.e(TAG, e.toString());
        exception = String.valueOf(e);
        this.cancel(true);
        return exception;
      } finally {
        // Runs on every path, including the early returns from the catch blocks.
        if (conn != null) {
          conn.disconnect();
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);


      // Runs only for fetches that were not cancelled, since failures go to onCancelled.
      pDialog.dismiss();
      // EmpId is saved only once one has been parsed, so an expired session keeps the stored id.
      if (EmpId != null) {
        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, EmpId);
      }
      // the lists stay unset when the session has expired
      if (getSchedulDataList != null && getDayShiftList != null) {
        Log.e("SIZE1", String.valueOf(getSchedulDataList.size()));
        Log.e("SIZE2", String.valueOf(getDayShiftList.size()));
      }
    }

    @Override
    protected void onCancelled(String error) {
      super.onCancelled(error);
      pDialog.dismiss();
      if (!error.equals("") || error != null || !error.isEmpty()) {
        Log.e(TAG, error);

        Snackbar.make(mWeekView, error, Snackbar.LENGTH_LONG).show();
      }

    }

  }

  /**
   * Maps 1 to 12 onto English month names; any other number, such as 0 or 13, gives an empty
   * string.
   */
  public String GetMonth(int i) {
    switch (i) {
      case 1:
        return "January";
      case 2:
        return "February";
      case 3:
        return "March";
      case 4:
        return "April";
      case 5:
        return "May";
      case 6:
        return "June";
      case 7:
        return "July";
      case 8:
        return "August";
      case 9:
        return "September";
      case 10:
        return "Octomber";
      case 11:
        return "November";
      case 12:
        return "December";
    }
    return "";
  }

  /**
   * Catches only the listed exceptions, logs them and returns null. Any other
   * GeneralSecurityException from encrypt goes to the caller, where doInBackground's catch-all
   * reports it.
   */
  public String aes(String AESJson) throws GeneralSecurityException {
    String strData = null;
    try {
      strData = aes.encrypt(AESJson, Common.SecretKey);
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException |
        IOException | InvalidAlgorithmParameterException | IllegalBlockSizeException e) {
      e.printStackTrace();
      Log.e(TAG, e.toString());
    }
    return strData;

  }


}
