/*
 * Employee list screen for manual attendance. onCreateView inflates the layout, and addWidget
 * binds the employee RecyclerView and the previous, next and from/to date views of the included
 * date range bar. No adapter or click handling is set up here.
 */
package com.calbera.taras.fragment.attendanceModule.manualAttandance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;

public class FManualAttaEmployeeList extends Fragment {
    public final static String FRAGMENT_TAG = "fmanualAttaEmployeeList";
    private static final String TAG = FManualAttaEmployeeList.class.getSimpleName();
    public static final String ATTENDANCE_TAB = "Manual Attendance";
    private View rootView;

    private FragmentManager fm;
    private RecyclerView myRecyclerView;

    private ImageView img_prev,img_next;
    private TextView txtFromDate,txtToDate;


    /**
     * The empty public constructor lets the framework recreate the fragment from saved state.
     */
    public FManualAttaEmployeeList() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_manual_att_employee_list, container, false);
        fm = getActivity().getFragmentManager();
        addWidget();
        return rootView;
    }

    /**
     * This depends on rootView from onCreateView. The date views are searched inside the dateRange
     * container, which must exist in the layout or the nested lookups fail with a null reference.
     */
    public void addWidget(){
        myRecyclerView=(RecyclerView)rootView.findViewById(R.id.revEmployee);

        View dateRange= rootView.findViewById(R.id.dateRange);
        img_prev=(ImageView)dateRange.findViewById(R.id.img_prev);
        img_next=(ImageView)dateRange.findViewById(R.id.img_next);
        txtFromDate=(TextView)dateRange.findViewById(R.id.txtFromDate);
        txtToDate=(TextView)dateRange.findViewById(R.id.txtToDate);

    }
}
