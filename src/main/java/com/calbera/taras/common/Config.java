/*
 * Builds the server endpoint addresses as static strings, each a host prefix followed by a service
 * path. The host comes from the system property "taras.server" where it is set, else a built-in
 * default. Each field reads the property once, when the class initializes, so setting the property
 * later changes nothing. Most fields append a method name to a service base such as EMPLOYEE_URL
 * or HOLIDAY_URL, so each must be declared below the base it reads. The fields are public and not
 * final, but reassigning a base at runtime does not update the addresses already built from it.
 */
package com.calbera.taras.common;

public class Config {

  /* Fixed addresses: the system property "taras.server" where it is set, else the code's own value (as in UrlConfig) */
  public static String BASE_URL = System.getProperty("taras.server", "http://192.168.251.110:8081/") + "wcfLogin.svc/";
  /**
   * The property value is used as is, so it must end with a slash; a value without one would run
   * the host straight into "wcfAttendance.svc/".
   */
  public static String ATTENDANCE_URL = System.getProperty("taras.server", "http://192.168.251.110:8081/") + "wcfAttendance.svc/";
  /**
   * Takes BASE_URL's value at initialization and appends "Login" with no separator.
   */
  public static String LOGIN_URL = BASE_URL + "Login";
  /**
   * Ends in "Holiday" with no trailing slash, so the holiday endpoints below join directly onto
   * it: "FillLeaveSpiner" yields ".../wcfLeave.svc/HolidayFillLeaveSpiner".
   */
  public static String HOLIDAY_URL = System.getProperty("taras.server", "http://192.168.251.110:8081/") + "wcfLeave.svc/Holiday";
  public static String DASHBOARD_URL = System.getProperty("taras.server", "http://192.168.251.110:8081/") + "wcfDashBoard.svc/DashBoard";
  public static String EMPLOYEE_URL = System.getProperty("taras.server", "http://192.168.251.110:8081/") + "wcfEmployee.svc/MyRecord";
  /**
   * Reads the same property as the local addresses above, so once it is set both groups point at
   * one host; only their defaults differ.
   */
  public static String BASE_URL_ONLINE = System.getProperty("taras.server", "http://mapp2.service.example/");

  public static String HOLIDAY_URL_ONLINE = BASE_URL_ONLINE + "wcfLeave.svc/" + "Holiday";
  public static String LOGIN_URL_ONLINE = BASE_URL_ONLINE + "wcfLogin.svc/" + "Login";
  public static String DASHBOARD_URL_ONLINE = BASE_URL_ONLINE + "wcfDashBoard.svc/" + "DashBoard";
  public static String EMPLOYEE_URL_ONLINE = BASE_URL_ONLINE + "wcfEmployee.svc/" + "MyRecord";
  public static String NOTI_URL_ONLINE = BASE_URL_ONLINE + "wcfNotification.svc/" + "GetNotification";

  /* Login Screen Api Url's */
  public static String GET_FUNCTION_TAB = BASE_URL + "GetFunctionIdForTab";

  /* My Records Api Urls */
  //Personal Detail
  public static String GET_PERSONAL_DETAIL_TAB = EMPLOYEE_URL + "PersonalDetailsJson";
  //Work Detail
  public static String GET_WORK_DETAIL_TAB = EMPLOYEE_URL + "WorkDetailsJson";
  //Branch Detail
  public static String GET_BRANCH_DETAIL_TAB = EMPLOYEE_URL + "BranchesDetailsJson";
  //Device Detail
  public static String GET_DEVICE_DETAIL_TAB = EMPLOYEE_URL + "DeviceDetailsJson";
  //Transfer Detail
  public static String GET_TRANSFER_DETAIL_TAB = EMPLOYEE_URL + "TransferDetailsJson";
  //Imigration Detail
  public static String GET_IMIGRATION_DETAIL_TAB = EMPLOYEE_URL + "EmpimmiDetailsGrp";
  //Compliance Detail
  public static String GET_COMPLIANCE_DETAIL_TAB = EMPLOYEE_URL + "EmpComplienceDetailsGrp";
  // request Url
  public static String GET_REQUEST_TAB = EMPLOYEE_URL + "MyRequestJson";

  /* My Attendance Api Urls */
  public static String GET_ATTENDANCE_HOURS_FROM_DATE = EMPLOYEE_URL + "MyAttendance";
  /**
   * Same address as GET_ATTENDANCE_HOURS_FROM_DATE; both end in "MyRecordMyAttendance", because
   * EMPLOYEE_URL already ends in "MyRecord".
   */
  public static String GET_ATTENDANCE_TOTAL_HOURS = EMPLOYEE_URL + "MyAttendance";
  /**
   * This field and the other EMPLOYEE_URL fields ending in "EmpComplianceDetailsGrp" resolve to
   * one address, so editing one path string leaves the rest unchanged.
   */
  public static String GET_DAILY_ATTENDANCE_TOTAL_HOURS = EMPLOYEE_URL + "EmpComplianceDetailsGrp";

  /* My Holiday Api Urls */
  // Employee Holiday Request
  public static String GET_MY_LEAVE_HOLIDAY = EMPLOYEE_URL + "GetMyLeave";
  public static String STORE_LEAVE_HOLIDAY_REQUEST = EMPLOYEE_URL + "AddLeaveRequest";

  // Employee Holiday Tab
  public static String GET_ALLOCATE_ACCURED_HOLIDAY = EMPLOYEE_URL + "EmpComplianceDetailsGrp";

  /* My Request Api Urls  */
  //Request Holiday
  public static String GET_LEAVE_REQUEST_HOLIDAY = EMPLOYEE_URL + "EmpComplianceDetailsGrp";
  public static String GET_LEAVE_REQUEST_HOLIDAY_LOAD_MORE = EMPLOYEE_URL + "EmpComplianceDetailsGrp";
  public static String GET_EMPLOYEE_LEAVE_DETAILS = EMPLOYEE_URL + "EmpComplianceDetailsGrp";
  public static String HOLIDAY_LEAVE_ACTION_REQUEST = EMPLOYEE_URL + "EmpComplianceDetailsGrp";
  public static String GET_HISTORY_LEAVE_DETAIL = EMPLOYEE_URL + "EmpComplianceDetailsGrp";

  /* My Schedule Api Urls */
  //Initialize
  public static String GET_BRANCH_TOTHOURS_INIT = EMPLOYEE_URL + "GetBranchAttendance";
  //Dialog Box
  public static String GET_ATT_DAILY_EMPLOYEE_RANGE_HOUR = EMPLOYEE_URL + "GetEmpAttJson";
  /**
   * Identical to GET_ATT_DAILY_EMPLOYEE_RANGE_HOUR; both point at "GetEmpAttJson".
   */
  public static String GET_ATT_WEEKLY_TOTAL_HOUR = EMPLOYEE_URL + "GetEmpAttJson";
  public static String GET_WEEK_DETAILS = EMPLOYEE_URL + "EmpDailyWeeklyAttendanceJson";

  /* My Payslip Api Urls */
  public static String GET_PAYSLIP_DETAIL_TAB = EMPLOYEE_URL + "MyPaySlip";
  public static String GET_PAYSLIP_DOWNLOAD_TAB = EMPLOYEE_URL + "MyPaySlipDownload";

  /*  Attendance Module  */
  /* My Schedule Api Urls */
  //Employee Schedule
  public static String GET_MY_SCHEDULE = EMPLOYEE_URL + "MySchedule";
  //Attendance Adjustment
  public static String GET_DAILY_ADJUSTMENT = EMPLOYEE_URL + "DailyAdjustmentToatlHours";
  public static String SAVE_DAILY_ADJUSTMENT = EMPLOYEE_URL + "SaveShiftForAtt";
  //Dialog Box
  public static String GET_ATTANDANCE_SHIFT_DETAILS = EMPLOYEE_URL + "GetSchForAtt";
  /**
   * Same address as SAVE_DAILY_ADJUSTMENT.
   */
  public static String ADD_ATTANDANCE_SHIFT = EMPLOYEE_URL + "SaveShiftForAtt";

  /* Attendance Module Holiday */
  //Initialize
  public static String GET_EMPLOYEE_HOLIDAY_SPINNER = HOLIDAY_URL + "FillLeaveSpiner";
  public static String GET_EMPLOYEE_HOLIDAY_GRID = HOLIDAY_URL + "GetEmployeeHolidayGrid";
  //ActionBar
  public static String GET_HOLIDAY_ACL_TAB = HOLIDAY_URL + "GetAccessForFunctionArray";
  //Employee Holiday Grid
  public static String GET_EMPLOYEE_HOLIDAY_TAB = HOLIDAY_URL + "GetEmployeeLeave";
  //Allocate Holiday Leave
  public static String GET_ALLOCATE_HOLIDAY_LEAVE = HOLIDAY_URL + "GetHolidaySpinner";
  /**
   * Joined onto HOLIDAY_URL rather than EMPLOYEE_URL, so it differs from the EMPLOYEE_URL fields
   * that end in the same path.
   */
  public static String VALID_STORE_LEAVE_HOLIDAY_ALLOCATION = HOLIDAY_URL + "EmpComplianceDetailsGrp";
  public static String HOLIDAY_LEAVE_ALLOCATION_REQUEST = HOLIDAY_URL + "EmpComplianceDetailsGrp";

  // Employee Holiday Request
  public static String HOLIDAY_ADMIN_LOGIN_URL = HOLIDAY_URL + "AddLeaveRequest";

  // Employee Holiday Tab
  public static String VALID_STORE_LEAVE_ACCRUED_HOLIDAY_ALLOCATION = HOLIDAY_URL + "EmpComplianceDetailsGrp";
  public static String GET_HOLIDAY_PAY_RATE = HOLIDAY_URL + "EmpComplianceDetailsGrp";

  /* My Request Api Urls  */
  //Request Holiday

  public static String GET_SPENT_BOOKED_HOLIDAY_LIST = HOLIDAY_URL + "EmpComplianceDetailsGrp";
  public static String GET_EMPLOYEE_HOLIDAY_HISTORY = HOLIDAY_URL + "EmpComplianceDetailsGrp";

}
