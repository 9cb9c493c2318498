/*
 * Supplies a two-page pager whose first page shows comments and whose second shows awards for one
 * item id. The constructor builds both fragments with a shared argument bundle before any page is
 * shown. instantiateItem keeps the stored references pointing at the fragments the pager actually
 * displays, so addComment, addAward and initGetData reach the live pages.
 */
package com.zalralio.aa.share.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.share.AwardFragment;
import com.zalralio.aa.share.CommentFragment;

public class ShareVideoInfoAdapter extends FragmentPagerAdapter {
    public final int COUNT = 2;
    private String[] titles = new String[]{"评论", "赞赏"};
    /**
     * The constructor's initFragment call replaces the fragments created here before getItem can
     * return them.
     */
    private Fragment[] fragment = new Fragment[]{new CommentFragment(), new AwardFragment()};
    private CommentFragment mCommentFragment;
    private AwardFragment mAwardFragment;
    private Context mContext;
    private InputCommentDialogFragment.CommentListener mCommentListener;

    public ShareVideoInfoAdapter(FragmentManager fm, Context context, int id, InputCommentDialogFragment.CommentListener commentListener) {
        super(fm);
        mContext = context;
        mCommentListener = commentListener;
        initFragment(id, commentListener);
    }

    public void addComment(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {
        mCommentFragment.addComment(content, mIsAt, fkMobileReceiver, userNameReceiver, aimAtId);
    }

    public void addAward(int money) {
        mAwardFragment.addAward(money);
    }

    private void initFragment(int id, InputCommentDialogFragment.CommentListener commentListener) {
        // One bundle holding the id serves as the arguments for both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        mCommentFragment = new CommentFragment();
        mCommentFragment.setArguments(bundle);
        mCommentFragment.setCommentListener(commentListener);
        fragment[0] = mCommentFragment;

        mAwardFragment = new AwardFragment();
        mAwardFragment.setArguments(bundle);
        fragment[1] = mAwardFragment;

    }

    public void initGetData(int bindType) {
        mCommentFragment.initGetData(bindType);
    }

    @Override
    public Fragment getItem(int position) {

        // Valid only for positions 0 and 1; any other index throws, and so does getPageTitle.
        return fragment[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds, such as one
        // restored after recreation, instead of calling getItem. The references are refreshed and
        // the comment listener reattached so that later calls reach that instance.
        Object item = super.instantiateItem(container, position);
        if (item instanceof CommentFragment) {
            mCommentFragment = (CommentFragment) item;
            mCommentFragment.setCommentListener(mCommentListener);
        } else if (item instanceof AwardFragment) {
            mAwardFragment = (AwardFragment) item;
        }
        return item;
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
