/*
 * Shows ShareVideoInfoFragment pages in a ViewPager straight from a fragment list supplied by the
 * caller, with the page count taken from that list's size. Because getItemPosition always reports
 * POSITION_NONE, each notifyDataSetChanged after setFragmentList or removeFragment makes the pager
 * drop its current pages and ask getItem again, so the new list contents appear.
 */
package com.zalralio.aa.media.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.fragments.ShareVideoInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoVPAdapter extends FragmentStatePagerAdapter {

    private List<ResultDataBean> mResultDataBeans = new ArrayList<>();
    private List<ShareVideoInfoFragment> mFragmentList = new ArrayList<>();

    private boolean isFirstComing = true;
    public VideoInfoVPAdapter(FragmentManager fm, List<ResultDataBean> resultDataBeans, List<ShareVideoInfoFragment>
            fragmentList) {
        super(fm);
        this.mResultDataBeans = resultDataBeans;
        this.mFragmentList = fragmentList;
    }

    /**
     * Returns null rather than throwing when the index is past the end, unlike getItem.
     */
    public ShareVideoInfoFragment getCuurFragment(int position) {
        Log.e("Atest", "getCuurFragment: " + position);
        if(position<mFragmentList.size()) {
            return mFragmentList.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("Atest", "getItem: " + position);
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (mResultDataBeans != null) {
            mResultDataBeans.size();
        }
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone forces the pager to rebuild all pages, which is what lets
        // replaced or removed fragments show up.
        return POSITION_NONE;
    }

    public void setFragmentList(List<ShareVideoInfoFragment> fragmentList) {
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    /**
     * Removes the page from the shared list the caller passed in, then refreshes the pager. An
     * out-of-range index throws.
     */
    public void removeFragment(int position){
        mFragmentList.remove(position);
        notifyDataSetChanged();
    }
}
