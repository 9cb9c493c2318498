package com.netease.nim.uikit.session.audio;

import android.content.Context;

import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Stand-in for the NetEase IM UIKit player of audio messages: plays a message's recorded file
 * and, when asked, goes on to the next received audio message of the list.
 */
public class MessageAudioControl extends BaseAudioControl {
    private static MessageAudioControl instance;

    private IMMessage playingMessage;
    private boolean playNext;
    private BaseMultiItemFetchLoadAdapter nextAdapter;

    private MessageAudioControl(Context context) {
        super(context);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    /**
     * Plays the audio message after delayMillis, from startSeconds into it (0 for the start; the
     * seek bars count seconds).
     */
    public void startPlayAudioDelay(long startSeconds, long delayMillis, IMMessage message,
                                    AudioControlListener listener) {
        if (!(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        playNext = false;
        playingMessage = message;
        startPlay(new MessagePlayable(message), startSeconds * 1000, delayMillis, listener);
    }

    /** after this message ends, play the next received audio message of the adapter's list */
    public void setPlayNext(boolean playNext, BaseMultiItemFetchLoadAdapter adapter, IMMessage message) {
        this.playNext = playNext;
        this.nextAdapter = adapter;
    }

    public IMMessage getPlayingAudio() {
        return currentPlayable == null ? null : playingMessage;
    }

    @Override
    public void stopAudio() {
        super.stopAudio();
        playNext = false;
    }

    @Override
    protected void onPlayEnd(Playable playable) {
        IMMessage ended = ((MessagePlayable) playable).message;
        if (!playNext || nextAdapter == null) {
            return;
        }
        List<IMMessage> data = nextAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(ended)) {
                index = i;
                break;
            }
        }
        for (int i = index + 1; index >= 0 && i < data.size(); i++) {
            IMMessage m = data.get(i);
            if (m.getMsgType() == MsgTypeEnum.audio && m.getDirect() == MsgDirectionEnum.In) {
                BaseMultiItemFetchLoadAdapter adapter = nextAdapter;
                startPlayAudioDelay(0, 500, m, audioControlListener);
                setPlayNext(true, adapter, m);
                return;
            }
        }
    }

    private static class MessagePlayable implements Playable {
        final IMMessage message;

        MessagePlayable(IMMessage message) {
            this.message = message;
        }

        @Override
        public long getDuration() {
            return ((AudioAttachment) message.getAttachment()).getDuration();
        }

        @Override
        public String getPath() {
            return ((AudioAttachment) message.getAttachment()).getPath();
        }
    }
}
