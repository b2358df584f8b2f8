/*
 * Holds string constants used as data keys and screen flags, plus a factory for a loading dialog
 * that the user cannot dismiss.
 */
package com.calbera.taras.custom;

import android.app.ProgressDialog;
import android.content.Context;

import com.calbera.taras.common.Common;

public class UICommon {

  /**
   * Default title and message text that can be passed to getLoader.
   */
  public static final String LOADER_HEADER_DEFAULT = "Loading";
  public static final String LOADER_BODY_DEFAULT = "Please Wait...";
  //Entity Json Static Value
  public static final String ELEMENT = "element";
  /**
   * Holds the same key as ELEMENT_TYPE, "element_type", so the two are interchangeable wherever a
   * key is compared.
   */
  public static final String PAYROLL = "element_type";
  public static final String MPIN = "Mpin";
  public static final String MY_DETAIL_FLAG = "myDetail";
  public static final String MY_PERSONAL_FLAG = "myPersonal";
  public static final String MY_WORK_FLAG = "myWork";
  public static final String DOJ = "doj";
  /**
   * Differs from EMP_CODE only in case ("empcode" against "empCode"); Java string comparison is
   * case-sensitive, so the two do not match each other.
   */
  public static final String EMPCODE = "empcode";
  /**
   * Same value as EMP_NAME below.
   */
  public static final String EMPNAME = "empName";
  public static final String LEAVE_TYPE = "leaveType";
  public static final String LEAVE_ID = "leaveId";
  public static final String LEAVE_REQUEST_ID = "leaveRequestId";
  public static final String LEAVE_NAME = "leaveName";
  public static final String LEAVE_CODE = "leaveCode";
  public static final String AMOUNT = "amount";
  public static final String STATUS = "status";
  public static final String HOURS = "hours";
  public static final String REMARK = "remark";
  public static final String ADMIN_STATUS = "adminStatus";
  public static final String RSTATUS = "rStatus";
  public static final String TOTALHOURS = "totalHours";
  public static final String RATE = "rate";
  public static final String TO_DATE = "toDate";
  public static final String FROM_DATE = "fromDate";
  public static final String EXPENSE_TYPE = "expense_type";
  public static final String LEAVE_FLAG = "leaveFlag";
  public static final String WEEKDATE = "weekDate";
  public static final String RECORD_ID = "record_id";
  public static final String ELEMENT_TYPE = "element_type";
  public static final String ELEMENT_ID = "element_id";
  public static final String APPROVE_DECLNE_STATUS = "approveDeclineStatus";


  /*Flags Used in MY Request*/
  public static final String MY_REQUEST_FLAG = "myRequest";
  /**
   * Starts with a capital letter, unlike MY_REQUEST_FLAG, so comparisons against it must use this
   * exact casing.
   */
  public static final String MY_RECORDS_FLAG = "MyRecords";

  /* Flags Used for //Month Year*/
  public static final String YEAR_KEY = "Year";
  public static final String MONTH_KEY = "Month";
  public static final String DAY_KEY = "Day";

  /*Flags Used in MY Request   ----- //Compliance Detail*/
  public static final String TRIP_TAB_KEY = "Trip_Tab";

  /*Flags Used for Request Holiday Detail*/
  public static final String EMP_ID = "empIdl";
  public static final String EMP_CODE = "empCode";
  public static final String EMP_NAME = "empName";
  public static final String IMAGE_URL = "imageUrl";

  /*Flags for switch*/
  public static final String MY_ATTENDANCE_FLAG = "myAtt";
  public static final String SCHDULAR_SCHUDLE_FLAG = "shcSchudle";
  public static final String ATTENDANCE_HOUR_FLAG = "attHour";
  public static final String WEEKLY_ATT_FLAG = "weeklyHour";
  public static final String DAILY_ATT_FLAG = "dailyHour";
  public static final String BRANCH_HOUR_FLAG = "branchHour";
  public static final String MY_HOLIDAY_FLAG = "myHoliday";
  public static final String RQUEST_FLAG = "request";
  /**
   * These four module flags are capitalized while most flags above are not; equals checks need the
   * exact case.
   */
  public static final String DASHBOARD_FLAG = "Dashboard";
  public static final String ATTENDANCE_FLAG = "Attendance";
  public static final String SCHEDULAR_FLAG = "Schedular";
  public static final String HOLIDAY_FLAG = "Holiday";

  /* Flag holiday tab*/
  public static final String REQUEST_HOLIDAY_FLAG = "requestHoliday";
  public static final String LOCK_ATT_FLAG = "lockAtt";
  public static final String PAYSLIP_FLAG = "payslip";
  public static final String MY_SCHUDLE_FLAG = "mySchedule";
  public static final String EMPLOYEE_HOLIDAY_FLAG = "empHoliday";
  /**
   * The value "empId" differs from EMP_ID's "empIdl", so the two constants name different keys.
   */
  public static final String EMPID = "empId";
  public static final String SettingAO = "settingAO";

  /**
   * Builds the dialog through Common.setDialog, then blocks closing by the back key and by touches
   * outside it.
   */
  public static ProgressDialog getLoader(Context context, String header, String body) {
    ProgressDialog pDialog = Common.setDialog(context, header, body);
    // With both cancel paths off, only code holding the returned dialog can close it; if that code
    // never calls dismiss, the dialog stays on screen.
    pDialog.setCancelable(false);
    pDialog.setCanceledOnTouchOutside(false);
    return pDialog;
  }
}
