/*
 * Shows another user's profile page. The target account comes from the "phoneNum" intent extra.
 * Each onResume asks UserCenterPresenter for that user's home page, and notifyDataSetChanged fills
 * the avatar, blurred backgrounds, counts, name and follow button from the result. The follow
 * state lives in isAmPayAttToFriend and isFriendPayAttToMe; follow and unfollow results, the
 * unfollow popup and friend-list callbacks all change these flags and then call changeRelationship
 * to redraw the chat entry and the follow button. The two pager fragments report their item counts
 * back to refresh the tab titles, and login-gated actions are replayed after a successful login
 * through isToWatch.
 */
package com.zalralio.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.aa.common.beans.VideoObserverBean;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.SendGiftBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.widgets.PopLiwuSelectView;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.adapter.MyViewPagerAdapter;
import com.zalralio.personal.bean.CancelWatchResultBean;
import com.zalralio.personal.bean.OtherHomePagerBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.fragment.FragmentHisCollect;
import com.zalralio.personal.fragment.FragmentHisOriginal;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.PopRelationShipOperatorView;
import com.zalralio.personal.view.ViewPagerIndicator2;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 他人主页
 */
public class OtherUserInfoActivity extends BaseActivity implements UserCenterContract.View,
        PopLiwuSelectView.SendFlashChatGiftListener, PopRelationShipOperatorView.OnItemRemoveListener,
        FragmentHisOriginal.OriginalNumChangeLisenter, FragmentHisCollect.CollectNumChangeLisener,MyApplication.FriendRelationshipChange {
    private String TAG = OtherUserInfoActivity.class.getSimpleName();
    /**
     * Target user's id, taken as passed from the "phoneNum" extra (launch puts a UUID there); it
     * keys every request, chat session and launched screen on this page.
     */
    private String account;
    @BindView(R.id.iv_toolbar_bg)
    ImageView ivToolbarBg;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.nick_name)
    TextView tvTopNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.btn_add_watch)
    TextView btnAddWatch;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_area)
    TextView tvArea;
    String userLabel;
    String schoolName;
    private UserCenterPresenter userCenterPresenter;
    private String headImgUrlSmall;
    private String userUUID;
    private String strArea, remarkName = "";
    private String userName;
    private String fkUuid;
    private String clientToken;
    /**
     * Key handed to SignUtils.getSign; onResume replaces it with Constant.NAKUPANDA when no user
     * UUID is stored, otherwise with the application's value.
     */
    private String nakupenda;
    /**
     * Stays 0 until the home-page result arrives; only forwarded to MoreOperationActivity.
     */
    private int isMyFriend = 0;
    /**
     * Set from the home-page result and forced to 1 by sendGiftListener on codes 0 and 10031.
     */
    private int isHaveFlahChat;
    private String nickName = "";
    String userArea;
    String friendIconUrl;
    String bigFriendIconUrl;
    int sex;
    String label;
    @BindView(R.id.friend_icon)
    CircleImageView friend_icon;
    private PopRelationShipOperatorView popRelationShipOperatorView;
    private String fkUuidInitiator = "";
    private String fkUuidAnswer = "";
    /**
     * Both counts are kept so either fragment callback can rebuild both tab titles at once.
     */
    private int originalNum = 0;
    private int collectNum = 0;
    @BindView(R.id.vpi_page_bg)
    ImageView ivVpiPageBg;
    private FragmentHisOriginal fragmentHisOriginal;
    private FragmentHisCollect fragmentHisCollect;
    private PopLiwuSelectView popLiwuSelectView;
    public boolean mNeedBack;
    private String isToWatch = ""; //是否是关注操作还是更多操作 为1--关注操作  为0更多操作 其他--没有操作
    /**
     * Initial tab titles with zero counts; Arrays.asList gives a fixed-size list, so the count
     * callbacks replace the whole list instead of editing it.
     */
    private List<String> mTitles =
            Arrays.asList("提问 0", "回答 0");
    /**
     * Bound to the main looper so the delayed tip dismissals run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These three flags hold the server's 1/0 values, and every check in this class compares them
     * against 1.
     */
    private int isAmPayAttToFriend; //是否关注
    private int isFriendPayAttToMe; //是否被关注
    private int isInBlackList; //判断用户是否在黑名单中1-true

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_other_user_info;
    }

    @Override
    protected void setUpView() {
        // Binding must happen before initView, which reads mIndicator and mViewPager; without it
        // those fields are null.
        ButterKnife.bind(this);
        //设置tab模块
        initView();
    }

    @Override
    protected void setUpData() {
        account = getIntent().getStringExtra("phoneNum");
        mNeedBack = getIntent().getBooleanExtra("needback", false);
        userCenterPresenter = new UserCenterPresenter(this);
        userName = MyApplication.getInstance().getUserName();
        headImgUrlSmall = MyApplication.getInstance().getHeadImgSmall();

        // One bundle is shared by both fragments, so each receives the same "phoneNum" key naming
        // the viewed user.
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", account);
        Log.e(TAG, "对方手机号码:" + account);
        fragmentHisOriginal = new FragmentHisOriginal();
        fragmentHisOriginal.setArguments(bundle);
        fragmentHisOriginal.setOriginalNumChangeLisenter(this);
        fragmentHisCollect = new FragmentHisCollect();
        fragmentHisCollect.setArguments(bundle);
        fragmentHisCollect.setCollectNumChangeLisener(this);

        // Insertion order fixes page indices, 0 for the original fragment and 1 for the collect
        // fragment; onActivityResult relies on this when it routes results by indicator position.
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        myViewPagerAdapter.addFragment(fragmentHisOriginal, "提问");
        myViewPagerAdapter.addFragment(fragmentHisCollect, "回答");
        mViewPager.setAdapter(myViewPagerAdapter);

        fkUuid = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        userUUID = MyApplication.getInstance().getUserUUID();
        if (fkUuid.equals(account)) {
        }
        // Colours the status bar semi-transparent black (alpha byte 0x7f, about half opacity),
        // with StatusBarUtil's extra alpha argument set to 0.
        StatusBarUtil.setColor(this, Color.parseColor("#7f000000"), 0);
        // Registers this page for friend-relationship callbacks; onDestroy sets the listener back
        // to null.
        MyApplication.getInstance().setFriendRelationshipChange(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page refreshes each time it returns to the foreground.
        // LinkedHashMap keeps the parameters in insertion order for SignUtils.getSign; here the
        // "fkUuid" key carries the user UUID, not the fkUuid field.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("fkUuid", userUUID);
        params.put("clientToken", clientToken);
        params.put("aimAtFkUuid", account);
        // An empty UUID means no logged-in user, so the request is signed with Constant.NAKUPANDA;
        // the field keeps whichever key was chosen.
        if (TextUtils.isEmpty(userUUID)) {
            nakupenda = Constant.NAKUPANDA;
        } else {
            nakupenda = MyApplication.getInstance().getNakupenda();
        }
        String token = SignUtils.getSign(nakupenda, params);
        // The reply comes back through notifyDataSetChanged under service code 45.
        userCenterPresenter.getOthersHomePage(userUUID, clientToken, account, token);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * 启动
     */
    public static void launch(Context context, String userUUID) {
        // Opens MyInfoActivity when the id equals the logged-in user's UUID, and this page
        // otherwise; a null id always falls through to this page.
        Intent intent;
        String myUUid = MyApplication.getInstance().getUserUUID();

        if (userUUID != null && userUUID.equals(myUUid)) {
            Log.e("OtherUserInfoActivity", "111111111");
            intent = new Intent(context, MyInfoActivity.class);
        } else {
            Log.e("OtherUserInfoActivity", "222222222");
            intent = new Intent(context, OtherUserInfoActivity.class);
        }

        intent.putExtra("phoneNum", userUUID);
        context.startActivity(intent);
    }

    /**
     * 启动
     */
    public static void launch(Activity activity, String phoneNum, boolean needback) {
        // Makes the same own-profile check as the other launch, but starts for result with request
        // code 452 and passes needback, so onBackPressed returns result code 453 with
        // isWatchSuccessed.
        Intent intent;
        String fkUuid = MyApplication.getInstance().getUserUUID();
        if (phoneNum != null && phoneNum.equals(fkUuid)) {
            Log.e("OtherUserInfoActivity", "333333333");
            intent = new Intent(activity, MyInfoActivity.class);
        } else {
            Log.e("OtherUserInfoActivity", "444444444");
            intent = new Intent(activity, OtherUserInfoActivity.class);
        }

        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("needback", needback);
        activity.startActivityForResult(intent, 452);
    }

    private void initView() {
        // Two tabs are shown, and the indicator is tied to the pager starting at page 0; the
        // counts in mTitles are updated later by the fragment callbacks.
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        mIndicator.setViewPager(mViewPager, 0);
        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_chat, R.id.ll_other_fans, R.id.btn_add_watch, R.id.friend_icon, R.id.ll_his_watch, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.friend_icon: //放大头像
                // Before the home page loads, bigFriendIconUrl is null, so taps on the avatar do
                // nothing until a non-empty URL arrives.
                if (bigFriendIconUrl != null && !bigFriendIconUrl.equals("")) {
                    startActivity(new Intent(this, ShowPictureActivity.class)
                            .putExtra("friendIconUrl", bigFriendIconUrl));
                }
                break;
            case R.id.ll_his_watch: //他人关注列表
                OtherWatchActivity.launch(this, account);
                break;
            case R.id.btn_add_watch: //关注
                addWatch();
                break;
            case R.id.ll_chat: //聊天
                toFlashChat();
                break;
            case R.id.ll_more: //更多操作
                toDoMore();
                break;
            case R.id.ll_other_fans: //粉丝
                OtherFansActivity.launch(this, account);
                break;
        }
    }

    /**
     * 更多操作
     */
    private void toDoMore() {
        isToWatch = "0";
        String fkUuid = MyApplication.getInstance().getUserUUID();
        // Login is judged by the stored UUID; without one, the login screen opens instead.
        if (TextUtils.isEmpty(fkUuid)) {
            MultipleLoginActivity.launch(this);
        } else {
            Intent intent = new Intent(this, MoreOperationActivity.class);
            // The flags passed on reflect the last home-page result or the local changes made
            // since then.
            intent.putExtra("isAmPayAttToFriend", isAmPayAttToFriend);
            intent.putExtra("isFriendPayAttToMe", isFriendPayAttToMe);
            intent.putExtra("isInBlackList", isInBlackList); //被屏蔽
            intent.putExtra("isMyFriend", isMyFriend);
            intent.putExtra("nickName", nickName);
            intent.putExtra("remarkName", remarkName);
            intent.putExtra("fkUuidWasReport", account);
            startActivity(intent);
        }
    }

    private void toFlashChat() {
        // Opens a plain chat session with the viewed user; the ll_chat entry that triggers this is
        // visible only for mutual follows (see changeRelationship).
        SessionHelper.startP2PSession(OtherUserInfoActivity.this, account);
    }

    @Override
    public void notifyDataSetChanged(int serviceCode, Object data) {
        switch (serviceCode) {
            case 15://按钮 添加好友
                AddFriendBean addFriendBean = (AddFriendBean) data;
                Log.e(TAG, "添加好友 code: " + addFriendBean.getCODE());
                Log.e(TAG, "添加好友 msg: " + addFriendBean.getMSG());
                if (addFriendBean.getCODE() == 0) {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "添加好友成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                } else {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, addFriendBean.getMSG());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                }
                break;
            case 47: //关注操作
                PayAttentionToResultBean payAttentionToResultBean = (PayAttentionToResultBean) data;
                Log.e(TAG, "code: " + payAttentionToResultBean.getCODE());
                Log.e(TAG, "msg: " + payAttentionToResultBean.getMSG());
                if (payAttentionToResultBean.getCODE() == 0) {
                    // isWatchSuccessed records 1 for follow and 2 for unfollow, and onBackPressed
                    // returns whichever happened last.
                    isWatchSuccessed = 1;
                    isAmPayAttToFriend = 1;
                    changeRelationship();
                    btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
                    btnAddWatch.setBackgroundResource(R.drawable.tv_invite_friend_bg);
                    if (isFriendPayAttToMe == 1) {
                        btnAddWatch.setText("互相关注");
                    } else {
                        btnAddWatch.setText("已关注");
                    }
                    // Pushes the account and its new follow flag (1 here) to the application's
                    // video observer.
                    MyApplication.getInstance().mAContentUtils.mVideoObserver.update(new VideoObserverBean(account, isAmPayAttToFriend));
                }
                break;
            case 48: //取消关注操作
                CancelWatchResultBean cancelWatchResultBean = (CancelWatchResultBean) data;
                Log.e(TAG, "code: " + cancelWatchResultBean.getCODE());
                Log.e(TAG, "msg: " + cancelWatchResultBean.getMSG());
                if (cancelWatchResultBean.getCODE() == 0) {
                    isWatchSuccessed = 2;
                    isAmPayAttToFriend = 0;
                    changeRelationship();
                    // Reports the unfollow to the same observer with a flag of 0.
                    MyApplication.getInstance().mAContentUtils.mVideoObserver.update(new VideoObserverBean(account, isAmPayAttToFriend));
                }
                break;
            case 45://他人主页
                OtherHomePagerBean otherHomePagerBean = (OtherHomePagerBean) data;
                Log.e(TAG, "他人主页 code: " + otherHomePagerBean.getCODE());
                Log.e(TAG, "他人主页 msg: " + otherHomePagerBean.getMSG());
                if (otherHomePagerBean.getCODE() == 0) {
                    // The server values replace any local flags. For example, isFriendPayAttToMe=1
                    // with isAmPayAttToFriend=0 makes changeRelationship hide chat and show "关注".
                    isMyFriend = otherHomePagerBean.getDATA().getAppUser().getIsMyFriend();
                    Log.e(TAG, "isFriendPayAttToMe: " + otherHomePagerBean.getDATA().getAppUser().getIsFriendPayAttToMe());
                    Log.e(TAG, "isAmPayAttToFriend: " + otherHomePagerBean.getDATA().getAppUser().getIsAmPayAttToFriend());
                    isFriendPayAttToMe = otherHomePagerBean.getDATA().getAppUser().getIsFriendPayAttToMe();
                    /**
                     * 0 是未关注此人 此时应为 关注按钮
                     * 1 则 是已经关注
                     */
                    isAmPayAttToFriend = otherHomePagerBean.getDATA().getAppUser().getIsAmPayAttToFriend();
                    isInBlackList = otherHomePagerBean.getDATA().getAppUser().getIsInBlackList(); //判断用户是否被屏蔽 0-false
                    strArea = otherHomePagerBean.getDATA().getAppUser().getArea();

                    // changeRelationship sets the chat visibility and the full button style. The
                    // block below repeats the text, and its last branch sets only the text, so the
                    // colours come from changeRelationship.
                    changeRelationship();
                    if (strArea != null)
                        tvArea.setText(strArea);

                    if (isFriendPayAttToMe == 1 && isAmPayAttToFriend == 1) { //互关
                        btnAddWatch.setText("互相关注");
                        btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
                        btnAddWatch.setBackgroundResource(R.drawable.tv_invite_friend_bg);
                    } else if (isAmPayAttToFriend == 1) { //单向关注
                        btnAddWatch.setText("已关注");
                        btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
                        btnAddWatch.setBackgroundResource(R.drawable.tv_invite_friend_bg);
                    } else {
                        btnAddWatch.setText("关注");
                    }
                    int sex = otherHomePagerBean.getDATA().getAppUser().getSex();
                    // Sex codes 0, 1 and 2 map to the three labels; any other value leaves tvSex
                    // unchanged.
                    switch (sex) {
                        case 0:
                            tvSex.setText("男,");
                            break;
                        case 1:
                            tvSex.setText("女,");
                            break;
                        case 2:
                            tvSex.setText("双性,");
                            break;
                    }
                    String bigHeadImgUrl = otherHomePagerBean.getDATA().getAppUser().getHeadImgUrlBig();

                    // Three blurred copies of the large avatar: the toolbar uses radius 10 with
                    // downsampling 2, while the page and indicator backgrounds use radius 70 with
                    // Glide-transformations' default sampling.
                    if (bigHeadImgUrl != null && !bigHeadImgUrl.equals("")) {
                        Glide.with(this)
                                .load(bigHeadImgUrl)
                                .bitmapTransform(new BlurTransformation(this, 10, 2))
                                .into(ivToolbarBg);
                        Glide.with(this)
                                .load(bigHeadImgUrl)
                                .bitmapTransform(new BlurTransformation(this, 70))
                                .into(imgBg);
                        Glide.with(this)
                                .load(bigHeadImgUrl)
                                .bitmapTransform(new BlurTransformation(this, 70))
                                .into(ivVpiPageBg);
                    }
                    if (isFriendPayAttToMe == 1 && isAmPayAttToFriend == 1) {
                    } else if (isFriendPayAttToMe == 1) {
                    } else if (isAmPayAttToFriend == 1) {
                    }

                    if (fkUuid.equals(account)) {
                    }
                    if (fkUuid.equals(account)) {
                    }
                    // The "" + prefix turns the level number into text, for example level 3 gives
                    // "3".
                    userLabel = "" + otherHomePagerBean.getDATA().getAppUser().getLevel();
                    nickName = otherHomePagerBean.getDATA().getAppUser().getUserName();
                    remarkName = otherHomePagerBean.getDATA().getAppUser().getRemarkName();
                    friendIconUrl = otherHomePagerBean.getDATA().getAppUser().getHeadImgUrlSmall();
                    bigFriendIconUrl = otherHomePagerBean.getDATA().getAppUser().getHeadImgUrlBig();
                    isHaveFlahChat = otherHomePagerBean.getDATA().getAppUser().getIsHaveFlashChat();
                    // Concatenating with "" picks setText(CharSequence); passing a bare int would
                    // make TextView look the value up as a string resource id.
                    tvZanNum.setText("" + otherHomePagerBean.getDATA().getAppUser().getSharesLikeTotleCount());
                    tvWatchNum.setText("" + otherHomePagerBean.getDATA().getAppUser().getAttentionCount());
                    tvFansNum.setText("" + otherHomePagerBean.getDATA().getAppUser().getFansCount());
                    Log.e(TAG, "他人主页大图片: " + bigFriendIconUrl);
                    Log.e(TAG, "他人主页小图片: " + friendIconUrl);
                    // Only null is checked here, so an empty URL is still handed to Glide.
                    if (friendIconUrl != null)
                        Glide.with(this)
                                .load(friendIconUrl)
                                .into(friend_icon);
                    // Stores the viewed user's name and small avatar application-wide, but only
                    // when each value is non-empty.
                    if (nickName != null && !nickName.equals(""))
                        MyApplication.getInstance().setContactName(nickName);

                    if (friendIconUrl != null && !friendIconUrl.equals(""))
                        MyApplication.getInstance().setContactHeadUrl(friendIconUrl);

                    if (userLabel != null && !userLabel.equals("")) {
                    }

                    if (schoolName != null && !schoolName.equals("")) {
                    }

                    // The remark name takes priority over the nickname in both title views; if
                    // both are empty, the views keep their previous text.
                    if (remarkName != null && !remarkName.equals("")) {
                        tvNickName.setText(remarkName);
                        tvTopNickName.setText(remarkName);
                    } else if (nickName != null && !nickName.equals("")) {
                        tvNickName.setText(nickName);
                        tvTopNickName.setText(nickName);
                    }

                    // With only a default branch, label receives the level text for every sex
                    // value.
                    switch (otherHomePagerBean.getDATA().getAppUser().getSex()) {
                        default:
                            label = "" + otherHomePagerBean.getDATA().getAppUser().getLevel();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * isToWatch "1" lets a successful login replay this method. If already following, the unfollow
     * popup is shown, created once and then reused. Otherwise a follow request is sent, and its
     * result returns as code 47. The signature is computed in both cases but used only for the
     * follow request.
     */
    private void addWatch() {
        isToWatch = "1";
        String fkUuid = ((MyApplication) getApplication()).getUserUUID();
        if (TextUtils.isEmpty(fkUuid)) {
            MultipleLoginActivity.launch(this);
        } else {
            String clientToken = ((MyApplication) getApplication()).getClientToken();
            String nakupanda = ((MyApplication) getApplication()).getNakupenda();
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("fkUuid", fkUuid);
            params.put("clientToken", clientToken);
            params.put("fkUuidFriend", account);
            String sign = SignUtils.getSign(nakupanda, params);
            if (isAmPayAttToFriend == 1) {
                if (popRelationShipOperatorView == null) {
                    popRelationShipOperatorView = new PopRelationShipOperatorView(this);
                    popRelationShipOperatorView.setOnItemRemoveListener(this);
                }
                popRelationShipOperatorView.show(account, 0);
            } else {
                userCenterPresenter.payAttentionTo(fkUuid, clientToken, account, sign);
            }
        }
    }

    /**
     * 发起视频通话
     */
    private void toCallAVChat() {
        String myArea = ((MyApplication) getApplication()).getArea();
        String myHeadImgUrlBig = ((MyApplication) getApplication()).getHeadImgBig();
        String myHeadUrl = ((MyApplication) getApplication()).getHeadImgSmall();
        String myUserName = ((MyApplication) getApplication()).getUserName();
        Gson mGson = new Gson();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setArea(myArea);
        userInfoBean.setHeadImgUrlBig(myHeadImgUrlBig);
        userInfoBean.setHeadImgUrlSmall(myHeadUrl);
        userInfoBean.setUserName(myUserName);
        userInfoBean.setType(0);
        final String extendMessage = mGson.toJson(userInfoBean);

        //对方附加信息
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        otherInfoBean.setOtherArea(userArea);
        otherInfoBean.setOtherUserName(nickName);
        otherInfoBean.setOtherSmallImgUrl(friendIconUrl);
        otherInfoBean.setOtherBigImgUrl(bigFriendIconUrl);
        final String otherBeanMessage = mGson.toJson(otherInfoBean);
        AVChatActivity.launch(this, account, 2, 1, extendMessage, otherBeanMessage);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().setFriendRelationshipChange(null);
        super.onDestroy();
    }

    /**
     * Blurs with RenderScript's intrinsic blur at radius 25, the top of its allowed range, into a
     * new ARGB_8888 bitmap of the same size. The input must match the U8_4 element, which is 4
     * bytes per pixel as in ARGB_8888, or creating or running the allocation fails.
     */
    public Bitmap blurBitmap(Bitmap bitmap) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs;
        //Create a RenderScript context
        rs = RenderScript.create(this);
        // Create allocations of the bitmaps
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation allIn;
        allIn = Allocation.createFromBitmap(rs, bitmap);

        Allocation allOut;
        allOut = Allocation.createFromBitmap(rs, outBitmap);

        // Set the radius of the blur:
        // Should be a float between 0.0f (inclusive) and 25.0f (inclusive)
        blurScript.setRadius(25.f);

        //Perform the BLUR!!!!!!
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(outBitmap);

        //Destroy everything to free memory
        rs.destroy();
        return outBitmap;
    }

    /**
     * 0 means no change, 1 followed and 2 unfollowed; the last action wins, so following and then
     * unfollowing returns 2.
     */
    private int isWatchSuccessed = 0;

    @Override
    public void onBackPressed() {
        if (mNeedBack) {
            Intent mIntent = new Intent();
            mIntent.putExtra("isWatchSuccessed", isWatchSuccessed); //返回数值
            // 设置结果，并进行传送
            this.setResult(453, mIntent);
        }
        super.onBackPressed();
    }

    @Override
    public void sendGiftListener(SendGiftBean bean) {
        if (bean.getCODE() == 0) {
            Log.e(TAG, "送礼成功回调");
            isHaveFlahChat = 1;
            fkUuidInitiator = MyApplication.getInstance().getUserMobile();
            if (popLiwuSelectView != null) {
                popLiwuSelectView.dimss();
            }
            SessionHelper.startP2PFlashChatSession(this, account, true,
                    "", "", 0); //flash chat 发起者 调用该界面
        } else if (bean.getCODE() == 10031) {
            isHaveFlahChat = 1;
            if (popLiwuSelectView != null) {
                popLiwuSelectView.dimss();
            }
            SessionHelper.startP2PSession(OtherUserInfoActivity.this, account); //flash chat 发起者
        }
    }

    /**
     * The parameter account shadows the field. The message is built as text and marked with
     * enableUnreadCount false, so it does not raise the receiver's unread count.
     */
    private void sendMessage(String account, SessionTypeEnum sessionTypeEnum, String text) {
        // 构造不计入未读数的文本消息
        IMMessage message = MessageBuilder.createTextMessage(account, sessionTypeEnum, text);
        CustomMessageConfig customMessageConfig = new CustomMessageConfig();
        customMessageConfig.enableUnreadCount = false;
        message.setConfig(customMessageConfig);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // 发送成功
            }

            @Override
            public void onFailed(int code) {
                // 发送失败
            }

            @Override
            public void onException(Throwable exception) {
                // 发送异常
            }
        });
    }

    @Override
    public void itemRemove(int position) { //取消关注
        isAmPayAttToFriend = 0;
        isWatchSuccessed = 2;
        btnAddWatch.setText("关注");
        btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
        btnAddWatch.setBackgroundResource(R.drawable.tv_watch_bg);
        changeRelationship();
    }

    @Override
    public void originalNumChange(int originalNum) { //更新原创数
        this.originalNum = originalNum;
        Log.e(TAG, "更新原创数量:提问" + originalNum + "回答" + collectNum);
        mTitles =
                Arrays.asList("提问 " + originalNum, "回答 " + collectNum);
        mIndicator.setTabItemTitles(mTitles);
    }

    @Override
    public void collectNumChange(int collectNum) { //更新收藏数
        // Mirrors originalNumChange and keeps the stored original count.
        this.collectNum = collectNum;
        Log.e(TAG, "更新收藏数量:提问" + originalNum + "回答" + collectNum);
        mTitles =
                Arrays.asList("提问 " + originalNum, "回答 " + collectNum);
        mIndicator.setTabItemTitles(mTitles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            int position = mIndicator.getPosition();
            if (position == 0) {
                fragmentHisOriginal.onResult(data);
            } else if (position == 1) {
                fragmentHisCollect.onResult(data);
            }
        }
        if (resultCode == MultipleLoginActivity.RESULTCODE) { //登录返回
            boolean status = data.getBooleanExtra("status", false);
            Log.e(TAG, "status:" + status);
            if (status) {
                // Only "0" and "1" replay an action; the initial empty string does nothing.
                if (isToWatch.equals("0")) {
                    toDoMore();
                } else if (isToWatch.equals("1")) {
                    addWatch();
                }
            }
        }
    }

    /**
     * 根据关系链更改相关按钮
     */
    public void changeRelationship() {
        // Chat is visible only when both flags are 1. The button has three states: both flags 1
        // shows "互相关注", only isAmPayAttToFriend 1 shows "已关注", and anything else shows "关注" on
        // tv_watch_bg.
        if (isFriendPayAttToMe == 1 && isAmPayAttToFriend == 1) {
            //互关 chat显示
            llChat.setVisibility(View.VISIBLE);
        } else {
            llChat.setVisibility(View.GONE);
        }
        if (isFriendPayAttToMe == 1 && isAmPayAttToFriend == 1) { //互关
            btnAddWatch.setText("互相关注");
            btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
            btnAddWatch.setBackgroundResource(R.drawable.tv_invite_friend_bg);
        } else if (isAmPayAttToFriend == 1) { //单向关注
            btnAddWatch.setText("已关注");
            btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
            btnAddWatch.setBackgroundResource(R.drawable.tv_invite_friend_bg);
        } else {
            btnAddWatch.setText("关注");
            btnAddWatch.setTextColor(Color.parseColor("#ffffff"));
            btnAddWatch.setBackgroundResource(R.drawable.tv_watch_bg);
        }
    }

    @Override
    public void onFriendChange(List<Friend> addedOrUpdatedFriends, List<String> deletedFriendAccounts) {
        Log.e(TAG, "好友关系变化");
        if (account != null) {
            if (addedOrUpdatedFriends != null) {
                for (Friend friend : addedOrUpdatedFriends) {
                    if (friend.getAccount().equals(account)) {
                        isFriendPayAttToMe = 1;
                        changeRelationship();
                    }
                }
            }
            if (deletedFriendAccounts != null) {
                if (deletedFriendAccounts.contains(account)) {
                    isFriendPayAttToMe = 0;
                    changeRelationship();
                }
            }
        }
    }
}
