/*
 * Builds the top-level attendance screen. It sets the toolbar title, turns the drawer indicator
 * back on and shows a ViewPager whose only possible page is the branch weekly hours view. That
 * page is added only when the branch-hours flag in shared preferences is "1", which is why
 * getArgument runs before setupViewPager. Otherwise the pager has no pages and the tab strip stays
 * empty.
 */
package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AViewPager;
import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.FHome;

public class FAttendance extends Fragment {

    public static final String FRAGMENT_TAG = "fattendance";
    private static final String TAG = "FAttendance";
    public static final String ATTENDANCE_TAB = "Attendance";
    /**
     * Empty until getArgument sees the flag; it serves both as the tab title and as the test for
     * adding the page.
     */
    private String BRANCH_WEEKLY_HOURS = "";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AViewPager adapter;
    private FragmentManager fm;
    /**
     * Static, so it holds the last flag read by any instance.
     */
    private static String branchHours = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_att_view_pager, container, false);
        fm = getActivity().getFragmentManager();
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Attendance");
        // Turns the drawer icon back on after FAtteDetailViewPager has turned it off, restoring
        // the menu button when navigation returns here.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);
        getArgument();

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }

    @SuppressLint("NewApi")
    private void setupViewPager(ViewPager viewPager) {
        adapter = new AViewPager(getChildFragmentManager());
        if (BRANCH_WEEKLY_HOURS.equals("Branch Weekly Hours")) {
            adapter.addFrag(new FBranchHours(), BRANCH_WEEKLY_HOURS);

        }

        viewPager.setAdapter(adapter);
        // set value for fragment
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "Trip_Tab" gives 0, and any index past the single page is clamped by
            // ViewPager.
            viewPager.setCurrentItem(bundle.getInt("Trip_Tab"));
        }
    }

    public void getArgument(){
        Log.e(TAG, "Bundle is null");
        branchHours = Common.getSharedKey(getActivity(),Common.SP_PARAM.BRANCH_HOUR_FLAG);
        Log.e(TAG+"branchHours", branchHours);
        if (branchHours.equals("1")){
            BRANCH_WEEKLY_HOURS = "Branch Weekly Hours";
        }
    }
}
