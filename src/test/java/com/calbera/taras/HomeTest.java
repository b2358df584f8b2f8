/*
 * Exercises the home screen reached after a full log-in: the drawer that swaps module fragments
 * into the data container, the toolbar title each module sets, and the notification bell with its
 * count. The private readers turn views found on the activity into plain strings, so every
 * assertion compares text rather than widget state. Steps share state only through the activity,
 * its stored preferences and the server replacement's data. That is why a test can log out, log in
 * as another user and still see what the first user's steps changed, such as notifications already
 * marked read.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.attendanceModule.FAttendance;
import com.calbera.taras.fragment.dashboardModule.FDashboard;
import com.calbera.taras.fragment.holidayModule.FHolidayModule;
import com.calbera.taras.fragment.login.login.FLogin;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.FMyRecords;
import com.calbera.taras.fragment.notification.FNotification;
import com.calbera.taras.fragment.payrollModule.FQuickProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Home jobs, driven from the start against the server replacement. */
public class HomeTest extends AppTest {

    /**
     * Read from the toolbar view itself, so it shows whichever title the last opened module set,
     * which need not match the drawer row's text (PayRoll opens "Quick Process").
     */
    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The titles of the drawer's rows, below its header. */
    private List<String> rows() {
        ListView list = (ListView) activity.findViewById(R.id.revDrawer);
        List<String> rows = new ArrayList<>();
        // Child 0 is the header and is skipped. Only rows currently laid out as ListView children
        // are read, so this suits a drawer short enough to show every row.
        for (int i = 1; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return rows;
    }

    /**
     * Returns the count as displayed, such as "2", or "0" once the user's notifications have been
     * opened.
     */
    private String badge() {
        return ((TextView) activity.findViewById(R.id.txtCount)).getText().toString();
    }

    /**
     * The logout test expects null from this for keys that logging out has cleared.
     */
    private String stored(Common.SP_PARAM key) {
        return Common.getSharedKey(activity, key);
    }

    @Test
    public void drawerOpensEachModuleAndLogsOut() {
        home("1001", "admin", "admin123", "1234");
        // Right after home the data container holds the dashboard, and the drawer header shows the
        // logged-in employee's name.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.f_data) instanceof FDashboard);
        assertEquals("Dashboard", title());
        assertEquals("Alice Admin", ((TextView) activity.findViewById(R.id.tv_header_username)).getText().toString());

        // drawer returns the fragment the row put in place, so each step checks both the module
        // that opened and the title it set.
        assertTrue(drawer("My Records") instanceof FMyRecords);
        assertEquals("My Records", title());
        assertTrue(drawer("Holiday") instanceof FHolidayModule);
        assertEquals("Holiday", title());
        assertTrue(drawer("Attendance") instanceof FAttendance);
        assertEquals("Attendance", title());
        assertTrue(drawer("Dashboard") instanceof FDashboard);
        assertEquals("Dashboard", title());

        drawer("Logout");
        assertTrue(screen() instanceof FLogin);
        // All four identity keys must be gone after logout; passing id.name() as the message names
        // any key that survived.
        for (Common.SP_PARAM id : new Common.SP_PARAM[] {Common.SP_PARAM.ROLE_ID, Common.SP_PARAM.USER_ID,
                Common.SP_PARAM.ACCOUNT_ID, Common.SP_PARAM.USERNAME}) {
            assertNull(id.name(), stored(id));
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void aRowOfTheScrolledDrawerOpensItsModule() {
        home("1001", "admin", "admin123", "1234");
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        // Landscape leaves too little height for every row. The list is scrolled to its last row,
        // and the first visible position must then be above 0, which proves the tapped PayRoll row
        // started off screen.
        ListView list = (ListView) activity.findViewById(R.id.revDrawer);
        list.setSelection(list.getCount() - 1);
        idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(drawer("PayRoll") instanceof FQuickProcess);
        assertEquals("Quick Process", title());
    }

    @Test
    public void rowsFollowTheModulesOfTheRole() {
        home("1001", "staff", "staff123", "4321");
        // This role's modules yield only these rows, in this order, with Logout last.
        assertEquals(Arrays.asList("Dashboard", "My Records", "Logout"), rows());

        // the code names the holiday module "Leaves" for accounts 2530 and 253
        drawer("Logout");
        // This account's user enters PIN 1234 straight away, so a PIN already exists for them and
        // no generation step is needed.
        logIn("2530", "lena", "lena123");
        pins("1234", null);
        click(R.id.btnLogin);
        assertEquals(Arrays.asList("Dashboard", "Attendance", "Leaves", "My Records", "Logout"), rows());
        assertTrue(drawer("Leaves") instanceof FHolidayModule);
        assertEquals("Leaves", title());
    }

    @Test
    public void bellCountsTheUsersNotificationsAndListsThem() throws JSONException {
        home("1001", "admin", "admin123", "1234");
        // The admin starts with two counted notifications.
        assertEquals("2", badge());

        click(R.id.hotlist_bell);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.f_data) instanceof FNotification);
        // The expected messages sit two strings apart in shown(), so each row contributes two
        // strings, and their order checks that the newest comes first.
        List<String> shown = shown();
        int newest = shown.indexOf("Grace Hill requested Annual Leave");
        assertTrue(shown.toString(), newest >= 0);
        assertEquals("Carol Staff requested Annual Leave", shown.get(newest + 2));
        assertEquals("Weekly hours of London Central are locked", shown.get(newest + 4));
        // Opening the list writes back to the server: the first stored notification is now marked
        // read.
        JSONArray notifications = server.data.getJSONArray("notifications");
        assertTrue(notifications.getJSONObject(0).getBoolean("read"));
    }

    @Test
    public void openedNotificationsAreNoLongerCounted() {
        home("1001", "admin", "admin123", "1234");
        click(R.id.hotlist_bell);
        // Having opened the list, the admin's count drops to 0 without a relaunch.
        assertEquals("0", badge());

        // a user without notifications: no badge count and an empty list
        drawer("Logout");
        logIn("1001", "staff", "staff123");
        // The staff user has no PIN in this run, so the first log-in goes through generation with
        // matching entries before logging in with that PIN.
        pins("4321", "4321");
        click(R.id.btnGeneratePin);
        pins("4321", null);
        click(R.id.btnLogin);
        assertEquals("0", badge());
        click(R.id.hotlist_bell);
        assertTrue(shown().contains("No Notifications"));
        assertFalse(shown().contains("Grace Hill requested Annual Leave"));
    }
}
