package com.zalralio.ahelpshare.common.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.MatchShare;
import com.zalralio.ahelpshare.common.contract.SocketContract;
import com.zalralio.ahelpshare.common.enums.NetResultType;
import com.zalralio.ahelpshare.common.presenter.SocketPresenter;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;

/**
 * 标签配对: matches the user with someone on the chosen labels (extras tagIdList, tagNameList as
 * comma-joined strings, isHelp) through SocketPresenter, shows who was found and then calls them by
 * video. With isMatching false the screen closes once the call is placed; otherwise it matches
 * again when the user comes back.
 */
public class SocketActivity extends BaseActivity implements SocketContract.View {
    // 配对成功后展示对方的时间
    private static final int SHOW_MATCHED_MS = 2000;
    // 暂无配对对象时再次请求的间隔
    private static final int RETRY_MS = 2000;

    private TextView mStateTv;
    private ProgressBar mProgressBar;
    private LinearLayout mUserLl;
    private ImageView mUserHeadIv;
    private TextView mUserNameTv;
    private TextView mUserAreaTv;
    private TextView mUserTagsTv;

    private SocketPresenter mSocketPresenter;
    private String mTagIdList;
    private String mTagNameList;
    private boolean mIsHelp;
    private boolean isMatching;
    private MatchShare.DATABean.AppUserInfoBean mMatchedUser;
    private Handler mHandler = new Handler();

    private Runnable mMatchRunnable = new Runnable() {
        @Override
        public void run() {
            mSocketPresenter.matchSeek(mTagIdList, mTagNameList, mIsHelp);
        }
    };

    private Runnable mCallRunnable = new Runnable() {
        @Override
        public void run() {
            callMatchedUser();
        }
    };

    @Override
    protected int statusBarColor() {
        return R.color.colorStatusBar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_socket;
    }

    @Override
    protected void setUpView() {
        mStateTv = (TextView) findViewById(R.id.socket_state_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.socket_progress_bar);
        mUserLl = (LinearLayout) findViewById(R.id.socket_user_ll);
        mUserHeadIv = (ImageView) findViewById(R.id.socket_user_head_iv);
        mUserNameTv = (TextView) findViewById(R.id.socket_user_name_tv);
        mUserAreaTv = (TextView) findViewById(R.id.socket_user_area_tv);
        mUserTagsTv = (TextView) findViewById(R.id.socket_user_tags_tv);
        TextView titleTv = (TextView) findViewById(R.id.socket_title_tv);
        TextView tagsTv = (TextView) findViewById(R.id.socket_tags_tv);
        findViewById(R.id.socket_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        isMatching = getIntent().getBooleanExtra("isMatching", true);
        mTagIdList = getIntent().getStringExtra("tagIdList");
        mTagNameList = getIntent().getStringExtra("tagNameList");
        mIsHelp = getIntent().getBooleanExtra("isHelp", true);
        titleTv.setText(mIsHelp ? "求助配对" : "分享配对");
        tagsTv.setText(mTagNameList == null ? "" : "标签：" + mTagNameList.replace(",", "、"));
    }

    @Override
    protected void setUpData() {
        mSocketPresenter = new SocketPresenter(this, this);
        showMatching();
        mSocketPresenter.matchSeek(mTagIdList, mTagNameList, mIsHelp);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    private void showMatching() {
        mMatchedUser = null;
        mStateTv.setText(mIsHelp ? "正在为你寻找能帮你的人……" : "正在为你寻找需要帮助的人……");
        mProgressBar.setVisibility(View.VISIBLE);
        mUserLl.setVisibility(View.GONE);
    }

    @Override
    public void netResult(NetResultType type, Object object) {
        MatchShare matchShare = (MatchShare) object;
        MatchShare.DATABean data = matchShare.getDATA();
        if (data != null && data.getIsMatch() == 1 && data.getAppUserInfo() != null) {
            showMatched(data);
            mHandler.postDelayed(mCallRunnable, SHOW_MATCHED_MS);
        } else {
            // 暂无可配对的人，稍后再试
            mHandler.postDelayed(mMatchRunnable, RETRY_MS);
        }
    }

    private void showMatched(MatchShare.DATABean data) {
        mMatchedUser = data.getAppUserInfo();
        mProgressBar.setVisibility(View.GONE);
        mUserLl.setVisibility(View.VISIBLE);
        mStateTv.setText("配对成功，正在接通……");
        mUserNameTv.setText(mMatchedUser.getUserName());
        mUserAreaTv.setText(mMatchedUser.getArea());
        StringBuilder tags = new StringBuilder();
        if (data.getTagList() != null) {
            for (MatchShare.DATABean.TagListBean tag : data.getTagList()) {
                if (tags.length() > 0) {
                    tags.append("、");
                }
                tags.append(tag.getTagName());
            }
        }
        mUserTagsTv.setText(tags.length() > 0 ? (mIsHelp ? "TA的分享：" : "TA的求助：") + tags : "");
        if (!TextUtils.isEmpty(mMatchedUser.getHeadImgUrlSmall())) {
            Glide.with(this).load(mMatchedUser.getHeadImgUrlSmall()).into(mUserHeadIv);
        }
    }

    /**
     * Calls the matched user by video, sending my profile and showing theirs, as the matching
     * screen of the meet tab does.
     */
    private void callMatchedUser() {
        if (mMatchedUser == null) {
            return;
        }
        if (AVChatActivity.instance != null) {
            mStateTv.setText("你正在通话中");
            return;
        }
        MyApplication application = (MyApplication) getApplication();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setArea(application.getArea());
        userInfoBean.setHeadImgUrlBig(application.getHeadImgBig());
        userInfoBean.setHeadImgUrlSmall(application.getHeadImgSmall());
        userInfoBean.setUserName(application.getUserName());
        userInfoBean.setType(0);
        userInfoBean.setForceMeet(0);
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        otherInfoBean.setOtherArea(mMatchedUser.getArea());
        otherInfoBean.setOtherUserName(mMatchedUser.getUserName());
        otherInfoBean.setOtherSmallImgUrl(mMatchedUser.getHeadImgUrlSmall());
        otherInfoBean.setOtherBigImgUrl(mMatchedUser.getHeadImgUrlBig());
        Gson gson = new Gson();
        AVChatActivity.launch(this, mMatchedUser.getMobile(), 2, 1, gson.toJson(userInfoBean), gson.toJson(otherInfoBean));
        mMatchedUser = null;
        if (!isMatching) {
            finish();
        }
    }

    @Override
    public void showError() {
        mStateTv.setText("网络不给力，正在重新配对……");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mMatchRunnable);
        mHandler.removeCallbacks(mCallRunnable);
        mSocketPresenter.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showMatching();
        mSocketPresenter.onRestart(NetResultType.match_seek);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mSocketPresenter.onDestory();
        super.onDestroy();
    }
}
