package com.calbera.taras.common;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calbera.taras.R;
import com.calbera.taras.fragment.FHome;

/**
 * Fragment transactions and toolbar handling shared by the screens shown inside FHome.
 */
public class CommonFragment {

    /** Replaces the container's fragment; backStackName null keeps it off the back stack. */
    public static void callFragment(FragmentManager fm, int containerId, String tag, String backStackName, Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction().replace(containerId, fragment, tag);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    /** Sets the title and turns the toolbar icon into a back arrow that shows backFragment. */
    public static void setToolabrListner(final FragmentManager fm, String title, final Fragment backFragment, final int containerId, final String tag) {
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle(title);
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar);
        FHome.mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fm.beginTransaction().replace(containerId, backFragment, tag).commit();
            }
        });
    }

    /** Sets the title and gives the toolbar icon back to the drawer. */
    public static void setDrwerToggle(String title) {
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle(title);
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(true);
    }
}
