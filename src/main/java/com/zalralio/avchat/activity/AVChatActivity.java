package com.zalralio.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.zalralio.R;
import com.zalralio.avchat.AVChatProfile;
import com.zalralio.avchat.AVChatUI;
import com.zalralio.avchat.faceunity.FaceUnityManager;
import com.zalralio.base.MyApplication;

/**
 * 视频通话界面: the screen of one video call, outgoing (launch with the account) or incoming
 * (launch with the call). AVChatUI drives the call; this screen hands it the call's events, holds
 * the video views and runs the picked mask (FaceUnity) on my camera frames.
 */
public class AVChatActivity extends Activity implements AVChatUI.AVChatListener {
    private static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_EXTEND_MESSAGE = "KEY_EXTEND_MESSAGE";
    private static final String KEY_OTHER_INFO = "KEY_OTHER_INFO";
    private static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";

    /**
     * The open call screen, null when there is none.
     */
    public static AVChatActivity instance;

    /**
     * Set when a new mask was picked; the screen then loads it into FaceUnity and clears it.
     */
    public static boolean isShowMask = false;

    private AVChatUI avChatUI;
    private FaceUnityManager faceUnityManager;
    private AVChatVideoRender remoteRender;

    /**
     * 呼出
     *
     * @param account       the callee
     * @param callType      2 (video; the screen places video calls only)
     * @param source        where the call is placed from
     * @param extendMessage my profile (UserInfoBean JSON), sent with the call
     * @param otherInfo     the callee's profile (OtherInfoBean JSON)
     */
    public static void launch(Context context, String account, int callType, int source, String extendMessage, String otherInfo) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_EXTEND_MESSAGE, extendMessage);
        intent.putExtra(KEY_OTHER_INFO, otherInfo);
        context.startActivity(intent);
    }

    /**
     * 来电
     */
    public static void launch(Context context, AVChatData config, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_CALL_CONFIG, config);
        context.startActivity(intent);
    }

    private final AVChatStateObserver stateObserver = new AVChatStateObserver() {
        @Override
        public void onCallEstablished() {
            avChatUI.onCallEstablished();
        }

        @Override
        public void onUserJoined(String account) {
            AVChatManager.getInstance().setupRemoteVideoRender(account, remoteRender, false, 0);
        }

        @Override
        public void onUserLeave(String account, int event) {
            avChatUI.onUserLeave(account);
        }

        @Override
        public void onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            reloadMaskIfPicked();
            if (faceUnityManager != null) {
                faceUnityManager.apply(frame);
            }
        }
    };

    private final Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent event) {
            avChatUI.onCalleeAck(event);
        }
    };

    private final Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            avChatUI.onPeerHangUp(event.getChatId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AVChatProfile.getInstance().setAVChatting(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.avchat_activity);

        AVChatVideoRender localRender = new AVChatVideoRender(this);
        ((ViewGroup) findViewById(R.id.small_size_preview)).addView(localRender);
        remoteRender = new AVChatVideoRender(this);
        ((ViewGroup) findViewById(R.id.large_size_preview)).addView(remoteRender);
        AVChatManager.getInstance().setupLocalVideoRender(localRender, true, 0);

        faceUnityManager = FaceUnityManager.create(this);
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, true);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, true);

        Intent intent = getIntent();
        boolean inCalling = intent.getBooleanExtra(KEY_IN_CALLING, false);
        avChatUI = new AVChatUI(this, findViewById(R.id.avchat_activity_root), this);
        avChatUI.initCall(inCalling);
        if (inCalling) {
            avChatUI.inComingCalling((AVChatData) intent.getSerializableExtra(KEY_CALL_CONFIG));
        } else {
            avChatUI.outGoingCalling(intent.getStringExtra(KEY_ACCOUNT), intent.getStringExtra(KEY_EXTEND_MESSAGE),
                    intent.getStringExtra(KEY_OTHER_INFO));
        }
    }

    /**
     * The mask picker closed: load a newly picked mask.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            reloadMaskIfPicked();
        }
    }

    private void reloadMaskIfPicked() {
        if (isShowMask && faceUnityManager != null) {
            isShowMask = false;
            faceUnityManager.setFaceUnity(this, ((MyApplication) getApplication()).getMaskSelectedName());
        }
    }

    /**
     * Back hangs up.
     */
    @Override
    public void onBackPressed() {
        avChatUI.onHangUp();
    }

    @Override
    public void uiExit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, false);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
        if (avChatUI != null) {
            avChatUI.release();
        }
        if (faceUnityManager != null) {
            faceUnityManager.destroyItem();
            faceUnityManager = null;
        }
        if (instance == this) {
            instance = null;
        }
        AVChatProfile.getInstance().setAVChatting(false);
        super.onDestroy();
    }
}
