package com.zalralio.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zalralio.R;
import com.zalralio.aa.common.beans.AContentUtils;
import com.zalralio.aa.common.beans.Discovery;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.share.VideoInfoFragment;
import com.zalralio.base.MyApplication;

/**
 * 话题详情：头部视频 + 回答网格。
 * The detail itself is VideoInfoFragment (FindDetailAdapter on a 3-column grid), which reads the
 * topic to show from MyApplication's AContentUtils when its view is created. This screen puts the
 * launched topic there first, and gives the previous topic back when it closes, so that the
 * topic page of MainFrameActivity keeps showing its own topic.
 */
public class FindDetailActivity extends AppCompatActivity {

    private static final String EXTRA_TOPIC_ID = "topicId";
    private static final String EXTRA_TOPIC_TITLE = "topic_title";

    private VideoInfoFragment mVideoInfoFragment;
    private String mOldTopicId;
    private String mOldTopicTitle;
    private int mOldVideoPosition;
    private boolean mRestored = false;

    public static void launch(String topicId, Activity activity) {
        Intent intent = new Intent(activity, FindDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, Discovery.DATABean.TopicListBean topicListBean) {
        Intent intent = new Intent(activity, FindDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicListBean.getTopicId());
        intent.putExtra(EXTRA_TOPIC_TITLE, topicListBean.getTopicTitle());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail);

        String topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        String topicTitle = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
        AContentUtils contentUtils = MyApplication.getInstance().mAContentUtils;
        mOldTopicId = contentUtils.getCuurTopicId();
        mOldTopicTitle = contentUtils.getCuurTopicTitle();
        mOldVideoPosition = contentUtils.getVideoPosition();
        // Without a title the header waits for the first answer's title instead of showing the
        // title of another topic.
        contentUtils.setVideoInfo(topicId == null ? "" : topicId,
                TextUtils.isEmpty(topicTitle) ? "" : topicTitle, 0);

        if (savedInstanceState == null) {
            mVideoInfoFragment = new VideoInfoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.find_detail_container, mVideoInfoFragment)
                    .commit();
        } else {
            mVideoInfoFragment = (VideoInfoFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.find_detail_container);
        }
        mVideoInfoFragment.setIBackListener(new VideoInfoFragment.IBackListener() {
            @Override
            public void back() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A full-screen video takes the press first.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen below resumes before this one is destroyed, so the topic goes back here.
        if (isFinishing()) {
            restoreTopic();
        }
    }

    @Override
    protected void onDestroy() {
        restoreTopic();
        super.onDestroy();
    }

    private void restoreTopic() {
        if (!mRestored) {
            mRestored = true;
            MyApplication.getInstance().mAContentUtils.setVideoInfo(mOldTopicId, mOldTopicTitle, mOldVideoPosition);
        }
    }
}
