package com.zalralio.aa.share.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages the fixed fragments of FirstFragment (share list, topic detail), in array order.
 */
public class FirstAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;

    public FirstAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }
}
