package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.local.MainThread;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

/**
 * Stand-in for the NetEase AVChat manager: a plain call device on the in-process cloud. A call to
 * an account connects when the other side accepts (a run does that through NimCloud.acceptCall,
 * or turns it down / hangs up); incoming calls reach observeIncomingCall; answers, hang-ups,
 * control commands and state changes reach their observers on the main thread. There is no media:
 * capture, preview and render only keep their switches.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean speaker = true;
    private AVChatCameraCapturer capturer;
    private AVChatVideoRender localRender;
    private AVChatVideoRender remoteRender;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    // ---- calls ----

    /** the call in progress (outgoing, or answered), 0 when there is none */
    public long getCurrentChatId() {
        return NimCloud.get().getCurrentChatId();
    }

    /** calls the account; the callback gets the call once it is placed (not yet answered) */
    public void call2(String account, AVChatType callType, AVChatNotifyOption notifyOption, AVChatCallback<AVChatData> callback) {
        int[] code = new int[1];
        AVChatData data = NimCloud.get().call(account, callType,
                notifyOption == null ? null : notifyOption.extendMessage, code);
        reply(callback, code[0], data);
    }

    /** answers an incoming call */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        reply(callback, NimCloud.get().accept(chatId), null);
    }

    /** hangs up (or turns down an incoming call not yet answered) */
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        reply(callback, NimCloud.get().hangUp(chatId), null);
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        reply(callback, NimCloud.get().sendControlCommand(chatId, command), null);
    }

    private static <T> void reply(final AVChatCallback<T> callback, final int code, final T result) {
        if (callback == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    // ---- observers ----

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        NimCloud.get().incomingCallObservers.register(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        NimCloud.get().calleeAckObservers.register(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        NimCloud.get().hangUpObservers.register(observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        NimCloud.get().controlObservers.register(observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        NimCloud.get().observeAVChatState(observer, register);
    }

    // ---- the (media-less) device ----

    public void enableRtc() {
        rtcEnabled = true;
    }

    public void disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        localRender = null;
        remoteRender = null;
    }

    public boolean isRtcEnabled() {
        return rtcEnabled;
    }

    public void enableVideo() {
        videoEnabled = true;
    }

    public void disableVideo() {
        videoEnabled = false;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setupVideoCapturer(AVChatCameraCapturer videoCapturer) {
        capturer = videoCapturer;
    }

    public void startVideoPreview() {
        previewing = true;
    }

    public void stopVideoPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** the view stays blank: there is no video */
    public boolean setupLocalVideoRender(AVChatVideoRender render, boolean mirror, int scalingType) {
        localRender = render;
        return true;
    }

    /** the view stays blank: there is no video */
    public boolean setupRemoteVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
        remoteRender = render;
        return true;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }
}
