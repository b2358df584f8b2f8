/*
 * Drives the attendance screens through the UI. Each test logs in with home() as the manager of
 * account 1001 with PIN 1234, opens the drawer's Attendance entry and walks FAttendance,
 * FBranchHours, the tabbed branch details (FAtteDailyHours, FAttWeeklyHours), FAttWeeklyHoursData,
 * FAttDailyAdjustment and FAddShift. The helpers tap, row, pickDate and pickTime act on widgets
 * and then idle the main looper, so replies render before the next assertion. Assertions read the
 * shown texts and server.data, the server's live JSON. Some tests change that JSON before logging
 * in, to add branches and employees or to remove role groups. Expected hours come from
 * StubServer.defaultData.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Spinner;

import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.attendanceModule.FAddShift;
import com.calbera.taras.fragment.attendanceModule.FAttDailyAdjustment;
import com.calbera.taras.fragment.attendanceModule.FAttWeeklyHours;
import com.calbera.taras.fragment.attendanceModule.FAttWeeklyHoursData;
import com.calbera.taras.fragment.attendanceModule.FAtteDailyHours;
import com.calbera.taras.fragment.attendanceModule.FAtteDetailViewPager;
import com.calbera.taras.fragment.attendanceModule.FAttendance;
import com.calbera.taras.fragment.attendanceModule.FBranchHours;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Attendance jobs, driven from the start as a user would, against the server replacement. */
public class AttendanceTest extends AppTest {

    /** The page of the given type inside the tabbed screen. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Fragment pager, Class<T> type) {
        // Only pages already attached to the pager's child FragmentManager are found; the first
        // instance of the type wins.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static void tap(Fragment f, int id) {
        // idle drains the main looper, so whatever the click posted, including inline AsyncTask
        // results, has reached the views before the caller reads them.
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** Taps the list's row that shows the text. */
    static void row(Fragment f, int listId, String text) {
        // A RecyclerView's children are only its laid-out rows, so a row scrolled out of view is
        // not found here; listsPageBy20AndStopAtTheEnd scrolls back to position 0 before calling
        // this for that reason.
        RecyclerView list = (RecyclerView) f.getView().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // Clicks the row's ripple view if it has one, otherwise its lilMain view; if
                // neither exists, performClick throws NullPointerException.
                View target = row.findViewById(R.id.ripple);
                (target != null ? target : row.findViewById(R.id.lilMain)).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void branchWeeklyHours() {
        // The branch list first shows the current period. img_prev moves it to the previous week,
        // from today-7 to today-1, where London's total is 79:45.
        home("1001", "manager", "manager123", "1234");
        Fragment attendance = drawer("Attendance");
        assertTrue(attendance instanceof FAttendance);
        FBranchHours branches = page(attendance, FBranchHours.class);
        List<String> open = texts(branches.getView());
        assertTrue(open.toString(), open.contains("London Central"));

        tap(branches, R.id.img_prev);
        List<String> week = texts(branches.getView());
        assertTrue(week.toString(), week.containsAll(List.of("London Central", "LON", "79:45", "Leeds North", "LDS", "66:30")));

        // The From picker opens on today-7, the start of the week shown. After picking today-8,
        // the test expects label(-2), six days later, as the end of the range, with the totals for
        // that range.
        assertEquals(LocalDate.now().minusDays(7), pickDate(branches, R.id.txtFromDate, LocalDate.now().minusDays(8)));
        assertTrue(texts(branches.getView()).toString(), texts(branches.getView()).containsAll(List.of(label(-2), "London Central", "64:00", "Leeds North", "50:00")));
    }

    /** Log-in, drawer "Attendance", the previous week, London Central: the tabbed details. */
    private Fragment londonLastWeek() {
        home("1001", "manager", "manager123", "1234");
        return london();
    }

    /** Drawer "Attendance", the previous week, London Central. */
    private Fragment london() {
        // Needs FHome on screen, so that the drawer holds the Attendance row.
        FBranchHours branches = page(drawer("Attendance"), FBranchHours.class);
        tap(branches, R.id.img_prev);
        row(branches, R.id.revBranchWeeklyHours, "London Central");
        return activity.getFragmentManager().findFragmentById(R.id.f_data);
    }

    /**
     * Uses the same "d MMM yyyy" pattern and default locale as the screens' date labels: the day
     * without a leading zero, then the abbreviated month.
     */
    static String label(int daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()));
    }

    @Test
    public void dailyHoursPerEmployee() {
        // The details open on today, label(0), even though the previous week was chosen; Dan has
        // 00:00 for today.
        Fragment details = londonLastWeek();
        assertTrue(details instanceof FAtteDetailViewPager);
        FAtteDailyHours daily = page(details, FAtteDailyHours.class);
        List<String> today = texts(daily.getView());
        assertTrue(today.toString(), today.containsAll(List.of(label(0), "Carol Staff", "E003", "Dan Manager", "00:00")));

        // img_prev steps back one day. The picker then opens on that shown day, today-1, and
        // picking today-3 shows that day's hours.
        tap(daily, R.id.img_prev);
        List<String> yesterday = texts(daily.getView());
        assertTrue(yesterday.toString(), yesterday.containsAll(List.of(label(-1), "Carol Staff", "08:00", "Dan Manager", "07:45")));
        assertEquals(LocalDate.now().minusDays(1), pickDate(daily, R.id.txtFromDate, LocalDate.now().minusDays(3)));
        List<String> picked = texts(daily.getView());
        assertTrue(picked.toString(), picked.containsAll(List.of(label(-3), "Carol Staff", "08:00", "Dan Manager", "00:00")));
    }

    @Test
    public void weeklyHoursPerEmployeeAndOneWeek() {
        FAttWeeklyHours weekly = page(londonLastWeek(), FAttWeeklyHours.class);
        List<String> week = texts(weekly.getView());
        // Alice Admin is listed with the others although only the names and totals of Carol and
        // Dan are checked.
        assertTrue(week.toString(), week.containsAll(List.of("Carol Staff", "48:00", "Dan Manager", "31:45", "Alice Admin")));
        // The From picker opens on today-7. Picking today-6 moves the window to today-6 through
        // today, so label(0) appears while the checked totals stay 48:00 and 31:45; the To picker
        // then opens on today.
        assertEquals(LocalDate.now().minusDays(7), pickDate(weekly, R.id.txtFromDate, LocalDate.now().minusDays(6)));
        assertTrue(texts(weekly.getView()).toString(), texts(weekly.getView()).containsAll(List.of(label(0), "Carol Staff", "48:00", "Dan Manager", "31:45")));
        assertEquals(LocalDate.now(), pickDate(weekly, R.id.txtToDate, LocalDate.now().minusDays(1)));

        row(weekly, R.id.revDailyHours, "Carol Staff");
        Fragment one = activity.getFragmentManager().findFragmentById(R.id.f_data);
        assertTrue(one instanceof FAttWeeklyHoursData);
        List<String> days = texts(one.getView());
        assertTrue(days.toString(), days.containsAll(List.of("Carol Staff", "E003", "48:00", "08:00")));
        // One row for each of the week's seven days.
        assertEquals(7, ((RecyclerView) one.getView().findViewById(R.id.revWeeklyHoursData)).getAdapter().getItemCount());
    }

    /** Carol's day (days from today) opened from her week: log-in, drawer, branch, weekly tab, her row, the day. */
    private FAttDailyAdjustment carolsDay(int daysFromToday) {
        FAttWeeklyHours weekly = page(londonLastWeek(), FAttWeeklyHours.class);
        row(weekly, R.id.revDailyHours, "Carol Staff");
        // The weekly data rows show dates as dd-MM-yyyy, unlike label; the row is only present
        // when the day falls in the week shown, today-7 to today-1, so -4 works and 0 does not.
        row(activity.getFragmentManager().findFragmentById(R.id.f_data), R.id.revWeeklyHoursData,
                LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        return (FAttDailyAdjustment) activity.getFragmentManager().findFragmentById(R.id.f_data);
    }

    /** Taps the time field and sets the time in the picker it opens. */
    private void pickTime(Fragment f, int fieldId, int hour, int minute) {
        tap(f, fieldId);
        // The picker is found by its fragment tag; pressing the positive button takes the same
        // path as a user's OK.
        TimePickerDialog picker = (TimePickerDialog) f.getFragmentManager().findFragmentByTag("df_timepicker");
        ((android.app.TimePickerDialog) picker.getDialog()).updateTime(hour, minute);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the date label; returns the day the picker opens on, and picks the day given (null: cancels). */
    private LocalDate pickDate(Fragment f, int labelId, LocalDate day) {
        tap(f, labelId);
        DatePickerDialog picker = (DatePickerDialog) f.getFragmentManager().findFragmentByTag("df_datepicker");
        // The picker counts months from 0 and LocalDate from 1, hence the +1 here and the -1
        // below; January is 0 in the picker and 1 in LocalDate.
        LocalDate opened = LocalDate.of(picker.getSelectedDay().getYear(), picker.getSelectedDay().getMonth() + 1, picker.getSelectedDay().getDay());
        if (day == null) {
            // Cancelling leaves the screen's date as it was; the returned day still tells where
            // the picker opened.
            picker.getDialog().cancel();
        } else {
            picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        }
        idle();
        return opened;
    }

    /** The server's live data. */
    JSONObject data() {
        return server.data;
    }

    /** The punch of the employee on the day (days from today). */
    private JSONObject punch(String empId, int daysFromToday) throws JSONException {
        JSONArray punches = data().getJSONArray("punches");
        for (int i = 0; i < punches.length(); i++) {
            JSONObject p = punches.getJSONObject(i);
            // Dates in the server data are ISO yyyy-MM-dd, matching LocalDate.toString; no match
            // returns null, so callers' getString would then throw NullPointerException.
            if (p.getString("empId").equals(empId) && p.getString("date").equals(LocalDate.now().plusDays(daysFromToday).toString())) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void dailyAdjustmentIsSaved() throws JSONException {
        FAttDailyAdjustment day = carolsDay(-4);
        List<String> before = texts(day.getView());
        // Carol's day starts as in 09:00, out 17:00, 08:00 worked.
        assertTrue(before.toString(), before.containsAll(List.of("Carol Staff", "E003", label(-4), "09:00", "17:00", "08:00")));

        pickTime(day, R.id.txtDailyOutTime1, 18, 0);
        assertTrue(texts(day.getView()).contains("18:00"));
        ((Spinner) day.getView().findViewById(R.id.spSelectReason)).setSelection(2);
        idle();
        tap(day, R.id.btnDailyAdjSave);

        assertEquals("18:00", punch("3", -4).getString("out"));
        // The screen in f_data is looked up again after the save, instead of reusing day.
        FAttDailyAdjustment again = (FAttDailyAdjustment) activity.getFragmentManager().findFragmentById(R.id.f_data);
        List<String> after = texts(again.getView());
        assertTrue(after.toString(), after.containsAll(List.of("18:00", "09:00")));

        drawer("Dashboard");
        // The branch list reopens on the week last shown.
        FBranchHours branches = page(drawer("Attendance"), FBranchHours.class);
        // The week's London total rises from 79:45 to 80:45 because Carol's out time moved from
        // 17:00 to 18:00, one extra hour.
        assertTrue(texts(branches.getView()).toString(), texts(branches.getView()).containsAll(List.of(LocalDate.now().minusDays(7).format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())), "80:45")));
    }

    @Test
    public void lateArrivalApprovedWithItsComments() throws JSONException {
        FAtteDailyHours daily = page(londonLastWeek(), FAtteDailyHours.class);
        tap(daily, R.id.img_prev);
        row(daily, R.id.revDailyHours, "Dan Manager");
        FAttDailyAdjustment day = (FAttDailyAdjustment) activity.getFragmentManager().findFragmentById(R.id.f_data);
        // Dan's previous day: in 08:45 against a shift starting 08:30, out 16:30; 16:30 minus
        // 08:45 gives 07:45.
        assertTrue(texts(day.getView()).containsAll(List.of("Dan Manager", "08:45", "16:30", "07:45", "08:30 - 16:30")));

        tap(day, R.id.imgComment);
        // The comments dialog is found by the fragment tag "leave_type" and must be dismissed
        // before the approve button is tapped.
        DialogFragment comments = (DialogFragment) activity.getFragmentManager().findFragmentByTag("leave_type");
        assertTrue(texts(comments.getDialog().getWindow().getDecorView()).contains("Late: the bus was cancelled"));
        comments.dismiss();
        idle();

        tap(day, R.id.btnApprove);
        // Approving opens a confirmation dialog whose btnOk sends the approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();
        // Expects this approval to be the first entry in attendanceApprovals.
        JSONObject approval = data().getJSONArray("attendanceApprovals").getJSONObject(0);
        assertEquals("4", approval.getString("empId"));
        assertEquals(LocalDate.now().minusDays(1).toString(), approval.getString("date"));
        Fragment again = activity.getFragmentManager().findFragmentById(R.id.f_data);
        assertEquals(View.GONE, again.getView().findViewById(R.id.btnApprove).getVisibility());
    }

    /** Lets earlier snackbars time out, so that the next one shows. */
    static void settle() {
        // Ten seconds is longer than Snackbar.LENGTH_LONG, so any snackbar already showing times
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void inTimeBeforeThePreviousOutIsRefusedAndAMissingOutTimeIsNotSaved() throws JSONException {
        FAttDailyAdjustment day = carolsDay(-4);
        settle();
        // An in time 2 of 16:00 falls before Carol's out time 1 of 17:00, so the screen refuses
        // it, shows the message and leaves the field empty.
        pickTime(day, R.id.txtDailyInTime2, 16, 0);
        assertTrue(shown().contains("InValid Attandance."));
        assertEquals("", ((TextView) day.getView().findViewById(R.id.txtDailyInTime2)).getText().toString());

        drawer("Dashboard");
        // The daily tab opens on today, so Carol's row here is today's punch, whose out time is
        // empty.
        FAtteDailyHours daily = page(london(), FAtteDailyHours.class);
        row(daily, R.id.revDailyHours, "Carol Staff");
        FAttDailyAdjustment today = (FAttDailyAdjustment) activity.getFragmentManager().findFragmentById(R.id.f_data);
        ((Spinner) today.getView().findViewById(R.id.spSelectReason)).setSelection(2);
        settle();
        tap(today, R.id.btnDailyAdjSave);
        assertTrue(shown().contains("Select Outtime 1"));
        // The refused save leaves the server's out time empty.
        assertEquals("", punch("3", 0).getString("out"));
    }

    @Test
    public void anOutTimeBeforeTheInTimeIsTheNextDay() throws JSONException {
        FAttDailyAdjustment day = carolsDay(-4);
        // 01:30 is earlier than the in time of 09:00, so the screen asks for confirmation first,
        // and the test presses its btnOk.
        pickTime(day, R.id.txtDailyOutTime1, 1, 30);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();
        ((Spinner) day.getView().findViewById(R.id.spSelectReason)).setSelection(2);
        idle();
        tap(day, R.id.btnDailyAdjSave);

        assertEquals("01:30", punch("3", -4).getString("out"));
        // The out time is stored as 01:30 together with outPD "1".
        assertEquals("1", punch("3", -4).getString("outPD"));
        Fragment again = activity.getFragmentManager().findFragmentById(R.id.f_data);
        // Counted into the next day, 09:00 to 01:30 gives 16:30 worked, and the out time's date
        // label is today-3.
        assertTrue(texts(again.getView()).toString(), texts(again.getView()).containsAll(List.of("01:30", "16:30",
                LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())))));
    }

    private SearchView search() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The search box is the toolbar menu's action view, shared by every screen that shows the
        // toolbar.
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void branchSearchStartsAtThreeCharacters() {
        home("1001", "manager", "manager123", "1234");
        FBranchHours branches = page(drawer("Attendance"), FBranchHours.class);
        tap(branches, R.id.img_prev);
        // The To picker opens on today-1, the end of the previous week; cancelling it keeps the
        // dates unchanged.
        assertEquals(LocalDate.now().minusDays(1), pickDate(branches, R.id.txtToDate, null));
        // Two characters do not filter yet, so both branches stay; "Lee" keeps only Leeds North,
        // and an empty query shows both again.
        search().setQuery("Le", false);
        idle();
        assertTrue(texts(branches.getView()).containsAll(List.of("London Central", "Leeds North")));
        search().setQuery("Lee", false);
        idle();
        assertTrue(texts(branches.getView()).contains("Leeds North"));
        assertFalse(texts(branches.getView()).contains("London Central"));
        search().setQuery("", false);
        idle();
        assertTrue(texts(branches.getView()).containsAll(List.of("London Central", "Leeds North")));
    }

    /** Scrolls the list to its end and lets it settle; returns its row count. */
    static int scrollToEnd(Fragment f, int listId) {
        RecyclerView list = (RecyclerView) f.getView().findViewById(listId);
        // Five seconds of looper time let the smooth scroll finish and the next page, if one is
        // requested, arrive.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end until a page adds no rows, which ends its paging. */
    static void pageToTheEnd(Fragment f, int listId) {
        int rows;
        // Stops once a scroll leaves the row count unchanged, for example 20, then 27, then 27.
        do {
            rows = ((RecyclerView) f.getView().findViewById(listId)).getAdapter().getItemCount();
        } while (scrollToEnd(f, listId) != rows);
    }

    @Test
    public void listsPageBy20AndStopAtTheEnd() throws JSONException {
        // Adds 25 branches (10 to 34) and 25 employees in London's branch 1 to the default data.
        for (int i = 10; i < 35; i++) {
            data().getJSONArray("branches").put(new JSONObject().put("branchId", String.valueOf(i)).put("accountId", "1001")
                    .put("BranchCode", "B" + i).put("BranchName", "Branch " + i));
            data().getJSONArray("employees").put(new JSONObject().put("empId", String.valueOf(100 + i)).put("accountId", "1001")
                    .put("empCode", "E" + (100 + i)).put("empName", "Worker " + i).put("branchId", "1").put("deptId", "1"));
        }
        home("1001", "manager", "manager123", "1234");
        FBranchHours branches = page(drawer("Attendance"), FBranchHours.class);
        assertEquals(20, ((RecyclerView) branches.getView().findViewById(R.id.revBranchWeeklyHours)).getAdapter().getItemCount());
        // 27 rows are the 25 added branches plus London Central and Leeds North. A second scroll
        // to the end stays at 27, so paging ends there.
        assertEquals(27, scrollToEnd(branches, R.id.revBranchWeeklyHours));
        assertEquals(27, scrollToEnd(branches, R.id.revBranchWeeklyHours));
        assertTrue(texts(branches.getView()).contains("Branch 34"));

        ((RecyclerView) branches.getView().findViewById(R.id.revBranchWeeklyHours)).scrollToPosition(0);
        idle();
        row(branches, R.id.revBranchWeeklyHours, "London Central");
        FAttWeeklyHours weekly = page(activity.getFragmentManager().findFragmentById(R.id.f_data), FAttWeeklyHours.class);
        assertEquals(20, ((RecyclerView) weekly.getView().findViewById(R.id.revDailyHours)).getAdapter().getItemCount());
        // 29 rows are the 25 added employees plus 4 from the default data in London's list.
        assertEquals(29, scrollToEnd(weekly, R.id.revDailyHours));
        assertEquals(29, scrollToEnd(weekly, R.id.revDailyHours));
    }

    @Test
    public void searchResultsPageBy20WithTheSearch() throws JSONException {
        // Adds 50 branches and employees (10 to 59): the 25 even numbers are named Store and
        // Worker, the 25 odd ones Depot and Helper.
        for (int i = 10; i < 60; i++) {
            data().getJSONArray("branches").put(new JSONObject().put("branchId", String.valueOf(i)).put("accountId", "1001")
                    .put("BranchCode", "B" + i).put("BranchName", (i % 2 == 0 ? "Store " : "Depot ") + i));
            data().getJSONArray("employees").put(new JSONObject().put("empId", String.valueOf(100 + i)).put("accountId", "1001")
                    .put("empCode", "E" + (100 + i)).put("empName", (i % 2 == 0 ? "Worker " : "Helper ") + i).put("branchId", "1").put("deptId", "1"));
        }
        home("1001", "manager", "manager123", "1234");
        FBranchHours branches = page(drawer("Attendance"), FBranchHours.class);
        // the whole list is paged to its end first, which must not end the search's paging
        pageToTheEnd(branches, R.id.revBranchWeeklyHours);
        search().setQuery("Store", false);
        idle();
        // The search result pages on its own: 20 rows first and 25 after scrolling, all Stores, so
        // Depot 59 never appears.
        assertEquals(20, ((RecyclerView) branches.getView().findViewById(R.id.revBranchWeeklyHours)).getAdapter().getItemCount());
        assertEquals(25, scrollToEnd(branches, R.id.revBranchWeeklyHours));
        assertFalse(texts(branches.getView()).contains("Depot 59"));

        // the employees of a branch, by the week and by the day
        search().setQuery("", false);
        idle();
        row(branches, R.id.revBranchWeeklyHours, "London Central");
        Fragment details = activity.getFragmentManager().findFragmentById(R.id.f_data);
        FAttWeeklyHours weekly = page(details, FAttWeeklyHours.class);
        pageToTheEnd(weekly, R.id.revDailyHours);
        search().setQuery("Worker", false);
        idle();
        assertEquals(25, scrollToEnd(weekly, R.id.revDailyHours));
        assertFalse(texts(weekly.getView()).contains("Helper 59"));
        ((ViewPager) details.getView().findViewById(R.id.viewpager)).setCurrentItem(0);
        idle();
        FAtteDailyHours daily = page(details, FAtteDailyHours.class);
        pageToTheEnd(daily, R.id.revDailyHours);
        search().setQuery("Worker", false);
        idle();
        assertEquals(25, scrollToEnd(daily, R.id.revDailyHours));
        assertFalse(texts(daily.getView()).contains("Helper 59"));
    }

    /** Takes the group out of the manager role's Attendance module. */
    private void withoutGroup(String groupId) throws JSONException {
        // Role index 2 and module index 1 in the server data are the positions this helper relies
        // on.
        without(data().getJSONArray("roles").getJSONObject(2).getJSONArray("Modules").getJSONObject(1).getJSONArray("Groups"), "GroupId", groupId);
    }

    @Test
    public void tabsFollowTheRoleGroups() throws JSONException {
        // Removed before logging in, so the details pager shows only the Weekly Hours tab.
        withoutGroup(String.valueOf(Common.DAILY_ATTENDANCE));
        Fragment details = londonLastWeek();
        assertEquals(1, ((ViewPager) details.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(texts(details.getView()).contains("Weekly Hours"));
        assertFalse(texts(details.getView()).contains("Daily Hours"));

        // This second removal only shows after logging out and in again, which the test does next;
        // the user already has an MPIN, so only the PIN is entered.
        withoutGroup(String.valueOf(Common.BRANCH_HOURS));
        drawer("Dashboard");
        drawer("Logout");
        logIn("1001", "manager", "manager123");
        pins("1234", null);
        click(R.id.btnLogin);
        Fragment attendance = drawer("Attendance");
        // With both groups gone, the Attendance pager has no tabs.
        assertEquals(0, ((ViewPager) attendance.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void anAddedShiftIsSaved() throws JSONException {
        FAttDailyAdjustment day = carolsDay(-4);
        // FAddShift opens in f_data and lists Carol's existing shift, 09:00 - 17:00.
        tap(day, R.id.btnAddShift);
        Fragment addShift = activity.getFragmentManager().findFragmentById(R.id.f_data);
        assertTrue(addShift instanceof FAddShift);
        assertTrue(texts(addShift.getView()).toString(), texts(addShift.getView()).contains("09:00 - 17:00"));

        pickTime(addShift, R.id.txtShiftIn, 18, 0);
        pickTime(addShift, R.id.txtShiftOut, 20, 0);
        ((Spinner) addShift.getView().findViewById(R.id.spJobRole)).setSelection(1);
        tap(addShift, R.id.btnAddShift);
        // Job role index 1 is listed as Supervisor and marked (new) until the shifts are saved.
        assertTrue(texts(addShift.getView()).toString(), String.join("\n", texts(addShift.getView())).contains("18:00 - 20:00  Supervisor (new)"));
        tap(addShift, R.id.btnSaveShift);

        JSONArray schedules = data().getJSONArray("schedules");
        JSONObject added = schedules.getJSONObject(schedules.length() - 1);
        // The saved schedule is the last one in the server data, with jobRoleId "2" for the
        // Supervisor role chosen at index 1.
        assertEquals(List.of("3", LocalDate.now().minusDays(4).toString(), "18:00", "20:00", "2"), List.of(added.getString("empId"),
                added.getString("date"), added.getString("start"), added.getString("end"), added.getString("jobRoleId")));
        Fragment back = activity.getFragmentManager().findFragmentById(R.id.f_data);
        assertTrue(back instanceof FAttDailyAdjustment);
        // Back on the adjustment screen, the new 18:00 to 20:00 shift adds two hours to Carol's
        // 08:00, giving 10:00.
        assertTrue(texts(back.getView()).toString(), texts(back.getView()).containsAll(List.of("18:00 - 20:00", "10:00")));
    }
}
