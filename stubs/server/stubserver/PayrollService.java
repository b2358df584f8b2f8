/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfQuickProcess.svc/QuickProcess1, computed from the data file.
 * payPeriods: the pay periods of each frequency (MWflag 1 weekly .. 4 monthly, = PayPatternId);
 * payrollEmployees: each employee's pay pattern and job role; payElements: the payment ("P") and
 * deduction ("D") elements; payLines: each employee's lines in a period; payrollSettings: whether
 * an account's users enter hours ("1") or amounts ("2").
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

class PayrollService implements StubServer.Service {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final StubServer server;

    PayrollService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        StubServer.Session session = server.session(ex);
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        switch (func) {
            case "getWeekMonth":
                return periods(req);
            case "LoadQuickPaymentPeriod":
                return employees(req, session);
            case "getPayment":
                return payment(req, session);
            case "SavePayDeduction":
                return save(req);
            default:
                return StubServer.unknown();
        }
    }

    /** The periods of the frequency MWflag, dates as dd/MM/yyyy. */
    private String periods(JSONObject req) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray periods = server.data.getJSONArray("payPeriods");
        for (int i = 0; i < periods.length(); i++) {
            JSONObject p = periods.getJSONObject(i);
            if (p.getString("MWflag").equals(req.optString("MWflag"))) {
                rows.put(new JSONObject().put("PeriodId", p.getString("PeriodId")).put("FromDate", day(p.getString("FromDate")))
                        .put("ToDate", day(p.getString("ToDate"))).put("WMNo", p.getString("WMNo"))
                        .put("TaxYear", p.getString("TaxYear")).put("PayDate", day(p.getString("PayDate"))));
            }
        }
        return new JSONObject().put("Data", rows).toString();
    }

    /** The session account's employees paid with the frequency of the period PeriodId (at most Limit). */
    private String employees(JSONObject req, StubServer.Session session) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject period = StubServer.find(server.data.getJSONArray("payPeriods"), "PeriodId", req.optString("PeriodId"));
        JSONArray paid = server.data.getJSONArray("payrollEmployees");
        int limit = req.optInt("Limit", paid.length());
        for (int i = 0; period != null && i < paid.length() && rows.length() < limit; i++) {
            JSONObject p = paid.getJSONObject(i);
            JSONObject employee = server.employee(p.getString("empId"));
            if (p.getString("PayPatternId").equals(period.getString("MWflag")) && employee.getString("accountId").equals(session.accountId)) {
                boolean monthly = period.getString("MWflag").equals("4");
                JSONObject pattern = StubServer.find(server.data.getJSONArray("payPatterns"), "PayPatternId", p.getString("PayPatternId"));
                rows.put(new JSONObject().put("Id", employee.getInt("empId")).put("Emp_Code", employee.getString("empCode"))
                        .put("EmployeeName", employee.getString("empName")).put("PeriodId", period.getString("PeriodId"))
                        .put("PayPattern", pattern.getString("PayPattern")).put("PayPatternId", pattern.getInt("PayPatternId"))
                        .put("RoleName", p.getString("RoleName")).put("JobRoleId", p.getInt("JobRoleId"))
                        .put("WeekNo", monthly ? 0 : period.getInt("WMNo")).put("MonthNo", monthly ? period.getInt("WMNo") : 0));
            }
        }
        return new JSONObject().put("PayHrAmtFlag", payHrAmtFlag(session)).put("Employee", rows).toString();
    }

    /** The employee's lines in the period with their totals, and the element masters. */
    private String payment(JSONObject req, StubServer.Session session) throws JSONException {
        String empId = req.optString("EmpId");
        JSONObject employee = server.employee(empId);
        JSONArray payments = new JSONArray();
        JSONArray deductions = new JSONArray();
        BigDecimal totalPayment = BigDecimal.ZERO;
        BigDecimal totalDeduction = BigDecimal.ZERO;
        JSONArray lines = server.data.getJSONArray("payLines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            if (!l.getString("empId").equals(empId) || !l.getString("PeriodId").equals(req.optString("Period"))) {
                continue;
            }
            JSONObject e = StubServer.find(server.data.getJSONArray("payElements"), "Id", l.getString("ElementId"));
            boolean payment = e.getString("PD").equals("P");
            JSONObject row = new JSONObject().put("RecId", l.getInt("RecId")).put("ElementId", e.getInt("Id"))
                    .put("Element", e.getString("Element")).put("ElementType", e.getString("ElementType"))
                    .put("Amount", number(l.getString("Amount"))).put("Hours", number(l.getString("Hours")))
                    .put(payment ? "PayRate" : "Rate", number(l.getString("Rate")))
                    .put("ExpenseType", e.getString("ExpenseType")).put("NIType", e.getString("NIType")).put("InUse", 1);
            if (payment) {
                payments.put(row.put("isDisable", 0).put("isSalary", 0));
                totalPayment = totalPayment.add(new BigDecimal(l.getString("Amount")));
            } else {
                deductions.put(row);
                totalDeduction = totalDeduction.add(new BigDecimal(l.getString("Amount")));
            }
        }
        return new JSONObject().put("EmpId", empId).put("EmpName", employee.getString("empName")).put("EmpCode", employee.getString("empCode"))
                .put("PayHrAmtFlag", payHrAmtFlag(session))
                .put("TotalPayment", totalPayment.toPlainString()).put("TotalDeduction", totalDeduction.toPlainString())
                .put("Payment", payments).put("Deduction", deductions)
                .put("PaymentMaster", masters("P")).put("DeductionMaster", masters("D")).toString();
    }

    /**
     * Writes the employee's lines of the period: a line with a known RecId is changed, a new one
     * (RecId "0" or an id the server never gave) changes the period's line of the same element or
     * else is added; Delete removes.
     */
    private String save(JSONObject req) throws JSONException {
        String empId = req.optString("EmpId");
        String periodId = req.optString("Periodid");
        JSONObject sent = req.getJSONObject("Deductionjson");
        JSONArray lines = server.data.getJSONArray("payLines");
        for (String key : new String[] {"Payment", "Deduction"}) {
            JSONArray rows = sent.getJSONArray(key);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                JSONObject line = r.getString("RecId").equals("0") ? null : line(lines, empId, periodId, "RecId", r.getString("RecId"));
                if (line == null) {
                    line = line(lines, empId, periodId, "ElementId", r.getString("ElementId"));
                }
                if (line == null) {
                    line = new JSONObject().put("RecId", String.valueOf(nextRecId(lines))).put("empId", empId).put("PeriodId", periodId);
                    lines.put(line);
                }
                line.put("ElementId", r.getString("ElementId")).put("Hours", r.getString("Hours"))
                        .put("Rate", r.getString("Rate")).put("Amount", r.getString("Amt"));
            }
        }
        JSONArray delete = sent.getJSONArray("Delete");
        for (int i = 0; i < delete.length(); i++) {
            for (int j = lines.length() - 1; j >= 0; j--) {
                JSONObject l = lines.getJSONObject(j);
                if (l.getString("RecId").equals(delete.getJSONObject(i).getString("RecId")) && l.getString("empId").equals(empId)) {
                    lines.remove(j);
                }
            }
        }
        return StubServer.result("True", "").toString();
    }

    private static JSONObject line(JSONArray lines, String empId, String periodId, String key, String value) throws JSONException {
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            if (l.getString("empId").equals(empId) && l.getString("PeriodId").equals(periodId) && l.getString(key).equals(value)) {
                return l;
            }
        }
        return null;
    }

    private static int nextRecId(JSONArray lines) throws JSONException {
        int max = 0;
        for (int i = 0; i < lines.length(); i++) {
            max = Math.max(max, lines.getJSONObject(i).getInt("RecId"));
        }
        return max + 1;
    }

    private JSONArray masters(String pd) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray elements = server.data.getJSONArray("payElements");
        for (int i = 0; i < elements.length(); i++) {
            JSONObject e = elements.getJSONObject(i);
            if (e.getString("PD").equals(pd)) {
                rows.put(new JSONObject().put("Id", e.getInt("Id")).put("Element", e.getString("Element"))
                        .put("ElementType", e.getString("ElementType")).put("ExpenseType", e.getString("ExpenseType"))
                        .put("NIType", e.getString("NIType")).put("IsAddPay", e.getInt("IsAddPay")).put("IsHoliday", e.getInt("IsHoliday")));
            }
        }
        return rows;
    }

    private String payHrAmtFlag(StubServer.Session session) throws JSONException {
        return StubServer.find(server.data.getJSONArray("payrollSettings"), "accountId", session.accountId).getString("PayHrAmtFlag");
    }

    private static String day(String isoDate) {
        return LocalDate.parse(isoDate).format(DAY);
    }

    /** A stored figure as a JSON number. */
    private static Object number(String value) {
        BigDecimal n = new BigDecimal(value);
        return n.stripTrailingZeros().scale() <= 0 ? (Object) n.longValue() : n.doubleValue();
    }
}
