/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the attendance module's functions, posted to /wcfEmployee.svc/MyRecord (handed on by
 * MyRecordService) or to /wcfAttendance.svc/, computed from the data file.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

class AttendanceService implements StubServer.Service {

    private final StubServer server;

    AttendanceService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        switch (func) {
            default:
                return StubServer.unknown();
        }
    }
}
