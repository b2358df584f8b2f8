package com.calbera.taras.fragment.attendanceModule;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;

/**
 * Add-shift step of the daily adjustment: shows the employee, the day and the reason stored by
 * FAttDailyAdjustment.
 */
public class FAddShift extends Fragment {

    public static final String FRAGMENT_TAG = "faddshift";

    public FAddShift() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_add_shift, container, false);

        ((TextView) rootView.findViewById(R.id.txtEmpName)).setText(Common.getSharedKey(getActivity(), Common.SP_PARAM.EmpName));
        ((TextView) rootView.findViewById(R.id.txtDate)).setText(Common.getSharedKey(getActivity(), Common.SP_PARAM.DISPLAY_DATE));
        ((TextView) rootView.findViewById(R.id.txtReason)).setText(Common.getSharedKey(getActivity(), Common.SP_PARAM.COMMENTREASON));
        return rootView;
    }
}
