/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the attendance module's functions, posted to /wcfEmployee.svc/MyRecord (handed on by
 * MyRecordService) or to /wcfAttendance.svc/, computed from the data file: "punches" (an
 * employee's in and out times on a day at a branch; its id is its place in the list, from 1),
 * "schedules" (the shifts planned; id likewise), "branches", "departments", "employees",
 * "jobRoles", "attendanceApprovals" and "attendanceComments". Dates on the wire are yyyy-MM-dd
 * in requests and dd-MM-yyyy in replies; hours are "HH:mm".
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class AttendanceService implements StubServer.Service {

    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private static final List<String> FUNCTIONS = Arrays.asList("GetBranchAttendance", "EmpDailyWeeklyAttendanceJson",
            "GetEmpAttJson", "DailyAdjustmentToatlHours", "SaveShiftForAtt", "LateEarlyAttendance", "GetSchForAtt");

    private final StubServer server;

    AttendanceService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        StubServer.Session session = server.session(ex);
        if (!FUNCTIONS.contains(func)) {
            return StubServer.unknown();
        }
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        switch (func) {
            case "GetBranchAttendance":
                return branchAttendance(req, session);
            case "EmpDailyWeeklyAttendanceJson":
                return "DMA".equals(req.optString("AttMode")) ? dailyHours(req) : employeeWeek(req);
            case "GetEmpAttJson":
                return weeklyHours(req);
            case "DailyAdjustmentToatlHours":
                return dailyAdjustment(req);
            case "SaveShiftForAtt":
                return save(req);
            case "LateEarlyAttendance":
                return approve(req);
            case "GetSchForAtt":
                return shifts(req);
            default:
                return StubServer.unknown();
        }
    }

    /** Each branch of the account with its hours from StartDate to EndDate; paged after BranchId. */
    private String branchAttendance(JSONObject req, StubServer.Session session) throws JSONException {
        LocalDate from = LocalDate.parse(req.getString("StartDate"));
        LocalDate to = LocalDate.parse(req.getString("EndDate"));
        String search = req.optString("SearchString").toLowerCase(Locale.ENGLISH);
        JSONArray rows = new JSONArray();
        JSONArray branches = server.data.getJSONArray("branches");
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.getJSONObject(i);
            if (!b.getString("accountId").equals(session.accountId)
                    || !after(b.getString("branchId"), req.optString("BranchId"))
                    || !(b.getString("BranchName") + " " + b.getString("BranchCode")).toLowerCase(Locale.ENGLISH).contains(search)) {
                continue;
            }
            JSONObject dept = department(firstDeptOf(b.getString("branchId")));
            rows.put(new JSONObject().put("BranchId", b.getString("branchId")).put("BranchName", b.getString("BranchName"))
                    .put("BranchCode", b.getString("BranchCode")).put("DeptId", dept.optString("deptId"))
                    .put("DeptName", dept.optString("DeptName"))
                    .put("TotalHour", hhmm(minutes(null, b.getString("branchId"), from, to))));
        }
        return window(from, to).put("Branch", page(rows, req)).toString();
    }

    /** AttMode DMA: each employee of BranchId with the hours of the day; paged after LastRecId. */
    private String dailyHours(JSONObject req) throws JSONException {
        LocalDate day = LocalDate.parse(req.getString("StartDate"));
        JSONArray rows = new JSONArray();
        for (JSONObject e : employeesOf(req.getString("BranchId"), req.optString("SearchString"), req.optString("LastRecId"))) {
            JSONObject b = branch(e.getString("branchId"));
            JSONObject dept = department(e.getString("deptId"));
            rows.put(new JSONObject().put("EmpId", e.getString("empId")).put("EmpCode", e.getString("empCode"))
                    .put("EmpName", e.getString("empName")).put("EmpBranchId", e.getString("branchId"))
                    .put("BranchCode", b.getString("BranchCode")).put("BranchName", b.getString("BranchName"))
                    .put("DeptID", dept.optString("deptId")).put("DeptName", dept.optString("DeptName"))
                    .put("TotalHour", hhmm(minutes(e.getString("empId"), null, day, day))).put("RecId", e.getString("empId")));
        }
        return window(day, day).put("Branch", page(rows, req)).toString();
    }

    /** Each employee of BranchId with the week's total; paged after EmpId. */
    private String weeklyHours(JSONObject req) throws JSONException {
        LocalDate from = LocalDate.parse(req.getString("StartDate"));
        LocalDate to = LocalDate.parse(req.getString("EndDate"));
        JSONArray rows = new JSONArray();
        for (JSONObject e : employeesOf(req.getString("BranchId"), req.optString("SearchString"), req.optString("EmpId"))) {
            JSONObject b = branch(e.getString("branchId"));
            JSONObject dept = department(e.getString("deptId"));
            rows.put(new JSONObject().put("EmpId", e.getString("empId")).put("EmpCode", e.getString("empCode"))
                    .put("EmpName", e.getString("empName")).put("BranchId", e.getString("branchId"))
                    .put("BranchCode", b.getString("BranchCode")).put("BranchName", b.getString("BranchName"))
                    .put("DeptId", dept.optString("deptId")).put("DeptName", dept.optString("DeptName"))
                    .put("TotalHour", hhmm(minutes(e.getString("empId"), null, from, to))));
        }
        return window(from, to).put("Employee", page(rows, req)).toString();
    }

    /** AttMode WMA: one employee's hours day by day from StartDate to EndDate. */
    private String employeeWeek(JSONObject req) throws JSONException {
        LocalDate from = LocalDate.parse(req.getString("StartDate"));
        LocalDate to = LocalDate.parse(req.getString("EndDate"));
        JSONObject e = server.employee(req.getString("EmpId"));
        JSONArray days = new JSONArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            int m = minutes(e.getString("empId"), null, d, d);
            days.put(new JSONObject().put("Date", d.format(DD_MM_YYYY)).put("Day", dayName(d)).put("Hours", m == 0 ? "" : hhmm(m)));
        }
        JSONObject row = new JSONObject().put("EmpId", e.getString("empId")).put("EmpCode", e.getString("empCode"))
                .put("EmpName", e.getString("empName")).put("TotalHour", hhmm(minutes(e.getString("empId"), null, from, to)))
                .put("WeekDetails", days);
        return window(from, to).put("Branch", new JSONArray().put(row)).toString();
    }

    /** The day's punches, planned shifts, job roles, comments and late/early state of EmpId. */
    private String dailyAdjustment(JSONObject req) throws JSONException {
        LocalDate day = LocalDate.parse(req.getString("StartDate"));
        JSONObject e = server.employee(req.getString("EmpId"));
        JSONObject display = new JSONObject();
        if (e != null) {
            JSONObject b = branch(e.getString("branchId"));
            JSONObject dept = department(e.getString("deptId"));
            JSONArray roles = jobRoles(e);
            JSONObject firstRole = roles.length() == 0 ? new JSONObject() : roles.getJSONObject(0);
            display.put("Employee", new JSONObject().put("EmpId", e.getString("empId")).put("EmpCode", e.getString("empCode"))
                    .put("EmpName", e.getString("empName")).put("BranchId", e.getString("branchId"))
                    .put("BranchName", b.getString("BranchName")).put("BranchCode", b.getString("BranchCode"))
                    .put("DeptID", dept.optString("deptId")).put("DeptName", dept.optString("DeptName"))
                    .put("DesId", firstRole.optString("JobRoleId")).put("DesName", firstRole.optString("JobRoleName")));

            JSONArray records = new JSONArray();
            List<int[]> spans = new ArrayList<>();
            JSONArray punches = server.data.getJSONArray("punches");
            for (int i = 0; i < punches.length(); i++) {
                JSONObject p = punches.getJSONObject(i);
                if (p.getString("empId").equals(e.getString("empId")) && p.getString("date").equals(day.toString())) {
                    String outPd = outPlusDay(p);
                    records.put(new JSONObject().put("TRId", String.valueOf(i + 1)).put("ShiftID", "")
                            .put("TrBrID", p.getString("branchId"))
                            .put("AuxBranch", p.getString("branchId").equals(e.getString("branchId")) ? "" : branch(p.getString("branchId")).getString("BranchCode"))
                            .put("IN", new JSONObject().put("TS", p.getString("in")).put("PD", "0").put("PDDate", ""))
                            .put("OUT", new JSONObject().put("TS", p.optString("out")).put("PD", outPd)
                                    .put("PDDate", outPd.equals("1") ? day.plusDays(1).format(DD_MM_YYYY) : "")));
                    if (!p.optString("out").isEmpty()) {
                        spans.add(new int[]{clock(p.getString("in")), clock(p.getString("out")) + (outPd.equals("1") ? 1440 : 0)});
                    }
                }
            }
            spans.sort((x, y) -> x[0] - y[0]);
            int worked = 0;
            int breaks = 0;
            for (int i = 0; i < spans.size(); i++) {
                worked += spans.get(i)[1] - spans.get(i)[0];
                if (i > 0) {
                    breaks += Math.max(0, spans.get(i)[0] - spans.get(i - 1)[1]);
                }
            }

            JSONArray comments = new JSONArray();
            JSONArray stored = server.data.optJSONArray("attendanceComments");
            for (int i = 0; stored != null && i < stored.length(); i++) {
                JSONObject c = stored.getJSONObject(i);
                if (c.getString("empId").equals(e.getString("empId")) && c.getString("date").equals(day.toString())) {
                    comments.put(new JSONObject().put("Comment", c.getString("comment")));
                }
            }
            String lateEarly = lateEarly(e.getString("empId"), day, spans);
            display.put("Date", new JSONObject().put("Disable", day.isAfter(LocalDate.now()) ? "1" : "0")
                    .put("DisplayDate", day.format(DD_MM_YYYY)).put("DayName", dayName(day))
                    .put("ATRId", e.getString("empId") + "-" + day).put("status", records.length() == 0 ? "0" : "1")
                    .put("LateEarlyStatus", lateEarly).put("Comments", comments)
                    .put("EmpHour", hhmm(worked)).put("EmpBreakHr", hhmm(breaks))
                    .put("EmpRoundedHour", hhmm(worked)).put("EmpRoundedBreakHour", hhmm(breaks)).put("ActualRoundedFlag", "0"));
            display.put("TimeRecord", records);
            display.put("ShiftTimeRecord", new JSONArray());
            display.put("MultipleJobRoles", roles);

            JSONArray shifts = new JSONArray();
            int planned = 0;
            for (JSONObject s : schedulesOf(e.getString("empId"), day)) {
                shifts.put(new JSONObject().put("Shift", s.getString("start") + " - " + s.getString("end")));
                planned += span(s.getString("start"), s.getString("end"));
            }
            display.put("ShiftsTotalHour", hhmm(planned)).put("Shifts", shifts);
        }
        return new JSONObject().put("DisplayData", display).toString();
    }

    /**
     * AttData[0]: TimeRecord[0] holds rows "1".."10" of [TRId, ShiftId, TrBrId, In, InPlusDay, Out,
     * OutPlusDay, ChangeFlag] (In "99:99": no row); changed rows are written, new ones added.
     * ShiftRecords[0].ShiftData.Add holds new shifts {InTime, OutTime, PlusDay, JobRoleId}. A
     * Comment is kept with the day.
     */
    private String save(JSONObject req) throws JSONException {
        JSONObject att = req.getJSONArray("AttData").getJSONObject(0);
        String empId = att.getString("EmpId");
        String date = att.getString("Date");
        JSONArray punches = server.data.getJSONArray("punches");
        JSONArray times = att.optJSONArray("TimeRecord");
        JSONObject rows = times == null || times.length() == 0 ? new JSONObject() : times.getJSONObject(0);
        List<Object[]> writes = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            JSONArray r = rows.optJSONArray(String.valueOf(n));
            if (r == null || r.length() < 8 || r.getString(3).equals("99:99") || r.getString(7).equals("0")) {
                continue;
            }
            String in = r.getString(3);
            String out = r.getString(5);
            String outPd = r.getString(6);
            if (!out.isEmpty() && !outPd.equals("1") && clock(out) <= clock(in)) {
                return StubServer.result("In Time " + in + " must be before Out Time " + out, "").toString();
            }
            writes.add(new Object[]{r.getString(0), r.getString(2), in, out, outPd});
        }
        for (Object[] w : writes) {
            JSONObject p = ((String) w[0]).isEmpty() ? null : punches.optJSONObject(Integer.parseInt((String) w[0]) - 1);
            if (p == null) {
                p = new JSONObject().put("empId", empId).put("branchId", ((String) w[1]).isEmpty() ? att.getString("BranchId") : w[1]).put("date", date);
                punches.put(p);
            }
            p.put("in", w[2]).put("out", w[3]).put("outPD", w[4]);
        }
        JSONArray shiftRecords = att.optJSONArray("ShiftRecords");
        JSONObject shiftData = shiftRecords == null || shiftRecords.length() == 0 ? null : shiftRecords.getJSONObject(0).optJSONObject("ShiftData");
        JSONArray add = shiftData == null ? null : shiftData.optJSONArray("Add");
        for (int i = 0; add != null && i < add.length(); i++) {
            JSONObject s = add.getJSONObject(i);
            server.data.getJSONArray("schedules").put(new JSONObject().put("empId", empId).put("branchId", att.getString("BranchId"))
                    .put("date", date).put("start", s.getString("InTime")).put("end", s.getString("OutTime"))
                    .put("jobRoleId", s.optString("JobRoleId")));
        }
        if (!att.optString("Comment").isEmpty()) {
            list("attendanceComments").put(new JSONObject().put("empId", empId).put("date", date).put("comment", att.getString("Comment")));
        }
        return StubServer.result("Success", "").toString();
    }

    /** Approves the late/early state of the day named by AttRegId ("empId-yyyy-MM-dd"). */
    private String approve(JSONObject req) throws JSONException {
        String[] id = req.getString("AttRegId").split("-", 2);
        if (id.length < 2 || !id[0].equals(req.optString("EmpId"))) {
            return StubServer.result("No such attendance", "No such attendance").toString();
        }
        list("attendanceApprovals").put(new JSONObject().put("empId", id[0]).put("date", id[1]));
        return StubServer.result("True", "").toString();
    }

    /** The planned shifts of EmpId on Date (yyyy-MM-dd) and the job roles the employee may work. */
    private String shifts(JSONObject req) throws JSONException {
        JSONObject e = server.employee(req.getString("EmpId"));
        JSONArray rows = new JSONArray();
        JSONArray schedules = server.data.getJSONArray("schedules");
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject s = schedules.getJSONObject(i);
            if (s.getString("empId").equals(e.getString("empId")) && s.getString("date").equals(req.getString("Date"))) {
                JSONObject role = StubServer.find(server.data.getJSONArray("jobRoles"), "JobRoleId", s.optString("jobRoleId"));
                rows.put(new JSONObject().put("ShiftId", String.valueOf(i + 1)).put("InTime", s.getString("start"))
                        .put("OutTime", s.getString("end")).put("JobRoleName", role == null ? "" : role.getString("JobRoleName")));
            }
        }
        return new JSONObject().put("Shifts", rows).put("JobRoles", jobRoles(e)).toString();
    }

    // ---- helpers

    private JSONObject window(LocalDate from, LocalDate to) throws JSONException {
        return new JSONObject().put("FromDate", from.format(DD_MM_YYYY)).put("ToDate", to.format(DD_MM_YYYY));
    }

    /** The first Limit rows. */
    private static JSONArray page(JSONArray rows, JSONObject req) throws JSONException {
        int limit = Integer.parseInt(req.optString("Limit", "20"));
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length() && i < limit; i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    /** True when id comes after the cursor (ids compared as numbers; cursor "0" or "": from the start). */
    private static boolean after(String id, String cursor) {
        return cursor.isEmpty() || Long.parseLong(id) > Long.parseLong(cursor);
    }

    private List<JSONObject> employeesOf(String branchId, String search, String cursor) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray employees = server.data.getJSONArray("employees");
        for (int i = 0; i < employees.length(); i++) {
            JSONObject e = employees.getJSONObject(i);
            if (e.getString("branchId").equals(branchId) && after(e.getString("empId"), cursor)
                    && (e.getString("empName") + " " + e.getString("empCode")).toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH))) {
                out.add(e);
            }
        }
        out.sort((x, y) -> Long.compare(Long.parseLong(x.optString("empId")), Long.parseLong(y.optString("empId"))));
        return out;
    }

    /** Minutes worked from one date to another, by the employee (or anyone, empId null) at the branch (or any, null). */
    int minutes(String empId, String branchId, LocalDate from, LocalDate to) throws JSONException {
        int total = 0;
        JSONArray punches = server.data.getJSONArray("punches");
        for (int i = 0; i < punches.length(); i++) {
            JSONObject p = punches.getJSONObject(i);
            LocalDate d = LocalDate.parse(p.getString("date"));
            if ((empId == null || p.getString("empId").equals(empId)) && (branchId == null || p.getString("branchId").equals(branchId))
                    && !d.isBefore(from) && !d.isAfter(to) && !p.optString("out").isEmpty()) {
                total += clock(p.getString("out")) + (outPlusDay(p).equals("1") ? 1440 : 0) - clock(p.getString("in"));
            }
        }
        return total;
    }

    /** "1" when the out time falls on the next day: as saved, else when it is before the in time. */
    private static String outPlusDay(JSONObject p) throws JSONException {
        if (p.has("outPD")) {
            return p.getString("outPD");
        }
        return !p.optString("out").isEmpty() && clock(p.getString("out")) < clock(p.getString("in")) ? "1" : "0";
    }

    /**
     * "1" late in or early out against the day's planned shifts, not yet approved; "2" approved;
     * "0" on time (or nothing planned or worked).
     */
    private String lateEarly(String empId, LocalDate day, List<int[]> spans) throws JSONException {
        List<JSONObject> planned = schedulesOf(empId, day);
        if (planned.isEmpty() || spans.isEmpty()) {
            return "0";
        }
        int start = Integer.MAX_VALUE;
        int end = 0;
        for (JSONObject s : planned) {
            start = Math.min(start, clock(s.getString("start")));
            end = Math.max(end, clock(s.getString("start")) + span(s.getString("start"), s.getString("end")));
        }
        boolean lateOrEarly = spans.get(0)[0] > start || spans.get(spans.size() - 1)[1] < end;
        if (!lateOrEarly) {
            return "0";
        }
        JSONArray approvals = server.data.optJSONArray("attendanceApprovals");
        for (int i = 0; approvals != null && i < approvals.length(); i++) {
            JSONObject a = approvals.getJSONObject(i);
            if (a.getString("empId").equals(empId) && a.getString("date").equals(day.toString())) {
                return "2";
            }
        }
        return "1";
    }

    private List<JSONObject> schedulesOf(String empId, LocalDate day) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray schedules = server.data.getJSONArray("schedules");
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject s = schedules.getJSONObject(i);
            if (s.getString("empId").equals(empId) && s.getString("date").equals(day.toString())) {
                out.add(s);
            }
        }
        return out;
    }

    private JSONArray jobRoles(JSONObject employee) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray ids = employee.optJSONArray("jobRoleIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject role = StubServer.find(server.data.getJSONArray("jobRoles"), "JobRoleId", ids.getString(i));
            out.put(new JSONObject().put("JobRoleId", role.getString("JobRoleId")).put("JobRoleName", role.getString("JobRoleName"))
                    .put("PayRate", role.getString("PayRate")));
        }
        return out;
    }

    private JSONArray list(String key) throws JSONException {
        if (!server.data.has(key)) {
            server.data.put(key, new JSONArray());
        }
        return server.data.getJSONArray(key);
    }

    private JSONObject branch(String branchId) throws JSONException {
        return StubServer.find(server.data.getJSONArray("branches"), "branchId", branchId);
    }

    private JSONObject department(String deptId) throws JSONException {
        JSONObject dept = StubServer.find(server.data.getJSONArray("departments"), "deptId", deptId);
        return dept == null ? new JSONObject() : dept;
    }

    /** The department of the branch's first employee ("" when it has none). */
    private String firstDeptOf(String branchId) throws JSONException {
        JSONArray employees = server.data.getJSONArray("employees");
        for (int i = 0; i < employees.length(); i++) {
            if (employees.getJSONObject(i).getString("branchId").equals(branchId)) {
                return employees.getJSONObject(i).getString("deptId");
            }
        }
        return "";
    }

    private static int clock(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Minutes from start to end, over midnight when end is not after start. */
    private static int span(String start, String end) {
        int m = clock(end) - clock(start);
        return m > 0 ? m : m + 1440;
    }

    private static String hhmm(int minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String dayName(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }
}
