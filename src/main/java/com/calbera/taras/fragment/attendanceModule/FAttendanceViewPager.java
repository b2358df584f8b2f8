/*
 * Shows a tab strip over a ViewPager with one Branch Weekly Hours page. The page is added without
 * any preference check, and the toolbar is left unchanged. The tab to open can be passed as the
 * "Trip_Tab" argument.
 */
package com.calbera.taras.fragment.attendanceModule;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AViewPager;

public class FAttendanceViewPager extends Fragment {

    public static final String FRAGMENT_TAG = "fattendanceviewpager";
    private static final String TAG = "FAttendanceViewPager";
    public static final String ATTENDANCE_TAB = "Attendance";
    /**
     * Fixed title for the only page; unlike in FAttendance, no flag can leave it empty.
     */
    private String BRANCH_WEEKLY_HOURS="Branch Weekly Hours";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AViewPager adapter;
    private FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_att_view_pager, container, false);
        fm = getActivity().getFragmentManager();

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        // Tabs are generated from the adapter's titles, so setupViewPager has to run first.
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new AViewPager(getChildFragmentManager());
        adapter.addFrag(new FBranchHours(), BRANCH_WEEKLY_HOURS);
        viewPager.setAdapter(adapter);
        // set value for fragment
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With one page, 0 is the only useful index and is also the default when the key is
            // absent; larger values are clamped by ViewPager.
            viewPager.setCurrentItem(bundle.getInt("Trip_Tab"));
        }
    }
}
