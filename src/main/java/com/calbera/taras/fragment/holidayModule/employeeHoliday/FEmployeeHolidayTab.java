/*
 * Builds the holiday screen as a set of tabs and sets up the action bar for it. onCreateView reads
 * the account id, then onBackListner titles the action bar and wires the up arrow to the back
 * press. getArgument turns four shared-preference flags into tab titles, and setupViewPager adds
 * one page per non-empty title in a fixed order before the TabLayout is bound to the pager.
 * Accounts 2530 and 253 get "Leaves" wording instead of "Holiday" or "Holidays". The account id
 * must be set before onBackListner and getArgument run, since both compare it.
 */
package com.calbera.taras.fragment.holidayModule.employeeHoliday;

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
import com.calbera.taras.model.Client;

public class FEmployeeHolidayTab extends Fragment {

    private static final String TAG = "FEmployeeHolidayTab";
    public static final String FRAGMENT_TAG = "FEmployeeHolidayTab";
    public static final String ACTION_TAB = "Holiday";

    /**
     * An empty title means the tab is hidden; getArgument fills in a title only for flags set to
     * "1".
     */
    private String HOLIDAYS_TAB = "", ACCURED_HOLIDAY_TAB = "", CALENDER_TAB = "", HISTORY_TAB = "";



    private Client clientProfile = new Client();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AViewPager adapter;

    private FragmentManager fm;
    /**
     * These fields are static, so the flag values are shared by all instances and overwritten by
     * each getArgument call; "0" is the default until the first read.
     */
    private static String holidays = "0";
    private static String accruedHoliday = "0";
    private static String history = "0";
    private static String calendar = "0";



    private String accountId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_records, container, false);

        fm = getActivity().getFragmentManager();
        accountId = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCOUNT_ID);

        // Order matters: tab titles must exist before setupViewPager adds pages, and the pager
        // needs its adapter before setupWithViewPager builds the tabs from it.
        onBackListner();
        getArgument();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @SuppressLint("NewApi")
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        adapter = new AViewPager(getChildFragmentManager());
        // Tabs are added as Holidays or Leaves, then accrued, Calendar and History. HOLIDAYS_TAB
        // holds only one of its two values, so at most one FHolidays page is added.
        if (HOLIDAYS_TAB.equals("Holidays")) {
            adapter.addFrag(new FHolidays(), HOLIDAYS_TAB);
        }
        if (HOLIDAYS_TAB.equals("Leaves")) {
            adapter.addFrag(new FHolidays(), HOLIDAYS_TAB);
        }

        if (ACCURED_HOLIDAY_TAB.equals("Accured Holidays") || ACCURED_HOLIDAY_TAB.equals("Accured Leaves")) {
            adapter.addFrag(new FAccuredHoliday(), ACCURED_HOLIDAY_TAB);
        }

        if (CALENDER_TAB.equals("Calendar")) {
            adapter.addFrag(new FCalender(), CALENDER_TAB);
        }

        if (HISTORY_TAB.equals("History")) {
            adapter.addFrag(new FEmpHolidayHistory(), HISTORY_TAB);
        }

        viewPager.setAdapter(adapter);

        // Bundle.getInt returns 0 when "Trip_Tab" is absent. The index counts only added tabs, so
        // with just accrued and calendar enabled, 1 selects Calendar.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewPager.setCurrentItem(bundle.getInt("Trip_Tab"));
        }

    }
    public void getArgument() {

        holidays = Common.getSharedKey(getActivity(), Common.SP_PARAM.HOLIDAYS);
        accruedHoliday = Common.getSharedKey(getActivity(), Common.SP_PARAM.ACCRUED_HOLIDAY);
        history = Common.getSharedKey(getActivity(), Common.SP_PARAM.HISTORY);
        calendar = Common.getSharedKey(getActivity(), Common.SP_PARAM.CALENDER);






        Log.e("holidays val ",holidays);
        Log.e("accruedHoliday val",accruedHoliday);
        Log.e("history val",history);
        Log.e("calendar val",calendar);



        // Only the exact value "1" enables a tab; any other stored value leaves its title empty.
        if (holidays.equals("1")) {
            if(accountId.equals("2530") || accountId.equals("253")){
                HOLIDAYS_TAB="Leaves";
            }
            else{
                HOLIDAYS_TAB = "Holidays";
            }

        }
        if (accruedHoliday.equals("1")) {
            if(accountId.equals("2530") || accountId.equals("253")){
                ACCURED_HOLIDAY_TAB ="Accured Leaves";
            }
            else{
                ACCURED_HOLIDAY_TAB = "Accured Holidays";
            }

        }
        if (history.equals("1")) {

            HISTORY_TAB = "History";
        }
        if (calendar.equals("1")) {

            CALENDER_TAB = "Calendar";
        }


    }


    /**
     * Replaces the client profile held by this fragment.
     */
    public void setUserData(Client client) {
        clientProfile = client;
    }

    /**
     * Uses the static FHome.fragment's activity, so that fragment must be attached to an
     * AppCompatActivity with a support action bar when this runs.
     */
    public void onBackListner() {

        if(accountId.equals("2530") || accountId.equals("253")){
            ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Leaves");
        }
        else{
            ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Holiday");
        }

        // Turning the drawer indicator off shows the up arrow, and a tap on it performs the
        // activity's back press instead of opening the drawer.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        FHome.mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

}
