/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the log-in functions of /wcfLogin.svc/Login, computed from the "users", "roles" and "accounts"
 * of the data file. Changed passwords and PINs are kept in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginService implements StubServer.Service {

    private final StubServer server;
    LoginService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        switch (func) {
            case "CheckLogin":
                return checkLogin(req);
            case "CheckPinGeneraete":
                return checkPinGenerate(req);
            case "AddUserMPin":
                return addUserMPin(req);
            case "CheckUserMPinValid":
                return checkUserMPinValid(req, ex);
            case "UpdateMPin":
                return updateMPin(req, ex);
            case "FirstLoginReset":
                return firstLoginReset(req);
            case "ForgetPassword":
                return forgetPassword(req);
            case "GetFunctionIdForTab":
                return functionIdForTab(req, ex);
            default:
                return StubServer.unknown();
        }
    }

    /** "1" good, "2" wrong user name or password, "3" unknown account, "4" first login. */
    private String checkLogin(JSONObject req) throws JSONException {
        String result;
        JSONObject user = null;
        if (!req.has("Username") || !req.has("Password")) {
            result = "FALSE";
        } else if (req.has("AccountId") && server.account(req.getString("AccountId")) == null) {
            result = "3";
        } else {
            user = userByName(req.has("AccountId") ? req.getString("AccountId") : null, req.getString("Username"));
            if (user == null || !req.getString("Password").equals(user.optString("password"))) {
                user = null;
                result = "2";
            } else if (user.optBoolean("firstLogin")) {
                result = "4";
            } else {
                result = "1";
            }
        }
        return new JSONObject()
                .put("Result", result)
                .put("RoleId", user == null ? "" : user.getString("userId") + "_" + user.getString("roleId"))
                .put("EmpName", user == null ? "" : user.getString("empName"))
                .put("EmpCode", user == null ? "" : user.getString("empCode"))
                .put("ErrorMessage", message(result))
                .toString();
    }

    private static String message(String result) {
        switch (result) {
            case "1":
                return "";
            case "2":
                return "UserName Or Password Incorrect.";
            case "3":
                return "InValid AccountId.";
            case "4":
                return "First login: a new password must be set.";
            default:
                return "Username and Password are required.";
        }
    }

    /** "True" when the user already has an MPIN. */
    private String checkPinGenerate(JSONObject req) throws JSONException {
        JSONObject user = userByIds(req);
        if (user == null) {
            return StubServer.result("False", "User not found.").toString();
        }
        return StubServer.result(user.isNull("mpin") ? "False" : "True", "").toString();
    }

    private String addUserMPin(JSONObject req) throws JSONException {
        JSONObject user = userByIds(req);
        String pin = req.optString("Pin");
        if (user == null || pin.isEmpty()) {
            return StubServer.result("False", user == null ? "User not found." : "Pin is required.").toString();
        }
        user.put("mpin", pin);
        return StubServer.result("True", "").toString();
    }

    /** EmpCode, when sent, must be the user's own. */
    private String checkUserMPinValid(JSONObject req, HttpExchange ex) throws JSONException {
        JSONObject user = userByIds(req);
        if (user == null || user.isNull("mpin") || !user.getString("mpin").equals(req.optString("Pin"))
                || req.has("EmpCode") && !req.getString("EmpCode").equals(user.optString("empCode"))) {
            return StubServer.result("False", "Invalid Pin").toString();
        }
        JSONObject role = server.role(user.getString("roleId"));
        server.newSession(user, ex);
        return new JSONObject()
                .put("Result", "True")
                .put("Modules", role == null ? new JSONArray() : role.getJSONArray("Modules"))
                .put("ErrorMessage", "")
                .toString();
    }

    /** The user is the one of the session cookie. */
    private String updateMPin(JSONObject req, HttpExchange ex) throws JSONException {
        StubServer.Session session = server.session(ex);
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        String pin = req.optString("Pin");
        if (pin.isEmpty()) {
            return StubServer.result("False", "Pin is required.").toString();
        }
        session.user.put("mpin", pin);
        return StubServer.result("True", "").toString();
    }

    private String firstLoginReset(JSONObject req) throws JSONException {
        JSONObject user = userByIds(req);
        String password = req.optString("Password");
        if (user == null || password.isEmpty()) {
            return StubServer.result("False", user == null ? "User not found." : "Password is required.").toString();
        }
        user.put("password", password).put("firstLogin", false);
        return StubServer.result("True", "").toString();
    }

    /**
     * Sets the user's password to the data file's "tempPassword" and marks a first login, so the
     * next CheckLogin with that password answers "4" and the user chooses a new one.
     */
    private String forgetPassword(JSONObject req) throws JSONException {
        String accountId = req.optString("AccountId");
        JSONObject user = server.account(accountId) == null ? null : userByName(accountId, req.optString("Username"));
        if (user == null) {
            return StubServer.result("False", "Account or user not found.").toString();
        }
        user.put("password", server.data.getString("tempPassword")).put("firstLogin", true);
        return StubServer.result("True", "").toString();
    }

    /**
     * FProfile's sections: the ids of the role's functions within ModuleId, joined by "_" (the
     * role is RoleId, else the session's). "False" when the role has none.
     */
    private String functionIdForTab(JSONObject req, HttpExchange ex) throws JSONException {
        StubServer.Session session = server.session(ex);
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        JSONObject role = server.role(req.optString("RoleId", session.roleId));
        JSONArray functions = role == null ? new JSONArray() : role.getJSONArray("Functions");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < functions.length(); i++) {
            JSONObject f = functions.getJSONObject(i);
            if (f.getString("ModuleId").equals(req.optString("ModuleId"))) {
                ids.append(ids.length() == 0 ? "" : "_").append(f.getString("FunctionId"));
            }
        }
        return new JSONObject().put("Result", ids.length() == 0 ? "False" : "True").put("FunctionId", ids.toString())
                .put("ErrorMessage", ids.length() == 0 ? "No sections for this role." : "").toString();
    }

    /** The user of that account (of any account when accountId is null) with that name, ignoring case. */
    private JSONObject userByName(String accountId, String userName) throws JSONException {
        JSONArray users = server.data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if ((accountId == null || accountId.equals(u.optString("accountId")))
                    && userName.equalsIgnoreCase(u.optString("userName"))) {
                return u;
            }
        }
        return null;
    }

    /** The user named by UserId, if AccountId and RoleId (when sent) agree with it; else null. */
    private JSONObject userByIds(JSONObject req) throws JSONException {
        JSONObject user = StubServer.find(server.data.getJSONArray("users"), "userId", req.optString("UserId"));
        if (user == null
                || req.has("AccountId") && !req.getString("AccountId").equals(user.optString("accountId"))
                || req.has("RoleId") && !req.getString("RoleId").equals(user.optString("roleId"))) {
            return null;
        }
        return user;
    }
}
