/*
 * Drives the on-screen side of a video call. It binds the call layout's views, switches their
 * visibility as onCallStateChange receives each CallStateEnum, and turns taps and swipes into
 * AVChatUIListener calls or AVPresenter requests. Apart from iosPush, each request is signed by
 * putting its parameters into a LinkedHashMap and passing it with nakupenda to SignUtils.getSign,
 * and the presenter answers through notifyDataSetChanged with a numeric state that selects the
 * result bean. findViews must run, through a video-mode state change, before the popups, gift
 * notice and message list are used. Two self-reposting runnables share the call state:
 * matchHeartbeat on handler sends a heartbeat roughly once a minute unless a server reply resets
 * countNum, and countRunnable on countHandler ends an unanswered matching call after fifteen
 * ticks.
 */
package com.zalralio.avchat;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.input.ActionsPanel;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.MatchHearBeat;
import com.zalralio.ahelpshare.common.utils.HelpUtils;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.adapter.IMaskAdapterView;
import com.zalralio.avchat.adapter.MessageViewAdapter;
import com.zalralio.avchat.bean.AppUserInfoBean;
import com.zalralio.avchat.bean.GiftListBean;
import com.zalralio.avchat.bean.MaskListBean;
import com.zalralio.avchat.bean.MessageBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.constant.CallStateEnum;
import com.zalralio.avchat.contract.AVContract;
import com.zalralio.avchat.enums.Type;
import com.zalralio.avchat.presenter.AVPresenter;
import com.zalralio.avchat.ui.PopTopView;
import com.zalralio.avchat.widgets.MyEditText;
import com.zalralio.avchat.widgets.PopAVUserLabelView;
import com.zalralio.avchat.widgets.PopBottomView;
import com.zalralio.avchat.widgets.PopLiwuSelectView;
import com.zalralio.avchat.widgets.PopSendMsgView;
import com.zalralio.avchat.widgets.ToggleListener;
import com.zalralio.avchat.widgets.ToggleState;
import com.zalralio.avchat.widgets.ToggleView;
import com.zalralio.base.MyApplication;
import com.zalralio.base.PopTipMessageView;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.friend.bean.ReceiveFriendBean;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.matching.view.PopMaskSelectView;
import com.zalralio.personal.bean.AppUserInfoAllBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.personal.view.PopReportView;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.dync.giftlibrary.util.ExpressionUtil;
import org.dync.giftlibrary.widget.GiftFrameLayout;

/**
 * 视频通话控件。<br>
 * 负责视频通话过程中UI逻辑。<br>
 */
public class AVChatVideo implements OnClickListener, ToggleListener, AVContract.View, OnTouchListener, PopMaskSelectView.OnMaskSelect {
    /**
     * Inflated lazily by addActionPanelLayout into messageActivityBottomLayout; it is null until
     * then, which is why hideActionPanelLayout checks for null before hiding it.
     */
    protected View actionPanelBottomLayout;
    protected LinearLayout messageActivityBottomLayout;
    protected Container container;
    /**
     * Created in the constructor on the constructing thread's looper; the show runnables for the
     * emoji picker, the action panel and the keyboard are posted here and removed by the matching
     * hide methods.
     */
    protected Handler uiHandler;
    // 接听/拒绝 条
    private View refuse_receive;
    private TextView refuseTV;
    private TextView receiveTV;
    // 呼叫/通话提醒布局
    private TextView netUnstableTV;
    private TextView notifyTV;
    // 顶部电话控制布局
    private View topRoot;
    private View switchAudio;
    private Chronometer time;
    private View bottomLiwuRoot; // 底部礼物、面具按钮布局
    // 底部电话控制布局
    private View bottomRoot;
    // 中间布局
    private View middleRoot;
    // 录制布局
    private View recordView;
    private View recordTip;
    private View recordWarning;
    private View centerRoot;
    private Button addSendMsg;
    private RelativeLayout rlBackItem;
    private ImageView mAvChatVideoBack;
    // 基本组件
    private Context context;
    private View root;
    private AVChatUIListener listener;
    private AVChatUI manager;
    private HeadImageView headImageView;
    /**
     * Layout params of listViewbody shared between moveListView, which edits the margins, and
     * handler, which applies them to the list.
     */
    RelativeLayout.LayoutParams layout;
    private TextView myNickName,tvSex,tvArea,tvZanNum,tvVideoFq;
    private Button btnAccept, btnRefuse;
    private PopupWindow popupWindow;
    private ContactManagerModel mContactManagerModel;
    private HeadImageView headImg;
    private TextView nickNameTV;
    private ImageView myReport,videoChange,videoFq,videoZan,videoMask,videoLiwu, videoMessage, videoAdd;
    private Button videoSmile;
    private ListView listViewbody;
    /**
     * -----------布局控制---------
     */
    private View permissionRoot;// 摄像头权限提示
    private ImageView mImageView;

    private LinearLayout layoutLiwuTip, llSendMessage, llHeadLayout;//礼物布局
    private LinearLayout layoutReceiveGift;//收到礼物提示
    private RelativeLayout rlZanLayout;
    ToggleView switchCameraToggle;
    private GiftFrameLayout giftFrameLayout1, giftFrameLayout2;
    private TextView tvAvchatTopic,avchatSex,avchatArea;
    private MyEditText inputCaht;
    /**
     * Backing list for messageAdapter; both changeMessageView overloads append to it, and since
     * findViews builds it only once it grows for the whole call.
     */
    private ArrayList<MessageBean> contextMSG;
    LinearLayout videoLL;
    private EmoticonPickerView emoticonPickerView;
    MessageViewAdapter messageAdapter;
    private PopLiwuSelectView popLiwuSelectView;
    PopTopView popTopView;
    private PopReportView popReportView;
    private PopAVUserLabelView popAVUserLabelView;
    private PopBottomView popBottomView;
    private PopMaskSelectView popMaskSelectView;
    PopSendMsgView popSendMsgView;
    private PopTipMessageView popTipMessageView;
    private String TAG = AVChatVideo.class.getSimpleName();
    // 标识
    // ------- 视频聊天相关 ------//
    private int topRootHeight = 0;
    /**
     * Filled the same lazy way by setBottomRoot, setCenterRoot and setBottomLiwuRoot, whichever
     * first sees bottomRoot with a non-zero height.
     */
    private int bottomRootHeight = 0;
    /**
     * Set at the end of findViews; it makes later findViews calls return early and lets
     * closeSession act on bound views.
     */
    private boolean init = false; // 初始化视频聊天UI
    /**
     * Armed by the outgoing and connecting states and consumed once by enableToggle when the VIDEO
     * state arrives.
     */
    private boolean shouldEnableToggle = false; // 当前通话是否能切换摄像头
    private boolean isInSwitch = false; // 是否正在切换
    /**
     * True only in the VIDEO state; countRunnable stops when it sees it, and onTouch only swaps
     * the bottom bars while it is set.
     */
    private boolean isInVideo = false; // 是否已进入视频通话
    /**
     * Taken from the withoutResponse flag of extendMessage in the outgoing state; while the call
     * is not yet connected, a hang-up swipe then also sends the escape message.
     */
    private boolean isMatchingVideo = false; //是否是匹配视频
    /**
     * Cleared by hideInputMethod so that the next showInputMethod moves the cursor to the end of
     * the text once.
     */
    private boolean isKeyboardShowed = true;
    /**
     * Set by the bottom bar buttons and cleared when the presenter answers with state 2, 3 or 4.
     */
    private boolean bottomItemClick = false;
    private String fkMobile;
    /**
     * Used as the other party's id in the profile, like, dislike, report, follow, friend-accept
     * and missed-call requests, so it has to be set before any of them.
     */
    private String receiverId;//接听者id
    /**
     * JSON parsed into UserInfoBean with Gson each time it is needed; when it is null the code
     * falls back to the default head image and skips the matching and auto-answer checks.
     */
    private String extendMessage;//接听者信息
    /**
     * Filled by the state-1 reply and passed on through listener.setFriendUrl.
     */
    String appUserUrl = null;
    private String clientToken, friendName;
    /**
     * Read once from the application and given as the first argument to SignUtils.getSign for the
     * requests built in this class.
     */
    private String nakupenda;
    private AVPresenter avPresenter;
    /**
     * Guards ActionsPanel.init so the actions are wired once per inflation of the panel.
     */
    private boolean actionPanelBottomLayoutHasSetup = false;
    private boolean mIsInComingCall = false; // 是否是被叫方
    private List<BaseAction> actions = new ArrayList<>();
    // 配对心跳倒计时（秒），归零时发送一次心跳
    int countNum = 60;
    /**
     * Ticks once a second on handler. Starting from 60 it subtracts one per tick, and on the tick
     * after it reaches 0 it sends a signed heartbeat and goes back to 60, so undisturbed a
     * heartbeat leaves sixty ticks after the count starts. Most presenter replies handled in
     * notifyDataSetChanged reset countNum to 60, which postpones the next heartbeat, and
     * setMatchCountNum can set any start value.
     */
    private Runnable matchHeartbeat = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "countNum=" + countNum);
            // After removeMatchData sets hasRemoveData the runnable returns without reposting,
            // which ends the loop.
            if (hasRemoveData) {
                return;
            }
            if (countNum < 1) {
                String heartbeat = "5";
                LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
                paramP.put("fkMobile", fkMobile);
                paramP.put("clientToken", clientToken);
                paramP.put("heartbeat", heartbeat);
                String sign = SignUtils.getSign(nakupenda, paramP);
                avPresenter.matchHeartbeat(fkMobile, clientToken, heartbeat, sign);
                countNum = 60;
            } else {
                countNum--;
            }
            // Removing before reposting keeps a single pending copy even if the runnable was also
            // posted from elsewhere, such as the start in findViews.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000);
        }
    };
    private boolean isFirstAddFriend = true;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param root     根布局
     * @param listener 控件事件回调
     * @param manager  逻辑处理层
     */
    public AVChatVideo(Context context, View root, AVChatUIListener listener, AVChatUI manager, boolean mIsInComingCall) {
        // The casts assume the application context is a MyApplication; the mobile number, client
        // token and nakupenda read here stay fixed for the life of this object and feed the
        // requests built below.
        this.context = context;
        this.root = root;
        this.listener = listener;
        this.manager = manager;
        // The presenter gets this object as its AVContract.View, so every result comes back
        // through notifyDataSetChanged.
        this.avPresenter = new AVPresenter(this);
        // A Handler created without a looper argument binds to the looper of the thread running
        // the constructor, so this object has to be built on a looper thread.
        this.uiHandler = new Handler();
        this.mIsInComingCall = mIsInComingCall; // 主被叫方
        this.fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        this.clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        this.nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
    }

    /**
     * Stores the other party's id and at once asks for their profile; the reply arrives as state
     * 1, which fills the avatar, name, sex and area of the in-call header. findViews also reads
     * receiverId for its own profile request, so it should be set before the first video-mode
     * state change.
     */
    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
        // 获取接听者信息
        LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
        paramP.put("fkMobile", fkMobile);
        paramP.put("clientToken", clientToken);
        paramP.put("aimAtFkMobile", receiverId);
        paramP.put("heartbeat", "5");
        String sign1 = SignUtils.getSign(nakupenda, paramP);
        avPresenter.getAppUserInfo(fkMobile, clientToken, receiverId, "5", sign1);
    }

    public void setExtendMessage(String extendMessage) {
        // Must be set before the states that parse it: the outgoing and incoming branches,
        // showProfile, setTransFormView and showGif all read it.
        this.extendMessage = extendMessage;
    }

    /**
     * push推送
     */
    public void iosPush() {
        // Unlike the other requests here it carries no sign; it sends the user's name from the
        // application, the receiver id and the current time in milliseconds as a decimal string,
        // and the reply is only logged as state 15.
        Log.e(TAG, "ios推送");
        String senderName = ((MyApplication) context.getApplicationContext()).getUserName();
        String isProduction = "http://www.videochat.example/service/".equals("http://test.videochat.example/service/") ? "false" : "true";
        long currentMs = System.currentTimeMillis();
        avPresenter.iosPush(fkMobile, clientToken, senderName, receiverId, currentMs + "", isProduction);
    }

    /**
     * 查找页面控件
     */
    private void findViews() {
        // Binds only once: later video-mode states call it again and return here, and with a null
        // root nothing is bound and init stays false, so closeSession stays a no-op.
        if (init || root == null) {
            return;
        }
        // close video
        mAvChatVideoBack = (ImageView) root.findViewById(R.id.iv_close);
        // The close icon hangs up through the listener; onCallStateChange keeps it hidden until
        // the call reaches the VIDEO state.
        mAvChatVideoBack.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onHangUp();
            }
        });
        // top
        topRoot = root.findViewById(R.id.avchat_video_top_control);
        switchAudio = topRoot.findViewById(R.id.avchat_video_switch_audio);
        layoutLiwuTip = (LinearLayout) root.findViewById(R.id.layout_liwu_tip);
        layoutReceiveGift = (LinearLayout) root.findViewById(R.id.receive_gift_layout);
        topRoot.setOnClickListener(this);
        listViewbody = (ListView) root.findViewById(R.id.ListView_body);
        listViewbody = (ListView) root.findViewById(R.id.ListView_body);
        // A fresh message list is created with the adapter; since init blocks a second bind, this
        // list lives for the whole call.
        contextMSG = new ArrayList<MessageBean>();
        // adapter
        messageAdapter = new MessageViewAdapter(context, contextMSG);
        listViewbody.setAdapter(messageAdapter);
        time = (Chronometer) topRoot.findViewById(R.id.avchat_video_time);
        netUnstableTV = (TextView) topRoot.findViewById(R.id.avchat_video_netunstable);
        // middle
        middleRoot = root.findViewById(R.id.avchat_video_middle_control);
        headImg = (HeadImageView) middleRoot.findViewById(R.id.avchat_video_head);
        nickNameTV = (TextView) middleRoot.findViewById(R.id.avchat_video_nickname);
        notifyTV = (TextView) middleRoot.findViewById(R.id.avchat_video_notify);
        mImageView = (ImageView) middleRoot.findViewById(R.id.mImageView);
        tvAvchatTopic = (TextView) root.findViewById(R.id.tv_avchat_topic);
        avchatSex = (TextView) middleRoot.findViewById(R.id.avchat_sex);
        avchatArea = (TextView) middleRoot.findViewById(R.id.avchat_area);
        refuse_receive = middleRoot.findViewById(R.id.avchat_video_refuse_receive);
        refuseTV = (TextView) refuse_receive.findViewById(R.id.refuse);
        receiveTV = (TextView) refuse_receive.findViewById(R.id.receive);
        refuseTV.setOnClickListener(this);
        receiveTV.setOnClickListener(this);
        // rcordLayout
        recordView = root.findViewById(R.id.avchat_record_layout);
        recordTip = recordView.findViewById(R.id.avchat_record_tip);
        recordWarning = recordView.findViewById(R.id.avchat_record_warning);
        // 视频聊天界面
        centerRoot = root.findViewById(R.id.avchat_videoing_layout);

        headImageView = (HeadImageView) centerRoot.findViewById(R.id.my_video_head);
        myNickName = (TextView) centerRoot.findViewById(R.id.my_nick_name);
        tvSex = (TextView) centerRoot.findViewById(R.id.tv_sex);
        tvArea = (TextView) centerRoot.findViewById(R.id.tv_area);
        tvZanNum = (TextView) centerRoot.findViewById(R.id.tv_zan_num);
        videoZan = (ImageView) centerRoot.findViewById(R.id.video_zan);
        videoFq = (ImageView) centerRoot.findViewById(R.id.video_fq);
        tvVideoFq = (TextView) centerRoot.findViewById(R.id.tv_video_fq);
        rlBackItem = (RelativeLayout) centerRoot.findViewById(R.id.rl_back_item);
        llHeadLayout = (LinearLayout) centerRoot.findViewById(R.id.ll_head_layout);
        rlZanLayout = (RelativeLayout) centerRoot.findViewById(R.id.rl_zan_layout);
        // rlBackItem takes raw touches rather than clicks so that onTouch can detect the
        // left-to-right swipe that hangs up.
        rlBackItem.setOnTouchListener(this);
        // 获取主播信息
        String fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        String clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        String needTag = "yes";
        String aimAtFkMobile = receiverId;
        String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
        LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
        paramP.put("fkMobile", fkMobile);
        paramP.put("clientToken", clientToken);
        paramP.put("needTag", "yes");
        paramP.put("aimAtFkMobile", receiverId);
        paramP.put("heartbeat", "5");
        String sign = SignUtils.getSign(nakupenda, paramP);
        avPresenter.getAppUserInfoAll(fkMobile, clientToken, needTag, aimAtFkMobile, "5", sign);
        // gift
        giftFrameLayout1 = (GiftFrameLayout) layoutLiwuTip.findViewById(R.id.gift_layout1);
        giftFrameLayout2 = (GiftFrameLayout) layoutLiwuTip.findViewById(R.id.gift_layout2);
        bottomRoot = root.findViewById(R.id.avchat_video_bottom_control);
        // bottomRoot starts hidden; both the top bar tap in onClick and the touch handling in
        // onTouch hide it again in favour of bottomLiwuRoot.
        bottomRoot.setVisibility(View.GONE);
        // The camera toggle starts as DISABLE; enableToggle or enableCameraToggle enable it only
        // when the manager allows switching and the device has more than one camera.
        switchCameraToggle = new ToggleView(bottomRoot.findViewById(R.id.video_camera), ToggleState.DISABLE, this);
        videoLiwu = (ImageView) bottomRoot.findViewById(R.id.video_liwu);
        videoMessage = (ImageView) root.findViewById(R.id.video_message);
        videoMessage.setOnClickListener(this);
        videoChange = (ImageView) root.findViewById(R.id.video_change);
        // permissionRoot
        permissionRoot = root.findViewById(R.id.avchat_video_permission_control);


        // liwuRoot
        bottomLiwuRoot = root.findViewById(R.id.avchat_video_bottom_three_control);
        bottomLiwuRoot.setVisibility(View.VISIBLE);
        // videoLiwu is looked up again inside bottomLiwuRoot, replacing the reference taken from
        // bottomRoot above, so the click listener below goes to the copy in bottomLiwuRoot.
        videoLiwu = (ImageView) bottomLiwuRoot.findViewById(R.id.video_liwu);
        videoMask = (ImageView) bottomLiwuRoot.findViewById(R.id.video_mask);
        videoLiwu.setOnClickListener(this);
        videoMask.setOnClickListener(this);
        videoChange.setOnClickListener(this);
        // Schedules the list's resting bottom margin of 160 to be applied about 500 ms later.
        moveListView(false);
        // From here on closeSession acts and findViews returns early.
        init = true;
        // 礼物、标签弹框
        popLiwuSelectView = new PopLiwuSelectView(context, giftFrameLayout1, giftFrameLayout2, manager.getAccount(), this);
        popAVUserLabelView = new PopAVUserLabelView(context, manager.getAccount(), this);
        // 启动配对心跳倒计时
        handler.postDelayed(matchHeartbeat, 0);
        // 配对心跳
        String heartbeat = "5";
        // paramP is reused for the heartbeat, so it is cleared first to drop needTag and
        // aimAtFkMobile from the signed set.
        paramP.clear();
        paramP.put("fkMobile", fkMobile);
        paramP.put("clientToken", clientToken);
        paramP.put("heartbeat", heartbeat);
        sign = SignUtils.getSign(nakupenda, paramP);
        avPresenter.matchHeartbeat(fkMobile, clientToken, heartbeat, sign);
        countNum = 60;
        popMaskSelectView = new PopMaskSelectView(context, this, false);
    }

    /**
     * 状态变化反馈
     */
    public void onCallStateChange(CallStateEnum state) {
        // Views are bound on the first video-mode state; a state outside video mode skips binding
        // and, through setRoot at the end, hides the whole root.
        if (CallStateEnum.isVideoMode(state)) {
            findViews();
        }
        switch (state) {
            // Caller waiting for an answer: the profile and waiting notice are shown and all call
            // controls hidden. The camera toggle is armed so it can be enabled now, and
            // enableToggle checks again when VIDEO arrives.
            case OUTGOING_VIDEO_CALLING:
                isInVideo = false;
                // 通话有关
                showProfile();
                showNotify(R.string.avchat_wait_recieve);
                setRefuseReceive(false);
                shouldEnableToggle = true;
                enableCameraToggle();
                setMiddleRoot(false);
                setCenterRoot(false);
                setBottomRoot(false);
                setBottomLiwuRoot(false);
                showListView(false);
                manager.showMissMeetClose();
                if (mAvChatVideoBack != null) {
                    mAvChatVideoBack.setVisibility(View.GONE);
                }
                // A matching call, marked by withoutResponse equal to 1, skips the waiting screen,
                // shows the in-call layout at once and starts countRunnable one second later,
                // which hangs up if the call is still not connected after fifteen ticks plus a
                // two-second notice.
                if (extendMessage != null) {//匹配频视频
                    Gson gson = new Gson();
                    UserInfoBean urBean = gson.fromJson(extendMessage, UserInfoBean.class);
                    if (urBean.getWithoutResponse() == 1) {// 1 直接进入匹配视频界面
                        setCenterRoot(true);
                        isMatchingVideo = true;
                        countHandler.postDelayed(countRunnable, 1000);
                    } else {
                        isMatchingVideo = false;
                    }
                }
                break;
            // Callee side: the answer and refuse bar is shown over a blurred copy of the caller's
            // large head image, with every other control hidden.
            case INCOMING_VIDEO_CALLING:
                isInVideo = false;
                // 通话有关
                showProfile();
                setRefuseReceive(true);
                setTopRoot(false);
                setBottomRoot(false);
                setCenterRoot(false);
                setBottomLiwuRoot(false);
                showListView(false);
                setTransFormView();

                if (mAvChatVideoBack != null) {
                    mAvChatVideoBack.setVisibility(View.GONE);
                }
                manager.dissMissMeetClose();
                if (extendMessage != null) {
                    Gson gson = new Gson();
                    UserInfoBean urBean = gson.fromJson(extendMessage, UserInfoBean.class);
                    if (urBean.getType() == Type.YCHCallMediaTypeVideoAskForHelp.value()) {
                        String levelTxt = "问答：" + urBean.getContent();
                        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(levelTxt);
                        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#5383DD"));
                        stylesBuilder.setSpan(yellowSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setMiddleRoot(true);
                    } else {
                        setMiddleRoot(true);
                    }
                    // A no-response video call that is not forced is answered or refused
                    // automatically, depending on the application's isCancelMeet flag, and the
                    // middle layout with the answer buttons is then hidden; any other call type
                    // keeps it visible so the user can choose.
                    if (urBean.getType() == Type.YCHCallMediaTypeVideoWithoutResponse.value() && urBean.getForceMeet() != 1) {// 1 直接进入匹配视频界面
                        if (((MyApplication) context.getApplicationContext()).isCancelMeet()) {
                            Log.e(TAG, "遇见拒绝视频");
                            listener.onRefuse();
                        } else {
                            Log.e(TAG, "遇见接收视频");
                            listener.onReceive();
                        }
                        setMiddleRoot(false);
                    } else {
                        setMiddleRoot(true);
                    }
                } else {
                    setMiddleRoot(true);
                }


                break;
            // Connected: isInVideo becomes true, which stops countRunnable on its next tick and
            // allows the bar swap in onTouch. The chronometer stays hidden because setTime is
            // passed false.
            case VIDEO:
                isInSwitch = false;
                isInVideo = true;
                // 通话有关
                enableToggle();
                setTime(false);
                setTopRoot(true);
                setMiddleRoot(false);
                setBottomRoot(false);
                setCenterRoot(true);
                showNoneCameraPermissionView(false);
                showListView(true);
                setBottomLiwuRoot(true);
                manager.setTopicStr();
                manager.setMeetMatchCloseDiss();
                manager.dissMissMeetClose();
                if (mAvChatVideoBack != null) {
                    mAvChatVideoBack.setVisibility(View.VISIBLE);
                }
                break;
            // Only the connecting notice changes; shouldEnableToggle is armed so the following
            // VIDEO state can enable camera switching.
            case VIDEO_CONNECTING:
                isInVideo = false;
                showNotify(R.string.avchat_connecting);
                shouldEnableToggle = true;
                break;
            // An audio-to-video upgrade is in progress: isInSwitch makes onClick ignore the
            // switch-to-audio button until the VIDEO state clears it.
            case OUTGOING_AUDIO_TO_VIDEO:
                isInVideo = false;
                isInSwitch = true;
                // 通话有关
                setTime(false);
                setTopRoot(true);
                setMiddleRoot(false);
                break;
            default:
                break;
        }
        // Root visibility follows the mode of the new state, whichever branch ran above.
        setRoot(CallStateEnum.isVideoMode(state));
    }

    /**
     * Fills the waiting-screen avatar and nickname from extendMessage. Picasso loads the small
     * head image cropped to 400 by 400 with the default head as placeholder and error image; a
     * null or empty URL, or no extendMessage, shows the default head directly, and a null or empty
     * name leaves the nickname as it was.
     */
    private void showProfile() {
        manager.getAccount();
        // 资料获取
        if (extendMessage != null) {
            Gson gson = new Gson();
            UserInfoBean urBean = gson.fromJson(extendMessage, UserInfoBean.class);
            if (urBean.getHeadImgUrlSmall() != null && !urBean.getHeadImgUrlSmall().equals("")) {
                Log.e("AVChatVideo", "1");
                Picasso.with(context).load(urBean.getHeadImgUrlSmall()).resize(400, 400).centerCrop()
                        .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(headImg);
            } else {
                Log.e("AVChatVideo", "2");
                headImg.setImageResource(R.mipmap.zc_head);
            }
            if (urBean.getUserName() != null && !urBean.getUserName().equals("")) {
                nickNameTV.setText(urBean.getUserName());
            }
        } else {
            Log.e("AVChatVideo", "3");
            headImg.setImageResource(R.mipmap.zc_head);
        }
    }

    /**
     * Reports the missed call to the server, with receiverId as the answering side; the reply is
     * only logged as state 14.
     */
    public void pushMissedCall() {
        // 未接听推送
        LinkedHashMap<String, String> selPM = new LinkedHashMap<>();
        selPM.put("fkMobile", fkMobile);
        selPM.put("fkMobileAnswer", receiverId);
        selPM.put("clientToken", clientToken);
        selPM.put("heartbeat", "5");
        String selSign = SignUtils.getSign(nakupenda, selPM);
        Log.e(TAG, "插入未接听电话通知  参数：fkMobile=" + fkMobile + ",fkMobileAnswer=" + receiverId);
        avPresenter.pushMissedCall(fkMobile, receiverId, clientToken, "5", selSign);
    }

    /**
     * Used for the waiting and connecting notices; the text stays visible until the middle layout
     * is hidden.
     */
    private void showNotify(int resId) {
        notifyTV.setText(resId);
        notifyTV.setVisibility(View.VISIBLE);
    }


    private void setRoot(boolean isShow) {
        root.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setRefuseReceive(boolean isShow) {
        refuse_receive.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * ret.bottom is the bar's lower edge in global coordinates, which equals its height only when
     * the bar starts at the top; while it reads 0 the next call tries again.
     */
    private void setTopRoot(boolean isShow) {
        topRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (topRootHeight == 0) {
            Rect ret = new Rect();
            topRoot.getGlobalVisibleRect(ret);
            topRootHeight = ret.bottom;
        }
    }

    private void setMiddleRoot(boolean isShow) {
        middleRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * getHeight returns 0 before layout, so early calls leave the measurement to a later setter
     * call.
     */
    private void setBottomRoot(boolean isShow) {
        bottomRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (bottomRootHeight == 0) {
            bottomRootHeight = bottomRoot.getHeight();
        }
    }

    /**
     * The same lazy measurement of bottomRoot is repeated here so that whichever setter runs first
     * after layout records it.
     */
    private void setCenterRoot(boolean isShow) {
        centerRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (bottomRootHeight == 0) {
            bottomRootHeight = bottomRoot.getHeight();
        }
    }

    private void setBottomLiwuRoot(boolean isShow) {
        bottomLiwuRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (bottomRootHeight == 0) {
            bottomRootHeight = bottomRoot.getHeight();
        }
    }

    /**
     * When shown, the displayed time is counted from manager.getTimeBase(), not from the moment
     * the chronometer appears.
     */
    private void setTime(boolean isShow) {
        time.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            time.setBase(manager.getTimeBase());
            time.start();
        }
    }

    /**
     * One-shot: the flag is cleared whether or not the toggle could be enabled, so later VIDEO
     * states leave the toggle alone until an outgoing or connecting state arms the flag again.
     */
    private void enableToggle() {
        if (shouldEnableToggle) {
            if (manager.canSwitchCamera() && AVChatCameraCapturer.hasMultipleCameras()) {
                switchCameraToggle.enable();
            }
            shouldEnableToggle = false;
        }
    }

    /**
     * Same check as enableToggle, but the flag stays set, so the outgoing state can enable early
     * and enableToggle still checks once more on VIDEO.
     */
    private void enableCameraToggle() {
        if (shouldEnableToggle && manager.canSwitchCamera() && AVChatCameraCapturer.hasMultipleCameras()) {
            switchCameraToggle.enable();
        }
    }

    /**
     * Handles every view routed to this object, including ToggleView changes forwarded by toggleOn
     * and toggleOff. VdsAgent.onClick reports the click first, and the like animation is loaded on
     * each click, also for buttons that do not use it.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Animation tv_zan_anim = AnimationUtils.loadAnimation(context, R.anim.tv_zan_anim);
        LinearInterpolator lir = new LinearInterpolator();
        switch (v.getId()) {
            // Like: the icon plays the animation, and two runnables posted 200 ms out run in
            // order, hiding it and then showing it again while adding one to likeCount, so the
            // counter moves locally while likeAppUser reports the like; the reply, state 8, leaves
            // the count alone.
            case R.id.tv_zan_num:
                tv_zan_anim.setInterpolator(lir);
                videoZan.setAnimation(tv_zan_anim);
                videoZan.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoZan.setVisibility(View.INVISIBLE);
                    }
                }, 200);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoZan.setVisibility(View.VISIBLE);
                        likeCount++;
                        tvZanNum.setText(likeCount + "");
                    }
                }, 200);
                // LinkedHashMap keeps insertion order, so getSign sees the parameters in exactly
                // the order they are put; the same four-key pattern repeats for each like and
                // dislike request.
                LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
                paramP.put("fkMobile", fkMobile);
                paramP.put("clientToken", clientToken);
                paramP.put("aimAtFkMobile", receiverId);
                paramP.put("heartbeat", "5");
                String sign = SignUtils.getSign(nakupenda, paramP);
                avPresenter.likeAppUser(fkMobile, clientToken, receiverId, "5", sign);
                break;
            // The report popup is created on first use, then reused, and shown only when it is not
            // already open.
            case R.id.my_report:
                if (popReportView == null) {
                    popReportView = new PopReportView(context);
                }
                if (!popReportView.isShowing()) {
                    popReportView.show(receiverId);
                }
                break;
            case R.id.refuse:
                listener.onRefuse();
                break;
            case R.id.receive:
                listener.onReceive();
                break;
            // Tapping the top bar brings back bottomLiwuRoot in place of bottomRoot, the same swap
            // onTouch performs on rl_back_item.
            case R.id.avchat_video_top_control:
                bottomRoot.setVisibility(View.GONE);
                bottomLiwuRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.video_zan:
                tv_zan_anim.setInterpolator(lir);
                videoZan.setAnimation(tv_zan_anim);
                videoZan.setVisibility(View.VISIBLE);
                LinkedHashMap<String, String> paramP1 = new LinkedHashMap<>();
                paramP1.put("fkMobile", fkMobile);
                paramP1.put("clientToken", clientToken);
                paramP1.put("aimAtFkMobile", receiverId);
                paramP1.put("heartbeat", "5");
                String sign1 = SignUtils.getSign(nakupenda, paramP1);
                avPresenter.likeAppUser(fkMobile, clientToken, receiverId, "5", sign1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoZan.setVisibility(View.INVISIBLE);
                    }
                }, 200);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoZan.setVisibility(View.VISIBLE);
                        likeCount++;
                        tvZanNum.setText(likeCount + "");
                    }
                }, 200);
                break;
            // Dislike mirrors the like path with videoFq, disLikeAppUser and disLikeCount; its
            // reply is state 9.
            case R.id.video_fq:
                tv_zan_anim.setInterpolator(lir);
                videoFq.setAnimation(tv_zan_anim);
                videoFq.setVisibility(View.VISIBLE);
                LinkedHashMap<String, String> paramP2 = new LinkedHashMap<>();
                paramP2.put("fkMobile", fkMobile);
                paramP2.put("clientToken", clientToken);
                paramP2.put("aimAtFkMobile", receiverId);
                paramP2.put("heartbeat", "5");
                String sign2 = SignUtils.getSign(nakupenda, paramP2);
                avPresenter.disLikeAppUser(fkMobile, clientToken, receiverId, "5", sign2);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoFq.setVisibility(View.INVISIBLE);
                    }
                }, 200);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoFq.setVisibility(View.VISIBLE);
                        disLikeCount++;
                        tvVideoFq.setText(disLikeCount + "");
                    }
                }, 200);
                break;
            case R.id.tv_video_fq:
                tv_zan_anim.setInterpolator(lir);
                videoFq.setAnimation(tv_zan_anim);
                videoFq.setVisibility(View.VISIBLE);
                LinkedHashMap<String, String> paramP3 = new LinkedHashMap<>();
                paramP3.put("fkMobile", fkMobile);
                paramP3.put("clientToken", clientToken);
                paramP3.put("aimAtFkMobile", receiverId);
                paramP3.put("heartbeat", "5");
                String sign3 = SignUtils.getSign(nakupenda, paramP3);
                avPresenter.disLikeAppUser(fkMobile, clientToken, receiverId, "5", sign3);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoFq.setVisibility(View.INVISIBLE);
                    }
                }, 200);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoFq.setVisibility(View.VISIBLE);
                        disLikeCount++;
                        tvVideoFq.setText(disLikeCount + "");
                    }
                }, 200);
                break;
            case R.id.video_smile:
                toggleEmojiLayout(v);
                break;
            // The input text is read twice, once for the listener and once for the local echo,
            // before the field is cleared; the echo carries the user's own small head image and
            // true for isC.
            case R.id.add_send_msg:
                Log.e(TAG, "发送信息，appUserUrl=" + appUserUrl);
                listener.sendMessage(inputCaht.getText().toString());
                String headUrl = ((MyApplication) context.getApplicationContext()).getHeadImgSmall();
                changeMessageView(headUrl, inputCaht.getText().toString(), true);
                inputCaht.setText("");
                break;
            // Follow request; the reply, state 21, shows a tip with the result.
            case R.id.video_add:
                bottomItemClick = true;
                toWatchFriend();
                break;
            case R.id.avchat_switch_camera:
                listener.switchCamera();
                break;
            case R.id.avchat_close_camera:
                listener.closeCamera();
                break;
            case R.id.avchat_video_mute:
                listener.toggleMute();
                break;
            case R.id.avchat_video_record:
                listener.toggleRecord();
                break;
            case R.id.avchat_video_logout:
                listener.onHangUp();
                break;
            // The mask popup is created here if missing, and setFriendMobile is refreshed on every
            // open. The isRightClass chain reports the show to VdsAgent under the first of Dialog,
            // Toast, TimePickerDialog or PopupMenu that matches, and tracked prevents a second
            // report.
            case R.id.video_mask: {
                bottomItemClick = true;
                if (popMaskSelectView == null) {
                    popMaskSelectView = new PopMaskSelectView(context, this, false);
                }
                popMaskSelectView.setFriendMobile(receiverId);
                if (!popMaskSelectView.isShowing()) {
                    popMaskSelectView.show();
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("com/zalralio/matching/view/PopMaskSelectView", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) (Object) popMaskSelectView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/matching/view/PopMaskSelectView", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) popMaskSelectView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/matching/view/PopMaskSelectView", "show", "()V", "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) popMaskSelectView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/matching/view/PopMaskSelectView", "show", "()V", "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) popMaskSelectView);
                    }
                }
                break;
            }
            // Unlike the mask popup, popLiwuSelectView is not created here, so findViews must
            // already have run.
            case R.id.video_liwu: {
                bottomItemClick = true;
                if (!popLiwuSelectView.isShowing()) {
                    popLiwuSelectView.show();
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopLiwuSelectView", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) (Object) popLiwuSelectView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopLiwuSelectView", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) popLiwuSelectView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopLiwuSelectView", "show", "()V", "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) popLiwuSelectView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopLiwuSelectView", "show", "()V", "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) popLiwuSelectView);
                    }
                }
                break;
            }
            case R.id.video_message:
                showSendMsg();
                bottomItemClick = true;
                break;
            case R.id.video_change:
                listener.switchCamera();
                break;
            case R.id.video_camera:
                bottomItemClick = true;
                listener.switchCamera();
                break;
            // Ignored while an audio-to-video switch is in progress.
            case R.id.avchat_video_switch_audio:
                if (!isInSwitch) {
                    listener.videoSwitchAudio();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关注好友
     */
    private void toWatchFriend() {
        // Signs only fkMobile, clientToken and fkMobileFriend, with no heartbeat entry, in the
        // same order the presenter receives them.
        LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
        paramP.put("fkMobile", fkMobile);
        paramP.put("clientToken", clientToken);
        paramP.put("fkMobileFriend", receiverId);
        String sign = SignUtils.getSign(nakupenda, paramP);
        avPresenter.payAttentionTo(fkMobile, clientToken, receiverId, sign);
    }

    private void toggleEmojiLayout(View v) {
        // The picker's visibility is the toggle state: a visible picker is hidden, and a null or
        // gone picker leads to showEmojiLayout.
        if (emoticonPickerView != null && emoticonPickerView.getVisibility() != View.GONE) {
            // 隐藏表情框
            hideEmojiLayout();
        } else {
            showEmojiLayout(v);
        }
    }

    /**
     * Hides the keyboard and the action panel, cancelling their pending show runnables.
     */
    private void showEmojiLayout(View v) {
        //隐藏输入法
        hideInputMethod(v);
        hideActionPanelLayout();
        hideAudioLayout();
    }

    private void hideAudioLayout() {

    }

    private void hideEmojiLayout() {
        // Removing showEmojiRunnable first keeps a queued show from reopening the picker after it
        // is hidden.
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the actions layout into messageActivityBottomLayout only on the first call,
     * resetting the setup flag so that initActionPanelLayout wires the actions once for that
     * inflation.
     */
    private void addActionPanelLayout(View v) {
        if (actionPanelBottomLayout == null) {
            View.inflate(context, R.layout.nim_message_activity_actions_layout, messageActivityBottomLayout);
            actionPanelBottomLayout = v.findViewById(R.id.actionsLayout);
            actionPanelBottomLayoutHasSetup = false;
        }

        initActionPanelLayout(v);
    }

    private void initActionPanelLayout(View v) {
        if (!actionPanelBottomLayoutHasSetup) {
            ActionsPanel.init(v, actions);
            actionPanelBottomLayoutHasSetup = true;
        }
    }

    private void hideActionPanelLayout() {
        // Cancels a pending showMoreFuncRunnable so the panel stays hidden after this call.
        uiHandler.removeCallbacks(showMoreFuncRunnable);
        if (actionPanelBottomLayout != null) {
            actionPanelBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Show steps posted on uiHandler; each touches its view without a null check, and the hide
     * methods remove them from the queue before hiding.
     */
    private Runnable showMoreFuncRunnable = new Runnable() {
        @Override
        public void run() {
            actionPanelBottomLayout.setVisibility(View.VISIBLE);
        }
    };

    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };
    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(inputCaht);
        }
    };

    private void hideInputMethod(View v) {
        // Marks the keyboard as hidden so that the next showInputMethod moves the cursor to the
        // end, and drops showTextRunnable so a queued show cannot bring the keyboard back; it acts
        // on inputCaht whatever view is passed.
        isKeyboardShowed = false;
        uiHandler.removeCallbacks(showTextRunnable);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputCaht.getWindowToken(), 0);
        inputCaht.clearFocus();
    }

    private void showInputMethod(EditText editTextMessage) {
        // Focus is requested before showSoftInput so the keyboard attaches to this field.
        editTextMessage.requestFocus();
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.getText().length());
            isKeyboardShowed = true;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextMessage, 0);
    }

    /**
     * ***************************** 其他 *****************************
     */

    public void showNoneCameraPermissionView(boolean isShow) {
        // onCallStateChange passes false when the call reaches VIDEO.
        permissionRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showListView(boolean isShow) {
        listViewbody.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onAudioToVideo(boolean isVideoMute, boolean isRecording, boolean recordWarning) {
        if (manager.canSwitchCamera()) {
        }
    }

    /**
     * Swipe and tap handling for rl_back_item. ACTION_DOWN stores the start point and ACTION_UP
     * the end; a mostly horizontal move of more than 100 pixels to the right hangs up. For
     * example, down at (50, 300) and up at (200, 320) gives dx 150 and dy 20, and 200 minus 50 is
     * over 100, so the call ends.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
            Log.e("位置y1:", y1 + "");
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            float distance_x = Math.abs(x1 - x2);
            float distance_y = Math.abs(y1 - y2);
            Log.e("X>Y", "distance_x=" + distance_x + ",distance_y=" + distance_y);
            if (distance_x > distance_y) {
                if (x2 - x1 > 100) { // 从左往右滑
                    listener.onHangUp();
                    // Hanging up also stops the matching countdown, and if the matching call never
                    // connected the escape message is sent, the same one countRunnable sends on
                    // timeout.
                    countHandler.removeCallbacks(countRunnable);
                    if (!isInVideo && isMatchingVideo) {// 匹配频视频未接通，直接退出，发送“逃跑了”
                        listener.sendEscapeMessage();
                    }
                }
            }
        }
        // While in video with bottomLiwuRoot hidden, any touch swaps the bars back with their
        // animations and the method returns false instead of true.
        if (!isHide) {
            switch (v.getId()) {
                case R.id.rl_back_item:
                    if (isInVideo) {// 视频界面才有效果
                        if (bottomLiwuRoot.getVisibility() == View.GONE) {
                            Log.e(TAG, "rl_back_item onClick事件");
                            Animation push_left_out = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
                            Animation bottom_item_in = AnimationUtils.loadAnimation(context, R.anim.bottom_item_in);
                            push_left_out.setInterpolator(new BounceInterpolator());
                            bottomLiwuRoot.setVisibility(View.VISIBLE);
                            bottomLiwuRoot.setAnimation(bottom_item_in);
                            bottomRoot.setVisibility(View.GONE);
                            bottomRoot.setAnimation(push_left_out);
                            consumed = false;
                        }
                    }
                    break;
            }
        }
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener,
        // which the swipe check on ACTION_UP depends on.
        return consumed;
    }

    // 添加一条消息到列表
    public void changeMessageView(String cont) {
        // Appends a line with only its text set; setData receives contextMSG itself and
        // notifyDataSetChanged redraws the list.
        MessageBean data = new MessageBean();
        data.setSendCont(cont);
        contextMSG.add(data);
        messageAdapter.setData(contextMSG);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a line carrying a head image URL in sendID and the isC flag through setIcon; the
     * send button and toSendMsg call it with the user's own head image and true.
     */
    public void changeMessageView(String icon, String cont, boolean isC) {
        MessageBean data = new MessageBean();
        data.setSendCont(cont);
        data.setSendID(icon);
        data.setIcon(isC);
        contextMSG.add(data);
        messageAdapter.setData(contextMSG);
        messageAdapter.notifyDataSetChanged();
    }

    public void changeCustomViews(String icon, String cont, boolean isc) {

    }


    private void setTransFormView() {
        // Blurs the caller's large head image with radius 70 into mImageView as the incoming-call
        // background; without extendMessage the default head is blurred instead.
        if (extendMessage != null) {
            Gson gson = new Gson();
            UserInfoBean urBean = gson.fromJson(extendMessage, UserInfoBean.class);
            Glide.with(context).load(urBean.getHeadImgUrlBig()).bitmapTransform(new BlurTransformation(context, 70)).into(mImageView);


        } else {
            Glide.with(context).load(R.mipmap.zc_head).bitmapTransform(new BlurTransformation(context, 70)).into(mImageView);
        }
    }


    /**
     * Both toggle directions go through onClick, so the video_camera case switches the camera
     * whichever state the toggle enters.
     */
    @Override
    public void toggleOn(View v) {
        onClick(v);
    }

    @Override
    public void toggleOff(View v) {
        onClick(v);
    }

    @Override
    public void toggleDisable(View v) {
    }


    /**
     * ******************************** 生命周期 ****************************************
     */

    public void closeSession(int exitCode) {
        // Before findViews has bound the views there is nothing to disable, so the call returns;
        // otherwise the camera toggle and the answer and refuse buttons are disabled, and exitCode
        // is not read.
        if (!init) {
            return;
        }

        switchCameraToggle.disable(false);
        switchCameraToggle.disable(false);
        receiveTV.setEnabled(false);
        refuseTV.setEnabled(false);
    }


    /**
     * ******************************** 视频模式 ****************************************
     */

    // 好友申请弹框
    public void showAddFriendView() {
        // popupWindow holds a single instance, so dimss closes an earlier friend popup, and a
        // dismissable send-message popup, before a new one is inflated.
        dimss();
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_add_friends_layout, null);
        // Passing true as the focusable flag lets the popup take touches and the back key.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.TopSelectAnimationShow);// 设置动画效果
        //设置可以触摸
        popupWindowView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        btnAccept = (Button) popupWindowView.findViewById(R.id.btn_accept);
        btnRefuse = (Button) popupWindowView.findViewById(R.id.btn_refuse);
        // Accepting dismisses the popup first and then sends a signed acceptFriendRequest naming
        // receiverId as the requester; the reply is logged as state 16.
        btnAccept.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
                LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
                paramP.put("fkMobile", fkMobile);
                paramP.put("fkMobileRequest", receiverId);
                paramP.put("clientToken", clientToken);
                paramP.put("heartbeat", "5");
                String sign = SignUtils.getSign(nakupenda, paramP);
                avPresenter.acceptFriendRequest(fkMobile, receiverId, clientToken, "5", sign);
            }
        });

        btnRefuse.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The local copy and view are the same arguments handed to VdsAgent so it records the
        // showAtLocation call just made.
        PopupWindow popupWindow = this.popupWindow;
        View view = root;
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) popupWindow, view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    View popupWindowView;

    /**
     * Dismisses the friend popup if one was made, and the send-message popup only when it reports
     * isDissAble.
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popSendMsgView != null) {
            if (popSendMsgView.isDissAble()) {
                popSendMsgView.dimss();
            }
        }
    }

    public void toSendMsg(String msg) {
        // Sends through the listener and echoes the line locally with the user's own small head
        // image, matching the send button path in onClick.
        listener.sendMessage(msg);
        String headUrl = ((MyApplication) context.getApplicationContext()).getHeadImgSmall();
        Log.e(TAG, "发送消息,headUrl:" + headUrl);
        changeMessageView(headUrl, msg, true);
    }

    public void showSendMsg() {
        // The popup is created once and reused, with its send callback routed to toSendMsg; the
        // VdsAgent chain matches the one used for the mask and gift popups.
        if (popSendMsgView == null) {
            popSendMsgView = new PopSendMsgView(context, new PopSendMsgView.SendMsgListener() {
                @Override
                public void sendMessage(String msg) {
                    toSendMsg(msg);
                }
            });
        }
        if (!popSendMsgView.isShowing()) {
            popSendMsgView.show();
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopSendMsgView", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) popSendMsgView);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopSendMsgView", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) popSendMsgView);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopSendMsgView", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) popSendMsgView);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/zalralio/avchat/widgets/PopSendMsgView", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) popSendMsgView);
            }
        }
    }

    /**
     * @param isMove 移动布局
     *               移动布局ListView，有键盘上弹时改变布局，否则恢复布局
     */
    public void moveListView(boolean isMove) {
        // Both branches edit the shared layout object: true sets a bottom margin of 110 at once,
        // while false waits 500 ms on a Timer thread, sets 160 and sends message 1 so that handler
        // applies the params on its own thread instead of the Timer thread.
        layout = (RelativeLayout.LayoutParams) listViewbody.getLayoutParams();
        if (isMove) {
            Log.e(TAG, "isMove=true");
            layout.setMargins(0, 0, 0, 110);
        } else {
            Log.e(TAG, "isMove=false");
            // Each call creates a new Timer, and with it a new background thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    layout.setMargins(0, 0, 0, 160);
                    handler.sendEmptyMessage(1);
                }
            }, 500);
        }
    }

    /**
     * Any message, whatever its what, reapplies layout to listViewbody; the same handler also runs
     * the heartbeat loop and the runnables posted by notifyDataSetChanged and showGif, and
     * leaveVideoData clears all of them at once.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listViewbody.setLayoutParams(layout);
        }
    };

    /**
     * Bound explicitly to the main looper and used only for countRunnable and its delayed hang-up,
     * so clearing handler in leaveVideoData does not touch it.
     */
    Handler countHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks counted by countRunnable; it is reset to 0 only inside the delayed hang-up.
     */
    private int count = 0;
    // 滑动手势的起止坐标
    float x1 = 0.0f;
    float y1 = 0.0f;
    float x2 = 0.0f;
    float y2 = 0.0f;
    private boolean isHide = false;
    /**
     * Local dislike and like totals, seeded by the state-13 reply and raised by one on each tap.
     */
    private int disLikeCount = 0;
    private int likeCount = 0;

    /**
     * Presenter callback. state selects the bean type msg is cast to, so a mismatched pair throws
     * ClassCastException. View work is posted to handler with zero delay so it runs on handler's
     * thread, and most replies reset countNum to 60, which delays the next heartbeat.
     */
    @Override
    public void notifyDataSetChanged(int state, Object msg) {
        switch (state) {
            case 1:// 聊天个人信息
                countNum = 60;
                final AppUserInfoBean appUserInfoBean = (AppUserInfoBean) msg;
                Log.e(TAG, "用户信息,code=" + appUserInfoBean.getCODE());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (headImageView != null) {
                            headImageView.setVisibility(View.VISIBLE);
                        }
                        appUserUrl = appUserInfoBean.getDATA().getHeadImgUrlSmall();
                        friendName = appUserInfoBean.getDATA().getUserName();
                        listener.setFriendUrl(appUserUrl);
                        Log.e(TAG, "用户信息,appUserUrl=" + appUserUrl);
                        Picasso.with(context).load(appUserUrl).resize(400, 400).centerCrop()
                                .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(headImageView);
                        String strArea = appUserInfoBean.getDATA().getArea();
                        if (strArea != null) {
                            tvArea.setText(strArea);
                        }
                        int sex = appUserInfoBean.getDATA().getSex();
                        // Sex 0 shows 男 and 1 shows 女, each followed by a comma; any other value
                        // leaves the field unchanged.
                        switch (sex) {
                            case 0:
                                tvSex.setText("男,");
                                break;
                            case 1:
                                tvSex.setText("女,");
                                break;
                        }
                        if (friendName != null) {
                            myNickName.setText(friendName);
                        }
                    }
                }, 0);
                break;
            case 2:// 聊天添加好友
                countNum = 60;
                final AddFriendBean addFriendBean = (AddFriendBean) msg;
                Log.e(TAG, "添加好友回调:code=" + addFriendBean.getCODE());
                Log.e(TAG, "添加好友回调:msg=" + addFriendBean.getMSG());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Either code 0 or 10016 counts as sent and shows a tip that closes after
                        // 2000 ms; any other code shows nothing.
                        if (addFriendBean.getCODE() == 0 || addFriendBean.getCODE() == 10016) {
                            final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(context, "请求已发送");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popTopTipWindow.dimss();
                                }
                            }, 2000);
                        }
                    }
                }, 0);
                // bottomItemClick is cleared right away, before the posted runnable runs.
                bottomItemClick = false;
                break;
            // Mask list reply: a new PopBottomView in mode 1 is built with the list on handler's
            // thread.
            case 3:// 面具列表
                countNum = 60;
                final MaskListBean maskListBean = (MaskListBean) msg;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PopBottomView(context, 1, maskListBean);
                    }
                }, 0);
                bottomItemClick = false;
                break;
            case 4:// 礼物选择框
                countNum = 60;
                final GiftListBean giftListBean = (GiftListBean) msg;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The gift PopBottomView is built only when the manager has an account,
                        // and it is kept in popBottomView.
                        if (manager.getAccount() != null) {
                            popBottomView = new PopBottomView(context, 3, 0, giftFrameLayout1, giftFrameLayout2, giftListBean, manager.getAccount());
                        }
                    }
                }, 0);
                bottomItemClick = false;
                break;
            case 8://点赞
                countNum = 60;
                final BaseResultBean baseResultBean = (BaseResultBean) msg;
                Log.e(TAG, "点赞，code=" + baseResultBean.getCODE());
                if (baseResultBean.getCODE() == 0) {
                }
                break;
            case 9://仍得砖
                countNum = 60;
                final BaseResultBean rengFangQieBean = (BaseResultBean) msg;
                if (rengFangQieBean.getCODE() == 0) {

                }
                break;
            case 13://获取主播所有信息
                countNum = 60;
                final AppUserInfoAllBean appUserInfoAllBean = (AppUserInfoAllBean) msg;
                Log.e(TAG, "appUserInfoAllBean code=" + appUserInfoAllBean.getCODE());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On success the counts come from the server, so later taps count up from
                        // there; for example a likeCount of 12 becomes 13 on the next like tap.
                        if (appUserInfoAllBean.getCODE() == 0) {
                            tvZanNum.setText("" + appUserInfoAllBean.getDATA().getAppUserInfo().getLikeCount());
                            tvVideoFq.setText("" + appUserInfoAllBean.getDATA().getAppUserInfo().getDislikeCount());
                            likeCount = appUserInfoAllBean.getDATA().getAppUserInfo().getLikeCount();
                            disLikeCount = appUserInfoAllBean.getDATA().getAppUserInfo().getDislikeCount();
                        }
                    }
                }, 0);
                break;
            case 14://插入未接听电话通知
                countNum = 60;
                final BaseResultBean pushMissedBean = (BaseResultBean) msg;
                Log.e(TAG, "插入未接听电话通知 code=" + pushMissedBean.getCODE());
                break;
            case 15:// ios推送
                countNum = 60;
                final BaseResultBean iosPushBean = (BaseResultBean) msg;
                Log.e(TAG, "ios推动 code=" + iosPushBean.getCODE());
                break;
            case 16:
                countNum = 60;
                final ReceiveFriendBean receiveFriendBean = (ReceiveFriendBean) msg;
                Log.e(TAG, "接收好友申请 code=" + receiveFriendBean.getCODE());
                break;
            case 17:
                // States 17 and 18 only log, and like state 21 they leave countNum as it is.
                MatchHearBeat matchHearBeat = (MatchHearBeat) msg;
                Log.e(TAG, "配对心跳  code=" + matchHearBeat.getCODE());
                break;
            case 18:
                BaseResultBean leaveVideoBean = (BaseResultBean) msg;
                Log.e(TAG, "离开视频 code=" + leaveVideoBean.getCODE());
                break;
            case 21:
                final PayAttentionToResultBean payAttentionToResultBean = (PayAttentionToResultBean) msg;
                // 关注提示框
                if (popTipMessageView == null) {
                    popTipMessageView = new PopTipMessageView(context);
                }
                if (payAttentionToResultBean.getCODE() == 0) {
                    popTipMessageView.show("关注成功");
                } else {
                    String errorMsg = payAttentionToResultBean.getMSG();
                    if (errorMsg != null) {
                        popTipMessageView.show(errorMsg);
                    }
                }
                popTipMessageView.delayMiss(2000);
                break;
        }
    }

    /**
     * 退出聊天界面，请求接口
     */
    public void leaveVideoData() {
        // Cancels everything queued on handler, including the heartbeat loop and pending layout or
        // tip runnables, before telling the server the user left; countHandler is left running,
        // and the reply is logged as state 18.
        handler.removeCallbacksAndMessages(null);
        LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
        paramP.put("fkMobile", fkMobile);
        paramP.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, paramP);
        avPresenter.leaveVideo(fkMobile, clientToken, sign);
    }

    /**
     * Three parallel arrays of 18 entries: index i of giftName matches the display name in
     * giftCName and the image file in giftNameBase, so entries must be added or removed at the
     * same index in all three.
     */
    private String[] giftName = {"One_lollipop2", "One_nobelprize1", "one_bouquet3", "one_bear4", "one_goldenguitar5", "one_lembogene6", "two_champagne1", "two_Hug2", "two_cake6"
            , "two_ring4", "two_loveyou5", "two_crystalshoes3", "three_funnyMaster1", "three_fulloflove2"
            , "three_gourmetMaster3", "three_grammy4", "three_kiss5", "three_osca6"};
    private String[] giftCName = {"棒棒糖", "诺贝尔奖", "一束花", "小熊", "吉他", "莱博基尼", "香槟", "抱抱", "蛋糕", "钻戒"
            , "一起兜风", "水晶鞋", "搞怪达人", "爱心满满", "美食达人", "格莱美", "吻", "奥斯卡"};
    private String[] giftNameBase = {"000.png", "001.png", "002.png", "003.png", "004.png", "005.png", "006.png", "007.png", "008.png", "009.png", "010.png", "011.png", "012.png"
            , "013.png", "014.png", "015.png", "016.png", "017.png"};
    /**
     * Index of the gift last matched by showGif.
     */
    private int position = 0;

    /**
     * @param gifId      礼品id
     * @param gifName    礼物名称
     * @param gifCount   数量
     * @param receiveId  接收者id
     * @param extendsStr 扩展信息
     */
    public void showGif(int gifId, String gifName, int gifCount, String receiveId, int gifNeedGold, String extendsStr) {
        // Shows a received-gift notice for two seconds. The sender shown comes from extendMessage,
        // not from receiveId, and gifNeedGold and extendsStr are not read.
        Log.e(TAG, "showGif");
        RelativeLayout rlGif = (RelativeLayout) layoutReceiveGift.findViewById(R.id.infoRl);
        CircleImageView headIv = (CircleImageView) layoutReceiveGift.findViewById(R.id.headIv);
        TextView nickNameTv = (TextView) layoutReceiveGift.findViewById(R.id.nickNameTv);
        TextView infoTv = (TextView) layoutReceiveGift.findViewById(R.id.infoTv);
        ImageView giftIv = (ImageView) layoutReceiveGift.findViewById(R.id.giftIv);
        ExpressionUtil exu = new ExpressionUtil();
        rlGif.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        if (extendMessage != null) {
            UserInfoBean userInfoBean = gson.fromJson(extendMessage, UserInfoBean.class);
            String nameUrl = userInfoBean.getHeadImgUrlSmall();
            String name = userInfoBean.getUserName();
            Picasso.with(context).load(nameUrl).resize(400, 400).centerCrop()
                    .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(headIv);
            String baseImg = "";
            // Linear search for the gift key; for example two_cake6 sits at index 8, giving 蛋糕 and
            // 008.png, so the image path becomes p/008.png. With no match the raw key is shown and
            // baseImg stays empty.
            for (int i = 0; i < giftName.length; i++) {
                if (giftName[i].equals(gifName)) {
                    gifName = giftCName[i];
                    position = i;
                    baseImg = giftNameBase[i];
                    break;
                }
            }
            nickNameTv.setText(name);
            // With sender name A, gift 蛋糕 and count 3 the line reads A送给你蛋糕  X3个.
            infoTv.setText(name + "送给你" + gifName + "  X" + gifCount + "个");
            Bitmap bitmap = exu.parser(context, "p/" + baseImg);
            giftIv.setImageBitmap(bitmap);
        }
        // The notice is hidden after 2000 ms even when extendMessage was null and the layout was
        // shown without being filled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlGif.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * 选择面具
     *
     * @param maskName
     */
    @Override
    public void maskSelect(String maskName) {
        // Stores the mask name in the application twice, as the download name and the selected
        // name, and sets the static AVChatActivity.isShowMask flag.
        Log.e(TAG, "选择面具maskName=" + maskName);
        ((MyApplication) context.getApplicationContext()).setDownloadMaskName(maskName);
        ((MyApplication) context.getApplicationContext()).setMaskSelectedName(maskName);
        AVChatActivity.isShowMask = true;
    }

    /**
     * 设置余额
     *
     * @param blackMoney
     */
    public void setBlackMoney(String blackMoney) {
        // popLiwuSelectView exists only after findViews, so balance updates must come after the
        // first video-mode state.
        popLiwuSelectView.setBlackMoney(blackMoney);
    }


    /**
     * Shows a centred popup whose title, text and button depend on the stored mask state of the
     * contact for fromAccount.
     */
    public void showCancerMask(final String fromAccount) {
        // Looks up the contact row for fromAccount; with no row the texts below are not set and
        // the popup keeps those of its layout.
        ContactsManagerDBController dbController = new ContactsManagerDBController();
        if (dbController != null) {
            mContactManagerModel = dbController.findByFkMobileFriend(fromAccount);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_mask, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT
                ,WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View rootview = root.getRootView();
        popupWindow.showAtLocation(rootview, Gravity.CENTER,0,0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) popupWindow, rootview, Gravity.CENTER,0,0); }
        final Button mPopUpButton = (Button) contentView.findViewById(R.id.btn_popup_window_mask);
        TextView mPopUpTv = (TextView) contentView.findViewById(R.id.pop_mask_text_view);
        TextView mPopTitle = (TextView) contentView.findViewById(R.id.pop_mask_title);
        TextView mPopCloseTv = (TextView) contentView.findViewById(R.id.pop_video_close_mask);

        if (mContactManagerModel!=null) {
            // A row with isRemoveMask equal to 1 gets the confirmed texts; otherwise the button
            // reads 我也解除, which selects the removal request below.
            if (mContactManagerModel.getIsRemoveMask()==1) {
                mPopUpButton.setText(context.getText(R.string.pop_message_btn_tv));
                mPopUpTv.setText(context.getText(R.string.message_success_tv));
                mPopTitle.setText("解除面具");
            } else {
                mPopUpButton.setText("我也解除");
                mPopUpTv.setText(context.getText(R.string.message_mask));
                mPopTitle.setText(context.getText(R.string.cancel_mask));
            }
        }
        mPopCloseTv.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                popupWindow.dismiss();
            }
        });
        mPopUpButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The action is chosen by the button's current text, so any change to the texts
                // set above must be matched in these cases.
                switch (mPopUpButton.getText().toString()) {
                    case "展示庐山真面目":
                        maskSelect("666");
                        popupWindow.dismiss();
                        break;
                    case "我也解除":
                        popupWindow.dismiss();
                        String clientToken = MyApplication.getInstance().getClientToken();
                        String nakupenda = MyApplication.getInstance().getNakupenda();

                        LinkedHashMap<String, String> paramPN = new LinkedHashMap<>();
                        String mMessageUserID = mContactManagerModel.getFkMobile();
                        paramPN.put("fkMobile", mMessageUserID);
                        paramPN.put("fkMobileFriend", mContactManagerModel.getFkMobileFriend());
                        paramPN.put("clientToken", clientToken);
                        String sign = SignUtils.getSign(nakupenda, paramPN);
                        // The local contact model is marked as unmasked on both sides before the
                        // request is sent; the success callback then shows a tip and applies mask
                        // 666 through maskSelect.
                        mContactManagerModel.setIsRemoveMask(1);
                        mContactManagerModel.setsFriendRemoveMaskToMe(1);// 对方解除
                        new MessagePresenter(new IMaskAdapterView() {
                            @Override
                            public void showMsg(String msg) {

                            }

                            @Override
                            public void cancelMaskButton(ContactManagerModel model) {
                                HelpUtils.instance.showPop("解除面具成功",context);
                                maskSelect("666");
                            }
                        }).videoRemoveMask(mMessageUserID, mContactManagerModel.getFkMobileFriend(), clientToken, sign, mContactManagerModel);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void removeMatchData() {
        // Stops the heartbeat loop: its next tick returns without reposting.
        hasRemoveData = true;
    }

    public void setMatchCountNum(int matchCountNum) {
        // Sets the heartbeat countdown directly; for example 5 counts down over five ticks and the
        // heartbeat goes out on the sixth.
        this.countNum = matchCountNum;
    }

    private boolean hasRemoveData = false;

    public void dissPopupView() {
        // Closes each of these popups that exists and is showing; popTopView is closed whenever it
        // exists.
        if (popAVUserLabelView != null && popAVUserLabelView.isShowing()) {
            popAVUserLabelView.dimss();
        }
        if (popMaskSelectView != null && popMaskSelectView.isShowing()) {
            popMaskSelectView.dimss();
        }
        if (popLiwuSelectView != null && popLiwuSelectView.isShowing()) {
            popLiwuSelectView.dimss();
        }
        if (popReportView != null && popReportView.isShowing()) {
            popReportView.dimss();
        }
        if (popTopView != null) {
            popTopView.dimss();
        }
    }

    //倒数计数
    private boolean hasCancel = false;
    /**
     * Matching-call timeout ticking each second on countHandler; it returns without reposting once
     * hasCancel or isInVideo is set. Each tick adds 1 to count, and the tick that brings it to 15
     * shows the escape tip, sets hasCancel and schedules the hang-up 2000 ms later, where count is
     * reset and the escape message sent. That tick still reposts, and the one after it returns.
     */
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "计数,count=" + count);
            if (hasCancel || isInVideo) {
                return;
            }
            count++;
            if (count >= 15 && !isInVideo) {
                final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(context, "对方逃跑了");
                countHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        count = 0;
                        popTopTipWindow.dimss();
                        listener.onHangUp();
                        listener.sendEscapeMessage();// 匹配频视频未接通，直接退出，发送“逃跑了”
                    }
                }, 2000);
                hasCancel = true;
            }
            countHandler.removeCallbacks(this);
            countHandler.postDelayed(this, 1000);
        }
    };

}
