/*
 * Checks the rules behind the Holiday jobs through the UI. These are role flags that drop a status
 * and a tab, page-by-page loading of the request list and the employee grid, the server refusing a
 * request already processed, the password step for days over the balance, and the form checks of
 * the allocation and accrued-request dialogs. Each test seeds or edits `server.data`, goes in
 * through the HolidaySteps helpers and asserts on views, toasts, dialog texts and the stored JSON.
 * Several tests count the `leaves` array before and after, to prove a refused submit stored
 * nothing. The private helpers open the allocation dialog, find an allocation record and read
 * every text in a dialog's window.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.holidayModule.FHolidayModule;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.DFAllocateHoliday;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.DFHolidayAccuredRequest;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FAccuredHoliday;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FEmployeeHoliday;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FEmployeeHolidayTab;
import com.calbera.taras.fragment.holidayModule.employeeHoliday.FHolidays;
import com.calbera.taras.fragment.holidayModule.requestHoliday.FRequestsHoliday;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the Holiday jobs rest on: access flags, paging, refused requests and the override. */
public class HolidayRulesTest extends HolidaySteps {

    @Test
    public void roleFlagsHideAStatusAndATab() throws JSONException {
        // A manager's status spinner lacks Declined, which the admin's spinner in HolidayTest has.
        FHolidayModule module = holiday("manager", "manager123");
        FRequestsHoliday requests = child(module, FRequestsHoliday.class);
        assertEquals(List.of("Pending", "Approved"), ((MaterialSpinner) requests.getView().findViewById(R.id.spRequests)).getItems());

        // without Pending, the list opens on the first status that is shown
        withoutFunction(2, Common.PENDING);
        // Leaving for the dashboard and coming back makes the module load again, so the changed
        // function flags take effect.
        drawer("Dashboard");
        module = (FHolidayModule) drawer("Holiday");
        requests = child(module, FRequestsHoliday.class);
        assertEquals(List.of("Approved"), ((MaterialSpinner) requests.getView().findViewById(R.id.spRequests)).getItems());
        assertTrue(rows(requests.getView().findViewById(R.id.revHolidayRequestList)).contains("Frank Field"));

        FEmployeeHoliday grid = child(module, FEmployeeHoliday.class);
        rowView(grid.getView().findViewById(R.id.revEmployeeHoliday), "Carol Staff").performClick();
        idle();
        // The manager's employee tabs lack Calendar, which the admin's four tabs include.
        assertEquals(List.of("Holidays", "Accured Holidays", "History"), tabs(data().getView().findViewById(R.id.tabs)));
    }

    @Test
    public void requestPagesStopAtTheEndAndStartAgainForAnotherStatus() throws Exception {
        JSONArray leaves = server.data.getJSONArray("leaves");
        // Appends 50 leaves for empId 6 on separate future days, with LRIds 100 to 149. The first
        // 25 are pending (status 0) and the other 25 approved (status 1).
        for (int i = 0; i < 50; i++) {
            leaves.put(new JSONObject().put("LRId", String.valueOf(100 + i)).put("empId", "6").put("LeaveId", "1")
                    .put("FromDate", today(60 + i).toString()).put("ToDate", today(60 + i).toString()).put("Days", "1")
                    .put("status", i < 25 ? "0" : "1").put("Note", "").put("RequestedOn", today(-1).toString()));
        }
        FRequestsHoliday requests = child(holiday("admin", "admin123"), FRequestsHoliday.class);
        RecyclerView list = requests.getView().findViewById(R.id.revHolidayRequestList);
        // The first page holds 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // One scroll to the end brings the rest, 27 pending rows in all. The second page therefore
        // carries only 7, and a short page ends the paging.
        assertEquals(27, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // A copy of another leave under a new LRId gives the server one more row. The next scroll
        // still leaves 27 rows, so paging does not start again once it has ended.
        leaves.put(new JSONObject(leaves.getJSONObject(10).toString()).put("LRId", "200"));
        scrollToEnd(list);
        assertEquals(27, list.getAdapter().getItemCount());

        // Choosing another status starts over with a first page of 20, and one scroll again
        // completes the list at 27.
        pick(requests.getView().findViewById(R.id.spRequests), "Approved");
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void employeeGridPagesStopAtTheEnd() throws Exception {
        JSONArray employees = server.data.getJSONArray("employees");
        // Adds 26 employees on account 1001, branch 1, dept 1.
        for (int i = 0; i < 26; i++) {
            employees.put(new JSONObject().put("empId", String.valueOf(300 + i)).put("accountId", "1001")
                    .put("empCode", "T" + i).put("empName", "Temp " + i).put("branchId", "1").put("deptId", "1"));
        }
        RecyclerView list = child(holiday("admin", "admin123"), FEmployeeHoliday.class).getView().findViewById(R.id.revEmployeeHoliday);
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The second page brings 12 more, for 32 in all, and includes the last added employee. A
        // later employee added on the server is not fetched, as the unchanged count shows.
        assertEquals(32, list.getAdapter().getItemCount());
        assertTrue(rows(list).contains("Temp 25"));
        scrollToEnd(list);
        employees.put(new JSONObject(employees.getJSONObject(10).toString()).put("empId", "400").put("empName", "Late Joiner"));
        scrollToEnd(list);
        assertEquals(32, list.getAdapter().getItemCount());
    }

    @Test
    public void aProcessedRequestIsNotApprovedAgain() throws JSONException {
        openRequest(holiday("admin", "admin123"), "Carol Staff");
        // The request screen was opened while the leave was pending. Setting status 2 behind it
        // means the screen still offers Approve.
        leave("2").put("status", "2");
        click(R.id.btnApprove);
        dialog("dfactionApprove").getView().findViewById(R.id.btnLeaveAction).performClick();
        idle();
        dialog("dfSureDailog").getView().findViewById(R.id.btnOk).performClick();
        idle();

        // The server's refusal reaches the user as an AlertDialog message. The record keeps status
        // 2 and gains no Remark.
        assertEquals("Holiday request has already been processed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("2", leave("2").getString("status"));
        assertFalse(leave("2").has("Remark"));
    }

    @Test
    public void daysOverTheBalanceNeedTheAdminPassword() throws JSONException {
        // Lowers empId 3's LeaveId 2 (Sick Leave) allocation to 1, so moving the 2-day request to
        // Sick Leave goes over the balance.
        allocation("3", "2").put("allocated", "1");
        openRequest(holiday("admin", "admin123"), "Carol Staff");
        click(R.id.btnModify);
        View form = data().getView();
        select(form.findViewById(R.id.spHolidayType), "Sick Leave");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(shown().contains("Day value Should not exceed from available days."));

        // Besides the message text, a MaterialDialog asks whether to go on, and its positive
        // button opens the password dialog.
        MaterialDialog question = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Requested Leave Days exceeds available Leave Days.", question.getContentView().getText().toString());
        question.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        DialogFragment password = dialog("dfrequestPasswordVerification");
        // An empty password, then a wrong one, each keep the dialog open with a message. The
        // admin's log-in password then closes it.
        password.getView().findViewById(R.id.btnOk).performClick();
        idle();
        assertTrue(dialogTexts(password).contains("You did not enter a password"));
        ((EditText) password.getView().findViewById(R.id.edtPassword)).setText("guess");
        password.getView().findViewById(R.id.btnOk).performClick();
        idle();
        assertTrue(dialogTexts(password).contains("Wrong Password."));
        ((EditText) password.getView().findViewById(R.id.edtPassword)).setText("admin123");
        password.getView().findViewById(R.id.btnOk).performClick();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("dfrequestPasswordVerification"));
        // After the override the stored request still reads status 0 and LeaveId 1.
        assertEquals(List.of("0", "1"), List.of(leave("2").getString("status"), leave("2").getString("LeaveId")));
    }

    @Test
    public void allocationNeedsDatesInOrderDaysAndABalance() throws JSONException {
        int leavesBefore = server.data.getJSONArray("leaves").length();
        DFAllocateHoliday allocate = allocateTo("Carol Staff");
        View form = allocate.getView();
        // Submitting with no dates at all is refused first.
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts(allocate).contains("Please Select From Date And To date"));

        form.findViewById(R.id.imgFromDate).performClick();
        idle();
        // onDateSet is called directly as the picker would, with a zero-based month, so 0 is
        // January. A from-date before the employee's date of joining is refused and the field
        // stays empty.
        allocate.onDateSet(null, 2019, 0, 10);
        idle();
        assertTrue(shown().toString(), shown().contains("From Date Must be Greater Than Date Of Joining."));
        assertEquals("", text(form, R.id.txtFromDate));

        AttendanceTest.settle();
        form.findViewById(R.id.imgFromDate).performClick();
        idle();
        // A from-date alone, even with the days filled in, still gives the missing-dates message.
        allocate.onDateSet(null, today(45).getYear(), today(45).getMonthValue() - 1, today(45).getDayOfMonth());
        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("1");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts(allocate).contains("Please Select From Date And To date"));
        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("");

        // Dates are reversed and days left empty. The empty value is reported before the order,
        // and the message speaks of hours.
        pickDates(allocate, form, R.id.imgFromDate, R.id.imgToDate, today(45), today(44));
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts(allocate).contains("Enter Value No Of Hours."));

        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("1");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        // With a value present, the reversed order is what gets reported.
        assertTrue(shown().contains("From Date Must be Less Than To Date."));

        pickDates(allocate, form, R.id.imgFromDate, R.id.imgToDate, today(44), today(45));
        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("26");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts(allocate).contains("Day value Should not exceed from available days."));
        assertEquals("Requested Leave Days exceeds available Leave Days.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertEquals(leavesBefore, server.data.getJSONArray("leaves").length());
    }

    @Test
    public void anEmployeeCountedInHoursIsCheckedInHours() throws JSONException {
        DFAllocateHoliday allocate = allocateTo("Grace Hill");
        View form = allocate.getView();
        // This employee counts in hours, so the form labels the value Hours.
        assertEquals("Hours", text(form, R.id.txtLeaveDay));
        pickDates(allocate, form, R.id.imgFromDate, R.id.imgToDate, today(70), today(70));
        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("29");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts(allocate).contains("Day value Should not exceed from available days."));

        ((EditText) form.findViewById(R.id.edtLeaveDays)).setText("8");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("Leave Saved Successfully.", ShadowToast.getTextOfLatestToast());
        // 8 hours is accepted, and the stored record for empId 7 keeps the hour value 8 in Days.
        assertEquals(List.of("7", "8"), List.of(lastLeave().getString("empId"), lastLeave().getString("Days")));
    }

    @Test
    public void accruedRequestNeedsDatesInOrderAndDaysWithinThem() throws JSONException {
        int leavesBefore = server.data.getJSONArray("leaves").length();
        FEmployeeHolidayTab tab = employee("Carol Staff");
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        child(tab, FAccuredHoliday.class).getView().findViewById(R.id.btnAccuredRequest).performClick();
        idle();
        DFHolidayAccuredRequest request = (DFHolidayAccuredRequest) dialog("dfholidayAccrurdRequest");
        View form = request.getView();
        // Tapping the to-date icon before any from-date has been picked only shows a message.
        form.findViewById(R.id.imgTodate).performClick();
        idle();
        assertTrue(dialogTexts(request).contains("Please Select From Date First."));

        // Reversed dates are refused as soon as they are picked, and the to-date is cleared. The
        // submit that follows therefore reports missing dates.
        pickDates(request, form, R.id.imgFromdate, R.id.imgTodate, today(50), today(49));
        assertTrue(dialogTexts(request).contains("From Date Is Less Than ToDate."));
        assertEquals("", text(form, R.id.txtToDate));
        ((EditText) form.findViewById(R.id.edtleaveDays)).setText("1");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts(request).contains("Please Select From Date And ToDate."));

        // The range runs from today+50 to today+51, two days. Asking for 3 gives a toast, empties
        // the days field and stores nothing.
        pickDates(request, form, R.id.imgFromdate, R.id.imgTodate, today(50), today(51));
        ((EditText) form.findViewById(R.id.edtleaveDays)).setText("3");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("Number of days cannot be greater than selected date range. Please enter valid number of days.",
                ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.edtleaveDays));
        assertEquals(leavesBefore, server.data.getJSONArray("leaves").length());
    }

    /** FHolidays' Allocate Holiday button for the employee. */
    private DFAllocateHoliday allocateTo(String empName) {
        // Opens the employee's Holidays tab as admin and taps Allocate Holiday. The dialog is
        // found by its tag.
        FHolidays holidays = child(employee(empName), FHolidays.class);
        holidays.getView().findViewById(R.id.btnAllocateHoliday).performClick();
        idle();
        return (DFAllocateHoliday) dialog("dfholidayrequest");
    }

    private JSONObject allocation(String empId, String leaveId) throws JSONException {
        JSONArray all = server.data.getJSONArray("leaveAllocations");
        for (int i = 0; i < all.length(); i++) {
            // Matches empId and LeaveId as strings and throws AssertionError when no allocation
            // matches, so a fixture change fails the test at once.
            if (all.getJSONObject(i).getString("empId").equals(empId) && all.getJSONObject(i).getString("LeaveId").equals(leaveId)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no allocation");
    }

    /** Every text shown in the dialog's own window (its Snackbars included). */
    private static List<String> dialogTexts(DialogFragment dialog) {
        // Reads from the dialog window's decor view rather than the fragment's view, so Snackbar
        // texts shown in that window are found too.
        return texts(dialog.getDialog().getWindow().getDecorView());
    }
}
