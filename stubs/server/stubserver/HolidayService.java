/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfLeave.svc/Holiday, computed from the data file.
 *
 * Leave requests and allocations are the records of "leaves" (status "0" pending, "1" approved,
 * "2" declined); approved ones count against "leaveAllocations". An approved leave that has begun
 * is spent, a later one booked. Quantities are in the employee's unit ("leaveUnit" "1" days,
 * "2" hours). Every action on a leave is kept in "leaveHistory". Accrued holiday is annual leave
 * (LeaveId "1") counted in hours, from "accruals". Dates are yyyy-MM-dd in the data and sent as
 * dd-MM-yyyy, as the screens show and parse them.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

class HolidayService implements StubServer.Service {

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final StubServer server;

    HolidayService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        if (func.equals("GetAccessForFunctionArray")) {
            return access(req);
        }
        StubServer.Session session = server.session(ex);
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        switch (func) {
            case "GetLeaveRequest":
                return leaveRequests(req, session);
            case "FillLeaveSpiner":
                return leaveTypeNames(session);
            case "GetLeaveRequestOfEmp":
                return leaveRequest(req);
            case "ValidateLeaveDays":
            case "ValidateLeaveHours":
                return validate(req);
            case "RequestAprroveOrDecline":
                return approveOrDecline(req, session);
            case "CheckAdminOverRide":
                return adminOverride(req, session);
            case "GetEmployeeHolidayGrid":
                return employeeGrid(req, session);
            case "GetEmployeeLeave":
                return employeeLeave(req);
            case "GetSpentLeave":
                return spentLeave(req);
            case "DelAllocatedHoliday":
                return deleteLeave(req, session);
            case "GetHolidaySpinner":
                return processLeave(req);
            case "getJRLeaveDayHourStatus":
                return dayHourStatus(req);
            case "AddLeaveRequest":
                return addLeave(req, session);
            case "GetAccruedHoliday":
                return accrued(req);
            case "GetHolidayHistory":
                return history(req);
            case "":
                // FHolidayHistory and FHolidayHistoryDetails name no function and no employee:
                // they get the logged-in user's own leave.
                return req.has("LeaveId") ? historyDetail(req, session) : balances(session);
            default:
                return StubServer.unknown();
        }
    }

    /** The functions of the role RoleId within ModuleId. */
    private String access(JSONObject req) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject role = server.role(req.optString("RoleId"));
        JSONArray functions = role == null ? new JSONArray() : role.optJSONArray("Functions");
        for (int i = 0; functions != null && i < functions.length(); i++) {
            JSONObject f = functions.getJSONObject(i);
            if (f.getString("ModuleId").equals(req.optString("ModuleId"))) {
                rows.put(new JSONObject().put("RoleId", role.getString("roleId")).put("ModuleId", f.getString("ModuleId"))
                        .put("ModuleName", f.getString("ModuleName")).put("FunctionId", f.getInt("FunctionId"))
                        .put("FunctionName", f.getString("FunctionName")));
            }
        }
        return new JSONObject().put("Result", "1").put("Module", rows).toString();
    }

    /** One page (Limit rows after the LRId cursor "LeaveId") of the account's requests in ReqStatus. */
    private String leaveRequests(JSONObject req, StubServer.Session session) throws JSONException {
        String status = req.optString("ReqStatus");
        long after = "Next".equals(req.optString("Mode")) ? Long.parseLong(req.optString("LeaveId", "0")) : 0;
        int limit = Integer.parseInt(req.optString("Limit", "20"));
        JSONArray rows = new JSONArray();
        int total = 0;
        JSONArray leaves = server.data.getJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject leave = leaves.getJSONObject(i);
            JSONObject emp = server.employee(leave.getString("empId"));
            if (!leave.getString("status").equals(status) || emp == null || !emp.getString("accountId").equals(session.accountId)) {
                continue;
            }
            total++;
            if (Long.parseLong(leave.getString("LRId")) > after && rows.length() < limit) {
                JSONObject type = leaveType(leave.getString("LeaveId"));
                rows.put(new JSONObject().put("LRId", leave.getString("LRId")).put("LeaveId", leave.getString("LeaveId"))
                        .put("LeaveCode", type.getString("LeaveCode")).put("LeaveName", type.getString("LeaveName"))
                        .put("EmpId", emp.getString("empId")).put("EmpName", emp.getString("empName")).put("EmpCode", emp.getString("empCode"))
                        .put("FromDate", dmy(leave.getString("FromDate"))).put("ToDate", dmy(leave.getString("ToDate")))
                        .put("Days", leave.getString("Days")).put("Status", statusName(status))
                        .put("DisplayOn", dmy(leave.getString("RequestedOn"))).put("RequestOn", dmy(leave.getString("RequestedOn")))
                        .put("RequestDate", leave.getString("RequestedOn")).put("Photo", "").put("DOJ", dmy(emp.optString("doj")))
                        .put("AdminStatus", status).put("Designation", "").put("BranchName", branch(emp).optString("BranchName"))
                        .put("Department", department(emp).optString("DeptName")).put("AccruedHolStatus", "0").put("ActualHolStatus", "1"));
            }
        }
        return new JSONObject().put("TotalRec", String.valueOf(total)).put("AccountId", session.accountId)
                .put("GridStatus", statusName(status)).put("Leave", rows).toString();
    }

    private String leaveTypeNames(StubServer.Session session) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject type : leaveTypes(session.accountId)) {
            rows.put(new JSONObject().put("LeaveId", type.getString("LeaveId")).put("LeaveName", type.getString("LeaveName")));
        }
        return new JSONObject().put("HolidayLeave", rows).toString();
    }

    private String leaveRequest(JSONObject req) throws JSONException {
        JSONObject leave = StubServer.find(server.data.getJSONArray("leaves"), "LRId", req.optString("LRId"));
        if (leave == null) {
            return StubServer.result("0", "No Leave Found").toString();
        }
        JSONObject emp = server.employee(leave.getString("empId"));
        JSONObject type = leaveType(leave.getString("LeaveId"));
        JSONObject accrual = accrual(emp.getString("empId"));
        JSONObject requester = firstAction(leave.getString("LRId"));
        String createdBy = requester == null ? emp.getString("empId") : requester.getString("ActionBy");
        return new JSONObject().put("LReqId", leave.getString("LRId")).put("EmpId", emp.getString("empId"))
                .put("EmpName", emp.getString("empName")).put("EmpCode", emp.getString("empCode"))
                .put("LeaveId", type.getString("LeaveId")).put("LeaveName", type.getString("LeaveName")).put("LeaveCode", type.getString("LeaveCode"))
                .put("FromDate", dmy(leave.getString("FromDate"))).put("ToDate", dmy(leave.getString("ToDate")))
                .put("Day", leave.getString("Days")).put("Status", statusName(leave.getString("status")))
                .put("Notes", leave.optString("Note")).put("Remark", leave.optString("Remark"))
                .put("PayRate", accrual.optString("PayRate", "0")).put("WorkHours", accrual.optString("WorkHour", "0"))
                .put("CreatedBy", createdBy).put("CRName", name(createdBy)).toString();
    }

    /** "1" when RequestHour fits the employee's remaining balance of LeaveId, else "0". */
    private String validate(JSONObject req) throws JSONException {
        BigDecimal asked = number(req.optString("RequestHour"));
        boolean fits = asked.signum() > 0 && asked.compareTo(available(req.optString("EmpId"), req.optString("LeaveId"))) <= 0;
        return StubServer.result(fits ? "1" : "0", "").toString();
    }

    /** Status 1 approves, 2 declines, 3 approves with the leave type, dates and days sent. */
    private String approveOrDecline(JSONObject req, StubServer.Session session) throws JSONException {
        JSONObject leave = StubServer.find(server.data.getJSONArray("leaves"), "LRId", req.optString("LRId"));
        if (leave == null) {
            return StubServer.result("No Leave Found.", "").toString();
        }
        if (!leave.getString("status").equals("0")) {
            return StubServer.result("Holiday request has already been processed.", "").toString();
        }
        String status = req.optString("Status");
        String action = status.equals("2") ? "Declined" : status.equals("3") ? "Modified" : "Approved";
        if (status.equals("3")) {
            leave.put("LeaveId", req.getString("LeaveId")).put("FromDate", req.getString("FromDate")).put("ToDate", req.getString("ToDate"))
                    .put("Days", req.getString("Days"));
        }
        leave.put("status", status.equals("2") ? "2" : "1").put("Remark", req.optString("Remark"));
        log(leave, action, session.empId);
        return StubServer.result("Success", "").toString();
    }

    private String adminOverride(JSONObject req, StubServer.Session session) throws JSONException {
        boolean ok = session.user.optString("password").equals(req.optString("Password"));
        return StubServer.result(ok ? "1" : "0", ok ? "" : "Wrong Password").toString();
    }

    /** One page (PageNo, Limit) of the account's employees with their balance of LeaveId. */
    private String employeeGrid(JSONObject req, StubServer.Session session) throws JSONException {
        String leaveId = req.optString("LeaveId");
        int limit = Integer.parseInt(req.optString("Limit", "20"));
        int first = req.optInt("PageNo") * limit;
        JSONArray rows = new JSONArray();
        JSONArray employees = server.data.getJSONArray("employees");
        for (int i = 0, n = 0; i < employees.length(); i++) {
            JSONObject emp = employees.getJSONObject(i);
            if (!emp.getString("accountId").equals(session.accountId) || n++ < first || rows.length() == limit) {
                continue;
            }
            String empId = emp.getString("empId");
            rows.put(new JSONObject().put("EmpId", empId).put("EmpCode", emp.getString("empCode")).put("EmpName", emp.getString("empName"))
                    .put("Photo", "").put("BranchId", emp.optString("branchId")).put("BranchName", branch(emp).optString("BranchName"))
                    .put("Designation", "").put("DesgId", "").put("AllocatedDays", text(allocated(empId, leaveId)))
                    .put("SpentDays", text(used(empId, leaveId))).put("AvailableDays", text(available(empId, leaveId))));
        }
        JSONObject role = server.role(session.roleId);
        return new JSONObject().put("AccountId", session.accountId).put("LeaveId", leaveId)
                .put("AdminOverride", role.optString("adminOverride", "0")).put("AddLeaveRequest", "1").put("Employee", rows).toString();
    }

    private String employeeLeave(JSONObject req) throws JSONException {
        JSONObject emp = server.employee(req.optString("EmpId"));
        JSONArray rows = new JSONArray();
        for (JSONObject type : leaveTypes(emp.getString("accountId"))) {
            String leaveId = type.getString("LeaveId");
            rows.put(new JSONObject().put("LeaveId", leaveId).put("LeaveName", type.getString("LeaveName")).put("LeaveCode", type.getString("LeaveCode"))
                    .put("AllocDay", text(allocated(emp.getString("empId"), leaveId))).put("SpentDays", text(used(emp.getString("empId"), leaveId)))
                    .put("Available", text(available(emp.getString("empId"), leaveId))).put("Show_Allocated", "0"));
        }
        return new JSONObject().put("Employee", employeeInfo(emp)).put("Holiday", rows).toString();
    }

    /** The employee's approved leave of LeaveId: booked (not begun) and spent. */
    private String spentLeave(JSONObject req) throws JSONException {
        String empId = req.optString("EmpId");
        JSONObject emp = server.employee(empId);
        JSONObject type = leaveType(req.optString("LeaveId"));
        JSONArray booked = new JSONArray();
        JSONArray spent = new JSONArray();
        for (JSONObject leave : approved(empId, type.getString("LeaveId"))) {
            JSONObject row = new JSONObject().put("FromDate", dmy(leave.getString("FromDate"))).put("ToDate", dmy(leave.getString("ToDate")))
                    .put("Days", leave.getString("Days")).put("LeaveReqId", leave.getString("LRId")).put("Notes", leave.optString("Note"));
            (begun(leave) ? spent : booked).put(row);
        }
        return new JSONObject().put("AccountId", emp.getString("accountId")).put("HolidaySwitch", unit(emp))
                .put("LeaveId", type.getString("LeaveId")).put("LeaveName", type.getString("LeaveName")).put("LeaveCode", type.getString("LeaveCode"))
                .put("ChkAccess", "1").put("BookedHoliday", new JSONObject().put("Holiday", booked))
                .put("SpentHoliday", new JSONObject().put("Holiday", spent)).toString();
    }

    private String deleteLeave(JSONObject req, StubServer.Session session) throws JSONException {
        JSONArray leaves = server.data.getJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject leave = leaves.getJSONObject(i);
            if (leave.getString("LRId").equals(req.optString("LRId")) && leave.getString("empId").equals(req.optString("EmpId"))) {
                leaves.remove(i);
                log(leave, "Deleted", session.empId);
                return StubServer.result("True", "").toString();
            }
        }
        return StubServer.result("False", "No Leave Found").toString();
    }

    /** The leave types the employee may book, with what remains of each. */
    private String processLeave(JSONObject req) throws JSONException {
        String empId = req.optString("EmpId");
        JSONArray rows = new JSONArray();
        for (JSONObject type : leaveTypes(server.employee(empId).getString("accountId"))) {
            String leaveId = type.getString("LeaveId");
            rows.put(new JSONObject().put("LeaveId", leaveId).put("LeaveName", type.getString("LeaveName")).put("LeaveCode", type.getString("LeaveCode"))
                    .put("ColorCode", type.optString("ColorCode")).put("AvailableDays", text(available(empId, leaveId))));
        }
        return new JSONObject().put("ProcessLeave", rows).toString();
    }

    private String dayHourStatus(JSONObject req) throws JSONException {
        return StubServer.result(unit(server.employee(req.optString("EmpId"))), "").toString();
    }

    /** A leave for EmpId: the user's own is a pending request, one for another employee is allocated. */
    private String addLeave(JSONObject req, StubServer.Session session) throws JSONException {
        String empId = req.optString("EmpId");
        String from = req.optString("FromDate");
        String to = req.optString("ToDate");
        if (from.isEmpty() || to.isEmpty()) {
            return StubServer.result("Please Select From Date And To date", "").toString();
        }
        JSONArray leaves = server.data.getJSONArray("leaves");
        long lastId = 0;
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject leave = leaves.getJSONObject(i);
            lastId = Math.max(lastId, Long.parseLong(leave.getString("LRId")));
            if (leave.getString("empId").equals(empId) && !leave.getString("status").equals("2")
                    && leave.getString("FromDate").compareTo(to) <= 0 && from.compareTo(leave.getString("ToDate")) <= 0) {
                return StubServer.result("Holiday already allocated for this time period", "").toString();
            }
        }
        boolean own = empId.equals(session.empId);
        JSONObject leave = new JSONObject().put("LRId", String.valueOf(lastId + 1)).put("empId", empId).put("LeaveId", req.optString("LeaveId"))
                .put("FromDate", from).put("ToDate", to).put("Days", text(number(req.optString("Days")))).put("status", own ? "0" : "1")
                .put("Note", req.optString("Remark")).put("RequestedOn", LocalDate.now().toString());
        leaves.put(leave);
        log(leave, own ? "Requested" : "Allocated", session.empId);
        return StubServer.result("Success", "").toString();
    }

    /** Accrued holiday: annual leave (LeaveId "1") in hours, against the hours accrued so far. */
    private String accrued(JSONObject req) throws JSONException {
        JSONObject emp = server.employee(req.optString("EmpId"));
        JSONObject accrual = accrual(emp.getString("empId"));
        BigDecimal workHour = number(accrual.optString("WorkHour", "8"));
        BigDecimal entitle = number(accrual.optString("AnnualEntitle", "0"));
        BigDecimal accruedHours = number(accrual.optString("AccruedHours", "0"));
        BigDecimal spentHours = BigDecimal.ZERO;
        JSONArray spent = new JSONArray();
        JSONArray booked = new JSONArray();
        for (JSONObject leave : approved(emp.getString("empId"), "1")) {
            BigDecimal hours = number(leave.getString("Days")).multiply(workHour);
            spentHours = spentHours.add(hours);
            JSONObject row = new JSONObject().put("FromDate", dmy(leave.getString("FromDate"))).put("ToDate", dmy(leave.getString("ToDate")))
                    .put("Days", leave.getString("Days")).put("Hours", text(hours)).put("LRID", leave.getString("LRId")).put("Notes", leave.optString("Note"));
            (begun(leave) ? spent : booked).put(row);
        }
        JSONObject employee = new JSONObject().put("AccountId", emp.getString("accountId")).put("EmpId", emp.getString("empId"))
                .put("EmpCode", emp.getString("empCode")).put("EmpName", emp.getString("empName"))
                .put("PayRate", accrual.optString("PayRate", "0")).put("WorkHour", text(workHour)).put("chkAccess", "1");
        JSONObject hours = new JSONObject().put("AccruedHolStatus", "1").put("ActualHolStatus", "1").put("AnnualEntitle", text(entitle))
                .put("ActualHours", text(entitle)).put("ActualAvailableHours", text(entitle.subtract(spentHours)))
                .put("AccruedHours", text(accruedHours)).put("SpentHours", text(spentHours)).put("AvailableHours", text(accruedHours.subtract(spentHours)));
        return new JSONObject().put("Employee", employee).put("HolidayHours", hours).put("SpentHoliday", spent).put("BookedHoliday", booked).toString();
    }

    /** One page (Limit entries after the HistoryId cursor) of the actions on the employee's leave. */
    private String history(JSONObject req) throws JSONException {
        JSONObject emp = server.employee(req.optString("EmpId"));
        if (emp == null) {
            return StubServer.result("0", "No Employee Found").toString();
        }
        long after = Long.parseLong(req.optString("HistoryId", "0"));
        int limit = Integer.parseInt(req.optString("Limit", "20"));
        String last = req.optString("HistoryId", "0");
        JSONArray rows = new JSONArray();
        JSONArray history = server.data.getJSONArray("leaveHistory");
        for (int i = 0; i < history.length() && rows.length() < limit; i++) {
            JSONObject h = history.getJSONObject(i);
            if (!h.getString("empId").equals(emp.getString("empId")) || Long.parseLong(h.getString("HistoryId")) <= after) {
                continue;
            }
            JSONObject type = leaveType(h.getString("LeaveId"));
            JSONObject by = server.employee(h.getString("ActionBy"));
            last = h.getString("HistoryId");
            rows.put(new JSONObject().put("HistoryId", last).put("LeaveName", type.getString("LeaveName")).put("LeaveCode", type.getString("LeaveCode"))
                    .put("LeaveId", h.getString("LeaveId")).put("FromDate", dmy(h.getString("FromDate"))).put("ToDate", dmy(h.getString("ToDate")))
                    .put("Days", h.getString("Days")).put("ActionBy", h.getString("ActionBy")).put("ActionDate", dmy(h.getString("ActionDate")))
                    .put("ActionStatus", h.getString("Action")).put("Action", h.getString("Action"))
                    .put("ActionByName", by == null ? "" : by.getString("empName")).put("ActionEmpCode", by == null ? "" : by.getString("empCode")));
        }
        return new JSONObject().put("Employee", employeeInfo(emp)).put("HolidayHistory", rows).put("LastHistoryId", last).toString();
    }

    /** FHolidayHistory: the user's balance of each leave type. */
    private String balances(StubServer.Session session) throws JSONException {
        JSONObject emp = server.employee(session.empId);
        JSONArray rows = new JSONArray();
        for (JSONObject type : leaveTypes(emp.getString("accountId"))) {
            String leaveId = type.getString("LeaveId");
            rows.put(new JSONObject().put("LeaveId", leaveId).put("LeaveCode", type.getString("LeaveCode")).put("LeaveName", type.getString("LeaveName"))
                    .put("Allocated", text(allocated(session.empId, leaveId))).put("Spent", text(used(session.empId, leaveId)))
                    .put("Remaining", text(available(session.empId, leaveId))));
        }
        return new JSONObject().put("EmpId", session.empId).put("EmpName", emp.getString("empName"))
                .put("EmpCode", emp.getString("empCode")).put("Leave", rows).toString();
    }

    /** FHolidayHistoryDetails: the user's approved leave of LeaveId, with who allocated or approved it. */
    private String historyDetail(JSONObject req, StubServer.Session session) throws JSONException {
        JSONObject type = leaveType(req.optString("LeaveId"));
        if (type == null) {
            return StubServer.result("0", "No Leave Found").toString();
        }
        JSONArray rows = new JSONArray();
        for (JSONObject leave : approved(session.empId, type.getString("LeaveId"))) {
            JSONObject action = lastAction(leave.getString("LRId"));
            rows.put(new JSONObject().put("FromDate", dmy(leave.getString("FromDate"))).put("ToDate", dmy(leave.getString("ToDate")))
                    .put("Days", leave.getString("Days")).put("AllocatedBy", action == null ? "" : name(action.getString("ActionBy")))
                    .put("Remark", leave.optString("Remark", leave.optString("Note"))).put("LeaveId", type.getString("LeaveId"))
                    .put("LeaveCode", type.getString("LeaveCode")).put("LeaveName", type.getString("LeaveName")));
        }
        return new JSONObject().put("LeaveId", type.getString("LeaveId")).put("LeaveCode", type.getString("LeaveCode"))
                .put("LeaveName", type.getString("LeaveName")).put("Spent", rows).toString();
    }

    // ---- the data ----

    private JSONObject employeeInfo(JSONObject emp) throws JSONException {
        JSONObject branch = branch(emp);
        return new JSONObject().put("EmpId", emp.getString("empId")).put("EmpCode", emp.getString("empCode")).put("EmpName", emp.getString("empName"))
                .put("BranchId", emp.optString("branchId")).put("BranchName", branch.optString("BranchName")).put("BranchCode", branch.optString("BranchCode"))
                .put("DeptId", emp.optString("deptId")).put("DeptName", department(emp).optString("DeptName")).put("DesId", "").put("DesName", "")
                .put("EmpImg", "").put("DOJ", dmy(emp.optString("doj"))).put("EmpStatus", "1");
    }

    private JSONObject branch(JSONObject emp) throws JSONException {
        JSONObject b = StubServer.find(server.data.getJSONArray("branches"), "branchId", emp.optString("branchId"));
        return b == null ? new JSONObject() : b;
    }

    private JSONObject department(JSONObject emp) throws JSONException {
        JSONObject d = StubServer.find(server.data.getJSONArray("departments"), "deptId", emp.optString("deptId"));
        return d == null ? new JSONObject() : d;
    }

    private JSONObject accrual(String empId) throws JSONException {
        JSONObject a = StubServer.find(server.data.getJSONArray("accruals"), "empId", empId);
        return a == null ? new JSONObject() : a;
    }

    private String name(String empId) throws JSONException {
        JSONObject emp = server.employee(empId);
        return emp == null ? "" : emp.getString("empName");
    }

    /** "1" days or "2" hours. */
    private static String unit(JSONObject emp) {
        return emp.optString("leaveUnit", "1");
    }

    private JSONObject leaveType(String leaveId) throws JSONException {
        return StubServer.find(server.data.getJSONArray("leaveTypes"), "LeaveId", leaveId);
    }

    private java.util.List<JSONObject> leaveTypes(String accountId) throws JSONException {
        java.util.List<JSONObject> types = new java.util.ArrayList<>();
        JSONArray all = server.data.getJSONArray("leaveTypes");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("accountId").equals(accountId)) {
                types.add(all.getJSONObject(i));
            }
        }
        return types;
    }

    private java.util.List<JSONObject> approved(String empId, String leaveId) throws JSONException {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        JSONArray leaves = server.data.getJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            JSONObject leave = leaves.getJSONObject(i);
            if (leave.getString("empId").equals(empId) && leave.getString("LeaveId").equals(leaveId) && leave.getString("status").equals("1")) {
                out.add(leave);
            }
        }
        return out;
    }

    static boolean begun(JSONObject leave) throws JSONException {
        return leave.getString("FromDate").compareTo(LocalDate.now().toString()) <= 0;
    }

    private BigDecimal allocated(String empId, String leaveId) throws JSONException {
        JSONArray all = server.data.getJSONArray("leaveAllocations");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("empId").equals(empId) && a.getString("LeaveId").equals(leaveId)) {
                return number(a.getString("allocated"));
            }
        }
        return BigDecimal.ZERO;
    }

    private BigDecimal used(String empId, String leaveId) throws JSONException {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject leave : approved(empId, leaveId)) {
            sum = sum.add(number(leave.getString("Days")));
        }
        return sum;
    }

    private BigDecimal available(String empId, String leaveId) throws JSONException {
        return allocated(empId, leaveId).subtract(used(empId, leaveId));
    }

    /** Records an action on the leave in leaveHistory. */
    private void log(JSONObject leave, String action, String byEmpId) throws JSONException {
        JSONArray history = server.data.getJSONArray("leaveHistory");
        long lastId = 0;
        for (int i = 0; i < history.length(); i++) {
            lastId = Math.max(lastId, Long.parseLong(history.getJSONObject(i).getString("HistoryId")));
        }
        history.put(new JSONObject().put("HistoryId", String.valueOf(lastId + 1)).put("LRId", leave.getString("LRId"))
                .put("empId", leave.getString("empId")).put("LeaveId", leave.getString("LeaveId")).put("FromDate", leave.getString("FromDate"))
                .put("ToDate", leave.getString("ToDate")).put("Days", leave.getString("Days")).put("Action", action)
                .put("ActionBy", byEmpId).put("ActionDate", LocalDate.now().toString()));
    }

    private JSONObject firstAction(String lrId) throws JSONException {
        return StubServer.find(server.data.getJSONArray("leaveHistory"), "LRId", lrId);
    }

    /** The latest approval or allocation of the leave. */
    private JSONObject lastAction(String lrId) throws JSONException {
        JSONArray history = server.data.getJSONArray("leaveHistory");
        JSONObject found = null;
        for (int i = 0; i < history.length(); i++) {
            JSONObject h = history.getJSONObject(i);
            if (h.getString("LRId").equals(lrId) && !h.getString("Action").equals("Requested")) {
                found = h;
            }
        }
        return found;
    }

    private static String statusName(String status) {
        return status.equals("1") ? "Approved" : status.equals("2") ? "Declined" : "Pending";
    }

    /** yyyy-MM-dd as dd-MM-yyyy; "" stays "". */
    private static String dmy(String date) {
        return date.isEmpty() ? "" : LocalDate.parse(date).format(DMY);
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 3 rather than 3.0 or 3.00. */
    private static String text(BigDecimal value) {
        BigDecimal v = value.stripTrailingZeros();
        return (v.scale() < 0 ? v.setScale(0) : v).toPlainString();
    }
}
