/*
 * Feeds a view pager from an ordered map, one page per entry in the map's insertion order. Each
 * key is passed to that page's fragment and each value becomes the page title. Page fragments are
 * cached by position in an array that getItem and instantiateItem fill. The notify methods use
 * that array to reach the live fragment for a page and skip pages not yet made. onDestroy drops
 * the lists and the cache.
 */
package com.zalralio.aa.share.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zalralio.aa.share.BaseFragment;
import com.zalralio.aa.share.ShareBaseFragment;
import com.zalralio.aa.share.fragments.Share2BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassAdapter extends FragmentPagerAdapter {
    /**
     * Values and keys are stored in the map's iteration order, so index i of both lists describes
     * page i.
     */
    private List<String> mValueList = new ArrayList<>();
    private List<String> mKeyList = new ArrayList<>();
    private LinkedHashMap<String, String> mClassesLinkedHashMap;
    private BaseFragment[] fragments;

    public ClassAdapter(FragmentManager fm, Context context, LinkedHashMap<String, String> linkedHashMap) {
        super(fm);
        mClassesLinkedHashMap = linkedHashMap;
        Iterator<Map.Entry<String, String>> iterator = linkedHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String value = next.getValue();
            String key = next.getKey();
            mValueList.add(value);
            mKeyList.add(key);
        }
        // Cache sized to the entry count. Slots stay null until getItem or instantiateItem fills
        // that page.
        fragments = new BaseFragment[mValueList.size()];
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a page's fragment at most once per adapter; later calls return the cached
        // instance.
        if (fragments[position] == null) {
            // Pages 1 and 2 use ShareBaseFragment and every other page uses Share2BaseFragment;
            // each gets the map key for its position.
            if (position == 1 || position == 2) {
                fragments[position] = ShareBaseFragment.newIntance(mKeyList.get(position));
            } else {
                fragments[position] = Share2BaseFragment.newIntance(mKeyList.get(position));
            }
        }
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore the pager shows the fragment the manager kept, not one from getItem, so
        // the cache holds whichever instance is really shown.
        Object item = super.instantiateItem(container, position);
        // The cast requires every page fragment to be a BaseFragment.
        fragments[position] = (BaseFragment) item;
        return item;
    }

    @Override
    public int getCount() {
        // Returns zero after onDestroy, when the value list is null.
        int ret = 0;
        if (mValueList != null) {
            ret = mValueList.size();
        }
        return ret;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String ret = null;
        if (mValueList != null) {
            // The title is the map value at this position.
            ret = mValueList.get(position);
        }
        return ret;
    }

    /**
     * Releases the lists and the cache; getItem and the notify methods index the cache array, so
     * they must not run after this.
     */
    public void onDestroy() {
        mValueList.clear();
        mValueList = null;
        mKeyList.clear();
        mKeyList = null;
        fragments = null;
        mClassesLinkedHashMap = null;
    }

    /**
     * Does nothing when the fragment at this position has not been created or restored yet.
     */
    public void notifyPosition(int position) {
        if (fragments[position] != null) {
            fragments[position].startVideo();
        }

    }

    /**
     * Forwards to the cached fragment's notifyChange and skips a page that has no fragment yet.
     */
    public void notifyChange(int position) {
        if (fragments[position] != null) {
            fragments[position].notifyChange();
        }

    }

    public void startToDetailActivity(int position) {
        if (fragments[position] != null) {
            fragments[position].startToDetailActivity();
        }
    }
}
