/*
 * Page for entering hours, added as the second tab of the manual attendance pager. onCreateView
 * inflates its layout and then calls addWidget. addWidget binds the hours list and the views
 * inside two included sections: a date range bar with previous and next arrows, and an employee
 * summary with name, code and total hours.
 */
package com.calbera.taras.fragment.attendanceModule.manualAttandance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;

public class FEnterHours extends Fragment {
    public final static String FRAGMENT_TAG = "fenterHours";
    private static final String TAG = FEnterHours.class.getSimpleName();
    private View rootView;
    private FragmentManager fm;
    private RecyclerView myRecyclerView;

    private ImageView img_prev,img_next,imgList;
    private TextView txtFromDate,txtToDate,txtTotalHours,txtEmpName,txtEmpCode;

    /**
     * The required public empty constructor lets both the pager and the framework create this page
     * with no arguments.
     */
    public FEnterHours(){}


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_manual_att_enter_hours, container, false);
        fm = getActivity().getFragmentManager();
        addWidget();
        return rootView;
    }
    /**
     * This must run after rootView is inflated. Each included section is found first and its
     * children are searched inside it, so an id such as txtFromDate resolves within that section
     * only.
     */
    public void addWidget(){
        myRecyclerView=(RecyclerView)rootView.findViewById(R.id.revHoursList);

        View dateRange= rootView.findViewById(R.id.dateRange);
        img_prev=(ImageView)dateRange.findViewById(R.id.img_prev);
        img_next=(ImageView)dateRange.findViewById(R.id.img_next);
        txtFromDate=(TextView)dateRange.findViewById(R.id.txtFromDate);
        txtToDate=(TextView)dateRange.findViewById(R.id.txtToDate);

        View empData=rootView.findViewById(R.id.empData);
        txtEmpName=(TextView)empData.findViewById(R.id.txtEmpName);
        txtEmpCode=(TextView)empData.findViewById(R.id.txtEmpCode);
        txtTotalHours=(TextView)empData.findViewById(R.id.txtTotalHours);

    }
}
