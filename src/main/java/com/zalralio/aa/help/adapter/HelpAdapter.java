/*
 * Builds a tab pager from an ordered map whose keys go to the page fragments and whose values
 * become the tab titles. The constructor copies the entries into two parallel lists in the map's
 * insertion order and sizes a fragment cache to match. getItem creates each page fragment on first
 * request and returns the cached one afterwards.
 */
package com.zalralio.aa.help.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalralio.aa.help.HelpBaseFragment;
import com.zalralio.aa.help.HelpBaseSchoolFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HelpAdapter extends FragmentPagerAdapter {

    private LinkedHashMap<String, String> mClassesLinkedHashMap;
    private List<String> mValueList = new ArrayList<>();
    private List<String> mKeyList = new ArrayList<>();
    private Fragment[] fragments;

    /**
     * A LinkedHashMap iterates in insertion order, so index i in mKeyList and mValueList refers to
     * the same entry.
     */
    public HelpAdapter(FragmentManager fm, Context context, LinkedHashMap<String, String> classesLinkedHashMap) {
        super(fm);
        this.mClassesLinkedHashMap = classesLinkedHashMap;
        Set<Map.Entry<String, String>> entries = classesLinkedHashMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            String key = entry.getKey();
            mValueList.add(value);
            mKeyList.add(key);
        }
        fragments = new Fragment[mValueList.size()];
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 gets a HelpBaseFragment with the first key. Any other position fills slot 1 with
        // a HelpBaseSchoolFragment and the second key.
        if(fragments[position] == null){
            if(position == 0){
                fragments[0] = HelpBaseFragment.newIntance(mKeyList.get(0));
            }else{
                fragments[1] = HelpBaseSchoolFragment.newIntance(mKeyList.get(1));
            }

        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return (mValueList!=null)?mValueList.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (mValueList!=null)?mValueList.get(position):null;
    }
}
