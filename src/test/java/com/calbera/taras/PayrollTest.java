/*
 * Robolectric tests that drive the payroll screens as a user would and check both the screen and
 * the data behind it. Each test logs in through home(), opens PayRoll from the drawer and picks a
 * frequency and period. It then opens an employee and adds, edits or deletes payment and deduction
 * lines. Results are read from three places: the views of the inherited activity, the Room cache
 * through cache(), and the JSON held in server.data through list(), line() and recIds(). The Room
 * singleton is reset before every test. tap() and dialog() are the shared means of reaching list
 * rows and dialogs.
 */
package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.taras.fragment.payrollModule.FPayDedAdd;
import com.calbera.taras.fragment.payrollModule.FPayRollEmployee;
import com.calbera.taras.fragment.payrollModule.FPaymentDeduction;
import com.calbera.taras.fragment.payrollModule.FQuickProcess;
import com.calbera.taras.roomDataBase.AppDataBaseClient;
import com.calbera.taras.roomDataBase.entity.PayrollData;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Payroll jobs, from the start through the drawer, against the server replacement. */
public class PayrollTest extends AppTest {

    /** The Room cache is a process-wide singleton: each test starts from an empty one. */
    @Before
    public void freshCache() throws Exception {
        // getAppDataBase() is checked first because on the first test no instance exists yet; an
        // open one is closed before its references are dropped.
        if (AppDataBaseClient.getAppDataBase() != null) {
            AppDataBaseClient.getAppDataBase().close();
        }
        // Both static fields are nulled through reflection, which works with a null target only
        // because they are static. Clearing both leaves no path back to the previous instance. The
        // method is also called in the middle of a test to stand for a device with no cache.
        for (String name : new String[] {"appDataBaseClient", "appDataBase"}) {
            Field field = AppDataBaseClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void payrollRowOnlyForRolesWithThePayrollModule() {
        // The staff role is used here. The drawer opens without animation so that idle() settles
        // it and its rows can be read at once.
        home("1001", "staff", "staff123", "1234");
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        List<String> rows = texts(activity.findViewById(R.id.revDrawer));
        assertTrue(rows.contains("My Records"));
        assertFalse(rows.contains("PayRoll"));
    }

    /**
     * Switching frequency must clear the chosen period, and OK with an empty period must stay on
     * FQuickProcess. The dfQickProcess dialog on the employee list can then switch the list to
     * another frequency and period.
     */
    @Test
    public void quickProcessListsTheEmployeesOfThePeriod() {
        home("1001", "admin", "admin123", "1234");
        assertTrue(drawer("PayRoll") instanceof FQuickProcess);
        click(R.id.edtDuration);
        pick("Monthly");
        click(R.id.edtDurationMonth);
        // The period row is found by its label and its lilMain child is clicked; week 1 of the
        // monthly list is dated 30 days back.
        tap(dialog("Quick Process"), "Week 1 (" + day(-30) + ")", R.id.lilMain);
        // Another duration clears the period picked for the old one, and OK waits for a new one.
        click(R.id.edtDuration);
        pick("Weekly");
        assertEquals("", text(R.id.edtDurationMonth));
        click(R.id.btnOk);
        assertTrue(data() instanceof FQuickProcess);
        click(R.id.edtDurationMonth);
        List<String> periods = texts(find(dialog("Quick Process")));
        // The weekly list holds three periods here; week 2 starts seven days back.
        assertEquals(3, periods.size());
        assertTrue(periods.contains("Week 2 (" + day(-7) + ")"));
        tap(dialog("Quick Process"), "Week 2 (" + day(-7) + ")", R.id.lilMain);
        assertEquals(day(-7), text(R.id.edtDurationMonth));
        click(R.id.btnOk);

        assertTrue(data() instanceof FPayRollEmployee);
        assertEquals(day(-7), text(R.id.txtFromDate));
        List<String> shown = texts(activity.findViewById(R.id.revPayrollEmp));
        assertTrue(shown.containsAll(List.of("Ben New", "Carol Staff", "E003", "Sales Assistant", "Frank Field")));
        assertFalse(shown.contains("Alice Admin"));

        // DFQuickProcess changes the frequency and period from the list.
        click(R.id.txtFromDate);
        // The dialog's root view is kept and reused. Its own duration list is a MaterialDialog
        // reached through pick(), while its period list opens under the tag "Dialog Fragment".
        View change = dialog("dfQickProcess");
        change.findViewById(R.id.edtDuration).performClick();
        idle();
        pick("Monthly");
        assertEquals("", ((android.widget.TextView) change.findViewById(R.id.edtDurationMonth)).getText().toString());
        change.findViewById(R.id.btnOk).performClick();
        idle();
        // With the period cleared, OK leaves the dialog showing.
        assertTrue(dialog("dfQickProcess").isShown());
        change.findViewById(R.id.edtDurationMonth).performClick();
        idle();
        tap(dialog("Dialog Fragment"), "Week 1 (" + day(-30) + ")", R.id.lilMain);
        change.findViewById(R.id.btnOk).performClick();
        idle();
        shown = texts(activity.findViewById(R.id.revPayrollEmp));
        // Comparing the whole list checks the order too, and that none of the weekly employees
        // remain.
        assertEquals(List.of("Alice Admin", "E001", "Store Manager", "Dan Manager", "E004", "Shift Manager"), shown);
        assertEquals(day(-30), text(R.id.txtFromDate));
    }

    /**
     * Carol Staff is empId "3". Payments 444 + 90 = 534 and deductions 10 + 22 = 32 give gross 534
     * − 32 = 502.
     */
    @Test
    public void linesAreChangedInTheCacheAndSaved() throws Exception {
        employee("Carol Staff");
        assertEquals(List.of("Basic", "Hours", "37.0", "Rate", "12.0", "Amount", "444.0", "Over Time", "Hours", "5.0", "Rate", "18.0", "Amount", "90.0"), texts(activity.findViewById(R.id.revPaymentList)));
        assertEquals(List.of("Union", "Hours", "1.0", "Rate", "10.0", "Amount", "10.0", "Pension", "Hours", "1.0", "Rate", "22.0", "Amount", "22.0"), texts(activity.findViewById(R.id.revDeductionList)));
        assertEquals(List.of("534.0", "32.0", "502.0"), List.of(text(R.id.txtPayTotal), text(R.id.txtDedTotal), text(R.id.txtGrossPay)));

        // Bonus 2 × 25 = 50 is added, Over Time is edited to 6 × 18 = 108 and Union is deleted.
        // The totals become 444 + 108 + 50 = 602, then 22, then 580.
        add(R.id.fabPayments, "Bonus", "2", "25");
        assertTrue(data() instanceof FPaymentDeduction);
        assertTrue(texts(activity.findViewById(R.id.revPaymentList)).containsAll(List.of("Bonus", "2.0", "25.0", "50.0")));
        tap(activity.findViewById(R.id.revPaymentList), "Over Time", R.id.imgPayEdit);
        type(R.id.edtHours, "6");
        click(R.id.btnOk);
        assertTrue(texts(activity.findViewById(R.id.revPaymentList)).containsAll(List.of("Over Time", "6.0", "18.0", "108.0")));
        tap(activity.findViewById(R.id.revDeductionList), "Union", R.id.imgPayDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("602.0", "22.0", "580.0"), List.of(text(R.id.txtPayTotal), text(R.id.txtDedTotal), text(R.id.txtGrossPay)));
        // Before saving, the server still has amount 90 and record ids 1 to 4, so the edits live
        // only in the cache until btnSave.
        assertEquals("90", line("3", "30007").getString("Amount"));
        assertEquals(List.of("1", "2", "3", "4"), recIds("3"));

        click(R.id.btnSave);
        assertTrue(shown().contains("Payment Deduction added successfully"));
        // After saving, Over Time holds 108 and the added line, found by element 30009, holds 50.
        // Union's record 3 is gone and a new record 11 appears.
        assertEquals("108", line("3", "30007").getString("Amount"));
        assertEquals("50", line("3", "30009").getString("Amount"));
        assertEquals(List.of("1", "2", "4", "11"), recIds("3"));
        assertEquals("580.0", text(R.id.txtGrossPay));
        // Every cached row carries flag "11" after the save. The four rows are Basic, Over Time,
        // Bonus and Pension.
        for (PayrollData row : cache("3")) {
            assertEquals("11", row.getFlag());
        }
        assertEquals(4, cache("3").size());

        // Without the cache (another device) getPayment shows the saved lines.
        freshCache();
        back();
        tap(activity.findViewById(R.id.revPayrollEmp), "Carol Staff", R.id.card_view);
        assertTrue(texts(activity.findViewById(R.id.revPaymentList)).containsAll(List.of("Bonus", "2.0", "25.0", "50.0", "Over Time", "6.0", "108.0")));
        assertEquals(List.of("Pension", "Hours", "1.0", "Rate", "22.0", "Amount", "22.0"), texts(activity.findViewById(R.id.revDeductionList)));
        assertEquals("580.0", text(R.id.txtGrossPay));
    }

    @Test
    public void servedLinesKeepTheirFractions() throws Exception {
        // The server line is changed before the employee is opened. Over Time 22.5 × 12.1 = 272.25
        // makes payments 444 + 272.25 = 716.25 and gross 716.25 − 32 = 684.25.
        line("3", "30007").put("Hours", "22.5").put("Rate", "12.1").put("Amount", "272.25");
        employee("Carol Staff");
        assertTrue(texts(activity.findViewById(R.id.revPaymentList)).containsAll(List.of("Over Time", "22.5", "12.1", "272.25")));
        assertEquals(List.of("716.25", "32.0", "684.25"), List.of(text(R.id.txtPayTotal), text(R.id.txtDedTotal), text(R.id.txtGrossPay)));
    }

    /**
     * Ben New is empId "2" and starts with no lines. Editing the Bonus hours to 4 gives 4 × 10 =
     * 40, while Over Time stays 6 × 21 = 126. Both cached rows keep element type "Earning" and
     * expense type "Pre".
     */
    @Test
    public void editingANewLineLeavesTheOtherNewLine() {
        employee("Ben New");
        add(R.id.fabPayments, "Over Time", "6", "21");
        add(R.id.fabPayments, "Bonus", "3", "10");
        tap(activity.findViewById(R.id.revPaymentList), "Bonus", R.id.imgPayEdit);
        type(R.id.edtHours, "4");
        click(R.id.btnOk);
        assertEquals(List.of("Over Time", "Hours", "6.0", "Rate", "21.0", "Amount", "126.0", "Bonus", "Hours", "4.0", "Rate", "10.0", "Amount", "40.0"),
                texts(activity.findViewById(R.id.revPaymentList)));
        for (PayrollData row : cache("2")) {
            assertEquals("Earning Pre", row.getElementType() + " " + row.getExpenseType());
        }
    }

    /**
     * After the first save the line has a server record. Deleting it and saving again must remove
     * that record, leaving no ids for the period.
     */
    @Test
    public void aSavedNewLineCanBeDeletedInTheSameVisit() throws Exception {
        employee("Ben New");
        add(R.id.fabPayments, "Bonus", "3", "10");
        click(R.id.btnSave);
        assertEquals(1, recIds("2").size());
        tap(activity.findViewById(R.id.revPaymentList), "Bonus", R.id.imgPayDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.btnSave);
        assertEquals(List.of(), recIds("2"));
        assertFalse(texts(activity.findViewById(R.id.revPaymentList)).contains("Bonus"));
    }

    /**
     * With the starting flag, amount is disabled and derived as hours × rate, so 2.5 × 4 = 10.
     */
    @Test
    public void hoursOrAmountIsDerivedByThePayFlag() throws Exception {
        employee("Carol Staff");
        openAdd(R.id.fabDeductions);
        assertFalse(activity.findViewById(R.id.edtAmount).isEnabled());
        element("Loan Repayment");
        type(R.id.edtHours, "2.5");
        type(R.id.edtRate, "4");
        click(R.id.btnOk);
        assertTrue(texts(activity.findViewById(R.id.revDeductionList)).containsAll(List.of("Loan Repayment", "2.5", "4.0", "10.0")));

        // The account now enters amounts: hours = amount / rate.
        list("payrollSettings").get(0).put("PayHrAmtFlag", "2");
        // The employee is closed and reopened after the settings change. With flag "2", hours is
        // disabled and derived as amount ÷ rate, so 30 ÷ 8 = 3.75.
        back();
        tap(activity.findViewById(R.id.revPayrollEmp), "Carol Staff", R.id.card_view);
        openAdd(R.id.fabPayments);
        assertFalse(activity.findViewById(R.id.edtHours).isEnabled());
        element("Bonus");
        type(R.id.edtAmount, "30");
        type(R.id.edtRate, "8");
        click(R.id.btnOk);
        assertTrue(texts(activity.findViewById(R.id.revPaymentList)).containsAll(List.of("Bonus", "3.75", "8.0", "30.0")));
    }

    /**
     * An empty form sets three errors. Basic already exists for Carol Staff, so once hours and
     * rate are filled the add is refused as a duplicate. The screen stays on FPayDedAdd and the
     * cache keeps its four rows.
     */
    @Test
    public void addIsRefusedWithoutRateOrHoursAndForADuplicate() {
        employee("Carol Staff");
        openAdd(R.id.fabPayments);
        click(R.id.btnOk);
        assertEquals("Payment Type", error(R.id.tilPayrollType));
        assertEquals("Enter Hours", error(R.id.tilHours));
        assertEquals("Enter Rate", error(R.id.tilRate));
        element("Basic");
        type(R.id.edtHours, "1");
        click(R.id.btnOk);
        assertEquals("Enter Rate", error(R.id.tilRate));
        type(R.id.edtRate, "1");
        click(R.id.btnOk);
        assertTrue(shown().contains("You cannot enter duplicate value"));
        assertTrue(data() instanceof FPayDedAdd);
        assertEquals(4, cache("3").size());
    }

    @Test
    public void employeeWithoutLinesShowsNoRecord() {
        employee("Ben New");
        // The message appears twice, once for the empty payment list and once for the empty
        // deduction list.
        assertEquals(2, Collections.frequency(shown(), "No Record Found."));
        assertEquals(List.of("0.0", "0.0", "0.0"), List.of(text(R.id.txtPayTotal), text(R.id.txtDedTotal), text(R.id.txtGrossPay)));
    }

    // --- steps a user takes ---

    /** Admin's log-in, drawer PayRoll, Weekly, week 2, OK, tap the employee. */
    private void employee(String name) {
        // Week 2 of the weekly list is the period dated day(-7); the server lines of this period
        // use PeriodId "102".
        home("1001", "admin", "admin123", "1234");
        drawer("PayRoll");
        click(R.id.edtDuration);
        pick("Weekly");
        click(R.id.edtDurationMonth);
        tap(dialog("Quick Process"), "Week 2 (" + day(-7) + ")", R.id.lilMain);
        click(R.id.btnOk);
        tap(activity.findViewById(R.id.revPayrollEmp), name, R.id.card_view);
        assertTrue(data() instanceof FPaymentDeduction);
    }

    private void openAdd(int fab) {
        ((FloatingActionMenu) activity.findViewById(R.id.fabMenu)).open(false);
        click(fab);
    }

    private void add(int fab, String element, String hours, String rate) {
        openAdd(fab);
        element(element);
        type(R.id.edtHours, hours);
        type(R.id.edtRate, rate);
        click(R.id.btnOk);
    }

    private void element(String name) {
        // The element list opens under the same "Quick Process" tag as the period list.
        click(R.id.edtPayrollType);
        tap(dialog("Quick Process"), name, R.id.lilMain);
    }

    /** Picks an item of the frequency list (a MaterialDialog) opened from edtDuration. */
    private void pick(String item) {
        // The latest dialog must be the frequency MaterialDialog. Id 0 makes tap() click the row
        // itself.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), item, 0);
    }

    /** The toolbar's back arrow. */
    private void back() {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // The first ImageButton child of the toolbar is taken as the back arrow; if there is none,
        // an AssertionError is raised.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** Clicks the view with the id (0: the row itself) in the list row that shows the text. */
    private static void tap(View list, String text, int id) {
        // A view that is not itself a list is searched for its first RecyclerView. If none is
        // found, rows is null and getChildCount throws.
        RecyclerView rows = list instanceof RecyclerView ? (RecyclerView) list : find(list);
        // Only rows attached as children are searched, and the first row whose texts include the
        // text wins. A row scrolled out of view is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    private static RecyclerView find(View root) {
        // The search is depth-first and follows child order. A view that is not a ViewGroup fails
        // the loop condition at once and yields null.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // --- what the user sees and what is held ---

    private View dialog(String tag) {
        // The DialogFragment is looked up by tag in the activity's framework FragmentManager. If
        // no fragment has that tag, getDialog() is called on null and throws.
        Dialog dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    private android.app.Fragment data() {
        // The fragment currently in the f_data container, which the tests use to tell which screen
        // is showing.
        return activity.getFragmentManager().findFragmentById(R.id.f_data);
    }

    private String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((android.support.design.widget.TextInputLayout) activity.findViewById(id)).getError();
        // The result is null when the layout shows no error.
        return error == null ? null : error.toString();
    }

    private static String day(int offset) {
        // The offset is in days from today, so day(-7) is the date a week back, written as
        // two-digit day, two-digit month and four-digit year.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private List<JSONObject> list(String key) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        // The objects are added as returned by the array, so changes made through the list reach
        // server.data.
        JSONArray array = server.data.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    /** The server's line of the employee's week-2 period for the element, or null. */
    private JSONObject line(String empId, String elementId) throws Exception {
        // Only the first line that matches the employee, period 102 and element is returned; null
        // means the server has no such line.
        for (JSONObject l : list("payLines")) {
            if (l.getString("empId").equals(empId) && l.getString("PeriodId").equals("102") && l.getString("ElementId").equals(elementId)) {
                return l;
            }
        }
        return null;
    }

    private List<String> recIds(String empId) throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject l : list("payLines")) {
            // The ids are collected in the server's order, which the assertions compare exactly.
            if (l.getString("empId").equals(empId) && l.getString("PeriodId").equals("102")) {
                out.add(l.getString("RecId"));
            }
        }
        return out;
    }

    /** The live cached lines (payments and deductions) of the employee in period 102 for admin. */
    private List<PayrollData> cache(String empId) {
        // Rows queried with "P" come first, then rows queried with "D". Both queries use the same
        // employee and period arguments.
        List<PayrollData> rows = new ArrayList<>(AppDataBaseClient.getAppDataBase().getPayrollDataDao().getAllData(empId, "101", "102", "P", "1"));
        rows.addAll(AppDataBaseClient.getAppDataBase().getPayrollDataDao().getAllData(empId, "101", "102", "D", "1"));
        return rows;
    }
}
