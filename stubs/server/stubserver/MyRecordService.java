/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfEmployee.svc/MyRecord, computed from the data file. The attendance
 * module's screens post to the same path: their functions are answered by AttendanceService.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

class MyRecordService implements StubServer.Service {

    private final StubServer server;
    private final AttendanceService attendance;

    MyRecordService(StubServer server, AttendanceService attendance) {
        this.server = server;
        this.attendance = attendance;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        switch (func) {
            default:
                return attendance.call(func, req, ex);
        }
    }
}
