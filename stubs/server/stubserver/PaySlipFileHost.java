/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the payslip file host. The look-up (MyRecordService, MyPaySlipDownload) names a file
 * /payslips/<EmpCode>_<yyyy-MM-dd>.txt; a plain GET of it answers a small text payslip made from
 * the "payslips" record of the data file (not encrypted, as the app's DownloadTask expects).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class PaySlipFileHost implements HttpHandler {

    static final String FOLDER = "payslips";

    private final StubServer server;

    PaySlipFileHost(StubServer server) {
        this.server = server;
    }

    /** The employee's payslip of that day (yyyy-MM-dd), or null. */
    static JSONObject payslip(StubServer server, JSONObject emp, String date) throws JSONException {
        JSONArray payslips = server.data.getJSONArray("payslips");
        for (int i = 0; i < payslips.length(); i++) {
            JSONObject p = payslips.getJSONObject(i);
            if (p.getString("empId").equals(emp.getString("empId")) && p.getString("date").equals(date)) {
                return p;
            }
        }
        return null;
    }

    static String fileName(JSONObject emp, JSONObject payslip) throws JSONException {
        return emp.getString("empCode") + "_" + payslip.getString("date") + ".txt";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(("/" + FOLDER + "/").length());
        byte[] body = null;
        try {
            synchronized (server) {
                int cut = name.indexOf('_');
                JSONObject emp = cut < 0 ? null : StubServer.find(server.data.getJSONArray("employees"), "empCode", name.substring(0, cut));
                JSONObject p = emp == null || !name.endsWith(".txt") ? null : payslip(server, emp, name.substring(cut + 1, name.length() - 4));
                if (p != null && "GET".equals(ex.getRequestMethod())) {
                    body = ("Payslip " + MyRecordService.date(p.getString("date")) + "\n"
                            + emp.getString("empName") + " (" + emp.getString("empCode") + ")\n"
                            + "Gross pay: " + p.getString("gross") + "\n"
                            + "Deductions: " + p.getString("deductions") + "\n"
                            + "Net pay: " + p.getString("net") + "\n").getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int status = body == null ? 404 : 200;
        if (body == null) {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
