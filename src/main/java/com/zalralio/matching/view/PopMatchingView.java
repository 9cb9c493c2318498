/*
 * Runs a full-screen popup that searches for a chat partner and hands a found partner to
 * AVChatActivity. show() starts a plain search and showShare() starts a tag-based share or help
 * search; both send signed requests through MatchPresenter, and the results come back through
 * notifyDataSetChanged. A match fills the partner card after 2 s, then the progress Runnable
 * counts up and, if initiativeCall is 1, launches the call. A main-thread Handler carries every
 * delayed step, and they share the isMeeting, count, countRun and friend* fields. While the popup
 * is showing, an incoming-message observer watches for a tip message from the matched account; it
 * resets the state and starts a new search.
 */
package com.zalralio.matching.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.MatchShare;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.FindFriendRoundProgressBar;
import com.zalralio.matching.bean.ClearMatchingDataBean;
import com.zalralio.matching.bean.MatchDataBean;
import com.zalralio.matching.contract.MatchContract;
import com.zalralio.matching.presenter.MatchPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;
import java.util.List;

public class PopMatchingView implements MatchContract.View {

    private String TAG = PopMatchingView.class.getSimpleName();
    /**
     * Must be an Activity: backgroundAlpha and the message observer cast it to Activity.
     */
    private Context context;
    private View popupWindowView;
    private PopupWindow popupWindow;
    /**
     * Only read in initPopupWindow; when it is non-null and non-empty, its text goes into
     * tv_content.
     */
    private String content;
    private MatchPresenter matchPresenter;
    /**
     * fkMobile, clientToken and nakupenda are cached once in initPopupWindow and used by show,
     * showShare and clearMacthingData; the other request paths read them again from MyApplication
     * each time.
     */
    private String fkMobile;
    private String clientToken;
    private String nakupenda;

    @BindView(R.id.friend_icon)
    public CircleImageView friendIcon;// 头像
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;//用户名称
    @BindView(R.id.match_gif)
    public GifView matchGif;// Gif
    /**
     * Not bound by ButterKnife; it is looked up only when content has text.
     */
    private TextView tvContent;// 内容
    @BindView(R.id.findroundProgressBar)
    public FindFriendRoundProgressBar findFriendRoundProgressBar;// 进度条
    @BindView(R.id.matching_back)
    public ImageView matchingBack;// 返回
    @BindView(R.id.close_blue)
    ImageView closeBlue;// 关闭按钮
    @BindView(R.id.tv_matching)
    public TextView tvMatching;// 正在配对
    @BindView(R.id.ll_meet_bg)
    public RelativeLayout llMeetBg;// 正在配对背景
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.ll_histag_content)
    public LinearLayout llHistagContent;// 标签内容
    @BindView(R.id.rl_success_result)
    public RelativeLayout rlSuccessResult;// 配对成功后显示的结果页面
    @BindView(R.id.rl_findroundProgressBar)
    RelativeLayout mRlFindroundProgressBar;
    @BindView(R.id.tv_his_tag)
    TextView mTvHisTag;
    @BindView(R.id.ll_personal_info)
    LinearLayout mLlPersonalInfo;
    @BindView(R.id.tv_his_topic)
    TextView mTvHisTopic;


    /**
     * Bound to the main looper, so every posted Runnable below runs on the UI thread and can touch
     * the views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Progress value for the countdown Runnable; it runs from 0 to 101, and each reset path sets
     * it back to 0.
     */
    private int count = 0;
    /**
     * Passed as the type of the UserInfoBean at call launch: 1 after a plain-search match, 0 after
     * a share match.
     */
    private int withoutResponse = 0;
    /**
     * When it is 1 at the end of the countdown, this side launches the call; a plain search takes
     * it from the server, a share match forces it to 1, and every reset sets it to 0.
     */
    private int initiativeCall = 0;
    /**
     * Chooses between matchSeekHelp and matchShare, and between the help and share topic labels.
     */
    private boolean mIsHelp = false;

    public PopMatchingView(Context context) {
        // The popup is built at once, so the bound views exist before show or showShare is called.
        this.context = context;
        initPopupWindow();
    }

    /**
     * 初始化
     */
    public void initPopupWindow() {
        // On a second call the old popup is dismissed first, which also runs popupDismissListener
        // and unregisters the observer.
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        // A new presenter is created for each build; it reports back to this object through
        // notifyDataSetChanged.
        matchPresenter = new MatchPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_matching_view, null);
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        // Each setSoftInputMode call replaces the mode, so ADJUST_RESIZE is the one that remains.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 加上此行代码点击空白处可退出pop
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 加上此行代码back键退出pop
        popupWindow.setOnDismissListener(new popupDismissListener());
        // ACTION_DOWN of the back key ends the search through dissMatching; returning false leaves
        // the event unconsumed, so the popup's own back handling still runs.
        popupWindowView.setOnKeyListener(new View.OnKeyListener() {//返回键监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e(TAG, "响应点击事件");
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dissMatching();
                    }
                }
                return false;
            }
        });
        // Must run after the inflate above; rebinding on each build points the fields at the new
        // view tree.
        ButterKnife.bind(this, popupWindowView);
        if (content != null) {
            if (!content.equals("")) {
                tvContent = (TextView) popupWindowView.findViewById(R.id.tv_content);
                tvContent.setText(content);
            }
        }
        fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
    }

    /**
     * Shows the soft keyboard for v and then hides it from v's window.
     */
    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // An alpha of 1 makes the Activity window fully opaque; the dismiss listener uses this
        // value to restore the window.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * popupwindow消失监听
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs on every dismissal path. It unregisters the observer that show and showShare
         * register and removes the countdown. countRunnable and matchRunnable end themselves on
         * their next run because they check isShowing.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1);
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
            // The back key and outside touches close the popup here, without dissMatching.
            isMeeting = false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.matching_back, R.id.close_blue})
    public void onClick(View view) {
        // The close button's action depends on isShowShare: a plain search is abandoned and
        // restarted, while a share search only closes.
        switch (view.getId()) {
            case R.id.matching_back:// 返回键
                dissMatching();
                break;
            case R.id.close_blue:// 关闭
                closeMatching(isShowShare);
                break;
        }
    }

    /**
     * True from show, showShare or clearMacthingData until the popup is dismissed; the retry paths check it
     * before asking for another match.
     */
    private boolean isMeeting = false;

    /**
     * 结束配对
     */
    public void dissMatching() {
        // Resets the search UI and the partner fields, then closes the popup through dimss; no tip
        // message is sent to the partner on this path.
        isMeeting = false;
        initiativeCall = 0;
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
        String fkmobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        String cltoken = ((MyApplication) context.getApplicationContext()).getClientToken();
        String nako = ((MyApplication) context.getApplicationContext()).getNakupenda();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkMobile", fkmobile);
        params.put("clientToken", cltoken);
        String sign = SignUtils.getSign(nako, params);
        dimss();
    }

    /**
     * 关闭配对
     */
    public void closeMatching(boolean isShowShare) {
        // Plain-search close: it tells the partner and restarts the search in place. The tip must
        // go out before friendUserMobile is cleared below, or it would be addressed to an empty
        // account.
        if (!isShowShare) {
            sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵");
            // Stops the progress countdown so that it cannot reach the call launch for the
            // abandoned partner.
            handler.removeCallbacks(runnable);
            Log.e(TAG, "倒计时结束");
            initiativeCall = 0;
            llMeetBg.setVisibility(View.VISIBLE);
            rlSuccessResult.setVisibility(View.GONE);
            matchGif.setVisibility(View.VISIBLE);
            tvMatching.setVisibility(View.VISIBLE);
            tvUserName.setText("");
            findFriendRoundProgressBar.setProgress(0);
            count = 0;
            ((MyApplication) context.getApplicationContext()).setCancelMeet(true);
            friendArea = "";
            friendUserName = "";
            friendSmallImgUrl = "";
            friendBigImgUrl = "";
            friendUserMobile = "";
            String fkmobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
            String cltoken = ((MyApplication) context.getApplicationContext()).getClientToken();
            String nako = ((MyApplication) context.getApplicationContext()).getNakupenda();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("fkMobile", fkmobile);
            params.put("clientToken", cltoken);
            String sign = SignUtils.getSign(nako, params);
            // After 3 s, matchRunnable sends one new request if the popup still shows, and
            // countRunnable resumes its one-second ticks; countRun is not reset on this path.
            handler.postDelayed(matchRunnable, 3000);
            handler.postDelayed(countRunnable, 3000);
        } else {
            // In share mode, closing simply ends the search.
            isMeeting = false;
            dimss();
        }
    }

    /**
     * Called when the matched partner leaves. It applies the same reset as closeMatching without
     * sending a message, then searches again after 3 s.
     */
    private void refuceByOther() {
        handler.removeCallbacks(runnable);
        Log.e(TAG, "倒计时结束");
        initiativeCall = 0;
        llMeetBg.setVisibility(View.VISIBLE);
        rlSuccessResult.setVisibility(View.GONE);
        matchGif.setVisibility(View.VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        findFriendRoundProgressBar.setProgress(0);
        count = 0;
        ((MyApplication) context.getApplicationContext()).setCancelMeet(true);
        friendArea = "";
        friendUserName = "";
        friendSmallImgUrl = "";
        friendBigImgUrl = "";
        friendUserMobile = "";
        final String fkmobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        final String cltoken = ((MyApplication) context.getApplicationContext()).getClientToken();
        final String nako = ((MyApplication) context.getApplicationContext()).getNakupenda();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkMobile", fkmobile);
        params.put("clientToken", cltoken);
        final String sign = SignUtils.getSign(nako, params);
        // Unlike matchRunnable, this delayed block calls the presenter directly, without checking
        // isShowing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                matchPresenter.matchAppUser_2(fkmobile, cltoken, sign);
                handler.postDelayed(countRunnable, 1000);
                // Zeroing countRun here means the 15-second hint counts from the new search;
                // countRunnable first runs 1 s later.
                countRun = 0;
            }
        }, 3000);
    }

    /**
     * 结束配对
     */
    public void dimss() {
        // Only the three named Runnables are removed. Anonymous delayed blocks posted by the
        // success paths still run, but they return early because the dismiss listener clears
        // isMeeting.
        if (popupWindow != null) {
            handler.removeCallbacks(countRunnable);
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(matchRunnable);
            popupWindow.dismiss();
        }
    }

    /**
     * 返回配对的状态
     *
     * @return
     */
    public boolean isShowing() {
        // popupWindow is set in the constructor, so it is non-null here.
        return popupWindow.isShowing();
    }

    /**
     * false after show and true after showShare; it decides what the close button does.
     */
    private boolean isShowShare = false;

    /**
     * Starts a plain search. It resets the UI and partner fields, signs fkMobile and clientToken
     * with nakupenda, sends matchAppUser_2, and starts the per-second counter 1 s later.
     */
    public void show() {
        isShowShare = false;
        if (popupWindow != null) {
            Log.e(TAG, "显示");
            isMeeting = true;
            matchGif.setVisibility(View.VISIBLE);
            initiativeCall = 0;
            llMeetBg.setVisibility(View.VISIBLE);
            rlSuccessResult.setVisibility(View.GONE);
            tvMatching.setVisibility(View.VISIBLE);
            tvUserName.setText("");
            findFriendRoundProgressBar.setProgress(0);
            count = 0;
            ((MyApplication) context.getApplicationContext()).setCancelMeet(true);
            friendArea = "";
            friendUserName = "";
            friendSmallImgUrl = "";
            friendBigImgUrl = "";
            friendUserMobile = "";
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("fkMobile", fkMobile);
            params.put("clientToken", clientToken);
            String sign = SignUtils.getSign(nakupenda, params);
            params.put("sign", sign);
            matchPresenter.matchAppUser_2(fkMobile, clientToken, sign);
            handler.postDelayed(countRunnable, 1000);
            countRun = 0;
            // The observer is registered only when the popup is not yet showing, which pairs it
            // with the single unregister in the dismiss listener.
            if (!popupWindow.isShowing()) {
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
            }
            popupWindow.showAtLocation(popupWindowView, Gravity.NO_GRAVITY, 1, 0);
        }
    }

    private String mTagIdList;
    private String mTagNameList;

    /**
     * 分享配对
     */
    public void showShare(String tagIdList, String tagNameList, boolean isHelp) {
        // Tags and mode are stored so the 10011 retry in notifyDataSetChanged can repeat the same
        // request. Unlike show, this path does not reset the UI fields or start countRunnable.
        isShowShare = true;
        mTagIdList = tagIdList;
        mTagNameList = tagNameList;
        mIsHelp = isHelp;
        if (popupWindow != null) {
            isMeeting = true;
            matchGif.setVisibility(View.VISIBLE);
            // LinkedHashMap keeps insertion order, so SignUtils.getSign sees fkMobile, tagIdList,
            // clientToken and tagNameList in that order.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("fkMobile", fkMobile);
            params.put("tagIdList", tagIdList);
            params.put("clientToken", clientToken);
            params.put("tagNameList", tagNameList);
            String sign = SignUtils.getSign(nakupenda, params);
            if (isHelp) {
                matchPresenter.matchSeekHelp(fkMobile, tagIdList, clientToken, tagNameList, sign);
            } else {
                matchPresenter.matchShare(fkMobile, tagIdList, clientToken, tagNameList, sign);
            }
            if (!popupWindow.isShowing()) {
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
            }
            popupWindow.showAtLocation(popupWindowView, Gravity.NO_GRAVITY, 1, 0);
        }
    }

    /**
     * Dispatches presenter results by state. Example for MATCH_SHARE: CODE 0 with isMatch 1 calls
     * matchSuccess; CODE 10011 with isMatch 0 calls showShare again after 2 s if still meeting;
     * CODE 0 with isMatch 0 falls through to the Toast.
     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            case MatchPresenter.MATCH_SHARE:
                //开始配对的数据处理
                MatchShare matchShare = (MatchShare) object;
                // getDATA is dereferenced only after the code test passes, because &&
                // short-circuits.
                if (matchShare.getCODE() == 0 && matchShare.getDATA().getIsMatch() == 1) {
                    // 配对成功
                    matchSuccess(matchShare);
                } else if (String.valueOf(matchShare.getCODE()).equals("10011") && matchShare.getDATA().getIsMatch() == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isMeeting) {
                                showShare(mTagIdList, mTagNameList, mIsHelp);
                            }
                        }
                    }, 2000);
                } else {
                    Toast.makeText(context, "chengg ", Toast.LENGTH_LONG).show();
                }
                break;
            case 12:
                // Plain-search result. For CODE 0 and isMatch 1 it fills the partner card after 2
                // s; for CODE 0 and isMatch 0 it polls again 1 s later; codes 10025 and 10005 exit
                // the app; any other code posts no new request.
                final MatchDataBean matchDataBean = (MatchDataBean) object;
                Log.e(TAG, "配对2 code=" + matchDataBean.getCODE() + "");
                Log.e(TAG, "配对2 msg=" + matchDataBean.getMSG() + "");
                if (matchDataBean.getCODE() == 0) {
                    if (matchDataBean.getDATA().getIsMatch() == 1) {
                        // 配对成功
                        ((MyApplication) context.getApplicationContext()).setCancelMeet(false);
                        // The search has ended, so the per-second counter and its 15-second hint
                        // stop here.
                        handler.removeCallbacks(countRunnable);
                        countRun = 0;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the card if the popup was dismissed during the 2 s wait,
                                // because the dismiss listener clears isMeeting.
                                if (!isMeeting) {
                                    return;
                                }
                                String friendUrl = matchDataBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                                if (friendUrl != null && !friendUrl.equals("")) {
                                    Picasso.with(context)
                                            .load(friendUrl)
                                            .resize(400, 400)
                                            .centerCrop()
                                            .placeholder(R.mipmap.zc_head)
                                            .error(R.mipmap.zc_head)
                                            .into(friendIcon);
                                }
                                if (matchDataBean.getDATA().getAppUserInfo().getUserName() != null && !matchDataBean.getDATA().getAppUserInfo().getUserName().equals("")) {
                                    tvUserName.setText(matchDataBean.getDATA().getAppUserInfo().getUserName());
                                }
                                switch (matchDataBean.getDATA().getAppUserInfo().getSex()) {
                                    default:
                                        break;
                                }
                                // The server decides whether this side places the call when the
                                // countdown ends.
                                initiativeCall = matchDataBean.getDATA().getInitiativeCall();
                                if (matchDataBean.getDATA().getRecordCCInfo() != null) {
                                    String topicStr = matchDataBean.getDATA().getRecordCCInfo().getTitle();
                                    if (topicStr != null) {
                                        if (!topicStr.equals("")) {
                                        }
                                    }
                                }
                                // The old tags are removed only when a new list arrives, so a null
                                // list leaves the previous partner's tags in place.
                                if (matchDataBean.getDATA().getTagList() != null) {
                                    llHistagContent.removeAllViews();
                                    for (MatchDataBean.DATABean.TagListBean tagListBean : matchDataBean.getDATA().getTagList()) {
                                        TextView tagTv = new TextView(context);
                                        tagTv.setText(tagListBean.getTagName());
                                        tagTv.setBackgroundResource(R.drawable.tv_label_two_bg);
                                        tagTv.setTextColor(Color.parseColor("#ffffff"));
                                        // Padding and the margins below are in pixels, not
                                        // density-independent units.
                                        tagTv.setPadding(20, 8, 20, 8);
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        lp.setMargins(10, 0, 10, 0);
                                        tagTv.setLayoutParams(lp);
                                        llHistagContent.addView(tagTv);
                                    }
                                }
                                findFriendRoundProgressBar.setProgress(0);
                                findFriendRoundProgressBar.setMax(100);
                                matchGif.setVisibility(View.GONE);
                                tvMatching.setVisibility(View.GONE);
                                rlSuccessResult.setVisibility(View.VISIBLE);
                                //=============================================跳转到连线界面需要的参数===========================================
                                //地址  头像   昵称  手机号
                                friendArea = matchDataBean.getDATA().getAppUserInfo().getArea();
                                friendUserName = matchDataBean.getDATA().getAppUserInfo().getUserName();
                                friendSmallImgUrl = matchDataBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                                friendBigImgUrl = matchDataBean.getDATA().getAppUserInfo().getHeadImgUrlBig();
                                friendUserMobile = matchDataBean.getDATA().getAppUserInfo().getMobile();
                                withoutResponse = 1;
                                // The countdown starts 0.5 s after the card appears;
                                // withoutResponse 1 marks this as a plain-search match.
                                handler.postDelayed(runnable, 500);
                            }
                        }, 2000);
                    } else {
                        if (isMeeting) {
                            // Polls again only while still meeting, so a dismissed popup stops the
                            // loop.
                            handler.postDelayed(matchRunnable, 1000);
                        }
                    }
                } else if (matchDataBean.getCODE() == 10025 || matchDataBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
            case 13:
                //清除配对的数据
                ClearMatchingDataBean clearMatchingDataBean = (ClearMatchingDataBean) object;
                Log.e(TAG, "清除配对数据:code =" + clearMatchingDataBean.getCODE() + "");
                if (clearMatchingDataBean.getCODE() == 10025 || clearMatchingDataBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);
                }
                break;
        }
    }

    public boolean isMeeting() {
        return isMeeting;
    }

    /**
     * 倒计时
     */
    private Runnable runnable = new Runnable() {
        // Counts from 0 to 100 in 10 ms steps, about 1 s, then takes the else branch at count 101.
        // Since count is not reset there, reposting without a reset goes straight to the end
        // branch.
        @Override
        public void run() {
            if (count <= 100) {
                findFriendRoundProgressBar.setProgress(count);
                findFriendRoundProgressBar.setText("");
                findFriendRoundProgressBar.postInvalidate();
                count++;
                handler.postDelayed(this, 10);
            } else {
                findFriendRoundProgressBar.setText("");
                findFriendRoundProgressBar.postInvalidate();
                // If initiativeCall is not 1, nothing more happens here and the popup stays on the
                // result card.
                if (initiativeCall == 1) {
                    String username = ((MyApplication) context.getApplicationContext()).getUserName();
                    String area = ((MyApplication) context.getApplicationContext()).getArea();
                    String headImgUrlSmall = ((MyApplication) context.getApplicationContext()).getHeadImgSmall();
                    String headImgUrlBig = ((MyApplication) context.getApplicationContext()).getHeadImgBig();
                    Gson gosn = new Gson();
                    UserInfoBean userInfo = new UserInfoBean();
                    userInfo.setArea(area);
                    userInfo.setHeadImgUrlBig(headImgUrlBig);
                    userInfo.setHeadImgUrlSmall(headImgUrlSmall);
                    userInfo.setUserName(username);
                    userInfo.setType(withoutResponse);
                    // The user's own info and the partner's info are serialized with Gson and
                    // passed to AVChatActivity as JSON strings.
                    String findUserInfoBean = gosn.toJson(userInfo);

                    OtherInfoBean otherInfo = new OtherInfoBean();
                    otherInfo.setOtherArea(friendArea);
                    otherInfo.setOtherUserName(friendUserName);
                    otherInfo.setOtherSmallImgUrl(friendSmallImgUrl);
                    otherInfo.setOtherBigImgUrl(friendBigImgUrl);
                    String findOtherInfoBean = gosn.toJson(otherInfo);
                    AVChatActivity.launch(context, friendUserMobile, 2, 1, findUserInfoBean, findOtherInfoBean);
                    // The popup is closed 2 s after the call screen is launched.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dimss();
                        }
                    }, 2000);
                }
            }
        }
    };
    /**
     * Seconds since the current search started; it is reset by show, refuceByOther and a
     * plain-search match.
     */
    int countRun = 0;
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks once a second while the popup shows. At countRun 15 it shows a hint Toast and
            // resets, so the hint repeats every 15 s; once the popup is hidden the loop ends.
            if (popupWindow.isShowing()) {
                countRun++;
                Log.e(TAG, "秒数:" + countRun);
                if (countRun == 15) {
                    countRun = 0;
                    Toast toast = Toast.makeText(context, "咦? 找不到人？换个姿势试试?", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 300);
                    toast.show();
                }
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };
    private Runnable matchRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends one matchAppUser_2 request with credentials read fresh from MyApplication; it
            // does not repost itself, so polling continues only through the isMatch 0 branch.
            if (popupWindow.isShowing()) {
                String fkmobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
                String cltoken = ((MyApplication) context.getApplicationContext()).getClientToken();
                String nako = ((MyApplication) context.getApplicationContext()).getNakupenda();
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("fkMobile", fkmobile);
                params.put("clientToken", cltoken);
                String sign = SignUtils.getSign(nako, params);
                matchPresenter.matchAppUser_2(fkmobile, cltoken, sign);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Details of the current partner, set on a match and cleared to "" by every reset;
     * friendUserMobile also addresses the outgoing tip message and filters incoming ones.
     */
    private String friendArea;
    private String friendUserName;
    private String friendSmallImgUrl;
    private String friendBigImgUrl;
    private String friendUserMobile;

    /**
     * Share-mode success. After the same 2 s wait and isMeeting check as the plain path, it fills
     * the card and sets the topic label from mIsHelp.
     */
    private void matchSuccess(final MatchShare matchShare) {
        ((MyApplication) context.getApplicationContext()).setCancelMeet(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isMeeting) {
                    return;
                }
                String friendUrl = matchShare.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                if (friendUrl != null && !friendUrl.equals("")) {
                    Picasso.with(context)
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
                if (mIsHelp) {
                    mTvHisTopic.setText("TA的求助");
                } else {
                    mTvHisTopic.setText("TA的分享");
                }
                switch (matchShare.getDATA().getAppUserInfo().getSex()) {
                    default:
                        break;
                }
                if (matchShare.getDATA().getTagList() != null) {
                    llHistagContent.removeAllViews();
                    for (MatchShare.DATABean.TagListBean tagListBean : matchShare.getDATA().getTagList()) {
                        TextView tagTv = new TextView(context);
                        tagTv.setText(tagListBean.getTagName());
                        tagTv.setBackgroundResource(R.drawable.tv_label_two_bg);
                        tagTv.setTextColor(Color.parseColor("#ffffff"));
                        tagTv.setPadding(20, 8, 20, 8);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 10, 0);
                        tagTv.setLayoutParams(lp);
                        llHistagContent.addView(tagTv);
                    }
                }
                findFriendRoundProgressBar.setProgress(0);
                findFriendRoundProgressBar.setMax(100);
                matchGif.setVisibility(View.GONE);
                tvMatching.setVisibility(View.GONE);
                rlSuccessResult.setVisibility(View.VISIBLE);
                //=============================================跳转到连线界面需要的参数===========================================
                friendArea = matchShare.getDATA().getAppUserInfo().getArea();
                friendUserName = matchShare.getDATA().getAppUserInfo().getUserName();
                friendSmallImgUrl = matchShare.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                friendBigImgUrl = matchShare.getDATA().getAppUserInfo().getHeadImgUrlBig();
                friendUserMobile = matchShare.getDATA().getAppUserInfo().getMobile();
                // A share match always makes this side place the call, with withoutResponse 0.
                initiativeCall = 1;
                withoutResponse = 0;
                handler.postDelayed(runnable, 500);
            }
        }, 2000);
    }

    /**
     * 发送消息
     *
     * @param sessionId 要发送消息的对方或者群的帐号
     */
    public void sendMessage(String sessionId, SessionTypeEnum sessionTypeEnum, String content) {
        // 1、创建一条提示消息,content为消息文本字符串
        IMMessage textMessage = MessageBuilder.createTipMessage(sessionId, sessionTypeEnum);
        // Builds a tip message rather than a text message and turns off push and unread counting
        // for it; the send callbacks do nothing, so a failed send is not reported.
        textMessage.setContent(content);
        // 2、发送消息
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        config.enableUnreadCount = false;
        textMessage.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 接收对方发来的提示消息（对方退出配对）
     */
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        // For each incoming message from the matched account of type tip, it resets and searches
        // again through refuceByOther, then shows a notice for 2 s. Once refuceByOther clears
        // friendUserMobile, later messages in the same batch no longer match.
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            for (int i = 0; i < imMessages.size(); i++) {
                if (imMessages.get(i).getFromAccount().equals(friendUserMobile)) {
                    if (imMessages.get(i).getMsgType() == MsgTypeEnum.tip) {
                        Log.e(TAG, "活动:" + ((Activity) context).isFinishing());
                        // Skips the reset and the notice while the Activity is finishing.
                        if (!((Activity) context).isFinishing()) {
                            refuceByOther();
                            final PopMessageTipView popMessageTipView = new PopMessageTipView(context, "对方当了逃兵");
                            popMessageTipView.show();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popMessageTipView.dimss();
                                }
                            }, 2000);
                        }
                    }
                }
            }
        }
    };

    /**
     * Applies the same reset and request as show, but it does not show the popup, register the
     * observer, start countRunnable or reset countRun; isMeeting is still set true, so the polling
     * and success paths run.
     */
    public void clearMacthingData() {
        isMeeting = true;
        initiativeCall = 0;
        llMeetBg.setVisibility(View.VISIBLE);
        rlSuccessResult.setVisibility(View.GONE);
        matchGif.setVisibility(View.VISIBLE);
        tvMatching.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        findFriendRoundProgressBar.setProgress(0);
        count = 0;
        ((MyApplication) context.getApplicationContext()).setCancelMeet(true);
        friendArea = "";
        friendUserName = "";
        friendSmallImgUrl = "";
        friendBigImgUrl = "";
        friendUserMobile = "";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkMobile", fkMobile);
        params.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, params);
        params.put("sign", sign);
        matchPresenter.matchAppUser_2(fkMobile, clientToken, sign);
    }
}
