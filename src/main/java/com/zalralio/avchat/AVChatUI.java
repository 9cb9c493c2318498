package com.zalralio.avchat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.amessage.session.extension.CustomAttachmentType;
import com.zalralio.amessage.session.extension.MaskAttachment;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.constant.CallStateEnum;
import com.zalralio.avchat.contract.AVContract;
import com.zalralio.avchat.enums.Type;
import com.zalralio.avchat.presenter.AVPresenter;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.utils.SignUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频通话的逻辑层: places, answers, refuses and hangs up the call through AVChatManager, turns
 * the call's events into states of AVChatVideo (the call screen's views), carries the text and
 * gift messages of the call, and shows the waiting panel of an outgoing call.
 */
public class AVChatUI implements AVChatUIListener, AVContract.View {
    private static final String TAG = AVChatUI.class.getSimpleName();

    /**
     * An outgoing call nobody answers is given up after this long (ms).
     */
    private static final long NO_ANSWER_TIMEOUT = 45000;

    /**
     * Told when the call is over and the screen should close.
     */
    public interface AVChatListener {
        void uiExit();
    }

    /**
     * Told when the text input of the call opens (1) or closes (2).
     */
    public interface InputPanelListener {
        void change(int mode);
    }

    private static InputPanelListener inputPanelListener;

    public static void setInputPanelListener(InputPanelListener listener) {
        inputPanelListener = listener;
    }

    /**
     * The text input of the call opened (1) or closed (2).
     */
    public static void changeInputPanel(int mode) {
        if (inputPanelListener != null) {
            inputPanelListener.change(mode);
        }
    }

    private final Context context;
    private final View root;
    private final AVChatListener aVChatListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AVChatVideo avChatVideo;
    private AVPresenter avPresenter;
    private AVChatCameraCapturer cameraCapturer;

    private String receiverId;
    private String extendMessage;
    private long chatId;
    private boolean isInComingCall;
    private boolean isCallEstablished = false;
    private boolean isClosed = false;
    private long timeBase = 0;
    private String friendUrl;

    // 呼出等待面板
    private View waitLayout;

    private final Runnable noAnswerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isCallEstablished && !isClosed) {
                Toast.makeText(context, "对方无应答", Toast.LENGTH_SHORT).show();
                onHangUp();
            }
        }
    };

    /**
     * Text and gifts the other side sends during the call.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (receiverId == null || !receiverId.equals(message.getFromAccount())
                        || message.getSessionType() != SessionTypeEnum.P2P) {
                    continue;
                }
                if (message.getMsgType() == MsgTypeEnum.text) {
                    avChatVideo.changeMessageView(friendUrl, message.getContent(), false);
                } else if (message.getAttachment() instanceof SendGifAttachment) {
                    SendGifAttachment gift = (SendGifAttachment) message.getAttachment();
                    String giftKey = gift.getImageStr() != null ? gift.getImageStr() : gift.getmGiftName();
                    String myMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
                    avChatVideo.showGif(gift.getmGitId(), giftKey, gift.getmCount(), myMobile, gift.getmNeedGold(), gift.getImageStr());
                }
            }
        }
    };

    /**
     * @param root the content of the call screen; AVChatVideo works on its avchat_video_layout
     */
    public AVChatUI(Context context, View root, AVChatListener aVChatListener) {
        this.context = context;
        this.root = root;
        this.aVChatListener = aVChatListener;
    }

    /**
     * Builds the call views; must come before outGoingCalling / inComingCalling.
     */
    public void initCall(boolean isInComingCall) {
        this.isInComingCall = isInComingCall;
        this.avPresenter = new AVPresenter(this);
        avChatVideo = new AVChatVideo(context, root.findViewById(R.id.avchat_video_layout), this, this, isInComingCall);
        waitLayout = root.findViewById(R.id.ll_avchat_wait);
        root.findViewById(R.id.tv_avchat_wait_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangUp();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /**
     * 呼出: calls account with my own profile (extendMessage) as the call's extra; otherInfo is the
     * callee's profile for the waiting panel.
     */
    public void outGoingCalling(String account, String extendMessage, String otherInfo) {
        this.receiverId = account;
        this.extendMessage = extendMessage;
        avChatVideo.setReceiverId(account);
        avChatVideo.setExtendMessage(extendMessage);
        showWaitProfile(otherInfo);
        onCallStateChange(CallStateEnum.OUTGOING_VIDEO_CALLING);
        startVideoDevice();
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = extendMessage;
        AVChatManager.getInstance().call2(account, AVChatType.VIDEO, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                chatId = avChatData.getChatId();
                if (isClosed) {
                    AVChatManager.getInstance().hangUp2(chatId, null);
                    return;
                }
                avChatVideo.iosPush();
                handler.postDelayed(noAnswerRunnable, NO_ANSWER_TIMEOUT);
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "呼叫失败 code=" + code);
                Toast.makeText(context, "呼叫失败", Toast.LENGTH_SHORT).show();
                closeSession(code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "呼叫失败", exception);
                closeSession(-1);
            }
        });
    }

    /**
     * 来电: shows the incoming call of data (calls of the random match are answered at once).
     */
    public void inComingCalling(AVChatData data) {
        this.chatId = data.getChatId();
        this.receiverId = data.getAccount();
        this.extendMessage = data.getExtra();
        avChatVideo.setReceiverId(receiverId);
        avChatVideo.setExtendMessage(extendMessage);
        dissMissMeetClose();
        onCallStateChange(CallStateEnum.INCOMING_VIDEO_CALLING);
    }

    private void onCallStateChange(CallStateEnum state) {
        if (!isClosed) {
            avChatVideo.onCallStateChange(state);
        }
    }

    private void startVideoDevice() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.enableRtc();
        manager.enableVideo();
        if (cameraCapturer == null) {
            cameraCapturer = new AVChatCameraCapturer();
        }
        manager.setupVideoCapturer(cameraCapturer);
        manager.startVideoPreview();
    }

    private void showWaitProfile(String otherInfo) {
        if (TextUtils.isEmpty(otherInfo)) {
            return;
        }
        OtherInfoBean otherInfoBean = new Gson().fromJson(otherInfo, OtherInfoBean.class);
        if (otherInfoBean == null) {
            return;
        }
        TextView name = (TextView) root.findViewById(R.id.tv_avchat_wait_name);
        ImageView head = (ImageView) root.findViewById(R.id.iv_avchat_wait_head);
        if (otherInfoBean.getOtherUserName() != null) {
            name.setText(otherInfoBean.getOtherUserName());
        }
        if (!TextUtils.isEmpty(otherInfoBean.getOtherSmallImgUrl())) {
            Picasso.with(context).load(otherInfoBean.getOtherSmallImgUrl()).resize(400, 400).centerCrop()
                    .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(head);
        }
    }

    // ---------------- events of the call (forwarded by AVChatActivity) ----------------

    /**
     * The called side answered my outgoing call.
     */
    public void onCalleeAck(AVChatCalleeAckEvent event) {
        if (event.getChatId() != chatId || isClosed) {
            return;
        }
        if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            onCallStateChange(CallStateEnum.VIDEO_CONNECTING);
        } else {
            handler.removeCallbacks(noAnswerRunnable);
            Toast.makeText(context, event.getEvent() == AVChatEventType.CALLEE_ACK_BUSY ? "对方正忙" : "对方拒绝了你的视频邀请",
                    Toast.LENGTH_SHORT).show();
            closeSession(1);
        }
    }

    /**
     * Both sides are in the call.
     */
    public void onCallEstablished() {
        if (isClosed || isCallEstablished) {
            return;
        }
        isCallEstablished = true;
        handler.removeCallbacks(noAnswerRunnable);
        timeBase = SystemClock.elapsedRealtime();
        onCallStateChange(CallStateEnum.VIDEO);
        requestBalance();
    }

    /**
     * The other side hung up (or took back its call before I answered).
     */
    public void onPeerHangUp(long hangUpChatId) {
        if (hangUpChatId != chatId || isClosed) {
            return;
        }
        Toast.makeText(context, isCallEstablished ? "对方已挂断" : "对方已取消", Toast.LENGTH_SHORT).show();
        closeSession(2);
    }

    /**
     * The other side left the call.
     */
    public void onUserLeave(String account) {
        if (receiverId != null && receiverId.equals(account) && !isClosed) {
            closeSession(2);
        }
    }

    private void requestBalance() {
        MyApplication app = (MyApplication) context.getApplicationContext();
        LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
        paramP.put("fkMobile", app.getUserMobile());
        paramP.put("clientToken", app.getClientToken());
        String sign = SignUtils.getSign(app.getNakupenda(), paramP);
        avPresenter.getUserWealthAndLevel(app.getUserMobile(), app.getClientToken(), sign);
    }

    @Override
    public void notifyDataSetChanged(int code, Object obj) {
        if (code == 20 && !isClosed) {
            UserWealthAndLevelBean bean = (UserWealthAndLevelBean) obj;
            if (bean.getCODE() == 0 && bean.getDATA() != null && bean.getDATA().getResultData() != null) {
                avChatVideo.setBlackMoney(String.valueOf(bean.getDATA().getResultData().getGold()));
            }
        }
    }

    /**
     * Ends the screen once: the views stop, the device and the observers are released, the server
     * is told that I left the video, and the activity closes.
     */
    private void closeSession(int exitCode) {
        if (isClosed) {
            return;
        }
        isClosed = true;
        handler.removeCallbacks(noAnswerRunnable);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableRtc();
        avChatVideo.closeSession(exitCode);
        avChatVideo.dissPopupView();
        avChatVideo.dimss();
        avChatVideo.removeMatchData();
        avChatVideo.leaveVideoData();
        AVChatProfile.getInstance().setAVChatting(false);
        inputPanelListener = null;
        aVChatListener.uiExit();
    }

    /**
     * Hangs up when the screen is closed by other means (Back, the system).
     */
    public void release() {
        if (!isClosed) {
            onHangUp();
        }
    }

    // ---------------- AVChatUIListener (the call views' controls) ----------------

    @Override
    public void switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera();
        }
    }

    @Override
    public void toggleMute() {
        AVChatManager.getInstance().muteLocalAudio(!AVChatManager.getInstance().isLocalAudioMuted());
    }

    @Override
    public void closeCamera() {
        AVChatManager.getInstance().muteLocalVideo(!AVChatManager.getInstance().isLocalVideoMuted());
    }

    @Override
    public void toggleSpeaker() {
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    /**
     * Calls here are video only; there is no audio mode to switch to.
     */
    @Override
    public void videoSwitchAudio() {
    }

    @Override
    public void audioSwitchVideo() {
    }

    /**
     * Calls are not recorded.
     */
    @Override
    public void toggleRecord() {
    }

    @Override
    public void onHangUp() {
        if (isClosed) {
            return;
        }
        if (isInComingCall && !isCallEstablished) {
            onRefuse();
            return;
        }
        if (chatId != 0) {
            AVChatManager.getInstance().hangUp2(chatId, null);
        }
        if (!isCallEstablished && receiverId != null) {
            // 呼出未接通: 通知对方有未接来电
            avChatVideo.pushMissedCall();
        }
        closeSession(0);
    }

    @Override
    public void onReceive() {
        if (isClosed) {
            return;
        }
        onCallStateChange(CallStateEnum.VIDEO_CONNECTING);
        startVideoDevice();
        AVChatManager.getInstance().accept2(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e(TAG, "接听成功");
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "接听失败 code=" + code);
                Toast.makeText(context, "接听失败", Toast.LENGTH_SHORT).show();
                closeSession(code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "接听失败", exception);
                closeSession(-1);
            }
        });
    }

    /**
     * Both sides' video stays as it is.
     */
    @Override
    public void onChangeView() {
    }

    @Override
    public void onRefuse() {
        if (isClosed) {
            return;
        }
        AVChatManager.getInstance().hangUp2(chatId, null);
        closeSession(3);
    }

    @Override
    public void setFriendUrl(String url) {
        this.friendUrl = url;
    }

    /**
     * Friend requests are not sent from the call screen.
     */
    @Override
    public void addFriends() {
    }

    @Override
    public void sendMessage(String content) {
        if (TextUtils.isEmpty(content) || receiverId == null) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(receiverId, SessionTypeEnum.P2P, content);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "发送消息失败 code=" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "发送消息失败", exception);
            }
        });
    }

    /**
     * Tells the matched partner that I gave up the match call (the match's escape notice, as the
     * matching screen sends it when skipping a partner).
     */
    @Override
    public void sendEscapeMessage() {
        if (receiverId == null) {
            return;
        }
        String sequence = null;
        if (extendMessage != null) {
            UserInfoBean userInfoBean = new Gson().fromJson(extendMessage, UserInfoBean.class);
            sequence = userInfoBean == null ? null : userInfoBean.getSequence();
        }
        MaskAttachment attachment = new MaskAttachment();
        attachment.setType(CustomAttachmentType.Escape);
        attachment.setMobile(((MyApplication) context.getApplicationContext()).getUserMobile());
        attachment.setSequence(sequence);
        IMMessage message = MessageBuilder.createCustomMessage(receiverId, SessionTypeEnum.P2P, attachment);
        message.setContent("对方逃跑了");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        message.setConfig(config);
        Map<String, Object> remoteExtension = new HashMap<>();
        remoteExtension.put("isMask", true);
        message.setRemoteExtension(remoteExtension);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    // ---------------- asked by AVChatVideo ----------------

    public String getAccount() {
        return receiverId;
    }

    public boolean canSwitchCamera() {
        return cameraCapturer != null;
    }

    public long getTimeBase() {
        return timeBase;
    }

    /**
     * Shows the waiting panel of an outgoing call (the callee, "等待对方接听", cancel).
     */
    public void showMissMeetClose() {
        waitLayout.setVisibility(View.VISIBLE);
    }

    public void dissMissMeetClose() {
        waitLayout.setVisibility(View.GONE);
    }

    /**
     * The call connected: the no-answer timeout is off.
     */
    public void setMeetMatchCloseDiss() {
        handler.removeCallbacks(noAnswerRunnable);
    }

    /**
     * Shows the question of an ask-for-help call above the video.
     */
    public void setTopicStr() {
        TextView topic = (TextView) root.findViewById(R.id.tv_avchat_topic);
        UserInfoBean userInfoBean = extendMessage == null ? null : new Gson().fromJson(extendMessage, UserInfoBean.class);
        if (userInfoBean != null && userInfoBean.getType() == Type.YCHCallMediaTypeVideoAskForHelp.value()
                && !TextUtils.isEmpty(userInfoBean.getContent())) {
            topic.setText("问答：" + userInfoBean.getContent());
            topic.setVisibility(View.VISIBLE);
        } else {
            topic.setVisibility(View.GONE);
        }
    }
}
