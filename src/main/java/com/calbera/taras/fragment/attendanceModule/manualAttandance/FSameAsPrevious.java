/*
 * First tab of the daily hours pager. onCreateView inflates the same-as-previous layout, then
 * addWidget binds the copy button plus the date range bar and employee summary sections. Views are
 * only looked up, and no handlers or values are assigned.
 */
package com.calbera.taras.fragment.attendanceModule.manualAttandance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbera.taras.R;

public class FSameAsPrevious extends Fragment {
    public final static String FRAGMENT_TAG = "fmanualAttaEmployeeList";
    private static final String TAG = FManualAttaEmployeeList.class.getSimpleName();
    public static final String ATTENDANCE_TAB = "Manual Attendance";
    private View rootView;

    private FragmentManager fm;

    private ImageView img_prev,img_next,imgList;
    private TextView txtFromDate,txtToDate,txtTotalHours,txtEmpName,txtEmpCode;
    private Button btnSamePrevious;


    /**
     * The public no-argument constructor is used by the pager and by the framework on restore.
     */
    public FSameAsPrevious() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_manual_att_same_as_previous, container, false);
        fm = getActivity().getFragmentManager();
        addWidget();


        return rootView;
    }

    /**
     * Call this only after rootView is set. dateRange and empData are resolved first so that
     * repeated child ids like txtFromDate or txtEmpName are taken from the right section, and both
     * containers must be present or the child lookups throw.
     */
    public void addWidget(){
        btnSamePrevious=(Button) rootView.findViewById(R.id.btnSamePrevious);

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
