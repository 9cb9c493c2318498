/*
 * Shows a horizontally paged list of shared videos, one ShareVideoInfoFragment per ResultDataBean,
 * starting at the page the caller chose and auto-playing the video of each newly selected page.
 * The launching bundle supplies the bean list, start position, source (mComeFrom), page counter
 * and query type. Reaching the second-to-last page makes initGetMoreData ask FragmentPresenter for
 * another batch, and requestResult appends it through addMoreFragment, so the bean list and the
 * fragment list grow together. On back, each fragment's current bean is gathered and returned with
 * result code 403 together with the page counter.
 */
package com.zalralio.aa.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.jaeger.library.StatusBarUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QueryShares;
import com.zalralio.aa.common.beans.QuerySharesByCondition;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.UnScrollViewPager;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.ui.scrollview.ObservableScrollView;
import com.zalralio.aa.common.ui.viewpager.CustomViewPager;
import com.zalralio.aa.media.adapter.VideoInfoVPAdapter;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.media.fragments.ShareVideoInfoFragment;
import com.zalralio.find.activity.FindDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoActivity extends AppCompatActivity implements FragmentContract.BaseView, IVideoInfoFragmentListener{

    private static final String TAG = "VideoInfoActivity";
    @BindView(R.id.video_info_view_pager)
    CustomViewPager mVideoInfoViewPager;

    @BindView(R.id.video_info_already_bottom_tv)
    TextView mVideoInfoAlreadyBottomTv;

    public VideoInfoVPAdapter mVideoInfoVPAdapter;

    /**
     * Bean for every page; index i here always matches index i in mFragmentList, which
     * onPageSelected, deleteShare and getResultFromFragment rely on.
     */
    private List<ResultDataBean> mResultDataBeans = new ArrayList<>();
    /**
     * Filled only by getResultFromFragment, just before the result is handed back in
     * onBackPressed.
     */
    private List<ResultDataBean> mFinalResultDataBeans = new ArrayList<>();
    private List<ShareVideoInfoFragment> mFragmentList = new ArrayList<>();
    /**
     * Scratch list for one load-more batch, cleared at the start of each addMoreFragment call.
     */
    private List<ShareVideoInfoFragment> mAddMoreFragmentList = new ArrayList<>();



    private FragmentPresenter mFragmentPresenter;


    private int lastPosition = 0;
    /**
     * Start page from the bundle, used both as the pager's first item and to mark that page's
     * fragment with "isComing".
     */
    private int mComingPositiong;
    /**
     * Lets onResume skip its first call, because the pager has only just been set to the start
     * page at that point.
     */
    private boolean isFirstComing = true;
    public float mStartX;


    //区分从哪个界面过来的
    public int mComeFrom;

    /**
     * Page number sent with the hot query; initGetMoreData raises it for source 1 and getError
     * lowers it for request code 16.
     */
    public int mPager;
    public String mAimAtId;

    /**
     * Makes repeated ReturnListener callbacks open FindDetailActivity only once; onResume clears
     * it after returning.
     */
    private boolean isJump = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_info);
        StatusBarUtil.setColor(this, Color.parseColor("#00000000"),0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The caller must put the list under "data_bean_list", because initFragment reads its size
        // straight away.
        mResultDataBeans = (List<ResultDataBean>) bundle.getSerializable("data_bean_list");
        mComingPositiong = bundle.getInt("position", 0);
        mQueryType = bundle.getString("query_type", "hot");
        mComeFrom = bundle.getInt("come_from", 1);
        mPager = bundle.getInt("mPager", 1);
        mAimAtId = bundle.getString("aimAtId", "");
        mFragmentPresenter = new FragmentPresenter(this);
        // commit() writes synchronously, so the isNeedPlay flag is stored before the fragments
        // below are built.
        SharedPreferences ychS = this.getSharedPreferences("ychS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = ychS.edit();
        edit.putBoolean("isNeedPlay", true);
        edit.commit();

        // Built before initFragment because that method hands this listener to the start-page
        // fragment; onActivityResult also passes it to Tencent. onComplete and onCancel each show
        // a long toast and hand it to VdsAgent when isRightClass matches; onError does nothing.
        mIUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast toast = Toast.makeText(VideoInfoActivity.this.getApplicationContext(), "分享成功", Toast.LENGTH_LONG);
                toast.show();
                if(VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
                {
                    VdsAgent.showToast((Toast) toast);
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {
                Toast toast = Toast.makeText(VideoInfoActivity.this.getApplicationContext(), "取消分享", Toast.LENGTH_LONG);
                toast.show();
                if(VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
                {
                    VdsAgent.showToast((Toast) toast);
                }
            }
        };
        // Order matters: initView builds the adapter from mFragmentList, so the fragments must
        // exist first.
        initFragment();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause released every player, so later resumes restart the current page's video.
        if(!isFirstComing) mCurFGStartVideo(mVideoInfoViewPager.getCurrentItem());

        isFirstComing = false;
        isJump = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    private void initFragment() {


        // Only the start page's bundle gets isComing and is set again as its arguments, and only
        // that fragment gets mIUiListener; every fragment reports back through this activity.
        for (int i = 0; i < mResultDataBeans.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean", mResultDataBeans.get(i));
            bundle.putString("aimAtId",mAimAtId);
            ShareVideoInfoFragment fragment = ShareVideoInfoFragment.newInstance(bundle);

            if (mComingPositiong == i) {
                bundle.putBoolean("isComing", true);
                fragment.setArguments(bundle);
                fragment.setUIListener(mIUiListener);
            }

            fragment.setIVideoInfoFragmentListener(this);
            mFragmentList.add(i, fragment);
        }


    }


    /**
     * 添加加载的条目
     *
     * @param resultData
     */
    private void addMoreFragment(List<ResultDataBean> resultData) {
        if (mResultDataBeans == null) return;
        mAddMoreFragmentList.clear();
        // Unlike initFragment, added fragments get neither isComing nor the share listener.
        for (int i = 0; i < resultData.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean", resultData.get(i));
            bundle.putString("aimAtId",mAimAtId);
            ShareVideoInfoFragment fragment = ShareVideoInfoFragment.newInstance(bundle);
            //桥梁
            fragment.setIVideoInfoFragmentListener(this);
            mAddMoreFragmentList.add(fragment);
        }
        // Both lists are appended in the same order so their indices stay aligned, then the
        // adapter receives the whole fragment list.
        mResultDataBeans.addAll(resultData);
        mFragmentList.addAll(mAddMoreFragmentList);
        mVideoInfoVPAdapter.setFragmentList(mFragmentList);
    }

    //区分查询类型
    public String mQueryType;

    public IUiListener mIUiListener;


    private void initView() {
        mVideoInfoVPAdapter = new VideoInfoVPAdapter(getSupportFragmentManager(), mResultDataBeans, mFragmentList);
        // Opens the topic detail for the bean held by the current page's fragment; that bean must
        // be non-null here.
        mVideoInfoViewPager.setBackListener(new UnScrollViewPager.ReturnListener() {
            @Override
            public void backToDitail() {
                if (!isJump) {
                    isJump = true;
                    ResultDataBean cuurResultDataBean = mFragmentList.get(mVideoInfoViewPager.getCurrentItem()).getCuurResultDataBean();
                    String topicId = cuurResultDataBean.getTopicId();
                    FindDetailActivity.launch(topicId, VideoInfoActivity.this);
                }
            }
        });
        mVideoInfoViewPager.setAdapter(mVideoInfoVPAdapter);
        // The page listener is added after this call, so no onPageSelected fires for the start
        // page and mCurFGStartVideo is not called for it here.
        mVideoInfoViewPager.setCurrentItem(mComingPositiong);

        mVideoInfoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "onPageScrolled: " + position + "positionOffset =====" + positionOffset + "" +
                        "positionOffsetPixels======" + positionOffsetPixels);


            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: ");

                mCurFGStartVideo(position);


                // Example: with 10 beans, selecting index 8 requests more and selecting 9 shows
                // the bottom notice; after a batch of 10 the size is 20 and the next request comes
                // at 18. Leaving index 8 and selecting it again requests again.
                if (position == mResultDataBeans.size() - 2) {
                    initGetMoreData();


                }

                if (position == mResultDataBeans.size() - 1) {
                    mVideoInfoAlreadyBottomTv.setVisibility(View.VISIBLE);
                    // Moves the notice from 0 to 1 px and back over 2000 ms, then hides it in
                    // onAnimationEnd.
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(mVideoInfoAlreadyBottomTv, "translationY", 0, 1f, 0);
                    translationY.setDuration(2000);
                    translationY.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mVideoInfoAlreadyBottomTv.setVisibility(View.GONE);
                            super.onAnimationEnd(animation);
                        }
                    });
                    translationY.start();

                }





            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e(TAG, "onPageScrollStateChanged: " + state);

            }
        });
    }

    /**
     * 根据当前的直接播放
     *
     * @param position
     */
    private void mCurFGStartVideo(int position) {
        // Does nothing when the index is past the list or the fragment has no view yet; otherwise
        // starts its player and scrolls its scroll view back to the top.
        if (position < mFragmentList.size()) {
            ShareVideoInfoFragment cuurFragment = mFragmentList.get(position);
            View view = cuurFragment.getView();
            if (cuurFragment != null && view != null) {
                View playerView = view.findViewById(R.id.video_i_my_player);
                if (playerView != null && playerView instanceof MyJZVideoPlayerStandard) {
                    ((MyJZVideoPlayerStandard) playerView).startVideo();
                }
                View scrollView = view.findViewById(R.id.video_i_scroll_view);
                if (scrollView != null && scrollView instanceof ObservableScrollView) {
                    ((ObservableScrollView) scrollView).scrollTo(0,0);
                }
            }
        }
    }


    //拉起本界面
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, VideoInfoActivity.class);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 400);
    }

    /**
     * The last bean is the cursor for the next batch. Source 1 asks for 10 hot items ordered by
     * likeCount with the raised page; source 2 asks for 10 items after maxId with mQueryType;
     * source 4 asks for 20 items by topic. Any other source sends no request.
     */
    private void initGetMoreData() {
        ResultDataBean resultDataBean = mResultDataBeans.get(mResultDataBeans.size() - 1);
        switch (mComeFrom) {
            case 1:
                String updateTimeLike = resultDataBean.getUpdateTimeLike();
                int likeCount = resultDataBean.getLikeCount();
                int isOrderByRankData = resultDataBean.getIsOrderByRankData();
                mPager++;
                mFragmentPresenter.querySharesByHot("10", updateTimeLike, String.valueOf(likeCount), "likeCount", String.valueOf(mPager), String.valueOf(isOrderByRankData));
                break;
            case 2:
                int maxId = resultDataBean.getMaxId();

                mFragmentPresenter.queryShareList("10", maxId, mQueryType);
                break;
            case 4:
                mFragmentPresenter.querySharesByCondition("20", "askDatas", resultDataBean.getTopicId(), resultDataBean.getUpdateTimeLike(), resultDataBean.getLikeCount());
            default:
                break;
        }
    }




    @Override
    public void getError(int requestCode) {
        // A failed load-more gives back the page it asked for, so the next one asks for it again.
        if (requestCode == 16) {
            mPager--;
        }
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 3:
            case 12:
            case 16:
                if (object instanceof QueryShares) {
                }
                break;
            case 109:
                if (object instanceof QuerySharesByCondition && ((QuerySharesByCondition) object).getCODE() == 0) {
                    List<ResultDataBean> resultData = ((QuerySharesByCondition) object).getDATA().getResultData();
                    if (resultData != null && resultData.size() > 0) {
                        addMoreFragment(resultData);
                    }
                } else {
                    getError(requestCode);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void deleteShare() {
        // After removal, position points at the following item; if the last page was deleted it
        // equals the new size and mCurFGStartVideo does nothing. Example: 3 pages, delete index 2,
        // size becomes 2, mCurFGStartVideo(2) is skipped.
        int position = mVideoInfoViewPager.getCurrentItem();
        Log.e(TAG, "deleteShare: " + position);
        JZVideoPlayer.releaseAllVideos();


        mResultDataBeans.remove(position);
        mFragmentList.remove(position);
        mVideoInfoVPAdapter.setFragmentList(mFragmentList);
        // One page left plays index 0; no pages left closes the screen through onBackPressed.
        if (mFragmentList.size() > 1) {
            mCurFGStartVideo(position);
        } else if (mFragmentList.size() == 1) {
            mCurFGStartVideo(0);
        } else {
            //没有数据
            onBackPressed();
        }


    }

    @Override
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void clickPosition(View itemView, int position) {

    }


    /**
     * 遍历碎片并且获取修改的内容
     */
    private void getResultFromFragment() {
        // For each index the fragment's current bean is preferred, falling back to the bean it was
        // built from.
        for (int i = 0; i < mFragmentList.size(); i++) {
            ShareVideoInfoFragment shareVideoInfoFragment = mFragmentList.get(i);
            ResultDataBean cuurResultDataBean = shareVideoInfoFragment.getCuurResultDataBean();
            if (cuurResultDataBean != null) {
                mFinalResultDataBeans.add(i, cuurResultDataBean);
            } else {
                mFinalResultDataBeans.add(i, mResultDataBeans.get(i));
            }
        }
    }



    @Override
    protected void onDestroy() {
        // The lists are dropped before super.onDestroy; nothing may use them afterwards.
        mResultDataBeans = null;
        mFinalResultDataBeans = null;
        mFragmentList = null;
        mAddMoreFragmentList = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //通过碎片刷新当前的状态
        getResultFromFragment();

        Intent intent = getIntent();
        // Reuses the launching intent as the result; the list is an ArrayList, so the Serializable
        // cast holds.
        intent.putExtra("data_bean_list", (Serializable) mFinalResultDataBeans);
        intent.putExtra("mPager", mPager);
        setResult(403,intent);

        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code: 453 hands the data to the current page's fragment, and any
        // other code goes to Tencent with the share listener.
        switch (resultCode) {
            case 453:
                mFragmentList.get(mVideoInfoViewPager.getCurrentItem()).setOnResult(data);
                break;
            default: {
                Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
            }
            break;
        }
    }
}
