/*
 * Fetches the employees of the selected payroll period from the server, lists them, and hands the
 * tapped employee on to FPaymentDeduction. onCreateView reads the period range and flags from
 * shared preferences, binds the views and calls getEmployee, which posts a LoadQuickPaymentPeriod
 * request through ExcuteNetWorkOperation. The response's rows become PayrollEmployee items in an
 * APayrollEmployee adapter. Tapping one writes that employee's ids, period, week, month, pay
 * pattern and the response-wide PayHrAmtFlag to shared preferences for the next screens. The date
 * label and card open DFQuickProcess to choose another period.
 */
package com.calbera.taras.fragment.payrollModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.payrollModule.APayrollEmployee;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CommonFragment;
import com.calbera.taras.common.ItemDecoration;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.model.payroll.PayrollEmployee;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FPayRollEmployee extends Fragment {
    public static final String TAG = "FPayRollEmployee";
    public static final String FRAGMENT_TAG = "fpayRollEmployee";
    RecyclerView myRecyclerView;
    List<PayrollEmployee> employeeDetailList;
    APayrollEmployee myAdapter;
    private View rootView, view;
    private TextView txtNoRec, txtfDate;
    private CardView cardDate;
    private String fromDate, toDate,periodId,WMNo,MWFlag;
    /**
     * Scratch values reused for each parsed row; after a load they hold the last employee's data.
     */
    int empId,MonthNo,WeekNo;
    String EmployeeName,Emp_Code;
    int JobRoleId,PayPatternId;
    /**
     * PayHrAmtFlag arrives once per response and is stored for whichever employee is tapped.
     */
    String PayPattern,RoleName,PeriodId,PayHrAmtFlag;
    FragmentManager fm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_payroll_employee_list, container, false);

        // fm is set first because onBackListner hands it to the toolbar.
        fm = getActivity().getFragmentManager();

        onBackListner();
        // The request range is the period picked on FQuickProcess or DFQuickProcess.
        fromDate = Common.fromYYYY(Common.getSharedKey(getActivity(), Common.SP_PARAM.PAY_FORM_DATE));
        toDate = Common.fromYYYY(Common.getSharedKey(getActivity(), Common.SP_PARAM.PAY_TO_DATE));
        periodId = Common.getSharedKey(getActivity(), Common.SP_PARAM.PERIOD_ID);
        WMNo = Common.getSharedKey(getActivity(), Common.SP_PARAM.WMNO);
        MWFlag = Common.getSharedKey(getActivity(), Common.SP_PARAM.MWFlag);
        addWidget();
        // The label shows the stored from-date as saved, not the converted fromDate sent to the
        // server.
        txtfDate.setText(Common.getSharedKey(getActivity(),Common.SP_PARAM.PAY_FORM_DATE));

        // The label and the card open the same DFQuickProcess dialog.
        txtfDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFQuickProcess dfQickProcess = new DFQuickProcess();
                dfQickProcess.show(fm.beginTransaction(), "dfQickProcess");
            }
        });
        cardDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFQuickProcess dfQickProcess = new DFQuickProcess();
                dfQickProcess.show(fm.beginTransaction(), "dfQickProcess");
            }
        });
        ItemDecoration.setRecyclerView(myRecyclerView, getActivity(), false);

        getEmployee();
        return rootView;
    }

    public void addWidget() {
        myRecyclerView = (RecyclerView) rootView.findViewById(R.id.revPayrollEmp);
        view = (View) rootView.findViewById(R.id.textData);
        txtNoRec = (TextView) view.findViewById(R.id.txtNoRec);
        txtfDate = (TextView) rootView.findViewById(R.id.txtFromDate);
        cardDate = (CardView) rootView.findViewById(R.id.cardMain);
    }
    @SuppressLint("RestrictedApi")
    public void onBackListner() {
        FQuickProcess quickProcess = new FQuickProcess();
        // The toolbar's back target is a new FQuickProcess under the tag "fquickProcess".
        CommonFragment.setToolabrListner(fm, "Quick Process", quickProcess, R.id.f_data, "fquickProcess");
    }

    @SuppressLint("StaticFieldLeak")
    public void getEmployee() {


        // The list is created fresh on each call, so a repeated load does not append to older
        // rows.
        employeeDetailList = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();
        try {

            // Limit, Mode, PageNo, Search, OrderCol, Status and BranchId are fixed; only the
            // dates, period and MWflag come from preferences.
            jsonObject.put("Func", "LoadQuickPaymentPeriod");
            jsonObject.put("Status", "1");
            jsonObject.put("Limit", "10");
            jsonObject.put("Mode", "First");
            jsonObject.put("Search", "");
            jsonObject.put("OrderCol", "");
            jsonObject.put("Fromdate", fromDate);
            jsonObject.put("Todate", toDate);
            jsonObject.put("BranchId", -100);
            jsonObject.put("PeriodId",periodId);
            jsonObject.put("MWflag", MWFlag);
            jsonObject.put("PageNo", 0);
            Log.e(TAG, jsonObject.toString());

            new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.PAYROLL_URL, fm) {

                @Override
                public void onReceiveData(String data) throws JSONException {
                    Log.e(TAG, data);

                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException when PayHrAmtFlag is absent, before any row
                    // is read. The Employee array is optional, and a missing one leaves the list
                    // empty.
                    PayHrAmtFlag=jsonObject.getString("PayHrAmtFlag");
                    JSONArray jsonArray = jsonObject.optJSONArray("Employee");

                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        empId=object.getInt("Id");
                        Emp_Code=object.getString("Emp_Code");
                        EmployeeName=object.getString("EmployeeName");
                        PeriodId=object.getString("PeriodId");
                        PayPattern=object.getString("PayPattern");
                        PayPatternId=object.getInt("PayPatternId");
                        RoleName=object.getString("RoleName");
                        JobRoleId=object.getInt("JobRoleId");
                        WeekNo=object.getInt("WeekNo");
                        MonthNo=object.getInt("MonthNo");


                        // Each row passes through the scratch fields into a new PayrollEmployee in
                        // response order, so list positions match the adapter's.
                        PayrollEmployee employee = new PayrollEmployee(empId,PeriodId,PayPatternId,JobRoleId,
                                WeekNo,MonthNo,Emp_Code,EmployeeName,PayPattern,RoleName);

                        employeeDetailList.add(employee);
                    }
                    myAdapter = new APayrollEmployee(getActivity(), employeeDetailList, (view, position) -> {

                        FPaymentDeduction fPaymentDeduction=new FPaymentDeduction();
                        // FPayDedUpdate reads these keys. PERIOD_ID is replaced by the row's own
                        // period, and DURATION holds the row's pay pattern id.
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.EMP_ID, String.valueOf(employeeDetailList.get(position).getEmpId()));
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.PERIOD_ID, String.valueOf(employeeDetailList.get(position).getPeriodId()));
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.PayHrAmtFlag, PayHrAmtFlag);
                        Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.MONTH_NO, String.valueOf(employeeDetailList.get(position).getMonthNo()));
                        Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.WEEK_NO,String.valueOf(employeeDetailList.get(position).getWeekNo()));
                        Common.saveToSharedPreference(getActivity(),Common.SP_PARAM.DURATION,String.valueOf(employeeDetailList.get(position).getPayPatternId()));
                        CommonFragment.callFragment(fm, R.id.f_data, "fpaymentDeduction",
                                FPayRollEmployee.FRAGMENT_TAG, fPaymentDeduction);

                    });
                    // The adapter is attached only after every row is parsed; decoration is added
                    // and a refresh requested after that.
                    myRecyclerView.setAdapter(myAdapter);
                    ItemDecoration.addAdapter(myRecyclerView, getActivity(), 1);
                    myAdapter.notifyDataSetChanged();

                }

                @Override
                public void OnReceiveError(String errorMassage) {

                    // Errors are only logged, and the list gets no adapter.
                    Log.e(TAG, errorMassage);
                }
            }.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
