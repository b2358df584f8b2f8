/*
 * Host screen for daily hours entry. It sets the toolbar title through the shared home fragment,
 * hides the drawer indicator, and builds a tabbed pager with two pages, Same As Previous and Enter
 * Hours. The tab layout is linked after the adapter is set, and an optional Trip_Tab argument
 * chooses which page opens first.
 */
package com.calbera.taras.fragment.attendanceModule.manualAttandance;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AViewPager;
import com.calbera.taras.fragment.FHome;

public class FManualAttViewPager extends Fragment {
    public final static String FRAGMENT_TAG = "fmanualAttViewPager";
    private static final String TAG = FManualAttViewPager.class.getSimpleName();
    public static final String ATTENDANCE_TAB = "Attendance";

    private FragmentManager fm;




    private ViewPager viewPager;
    private TabLayout tabLayout;

    private AViewPager adapter;
    private String SAME_AS_PREVIOUS = "Same As Previous";
    private String ENTER_HOURS = "Enter Hours";

    /**
     * The public no-argument constructor is required for the framework to recreate the fragment.
     */
    public FManualAttViewPager(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_att_view_pager, container, false);
        fm = getActivity().getFragmentManager();

        // For changing Toolbar name
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Daily Hours");
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false); // disable "hamburger to arrow" drawable

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        setupViewPager(viewPager);
        // This is called after setupViewPager, so the tab strip is built from an adapter that
        // already holds both pages.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    private void setupViewPager(final ViewPager viewPager) {
        // Pages are held by this fragment's own child manager (getChildFragmentManager).
        adapter = new AViewPager(getChildFragmentManager());
        Fragment fSameAsPrevious=new FSameAsPrevious();
        Fragment fEnterHours=new FEnterHours();

        // Insertion order fixes page positions: position 0 is Same As Previous and position 1 is
        // Enter Hours.
        adapter.addFrag(fSameAsPrevious, SAME_AS_PREVIOUS);
        adapter.addFrag(fEnterHours, ENTER_HOURS);

        viewPager.setAdapter(adapter);
        final Bundle result = this.getArguments();
        if (null != result) {
            // getInt returns 0 when Trip_Tab is missing, which selects the first page. For
            // example, Trip_Tab = 1 opens Enter Hours. With no arguments at all, the pager stays
            // on page 0.
            viewPager.setCurrentItem(result.getInt("Trip_Tab"));
        }
    }
}
