/*
 * Shows question drafts and answer drafts on two ViewPager pages, with a tab indicator above them.
 * selectType follows the selected page, starting from the "position" intent extra (default 0). The
 * clear button passes selectType as the isAnswer value to DataSupport.deleteAll for UpVideo3, then
 * empties the list in the matching fragment. MyAdapter serves the two fragments held in mContents.
 */
package com.zalralio.personal.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.base.BaseActivity;
import com.zalralio.personal.fragment.FragmentDraftAnswer;
import com.zalralio.personal.fragment.FragmentDraftQuestion;
import com.zalralio.personal.view.ViewPagerIndicator2;
import com.zalralio.utils.HelpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 草稿箱
 */
public class DraftBoxActivity extends BaseActivity {
    private String TAG = DraftBoxActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;


    /**
     * Index order must match mContents: 0 is the question fragment and 1 is the answer fragment.
     */
    private static final List<String> mTitles = Arrays
            .asList("提问", "回答");

    private MyAdapter mAdapter;
    private List<Fragment> mContents = new ArrayList<>();
    private FragmentDraftQuestion fragmentDraftQuestion;
    private FragmentDraftAnswer fragmentDraftAnswer;
    /**
     * A page index that doubles as the isAnswer value in the delete query, so it must stay 0 or 1.
     */
    private int selectType = 0;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_draft_box;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(DraftBoxActivity.this);
        title.setText("草稿箱");
        rightOpt.setText("清空");
        rightOpt.setTextColor(Color.parseColor("#454545"));
    }

    @Override
    protected void setUpData() {
        fragmentDraftQuestion = new FragmentDraftQuestion();
        fragmentDraftAnswer = new FragmentDraftAnswer();
        mContents.add(fragmentDraftQuestion);
        mContents.add(fragmentDraftAnswer);
        // selectType is set directly here, so a clear tapped before any page change targets the
        // page the screen opened on.
        int position = getIntent().getIntExtra("position", 0);
        selectType = position;
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager, position);
        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectType = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_opt:
                // Deletes the stored rows first, then empties the fragment's list. For example,
                // selectType 1 deletes rows where isAnswer = "1" and clears fragmentDraftAnswer.
                // No confirmation is asked.
                DataSupport.deleteAll(UpVideo3.class, "isAnswer = ?", selectType + "");
                if (selectType == 0) {
                    fragmentDraftQuestion.clearData();
                } else {
                    fragmentDraftAnswer.clearData();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Returns the fragment instances created in setUpData by index, so getCount is 2.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }
}
