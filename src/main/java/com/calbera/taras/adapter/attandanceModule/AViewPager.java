/*
 * The pager calls instantiateItem and destroyItem as pages enter and leave its range. These queue
 * attach, add or detach on one shared transaction, and finishUpdate commits it. setPrimaryItem
 * moves the menu visibility and user-visible hint to the current page. Fragments and titles sit at
 * the same position in two parallel lists filled by addFrag.
 */
package com.calbera.taras.adapter.attandanceModule;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled pages of framework fragments for a ViewPager (with TabLayout.setupWithViewPager). Each
 * page is added once under a tag made from the pager id and its position, and detached and
 * attached again as it leaves and enters the pager's range.
 */
public class AViewPager extends PagerAdapter {

    private final FragmentManager fm;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    /**
     * Null between updates; whichever callback comes first in an update opens it, so each update
     * ends in a single commit.
     */
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public AViewPager(FragmentManager fm) {
        this.fm = fm;
    }

    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fm.beginTransaction();
        }
        // For a container with id 7, page 1 gets "android:switcher:7:1". A fragment the manager
        // already holds under that tag is reattached instead of adding the list's instance again.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = fragmentList.get(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // Pages other than the current one start with menu and hint off until setPrimaryItem picks
        // them.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fm.beginTransaction();
        }
        // Detach keeps the fragment in the manager and drops only its view, so the tag lookup
        // finds it again when the page comes back.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Commits at once, so the page views exist when the pager calls isViewFromObject;
            // allowing state loss avoids an exception when this runs after the state was saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A fragment's view is null until its view is created, so before that no page view matches
        // it.
        return ((Fragment) object).getView() == view;
    }
}
