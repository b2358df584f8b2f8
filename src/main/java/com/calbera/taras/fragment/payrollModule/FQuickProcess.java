/*
 * Payroll quick-process screen where the user picks a pay duration, then a week or month period,
 * before moving on to the employee screen. onCreateView inflates the layout, binds views through
 * addWidget and attaches three click listeners. Picking a duration sets MWFlag. The period dialog
 * is opened with that flag and stores the picked period in shared preferences. OK stores MWFlag
 * and swaps in FPayRollEmployee. The period picker opens only once the duration field passes
 * validation1, and OK needs both fields to pass validation.
 */
package com.calbera.taras.fragment.payrollModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.taras.R;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CommonFragment;
import com.calbera.taras.common.TextInputValidation;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.customlistner.CallBackListnerData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FQuickProcess extends Fragment {
    public static final String FRAGMENT_TAG = "fquickProcess";
    public static final String ACTION_TAB = "Quick Process";
    public static final String TAG = "FQuickProcess";
    /**
     * Holds the chosen period's from-date; it is cleared when a different duration is picked, so a
     * period chosen for the old duration is not kept.
     */
    EditText edtDurationMonth;
    private Button btnOk, btnCancel;
    private View rootView;
    private FragmentManager fm;
    private EditText edtTaxYear, edtDuration;
    private TextInputLayout tilDuration, tilTaxYear, tilDurationMonth;
    /**
     * Written by getTaxYear for each returned row, so after a response they hold the last row's Id
     * and formatted year.
     */
    private String id, year;
    /**
     * Formatted tax-year labels, appended by getTaxYear for each row of each response.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Duration code passed to the period dialog and saved on OK: 1 for Weekly, 2 for Fort Nightly,
     * 3 for Four Weekly, 4 for Monthly. It is null until one of those exact labels is picked.
     */
    private String MWFlag;

    @Override
    @SuppressLint("CommitTransaction")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.df_payroll_quickprocess, container, false);
        //initiating fragmment manager
        fm = getActivity().getFragmentManager();
        CommonFragment.setDrwerToggle(ACTION_TAB);
        // Must run before the listeners below, because it assigns the views they are attached to;
        // without it the setOnClickListener calls would hit null fields.
        addWidget();
        final FQuickProcess process=this;
        // Opens a single-choice list built from R.array.quick_process; the picked label is mapped
        // to MWFlag by exact string match.
        edtDuration.setOnClickListener(v -> new MaterialDialog.Builder(getActivity()).title(R.string.duration).items(R.array.quick_process).itemsCallback((dialog, view, which, text) -> {
            Log.e(TAG, (String) text);
            if (text.equals("Weekly")) {
                MWFlag = "1";
            } else if (text.equals("Fort Nightly")) {
                MWFlag = "2";
            } else if (text.equals("Four Weekly")) {
                MWFlag = "3";
            } else if (text.equals("Monthly")) {
                MWFlag = "4";
            }
            // The field shows the label even when no code matched, so a filled field does not
            // prove MWFlag is set. A different duration clears the period chosen for the old one.
            if (!text.toString().equals(edtDuration.getText().toString())) {
                edtDurationMonth.setText("");
            }
            // Set after the comparison above, because that check needs the previous label still in
            // the field.
            edtDuration.setText(text);
        }).show());

        edtDurationMonth.setOnClickListener(v -> {
            // The period list depends on MWFlag, so the dialog opens only when the duration field
            // passes validation1.
            if (process.validation1()) {
                new DFWeekMonth(process.getActivity(),MWFlag, new CallBackListnerData() {
                    @Override
                    public void onCallBackData(int pos, View view, String fromDate, String toDate, String Code, String Id1) {
                        // Id1 is saved as PERIOD_ID, Code as WMNO and the range as PAY_FORM_DATE
                        // and PAY_TO_DATE. Only fromDate is shown in the field, and that text is
                        // what validation checks.
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.PERIOD_ID, Id1);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.WMNO, Code);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.PAY_FORM_DATE, fromDate);
                        Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.PAY_TO_DATE, toDate);
                        edtDurationMonth.setText(fromDate);
                    }
                }).show(getFragmentManager().beginTransaction(), "Quick Process");
            }
        });
        btnOk.setOnClickListener(v -> {
            // MWFlag is saved only after both fields validate. The f_data container is then handed
            // to FPayRollEmployee through the activity fragment manager taken in onCreateView.
            if (process.validation()) {
                Common.saveToSharedPreference(getActivity(), Common.SP_PARAM.MWFlag, MWFlag);
                FPayRollEmployee fPayRollEmployee = new FPayRollEmployee();
                CommonFragment.callFragment(process.fm, R.id.f_data, "fpayRollEmployee", TAG, fPayRollEmployee);
            }
        });
        return rootView;
    }

    //getting tax id and yearlist
    private void getTaxYear() {
        // The request body names only the service function. ExcuteNetWorkOperation runs it against
        // PAYROLL_URL with the fragment manager, and onReceiveData gets the response string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Func", "filltaxyr");
            Log.e(TAG, jsonObject.toString());
            //Excuting webservice using ExecuteNetWorkOperation
            new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.PAYROLL_URL, fm) {
                @Override
                public void onReceiveData(String s) throws JSONException {
                    Log.e(TAG + "Response", s);
                    JSONObject jsonObject = new JSONObject(s);
                    //Storing  Response in Array
                    JSONArray jsonArray = jsonObject.getJSONArray("TaxYear");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        id = jsonObject1.getString("Id");
                        year = jsonObject1.getString("Year");
                        // If Year is "17-18", the prefix gives "2017-18" and the replace gives
                        // "2017/2018"; every dash in the string is replaced, not just the first.
                        year = "20" + year;
                        year = year.replace("-", "/20");
                        stringList.add(year);
                    }
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }

                @Override
                public void OnReceiveError(String s) {
                }
            }.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the view fields from rootView, so it has to be called after the layout is inflated in
     * onCreateView.
     */
    public void addWidget() {
        btnOk = (Button) rootView.findViewById(R.id.btnOk);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        edtDurationMonth = (EditText) rootView.findViewById(R.id.edtDurationMonth);
        edtDuration = (EditText) rootView.findViewById(R.id.edtDuration);
        edtTaxYear = (EditText) rootView.findViewById(R.id.edtTaxYear);
        tilTaxYear = (TextInputLayout) rootView.findViewById(R.id.tilTaxYear);
        tilDuration = (TextInputLayout) rootView.findViewById(R.id.tilDuration);
        tilDurationMonth = (TextInputLayout) rootView.findViewById(R.id.tilDurationMonth);
    }

    private boolean validation() {
        // Both checks run before the results are combined, so each field gets its own
        // validationCheck call even when the first one fails, rather than stopping early as a
        // single && expression would.
        boolean durationflag = TextInputValidation.validationCheck(edtDuration, tilDuration, getActivity().getResources().getString(R.string.sel_duration), true),
                periodFlag = TextInputValidation.validationCheck(edtDurationMonth, tilDurationMonth, getActivity().getResources().getString(R.string.sel_month), true);
        return durationflag && periodFlag;
    }

    /**
     * Checks only the duration field, because it is used before the period picker opens, when no
     * period has been chosen yet.
     */
    private boolean validation1() {
        boolean durationflag = TextInputValidation.validationCheck(edtDuration, tilDuration, getActivity().getResources().getString(R.string.sel_duration), true);
        return durationflag;
    }

}
