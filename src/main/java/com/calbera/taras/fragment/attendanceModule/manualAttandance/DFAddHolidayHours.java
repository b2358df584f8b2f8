/*
 * Dialog form for a holiday or leave request. onCreateView inflates the holiday request layout and
 * then calls addWidget, which stores the form's views in fields: the from and to date labels and
 * icons, the name label, the leave days and remarks inputs, and the submit and cancel buttons. No
 * listeners or values are attached here, so the fields only hold references for later code.
 */
package com.calbera.taras.fragment.attendanceModule.manualAttandance;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbera.taras.R;

public class DFAddHolidayHours extends DialogFragment {
    private static final String TAG = DFManulAttAddDailyHours.class.getSimpleName();
    public static final String FRAGMENT_TAG = "dfmanulAttAddDailyHours";
    private View rootView;

    private Button btnCancel,btnSubmit;
    private FragmentManager fm;
    private EditText edtLeaveDays,edtLeaveRemarks;
    private ImageView imgFromDate,imgToDate;
    private Spinner spHolidayType;
    private TextView txtName,txtToDate,txtFromDate;


    /**
     * The empty public constructor lets the framework re-create the dialog after a configuration
     * change or a process restart.
     */
    public DFAddHolidayHours() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view itself. addWidget
        // reads rootView, so it must run after this assignment.
        rootView = inflater.inflate(R.layout.df_holiday_request, container, false);
        fm = getActivity().getFragmentManager();
        addWidget();

        return rootView;
    }

    public void addWidget(){
        txtFromDate = (TextView) rootView.findViewById(R.id.txtFromDate);
        txtToDate = (TextView) rootView.findViewById(R.id.txtToDate);
        txtName = (TextView) rootView.findViewById(R.id.txtName);
        edtLeaveDays = (EditText) rootView.findViewById(R.id.edtLeaveDays);
        edtLeaveRemarks = (EditText) rootView.findViewById(R.id.edtLeaveRemarks);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        imgFromDate = (ImageView) rootView.findViewById(R.id.imgFromDate);
        imgToDate = (ImageView) rootView.findViewById(R.id.imgToDate);
    }
}
