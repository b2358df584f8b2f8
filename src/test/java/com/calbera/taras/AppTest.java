package com.calbera.taras;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calbera.taras.fragment.FHome;
import com.calbera.taras.fragment.login.login.FMpinGenrate;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh server replacement on one port for each test (the app's
 * UrlConfig reads the port once), MainActivity as the start, and AsyncTasks run inline.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // The host's side of Android: URLs reach the platform's own HTTP stack, as on a device,
        // not the JVM's (which refuses a POST body without setDoOutput). The JVM takes one factory:
        // a second sandbox (another graphics mode) finds it set.
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySet) {
        }
    }

    private static int port;
    protected StubServer server;
    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() {
        server = StubServer.start(StubServer.defaultData(), port);
        port = server.port();
        System.setProperty("taras.server", server.baseUrl());
        // A task that cancels itself with cancel(true) interrupts the thread it ran on: here the
        // test's own, which is cleared again as a worker thread would be.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            task.run();
            Thread.interrupted();
        });
    }

    @After
    public void stopServer() {
        // Screens keep some state in static fields until they are destroyed, as on a device.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected MainActivity launch() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected void logIn(String account, String user, String password) {
        type(R.id.edtAccountId, account);
        type(R.id.edtUserName, user);
        type(R.id.edtPassword, password);
        click(R.id.btnLogin);
    }

    protected void pins(String pin, String confirm) {
        int[] boxes = {R.id.edtPin1, R.id.edtPin2, R.id.edtPin3, R.id.edtPin4};
        int[] confirmBoxes = {R.id.edtCPin1, R.id.edtCPin2, R.id.edtCPin3, R.id.edtCPin4};
        for (int i = 0; i < 4; i++) {
            type(boxes[i], pin.substring(i, i + 1));
            if (confirm != null) {
                type(confirmBoxes[i], confirm.substring(i, i + 1));
            }
        }
    }

    /** From the start through log-in (and a new MPIN where the user has none) to FHome. */
    protected FHome home(String account, String user, String password, String pin) {
        launch();
        logIn(account, user, password);
        if (screen() instanceof FMpinGenrate) {
            pins(pin, pin);
            click(R.id.btnGeneratePin);
        }
        pins(pin, null);
        click(R.id.btnLogin);
        return (FHome) screen();
    }

    /** Opens FHome's drawer and taps the row with the title; returns the screen in f_data. */
    protected Fragment drawer(String title) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        ListView rows = (ListView) activity.findViewById(R.id.revDrawer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(title)) {
                int position = rows.getFirstVisiblePosition() + i;
                rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
                idle();
                return activity.getFragmentManager().findFragmentById(R.id.f_data);
            }
        }
        throw new AssertionError("no drawer row " + title + " in " + texts(rows));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen in the activity's container f_main. */
    protected Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.f_main);
    }

    /** Every text shown in the view tree under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Takes the function out of the role (index in the server data's roles) for its next request. */
    protected void withoutFunction(int role, int functionId) throws JSONException {
        without(server.data.getJSONArray("roles").getJSONObject(role).getJSONArray("Functions"), "FunctionId", String.valueOf(functionId));
    }

    /** Removes each row whose key holds the value. */
    protected static void without(JSONArray rows, String key, String value) throws JSONException {
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                rows.remove(i);
            }
        }
    }

    /** Every text shown in the activity's window. */
    protected List<String> shown() {
        return texts(activity.getWindow().getDecorView());
    }
}
