/*
 * Runs the full-screen matching screen: it asks the server through MatchPresenter for a partner,
 * shows that partner's profile around a progress ring, and then either places a video call or
 * waits for the partner's call before handing off to AVChatActivity. Three main-thread runnables
 * drive it: matchRunnable sends one signed match request per post, countRunnable ticks once a
 * second to show a hint, and runnable fills the ring and decides the call. Server results arrive
 * in notifyDataSetChanged, incoming calls in receivedCall, and type-16 custom messages from
 * partners who left are collected by incomingMessageObserver so that stale matches can be skipped.
 * toMatchingAgain and clearMatchData reset the shared counters and partner fields, and the
 * overridden finish sends a signed leave request whenever the screen closes.
 */
package com.zalralio.matching.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nimsdk.DemoCache;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.MatchShare;
import com.zalralio.amessage.session.extension.MaskAttachment;
import com.zalralio.avchat.AVChatProfile;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.FindFriendRoundProgressBar;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.matching.bean.ClearMatchingDataBean;
import com.zalralio.matching.bean.MatchSchoolBean;
import com.zalralio.matching.contract.MatchContract;
import com.zalralio.matching.presenter.MatchPresenter;
import com.zalralio.matching.view.GifView;
import com.zalralio.matching.view.PopChooseMatchTypeView;
import com.zalralio.matching.view.PopMessageTipView;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as MyApplication's listener for incoming and outside calls, and as
 * the match-type popup's listener; all three kinds of callback change the same partner fields and
 * counters that the handler runnables read.
 */
public class ToMatchingActivity extends Activity implements MatchContract.View,
        MyApplication.MatchingCallListener, PopChooseMatchTypeView.OnMatchTypeListener {

    private String TAG = ToMatchingActivity.class.getSimpleName();

    @BindView(R.id.close_blue)
    ImageView closeBlue;
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;
    @BindView(R.id.friend_icon)
    CircleImageView friendIcon;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_matching)
    TextView tvMatching;
    @BindView(R.id.tv_match_type)
    TextView tvMatchType;
    @BindView(R.id.ll_match_type)
    LinearLayout mLlMatchType;
    @BindView(R.id.tv_his_topic)
    TextView tvHisTopic;
    @BindView(R.id.tv_his_help_content)
    TextView tvHisHelpContent;
    @BindView(R.id.tv_his_share_content)
    TextView tvHisShareContent;
    @BindView(R.id.tv_his_tag)
    TextView tvHisTag;
    @BindView(R.id.ll_meet_bg)
    RelativeLayout llMeetBg;
    @BindView(R.id.rl_success_result)
    RelativeLayout rlSuccessResult;
    @BindView(R.id.findroundProgressBar)
    public FindFriendRoundProgressBar findFriendRoundProgressBar;
    @BindView(R.id.meet_flag)
    public ImageView meetFlag;
    //----------弹窗------对方用户信息------------------
    private String friendArea;
    private String friendUserName;
    /**
     * Partner's account id. Incoming type-16 messages from it count as the partner leaving, and it
     * is the target of call launches and leave notices. toMatchingAgain, toShowShareAgain and
     * matchTypeChange set it back to an empty string.
     */
    private String friendUserMobile;
    private String friendSmallImgUrl;
    private String friendBigImgUrl;
    //-------------------------------------------------
    private String clientToken;
    /**
     * Passed with the request fields to SignUtils.getSign for every signed request in this screen:
     * match, leave, share and help.
     */
    private String nakupenda;
    private String fkMobile;
    private String schoolCode;
    /**
     * Sequence of the current match as given by the server. It goes into the call extra and into
     * every leave notice, so the partner can tie the notice to this match. The reset methods leave
     * it unchanged.
     */
    private String sequence;
    /**
     * Set only from same-school results. runnable compares it with schoolCode to decide whether to
     * run the ring or abandon the match.
     */
    private String friendSchoolCode = "";
    private PopChooseMatchTypeView popChooseMatchTypeView;
    /**
     * Read from the launch intent, default true. When false, onCreate starts no polling,
     * matchRunnable removes itself, and the screen finishes right after placing a call.
     */
    private boolean isMatching = true;
    private boolean isMeeting;
    /**
     * All runnables are posted on the main looper, so they run on the UI thread and may touch
     * views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 1 means this side places the call when the ring completes; any other value means it waits
     * for the partner's call. Set from school match results, forced to 1 by matchSuccess, and
     * zeroed by the reset methods.
     */
    private int initiativeCall = 0;
    /**
     * Ring ticks from 0 to 101. runnable raises it every 50 ms and treats a value above 100 as the
     * ring having finished.
     */
    private int count = 0;
    /**
     * Copied into UserInfoBean.type when this side calls: 1 after school matches, 0 after share or
     * help matches.
     */
    private int withoutResponse = 0;
    /**
     * Lets onResume skip the restart on the first resume, because onCreate has already scheduled
     * polling.
     */
    private boolean isFirstLoad = true;
    @BindView(R.id.match_gif)
    GifView matchGif;
    @BindView(R.id.pop_match_tv)
    TextView mPopMatchTv;
    @BindView(R.id.rl_findroundProgressBar)
    RelativeLayout rlFindroundProgressBar;
    private String mTagIdList;
    private String mTagNameList;
    private boolean mIsHelp;
    private MatchPresenter matchPresenter;
    private Bitmap mHelpBitmap;
    /**
     * Maps a partner's mobile to the sequence from a type-16 notice that partner sent while it was
     * the current partner. Case 15 drops a result that matches an entry and removes that entry.
     */
    private HashMap<String, String> fkMobileList = new HashMap<>();

    //判断手机锁屏关闭自身

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        // Screen-off and close-system-dialogs broadcasts finish the activity, which through the
        // overridden finish also sends the leave request; screen-on is only logged. Registered in
        // onCreate and unregistered in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Log.e(TAG, "锁屏");
                ToMatchingActivity.this.finish();
            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.e(TAG, "开启屏幕");
            }

            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                Log.e(TAG, "Home键监听");
                ToMatchingActivity.this.finish();
            }
        }
    };

    /**
     * Seconds since polling was last (re)started, advanced by countRunnable. Reset when a school
     * match arrives and on each restart.
     */
    int countRun = 0;
    /**
     * Posts itself every 1000 ms until the activity is finishing, an outside call has arrived, or
     * a match removes it. Example: after 15 ticks, about 15 seconds without a match, it shows the
     * hint toast and counts again from zero, so the toast repeats every 15 seconds.
     */
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "countRun=" + countRun);
            // Returning here drops the self-repost, so once stopped it only runs again when
            // onCreate, toMatchingAgain or matchTypeChange posts it.
            if (isFinishing() || hasExternalCall) return;

            countRun++;

            if (countRun == 15) {
                countRun = 0;
                Toast toast = Toast.makeText(ToMatchingActivity.this, "咦? 找不到人？换个姿势试试?", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 300);
                toast.show();
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * True once the ring has passed 100. receivedCall handles a call at once only while this is
     * set; otherwise it stores the call for runnable to pick up.
     */
    private boolean hasCount = false;


    /**
     * Ring and call decision for one match. It posts itself every 50 ms while count is at most
     * 100, so the ring fills in 101 ticks, about 5 seconds. It then runs once more to call the
     * partner (initiativeCall 1) or to take or wait for the partner's call, and does not repost
     * after that last tick.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // A spurious match is abandoned at tick 40, about 2 seconds in: the tip shows for 2
            // seconds and then matching restarts. This check comes before the finishing and
            // outside-call check, and the return stops the ring.
            if (isSpurious == 1 && count == 40) {
                final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(ToMatchingActivity.this, "对方逃跑了");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popTopTipWindow.dimss();

                        toMatchingAgain();
                    }
                }, 2000);
                return;
            }

            // Stops the ring without resetting anything; onResume clears hasExternalCall later.
            if (isFinishing() || hasExternalCall) return;

            // The ring runs only when all schools are allowed or the partner's school code equals
            // this user's. Otherwise the matched account is told this side left, partner state is
            // reset, and toMatchingAgain schedules the next poll 3 seconds later.
            if (matchAllSchool || schoolCode.equals(friendSchoolCode)) {

                // Ticks 0 to 100 draw the ring, so count is 101 after the last of them.
                if (count <= 100) {
                    hasCount = false;
                    tvConnect.setVisibility(View.VISIBLE);
                    findFriendRoundProgressBar.setProgress(count);
                    findFriendRoundProgressBar.setText("");
                    findFriendRoundProgressBar.postInvalidate();
                    count++;
                    handler.postDelayed(this, 50);
                } else {
                    // From here on receivedCall may act on an incoming call directly.
                    hasCount = true;
                    tvConnect.setVisibility(View.GONE);
                    findFriendRoundProgressBar.setText("");
                    findFriendRoundProgressBar.postInvalidate();

                    // This side calls. Its own profile plus sequence, type and forceMeet go into
                    // the extra JSON, the partner's profile into a second JSON, and both are
                    // passed to AVChatActivity.launch.
                    if (initiativeCall == 1) {
                        String userName = ((MyApplication) getApplication()).getUserName();
                        String area = ((MyApplication) getApplication()).getArea();
                        String headImgUrlSmall = ((MyApplication) getApplication()).getHeadImgSmall();
                        String headImgUrlBig = ((MyApplication) getApplication()).getHeadImgBig();
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setArea(area);
                        userInfoBean.setHeadImgUrlBig(headImgUrlBig);
                        userInfoBean.setHeadImgUrlSmall(headImgUrlSmall);
                        userInfoBean.setUserName(userName);
                        userInfoBean.setSequence(sequence);
                        userInfoBean.setType(withoutResponse);
                        // forceMeet mirrors isForceMatch from the result, 1 or 0.
                        if (isForceMatch == 1) {
                            userInfoBean.setForceMeet(1);
                        } else {
                            userInfoBean.setForceMeet(0);
                        }

                        String extendMessage = gson.toJson(userInfoBean);
                        OtherInfoBean otherInfoBean = new OtherInfoBean();
                        otherInfoBean.setOtherArea(friendArea);
                        otherInfoBean.setOtherUserName(friendUserName);
                        otherInfoBean.setOtherSmallImgUrl(friendSmallImgUrl);
                        otherInfoBean.setOtherBigImgUrl(friendBigImgUrl);
                        String otherBeanMessage = gson.toJson(otherInfoBean);

                        //发起呼叫
                        if (AVChatActivity.instance == null) {
                            // Reached only when no AVChatActivity instance exists. If one exists,
                            // the partner gets the leave notice instead and nothing restarts here.
                            AVChatActivity.launch(ToMatchingActivity.this, friendUserMobile, 2, 1, extendMessage, otherBeanMessage);

                            // Outside matching mode the screen closes once the call starts. In
                            // matching mode it stays, and only its counters and stored call are
                            // cleared, so onResume can restart matching after the call.
                            if (!isMatching) {
                                ToMatchingActivity.this.finish();
                            } else {
                                clearMatchData();
                            }
                        } else {
                            sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                        }

                    } else {//等待ta的呼叫
                        // This side waits. If receivedCall already stored a call whose account is
                        // the current partner, its extra is parsed as UserInfoBean; otherwise the
                        // 6-second wait below runs.
                        if (avChatData != null && avChatData.getAccount().equals(friendUserMobile)) {
                            Gson gson = new Gson();
                            String extendsMessage = avChatData.getExtra();
                            UserInfoBean userInfoBean = gson.fromJson(extendsMessage, UserInfoBean.class);
                            // The sequence from the caller's extra, not this.sequence, goes into
                            // any leave notice sent from this branch.
                            String sequence = userInfoBean != null ? userInfoBean.getSequence() : null;
                            // An extra that does not parse into a UserInfoBean leads to the leave
                            // notice and a restart of matching.
                            if (userInfoBean != null & avChatData.getAccount().equals(friendUserMobile)) {
                                if (AVChatActivity.instance == null) {
                                    // Marks a call in progress in AVChatProfile before opening the
                                    // call screen with the stored call data.
                                    AVChatProfile.getInstance().setAVChatting(true);
                                    AVChatActivity.launch(DemoCache.getContext(), avChatData, 0);
                                    clearMatchData();
                                } else {
                                    sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                                }
                            } else {
                                sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                                toMatchingAgain();
                            }
                        } else {
                            // No call yet. After 6 seconds, if there is still no call screen, the
                            // user is told the partner did not respond and matching restarts.
                            // receivedCall can still answer within that window, since hasCount is
                            // now true.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AVChatActivity.instance == null) {
                                        Toast toast = Toast.makeText(ToMatchingActivity.this, "对方长时间没有反应,请再次匹配", Toast.LENGTH_LONG);
                                        toast.show();
                                        toMatchingAgain();
                                    }
                                }
                            }, 6000);
                        }
                    }
                }
            } else {
                sendMessage(matchSuccuccAccount, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                //清除配对数据
                count = 0;
                clearMatchData();
                initiativeCall = 0;
                llMeetBg.setVisibility(View.VISIBLE);
                rlSuccessResult.setVisibility(View.GONE);
                matchGif.setVisibility(View.VISIBLE);
                tvMatching.setVisibility(View.VISIBLE);
                tvUserName.setText("");
                findFriendRoundProgressBar.setProgress(0);
                count = 0;
                countRun = 0;
                friendArea = "";
                friendUserName = "";
                friendSmallImgUrl = "";
                friendBigImgUrl = "";
                friendUserMobile = "";
                toMatchingAgain();
            }
        }
    };


    private boolean notResponse = false;
    private int isForceMatch = 0;//是否是强制配对
    /**
     * One signed match request per post, with no self-repost. The next request is posted by
     * notifyDataSetChanged when no partner was found, by toMatchingAgain, or by onCreate. If
     * isMatching is false it only removes any pending copy of itself.
     */
    private Runnable matchRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "配对:" + countRun);
            if (!isMatching) {
                handler.removeCallbacks(this);
            } else {
                if (isFinishing() || hasExternalCall) return;
                // The three request fields go into a LinkedHashMap, so SignUtils.getSign sees them
                // in insertion order; the presenter then gets the same fields plus the signature.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkMobile", fkMobile);
                linkedHashMap.put("clientToken", clientToken);
                linkedHashMap.put("schoolCode", schoolCode);
                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                matchPresenter.MatchOtherSchool(fkMobile, clientToken, schoolCode, sign);
            }
        }
    };

    /**
     * Maps the mobile of a sender who is not the current partner to the sequence in that sender's
     * type-16 notice. An other-school result for that mobile with the same sequence is treated as
     * already abandoned.
     */
    HashMap<String, String> runMessage = new HashMap<>();
    /**
     * 收到聊天消息Observer
     */
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        // Scans each received batch for type-16 MaskAttachment messages, the kind sendMessage
        // builds. From the current partner, such a message records sender and sequence in
        // fkMobileList and, unless a call screen is open, restarts matching and shows a 2-second
        // tip. From anyone else it only goes into runMessage.
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (int i = 0; i < messages.size(); i++) {

                if (messages.get(i).getFromAccount().equals(friendUserMobile)) {

                    Log.e(TAG, "收到消息:" + (messages.get(i).getAttachment() instanceof MaskAttachment));

                    if (messages.get(i).getAttachment() instanceof MaskAttachment && ((MaskAttachment) messages.get(i).getAttachment()).getType() == 16) {

                        fkMobileList.put(((MaskAttachment) messages.get(i).getAttachment()).getMobile(), ((MaskAttachment) messages.get(i).getAttachment()).getSequence());

                        Log.e(TAG, "活动:" + isFinishing());

                        // With a call screen open the method returns at once, so later messages in
                        // the same batch are not examined.
                        if (AVChatActivity.instance != null) {
                            return;
                        }

                        toMatchingAgain();

                        // The tip is skipped while the activity is finishing, but the restart and
                        // the clear still run.
                        if (!isFinishing()) {
                            final PopMessageTipView popTopTipWindow = new PopMessageTipView(ToMatchingActivity.this, "对方逃跑了...");
                            popTopTipWindow.show();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popTopTipWindow.dimss();
                                }
                            }, 2000);
                        }
                        clearMatchData();
                    }
                } else {
                    if (messages.get(i).getAttachment() instanceof MaskAttachment && ((MaskAttachment) messages.get(i).getAttachment()).getType() == 16) {
                        runMessage.put(((MaskAttachment) messages.get(i).getAttachment()).getMobile(), ((MaskAttachment) messages.get(i).getAttachment()).getSequence());
                    }
                }
            }
        }
    };


    /**
     * Window flags and the app's ringing state are set before setContentView, since
     * requestWindowFeature must precede adding content. The credentials for every signed request
     * are read once here. In matching mode the first poll and the second counter start 1 second
     * later; the message observer and screen receiver registered here are released in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        ((MyApplication) getApplication()).setMeetRingingState(true);
        setContentView(R.layout.pop_matching_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        matchPresenter = new MatchPresenter(this);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        schoolCode = ((MyApplication) getApplication()).getSchoolCode();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        countRun = 0;

        isMatching = getIntent().getBooleanExtra("isMatching", true);
        if (isMatching) {
            mPopMatchTv.setVisibility(View.GONE);
            // Removing before posting keeps at most one pending copy of each runnable.
            handler.removeCallbacks(matchRunnable);
            handler.removeCallbacks(countRunnable);
            handler.postDelayed(matchRunnable, 1000);
            handler.postDelayed(countRunnable, 1000);
            matchGif.setVisibility(View.VISIBLE);
        }

        ((MyApplication) getApplication()).setMeetTopicStr("");
        ((MyApplication) getApplication()).setMatchingCallListener(this);

        registerScreenActionReceiver();//注册广播

    }

    /**
     * 动态注册广播监听手机息屏
     */
    private void registerScreenActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, filter);
    }


    /**
     * Each resume clears an earlier outside-call flag and the stored call, then on every resume
     * after the first restarts matching. onPause cancels all three runnables, so this restart is
     * what resumes polling after returning from a call; the first resume relies on the polls
     * onCreate already posted.
     */
    @Override
    protected void onResume() {
        Log.e(TAG, "onResume方法" + isFirstLoad);
        super.onResume();
        hasExternalCall=false;
        clearMatchData();
        if (!isFirstLoad) {
            Log.e(TAG, "重新配对11111");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toMatchingAgain();
                }
            });
        } else {
            isFirstLoad = false;
        }
    }

    /*重新配对*/
    private void toMatchingAgain() {
        // Returns the view to its searching state and empties the partner fields, then schedules
        // the next poll and the second counter 3 seconds later. sequence and isSpurious keep their
        // values until the next result.
        Log.e(TAG, "重新请求配对");
        //清除配对数据
        clearMatchData();
        initiativeCall = 0;
        llMeetBg.setVisibility(View.VISIBLE);
        rlSuccessResult.setVisibility(View.GONE);
        tvConnect.setVisibility(View.GONE);
        matchGif.setVisibility(View.VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        findFriendRoundProgressBar.setProgress(0);
        count = 0;
        countRun = 0;
        friendArea = "";
        friendUserName = "";
        friendSmallImgUrl = "";
        friendBigImgUrl = "";
        friendUserMobile = "";
        // Remove-then-post leaves one pending copy of each runnable, and the 3-second delay spaces
        // the new request from the previous one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(matchRunnable);
                handler.removeCallbacks(countRunnable);

                handler.postDelayed(matchRunnable, 3000);
                handler.postDelayed(countRunnable, 3000);
            }
        });

    }

    /**
     * Back leaves the screen entirely, close leaves only the current partner and keeps matching,
     * and the type row opens the match-type popup. Both leave buttons set the app's cancel-meet
     * flag first.
     */
    @OnClick({R.id.ll_match_type, R.id.matching_back, R.id.close_blue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.matching_back://关闭
                ((MyApplication) getApplication()).setCancelMeet(true);
                // A stored incoming call's account takes priority over the current partner as the
                // notice target; with neither, the screen closes without a notice.
                if (avChatData != null) {
                    sendMessage(avChatData.getAccount(), SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                } else if (friendUserMobile != null && !friendUserMobile.equals("")) {
                    sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                }
                ToMatchingActivity.this.finish();
                break;
            case R.id.close_blue:
                ((MyApplication) getApplication()).setCancelMeet(true);

                // Notifies the partner and restarts polling after 3 seconds without closing the
                // screen.
                sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                toMatchingAgain();
                break;
            case R.id.ll_match_type://选择配对类别
                // The popup is created once and reused; its type changes come back through
                // matchTypeChange.
                if (popChooseMatchTypeView == null) {
                    popChooseMatchTypeView = new PopChooseMatchTypeView(this);
                    popChooseMatchTypeView.setOnMatchTypeListener(this);
                }
                if (!popChooseMatchTypeView.isShowing()) {
                }
                break;
        }
    }


    /**
     * Builds a type-16 MaskAttachment carrying this user's mobile and the given sequence, the
     * notice that the partner's incomingMessageObserver treats as this side leaving. Push and
     * unread counting are off and the remote extension carries isMask, so it stays out of
     * notifications and badges. The send callback takes no action, so the outcome does not change
     * matching state.
     */
    public void sendMessage(String sessionId, SessionTypeEnum sessionType, String content, String sequence) {
        MaskAttachment maskAttachment = new MaskAttachment();
        maskAttachment.setType(16);
        String userMobile = MyApplication.getInstance().getUserMobile();
        maskAttachment.setMobile(userMobile);
        maskAttachment.setSequence(sequence);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, maskAttachment);
        message.setContent(content);
        // 构造消息发送的配置对象
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;//此消息不会被推送
        config.enableUnreadCount = false;//此消息不会被计入消息未读计数。
        Map<String, Object> data = new HashMap<>();
        data.put("isMask", true);
        message.setRemoteExtension(data);
        message.setConfig(config);

        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Results from MatchPresenter, keyed by request: 13 clears match data, 15 is a same-school
     * match, 16 is an other-school match, -1 is a failed request, and 100 is a share or help
     * match.
     */
    @Override
    public void notifyDataSetChanged(int request, Object object) {
        switch (request) {
            case 13://清除配对数据
                ClearMatchingDataBean clearMatchingDataBean = (ClearMatchingDataBean) object;
                Log.e(TAG, "清除配对数据:code =" + clearMatchingDataBean.getCODE());
                // On code 0 the server returns the mobile and sequence of the cleared match, and
                // that partner gets the leave notice.
                if (clearMatchingDataBean.getCODE() == 0) {
                    String matchMobile = clearMatchingDataBean.getDATA().getMatchMobile();
                    String sequence = clearMatchingDataBean.getDATA().getSequence();
                    sendMessage(matchMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                }
                // Codes 10025 and 10005 exit the app through HelpUtils.appExit, here and in both
                // school match cases.
                if (clearMatchingDataBean.getCODE() == 10025 || clearMatchingDataBean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                }
                break;
            case 15://配对本校
                final MatchSchoolBean matchOurSchoolBean = (MatchSchoolBean) object;
                Log.e(TAG, "配对本校 code=" + matchOurSchoolBean.getCODE());
                Log.e(TAG, "配对本校 msg=" + matchOurSchoolBean.getMSG());
                // Reset first, so a response without a match leaves the spurious flag off for
                // runnable.
                isSpurious = 0;
                if (matchOurSchoolBean.getCODE() == 0 && matchOurSchoolBean.getDATA() != null && matchOurSchoolBean.getDATA().getIsMatch() == 1) {

                    Log.e(TAG, "fkMobileList1=" + fkMobileList.toString());
                    isSpurious = matchOurSchoolBean.getDATA().getIsSpurious();

                    // That partner already sent a leave notice for this very sequence, so the
                    // entry is consumed and the result dropped in favour of a new poll. Example:
                    // fkMobileList holds mobile M with sequence S; a result for M with S restarts,
                    // while one for M with any other sequence goes on.
                    if (fkMobileList.containsKey(matchOurSchoolBean.getDATA().getAppUserInfo().getMobile())
                            && fkMobileList.get(matchOurSchoolBean.getDATA().getAppUserInfo().getMobile()).equals(matchOurSchoolBean.getDATA().getSequence())) {

                        Log.e(TAG, "fkMobileList2=" + fkMobileList.toString());
                        fkMobileList.remove(matchOurSchoolBean.getDATA().getAppUserInfo().getMobile());
                        toMatchingAgain();
                        return;
                    }

                    // School code, matched account, force flag and sequence are stored at once,
                    // while the view, the remaining partner fields and initiativeCall are filled
                    // in the runnable posted below.
                    friendSchoolCode = matchOurSchoolBean.getDATA().getAppUserInfo().getSchoolCode();
                    matchSuccuccAccount = matchOurSchoolBean.getDATA().getAppUserInfo().getMobile();
                    ((MyApplication) getApplication()).setCancelMeet(false);
                    Log.e(TAG, "即将通话...");
                    // The hint counter stops for this match; toMatchingAgain starts it again.
                    handler.removeCallbacks(countRunnable);
                    countRun = 0;
                    count = 0;
                    hasCount = false;
                    isForceMatch = matchOurSchoolBean.getDATA().getIsForceMatch();
                    this.sequence = matchOurSchoolBean.getDATA().getSequence();
                    // A zero delay still defers the view updates to a later turn of the main
                    // looper, after this call returns.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvHisHelpContent.setText("");
                            if (matchOurSchoolBean.getDATA().getHelp() != null && !matchOurSchoolBean.getDATA().getHelp().equals("")) {
                                tvHisHelpContent.setText(matchOurSchoolBean.getDATA().getHelp());
                            }
                            tvHisShareContent.setText("");
                            if (matchOurSchoolBean.getDATA().getShare() != null && !matchOurSchoolBean.getDATA().getShare().equals("")) {
                                tvHisShareContent.setText(matchOurSchoolBean.getDATA().getShare());
                            }
                            String friendUrl = matchOurSchoolBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                            if (friendUrl != null && !friendUrl.equals("")) {
                                Picasso.with(ToMatchingActivity.this)
                                        .load(friendUrl)
                                        .resize(400, 400)
                                        .centerCrop()
                                        .placeholder(R.mipmap.zc_head)
                                        .error(R.mipmap.zc_head)
                                        .into(friendIcon);
                            }
                            if (matchOurSchoolBean.getDATA().getAppUserInfo().getUserName() != null && !matchOurSchoolBean.getDATA().getAppUserInfo().getUserName().equals("")) {
                                tvUserName.setText(matchOurSchoolBean.getDATA().getAppUserInfo().getUserName());
                            }
                            switch (matchOurSchoolBean.getDATA().getAppUserInfo().getSex()) {
                                case 0:
                                    break;
                                case 1:
                                    break;
                            }
                            // runnable uses this value at its last tick to choose between calling
                            // and waiting.
                            initiativeCall = matchOurSchoolBean.getDATA().getInitiativeCall();
                            findFriendRoundProgressBar.setProgress(0);
                            findFriendRoundProgressBar.setMax(100);
                            matchGif.setVisibility(View.GONE);
                            tvMatching.setVisibility(View.GONE);
                            rlSuccessResult.setVisibility(View.VISIBLE);
                            friendArea = matchOurSchoolBean.getDATA().getAppUserInfo().getArea();
                            friendUserName = matchOurSchoolBean.getDATA().getAppUserInfo().getUserName();
                            friendSmallImgUrl = matchOurSchoolBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                            friendBigImgUrl = matchOurSchoolBean.getDATA().getAppUserInfo().getHeadImgUrlBig();
                            friendUserMobile = matchOurSchoolBean.getDATA().getAppUserInfo().getMobile();
                            // School matches report type 1 in the call extra.
                            withoutResponse = 1;
                            // Remove-then-post starts the ring from count 0 with only one copy
                            // running.
                            handler.removeCallbacks(runnable);
                            //开启转圈计算
                            handler.postDelayed(runnable, 50);
                        }
                    }, 0);
                } else {
                    if (matchOurSchoolBean.getCODE() == 10025 || matchOurSchoolBean.getCODE() == 10005) {
                        HelpUtils.appExit(this);
                    } else {
                        // A successful response without a partner schedules the next poll in 3
                        // seconds; this is the polling loop. Other responses schedule no poll
                        // here.
                        if (matchOurSchoolBean.getCODE() == 0 && matchOurSchoolBean.getDATA() != null && matchOurSchoolBean.getDATA().getIsMatch() != 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            handler.removeCallbacks(matchRunnable);
                            handler.postDelayed(matchRunnable, 3000);
                        }
                    }
                }
                break;
            case 16://配对外校
                // Same flow as case 15, except that friendUserMobile is set at once,
                // friendSchoolCode is not touched, and the runMessage check happens inside the
                // posted runnable.
                final MatchSchoolBean matchOtherSchoolBean = (MatchSchoolBean) object;
                Log.e(TAG, "配对外校 code=" + matchOtherSchoolBean.getCODE());
                Log.e(TAG, "配对外校 msg=" + matchOtherSchoolBean.getMSG());
                isSpurious = 0;
                if (matchOtherSchoolBean.getCODE() == 0 && matchOtherSchoolBean.getDATA() != null && matchOtherSchoolBean.getDATA().getIsMatch() == 1) {
                    Log.e(TAG, "本地 schoolCode=" + schoolCode);
                    Log.e(TAG, "matchAllSchool=" + matchAllSchool);
                    isSpurious = matchOtherSchoolBean.getDATA().getIsSpurious();
                    isForceMatch = matchOtherSchoolBean.getDATA().getIsForceMatch();
                    friendUserMobile = matchOtherSchoolBean.getDATA().getAppUserInfo().getMobile();
                    matchSuccuccAccount = matchOtherSchoolBean.getDATA().getAppUserInfo().getMobile();
                    ((MyApplication) getApplication()).setCancelMeet(false);
                    Log.e(TAG, "即将通话...");
                    handler.removeCallbacks(countRunnable);
                    countRun = 0;
                    count = 0;
                    hasCount = false;
                    this.sequence = matchOtherSchoolBean.getDATA().getSequence();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvHisHelpContent.setText("");
                            if (matchOtherSchoolBean.getDATA().getHelp() != null && !matchOtherSchoolBean.getDATA().getHelp().equals("")) {
                                tvHisHelpContent.setText(matchOtherSchoolBean.getDATA().getHelp());
                            }
                            tvHisShareContent.setText("");
                            if (matchOtherSchoolBean.getDATA().getShare() != null && !matchOtherSchoolBean.getDATA().getShare().equals("")) {
                                tvHisShareContent.setText(matchOtherSchoolBean.getDATA().getShare());
                            }
                            String friendUrl = matchOtherSchoolBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                            if (friendUrl != null && !friendUrl.equals("")) {
                                Picasso.with(ToMatchingActivity.this)
                                        .load(friendUrl)
                                        .resize(400, 400)
                                        .centerCrop()
                                        .placeholder(R.mipmap.zc_head)
                                        .error(R.mipmap.zc_head)
                                        .into(friendIcon);
                            }
                            if (matchOtherSchoolBean.getDATA().getAppUserInfo().getUserName() != null && !matchOtherSchoolBean.getDATA().getAppUserInfo().getUserName().equals("")) {
                                tvUserName.setText(matchOtherSchoolBean.getDATA().getAppUserInfo().getUserName());
                            }
                            switch (matchOtherSchoolBean.getDATA().getAppUserInfo().getSex()) {
                                case 0:
                                    break;
                                case 1:
                                    break;
                            }
                            initiativeCall = matchOtherSchoolBean.getDATA().getInitiativeCall();
                            findFriendRoundProgressBar.setProgress(0);
                            findFriendRoundProgressBar.setMax(100);
                            matchGif.setVisibility(View.GONE);
                            tvMatching.setVisibility(View.GONE);
                            rlSuccessResult.setVisibility(View.VISIBLE);
                            friendArea = matchOtherSchoolBean.getDATA().getAppUserInfo().getArea();
                            friendUserName = matchOtherSchoolBean.getDATA().getAppUserInfo().getUserName();
                            friendSmallImgUrl = matchOtherSchoolBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                            friendBigImgUrl = matchOtherSchoolBean.getDATA().getAppUserInfo().getHeadImgUrlBig();
                            friendUserMobile = matchOtherSchoolBean.getDATA().getAppUserInfo().getMobile();
                            withoutResponse = 1;
                            // runMessage holds a sequence for this mobile; if it equals this
                            // result's sequence, the partner already sent a leave notice for this
                            // match, so a 2-second tip shows and matching restarts 2 seconds later
                            // without running the ring.
                            String timeStamp = runMessage.get(matchOtherSchoolBean.getDATA().getAppUserInfo().getMobile());
                            if(timeStamp!=null&&timeStamp.equals(matchOtherSchoolBean.getDATA().getSequence())){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final PopMessageTipView popMessageTipView = new PopMessageTipView(ToMatchingActivity.this, "对方逃跑了...");
                                        popMessageTipView.show();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                popMessageTipView.dimss();
                                            }
                                        }, 2000);
                                    }
                                });

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        toMatchingAgain();
                                    }
                                }, 2000);

                            }else {
                                // No earlier notice for this match, so the ring starts 50 ms
                                // later.
                                handler.removeCallbacks(runnable);
                                //开启转圈计算
                                handler.postDelayed(runnable, 50);
                            }
                        }
                    }, 0);
                } else {
                    if (matchOtherSchoolBean.getCODE() == 10025 || matchOtherSchoolBean.getCODE() == 10005) {
                        HelpUtils.appExit(this);
                    } else {
                        if (matchOtherSchoolBean.getCODE() == 0 && matchOtherSchoolBean.getDATA() != null && matchOtherSchoolBean.getDATA().getIsMatch() != 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            handler.removeCallbacks(matchRunnable);
                            handler.postDelayed(matchRunnable, 3000);
                        }
                    }
                }
                break;
            // A failed request restarts matching only while no call screen exists and the partner
            // panel is hidden, so a failure during a shown match leaves that match in place.
            case -1://请求异常，重新配对
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //未在通话且仍处于配对状态时
                        if (AVChatActivity.instance == null && rlSuccessResult != null && rlSuccessResult.getVisibility() != View.VISIBLE) {
                            toMatchingAgain();
                        }
                    }
                });
                break;

            // Share or help result. A match shows the partner after 2 seconds through
            // matchSuccess; code 10011 without a match retries the same request after 2 seconds
            // and shows the hint text after 5. Other results do nothing.
            case MatchPresenter.MATCH_SHARE:   //分享配对或求助配对
                Log.e(TAG, "分享");
                MatchShare matchShare = (MatchShare) object;
                if (matchShare.getCODE() == 0 && matchShare.getDATA().getIsMatch() == 1) {
                    mPopMatchTv.setVisibility(View.INVISIBLE);
                    matchSuccess(matchShare);
                } else {
                    String code = String.valueOf(matchShare.getCODE());
                    if (code.equals("10011") && matchShare.getDATA().getIsMatch() == 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPopMatchTv.setVisibility(View.VISIBLE);
                            }
                        }, 5000);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toShowShareAgain(mTagIdList, mTagNameList, mIsHelp);
                            }
                        }, 2000);
                    }
                }
                break;
        }
    }

    /**
     * Resets the view and partner fields, then sends a signed share or help request chosen by
     * mIsHelp. The request reads mTagIdList, mTagNameList and mIsHelp rather than the parameters;
     * the only caller passes those same fields. Unlike toMatchingAgain it leaves countRun and the
     * pending runnables alone.
     */
    private void toShowShareAgain(String tagIdList, String tagNameList, boolean isHelp) {
        initiativeCall = 0;
        llMeetBg.setVisibility(View.VISIBLE);
        rlSuccessResult.setVisibility(View.GONE);
        matchGif.setVisibility(View.VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        findFriendRoundProgressBar.setProgress(0);
        count = 0;
        friendArea = "";
        friendUserName = "";
        friendSmallImgUrl = "";
        friendBigImgUrl = "";
        friendUserMobile = "";

        // Signature field order is fkMobile, tagIdList, clientToken, tagNameList, kept by the
        // LinkedHashMap, and the presenter call passes the values in that order too.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("tagIdList", mTagIdList);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("tagNameList", mTagNameList);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        if (mIsHelp) {
            matchPresenter.matchSeekHelp(fkMobile, mTagIdList, clientToken, mTagNameList, sign);
        } else {
            matchPresenter.matchShare(fkMobile, mTagIdList, clientToken, mTagNameList, sign);
        }
    }


    /**
     * After 2 seconds fills the partner view from a share or help result and starts the ring 500
     * ms later. initiativeCall is forced to 1, so this side places the call, and withoutResponse 0
     * goes into the call extra. runnable's school check still applies on this path.
     */
    private void matchSuccess(final MatchShare matchShare) {
        ((MyApplication) getApplication()).setCancelMeet(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "分享或求助");
                String friendUrl = matchShare.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                if (friendUrl != null && !friendUrl.equals("")) {
                    Picasso.with(ToMatchingActivity.this)
                            .load(friendUrl)
                            .resize(400, 400)
                            .centerCrop()
                            .placeholder(R.mipmap.zc_head)
                            .error(R.mipmap.zc_head)
                            .into(friendIcon);
                }
                if (matchShare.getDATA().getAppUserInfo().getUserName() != null && !matchShare.getDATA().getAppUserInfo().getUserName().equals("")) {
                    tvUserName.setText(matchShare.getDATA().getAppUserInfo().getUserName());
                }
                // The topic label follows mIsHelp, the same flag that chose the request.
                if (mIsHelp) {
                    tvHisTopic.setText("TA的求助");
                } else {
                    tvHisTopic.setText("TA的分享");
                }
                switch (matchShare.getDATA().getAppUserInfo().getSex()) {
                    case 0:

                        break;
                    case 1:

                        break;
                }
                findFriendRoundProgressBar.setProgress(0);
                findFriendRoundProgressBar.setMax(100);
                matchGif.setVisibility(View.GONE);
                tvMatching.setVisibility(View.GONE);
                rlSuccessResult.setVisibility(View.VISIBLE);
                friendArea = matchShare.getDATA().getAppUserInfo().getArea();
                friendUserName = matchShare.getDATA().getAppUserInfo().getUserName();
                friendSmallImgUrl = matchShare.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                friendBigImgUrl = matchShare.getDATA().getAppUserInfo().getHeadImgUrlBig();
                friendUserMobile = matchShare.getDATA().getAppUserInfo().getMobile();
                initiativeCall = 1;
                withoutResponse = 0;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);
            }
        }, 2000);

    }

    /**
     * Cancels all three runnables, so nothing polls or ticks while the screen is hidden; onResume
     * restarts matching.
     */
    @Override
    protected void onPause() {
        super.onPause();
        notResponse = true;
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(matchRunnable);
        handler.removeCallbacks(countRunnable);
    }

    /**
     * Releases what onCreate registered, the screen receiver and the message observer, and resets
     * the app-level ringing, topic and cancel-meet flags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelpBitmap != null) {
            mHelpBitmap.recycle();
        }
        unregisterReceiver(receiver);//取消广播
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        ((MyApplication) getApplication()).setMeetRingingState(false);
        ((MyApplication) getApplication()).setMeetTopicStr("");
        ((MyApplication) getApplication()).setCancelMeet(true);
    }

    /**
     * Account of the latest school match; runnable sends the leave notice here when the school
     * codes differ.
     */
    private String matchSuccuccAccount = "";
    /**
     * 1 marks a spurious match from the server, which runnable abandons at tick 40.
     */
    private int isSpurious;
    /**
     * Latest incoming call from receivedCall, cleared by clearMatchData. runnable's waiting branch
     * and the back button read it.
     */
    private AVChatData avChatData = null;

    /**
     * Listener callback for incoming calls. The call is always stored; it is handled at once only
     * when the ring has finished, with the same rules as runnable's waiting branch: a parseable
     * extra from the current partner opens the call screen, anything else sends the leave notice
     * and restarts. Before the ring finishes, runnable reads the stored call at tick 101.
     */
    @Override
    public void receivedCall(AVChatData data) {
        avChatData = data;
        if (hasCount) {
            Gson gson = new Gson();
            String extendsMessage = data.getExtra();
            UserInfoBean userInfoBean = gson.fromJson(extendsMessage, UserInfoBean.class);
            String sequence = userInfoBean != null ? userInfoBean.getSequence() : null;
            if (userInfoBean != null & data.getAccount().equals(friendUserMobile)) {
                if (AVChatActivity.instance == null) {
                    AVChatProfile.getInstance().setAVChatting(true);
                    AVChatActivity.launch(DemoCache.getContext(), data, 0);
                    clearMatchData();
                } else {
                    sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                }
            } else {
                sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
                toMatchingAgain();
            }
        }
    }

    /*清除匹配的数据*/
    private void clearMatchData() {
        // Resets only the ring state, the hint counter and the stored call. It neither cancels
        // posted runnables nor touches the view or partner fields, which callers reset themselves
        // when needed.
        hasCount = false;
        count = 0;
        countRun = 0;
        avChatData = null;
    }


    private boolean isFirstWindow = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e(TAG, "onWindowFocusChanged执行了");
        if (isFirstWindow) {
            isFirstWindow = false;
        }
        if (popChooseMatchTypeView != null) {
            Log.e(TAG, "是否显示:" + popChooseMatchTypeView.isShowing());
            if (popChooseMatchTypeView.isShowing()) {
            }
        }
    }

    /**
     * When true, runnable skips the school comparison and runs the ring for any partner.
     */
    private boolean matchAllSchool = false;

    /**
     * Popup callback. It resets the view and partner state like toMatchingAgain and restarts the
     * hint counter after 1 second, but it schedules no match request.
     */
    @Override
    public void matchTypeChange(int type) {
        clearMatchData();
        initiativeCall = 0;
        llMeetBg.setVisibility(View.VISIBLE);
        rlSuccessResult.setVisibility(View.GONE);
        matchGif.setVisibility(View.VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        findFriendRoundProgressBar.setProgress(0);
        count = 0;
        countRun = 0;
        friendArea = "";
        friendUserName = "";
        friendSmallImgUrl = "";
        friendBigImgUrl = "";
        friendUserMobile = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        handler.removeCallbacks(countRunnable);
        handler.postDelayed(countRunnable, 1000);
    }

    /**
     * 关闭界面时请求离开配对
     */
    @Override
    public void finish() {
        // Because finish is overridden, every path that closes this screen, including the screen
        // receiver and the close after placing a call, sends the signed leave request.
        // super.finish runs first, so the request goes out while the activity is already
        // finishing.
        super.finish();
        Log.e(TAG, "ToMatchingActivity结束");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("schoolCode", schoolCode);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        matchPresenter.leaveMatch(fkMobile, clientToken, schoolCode, sign);
    }

    /**
     * Acts only while the partner panel is shown: the partner gets the leave notice,
     * hasExternalCall makes each runnable return at its next check, and all three are cancelled
     * now. onResume clears the flag.
     */
    @Override
    public void receivedExternalCall(AVChatData avChatData) {
        if (rlSuccessResult != null && rlSuccessResult.getVisibility() == View.VISIBLE) {
            sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
            hasExternalCall = true;
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(matchRunnable);
            handler.removeCallbacks(countRunnable);
        }
    }
    /**
     * Set by an outside call during a shown match; countRunnable, runnable and matchRunnable
     * return early while it is true.
     */
    private boolean hasExternalCall = false;

    /**
     * Starts the screen with no extras, so isMatching defaults to true and onCreate starts
     * polling.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ToMatchingActivity.class));
    }
}
