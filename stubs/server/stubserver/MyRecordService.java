/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfEmployee.svc/MyRecord, computed from the data file. The attendance
 * module's screens post to the same path: their functions are answered by AttendanceService.
 * The payslip look-up posts to ".../MyRecordMyPaySlipDownload" with no Func and no cookie.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class MyRecordService implements StubServer.Service {

    /** The app's form of a date in these replies. */
    static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final StubServer server;
    private final AttendanceService attendance;

    MyRecordService(StubServer server, AttendanceService attendance) {
        this.server = server;
        this.attendance = attendance;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        if (ex.getRequestURI().getPath().endsWith("MyPaySlipDownload")) {
            return paySlipDownload(req);
        }
        StubServer.Session session = server.session(ex);
        switch (func) {
            case "PersonalDetailsJson":
            case "WorkDetailsJson":
            case "SaveEmployeeDetails":
            case "GetMyLeave":
            case "MyRequestJson":
            case "DeletePenMyRequest":
            case "MyAttendance":
            case "MySchedule":
            case "MyPaySlip":
            case "DeviceDetailsJson":
            case "BranchesDetailsJson":
            case "TransferDetailsJson":
            case "EmpimmiDetailsGrp":
            case "EmpComplienceDetailsGrp":
                if (session == null) {
                    return StubServer.INVALID_SESSION;
                }
                return mine(func, req, server.employee(session.empId));
            default:
                return attendance.call(func, req, ex);
        }
    }

    /** The functions about the session's own employee. */
    private String mine(String func, JSONObject req, JSONObject emp) throws JSONException {
        String empId = emp.getString("empId");
        switch (func) {
            case "PersonalDetailsJson":
                return personal(emp);
            case "WorkDetailsJson":
                return new JSONObject().put("Work", work(emp)).toString();
            case "SaveEmployeeDetails":
                return save(req, empId);
            case "GetMyLeave":
                return myLeave(emp);
            case "MyRequestJson":
                return myRequests(req, empId);
            case "DeletePenMyRequest":
                return deleteRequest(req, empId);
            case "MyAttendance":
                return myAttendance(req, emp);
            case "MySchedule":
                return mySchedule(req, emp);
            case "MyPaySlip":
                return myPaySlips(emp);
            case "DeviceDetailsJson":
                JSONObject device = record("devices", empId);
                return new JSONObject().put("Device", device == null ? null : copy(device).put("EmpId", empId)).toString();
            case "BranchesDetailsJson":
                return branches(empId);
            case "TransferDetailsJson":
                return transfers(empId);
            case "EmpimmiDetailsGrp":
                return immigration(empId);
            default:
                JSONObject compliance = record("compliance", empId);
                return compliance == null ? StubServer.result("False", "No compliance record.").toString() : copy(compliance).toString();
        }
    }

    private String personal(JSONObject emp) throws JSONException {
        JSONObject p = record("personalDetails", emp.getString("empId"));
        if (p == null) {
            return StubServer.result("False", "No personal details.").toString();
        }
        JSONObject branch = branch(emp.getString("branchId"));
        JSONObject out = copy(p).put("EmpId", emp.getString("empId")).put("EmpCode", emp.getString("empCode"))
                .put("Branch_Id", emp.getString("branchId")).put("Branch_Name", branch.getString("BranchName")).put("Image", "")
                .put("SPRelation", server.data.getJSONArray("relations"));
        return new JSONObject().put("Personal", out).toString();
    }

    /** The work record with the names it refers to, or null. */
    private JSONObject work(JSONObject emp) throws JSONException {
        JSONObject w = record("workDetails", emp.getString("empId"));
        if (w == null) {
            return null;
        }
        JSONObject branch = branch(emp.getString("branchId"));
        JSONObject dept = StubServer.find(server.data.getJSONArray("departments"), "deptId", emp.getString("deptId"));
        JSONObject manager = server.employee(w.getString("Manager"));
        return copy(w).put("Emp_Code", emp.getString("empCode")).put("Emp_Name", emp.getString("empName"))
                .put("Branch_Id", emp.getString("branchId")).put("Branch_Code", branch.getString("BranchCode"))
                .put("Branch_Name", branch.getString("BranchName")).put("DeptId", emp.getString("deptId"))
                .put("DeptName", dept.getString("DeptName")).put("Department", dept.getString("DeptName")).put("EmpImage", "")
                .put("ManagerName", manager == null ? "" : manager.getString("empName"));
    }

    /**
     * Applies each group's changed fields to the employee's personal or work record (KeyName
     * matched without regard to case). Nothing is written unless every key is known and editable.
     */
    private String save(JSONObject req, String empId) throws JSONException {
        JSONObject personal = record("personalDetails", empId);
        JSONObject work = record("workDetails", empId);
        JSONArray groups = req.getJSONObject("CurrentJson").getJSONObject("Employee").getJSONArray("Group");
        List<Object[]> changes = new ArrayList<>();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONArray values = group.getJSONObject(group.keys().next()).getJSONArray("GroupValues");
            for (int j = 0; j < values.length(); j++) {
                JSONObject value = values.getJSONObject(j);
                String keyName = value.getString("KeyName");
                JSONObject target = key(personal, keyName) != null ? personal : work;
                String key = key(target, keyName);
                if (key == null || !"1".equals(target.optString("MyDetails"))) {
                    return StubServer.result("False", key == null ? "Unknown field " + keyName : "Details can not be edited.").toString();
                }
                changes.add(new Object[]{target, key, value.getString("NewValue")});
            }
        }
        for (Object[] change : changes) {
            ((JSONObject) change[0]).put((String) change[1], change[2]);
        }
        return StubServer.result("True", "").toString();
    }

    /** The record's key equal to name without regard to case, or null. */
    private static String key(JSONObject record, String name) {
        if (record != null) {
            for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("empId") && key.equalsIgnoreCase(name)) {
                    return key;
                }
            }
        }
        return null;
    }

    /** Per leave type: allocated, spent (approved and begun, as HolidayService counts it) and what remains after all approved leave. */
    private String myLeave(JSONObject emp) throws JSONException {
        String empId = emp.getString("empId");
        JSONObject work = record("workDetails", empId);
        JSONArray rows = new JSONArray();
        JSONArray types = server.data.getJSONArray("leaveTypes");
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            if (!type.getString("accountId").equals(emp.getString("accountId"))) {
                continue;
            }
            String leaveId = type.getString("LeaveId");
            double allocated = 0, spent = 0, approved = 0;
            JSONArray allocations = server.data.getJSONArray("leaveAllocations");
            for (int j = 0; j < allocations.length(); j++) {
                JSONObject a = allocations.getJSONObject(j);
                if (a.getString("empId").equals(empId) && a.getString("LeaveId").equals(leaveId)) {
                    allocated += Double.parseDouble(a.getString("allocated"));
                }
            }
            JSONArray leaves = server.data.getJSONArray("leaves");
            for (int j = 0; j < leaves.length(); j++) {
                JSONObject l = leaves.getJSONObject(j);
                if (l.getString("empId").equals(empId) && l.getString("LeaveId").equals(leaveId) && l.getString("status").equals("1")) {
                    double days = Double.parseDouble(l.getString("Days"));
                    approved += days;
                    spent += HolidayService.begun(l) ? days : 0;
                }
            }
            rows.put(new JSONObject().put("LeaveId", leaveId).put("LeaveName", type.getString("LeaveName"))
                    .put("LeaveCode", type.getString("LeaveCode")).put("AllocDay", number(allocated))
                    .put("SpentDays", number(spent)).put("Available", number(allocated - approved))
                    .put("Show_Allocated", "0").put("MyHoliday_Flag", 1));
        }
        JSONObject employee = new JSONObject().put("EmpId", empId).put("EmpCode", emp.getString("empCode"))
                .put("EmpName", emp.getString("empName")).put("DOJ", work == null ? "" : work.getString("DOJ"));
        return new JSONObject().put("Employee", employee).put("Holiday", rows).toString();
    }

    /** The employee's requests of one status, newest first, Limit at a time after the row LRId ("Next"). */
    private String myRequests(JSONObject req, String empId) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray leaves = server.data.getJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject l = leaves.getJSONObject(i);
            if (l.getString("empId").equals(empId) && l.getString("status").equals(req.getString("ReqStatus"))) {
                mine.add(l);
            }
        }
        mine.sort((a, b) -> Integer.compare(b.optInt("LRId"), a.optInt("LRId")));
        boolean next = "Next".equals(req.optString("Mode"));
        int after = next ? Integer.parseInt(req.getString("LRId")) : Integer.MAX_VALUE;
        int limit = Integer.parseInt(req.getString("Limit"));
        JSONArray rows = new JSONArray();
        for (JSONObject l : mine) {
            if (l.getInt("LRId") < after && rows.length() < limit) {
                JSONObject type = StubServer.find(server.data.getJSONArray("leaveTypes"), "LeaveId", l.getString("LeaveId"));
                rows.put(new JSONObject().put("LeaveRequestId", l.getString("LRId")).put("LeaveId", l.getString("LeaveId"))
                        .put("LeaveCode", type.getString("LeaveCode")).put("LeaveName", type.getString("LeaveName"))
                        .put("FromDate", date(l.getString("FromDate"))).put("ToDate", date(l.getString("ToDate")))
                        .put("Days/Hours", l.getString("Days")).put("StrStatus", STATUS[l.getInt("status")])
                        .put("Remark", l.optString("Note")));
            }
        }
        return new JSONObject().put("Request", rows).toString();
    }

    private static final String[] STATUS = {"Pending", "Approved", "Declined"};

    /** Removes one of the employee's own pending requests. */
    private String deleteRequest(JSONObject req, String empId) throws JSONException {
        JSONArray leaves = server.data.getJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject l = leaves.getJSONObject(i);
            if (l.getString("LRId").equals(req.optString("LastLeaveId")) && l.getString("empId").equals(empId)) {
                if (!l.getString("status").equals("0")) {
                    return StubServer.result("False", "Only a pending request can be deleted.").toString();
                }
                leaves.remove(i);
                return StubServer.result("True", "").toString();
            }
        }
        return StubServer.result("False", "Request not found.").toString();
    }

    /** Each day from StartDate to EndDate with the hours worked (as AttendanceService counts them), and their total. */
    private String myAttendance(JSONObject req, JSONObject emp) throws JSONException {
        LocalDate from = LocalDate.parse(req.getString("StartDate"));
        LocalDate to = LocalDate.parse(req.getString("EndDate"));
        JSONArray days = new JSONArray();
        long total = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            long minutes = attendance.minutes(emp.getString("empId"), null, d, d);
            total += minutes;
            days.put(new JSONObject().put("Date", d.format(DD_MM_YYYY)).put("Day", day(d)).put("Hours", hours(minutes)));
        }
        return new JSONObject().put("FromDate", from.format(DD_MM_YYYY)).put("ToDate", to.format(DD_MM_YYYY))
                .put("Branch", new JSONArray().put(new JSONObject().put("TotalHour", hours(total))))
                .put("WeekDetails", days).toString();
    }

    /**
     * Seven days from FromDate: an approved leave (status 4), else the scheduled shifts (6), else
     * an empty day (1).
     */
    private String mySchedule(JSONObject req, JSONObject emp) throws JSONException {
        String empId = emp.getString("empId");
        LocalDate from = LocalDate.parse(req.getString("FromDate"));
        JSONArray names = new JSONArray();
        JSONArray dayShifts = new JSONArray();
        for (LocalDate d = from; d.isBefore(from.plusDays(7)); d = d.plusDays(1)) {
            names.put(new JSONObject().put("WeekName", day(d)));
            JSONObject dayShift = new JSONObject().put("DayName", day(d)).put("Date", d.format(DD_MM_YYYY));
            JSONArray shifts = new JSONArray();
            JSONArray leaves = server.data.getJSONArray("leaves");
            for (int i = 0; i < leaves.length(); i++) {
                JSONObject l = leaves.getJSONObject(i);
                if (l.getString("empId").equals(empId) && l.getString("status").equals("1")
                        && l.getString("FromDate").compareTo(d.toString()) <= 0 && l.getString("ToDate").compareTo(d.toString()) >= 0) {
                    JSONObject type = StubServer.find(server.data.getJSONArray("leaveTypes"), "LeaveId", l.getString("LeaveId"));
                    shifts.put(new JSONObject().put("LeaveCode", type.getString("LeaveCode")).put("LeaveHours", "0")
                            .put("ColorCode", type.getString("ColorCode")));
                }
            }
            if (shifts.length() > 0) {
                dayShifts.put(dayShift.put("EmpDayStatus", "4").put("Shift", shifts));
                continue;
            }
            JSONArray schedules = server.data.getJSONArray("schedules");
            for (int i = 0; i < schedules.length(); i++) {
                JSONObject s = schedules.getJSONObject(i);
                if (s.getString("empId").equals(empId) && s.getString("date").equals(d.toString())) {
                    shifts.put(new JSONObject().put("ShiftName", s.getString("start") + "-" + s.getString("end")).put("PlusDay", "0"));
                }
            }
            dayShifts.put(dayShift.put("EmpDayStatus", shifts.length() > 0 ? "6" : "1").put("Shift", shifts));
        }
        JSONObject work = record("workDetails", empId);
        JSONObject employee = new JSONObject().put("EmpName", emp.getString("empName")).put("EmpCode", emp.getString("empCode"))
                .put("JobRole", work == null ? "" : work.getString("DesName")).put("Weekdays", new JSONObject().put("Dayshifts", dayShifts));
        JSONObject branch = branch(emp.getString("branchId"));
        return new JSONObject().put("WeekDayName", names)
                .put("StartDay", new JSONObject().put("Date", from.format(DD_MM_YYYY)))
                .put("EndDay", new JSONObject().put("Date", from.plusDays(6).format(DD_MM_YYYY)))
                .put("Employees", new JSONArray().put(employee))
                .put("Branch", new JSONObject().put("BranchName", branch.getString("BranchName")).put("BranchCode", branch.getString("BranchCode")))
                .toString();
    }

    /** The employee's payslip dates, newest first. */
    private String myPaySlips(JSONObject emp) throws JSONException {
        List<String> dates = new ArrayList<>();
        JSONArray payslips = server.data.getJSONArray("payslips");
        for (int i = 0; i < payslips.length(); i++) {
            JSONObject p = payslips.getJSONObject(i);
            if (p.getString("empId").equals(emp.getString("empId"))) {
                dates.add(p.getString("date"));
            }
        }
        dates.sort((a, b) -> b.compareTo(a));
        JSONArray rows = new JSONArray();
        for (String d : dates) {
            rows.put(new JSONObject().put("PaySlipDate", date(d)));
        }
        return new JSONObject().put("EmpId", emp.getString("empId")).put("EmpCode", emp.getString("empCode")).put("PaySlip", rows).toString();
    }

    /**
     * Names the payslip's file on the file host (PaySlipFileHost). The call carries no cookie: the
     * user, account, employee and code it sends must agree.
     */
    private String paySlipDownload(JSONObject req) throws JSONException {
        JSONObject user = StubServer.find(server.data.getJSONArray("users"), "userId", req.optString("UserId"));
        JSONObject emp = server.employee(req.optString("EmpId"));
        if (user == null || emp == null || !user.getString("accountId").equals(req.optString("AccountId"))
                || !user.getString("empId").equals(emp.getString("empId")) || !emp.getString("empCode").equals(req.optString("EmpCode"))) {
            return StubServer.result("False", "Payslip not found.").toString();
        }
        JSONObject payslip = PaySlipFileHost.payslip(server, emp, req.optString("PaySlipDate"));
        if (payslip == null) {
            return StubServer.result("False", "Payslip not found.").toString();
        }
        return new JSONObject().put("FolderName", PaySlipFileHost.FOLDER)
                .put("FileName", PaySlipFileHost.fileName(emp, payslip)).toString();
    }

    private String branches(String empId) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray allocations = server.data.getJSONArray("branchAllocations");
        for (int i = 0; i < allocations.length(); i++) {
            JSONObject a = allocations.getJSONObject(i);
            if (a.getString("empId").equals(empId)) {
                JSONObject branch = branch(a.getString("branchId"));
                rows.put(new JSONObject().put("BranchCode", branch.getString("BranchCode")).put("BranchName", branch.getString("BranchName"))
                        .put("DUID", a.getString("DUID")).put("AllocatedBy", a.getString("AllocatedBy"))
                        .put("AllocatedOn", date(a.getString("AllocatedOn"))));
            }
        }
        return new JSONObject().put("Branch", rows).toString();
    }

    private String transfers(String empId) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray transfers = server.data.getJSONArray("transfers");
        for (int i = 0; i < transfers.length(); i++) {
            JSONObject t = transfers.getJSONObject(i);
            if (t.getString("empId").equals(empId)) {
                rows.put(new JSONObject().put("TransferDate", date(t.getString("TransferDate")))
                        .put("FromBranch", branch(t.getString("fromBranchId")).getString("BranchName"))
                        .put("ToBranch", branch(t.getString("toBranchId")).getString("BranchName"))
                        .put("OldDUID", t.getString("OldDUID")).put("NewDUID", t.getString("NewDUID"))
                        .put("TransferBy", t.getString("TransferBy")).put("Status", t.getString("Status")));
            }
        }
        return new JSONObject().put("Transfer", rows).toString();
    }

    /** The status keys at the top, every document field of the record in Details. */
    private String immigration(String empId) throws JSONException {
        JSONObject record = record("immigration", empId);
        if (record == null) {
            return StubServer.result("False", "No immigration record.").toString();
        }
        JSONObject out = new JSONObject();
        JSONObject details = copy(record);
        for (String key : new String[]{"WorkPermit", "CitizenshipStatus", "EEAPassId", "RequiredDoc", "OtherDoc"}) {
            out.put(key, details.remove(key));
        }
        return out.put("Details", details).toString();
    }

    /** The record of the employee in the data's array, or null. */
    private JSONObject record(String array, String empId) throws JSONException {
        return StubServer.find(server.data.getJSONArray(array), "empId", empId);
    }

    private JSONObject branch(String branchId) throws JSONException {
        return StubServer.find(server.data.getJSONArray("branches"), "branchId", branchId);
    }

    /** A copy without the data's own key empId. */
    private static JSONObject copy(JSONObject record) throws JSONException {
        JSONObject out = new JSONObject(record.toString());
        out.remove("empId");
        return out;
    }

    /** yyyy-MM-dd of the data as dd-MM-yyyy. */
    static String date(String isoDate) {
        return LocalDate.parse(isoDate).format(DD_MM_YYYY);
    }

    private static String day(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    private static String hours(long minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
