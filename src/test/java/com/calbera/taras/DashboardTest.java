/*
 * Drives the dashboard screen from log-in against the in-test server and checks its attendance
 * widgets, their charts, the branch choice and widget deletion. Each test seeds the `server.data`
 * JSON arrays with `add`, reaches the dashboard through `home`, then reads views with `text`,
 * `visible`, `bars` and `slices`, or acts through `widgetMenu` and `answerYes`. Seeding happens
 * before `home` because the dashboard reads the data when it loads. Server changes made
 * afterwards, or effects checked on a reload, need `reopenDashboard`. `widget` looks straight into
 * the stored widget records, so a deletion can be checked on the server as well as on screen.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.login.login.FLogin;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Dashboard jobs, driven from the start against the server replacement. */
public class DashboardTest extends AppTest {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only View.VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the widget's menu button and then the item of its popup menu. */
    private void widgetMenu(int button, int item) {
        // The popup is never tapped on screen. The test takes the latest popup Robolectric
        // recorded and calls its item listener directly with the item found by id, then idles so
        // the item's work ends before any assertion.
        click(button);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    private void answerYes() {
        // Presses the positive button of the most recent AlertDialog, which the delete flows show
        // as their confirmation question.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Leaves the dashboard and comes back, so that it loads again. */
    private void reopenDashboard() {
        // Moving to another drawer entry and back builds the dashboard again, so it reads the
        // server data afresh. Deletions and branch choices are checked on this reloaded screen,
        // not on the one already open.
        drawer("My Records");
        drawer("Dashboard");
    }

    private static String day(int offset) {
        // Gives ISO yyyy-MM-dd text, the form the seeded records use in their date fields, shifted
        // from the run date so no test depends on a fixed day.
        return LocalDate.now().plusDays(offset).toString();
    }

    private void add(String key, String record) throws JSONException {
        // getJSONArray throws JSONException when the key is absent, so only collections the server
        // data already has can be seeded.
        server.data.getJSONArray(key).put(new JSONObject(record));
    }

    private JSONObject widget(String userId, String widgetNo) throws JSONException {
        // Matches on both userId and WidgetNo as strings and returns null when no record matches.
        // The deletion tests rely on that null.
        JSONArray widgets = server.data.getJSONArray("dashboardWidgets");
        for (int i = 0; i < widgets.length(); i++) {
            JSONObject w = widgets.getJSONObject(i);
            if (w.getString("userId").equals(userId) && w.getString("WidgetNo").equals(widgetNo)) {
                return w;
            }
        }
        return null;
    }

    /** The values the chart draws, in order. */
    private static List<Float> bars(HorizontalBarChart chart) {
        // Only the first data set is read, and entries are taken in index order, so the list lines
        // up with the order the widget's four totals are compared in.
        IBarDataSet set = chart.getData().getDataSets().get(0);
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i).getVal());
        }
        return out;
    }

    private static List<Float> slices(PieChart chart) {
        // Slice values come back in entry order, which matches the labels getXVals returns.
        PieDataSet set = chart.getData().getDataSet();
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i).getVal());
        }
        return out;
    }

    @Test
    public void dashboardShowsTheUsersWidgetsFromTheData() throws JSONException {
        // today Dan came in and Ben is scheduled but did not; Alice came in, and is on leave the rest of the week
        add("punches", "{\"empId\": \"4\", \"branchId\": \"1\", \"date\": \"" + day(0) + "\", \"in\": \"08:30\", \"out\": \"\"}");
        add("schedules", "{\"empId\": \"2\", \"branchId\": \"1\", \"date\": \"" + day(0) + "\", \"start\": \"09:00\", \"end\": \"17:00\"}");
        add("punches", "{\"empId\": \"1\", \"branchId\": \"1\", \"date\": \"" + day(0) + "\", \"in\": \"10:00\", \"out\": \"\"}");
        add("leaves", "{\"LRId\": \"90\", \"empId\": \"1\", \"LeaveId\": \"1\", \"FromDate\": \"" + day(-6) + "\", \"ToDate\": \""
                + day(6) + "\", \"Days\": \"13\", \"status\": \"1\", \"Note\": \"\", \"RequestedOn\": \"" + day(-30) + "\"}");

        home("1001", "admin", "admin123", "1234");
        assertTrue(visible(R.id.lilAttandance));
        assertEquals("London Central", text(R.id.txtBranchName));
        // The date caption is checked only by shape, two "dd MMM yyyy" dates joined by " - ",
        // because its days move with the run date.
        assertTrue(text(R.id.txtDate), text(R.id.txtDate).matches("\\d\\d \\w{3} \\d{4} - \\d\\d \\w{3} \\d{4}"));
        assertEquals(Arrays.asList("4", "3", "3", "1"), Arrays.asList(text(R.id.txtInBranchTot),
                text(R.id.txtScheduledTot), text(R.id.txtPresentTot), text(R.id.txtAbsentTot)));
        HorizontalBarChart bars = (HorizontalBarChart) activity.findViewById(R.id.barchart);
        // The bar chart carries the same four totals as the texts above it, in the same order.
        assertEquals(Arrays.asList(4f, 3f, 3f, 1f), bars(bars));

        assertTrue(visible(R.id.lilMyAttandance));
        assertEquals(Arrays.asList("1", "0", "6"), Arrays.asList(text(R.id.txtPresent), text(R.id.txtAbsent), text(R.id.txtHoliday)));
        PieChart pie = (PieChart) activity.findViewById(R.id.pieChart);
        // Only Present and Holiday are labelled, so the Absent count of 0 gives no slice at all.
        assertEquals(Arrays.asList("Present", "Holiday"), pie.getData().getXVals());
        assertEquals(Arrays.asList(1f, 6f), slices(pie));
    }

    @Test
    public void previousWeekPeriodShowsTheWeekBefore() throws JSONException {
        // Sets the day-of-week field to 1 under the default locale's week rules, which gives the
        // first day of the current week, then steps back seven days to the first day of the
        // previous week. Punches on its days 0 and 2 make two present days that the current-week
        // view must not count.
        LocalDate previousWeek = LocalDate.now().with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1).minusDays(7);
        for (int day : new int[]{0, 2}) {
            add("punches", "{\"empId\": \"1\", \"branchId\": \"1\", \"date\": \"" + previousWeek.plusDays(day) + "\", \"in\": \"09:00\", \"out\": \"17:00\"}");
        }
        home("1001", "admin", "admin123", "1234");
        assertEquals("0", text(R.id.txtPresent));

        widgetMenu(R.id.imgAttendance, R.id.weekly_period);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spnMyAttendance)).setSelection(1);
        idle();
        assertEquals("2", text(R.id.txtPresent));
    }

    @Test
    public void removedWidgetStaysRemoved() throws JSONException {
        home("1001", "admin", "admin123", "1234");
        // Deletion runs through the widget's own menu and then the confirmation dialog.
        widgetMenu(R.id.imgAttendance, R.id.my_att_delete_widget);
        answerYes();
        assertTrue(shown().contains("Widget Deleted Successfully"));
        assertFalse(visible(R.id.lilMyAttandance));
        // The server no longer holds the widget record for user 101, widget 8.
        assertNull(widget("101", "8"));

        // After a reload the deleted widget stays hidden while the other attendance widget is
        // still shown.
        reopenDashboard();
        assertFalse(visible(R.id.lilMyAttandance));
        assertTrue(visible(R.id.lilAttandance));
    }

    @Test
    public void chosenBranchesFeedTheAttendanceWidget() throws JSONException {
        home("1001", "admin", "admin123", "1234");
        widgetMenu(R.id.imgSetting, R.id.mSelectBranch);
        // The branch choice opens as a DialogFragment under this tag. Its list has one row per
        // branch, and at first only the branch in use is checked.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dfattendancestatus");
        ListView rows = (ListView) dialog.getDialog().findViewById(R.id.revMultiSelectLABranches);
        assertEquals(Arrays.asList("London Central", "Leeds North"), texts(rows));
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.selectBranch)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(1).findViewById(R.id.selectBranch)).isChecked());

        // performItemClick is given the same number as position and id. This tap checks the second
        // branch.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // a second tap undoes the first: London Central stays chosen
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        dialog.getDialog().findViewById(R.id.dfbtnOk).performClick();
        idle();
        // OK dismisses the fragment. The first dashboardBranches record then stores the chosen
        // branch ids joined by commas.
        assertNull(activity.getFragmentManager().findFragmentByTag("dfattendancestatus"));
        assertEquals("1,2", server.data.getJSONArray("dashboardBranches").getJSONObject(0).getString("BranchCSV"));

        reopenDashboard();
        // After the reload the caption joins both branch names with ", " and the in-branch total
        // covers both branches.
        assertEquals("London Central, Leeds North", text(R.id.txtBranchName));
        assertEquals("6", text(R.id.txtInBranchTot));
    }

    @Test
    public void widgetsFollowTheUserAndAnExpiredSessionLogsOut() throws JSONException {
        // Carol has only her own attendance widget
        home("1001", "staff", "staff123", "4321");
        assertFalse(visible(R.id.lilAttandance));
        assertTrue(visible(R.id.lilMyAttandance));

        // Replaces the stored session value with one the server treats as expired. The next call,
        // the widget delete, then lands on the login screen and clears the stored session. The
        // server still holds widget 8 of user 103, so nothing was deleted.
        Common.saveToSharedPreference(activity, Common.SP_PARAM.SESSION_VALUE, "StubSessionId=expired");
        widgetMenu(R.id.imgAttendance, R.id.my_att_delete_widget);
        answerYes();
        assertTrue(screen() instanceof FLogin);
        assertNull(Common.getSharedKey(activity, Common.SP_PARAM.SESSION_VALUE));
        assertNotNull(widget("103", "8"));
    }
}
