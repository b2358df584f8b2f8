/*
 * Dialog that inflates the manual attendance total hours layout, stores the hosting activity's
 * fragment manager, and calls an addWidget hook that performs no view lookups.
 */
package com.calbera.taras.fragment.attendanceModule.manualAttandance;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;

public class DFManulAttTotalHours extends DialogFragment {
    private static final String TAG = FManualAttaEmployeeList.class.getSimpleName();
    public static final String FRAGMENT_TAG = "fmanualAttaEmployeeList";
    private View rootView;

    private FragmentManager fm;


    /**
     * It is kept public and argument-free so the framework can re-instantiate the dialog on
     * restore.
     */
    public DFManulAttTotalHours() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for its layout parameters, and attaching is left to the
        // framework.
        rootView = inflater.inflate(R.layout.f_manual_att_totalhours, container, false);
        fm = getActivity().getFragmentManager();
        addWidget();

        return rootView;
    }

    public void addWidget(){

    }
}
