/*
 * Stub server: a small working replacement for the app's server, written for this project (the
 * real server can't be had). A plain JDK HTTP server on 127.0.0.1 that unwraps the app's
 * {"encryptedJson": ...} requests with the app's own key (Common.SecretKey), dispatches on the URL
 * path and "Func", computes each answer from its data file (stubs/server/data.json, or the file
 * named by the system property stub.data) and answers with bare Base64 of the AES-wrapped reply.
 * The data is loaded once; writes are kept in memory for the life of the server.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** Common.SecretKey of the app: AES key = IV = its first 16 UTF-8 bytes. */
    static final String SECRET_KEY = "StaffApp#AES128k";
    /** The plain-text reply the app checks for when the session cookie is missing or unknown. */
    static final String INVALID_SESSION = "Invalid Session";
    /** Name of the session cookie set by a good CheckUserMPinValid. */
    static final String COOKIE_NAME = "StubSessionId";

    /** The functions behind one URL path: a switch on "Func"; the returned text is encrypted as the reply. */
    interface Service {
        String call(String func, JSONObject req, HttpExchange ex) throws Exception;
    }

    /** What the session cookie identifies. */
    static final class Session {
        final JSONObject user;
        final String accountId, userId, roleId, empId;

        Session(JSONObject user) {
            this.user = user;
            accountId = user.optString("accountId");
            userId = user.optString("userId");
            roleId = user.optString("roleId");
            empId = user.optString("empId");
        }
    }

    public final JSONObject data;
    private final HttpServer http;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StubServer(JSONObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/wcfLogin.svc/Login", new LoginService(this));
        route("/wcfDashBoard.svc/DashBoard", new DashboardService(this));
        route("/wcfNotification.svc/GetNotification", new NotificationService(this));
        AttendanceService attendance = new AttendanceService(this);
        route("/wcfEmployee.svc/MyRecord", new MyRecordService(this, attendance));
        route("/wcfLeave.svc/Holiday", new HolidayService(this));
        route("/wcfAttendance.svc/", attendance);
        route("/wcfQuickProcess.svc/QuickProcess1", new PayrollService(this));
        http.createContext("/" + PaySlipFileHost.FOLDER + "/", new PaySlipFileHost(this));
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one), fresh from the data file. */
    public static StubServer start(Path dataFile, int port) {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            resolveDates(data, LocalDate.now());
            StubServer server = new StubServer(data, port);
            server.http.start();
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub server: cannot start with " + dataFile, e);
        }
    }

    public static Path defaultData() {
        return Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String path, Service service) {
        http.createContext(path, ex -> serve(ex, service));
    }

    private void serve(HttpExchange ex, Service service) throws IOException {
        try {
            String plain;
            String func;
            JSONObject req;
            try {
                JSONObject body = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                // A few holiday screens post their JSON as is, without the wrapper.
                String b64 = body.has("encryptedJson") ? body.getString("encryptedJson").replaceAll("\\s", "") : null;
                req = b64 == null ? body : new JSONObject(new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8));
                func = req.optString("Func");
            } catch (Exception e) {
                send(ex, 400, "Bad request: " + e);
                return;
            }
            synchronized (this) {
                plain = service.call(func, req, ex);
            }
            send(ex, 200, Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "Server error: " + e);
        }
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] cipher(int mode, byte[] input) throws Exception {
        byte[] key = new byte[16];
        byte[] text = SECRET_KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, key, 0, Math.min(text.length, key.length));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return c.doFinal(input);
    }

    /** Starts a session for the user and sets its cookie on the reply (one Set-Cookie header). */
    void newSession(JSONObject user, HttpExchange ex) {
        byte[] id = new byte[16];
        random.nextBytes(id);
        StringBuilder value = new StringBuilder();
        for (byte b : id) {
            value.append(String.format("%02x", b));
        }
        sessions.put(value.toString(), new Session(user));
        ex.getResponseHeaders().set("Set-Cookie", COOKIE_NAME + "=" + value + "; path=/");
    }

    /** The session named by the request's Cookie header, or null when it is missing or unknown. */
    Session session(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String[] nv = pair.trim().split("=", 2);
            if (nv.length == 2 && nv[0].equals(COOKIE_NAME)) {
                return sessions.get(nv[1]);
            }
        }
        return null;
    }

    /**
     * Dates of the data file may be written relative to the day the server starts, so that the
     * app's current week always has data: "today", "today-3", "today+10" become yyyy-MM-dd.
     */
    static void resolveDates(Object node, LocalDate today) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            List<String> keys = new ArrayList<>();
            o.keys().forEachRemaining(keys::add);
            for (String key : keys) {
                Object v = o.get(key);
                if (v instanceof String) {
                    o.put(key, resolveDate((String) v, today));
                } else {
                    resolveDates(v, today);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                Object v = a.get(i);
                if (v instanceof String) {
                    a.put(i, resolveDate((String) v, today));
                } else {
                    resolveDates(v, today);
                }
            }
        }
    }

    private static String resolveDate(String value, LocalDate today) {
        Matcher m = RELATIVE_DATE.matcher(value);
        return m.matches() ? today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString() : value;
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("today([+-]\\d+)?");

    /** The first object of the array whose key holds the value (compared as text), or null. */
    static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.has(key) && o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    JSONObject account(String accountId) throws JSONException {
        return find(data.getJSONArray("accounts"), "accountId", accountId);
    }

    JSONObject role(String roleId) throws JSONException {
        return find(data.getJSONArray("roles"), "roleId", roleId);
    }

    JSONObject employee(String empId) throws JSONException {
        return find(data.getJSONArray("employees"), "empId", empId);
    }

    /** {"Result": result, "ErrorMessage": error}. */
    static JSONObject result(String result, String error) throws JSONException {
        return new JSONObject().put("Result", result).put("ErrorMessage", error);
    }

    static String unknown() throws JSONException {
        return result("False", "Unknown function").toString();
    }
}
