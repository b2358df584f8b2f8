/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfLeave.svc/Holiday, computed from the data file.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HolidayService implements StubServer.Service {

    private final StubServer server;

    HolidayService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        switch (func) {
            case "GetAccessForFunctionArray":
                return access(req, ex);
            default:
                return StubServer.unknown();
        }
    }

    /** The functions of the role (RoleId, else the session user's role) within ModuleId. */
    private String access(JSONObject req, HttpExchange ex) throws JSONException {
        JSONArray rows = new JSONArray();
        StubServer.Session session = server.session(ex);
        String roleId = req.optString("RoleId", session == null ? "" : session.roleId);
        JSONObject role = server.role(roleId);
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
}
