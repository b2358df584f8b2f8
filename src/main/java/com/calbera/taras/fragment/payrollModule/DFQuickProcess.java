/*
 * Dialog where the user picks a pay duration and a pay period before the employee payroll screen
 * opens. The duration field shows the stored MWFlag code as a label, and a pick from the duration
 * list maps back to a code from "1" to "4". Tapping the period field opens DFWeekMonth for the
 * current code, and its callback writes the period id, number and dates to shared preferences at
 * once. OK checks both fields, saves the code, then replaces the content of R.id.f_data with
 * FPayRollEmployee.
 */
package com.calbera.taras.fragment.payrollModule;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CommonFragment;
import com.calbera.taras.common.TextInputValidation;
import com.calbera.taras.customlistner.CallBackListnerData;

public class DFQuickProcess extends DialogFragment {
    static final String TAG = "DFQuickProcess";
    static final String FRAGMENT_TAG = "DFQuickProcess";
    EditText editDurationMonth;
    private Button btnok, btnCancel;
    private View rootview;
    private FragmentManager fragmentManager;
    private EditText editDuration;
    private String duration;
    private TextInputLayout txtilDuaration, txtilDurationMonth;
    /**
     * Current duration code: read from shared preferences, changed by each list pick, and written
     * back only when OK passes validation.
     */
    private String MWFlag;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.df_quickprocess);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window's current attributes are copied so that only width and height change, giving
        // a full-width, content-high window centred on a transparent background.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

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
        rootview = inflater.inflate(R.layout.df_quickprocess, container, false);

        DFQuickProcess process = DFQuickProcess.this;
        // The activity's manager, kept so that OK can swap the main content after this dialog has
        // been dismissed.
        fragmentManager = process.getActivity().getFragmentManager();
        addWidget();

        // Show the stored pay frequency as text
        MWFlag = Common.getSharedKey(getActivity(), Common.SP_PARAM.MWFlag);
        // A code other than "1" to "4" leaves the field empty, so validation fails until a
        // duration is picked.
        if (MWFlag.equals("1")) {
            editDuration.setText("Weekly");
        } else if (MWFlag.equals("2")) {
            editDuration.setText("Fort Nightly");
        } else if (MWFlag.equals("3")) {
            editDuration.setText("Four Weekly");
        } else if (MWFlag.equals("4")) {
            editDuration.setText("Monthly");
        }
        // The period field starts with the saved start date of the last chosen period.
        editDurationMonth.setText(Common.getSharedKey(process.getActivity(), Common.SP_PARAM.PAY_FORM_DATE));

        editDuration.setOnClickListener(view -> new MaterialDialog.Builder(getActivity()).title(R.string.duration)
                .items(R.array.quick_process).itemsCallback((dialog, itemView, position, sequence) -> {
                    Log.e(TAG, (String) sequence);
                    // Reverses the mapping above, so "Monthly" gives "4"; a label outside these
                    // four leaves MWFlag unchanged.
                    if (sequence.equals("Weekly")) {
                        MWFlag = "1";
                    } else if (sequence.equals("Fort Nightly")) {
                        MWFlag = "2";
                    } else if (sequence.equals("Four Weekly")) {
                        MWFlag = "3";
                    } else if (sequence.equals("Monthly")) {
                        MWFlag = "4";
                    }
                    // A different duration clears the period chosen for the old one.
                    if (!sequence.toString().equals(editDuration.getText().toString())) {
                        editDurationMonth.setText("");
                    }
                    editDuration.setText(sequence);
                }).show());

        // The period list is loaded for the current MWFlag, so a duration that has been picked but
        // not yet confirmed still decides which periods are listed.
        editDurationMonth.setOnClickListener(view -> new DFWeekMonth(process.getActivity(), MWFlag,
                new CallBackListnerData() {
                    @Override
                    public void onCallBackData(int pos, View view, String fromDate, String toDate, String wmNo,
                                               String periodId) {
                        // These four values are saved as soon as a period is chosen, whereas
                        // MWFlag is saved only when OK is pressed.
                        Common.saveToSharedPreference(process.getActivity(), Common.SP_PARAM.PERIOD_ID, periodId);
                        Common.saveToSharedPreference(process.getActivity(), Common.SP_PARAM.WMNO, wmNo);
                        Common.saveToSharedPreference(process.getActivity(), Common.SP_PARAM.PAY_FORM_DATE, fromDate);
                        Common.saveToSharedPreference(process.getActivity(), Common.SP_PARAM.PAY_TO_DATE, toDate);
                        editDurationMonth.setText(fromDate);
                    }
                }).show(process.getFragmentManager().beginTransaction(), "Dialog Fragment"));

        btnok.setOnClickListener(view -> {
            if (!validation()) {
                return;
            }
            // Dismisses first, then saves the code and opens the employee screen through the
            // activity's manager captured in onCreateView.
            process.dismiss();
            Common.saveToSharedPreference(process.getActivity(), Common.SP_PARAM.MWFlag, MWFlag);
            FPayRollEmployee fpayRollEmployee = new FPayRollEmployee();
            CommonFragment.callFragment(fragmentManager, R.id.f_data, "fpayRollEmployee", "FQuickProcess", fpayRollEmployee);
        });
        return rootview;
    }

    private void addWidget() {
        editDuration = (EditText) rootview.findViewById(R.id.edtDuration);
        editDurationMonth = (EditText) rootview.findViewById(R.id.edtDurationMonth);
        txtilDuaration = (TextInputLayout) rootview.findViewById(R.id.tilDuration);
        txtilDurationMonth = (TextInputLayout) rootview.findViewById(R.id.tilDurationMonth);
        btnok = (Button) rootview.findViewById(R.id.btnOk);
    }


    /**
     * Both checks run before the results are combined, so an empty duration and an empty period
     * show their errors together; the method returns true only when both pass.
     */
    private boolean validation() {
        boolean durationStatus = TextInputValidation.validationCheck(editDuration, txtilDuaration,
                getActivity().getResources().getString(R.string.sel_duration), true);
        boolean durationStatus1 = TextInputValidation.validationCheck(editDurationMonth, txtilDurationMonth,
                getActivity().getResources().getString(R.string.sel_month), true);
        return durationStatus && durationStatus1;
    }


    private boolean validation1() {
        boolean durationStatus = TextInputValidation.validationCheck(editDuration, txtilDuaration,
                getActivity().getResources().getString(R.string.sel_duration), true);
        return durationStatus;
    }
}
