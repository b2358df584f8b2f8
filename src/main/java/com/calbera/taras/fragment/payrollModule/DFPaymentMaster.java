/*
 * Shows a dialog in which the user picks one payroll element for the current pay period.
 * onCreateView reads the period, week, month and duration from shared preferences, sets the title
 * from value and calls getPaymentMaster. getPaymentMaster posts a "getPayment" request through
 * ExcuteNetWorkOperation. Its callback parses both the payment and deduction arrays but shows only
 * one: payments when value is "1", deductions otherwise. addPayMaster and addDeductionMaster build
 * the same kind of adapter from fixed lists in the code. Each row click reports the chosen element
 * to listener and closes the dialog.
 */
package com.calbera.taras.fragment.payrollModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.payrollModule.ADedMaster;
import com.calbera.taras.adapter.payrollModule.APayMaster;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.ItemDecoration;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.CallBackListnerData;
import com.calbera.taras.model.payroll.DeductionMaster;
import com.calbera.taras.model.payroll.PaymentMaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog listing payment elements when value is "1" and deduction elements otherwise. Picking a
 * row sends the element name, id, type and expense type to the listener, then dismisses. Context,
 * value and listener are set only through this constructor.
 */
@SuppressLint("ValidFragment")
public class DFPaymentMaster extends DialogFragment {
    static String TAG = "DFPaymentMaster";
    public CallBackListnerData listener;
    private View rootView;
    private FragmentManager fm;
    private RecyclerView myRecyclerView;
    private TextView txtTitle;
    String value;
    /**
     * Scratch fields overwritten for every parsed row; ElementType is also reused to hold the
     * clicked element's name.
     */
    String Element, ElementType, ExpenseType, NIType;
    int Id, IsAddPay, IsHoliday;
    APayMaster myAdapter;
    ADedMaster myDedMasterAdapter;
    List<PaymentMaster> paymentMasterList;
    List<DeductionMaster> deductionMasterList;
    private Context context;
    private String PeriodId, WeekNo, MonthNo, Duration;
    int elementId;

    /**
     * The ValidFragment lint suppression on the class is what allows this constructor with
     * arguments.
     */
    public DFPaymentMaster(Context context, String value, CallBackListnerData listener) {
        this.listener = listener;
        this.context = context;
        this.value = value;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment later installs the view returned by onCreateView as the dialog's content,
        // so that view is what the user sees; this method only sets the window's look.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.df_week_month);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every window setting except width and height,
        // which are applied at the end; MATCH_PARENT width with a transparent background lets the
        // layout's own background fill the screen width.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.df_week_month, container, false);
        fm = getActivity().getFragmentManager();

        addWidget();

        // These four values go straight into the request fields Period, WeekNo, MonthNo and
        // Duration.
        MonthNo = Common.getSharedKey(getActivity(), Common.SP_PARAM.MONTH_NO);
        WeekNo = Common.getSharedKey(getActivity(), Common.SP_PARAM.WEEK_NO);
        Duration = Common.getSharedKey(getActivity(), Common.SP_PARAM.DURATION);
        PeriodId = Common.getSharedKey(getActivity(), Common.SP_PARAM.PERIOD_ID);

        ItemDecoration.setRecyclerView(myRecyclerView, getActivity(), true);
        // "1" sets the payment title and "2" the deduction title; any other value leaves the title
        // unchanged, yet the list still shows deductions, because onReceiveData treats everything
        // but "1" as deductions.
        if (value.equals("1")) { //payment
            txtTitle.setText(R.string.sel_pay);

        } else if (value.equals("2")) {  //deduction
            txtTitle.setText(R.string.sel_ded);
        }
        // Loading is asynchronous, so the list stays empty until the response arrives.
        getPaymentMaster();

        return rootView;
    }

    public void addWidget() {
        myRecyclerView = (RecyclerView) rootView.findViewById(R.id.revWeekMonth);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
    }


    /**
     * Arguments follow the order Id, IsAddPay, IsHoliday, Element, ElementType, ExpenseType,
     * NIType; for example, clicking "Basic" sends "Basic", "30006", "Earning" and "Pre" to the
     * listener.
     */
    public void addPayMaster() {
        paymentMasterList = new ArrayList<>();

        PaymentMaster pm = new PaymentMaster(8, 1, 0, "Shared Parental Pay", "Earning", "Pre", "Pre");
        paymentMasterList.add(pm);
        pm = new PaymentMaster(10006, 1, 0, "Statutory Adoption Pay", "Earning", "Pre", "Pre");
        paymentMasterList.add(pm);
        pm = new PaymentMaster(30006, 1, 0, "Basic", "Earning", "Pre", "Pre");
        paymentMasterList.add(pm);

        pm = new PaymentMaster(30007, 1, 0, "Over Time", "Earning", "Pre", "Pre");
        paymentMasterList.add(pm);
        pm = new PaymentMaster(30008, 1, 0, "Holiday", "Earning", "Pre", "Pre");
        paymentMasterList.add(pm);

        myAdapter = new APayMaster(getActivity(), paymentMasterList, (v, position) -> {
            // The element name travels in the ElementType argument and the id as a string, then the
            // element's type and expense type.
            ElementType = paymentMasterList.get(position).getElement();
            elementId = paymentMasterList.get(position).getId();

            listener.onCallBackData(position, v, ElementType, String.valueOf(elementId), paymentMasterList.get(position).getElementType(),
                    paymentMasterList.get(position).getExpenseType());
            dismiss();
        });

        myRecyclerView.setAdapter(myAdapter);
        ItemDecoration.addAdapter(myRecyclerView, getActivity(), 2);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern with three fixed deductions; clicking "Union" sends "Union", "5", "Deduction"
     * and "Pre".
     */
    public void addDeductionMaster() {
        deductionMasterList = new ArrayList<>();

        DeductionMaster dm = new DeductionMaster(4, 1, 0, "Professional Funding", "Deduction", "Pre", "Pre");
        deductionMasterList.add(dm);
        dm = new DeductionMaster(5, 1, 0, "Union", "Deduction", "Pre", "Pre");
        deductionMasterList.add(dm);

        dm = new DeductionMaster(40013, 1, 0, "SSP", "Deduction", "Pre", "Pre");
        deductionMasterList.add(dm);

        myDedMasterAdapter = new ADedMaster(getActivity(), deductionMasterList, (v, position) -> {
            ElementType = deductionMasterList.get(position).getElement();
            elementId = deductionMasterList.get(position).getId();

            listener.onCallBackData(position, v, ElementType, String.valueOf(elementId), deductionMasterList.get(position).getElementType(),
                    deductionMasterList.get(position).getExpenseType());
            dismiss();
        });


        myRecyclerView.setAdapter(myDedMasterAdapter);
        ItemDecoration.addAdapter(myRecyclerView, getActivity(), 2);
        myDedMasterAdapter.notifyDataSetChanged();
    }

    @SuppressLint("StaticFieldLeak")
    public void getPaymentMaster() {
        paymentMasterList = new ArrayList<>();
        deductionMasterList = new ArrayList<>();
        final JSONObject job = new JSONObject();
        try {
            job.put("Func", "getPayment");
            job.put("EmpId", Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID));
            job.put("Period", PeriodId);
            job.put("WeekNo", WeekNo);
            job.put("MonthNo", MonthNo);
            job.put("Duration", Duration);
            Log.e(TAG, job.toString());

            // The anonymous subclass receives the reply in onReceiveData or a failure in
            // OnReceiveError; execute() starts the request.
            new ExcuteNetWorkOperation(getActivity(), job, UrlConfig.PAYROLL_URL, fm) {
                @Override
                public void onReceiveData(String result) throws JSONException {
                    Log.e(TAG, result);

                    JSONObject objresult = new JSONObject(result);
                    // optJSONArray gives null for a missing key, and the loops below call length()
                    // on both arrays, so the response must contain both PaymentMaster and
                    // DeductionMaster.
                    JSONArray jsonArray = objresult.optJSONArray("PaymentMaster");
                    JSONArray jsonArrayded = objresult.optJSONArray("DeductionMaster");

                    // getInt and getString throw JSONException for a missing field, which
                    // propagates out of onReceiveData and stops parsing at that row.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject paymentMasterobj = jsonArray.getJSONObject(i);
                        Id = paymentMasterobj.getInt("Id");
                        Element = paymentMasterobj.getString("Element");
                        ElementType = paymentMasterobj.getString("ElementType");
                        ExpenseType = paymentMasterobj.getString("ExpenseType");
                        NIType = paymentMasterobj.getString("NIType");
                        IsAddPay = paymentMasterobj.getInt("IsAddPay");
                        IsHoliday = paymentMasterobj.getInt("IsHoliday");
                        PaymentMaster paymentMaster = new PaymentMaster(Id, IsAddPay, IsHoliday, Element, ElementType, ExpenseType, NIType);
                        paymentMasterList.add(paymentMaster);
                    }

                    for (int i = 0; i < jsonArrayded.length(); i++) {
                        JSONObject deductionMasterobj = jsonArrayded.getJSONObject(i);
                        Id = deductionMasterobj.getInt("Id");
                        Element = deductionMasterobj.getString("Element");
                        ElementType = deductionMasterobj.getString("ElementType");
                        ExpenseType = deductionMasterobj.getString("ExpenseType");
                        NIType = deductionMasterobj.getString("NIType");
                        IsAddPay = deductionMasterobj.getInt("IsAddPay");
                        IsHoliday = deductionMasterobj.getInt("IsHoliday");
                        DeductionMaster deductionMaster = new DeductionMaster(Id, IsAddPay, IsHoliday, Element, ElementType, ExpenseType, NIType);
                        deductionMasterList.add(deductionMaster);
                    }

                    // Both arrays are parsed on every response, but only the list chosen by value
                    // is attached to the RecyclerView.
                    if (value.equals("1")) { //payment

                        // The listener receives the position, the clicked view, the element name,
                        // the id as text, the element type and the expense type; NIType, IsAddPay
                        // and IsHoliday are not passed on.
                        myAdapter = new APayMaster(getActivity(), paymentMasterList, (v, position) -> {
                            ElementType = paymentMasterList.get(position).getElement();
                            elementId = paymentMasterList.get(position).getId();

                            listener.onCallBackData(position, v, ElementType, String.valueOf(elementId), paymentMasterList.get(position).getElementType(),
                                    paymentMasterList.get(position).getExpenseType());
                            dismiss();
                        });
                        myRecyclerView.setAdapter(myAdapter);
                        ItemDecoration.addAdapter(myRecyclerView, getActivity(), 2);
                        myAdapter.notifyDataSetChanged();
                    } else {

                        myDedMasterAdapter = new ADedMaster(getActivity(), deductionMasterList, (v, position) -> {
                            ElementType = deductionMasterList.get(position).getElement();
                            elementId = deductionMasterList.get(position).getId();

                            listener.onCallBackData(position, v, ElementType, String.valueOf(elementId), deductionMasterList.get(position).getElementType(),
                                    deductionMasterList.get(position).getExpenseType());
                            dismiss();
                        });
                        myRecyclerView.setAdapter(myDedMasterAdapter);
                        ItemDecoration.addAdapter(myRecyclerView, getActivity(), 2);
                        myDedMasterAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void OnReceiveError(String errorresult) {
                    Log.e(TAG, errorresult);
                }
            }.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
