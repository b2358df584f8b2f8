/*
 * Opens My Records through log-in and the drawer, selects a tab by title, and checks what each
 * page shows and what its saves and taps change in the server replacement's data. The
 * three-argument tab logs in and keeps the opened My Records fragment in a field that the
 * one-argument tab then searches. That field must therefore be set, and set again after the screen
 * is reopened, before tabs are switched. Static helpers act inside a given page's view and idle
 * after taps so posted work finishes before assertions, while find and record look up rows in the
 * server's JSON arrays to check what a save sent. Dates derive from today, so expected labels are
 * built with the same formatters rather than fixed strings.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.DFAllocateHoliday;
import com.calbera.taras.fragment.login.login.FLogin;
import com.calbera.taras.fragment.myRecordModule.myRecordModule.FMyRecords;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My Records jobs, from the start (log-in, drawer, tab) against the server replacement. */
public class MyRecordsTest extends AppTest {

    private FMyRecords records;

    /** Logs in (account 1001), opens My Records from the drawer and shows the tab with the title. */
    Fragment tab(String user, String password, String title) {
        home("1001", user, password, "1234");
        records = (FMyRecords) drawer("My Records");
        return tab(title);
    }

    /**
     * Matches the tab's displayed text, selects it and idles so the pager creates that page. It
     * then fetches the page by the tag FragmentPagerAdapter gives pages with default item ids:
     * "android:switcher:" plus the pager id, a colon and the position, so the third tab's tag ends
     * in ":2". A title that matches no tab fails the test.
     */
    Fragment tab(String title) {
        TabLayout tabs = (TabLayout) records.getView().findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
                idle();
                ViewPager pager = (ViewPager) records.getView().findViewById(R.id.viewpager);
                return records.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static void type(Fragment screen, int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
    }

    static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        idle();
    }

    static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Opens the spinner and taps the item with that text, as a user would. */
    static void pick(MaterialSpinner spinner, String item) {
        // Expanding first makes the spinner's list available. Items are compared by
        // String.valueOf, and the click passes position and id i with no row view. A missing item
        // fails the test, listing the spinner's items.
        spinner.expand();
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in " + spinner.getItems());
    }

    JSONObject record(String array, String empId) throws Exception {
        // Returns the first row of that array whose empId matches, or null when none does.
        return find(array, "empId", empId);
    }

    static String dmy(LocalDate d) {
        // Zero-padded day and month and a four-digit year, joined by hyphens.
        return d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    @Test
    public void tabsFollowTheUsersModuleGroups() {
        tab("staff", "staff123", "Personal");
        TabLayout tabs = (TabLayout) records.getView().findViewById(R.id.tabs);
        // Each title is followed by a space, so the expected string ends with one.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("Profile Personal Work Holiday Requests Attendance Schedule PaySlip ", titles.toString());
    }

    @Test
    public void personalDetailsAreShownAndSaved() throws Exception {
        Fragment personal = tab("staff", "staff123", "Personal");
        List<String> shown = texts(personal.getView());
        assertTrue(shown.containsAll(List.of("Carol", "Staff", "Female", "E003", "22 Baker Street, London", "No", "carol@example.com", "Father")));

        type(personal, R.id.txtEmailId, "carol.staff@example.com");
        type(personal, R.id.txtContactName, "Colin S Staff");
        click(personal, R.id.btnSave);
        assertEquals("Employee Personal Updated Successfully.", ShadowToast.getTextOfLatestToast());
        // The record holds both edited fields while the untouched mobile number keeps its stored
        // value, and the email box still shows what was typed.
        JSONObject saved = record("personalDetails", "3");
        assertEquals("carol.staff@example.com", saved.getString("Email"));
        assertEquals("Colin S Staff", saved.getString("ContactName"));
        assertEquals("07700900003", saved.getString("EmpMob"));
        assertEquals("carol.staff@example.com", text(personal, R.id.txtEmailId));

        // A further edit then meets an expired session.
        saveWithAnExpiredSession(personal, R.id.txtContactName, "Colin Staff");
    }

    @Test
    public void personalSaveChecksEmailAndPostCodeAndSendsOnlyChanges() throws Exception {
        Fragment personal = tab("staff", "staff123", "Personal");
        // An address with nothing after the @ is refused before any save.
        type(personal, R.id.txtEmailId, "carol@");
        click(personal, R.id.btnSave);
        assertTrue(shown().contains("Enter Valid Email Id."));
        type(personal, R.id.txtEmailId, "carol@example.com");
        // "NW1 6XE 12345" has 13 characters, over the limit of 10, so it is refused and the stored
        // post code stays "NW1 6XE".
        type(personal, R.id.txtPostCode, "NW1 6XE 12345");
        click(personal, R.id.btnSave);
        assertTrue(shown().contains("Post code can not be more than 10 digits."));
        assertEquals("NW1 6XE", record("personalDetails", "3").getString("PostCode"));

        // Restoring the stored value leaves nothing to send.
        type(personal, R.id.txtPostCode, "NW1 6XE");
        click(personal, R.id.btnSave);
        assertEquals("No Changes have been made", ShadowToast.getTextOfLatestToast());

        // The emergency post code is sent as EMPostCode and kept where it is read (EMPostcode).
        record("personalDetails", "3").put("Email", "changed@example.com");
        // The server's email was changed behind the form. After a save of only the emergency post
        // code, the server still holds that email, so the form's unchanged email was not sent.
        type(personal, R.id.txtPostNumber, "LS2 7HY");
        click(personal, R.id.btnSave);
        assertEquals("Employee Personal Updated Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("LS2 7HY", record("personalDetails", "3").getString("EMPostcode"));
        assertEquals("changed@example.com", record("personalDetails", "3").getString("Email"));
    }

    /** Changes a field and saves with an expired session: no success is reported, and log-in shows. */
    void saveWithAnExpiredSession(Fragment screen, int field, String text) {
        // The session cookie is replaced by an expired one. The toast count taken before the save
        // must not grow, and the app must fall back to log-in.
        Common.saveToSharedPreference(activity, Common.SP_PARAM.SESSION_VALUE, "StubSessionId=expired");
        type(screen, field, text);
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.btnSave);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(screen() instanceof FLogin);
    }

    @Test
    public void managerSeesDetailsWithoutSave() {
        Fragment personal = tab("manager", "manager123", "Personal");
        // For the manager the save row is hidden and the fields cannot take focus, so the page is
        // read only.
        assertTrue(texts(personal.getView()).contains("Dan"));
        assertFalse(personal.getView().findViewById(R.id.lilSave).isShown());
        assertFalse(personal.getView().findViewById(R.id.txtEmailId).isFocusable());
    }

    @Test
    public void workAndBankDetailsAreShownAndSaved() throws Exception {
        Fragment work = tab("staff", "staff123", "Work");
        List<String> shown = texts(work.getView());
        assertTrue(shown.containsAll(List.of("E003", "Sales Assistant", "London Central", "Dan Manager", "Sales", "37.5", "QQ123456C", "High Street Bank")));
        // The stored sort code is split over three boxes, and the middle one shows its second
        // pair. Changing only the third box to 99 is sent joined as "12-34-99", and the unedited
        // account number stays "12345678".
        assertEquals("34", text(work, R.id.txtSortCode2));

        type(work, R.id.txtBankName, "Mutual Bank");
        type(work, R.id.txtSortCode3, "99");
        click(work, R.id.btnSave);
        assertEquals("Employee Work Updated Successfully.", ShadowToast.getTextOfLatestToast());
        JSONObject saved = record("workDetails", "3");
        assertEquals("Mutual Bank", saved.getString("BankName"));
        assertEquals("12-34-99", saved.getString("SortCode"));
        assertEquals("12345678", saved.getString("AccNo"));

        // A second save with nothing changed sends nothing.
        click(work, R.id.btnSave);
        assertEquals("No Changes have been made", ShadowToast.getTextOfLatestToast());

        // A cleared sort code is stored as none, and the emptied boxes then save no change.
        for (int box : new int[]{R.id.txtSortCode1, R.id.txtSortCode2, R.id.txtSortCode3}) {
            type(work, box, "");
        }
        click(work, R.id.btnSave);
        assertEquals("", record("workDetails", "3").getString("SortCode"));
        assertEquals("", text(work, R.id.txtSortCode1));
        click(work, R.id.btnSave);
        assertEquals("No Changes have been made", ShadowToast.getTextOfLatestToast());

        saveWithAnExpiredSession(work, R.id.txtBankName, "Other Bank");
    }

    @Test
    public void leaveBalancesAndLeaveRequestedFromThem() throws Exception {
        Fragment holiday = tab("staff", "staff123", "Holiday");
        RecyclerView rows = (RecyclerView) holiday.getView().findViewById(R.id.revHolidayList);
        // This user has three leave types. The annual row must include 3, 28 and 25, which fits 28
        // allocated less 3 spent, as the labelled sick row in a later test shows.
        assertEquals(3, rows.getAdapter().getItemCount());
        List<String> annual = texts(rows.getChildAt(0));
        assertTrue(annual.toString(), annual.containsAll(List.of("Annual Leave", "AL", "3", "28", "25")));

        click(holiday, R.id.btnRequestHoliday);
        DFAllocateHoliday allocate = (DFAllocateHoliday) activity.getFragmentManager().findFragmentByTag("dfholidayrequest");
        View form = allocate.getView();
        // The leave starts 60 days ahead, so it lies in the future. Each date icon is tapped
        // before its onDateSet call, so the one callback fills the from date and then the to date.
        // Months are passed zero-based, hence the minus one.
        LocalDate from = LocalDate.now().plusDays(60);
        form.findViewById(R.id.imgFromDate).performClick();
        idle();
        allocate.onDateSet(null, from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        form.findViewById(R.id.imgToDate).performClick();
        idle();
        LocalDate to = from.plusDays(1);
        allocate.onDateSet(null, to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        idle();
        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("2");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("Leave Saved Successfully.", ShadowToast.getTextOfLatestToast());
        JSONArray leaves = server.data.getJSONArray("leaves");
        // The new leave is last in the server array. Its FromDate is the ISO form of the chosen
        // day, its days are 2 as typed, and its status is "0", unlike the "1" given to leaves
        // other tests add as approved.
        JSONObject leave = leaves.getJSONObject(leaves.length() - 1);
        assertEquals(List.of("3", from.toString(), "2", "0"),
                List.of(leave.getString("empId"), leave.getString("FromDate"), leave.getString("Days"), leave.getString("status")));
    }

    @Test
    public void aLeaveTypesBookedAndSpentLists() throws Exception {
        // Annual Leave: a day to come (booked); Sick Leave: a day taken (spent), none booked
        server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", "90").put("empId", "3").put("LeaveId", "1")
                .put("FromDate", LocalDate.now().plusDays(30).toString()).put("ToDate", LocalDate.now().plusDays(30).toString())
                .put("Days", "1").put("status", "1").put("Note", "Summer trip"));
        server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", "91").put("empId", "3").put("LeaveId", "2")
                .put("FromDate", LocalDate.now().minusDays(5).toString()).put("ToDate", LocalDate.now().minusDays(5).toString())
                .put("Days", "1").put("status", "1").put("Note", "Dentist"));
        Fragment holiday = tab("staff", "staff123", "Holiday");
        RecyclerView rows = (RecyclerView) holiday.getView().findViewById(R.id.revHolidayList);
        // Tapping a balance row's ripple lists that type's leaves. The annual list holds the
        // stored "Family visit" with the added trip, and the sick row's list then replaces it with
        // the past dentist day.
        rows.getChildAt(0).findViewById(R.id.ripple).performClick();
        idle();
        assertTrue(texts(holiday.getView()).toString(), texts(holiday.getView()).containsAll(List.of("Family visit", "Summer trip")));
        rows.getChildAt(1).findViewById(R.id.ripple).performClick();
        idle();
        assertTrue(texts(holiday.getView()).contains("Dentist"));
        assertFalse(texts(holiday.getView()).contains("Summer trip"));
    }

    @Test
    public void aLeaveInProgressIsSpentInTheBalanceAndTheList() throws Exception {
        // A sick leave from yesterday to tomorrow, 3 days, counts wholly as spent before it ends:
        // 10 allocated less 3 leaves 7, and the leave appears in the spent list.
        server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", "90").put("empId", "3").put("LeaveId", "2")
                .put("FromDate", LocalDate.now().minusDays(1).toString()).put("ToDate", LocalDate.now().plusDays(1).toString())
                .put("Days", "3").put("status", "1").put("Note", "Flu"));
        Fragment holiday = tab("staff", "staff123", "Holiday");
        RecyclerView rows = (RecyclerView) holiday.getView().findViewById(R.id.revHolidayList);
        assertEquals(List.of("Sick Leave", "SL", "Allocated", "10", "Spent", "3", "Remaining", "7"), texts(rows.getChildAt(1)));
        rows.getChildAt(1).findViewById(R.id.ripple).performClick();
        idle();
        assertTrue(texts(holiday.getView().findViewById(R.id.spentLeaveDetails)).contains("Flu"));
    }

    @Test
    public void myRequestsByStatusAndDeletingAPendingOne() throws Exception {
        Fragment requests = tab("staff", "staff123", "Requests");
        MaterialSpinner status = (MaterialSpinner) requests.getView().findViewById(R.id.spRequests);
        assertEquals(List.of("Pending", "Approved", "Declined"), status.getItems());
        RecyclerView list = (RecyclerView) requests.getView().findViewById(R.id.revRequestList);
        // This user has one pending request, which offers a delete icon. Deleting it empties the
        // adapter and removes LRId 2 from the server.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(texts(row).containsAll(List.of("Annual Leave", "AL", "2", "Pending", "Long weekend")));

        row.findViewById(R.id.imgDelete).performClick();
        idle();
        assertEquals("Leave deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(find("leaves", "LRId", "2"));

        // without Pending, the list opens on the first status that is shown
        withoutFunction(1, Common.RPENDING);
        // The screen is reopened via Dashboard so a new My Records fragment reads the changed
        // functions, and records is reassigned because tab(title) searches it.
        drawer("Dashboard");
        records = (FMyRecords) drawer("My Records");
        requests = tab("Requests");
        assertEquals(List.of("Approved", "Declined"), ((MaterialSpinner) requests.getView().findViewById(R.id.spRequests)).getItems());
        assertTrue(texts(requests.getView()).contains("Family visit"));
    }

    @Test
    public void deleteIsOfferedOnlyForPendingAndPagingStopsAtTheEnd() throws Exception {
        // Adds 25 approved sick days, LRId 100 to 124, each i days ago. With the one approved
        // leave already stored, that makes 26 approved rows.
        for (int i = 100; i < 125; i++) {
            server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", String.valueOf(i)).put("empId", "3").put("LeaveId", "2")
                    .put("FromDate", LocalDate.now().minusDays(i).toString()).put("ToDate", LocalDate.now().minusDays(i).toString())
                    .put("Days", "1").put("status", "1").put("Note", "Unwell " + i));
        }
        Fragment requests = tab("staff", "staff123", "Requests");
        pick((MaterialSpinner) requests.getView().findViewById(R.id.spRequests), "Approved");
        RecyclerView list = (RecyclerView) requests.getView().findViewById(R.id.revRequestList);
        // The first page holds 20 rows, starting with the leave from 124 days ago, and approved
        // rows show no delete icon.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("Sick Leave", "Approved", "Unwell 124")));
        assertFalse(list.getChildAt(0).findViewById(R.id.imgDelete).isShown());

        // Reaching the end loads the remaining 6, giving 20 + 6 = 26. Two more scrolls add
        // nothing, so paging stops once every row is loaded.
        scrollToEnd(list);
        assertEquals(26, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(26, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Family visit"));

        pick((MaterialSpinner) requests.getView().findViewById(R.id.spRequests), "Declined");
        // Declined has no rows for this user, so the list empties and the no-records text shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(requests.getView().findViewById(R.id.txtNoRec).isShown());
        // Paging starts again for the next status chosen.
        pick((MaterialSpinner) requests.getView().findViewById(R.id.spRequests), "Approved");
        scrollToEnd(list);
        assertEquals(26, list.getAdapter().getItemCount());
    }

    /** Scrolls the list to its last row and lets it come to rest, as a user's fling would. */
    static void scrollToEnd(RecyclerView list) {
        // After jumping to the last row, the list is flung and the main looper's clock is advanced
        // five seconds. This lets the fling settle and any load it starts run before the caller
        // counts rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    JSONObject find(String array, String key, String value) throws Exception {
        // A linear scan returning the first row whose string under key equals value, or null.
        // org.json's getString throws if a row lacks the key.
        JSONArray rows = server.data.getJSONArray(array);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void myAttendanceForSevenDaysWithArrowsAndPickers() {
        LocalDate today = LocalDate.now();
        Fragment attendance = tab("staff", "staff123", "Attendance");
        RecyclerView days = (RecyclerView) attendance.getView().findViewById(R.id.revAttendanceList);
        // The window opens on today: the from label has no year, the to label six days later has
        // one, there are seven rows, and no hours are worked yet.
        assertTrue(texts(attendance.getView()).containsAll(List.of("Carol Staff", "E003", label(today, "d MMM"), label(today.plusDays(6), "d MMM yyyy"))));
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("00:00", text(attendance, R.id.txtTotalHours));

        click(attendance, R.id.img_prev);
        // Stepping back moves the window seven days. That week totals 48:00, with 00:00 on its
        // first day and 08:00 on its second.
        assertEquals(label(today.minusDays(7), "d MMM"), text(attendance, R.id.txtFromDate));
        assertEquals("48:00", text(attendance, R.id.txtTotalHours));
        assertTrue(texts(days.getChildAt(0)).containsAll(List.of(dmy(today.minusDays(7)), "00:00")));
        assertTrue(texts(days.getChildAt(1)).containsAll(List.of(dmy(today.minusDays(6)), "08:00")));

        click(attendance, R.id.img_next);
        // After returning to this week, the from-date picker's listener is fed a start three days
        // back, month zero-based. The to date follows six days later, and the total becomes 24:00.
        click(attendance, R.id.txtFromDate);
        DatePickerDialog picker = (DatePickerDialog) attendance.getFragmentManager().findFragmentByTag("df_datepicker");
        LocalDate start = today.minusDays(3);
        picker.getOnDateSetListener().onDateSet(picker, start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.dismiss();
        idle();
        assertEquals(label(start, "d MMM"), text(attendance, R.id.txtFromDate));
        assertEquals(label(start.plusDays(6), "d MMM yyyy"), text(attendance, R.id.txtToDate));
        assertEquals("24:00", text(attendance, R.id.txtTotalHours));
        // Each picker opens on the window's own day, however often it is tapped.
        assertEquals(start, openPicker(attendance, R.id.txtFromDate));
        assertEquals(start, openPicker(attendance, R.id.txtFromDate));
        assertEquals(start.plusDays(6), openPicker(attendance, R.id.txtToDate));
    }

    @Test
    public void aPunchOverMidnightEndsTheNextMorning() throws Exception {
        // A punch from 22:00 to 06:00 today crosses midnight and counts 2 hours before it plus 6
        // after, showing 08:00 as the week's only hours.
        server.data.getJSONArray("punches").put(new JSONObject().put("empId", "3").put("branchId", "1")
                .put("date", LocalDate.now().toString()).put("in", "22:00").put("out", "06:00"));
        Fragment attendance = tab("staff", "staff123", "Attendance");
        assertEquals("08:00", text(attendance, R.id.txtTotalHours));
    }

    /** Taps the date label and returns the day its picker opens on (then closes it). */
    static LocalDate openPicker(Fragment screen, int label) {
        click(screen, label);
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("df_datepicker");
        // The picker's month is zero-based, hence the plus one.
        LocalDate day = LocalDate.of(picker.getSelectedDay().getYear(), picker.getSelectedDay().getMonth() + 1, picker.getSelectedDay().getDay());
        picker.dismiss();
        idle();
        return day;
    }

    static String label(LocalDate d, String pattern) {
        // Uses the default locale, so month abbreviations match those of the locale the run uses.
        return d.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()));
    }

    @Test
    public void profileSectionsFromTheRolesFunctions() {
        Fragment profile = tab("staff", "staff123", "Profile");
        MaterialSpinner sections = (MaterialSpinner) profile.getView().findViewById(R.id.spProfile);
        // The sections come in this order from the staff role's functions.
        assertEquals(List.of("Personal", "WorkDetails", "Compliance", "DeviceDetails", "Branches", "TransferDetails", "ImmigrationPZ"), sections.getItems());
        View section = profile.getView().findViewById(R.id.f_profile);

        pick(sections, "DeviceDetails");
        assertTrue(texts(section).containsAll(List.of("DU-LON-01", "RF-000301", "CAROL S")));
        pick(sections, "Branches");
        assertTrue(texts(section).containsAll(List.of("LON", "London Central", "LDS", "Leeds North")));
        pick(sections, "TransferDetails");
        assertTrue(texts(section).containsAll(List.of("Leeds North", "London Central", dmy(LocalDate.now().minusDays(500)))));
        pick(sections, "Compliance");
        // Compliance opens with chk_listA1 and rbChk6No checked and list A shown; choosing rbListB
        // hides list A.
        assertTrue(((CompoundButton) section.findViewById(R.id.chk_listA1)).isChecked());
        assertTrue(((CompoundButton) section.findViewById(R.id.rbChk6No)).isChecked());
        assertTrue(section.findViewById(R.id.lilListA).isShown());
        section.findViewById(R.id.rbListB).performClick();
        idle();
        assertFalse(section.findViewById(R.id.lilListA).isShown());
        pick(sections, "ImmigrationPZ");
        // Immigration opens; for account 1001 FMyImigration has no panel to show (it knows 239 and 250).
        assertTrue(activity.getFragmentManager().findFragmentByTag("fmyimigration").isAdded());
    }

    @Test
    public void immigrationSectionOpensTheImmigrationScreen() throws Exception {
        // Adds an Immigration function, id 45, to the second stored role's functions. The spinner
        // then offers "Immigration", which opens the same screen as ImmigrationPZ.
        server.data.getJSONArray("roles").getJSONObject(1).getJSONArray("Functions").put(new JSONObject()
                .put("ModuleId", "5").put("ModuleName", "My Details").put("FunctionId", "45").put("FunctionName", "Immigration"));
        Fragment profile = tab("staff", "staff123", "Profile");
        pick((MaterialSpinner) profile.getView().findViewById(R.id.spProfile), "Immigration");
        assertTrue(activity.getFragmentManager().findFragmentByTag("fmyimigration").isAdded());
    }

    @Test
    public void profileSectionsReturnToLogInWhenTheSessionHasExpired() {
        // Each round logs in afresh, swaps in an expired session and picks one section, and each
        // of these three sections must return to log-in. The MPIN flag is cleared before the next
        // round logs in again.
        for (String name : List.of("Compliance", "DeviceDetails", "ImmigrationPZ")) {
            Fragment profile = tab("staff", "staff123", "Profile");
            Common.saveToSharedPreference(activity, Common.SP_PARAM.SESSION_VALUE, "StubSessionId=expired");
            pick((MaterialSpinner) profile.getView().findViewById(R.id.spProfile), name);
            assertTrue(name, screen() instanceof FLogin);
            Common.saveToSharedPreference(activity, Common.SP_PARAM.MPIN, null);
        }
    }

    @Test
    public void myScheduleWeekAndAnEmptyWeek() throws Exception {
        LocalDate today = LocalDate.now();
        // A one-day annual leave two days ahead falls on the third day of the window, whose shift
        // list shows "AL" instead of a shift time.
        server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", "90").put("empId", "3").put("LeaveId", "1")
                .put("FromDate", today.plusDays(2).toString()).put("ToDate", today.plusDays(2).toString())
                .put("Days", "1").put("status", "1").put("Note", "Dentist"));
        Fragment schedule = tab("staff", "staff123", "Schedule");
        assertEquals(label(today, "d MMM"), text(schedule, R.id.txtFromDate));
        assertEquals(label(today.plusDays(6), "d MMM yyyy"), text(schedule, R.id.txtToDate));
        assertEquals(dmy(today), text(schedule, R.id.txtDate1));
        // Today's shift shows as its start and end times.
        assertEquals(List.of("09:00-17:00"), texts(schedule.getView().findViewById(R.id.rcvShifts1)));
        assertEquals(List.of("AL"), texts(schedule.getView().findViewById(R.id.rcvShifts3)));

        // The next week starts seven days on, and its picker opens on that day on every tap. Its
        // seventh day is thirteen days ahead, and the week holds no shifts or leave.
        click(schedule, R.id.img_next);
        assertEquals(label(today.plusDays(7), "d MMM"), text(schedule, R.id.txtFromDate));
        assertEquals(today.plusDays(7), openPicker(schedule, R.id.txtFromDate));
        assertEquals(today.plusDays(7), openPicker(schedule, R.id.txtFromDate));
        assertEquals(dmy(today.plusDays(13)), text(schedule, R.id.txtDate7));
        for (int id : new int[]{R.id.rcvShifts1, R.id.rcvShifts3, R.id.rcvShifts7}) {
            assertEquals(List.of(), texts(schedule.getView().findViewById(id)));
        }
    }

    @Test
    public void payslipsListedAndOneDownloaded() throws Exception {
        LocalDate today = LocalDate.now();
        Fragment payslips = tab("staff", "staff123", "PaySlip");
        RecyclerView list = (RecyclerView) payslips.getView().findViewById(R.id.revPayslip);
        // Two payslips, paid 3 and 10 days ago, newest first, each row giving a "Pay date" label
        // and then its date.
        assertEquals(List.of("Pay date", dmy(today.minusDays(3)), "Pay date", dmy(today.minusDays(10))), texts(list));

        list.getChildAt(1).findViewById(R.id.imgDownload).performClick();
        idle();
        // The download lands in the app's external downloads folder, named from the employee code
        // and the ISO pay date, and the toast reports that path. The file's text holds the name,
        // the code and the net pay.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "E003_" + today.minusDays(10) + ".txt");
        assertEquals("Downloaded to " + file.getPath(), ShadowToast.getTextOfLatestToast());
        String payslip = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(payslip, payslip.contains("Carol Staff (E003)") && payslip.contains("Net pay: 355.65"));
    }
}
