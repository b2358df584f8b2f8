/*
 * Builds the attendance detail screen. It switches the shared toolbar into back-arrow mode, then
 * fills a tabbed ViewPager with a Daily Hours page, a Weekly Hours page, both or neither,
 * depending on two flags in shared preferences. getArgument must run before setupViewPager,
 * because the tab titles it sets are also the conditions setupViewPager tests. The back arrow
 * replaces the content container with a new FAttendance, which turns the drawer indicator back on.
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

public class FAtteDetailViewPager extends Fragment {

    private static final String TAG = "FAtteDetailViewPager";
    public static final String FRAGMENT_TAG = "fattedetailviewPager";
    public static final String ATTENDANCE_TAB = "Attendance";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AViewPager adapter;
    private FragmentManager fm;
    /**
     * Static, so the last flags read are shared by every instance, and each getArgument call
     * overwrites them.
     */
    private static String dailyHours = "0";
    private static String weeklyHours = "0";
    /**
     * Stay empty unless the matching flag is "1"; an empty title means that tab is left out.
     */
    private String DAILY_HOURS="";
    private String WEEKLY_HOURS="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_att_detail_view_pager, container, false);
        fm = getActivity().getFragmentManager();
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Attendance");
        // Hides the drawer icon so the home-as-up arrow and the listener below take over the
        // toolbar's navigation button.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        // Toolbar navigation goes back to the attendance screen
        View.OnClickListener toolbarListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAttendance fAttendance = new FAttendance();
                // Builds a new FAttendance on each tap and adds nothing to the back stack.
                fm.beginTransaction().replace(R.id.f_data, fAttendance, FAttendance.FRAGMENT_TAG).commit();
            }
        };
        FHome.mDrawerToggle.setToolbarNavigationClickListener(toolbarListener);

        getArgument();
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        setupViewPager(viewPager);
        // Tabs are built from the adapter's pages and titles, so the adapter is set first.
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }

    @SuppressLint("NewApi")
    private void setupViewPager(ViewPager viewPager) {
        adapter = new AViewPager(getChildFragmentManager());
        if (DAILY_HOURS.equals("Daily Hours")) {
            adapter.addFrag(new FAtteDailyHours(), DAILY_HOURS);
        }
        if (WEEKLY_HOURS.equals("Weekly Hours")){
            adapter.addFrag(new FAttWeeklyHours(),WEEKLY_HOURS);
        }

        viewPager.setAdapter(adapter);
        // Index 2 lies past the last page, since at most two tabs exist, and ViewPager clamps it.
        // With both tabs, Weekly Hours at index 1 is selected; with one tab, that tab is selected.
        viewPager.setCurrentItem(2);
        // set value for fragment
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments override that choice; a bundle without "Trip_Tab" gives 0, the first tab.
            viewPager.setCurrentItem(bundle.getInt("Trip_Tab"));
        }
    }

    @SuppressLint("LongLogTag")
    public void getArgument(){
        Log.e(TAG, "Bundle is not  null");
        dailyHours = Common.getSharedKey(getActivity(), Common.SP_PARAM.DAILY_ATT_FLAG);
        weeklyHours = Common.getSharedKey(getActivity(),Common.SP_PARAM.WEEKLY_ATT_FLAG);
        Log.e(TAG + "dailyHours", dailyHours);
        Log.e(TAG + "weeklyHours", weeklyHours);
        // Only the exact string "1" enables a tab; for example, "0" or "true" leaves the title
        // empty and the page out.
        if (dailyHours.equals("1")){
            DAILY_HOURS = "Daily Hours";
        }
        if (weeklyHours.equals("1")){
            WEEKLY_HOURS = "Weekly Hours";
        }
    }
}
