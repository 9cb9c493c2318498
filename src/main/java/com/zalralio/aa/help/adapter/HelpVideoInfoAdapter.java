/*
 * Pager with one tab holding a CollectedFragment for a given id. The constructor puts that
 * fragment, with the id in its arguments, into slot 0. getCount fixes the page count at COUNT, so
 * only that slot and the single title are used.
 */
package com.zalralio.aa.help.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalralio.aa.help.fragments.CollectedFragment;
import com.zalralio.aa.share.AwardFragment;
import com.zalralio.aa.share.CommentFragment;

public class HelpVideoInfoAdapter extends FragmentPagerAdapter {

    private  String titles[] = { "收藏"};

    private  Fragment[] fragment = {new CommentFragment(), new AwardFragment()};
    private Context mContext;
    public final int COUNT = 1;
    public HelpVideoInfoAdapter(FragmentManager fm, Context context, int aimAtId) {
        super(fm);
        this.mContext = context;
        initFragment(aimAtId);
    }

    private void initFragment(int aimAtId) {
        // CollectedFragment reads this "id" key in onViewCreated to choose which list to load.
        Bundle bundle = new Bundle();
        bundle.putInt("id",aimAtId);
        CollectedFragment mFragment = new CollectedFragment();
        mFragment.setArguments(bundle);
        fragment[0] = mFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment[position];
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
