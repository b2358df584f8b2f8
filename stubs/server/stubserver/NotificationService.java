/*
 * Stub server (a small working replacement for the app's server, written for this project):
 * the functions of /wcfNotification.svc/GetNotification, computed from the data file.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The session user's notifications ("notifications" of the data, by userId): the bell counts the
 * unread ones, and listing them marks them read.
 */
class NotificationService implements StubServer.Service {

    private final StubServer server;

    NotificationService(StubServer server) {
        this.server = server;
    }

    @Override
    public String call(String func, JSONObject req, HttpExchange ex) throws JSONException {
        StubServer.Session session = server.session(ex);
        if (session == null) {
            return StubServer.INVALID_SESSION;
        }
        switch (func) {
            case "GetNotificationCount":
                return count(session);
            case "GetNotification":
                return list(session);
            default:
                return StubServer.unknown();
        }
    }

    private String count(StubServer.Session session) throws JSONException {
        int count = 0;
        JSONArray all = server.data.getJSONArray("notifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (n.getString("userId").equals(session.userId) && !n.optBoolean("read")) {
                count++;
            }
        }
        return StubServer.result("True", "").put("Count", count).toString();
    }

    /** Newest first. */
    private String list(StubServer.Session session) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = server.data.getJSONArray("notifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (n.getString("userId").equals(session.userId)) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparing((JSONObject n) -> n.optString("RequestedOn")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject n : mine) {
            rows.put(new JSONObject().put("NotificationId", n.getString("NotificationId"))
                    .put("Message", n.getString("Message")).put("NotificationType", n.getString("NotificationType"))
                    .put("RequestedOn", n.getString("RequestedOn")));
            n.put("read", true);
        }
        return new JSONObject().put("Notification", rows).toString();
    }
}
