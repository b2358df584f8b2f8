/*
 * Dialog that fetches the pay periods for a duration code from the payroll service and lists them
 * for selection. onCreateView finds the list, sets it up and then calls SetJson, which sends a
 * getWeekMonth request carrying that code. Each entry of the response's Data array becomes a
 * WeekMonth item in an adapter. Tapping an item passes its dates, number and period id to the
 * listener given to the constructor and then dismisses the dialog.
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
import com.calbera.taras.adapter.payrollModule.APayrollWeekMonth;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.ItemDecoration;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.CallBackListnerData;
import com.calbera.taras.model.payroll.WeekMonth;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DFWeekMonth extends DialogFragment {
    String TAG = "DFWeekMonth";
    public CallBackListnerData listener;
    private Context context;
    /**
     * Scratch fields: filled from each row while parsing, then overwritten with the tapped row's
     * values just before the callback.
     */
    String PeriodId, fromDate, ToDate, WMNo, TaxYear, PayDate;
    RecyclerView myRecyclerView;
    APayrollWeekMonth myAdapter;
    List<WeekMonth> weekMonthList;
    private View rootView;
    private FragmentManager fm;
    private TextView txtTitle;
    private String MWflag;

    /**
     * Stores the caller's context, duration code and listener; the code is sent with the request
     * and the listener receives the chosen period.
     */
    public DFWeekMonth(Context context, String MWFlag, CallBackListnerData callBackListerLeavelType) {
        this.listener = callBackListerLeavelType;
        this.context = context;
        this.MWflag = MWFlag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.df_week_month);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        // The current window attributes are copied so that only width and height change; the
        // window is full width, as high as its content, and centred on a transparent background.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(wmlp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.df_week_month, container, false);
        DFWeekMonth weekMonth = DFWeekMonth.this;
        fm = weekMonth.getActivity().getFragmentManager();
        addWidget();
        // The list is set up before SetJson runs, because the response handler attaches the
        // adapter to it.
        ItemDecoration.setRecyclerView(myRecyclerView, getActivity(), true);
        SetJson();
        return rootView;
    }

    public void addWidget() {
        myRecyclerView = (RecyclerView) rootView.findViewById(R.id.revWeekMonth);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
    }

    @SuppressLint("StaticFieldLeak")
    public void SetJson() {
        // A new list is made on each call, so items from an earlier request are not kept.
        weekMonthList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Func", "getWeekMonth");
            jsonObject.put("ModuleId", Common.PAYROLL);
            jsonObject.put("MWflag", MWflag);
            Log.e(TAG, jsonObject.toString());

            // The request runs asynchronously; the list is filled only in onReceiveData, and an
            // error is only logged, which leaves the list empty.
            new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.PAYROLL_URL, fm) {
                @Override
                public void onReceiveData(String response) throws JSONException {
                    Log.e(TAG, response);
                    JSONObject myobject = new JSONObject(response);
                    JSONArray array = myobject.optJSONArray("Data");
                    // Every element needs all six keys, since getString throws JSONException for a
                    // missing one and onReceiveData then exits before the adapter is set.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject period = array.getJSONObject(i);
                        PeriodId = period.getString("PeriodId");
                        fromDate = period.getString("FromDate");
                        ToDate = period.getString("ToDate");
                        WMNo = period.getString("WMNo");
                        TaxYear = period.getString("TaxYear");
                        PayDate = period.getString("PayDate");
                        WeekMonth weekMonth = new WeekMonth(PeriodId, fromDate, ToDate, WMNo, TaxYear, PayDate);
                        weekMonthList.add(weekMonth);
                    }

                    // Selecting a period hands it back to the caller and closes the dialog
                    myAdapter = new APayrollWeekMonth(getActivity(), weekMonthList, (view, pos) -> {
                        // Values come from the list at the tapped position, and the argument order
                        // matches the callback's parameters: from date, to date, number, then
                        // period id.
                        fromDate = weekMonthList.get(pos).getFromDate();
                        WMNo = weekMonthList.get(pos).getWMNo();
                        PeriodId = weekMonthList.get(pos).getPeriodId();
                        ToDate = weekMonthList.get(pos).getToDate();
                        listener.onCallBackData(pos, view, fromDate, ToDate, WMNo, PeriodId);
                        dismiss();
                    });

                    // The adapter is attached only after every row has been parsed, so the list
                    // appears in one step.
                    myRecyclerView.setAdapter(myAdapter);
                    ItemDecoration.addAdapter(myRecyclerView, getActivity(), 2);
                    myAdapter.notifyDataSetChanged();
                }

                @Override
                public void OnReceiveError(String error) {
                    // No retry and no message to the user; the dialog stays open with an empty
                    // list.
                    Log.e(TAG, error);
                }
            }.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
