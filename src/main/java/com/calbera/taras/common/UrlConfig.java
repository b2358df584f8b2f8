package com.calbera.taras.common;

public class UrlConfig {

  /* The server's base URL: the system property "taras.server" where it is set, else the code's own value */
  public static String BASE_URL_ONLINE = System.getProperty("taras.server", "http://mapp3.service.example/");

  public static String EMPLOYEE_URL = System.getProperty("taras.server", "http://192.168.251.110:8081/") + "wcfEmployee.svc/MyRecord";

  public static String HOLIDAY_URL_ONLINE = BASE_URL_ONLINE + "wcfLeave.svc/" + "Holiday";
  public static String LOGIN_URL_ONLINE = BASE_URL_ONLINE + "wcfLogin.svc/" + "Login";
  public static String DASHBOARD_URL_ONLINE = BASE_URL_ONLINE + "wcfDashBoard.svc/" + "DashBoard";
  public static String EMPLOYEE_URL_ONLINE = BASE_URL_ONLINE + "wcfEmployee.svc/" + "MyRecord";
  public static String NOTI_URL_ONLINE = BASE_URL_ONLINE + "wcfNotification.svc/" + "GetNotification";

  /* My Payslip Api Urls */
  public static String GET_PAYSLIP_DOWNLOAD_TAB = EMPLOYEE_URL + "MyPaySlipDownload";

  /* Payslip file host (APaySlip): the same "taras.server" setting, without its closing "/" */
  public static String PAYSLIP_FILE_HOST = System.getProperty("taras.server", "http://203.0.113.10:8081/").replaceFirst("/$", "");

  /*Payroll  */
  public static String PAYROLL_URL = BASE_URL_ONLINE + "wcfQuickProcess.svc/QuickProcess1";
}
