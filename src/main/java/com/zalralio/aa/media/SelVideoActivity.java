/*
 * Shows a horizontal gallery of question cards, each with a video player, from which the user
 * picks a question to answer with a recording, or asks a new one. Pages of eight questions come
 * from PopPresenter and replace mAllResultDataBeanList. Scroll events map the settled card back to
 * an entry, update the title and start that card's video. The answer button opens
 * VideoRecordActivity for the chosen question, carrying any MediaObject returned earlier through
 * onActivityResult. If a recording exists for a different question, PopupManager asks first, and
 * leaving while a recording is held also goes through a PopupManager dialog.
 */
package com.zalralio.aa.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.MediaObject;
import com.zalralio.aa.common.beans.QueryQuestionsByPage;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.contract.PopContract;
import com.zalralio.aa.common.presenter.PopPresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.SelVideoPlayerStandard;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.common.ui.recyclerview.galleryrecycler.GalleryRecyclerView;
import com.zalralio.aa.homeCenter.SelectVideoAdapter;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 弹出框(选择视频的页面)
 */

public class SelVideoActivity extends BaseActivity implements PopContract.BaseView {

    public GalleryRecyclerView mSelectVideoRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SelectVideoAdapter selectVideoAdapter;
    private MediaObject mMediaObject;
    /**
     * Index of the entry last opened for answering. A recording held in mMediaObject is treated as
     * belonging to it.
     */
    private int mListClickIndex = 0;
    private PopPresenter mPopPresenter;
    /**
     * Time of the last accepted answer click, used for the 500 ms guard.
     */
    private long mlastClickTime = 0;
    /**
     * True between onPause and onResume. It is passed to the adapter with each new page.
     */
    private boolean isPause = false;
    /**
     * Next page number to request. It rises only after a successful response.
     */
    private int pager = 1;
    /**
     * Holds only the latest page, because each response replaces it. Adapter positions are mapped
     * into it with % its size, as SelectVideoAdapter maps its cards.
     */
    private List<ResultDataBean> mAllResultDataBeanList = new ArrayList<>();
    private boolean isGetDataSuccess = true;
    /**
     * Adapter position last reported by findFirstCompletelyVisibleItemPosition, which can be -1.
     */
    private int mLastItemPosition = 0;
    /**
     * True until the first settled position is seen, so the scroll caused by the opening jump
     * starts no video.
     */
    private boolean isFirstCommon = true;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_window_select_video;
    }

    @Override
    protected void setUpView() {
        // Applies the dialog enter and exit animation style to this activity's window.
        getWindow().setWindowAnimations(R.style.expression_dialog_anim_style);
        initView();

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    public void netWorkSuccess() {
        // Asks for the current page again only when the adapter holds at most one entry.
        if (selectVideoAdapter != null && selectVideoAdapter.getResultDataBeanSize() <= 1) {
            mPopPresenter.queryQuestionsByPage(String.valueOf(pager), String.valueOf(8));
        }
    }
    private void initView() {
        isFirstCommon = true;
        mPopPresenter = new PopPresenter(this);
        mSelectVideoRecyclerView = (GalleryRecyclerView) findViewById(R.id.pop_select_video_recycler_view);
        final TextView selectVideoTitleTv = (TextView) findViewById(R.id.pop_sel_video_title);
        selectVideoAdapter = new SelectVideoAdapter(this);


        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mSelectVideoRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectVideoRecyclerView.setAdapter(selectVideoAdapter);
        // 其他可选配置
        mSelectVideoRecyclerView
                .initFlingSpeed(9000) // 滑动速度
                .initPageParams(14, 40) // 页左右间距
                .setAnimFactor(0.5f) // 滑动缩放比例
                .setAnimType(0); // 动画效果


        // Starts mid-list so the carousel can be swiped both ways.
        mSelectVideoRecyclerView.scrollToPosition(799);
        // The first new position that onScrolled reports after these scrolls only clears
        // isFirstCommon, so that position starts no video.
        mSelectVideoRecyclerView.smoothScrollToPosition(800);
        // Requests the first page of eight questions.
        mPopPresenter.queryQuestionsByPage(String.valueOf(pager), String.valueOf(8));
        mSelectVideoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Acts only when a card settles at a new position. The -1 returned while no card
                // is fully visible is skipped.
                if(firstVisibleItemPosition >= 0 && mLastItemPosition != firstVisibleItemPosition ){
                    if(!isFirstCommon){
                        View theVisibleView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                        if (theVisibleView != null) {
                            // Maps the adapter position to an index in the current page as the
                            // adapter does; for example, 803 gives 3 with 8 entries.
                            int positionListStart = firstVisibleItemPosition % Math.max(1, mAllResultDataBeanList.size());
                            if(mAllResultDataBeanList !=null && positionListStart < mAllResultDataBeanList.size()){
                                ResultDataBean resultDataBean = mAllResultDataBeanList.get(positionListStart);
                                if(resultDataBean != null){
                                    selectVideoTitleTv.setText(resultDataBean.getTopicTitle());
                                }
                            }
                            // Starts the video of the card that just settled.
                            SelVideoPlayerStandard awesomeVideoPlayerView = (SelVideoPlayerStandard) theVisibleView.findViewById(R.id.sel_video_item_jz_video_player);
                            awesomeVideoPlayerView.startVideo();
                        }
                    }
                    isFirstCommon = false;
                }
                // Stored on every scroll event, including -1. The answer button and the lifecycle
                // methods read it.
                mLastItemPosition = firstVisibleItemPosition;
                Log.e("Atest", "onScrolled: " +mLastItemPosition + " firstVisibleItemPosition : " + firstVisibleItemPosition);
            }
        });
        TextView answerTv = (TextView) findViewById(R.id.pop_sel_video_answer_tv);
        answerTv.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicks within 500 ms of the last accepted one are ignored.
                if ((System.currentTimeMillis() - mlastClickTime) >= 500) {
                    mlastClickTime = System.currentTimeMillis();
                    final int index = mLastItemPosition % Math.max(1, mAllResultDataBeanList.size());
                    // With no recording, or with a recording made for this same entry, the record
                    // screen opens directly. Otherwise a PopupManager dialog comes first.
                    if (mMediaObject == null || mListClickIndex == index) {
                        jumpToVideoRecordActivity(index);
                        // Updated here and in the popup callback.
                        mListClickIndex = index;
                    } else {
                        PopupManager popupManager = new PopupManager(SelVideoActivity.this);
                        popupManager.isNeedBack(new PopupManager.PopCallBackListener() {
                            @Override
                            public void popResult(int requestStatues) {
                                // Status 0 discards the recording so it is not passed along. Any
                                // status still opens the record screen for the new entry.
                                if (requestStatues == 0) {
                                    mMediaObject = null;
                                }
                                jumpToVideoRecordActivity(index);
                                mListClickIndex = index;

                            }
                        });

                    }
                    Log.e("Atest", "onClick: mLastItemPosition" +mLastItemPosition + "mListClickIndex : " + mListClickIndex);
                }
            }
        });
        ImageView imageClose = (ImageView) findViewById(R.id.pop_select_video_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });
        TextView askTv = (TextView) findViewById(R.id.select_video_ask);

        askTv.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Bundle bundle = new Bundle();
                // Sends is_answer 0 and no topic, unlike the answer path, which sends 1 together
                // with the topic id and title.
                bundle.putInt("is_answer", 0);
                VideoRecordActivity.launch(SelVideoActivity.this, bundle, true);

            }
        });
    }

    @Override
    protected void onResume() {
        if (linearLayoutManager != null) {
            // Restarts the card last recorded in mLastItemPosition. If that view has been recycled
            // off screen, nothing plays.
            View theVisibleView = linearLayoutManager.findViewByPosition(mLastItemPosition);
            if (theVisibleView != null) {
                ((SelVideoPlayerStandard) theVisibleView.findViewById(R.id.sel_video_item_jz_video_player)).setOnPrepared(false);
                ((SelVideoPlayerStandard) theVisibleView.findViewById(R.id.sel_video_item_jz_video_player)).startVideo();
            }
        }
        isPause = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops all players before flagging the current card. isPause is then set, so a page that
        // arrives while paused reaches the adapter as paused.
        JZVideoPlayer.releaseAllVideos();
        if (linearLayoutManager != null) {
            linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            View theVisibleView = linearLayoutManager.findViewByPosition(mLastItemPosition);
            if (theVisibleView != null) {
                ((SelVideoPlayerStandard) theVisibleView.findViewById(R.id.sel_video_item_jz_video_player)).setOnPrepared(true);
            }
        }
        isPause = true;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // While a recording is held, back shows a confirm dialog. Status 1 drops the recording but
        // the screen stays open, so the next back press leaves.
        if (mMediaObject != null) {
            PopupManager popupManager = new PopupManager(SelVideoActivity.this);
            popupManager.deleteBack(new PopupManager.PopCallBackListener() {
                @Override
                public void popResult(int requestStatues) {
                    if (requestStatues == 1) {
                        mMediaObject = null;
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void jumpToVideoRecordActivity(int index) {

        // An index outside the loaded page, such as any index while the list is still empty, shows
        // a network-problem toast instead.
        if (mAllResultDataBeanList != null && index < mAllResultDataBeanList.size()) {
            if (index >= 0 && index < mAllResultDataBeanList.size()) {
                ResultDataBean resultDataBean = mAllResultDataBeanList.get(index);
                if (resultDataBean != null) {
                    Bundle bundle = new Bundle();
                    // VideoRecordActivity receives the topic id and title, is_answer 1 and
                    // is_need_show_warn 0.
                    bundle.putString("topicId", resultDataBean.getTopicId());
                    bundle.putString("topic_title", resultDataBean.getTopicTitle());
                    bundle.putInt("is_answer", 1);
                    bundle.putInt("is_need_show_warn", 0);
                    if (mMediaObject != null) {
                        // A recording is attached only if one is held.
                        bundle.putSerializable("mediaObject", mMediaObject);
                    }
                    VideoRecordActivity.launch(SelVideoActivity.this, bundle, true);

                }
            }


        } else {
            Toast toast = Toast.makeText(SelVideoActivity.this, "网络出现问题，请稍后再试", Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) toast);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 454's result carries a MediaObject under "mediaObject", which is kept for
            // the next answer launch. A null Intent keeps the previous recording.
            case 454:
                if (data != null) {
                    mMediaObject = (MediaObject) data.getSerializableExtra("mediaObject");
                }
                break;
        }
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 116:
                isGetDataSuccess = true;
                QueryQuestionsByPage queryQuestionsByPage = (QueryQuestionsByPage) object;
                // Only a CODE of 0 replaces the list and advances pager. Any other code leaves
                // both unchanged.
                if (queryQuestionsByPage.getCODE() == 0) {
                    List<ResultDataBean> resultDataBeans = queryQuestionsByPage.getDATA().getPageInfo().getList();
                    mAllResultDataBeanList.clear();
                    mAllResultDataBeanList.addAll(resultDataBeans);
                    pager++;
                    // Hands the adapter the same list instance together with the current pause
                    // flag.
                    selectVideoAdapter.setResultDataBeans(mAllResultDataBeanList, isPause);

                }
                break;
        }
    }

    @Override
    public void loadError(int reuqestCode) {

    }
}
