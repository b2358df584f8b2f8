/*
 * Walks each Holiday job from log-in through the module's tabs, rows and buttons, and checks both
 * the screens and the records the in-test server stores. The HolidaySteps class holds the shared
 * path in (`holiday`, `openRequest`, `employee`), finders for fragments and dialogs, list readers
 * that lay a RecyclerView out at full height before reading it, spinner and date pickers, and
 * lookups into the `leaves` array. Expected dates are computed from the run date through `today`.
 * List rows show them in DMY (dd-MM-yyyy) and history details in dd/MM/yyyy.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbera.taras.fragment.holidayModule.FHolidayModule;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.DFAllocateHoliday;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.DFHolidayAccuredRequest;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FAccuredHoliday;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FEmpHolidayHistory;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FEmployeeHoliday;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FEmployeeHolidayTab;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FHolidays;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FHolidayHistory;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FHolidayHistoryDetails;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FHolidayModify;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FRequestActionView;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FRequestsHoliday;
import com.calbera.taras.model.GetLeave;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Holiday jobs, each from the start (log-in, drawer "Holiday", tab, row, button). */
public class HolidayTest extends HolidaySteps {

    @Test
    public void requestsOfTheChosenStatus() {
        FHolidayModule module = holiday("admin", "admin123");
        // The admin sees both module tabs and all three statuses.
        assertEquals(List.of("Requests", "Employee Holidays"), tabs(module.getView().findViewById(R.id.holiday_tabs)));
        FRequestsHoliday requests = child(module, FRequestsHoliday.class);
        assertEquals(List.of("Pending", "Approved", "Declined"), ((MaterialSpinner) requests.getView().findViewById(R.id.spRequests)).getItems());
        List<String> pending = rows(requests.getView().findViewById(R.id.revHolidayRequestList));
        // The pending list holds the seeded pending requests and none of the approved ones.
        assertTrue(pending.toString(), pending.contains("Carol Staff") && pending.contains("Grace Hill"));
        assertFalse(pending.contains("Frank Field"));

        pick(requests.getView().findViewById(R.id.spRequests), "Declined");
        // A Declined row shows, in order, the name, the employee code, the leave name and its
        // short code, the from-date in DMY and the day count.
        assertEquals(List.of("Dan Manager", "E004", "Annual Leave", "AL", LocalDate.now().plusDays(7).format(DMY), "2"),
                rows(requests.getView().findViewById(R.id.revHolidayRequestList)));
    }

    @Test
    public void approveARequestWithARemark() throws JSONException {
        FRequestActionView view = openRequest(holiday("admin", "admin123"), "Carol Staff");
        // The request screen shows the name with its code, the leave type and the status.
        assertTrue(shown().containsAll(List.of("Carol Staff (E003)", "Annual Leave", "Pending")));
        assertEquals("2", text(view.getView(), R.id.txtDays));

        click(R.id.btnApprove);
        DialogFragment approve = dialog("dfactionApprove");
        ((EditText) approve.getView().findViewById(R.id.edtRemarks)).setText("Enjoy the break");
        approve.getView().findViewById(R.id.btnLeaveAction).performClick();
        idle();
        EditText sure = dialog("dfSureDailog").getView().findViewById(R.id.edtRemarks);
        assertEquals("Enjoy the break", sure.getText().toString());
        sure.append(" in June");
        dialog("dfSureDailog").getView().findViewById(R.id.btnOk).performClick();
        idle();

        JSONObject leave = leave("2");
        assertEquals("1", leave.getString("status"));
        assertEquals("Enjoy the break in June", leave.getString("Remark"));
        assertTrue(shown().contains("Holiday Updated successfully"));
        // After approval f_data shows the request list again, and the approved row has left the
        // pending list.
        Fragment list = activity.getFragmentManager().findFragmentById(R.id.f_data);
        assertTrue(list instanceof FRequestsHoliday);
        assertFalse(rows(list.getView().findViewById(R.id.revHolidayRequestList)).contains("Carol Staff"));
    }

    @Test
    public void modifyARequestThenApproveIt() throws JSONException {
        openRequest(holiday("admin", "admin123"), "Carol Staff");
        click(R.id.btnModify);
        FHolidayModify modify = (FHolidayModify) data();
        View form = modify.getView();
        assertEquals("Carol Staff", text(form, R.id.txtEmpName));
        // The modify form opens with the request's own values: from-date today+14, 2 days and
        // Annual Leave.
        assertEquals(LocalDate.now().plusDays(14).format(DMY), text(form, R.id.txtFromDate));
        assertEquals("2", text(form, R.id.edteaveDays));
        Spinner types = form.findViewById(R.id.spHolidayType);
        assertEquals("Annual Leave", selected(types));

        select(types, "Sick Leave");
        form.findViewById(R.id.imgToDate).performClick();
        idle();
        // The to-date moves to today+16, with Sick Leave, 3 days and a remark. The submit stores
        // LeaveId 2, the new ToDate, Days 3 and the remark, and also sets status 1, so modifying
        // approves the request.
        modify.onDateSet(null, today(16).getYear(), today(16).getMonthValue() - 1, today(16).getDayOfMonth());
        ((EditText) form.findViewById(R.id.edteaveDays)).setText("3");
        ((EditText) form.findViewById(R.id.edtLeaveRemarks)).setText("Three days of sick leave");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();

        JSONObject leave = leave("2");
        assertEquals(List.of("2", today(16).toString(), "3", "Three days of sick leave", "1"), List.of(leave.getString("LeaveId"),
                leave.getString("ToDate"), leave.getString("Days"), leave.getString("Remark"), leave.getString("status")));
        assertTrue(shown().contains("Holiday Updated successfully"));
    }

    @Test
    public void employeeHolidayGridOfTheChosenLeaveType() {
        FEmployeeHoliday grid = child(holiday("admin", "admin123"), FEmployeeHoliday.class);
        RecyclerView rows = grid.getView().findViewById(R.id.revEmployeeHoliday);
        List<String> annual = rows(rows);
        assertTrue(annual.toString(), annual.containsAll(List.of("Alice Admin", "Carol Staff", "Grace Hill")));
        // Grid rows read name, code, "Spent" and the spent count for the leave type chosen in the
        // spinner.
        assertEquals(List.of("Carol Staff", "E003", "Spent", "3"), rowOf(rows, "Carol Staff"));

        select(grid.getView().findViewById(R.id.spHolidayType), "Sick Leave");
        assertEquals(List.of("Frank Field", "E005", "Spent", "1"), rowOf(rows, "Frank Field"));
        // Switching to Sick Leave recomputes every row's count. The same employee now shows 0.
        assertEquals(List.of("Carol Staff", "E003", "Spent", "0"), rowOf(rows, "Carol Staff"));
    }

    @Test
    public void oneEmployeesHolidaysAndDeletingOne() throws JSONException {
        // a sick leave still to come: counted, though nothing of it is spent yet
        server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", "90").put("empId", "3").put("LeaveId", "2")
                .put("FromDate", today(30).toString()).put("ToDate", today(30).toString()).put("Days", "1").put("status", "1"));
        FEmployeeHolidayTab tab = employee("Carol Staff");
        // The admin's employee view has four tabs, Calendar included.
        assertEquals(List.of("Holidays", "Accured Holidays", "Calendar", "History"), tabs(tab.getView().findViewById(R.id.tabs)));
        FHolidays holidays = child(tab, FHolidays.class);
        View page = holidays.getView();
        assertEquals("Carol Staff", text(page, R.id.txtEmployeeName));
        RecyclerView types = page.findViewById(R.id.leaveAllocationDetails);
        // Annual Leave shows 28 allocated, 3 spent and 25 remaining, from 28 − 3.
        assertEquals(List.of("Annual Leave", "AL", "Allocated", "28", "Spent", "3", "Remaining", "25"), rowOf(types, "Annual Leave"));

        // Tapping a type's ripple fills spentLeaveDetails with that type's spent leaves, the one
        // from 20 days ago among them.
        rowView(types, "Annual Leave").findViewById(R.id.ripple).performClick();
        idle();
        RecyclerView spent = page.findViewById(R.id.spentLeaveDetails);
        assertTrue(rows(spent).contains(today(-20).format(DMY)));
        // a leave type without spent leave hides the spent list of the one chosen before
        rowView(types, "Sick Leave").findViewById(R.id.ripple).performClick();
        idle();
        assertFalse(spent.isShown());
        // Annual Leave is chosen again before deleting, because the Sick Leave tap hid the spent
        // list.
        rowView(types, "Annual Leave").findViewById(R.id.ripple).performClick();
        idle();
        rowView(spent, today(-20).format(DMY)).findViewById(R.id.imgSpentDelete).performClick();
        idle();

        // Deleting shows a toast, removes LRId 1 from the server and drops the row from the list.
        assertEquals("Leave deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertNull(leaveOrNull("1"));
        assertFalse(rows(spent).contains(today(-20).format(DMY)));
    }

    @Test
    public void allocateHolidayToAnEmployee() throws JSONException {
        FHolidays holidays = child(employee("Carol Staff"), FHolidays.class);
        holidays.getView().findViewById(R.id.btnAllocateHoliday).performClick();
        idle();
        DFAllocateHoliday allocate = (DFAllocateHoliday) dialog("dfholidayrequest");
        View form = allocate.getView();
        // The allocate dialog opens with the Days label and Annual Leave preselected for this
        // employee.
        assertEquals("Days", text(form, R.id.txtLeaveDay));
        assertEquals("Annual Leave", selected(form.findViewById(R.id.spHolidayType)));
        pickDates(allocate, form, R.id.imgFromDate, R.id.imgToDate, today(40), today(41));
        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("2");
        ((EditText) form.findViewById(R.id.edtLeaveRemarks)).setText("Summer");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();

        assertEquals("Leave Saved Successfully.", ShadowToast.getTextOfLatestToast());
        JSONObject leave = lastLeave();
        // The new record is the last in `leaves`: empId 3, LeaveId 1, both dates, Days 2 and
        // status 1, so an allocation is stored already approved.
        assertEquals(List.of("3", "1", today(40).toString(), today(41).toString(), "2", "1"),
                List.of(leave.getString("empId"), leave.getString("LeaveId"), leave.getString("FromDate"),
                        leave.getString("ToDate"), leave.getString("Days"), leave.getString("status")));
        RecyclerView types = holidays.getView().findViewById(R.id.leaveAllocationDetails);
        rowView(types, "Annual Leave").findViewById(R.id.ripple).performClick();
        idle();
        // Once Annual Leave is chosen, the booked list shows the new leave's from-date.
        assertTrue(rows(holidays.getView().findViewById(R.id.bookedLeaveDetails)).contains(today(40).format(DMY)));
    }

    @Test
    public void accruedHolidayAndItsRequest() throws JSONException {
        JSONArray accruals = server.data.getJSONArray("accruals");
        for (int i = 0; i < accruals.length(); i++) {
            if (accruals.getJSONObject(i).getString("empId").equals("3")) {
                // Sets WorkHour 7.5 and PayRate 14 on every accrual record of empId 3.
                accruals.getJSONObject(i).put("WorkHour", "7.5").put("PayRate", "14");
            }
        }
        FEmployeeHolidayTab tab = employee("Carol Staff");
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        FAccuredHoliday accrued = child(tab, FAccuredHoliday.class);
        View page = accrued.getView();
        // Spent is 22.5, from 3 spent days × 7.5 hours. Available is 97.5, from 120 accrued −
        // 22.5.
        assertEquals(List.of("224", "120", "22.5", "97.5"), List.of(text(page, R.id.txtAnnualEntitlement), text(page, R.id.txtAccrued),
                text(page, R.id.txtSpent), text(page, R.id.txtAvailable)));

        page.findViewById(R.id.btnAccuredRequest).performClick();
        idle();
        DFHolidayAccuredRequest request = (DFHolidayAccuredRequest) dialog("dfholidayAccrurdRequest");
        View form = request.getView();
        pickDates(request, form, R.id.imgFromdate, R.id.imgTodate, today(50), today(51));
        ((EditText) form.findViewById(R.id.edtleaveDays)).setText("2");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();

        // 2 days × 7.5 hours gives 15 hours, and 15 × 14 gives an amount of 210. The test still
        // holds the form view, so these fields can be read after the dialog has gone.
        assertEquals("15", text(form, R.id.edtLeaveHours));
        assertEquals("210", text(form, R.id.edtHolidayAmount));
        assertNull(activity.getFragmentManager().findFragmentByTag("dfholidayAccrurdRequest"));
        JSONObject leave = lastLeave();
        assertEquals(List.of("3", "1", today(50).toString(), "2"),
                List.of(leave.getString("empId"), leave.getString("LeaveId"), leave.getString("FromDate"), leave.getString("Days")));
    }

    @Test
    public void actionsTakenOnAnEmployeesLeave() {
        FEmployeeHolidayTab tab = employee("Carol Staff");
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        FEmpHolidayHistory history = child(tab, FEmpHolidayHistory.class);
        assertEquals("Carol Staff", text(history.getView(), R.id.txtEmployeeName));
        RecyclerView rows = history.getView().findViewById(R.id.empHolidayHistory);
        // This employee has three history entries. They include the Requested and Approved
        // actions, the acting user's name and the date 20 days ago.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(rows(rows).containsAll(List.of("Requested", "Approved", "Alice Admin", today(-20).format(DMY))));
    }

    @Test
    public void leaveBalanceHistoryAndItsEntries() throws JSONException {
        // Dan Manager's own sick leave, approved by Alice Admin
        server.data.getJSONArray("leaves").put(new JSONObject().put("LRId", "90").put("empId", "4").put("LeaveId", "2")
                .put("FromDate", today(-40).toString()).put("ToDate", today(-39).toString()).put("Days", "2").put("status", "1")
                .put("Note", "Flu").put("RequestedOn", today(-41).toString()));
        // ActionBy 1 shows on the details screen as empId 1's name under Allocated By.
        server.data.getJSONArray("leaveHistory").put(new JSONObject().put("HistoryId", "90").put("LRId", "90").put("empId", "4")
                .put("LeaveId", "2").put("FromDate", today(-40).toString()).put("ToDate", today(-39).toString()).put("Days", "2")
                .put("Action", "Approved").put("ActionBy", "1").put("ActionDate", today(-41).toString()));
        // Logged in as the manager, the History button shows empId 4's name and balances, not
        // those of the request's employee.
        openRequest(holiday("manager", "manager123"), "Carol Staff");
        click(R.id.btnHistory);
        FHolidayHistory history = (FHolidayHistory) data();
        assertEquals("Dan Manager", text(history.getView(), R.id.txtEmpName));
        RecyclerView types = history.getView().findViewById(R.id.revHolidayHistoryList);
        // The added 2-day sick leave gives 10 allocated, 2 spent and 8 remaining.
        assertEquals(List.of("Sick Leave", "SL", "Allocated", "10", "Spent", "2", "Remaining", "8"), rowOf(types, "Sick Leave"));

        rowView(types, "Sick Leave").findViewById(R.id.ripple).performClick();
        idle();
        FHolidayHistoryDetails details = (FHolidayHistoryDetails) data();
        assertEquals("Dan Manager", text(details.getView(), R.id.txtEmpName));
        // The details list writes dates with slashes, unlike the DMY rows elsewhere.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        assertEquals(List.of("Sick Leave", "SL", today(-40).format(shown), "to", today(-39).format(shown), "Days", "2", "Allocated By", "Alice Admin", "Flu"),
                rows(details.getView().findViewById(R.id.revHistoryDetailList)));
    }
}

/** Steps of the Holiday tests: the way in, the lists, the dialogs and the data. */
abstract class HolidaySteps extends AppTest {

    /**
     * The date form of list rows in the Holiday screens.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");


    /** Start, log-in and the drawer's Holiday row. */
    FHolidayModule holiday(String user, String password) {
        // Every Holiday test logs in on account 1001 with the same code. drawer hands back the
        // fragment it opened.
        home("1001", user, password, "1234");
        return (FHolidayModule) drawer("Holiday");
    }

    /** Taps the request row of the employee in the Requests tab. */
    FRequestActionView openRequest(FHolidayModule module, String empName) {
        // Tapping a request row replaces f_data with the request screen, which is read back from
        // that container.
        rowView(child(module, FRequestsHoliday.class).getView().findViewById(R.id.revHolidayRequestList), empName).performClick();
        idle();
        return (FRequestActionView) data();
    }

    /** Taps the employee's row in the Employee Holidays tab. */
    FEmployeeHolidayTab employee(String empName) {
        // Always goes in as admin, whatever the caller's test is about.
        FEmployeeHoliday grid = child(holiday("admin", "admin123"), FEmployeeHoliday.class);
        rowView(grid.getView().findViewById(R.id.revEmployeeHoliday), empName).performClick();
        idle();
        return (FEmployeeHolidayTab) data();
    }

    /** Picks the two dates the way the screen's date pickers hand them over. */
    void pickDates(DatePickerDialog.OnDateSetListener listener, View form, int fromIcon, int toIcon, LocalDate from, LocalDate to) {
        // Each icon is tapped before its date is handed over, because the tap decides which field
        // the next onDateSet fills. Months go in zero-based, so getMonthValue() − 1.
        form.findViewById(fromIcon).performClick();
        idle();
        listener.onDateSet(null, from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        form.findViewById(toIcon).performClick();
        idle();
        listener.onDateSet(null, to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        idle();
    }

    Fragment data() {
        // The f_data container holds the detail screen the latest tap opened.
        return activity.getFragmentManager().findFragmentById(R.id.f_data);
    }

    DialogFragment dialog(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // Fails with the tag in the message when no fragment carries it.
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the type, in the order the child FragmentManager
        // lists them. It throws AssertionError when there is none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    static List<String> tabs(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" rather than failing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static LocalDate today(int days) {
        return LocalDate.now().plusDays(days);
    }

    /** Every text shown in the list's rows. */
    static List<String> rows(RecyclerView list) {
        // The list is laid out first, so rows below the default height are bound and their texts
        // exist.
        layOut(list);
        return texts(list);
    }

    static View rowView(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first laid-out row whose texts contain exactly the given string.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    static List<String> rowOf(RecyclerView list, String text) {
        return texts(rowView(list, text));
    }

    /** Lays the list out tall enough for every row. */
    static void layOut(RecyclerView list) {
        // Exact specs of 1080 × 20000 px make the RecyclerView bind as many rows as fit in that
        // height, which is enough for every list these tests page through.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** A stop of the user's scrolling at the list's last row, as the list's scroll listeners see it. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        layOut(list);
        // dispatchOnScrollStateChanged is not public, so reflection calls it with
        // SCROLL_STATE_IDLE. The list's scroll listeners then see scrolling stop while its last
        // row is laid out, which is when the screens fetch their next page.
        Method dispatch = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        dispatch.setAccessible(true);
        dispatch.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }

    static void pick(MaterialSpinner spinner, String item) {
        ListView items = spinner.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // Builds the row view through the adapter and clicks it in the spinner's dropdown
                // list, as a tap there would. Matching is on each item's String.valueOf text.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in " + spinner.getItems());
    }

    static void select(Spinner spinner, String leaveName) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are GetLeave objects matched by leave name. setSelection then fires the
            // spinner's selection listener once idle runs.
            if (((GetLeave) spinner.getItemAtPosition(i)).getLeaveName().equals(leaveName)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + leaveName + " in the spinner");
    }

    static String selected(Spinner spinner) {
        return ((GetLeave) spinner.getSelectedItem()).getLeaveName();
    }

    JSONObject leave(String lrId) {
        JSONObject leave = leaveOrNull(lrId);
        assertNotNull("no leave " + lrId, leave);
        return leave;
    }

    JSONObject leaveOrNull(String lrId) {
        JSONArray leaves = server.data.optJSONArray("leaves");
        for (int i = 0; i < leaves.length(); i++) {
            // Matches LRId as a string and returns null when no leave carries it. The delete test
            // relies on that null.
            if (leaves.optJSONObject(i).optString("LRId").equals(lrId)) {
                return leaves.optJSONObject(i);
            }
        }
        return null;
    }

    JSONObject lastLeave() throws JSONException {
        JSONArray leaves = server.data.getJSONArray("leaves");
        // The last entry of `leaves` is what the save tests read as the newly stored leave.
        return leaves.getJSONObject(leaves.length() - 1);
    }
}
