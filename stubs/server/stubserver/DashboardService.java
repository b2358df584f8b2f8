/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfDashBoard.svc/DashBoard, computed from the data file.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The session user's dashboard: the widgets of "dashboardWidgets" (by userId), the branches the
 * attendance-status widget counts ("dashboardBranches": the user's BranchCSV, else the branch of
 * the user's employee), and the widgets' numbers from schedules, punches and approved leaves.
 */
class DashboardService implements StubServer.Service {

    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private final StubServer server;

    DashboardService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        StubServer.Session session = server.session(ex);
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        switch (func) {
            case "GetDashBoard":
                return dashBoard(session);
            case "GenerateWeeklyAttendance":
                return weeklyAttendance(req);
            case "GenerateEmpPieChart":
                return empPieChart(req, session);
            case "DeleteEmpWidget":
                return deleteWidget(req, session);
            case "GetLABranchJson":
                return branches(session);
            case "AddLASettingsFromJson":
                return saveBranches(req, session);
            default:
                return StubServer.unknown();
        }
    }

    /** Every property is sent, as the app reads them all; BranchId is the user's branch choice. */
    private String dashBoard(StubServer.Session session) throws JSONException {
        JSONArray widgets = server.data.getJSONArray("dashboardWidgets");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < widgets.length(); i++) {
            JSONObject w = widgets.getJSONObject(i);
            if (w.getString("userId").equals(session.userId)) {
                String position = String.valueOf(rows.length() + 1);
                rows.put(new JSONObject().put("WidgetNo", w.getString("WidgetNo")).put("WidgetProperties", new JSONObject()
                        .put("BlockNo", position).put("NoOfTiles", "1").put("StartPosition", position)
                        .put("Title", w.getString("Title")).put("Type", "Chart").put("RefRate", "0").put("LastRef", "")
                        .put("Show", "1").put("PeriodType", "Week").put("FromDate", "").put("ToDate", "")
                        .put("BranchId", branchCsv(session)).put("DatePeriodSelection", "This Week")));
            }
        }
        return new JSONObject().put("TotalRows", String.valueOf(rows.length())).put("WidgetSetting", rows)
                .put("WGInfoList", new JSONObject()).toString();
    }

    /**
     * For the branches (BranchId, comma-separated) and the week from FromDate: the employees of the
     * branches, those scheduled there, those who punched in there, and those scheduled on a day up
     * to today who did not punch in that week.
     */
    private String weeklyAttendance(JSONObject req) throws JSONException {
        LocalDate from = LocalDate.parse(req.getString("FromDate"));
        LocalDate to = from.plusDays(6);
        List<String> ids = Arrays.asList(req.optString("BranchId").split(","));
        StringBuilder names = new StringBuilder();
        for (String id : ids) {
            JSONObject branch = StubServer.find(server.data.getJSONArray("branches"), "branchId", id);
            if (branch != null) {
                names.append(names.length() == 0 ? "" : ", ").append(branch.getString("BranchName"));
            }
        }
        int inBranch = 0;
        JSONArray employees = server.data.getJSONArray("employees");
        for (int i = 0; i < employees.length(); i++) {
            if (ids.contains(employees.getJSONObject(i).getString("branchId"))) {
                inBranch++;
            }
        }
        Set<String> scheduled = new HashSet<>();
        Set<String> due = new HashSet<>();
        JSONArray schedules = server.data.getJSONArray("schedules");
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject s = schedules.getJSONObject(i);
            LocalDate date = LocalDate.parse(s.getString("date"));
            if (ids.contains(s.getString("branchId")) && !date.isBefore(from) && !date.isAfter(to)) {
                scheduled.add(s.getString("empId"));
                if (!date.isAfter(LocalDate.now())) {
                    due.add(s.getString("empId"));
                }
            }
        }
        Set<String> present = new HashSet<>();
        JSONArray punches = server.data.getJSONArray("punches");
        for (int i = 0; i < punches.length(); i++) {
            JSONObject p = punches.getJSONObject(i);
            LocalDate date = LocalDate.parse(p.getString("date"));
            if (ids.contains(p.getString("branchId")) && !date.isBefore(from) && !date.isAfter(to)) {
                present.add(p.getString("empId"));
            }
        }
        due.removeAll(present);
        return new JSONObject()
                .put("WGHeader", new JSONObject().put("BranchName", names.toString())
                        .put("Period", from.format(PERIOD) + " - " + to.format(PERIOD)))
                .put("WGFooter", new JSONObject().put("InBranch", inBranch).put("Scheduled", scheduled.size())
                        .put("Present", present.size()).put("Absent", due.size()))
                .toString();
    }

    /**
     * The user's days from FromDate to ToDate: present (a punch), else holiday (an approved leave),
     * else absent (a shift on a day up to today).
     */
    private String empPieChart(JSONObject req, StubServer.Session session) throws JSONException {
        LocalDate from = LocalDate.parse(req.getString("FromDate"));
        LocalDate to = LocalDate.parse(req.getString("ToDate"));
        int present = 0, absent = 0, holiday = 0;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            String date = day.toString();
            if (onDay("punches", session.empId, date)) {
                present++;
            } else if (onLeave(session.empId, day)) {
                holiday++;
            } else if (!day.isAfter(LocalDate.now()) && onDay("schedules", session.empId, date)) {
                absent++;
            }
        }
        JSONObject employee = server.employee(session.empId);
        return new JSONObject()
                .put("WGHeader", new JSONObject().put("Title", "My Attendance").put("ImgSetting", "").put("ImgClose", ""))
                .put("WGFooter", new JSONObject().put("FooterFor", from.format(PERIOD) + " - " + to.format(PERIOD))
                        .put("Present", present).put("Absent", absent).put("Holiday", holiday)
                        .put("EmpName", employee == null ? "" : employee.getString("empName"))
                        .put("EmpDesId", "").put("EmpDesName", "").put("EmpImage", ""))
                .toString();
    }

    private String deleteWidget(JSONObject req, StubServer.Session session) throws JSONException {
        JSONArray widgets = server.data.getJSONArray("dashboardWidgets");
        for (int i = 0; i < widgets.length(); i++) {
            JSONObject w = widgets.getJSONObject(i);
            if (w.getString("userId").equals(session.userId) && w.getString("WidgetNo").equals(req.optString("WGId"))) {
                widgets.remove(i);
                return StubServer.result("True", "").toString();
            }
        }
        return StubServer.result("False", "No such widget.").toString();
    }

    /** The branches of the user's account, Status "1" for those the user chose. */
    private String branches(StubServer.Session session) throws JSONException {
        List<String> chosen = Arrays.asList(branchCsv(session).split(","));
        JSONArray rows = new JSONArray();
        JSONArray branches = server.data.getJSONArray("branches");
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.getJSONObject(i);
            if (b.getString("accountId").equals(session.accountId)) {
                rows.put(new JSONObject().put("BranchId", b.getString("branchId")).put("BranchName", b.getString("BranchName"))
                        .put("Status", chosen.contains(b.getString("branchId")) ? "1" : "0"));
            }
        }
        return new JSONObject().put("Branch", rows).toString();
    }

    private String saveBranches(JSONObject req, StubServer.Session session) throws JSONException {
        JSONArray settings = server.data.getJSONArray("dashboardBranches");
        JSONObject setting = StubServer.find(settings, "userId", session.userId);
        if (setting == null) {
            setting = new JSONObject().put("userId", session.userId);
            settings.put(setting);
        }
        setting.put("BranchCSV", req.optString("BranchCSV"));
        return StubServer.result("True", "").toString();
    }

    private String branchCsv(StubServer.Session session) throws JSONException {
        JSONObject setting = StubServer.find(server.data.getJSONArray("dashboardBranches"), "userId", session.userId);
        if (setting != null) {
            return setting.getString("BranchCSV");
        }
        JSONObject employee = server.employee(session.empId);
        return employee == null ? "" : employee.getString("branchId");
    }

    private boolean onDay(String key, String empId, String date) throws JSONException {
        JSONArray rows = server.data.getJSONArray(key);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (r.getString("empId").equals(empId) && r.getString("date").equals(date)) {
                return true;
            }
        }
        return false;
    }

    private boolean onLeave(String empId, LocalDate day) throws JSONException {
        JSONArray leaves = server.data.getJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject l = leaves.getJSONObject(i);
            if (l.getString("empId").equals(empId) && l.getString("status").equals("1")
                    && !day.isBefore(LocalDate.parse(l.getString("FromDate"))) && !day.isAfter(LocalDate.parse(l.getString("ToDate")))) {
                return true;
            }
        }
        return false;
    }
}
