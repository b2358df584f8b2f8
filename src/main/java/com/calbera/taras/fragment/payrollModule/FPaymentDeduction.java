/*
 * Shows one employee's payments and deductions for the current pay period, using a local Room
 * cache between the server and the lists. onCreateView reads the period and employee keys from
 * shared preferences and may purge some cached rows. It then calls getPayment, which fetches the
 * server's lines, caches any element not yet stored for that kind, and finally calls
 * addPaymentData to draw the lists and totals from the cache. Adding and editing happen in other
 * fragments, while deleting only re-flags a cached row. Save posts the cached rows built by
 * getData, and on success reloadAfterSave reopens the screen.
 */
package com.calbera.taras.fragment.payrollModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.calbera.taras.R;
import com.calbera.taras.adapter.payrollModule.APayrollDeduction;
import com.calbera.taras.adapter.payrollModule.APayrollPayment;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.Common.SP_PARAM;
import com.calbera.taras.common.CommonFragment;
import com.calbera.taras.common.ItemDecoration;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.roomDataBase.AppDataBaseClient;
import com.calbera.taras.roomDataBase.entity.PayrollData;
import com.calbera.taras.roomDataBase.roominterface.PayrollDataDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields MonthNo, WeekNo, Duration, PeriodId, UserId and empId are filled in onCreateView
 * before any request or cache query runs, and every DAO call in this class keys on empId, UserId
 * and PeriodId.
 */
public class FPaymentDeduction extends Fragment {
    public static final String TAG = FPaymentDeduction.class.getSimpleName();
    public static final String FRAGMENT_TAG = "fpaymentDeduction";
    private RecyclerView revDeductionList, revPaymentList;
    private TextView txtPayTotal, txtDedTotal, txtGrossPay;
    private Button btnSave;
    /**
     * Element, Amount, Hours, Rate and similar fields are scratch slots, overwritten for each JSON
     * row in getPayment's loops; only their latest values remain afterwards.
     */
    private String MonthNo, WeekNo, Duration, UserId, PeriodId, ElementType, Element, ExpenseType, NIType, empId, Amount, Hours, Rate;
    private int ElementId, RecId, InUse, isDisable, isSalary;
    private FloatingActionButton fabPayments, fabDeductions;
    /**
     * Reassigned from the cache in addPaymentData. The row click handlers index into these lists
     * by adapter position, so they must stay the lists handed to the adapters.
     */
    private List<PayrollData> paymentList, deductionList;
    private FragmentManager fm;
    View rootView;
    private TextView txtEmpName, txtEmpCode, txtNoRec, NoData, NoData1;
    private LinearLayout lilHrs, lilImage;
    private ImageView imgList;
    private View mDimmerView;
    private AlertDialog.Builder builder;
    /**
     * Set only from the getPayment response and sent back by getData, so it is null if Save is
     * pressed before that response has arrived.
     */
    private String PayHrAmtFlag;

    private FloatingActionMenu fabMenu;
    private PayrollDataDao payrollDataDao;

    private APayrollPayment myPaymentAdapter;
    private APayrollDeduction myDeductionAdapter;

    /**
     * Builds the screen in a fixed order: inflate the layout, take the activity's FragmentManager,
     * wire the toolbar back action, open the database, bind the views, read the period keys,
     * optionally purge the cache, then start the fetch and attach the listeners.
     */
    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_payroll_pay_dec, container, false);
        fm = getActivity().getFragmentManager();
        // Needs fm, which is assigned on the line before, because the back action navigates
        // through it.
        onBackListner();
        // The instance is created first so that getAppDataBase on the next line has a database to
        // return.
        AppDataBaseClient.getInstance(getActivity());
        payrollDataDao = AppDataBaseClient.getAppDataBase().getPayrollDataDao();
        addWidget();
        lilHrs.setVisibility(View.GONE);
        lilImage.setVisibility(View.GONE);
        fabMenu.setMenuButtonColorNormal(getResources().getColor(R.color.colorPrimary));
        fabMenu.setMenuButtonColorPressed(getResources().getColor(R.color.colorPrimary));
        fabMenu.setClosedOnTouchOutside(true);
        // Both lists get the same decoration setup before any adapter is attached in
        // addPaymentData.
        ItemDecoration.setRecyclerView(revPaymentList, getActivity(), true);
        ItemDecoration.setRecyclerView(revDeductionList, getActivity(), true);
        // These keys must be read before getPayment runs, because its request body and the cache
        // queries in its callback use them.
        MonthNo = Common.getSharedKey(getActivity(), SP_PARAM.MONTH_NO);
        WeekNo = Common.getSharedKey(getActivity(), SP_PARAM.WEEK_NO);
        Duration = Common.getSharedKey(getActivity(), SP_PARAM.DURATION);
        PeriodId = Common.getSharedKey(getActivity(), SP_PARAM.PERIOD_ID);
        UserId = Common.getSharedKey(getActivity(), SP_PARAM.USER_ID);
        empId = Common.getSharedKey(getActivity(), SP_PARAM.EMP_ID);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // reloadAfterSave passes "delete" set to "0". That removes this employee, user and
            // period's cached rows with flags "12", "13" and "14" before the refetch, so lines
            // deleted or changed in the last visit are rebuilt from the server. Each log records
            // the count the delete call returns.
            if (bundle.getString("delete").equals("0")) {
                Log.e("FPaymentDeductiondeletePayroll12", String.valueOf(payrollDataDao.deletePayrollData(empId, UserId, PeriodId, "12")));
                Log.e("FPaymentDeductiondeletePayroll13", String.valueOf(payrollDataDao.deletePayrollData(empId, UserId, PeriodId, "13")));
                Log.e("FPaymentDeductiondeletePayroll14", String.valueOf(payrollDataDao.deletePayrollData(empId, UserId, PeriodId, "14")));
            }
        }
        // Asynchronous: the lists are drawn only when the response arrives, not before
        // onCreateView returns.
        getPayment();
        FPaymentDeduction fPaymentDeduction = this;
        // While the floating menu is open, a translucent dimmer view covers the screen; it is
        // hidden again when the menu closes.
        fabMenu.setOnMenuToggleListener(optionsMenuOpened -> {
            if (optionsMenuOpened) {
                fPaymentDeduction.mDimmerView.setVisibility(View.VISIBLE);
                fPaymentDeduction.mDimmerView.setBackgroundColor(getResources().getColor(R.color.white_transparent));
            } else {
                fPaymentDeduction.mDimmerView.setVisibility(View.GONE);
            }
        });
        // PAYROLL_ADD "1" tells the add screen the new line is a payment; the deductions button
        // writes "2" instead.
        fabPayments.setOnClickListener(v -> {
            Common.saveToSharedPreference(getActivity(), SP_PARAM.PAYROLL_ADD, "1");
            FPayDedAdd fPayDedAdd = new FPayDedAdd();
            CommonFragment.callFragment(fm, R.id.f_data, "fpayDedAddUpdate", FRAGMENT_TAG, fPayDedAdd);
        });
        fabDeductions.setOnClickListener(v -> {
            Common.saveToSharedPreference(getActivity(), SP_PARAM.PAYROLL_ADD, "2");
            FPayDedAdd fPayDedAdd = new FPayDedAdd();
            CommonFragment.callFragment(fm, R.id.f_data, "fpayDedAddUpdate", FRAGMENT_TAG, fPayDedAdd);
        });
        // getData is built at click time, so it reflects the cache as it stands, including rows
        // re-flagged by earlier deletions.
        btnSave.setOnClickListener(v -> {
            JSONObject jsonObject = getData();
            new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.PAYROLL_URL, fm) {
                @Override
                public void onReceiveData(String result) throws JSONException {
                    Log.e(TAG, result);
                    JSONObject object = new JSONObject(result);
                    // The server reports success as the literal string "True"; any other value
                    // only shows a snackbar.
                    if (object.getString("Result").equals("True")) {
                        // The screen is reloaded only after the server reports success. On any
                        // other result the cached changes stay as they are.
                        reloadAfterSave();
                        Snackbar.make(rootView, "Payment Deduction added successfully", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void OnReceiveError(String string) {
                    Log.e(TAG, string);
                }
            }.execute();
        });
        return rootView;
    }

    /**
     * Must run after rootView is inflated and before anything touches these views. The name, code,
     * hours and image views are looked up inside the empData view, not directly in rootView.
     */
    public void addWidget() {
        revDeductionList = rootView.findViewById(R.id.revDeductionList);
        revPaymentList = rootView.findViewById(R.id.revPaymentList);
        fabPayments = rootView.findViewById(R.id.fabPayments);
        fabDeductions = rootView.findViewById(R.id.fabDeductions);
        fabMenu = rootView.findViewById(R.id.fabMenu);
        btnSave = rootView.findViewById(R.id.btnSave);
        View view = rootView.findViewById(R.id.empData);
        mDimmerView = rootView.findViewById(R.id.dimmer_view);
        lilHrs = view.findViewById(R.id.lilHrs);
        lilImage = view.findViewById(R.id.lilImage);
        txtEmpName = view.findViewById(R.id.txtEmpName);
        txtEmpCode = view.findViewById(R.id.txtEmpCode);
        imgList = view.findViewById(R.id.imgList);
        txtPayTotal = rootView.findViewById(R.id.txtPayTotal);
        txtDedTotal = rootView.findViewById(R.id.txtDedTotal);
        txtGrossPay = rootView.findViewById(R.id.txtGrossPay);
        NoData1 = rootView.findViewById(R.id.txtNoPayment);
        NoData = rootView.findViewById(R.id.txtNoDeduction);
    }

    /**
     * Sets the toolbar title and makes its back action open FPayRollEmployee in the f_data
     * container.
     */
    @SuppressLint("RestrictedApi")
    public void onBackListner() {
        FPayRollEmployee fPayRollEmployee = new FPayRollEmployee();
        CommonFragment.setToolabrListner(fm, "Paymnet Process", fPayRollEmployee, R.id.f_data,
                "fpayRollEmployee");
    }

    /**
     * Posts a getPayment request for the current employee and period. The callback caches new
     * lines and then redraws from the cache, so the lists always show cached rows, not the raw
     * response.
     */
    @SuppressLint("StaticFieldLeak")
    public void getPayment() {
        // New empty lists are set at once, so the fields are not null while the request is in
        // flight; addPaymentData replaces them later.
        paymentList = new ArrayList<PayrollData>();
        deductionList = new ArrayList<PayrollData>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Func", "getPayment");
            jsonObject.put("EmpId", empId);
            jsonObject.put("Period", PeriodId);
            jsonObject.put("WeekNo", WeekNo);
            jsonObject.put("MonthNo", MonthNo);
            jsonObject.put("Duration", Duration);
            Log.e(TAG, jsonObject.toString());
            new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.PAYROLL_URL, fm) {
                @Override
                public void onReceiveData(String result) throws JSONException {
                    Log.e(TAG, result);
                    JSONObject object = new JSONObject(result);
                    String TotalPayment = object.getString("TotalPayment");
                    String TotalDeduction = object.getString("TotalDeduction");
                    // empId is replaced by the server's value, and every later cache query and
                    // insert in this fragment uses it.
                    empId = object.getString("EmpId");
                    PayHrAmtFlag = object.getString("PayHrAmtFlag");
                    txtEmpName.setText(object.getString("EmpName"));
                    txtEmpCode.setText(object.getString("EmpCode"));
                    txtPayTotal.setText(TotalPayment);
                    txtDedTotal.setText(TotalDeduction);
                    JSONArray paymentArray = object.optJSONArray("Payment");
                    JSONArray deductionArray = object.optJSONArray("Deduction");
                    // Provisional net pay taken from the server totals, for example "500.00" minus
                    // "120.50" gives 379.5. addPaymentData then overwrites it with sums taken from
                    // the cache.
                    double netPay = (Double.parseDouble(TotalPayment) - Double.parseDouble(TotalDeduction));
                    txtGrossPay.setText(String.valueOf(netPay));
                    // Every payment row is considered for caching, whatever its RecId; deductions
                    // are filtered below.
                    for (int i = 0; i < paymentArray.length(); i++) {
                        JSONObject jsonObject = paymentArray.getJSONObject(i);
                        RecId = jsonObject.getInt("RecId");
                        ElementId = jsonObject.getInt("ElementId");
                        Element = jsonObject.getString("Element");
                        ElementType = jsonObject.getString("ElementType");
                        // Read as text, so fractions such as 12.75 are cached as sent.
                        Amount = jsonObject.getString("Amount");
                        Hours = jsonObject.getString("Hours");
                        Rate = jsonObject.getString("PayRate");
                        ExpenseType = jsonObject.getString("ExpenseType");
                        NIType = jsonObject.getString("NIType");
                        InUse = jsonObject.getInt("InUse");
                        isDisable = jsonObject.getInt("isDisable");
                        isSalary = jsonObject.getInt("isSalary");

                        // only store elements that are not yet saved locally
                        Cursor cursor = payrollDataDao.getPayroll(empId, UserId, PeriodId, String.valueOf(ElementId), "P");
                        // A null or empty cursor means no cached payment row exists for this
                        // element, so one is inserted; an existing row is kept as is, which
                        // preserves local edits across reloads.
                        if (cursor == null || cursor.getCount() <= 0) {
                            // New rows enter the cache with "11" and "1" as their trailing flags.
                            PayrollData payrollData = new PayrollData(empId, UserId, String.valueOf(RecId),
                                    String.valueOf(ElementId), Rate, Hours,
                                    WeekNo, MonthNo, Amount, Duration, "P", "11", PeriodId, Element,
                                    ElementType, ExpenseType, "1");
                            Log.e("FPaymentDeductionADDP", String.valueOf(payrollDataDao.addpayrollData(payrollData)));
                        }
                        // The cursor is closed in both branches, whether or not a row was
                        // inserted.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    for (int i = 0; i < deductionArray.length(); i++) {
                        JSONObject jsonObject = deductionArray.getJSONObject(i);
                        RecId = jsonObject.getInt("RecId");
                        // Deduction rows with RecId 0 are skipped entirely, so they are never
                        // cached or shown.
                        if (RecId != 0) {
                            ElementId = jsonObject.getInt("ElementId");
                            Element = jsonObject.getString("Element");
                            ElementType = jsonObject.getString("ElementType");
                            Amount = jsonObject.getString("Amount");
                            Hours = jsonObject.getString("Hours");
                            // Deductions read their rate from "Rate", while payments read it from
                            // "PayRate".
                            Rate = jsonObject.getString("Rate");
                            ExpenseType = jsonObject.getString("ExpenseType");
                            NIType = jsonObject.getString("NIType");
                            InUse = jsonObject.getInt("InUse");
                            // The lookup uses kind "D", so a payment and a deduction sharing an
                            // element id are checked separately.
                            Cursor cursor = payrollDataDao.getPayroll(empId, UserId, PeriodId, String.valueOf(ElementId), "D");
                            if (cursor == null || cursor.getCount() <= 0) {
                                PayrollData payrollData = new PayrollData(object.getString("EmpId"), UserId, String.valueOf(RecId), String.valueOf(ElementId), Rate, Hours, WeekNo, MonthNo, Amount, Duration, "D", "11", PeriodId, Element, ElementType, ExpenseType, "1");
                                Log.e("FPaymentDeductionADDD", String.valueOf(payrollDataDao.addpayrollData(payrollData)));
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // Runs only after both loops have finished writing to the cache, so the redraw
                    // includes the rows just inserted.
                    addPaymentData();
                }

                @Override
                public void OnReceiveError(String string) {
                    Log.e(TAG, string);
                }
            }.execute();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Builds the SavePayDeduction request from the cache. It takes payment and deduction rows
     * queried with "1", the last flag new rows receive, and deletions queried with "2", the value
     * alertDialog writes.
     */
    @SuppressLint("LongLogTag")
    public JSONObject getData() {
        List<PayrollData> paymentList = payrollDataDao.getAllData(empId, UserId, PeriodId, "P", "1");
        List<PayrollData> deductionList = payrollDataDao.getAllData(empId, UserId, PeriodId, "D", "1");
        List<PayrollData> deleteList = payrollDataDao.getDelete(empId, UserId, PeriodId, "2");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Func", "SavePayDeduction");
            jsonObject.put("EmpId", empId);
            jsonObject.put("WeekNo", WeekNo);
            jsonObject.put("MonthNo", MonthNo);
            // Duration codes map to a pay pattern: "1" Weekly, "2" Fort Nightly, "3" Four Weekly,
            // "4" Monthly. Any other value leaves PayPatt out, though WM still carries the raw
            // code.
            if (Duration.equals("1")) {
                jsonObject.put("PayPatt", "Weekly");
            } else if (Duration.equals("2")) {
                jsonObject.put("PayPatt", "Fort Nightly");
            } else if (Duration.equals("3")) {
                jsonObject.put("PayPatt", "Four Weekly");
            } else if (Duration.equals("4")) {
                jsonObject.put("PayPatt", "Monthly");
            }

            jsonObject.put("Periodid", PeriodId);
            jsonObject.put("PayHrAmtFlag", PayHrAmtFlag);
            jsonObject.put("WM", Duration);
            Log.e("FPaymentDeductionsize", String.valueOf(paymentList.size()));
            JSONArray paymentArray = new JSONArray();
            JSONArray deductionArray = new JSONArray();
            JSONArray deleteArray = new JSONArray();
            // An empty list only skips the loop; the empty array is still sent under its key.
            if (paymentList.size() != 0) {
                for (int i = 0; i < paymentList.size(); i++) {
                    JSONObject payobject = new JSONObject();
                    // These locals hide the fields of the same names, so serialising rows leaves
                    // the fragment's state unchanged.
                    String RecId, ElementId, Rate, Hours, Weekno, MonthNo, Amt, MW;
                    RecId = paymentList.get(i).getRecId();
                    ElementId = paymentList.get(i).getElementId();
                    Rate = paymentList.get(i).getRate();
                    Hours = paymentList.get(i).getHours();
                    Weekno = paymentList.get(i).getWeekNo();
                    MonthNo = paymentList.get(i).getMonthNo();
                    Amt = paymentList.get(i).getAmt();
                    MW = paymentList.get(i).getMW();
                    payobject.put("RecId", RecId);
                    payobject.put("ElementId", ElementId);
                    payobject.put("Rate", Rate);
                    payobject.put("Hours", Hours);
                    payobject.put("WeekNo", Weekno);
                    payobject.put("MonthNo", MonthNo);
                    payobject.put("Amt", Amt);
                    payobject.put("MW", MW);
                    // Every serialised row is sent with IsDisable "0", whatever was read from the
                    // server.
                    payobject.put("IsDisable", "0");
                    paymentArray.put(payobject);
                }
            }
            if (deductionList.size() != 0) {
                for (int i = 0; i < deductionList.size(); i++) {
                    JSONObject payobject = new JSONObject();
                    String RecId, ElementId, Rate, Hours, Weekno, MonthNo, Amt, MW;
                    RecId = deductionList.get(i).getRecId();
                    ElementId = deductionList.get(i).getElementId();
                    Rate = deductionList.get(i).getRate();
                    Hours = deductionList.get(i).getHours();
                    Weekno = deductionList.get(i).getWeekNo();
                    MonthNo = deductionList.get(i).getMonthNo();
                    Amt = deductionList.get(i).getAmt();
                    MW = deductionList.get(i).getMW();
                    payobject.put("RecId", RecId);
                    payobject.put("ElementId", ElementId);
                    payobject.put("Rate", Rate);
                    payobject.put("Hours", Hours);
                    payobject.put("WeekNo", Weekno);
                    payobject.put("MonthNo", MonthNo);
                    payobject.put("Amt", Amt);
                    payobject.put("MW", MW);
                    payobject.put("IsDisable", "0");
                    deductionArray.put(payobject);
                }
            }
            // A deletion is sent as its RecId alone.
            if (deleteList.size() != 0) {
                for (int i = 0; i < deleteList.size(); i++) {
                    JSONObject deleteobject = new JSONObject();
                    String RecId;
                    RecId = deleteList.get(i).getRecId();
                    deleteobject.put("RecId", RecId);
                    deleteArray.put(deleteobject);
                }
            }
            // The three arrays are nested under "Deductionjson", and each is present even when
            // empty.
            JSONObject deductionPay = new JSONObject();
            deductionPay.put("Deduction", deductionArray);
            deductionPay.put("Payment", paymentArray);
            deductionPay.put("Delete", deleteArray);
            jsonObject.put("Deductionjson", deductionPay);
            Log.e("FPaymentDeductionjSONdATA", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reloads both lists from the cache and sums their amounts with Double.parseDouble, so a
     * non-numeric amount throws. For example, amounts "100" and "50.5" give 150.5. It then
     * attaches an adapter whose first callback opens the editor and whose second asks to delete.
     */
    @SuppressLint("LongLogTag")
    public void addPaymentData() {
        paymentList = payrollDataDao.getAllData(empId, UserId, PeriodId, "P", "1");
        deductionList = payrollDataDao.getAllData(empId, UserId, PeriodId, "D", "1");
        double sum = 0;
        if (paymentList.size() != 0) {
            for (int i = 0; i < paymentList.size(); i++) {
                sum += Double.parseDouble(paymentList.get(i).getAmt());
                Log.e("sum", String.valueOf(sum));
            }
            txtPayTotal.setText(String.valueOf(sum));

            myPaymentAdapter = new APayrollPayment(getActivity(), paymentList,
                    (View view, int position) -> {
                        // PAYROLL_ADD "1" marks the edited line as a payment for FPayDedUpdate;
                        // the deduction handler writes "2".
                        Common.saveToSharedPreference(getActivity(), SP_PARAM.PAYROLL_ADD, "1");
                        FPayDedUpdate fPayDedUpdate = new FPayDedUpdate();
                        Bundle bundle = new Bundle();
                        // The update screen receives the row's cached values as strings under
                        // these keys, including its record and element ids.
                        bundle.putString("hours", paymentList.get(position).getHours());
                        bundle.putString("rate", paymentList.get(position).getRate());
                        bundle.putString("amount", paymentList.get(position).getAmt());
                        bundle.putString("element", paymentList.get(position).getElement());
                        bundle.putString("element_id", paymentList.get(position).getElementId());
                        bundle.putString("record_id", paymentList.get(position).getRecId());
                        bundle.putString("expense_type", paymentList.get(position).getExpenseType());
                        bundle.putString("element_type", paymentList.get(position).getElementType());
                        fPayDedUpdate.setArguments(bundle);
                        CommonFragment.callFragment(fm, R.id.f_data, "fpayDedAddUpdate", FRAGMENT_TAG, fPayDedUpdate);
                    },
                    (View view, int position) -> {
                        // Passes the row's element id and current flag, which alertDialog uses to
                        // pick the row to re-flag.
                        alertDialog(paymentList.get(position).getElementId(), paymentList.get(position).getFlag());
                    });
            revPaymentList.setAdapter(myPaymentAdapter);
            ItemDecoration.addAdapter(revPaymentList, getActivity(), 2);
            myPaymentAdapter.notifyDataSetChanged();
        } else {
            txtPayTotal.setText(String.valueOf(0.0));
            NoData1.setVisibility(View.VISIBLE);
            NoData1.setText("No Record Found.");
        }
        double sum1 = 0;
        if (deductionList.size() != 0) {
            for (int i = 0; i < deductionList.size(); i++) {
                sum1 += Double.parseDouble(deductionList.get(i).getAmt());
                Log.e("sum", String.valueOf(sum1));
            }
            txtDedTotal.setText(String.valueOf(sum1));

            myDeductionAdapter = new APayrollDeduction(getActivity(), deductionList,
                    (View view, int position) -> {
                        Common.saveToSharedPreference(getActivity(), SP_PARAM.PAYROLL_ADD, "2");
                        FPayDedUpdate fPayDedUpdate = new FPayDedUpdate();
                        Bundle bundle = new Bundle();
                        bundle.putString("hours", deductionList.get(position).getHours());
                        bundle.putString("rate", deductionList.get(position).getRate());
                        bundle.putString("amount", deductionList.get(position).getAmt());
                        bundle.putString("element", deductionList.get(position).getElement());
                        bundle.putString("element_id", deductionList.get(position).getElementId());
                        bundle.putString("record_id", deductionList.get(position).getRecId());
                        bundle.putString("expense_type", deductionList.get(position).getExpenseType());
                        bundle.putString("element_type", deductionList.get(position).getElementType());
                        fPayDedUpdate.setArguments(bundle);
                        CommonFragment.callFragment(fm, R.id.f_data, "fpayDedAddUpdate", FRAGMENT_TAG, fPayDedUpdate);
                    },
                    (View view, int position) -> {
                        alertDialog(deductionList.get(position).getElementId(), deductionList.get(position).getFlag());
                    });
            revDeductionList.setAdapter(myDeductionAdapter);
            ItemDecoration.addAdapter(revDeductionList, getActivity(), 2);
            myDeductionAdapter.notifyDataSetChanged();
            // Overwritten below in all cases, since net pay is set again after both branches.
            txtGrossPay.setText(String.valueOf(sum - sum1));
        } else {
            txtDedTotal.setText(String.valueOf(0.0));
            NoData.setVisibility(View.VISIBLE);
            NoData.setText("No Record Found.");
        }
        // Net pay always comes from the cache sums, so an empty list counts as 0; for example,
        // 500.0 of payments and no deductions gives 500.0.
        double netpay = sum - sum1;
        txtGrossPay.setText(String.valueOf(netpay));
    }

    /**
     * After a successful save, reopens the screen with "delete" "0": the lines changed in this
     * visit are dropped from the cache and fetched again, so they carry the server's record ids.
     */
    public void reloadAfterSave() {
        // A new instance is used so that onCreateView runs again with the "delete" argument, which
        // triggers the purge and the refetch.
        FPaymentDeduction fPaymentDeduction = new FPaymentDeduction();
        Bundle bundle = new Bundle();
        bundle.putString("delete", "0");
        fPaymentDeduction.setArguments(bundle);
        CommonFragment.callFragment(fm, R.id.f_data, FRAGMENT_TAG, "fpayRollEmployee", fPaymentDeduction);
    }

    /**
     * Asks for confirmation before deleting one cached line. From Lollipop on, the builder uses
     * the app's dialog style.
     */
    public void alertDialog(String ElementId, String Flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle1);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setMessage("Are You Sure You Want To Delete.?").setPositiveButton(android.R.string.yes, new
                DialogInterface.OnClickListener() {

                    @SuppressLint("LongLogTag")
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion only re-flags the row as "14"/"2". getData then sends "2" rows
                        // as deletions, and reloadAfterSave drops "14" rows after the save succeeds.
                        long count = payrollDataDao.updateFlag(empId, UserId, PeriodId, ElementId, Flag, "14", "2");
                        Log.e("FPaymentDeductiondeleteFlag", String.valueOf(count));
                        // Both 0 and -1 count as failure. On success, a fresh instance without
                        // arguments skips the purge and rebuilds the lists, while the re-flagged
                        // row waits to be sent on the next Save.
                        if (count != 0 && count != -1) {
                            FPaymentDeduction fPaymentDeduction = new FPaymentDeduction();
                            CommonFragment.callFragment(fm, R.id.f_data, FRAGMENT_TAG, null, fPaymentDeduction);
                        } else  {
                            Snackbar.make(rootView,"Something Went Wrong",Snackbar.LENGTH_SHORT).show();

                        }
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

            // Declining only closes the dialog and leaves the cache untouched.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
