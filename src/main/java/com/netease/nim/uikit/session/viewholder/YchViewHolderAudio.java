/*
 * Renders a voice message with a seek bar, elapsed and total time labels, a play-state icon and a
 * loading or resend icon, using one of two prebuilt layouts for received and sent messages.
 * bindContentView shows the matching layout and points the shared alias fields at its views;
 * refreshStatus, the seek listener and controlPlaying then work only through those aliases, so the
 * aliasing has to happen first. Playback goes through the MessageAudioControl singleton, which
 * calls back into onPlayListener to move the seek bar and swap the play or pause icon. The
 * listener is attached to the controller only while this message is the one playing, so a recycled
 * holder does not show another message's progress.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.audio.MessageAudioControl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class YchViewHolderAudio extends MsgViewHolderBase {

    /**
     * Passed as the delay argument to each startPlayAudioDelay call in this holder.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    /**
     * The six fields mHeadImage, mSeekBar, mTextView, mResult, mImageStatus and mResend are
     * aliases; bindContentView points each at either the receiver view or the send view on every
     * bind.
     */
    private HeadImageView mHeadImage;
    private HeadImageView mHeadReceiver;
    private HeadImageView mHeadSend;
    private SeekBar mSeekBar;
    private TextView mTextView;
    private SeekBar mSeekReceiver;
    private SeekBar mSeekSend;
    private TextView mTextViewReceiver;
    private TextView mTextViewSend;
    private TextView mResult;
    private TextView mResultReceiver;
    private ImageView mImageReceiver;
    private TextView mResultSend;
    private ImageView mResend;
    private ImageView mResendReceiver;
    private ImageView mResendSend;

    private ImageView mImageStatus;
    private ImageView mImageSend;
    private RelativeLayout mRelativeLayoutReceiver;
    private RelativeLayout mRelativeLayoutSend;
    private LinearLayout llAudioBg;//聊天背景的区别

    /**
     * Shared controller obtained in inflateContentView; every holder of this type talks to the
     * same instance.
     */
    private MessageAudioControl audioControl;

    public YchViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.ych_message_item_audio;
    }

    @Override
    protected void inflateContentView() {
        mHeadReceiver = (HeadImageView) findViewById(R.id.head_image_view_receiver);
        mHeadSend = (HeadImageView) findViewById(R.id.head_image_view_send);
        mSeekReceiver = (SeekBar) findViewById(R.id.seek_bar_receiver);
        mSeekSend = (SeekBar) findViewById(R.id.seek_bar_send);
        mRelativeLayoutReceiver = (RelativeLayout) findViewById(R.id.relative_layout_receiver);
        mRelativeLayoutSend = (RelativeLayout) findViewById(R.id.relative_layout_send);
        mTextViewReceiver = (TextView) findViewById(R.id.text_view_receiver);
        mTextViewSend = (TextView) findViewById(R.id.text_view_send);
        mResultReceiver = (TextView) findViewById(R.id.result_receiver);
        mImageReceiver = (ImageView) findViewById(R.id.image_play_receiver);
        mImageSend = (ImageView) findViewById(R.id.image_play_send);
        mResultSend = (TextView) findViewById(R.id.result_send);
        mResendSend = (ImageView) findViewById(R.id.resend_send);
        mResendReceiver = (ImageView) findViewById(R.id.resend_receiver);
        llAudioBg = (LinearLayout) findViewById(R.id.ll_audio_bg);
        audioControl = MessageAudioControl.getInstance(context);
    }

    @Override
    protected void onItemClick() {
        // received audio is played only once its attachment has been downloaded
        if (audioControl == null || message.getDirect() != MsgDirectionEnum.In
                || message.getAttachStatus() == AttachStatusEnum.transferred) {
            // Starts from position 0 and reports through this holder's onPlayListener, then passes
            // the adapter and message to setPlayNext with true.
            audioControl.startPlayAudioDelay(0, CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            audioControl.setPlayNext(true, adapter, message);
        }
    }

    @Override
    protected void bindContentView() {
        // Only one of the two layouts is visible at a time, and the aliases must match it because
        // every later step reads the aliases only.
        if (isReceivedMessage()) {
            mRelativeLayoutReceiver.setVisibility(View.VISIBLE);
            mRelativeLayoutSend.setVisibility(View.GONE);
            mHeadImage = mHeadReceiver;
            mSeekBar = mSeekReceiver;
            mTextView = mTextViewReceiver;
            mResult = mResultReceiver;
            mImageStatus = mImageReceiver;
            mResend = mResendReceiver;


        } else {
            mRelativeLayoutSend.setVisibility(View.VISIBLE);
            mRelativeLayoutReceiver.setVisibility(View.GONE);
            mHeadImage = mHeadSend;
            mSeekBar = mSeekSend;
            mTextView = mTextViewSend;
            mResult = mResultSend;
            mImageStatus = mImageSend;
            mResend = mResendSend;
            avatarLeft.setVisibility(View.VISIBLE);
        }

        // Runs after the aliasing because it shows or hides mResend and mImageStatus and may fade
        // mHeadImage.
        refreshStatus();
        //播放的进度
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the event to the GrowingIO agent before acting on it.
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // Restarts this message from the bar's progress, which counts in the same units as
                // the max that controlPlaying derives from the duration through
                // TimeUtil.getSecondsByMilliseconds.
                audioControl.startPlayAudioDelay(seekBar.getProgress(), CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            }
        });

        // Sent messages hide mShow and load the user's own small head image URL from the
        // userInfoConfig preferences, falling back to an empty string; received messages show
        // mShow with the contact's head image and R.drawable.icon on load error.
        if (!isReceivedMessage()) {
            mShow.setVisibility(View.GONE);
            SharedPreferences sharedPref = context.getSharedPreferences("userInfoConfig",
                    Context.MODE_PRIVATE);
            String headImgUrlSmall = sharedPref.getString("headImgUrlSmall", "");

            Glide.with(context).load(headImgUrlSmall).diskCacheStrategy(DiskCacheStrategy.RESULT).into(mHeadImage);
        } else {
            mShow.setVisibility(View.VISIBLE);
            // The contact URL is looked up only while the field is still null; after that the
            // stored value is reused on later binds.
            if (headImageUrl == null) {
                headImageUrl = getContactHeadUrl();
            }
            Glide.with(context).load(headImageUrl).error(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mShow);
        }
        // Runs last so the seek bar max and listener are set up after the views and aliases are
        // ready.
        controlPlaying();

    }

    /**
     * Assumes the attachment is an AudioAttachment; the cast throws for any other type.
     */
    private void controlPlaying() {
        AudioAttachment msgAttachment = (AudioAttachment) message.getAttachment();
        long duration = msgAttachment.getDuration();
        int durationSend = (int) TimeUtil.getSecondsByMilliseconds(duration);
        mSeekBar.setMax(durationSend);
        // While this message is playing, the controller's listener is switched to this holder's,
        // so progress keeps reaching the views after a rebind.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.changeAudioControlListener(onPlayListener);
        } else {
            // The listener is removed only when it is this holder's own instance, leaving another
            // holder's active listener untouched.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            // Sets both the total-time label and the bar's progress to the full duration, so an
            // idle message shows a full bar.
            updateInitTime(duration);
        }
    }

    //灰色背景
    @Override
    public void showImage() {
        // Both directions get the same light grey row and a fully transparent fragment background;
        // only the bubble drawable differs between send and receive.
        if (!isReceivedMessage()) {

            mRelative.setBackgroundColor(Color.parseColor("#f4f4f4"));
            mFragment.setBackgroundColor(Color.parseColor("#00000000"));
            llAudioBg.setBackgroundResource(R.drawable.fg_audio_send_bg);
        } else {
            mRelative.setBackgroundColor(Color.parseColor("#f4f4f4"));
            mFragment.setBackgroundColor(Color.parseColor("#00000000"));
            llAudioBg.setBackgroundResource(R.drawable.fg_audio_receive_bg);
        }
    }

    // 显示时间跟 滑动条 真正播放的时间
    private void updateTime(long position) {
        // Converts the position with TimeUtil.getSecondsByMilliseconds; a negative result only
        // resets the bar to 0 and leaves the text as it was.
        long duration = TimeUtil.getSecondsByMilliseconds(position);
        if (duration >= 0) {
            mSeekBar.setProgress((int) duration);
            // Seconds are shown as minute:second with the seconds padded to two digits, for
            // example 75 gives 1:15, 65 gives 1:05 and 9 gives 0:09; there is no hour field, so
            // 3725 gives 62:05.
            if (duration >= 60) {
                int minute = (int) duration / 60;
                duration = duration % 60;
                if (duration >= 10) {
                    mTextView.setText(minute + ":" + duration);
                } else {
                    mTextView.setText(minute + ":0" + duration);
                }
            } else {
                if (duration >= 10) {
                    mTextView.setText("0:" + duration);
                } else {
                    mTextView.setText("0:0" + duration);
                }
            }
        } else {
            mSeekBar.setProgress(0);
        }
    }

    // 显示时间跟 滑动条 真正播放的时间
    private void updateInitTime(long position) {
        // Same formatting as updateTime but written to mResult with a leading slash, for example 9
        // gives /0:09; a negative value changes nothing at all.
        long duration = TimeUtil.getSecondsByMilliseconds(position);
        if (duration >= 0) {
            mSeekBar.setProgress((int) duration);
            if (duration >= 60) {
                int minute = (int) duration / 60;
                duration = duration % 60;
                if (duration >= 10) {
                    mResult.setText("/" + minute + ":" + duration);
                } else {
                    mResult.setText("/" + minute + ":0" + duration);
                }
            } else {
                if (duration >= 10) {
                    mResult.setText("/0:" + duration);
                } else {
                    mResult.setText("/0:0" + duration);
                }
            }
        }
    }

    protected boolean isMessagePlaying(MessageAudioControl audioControl, IMMessage message) {
        // True only when the controller has a current playable and its isTheSame reports this
        // message.
        return audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(message);
    }

    private void refreshStatus() {
        final AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        final MsgStatusEnum msgStatus = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();
        if (TextUtils.isEmpty(attachment.getPath())) {
        }

        // While sending or transferring, the resend slot shows a loading image in place of the
        // play icon.
        if (msgStatus == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            mResend.setVisibility(View.VISIBLE);
            mImageStatus.setVisibility(View.GONE);
            mResend.setImageResource(R.drawable.message_loading);
        } else {
            mResend.setVisibility(View.GONE);
            mImageStatus.setVisibility(View.VISIBLE);
        }

        // Failure wins over the loading state: the slot switches to the resend image, and a tap
        // hands the message to the adapter's event listener through onFailedBtnClick.
        if (attachStatus == AttachStatusEnum.fail || msgStatus == MsgStatusEnum.fail) {
            mImageStatus.setVisibility(View.GONE);
            mResend.setImageResource(R.drawable.message_resend);
            mResend.setVisibility(View.VISIBLE);

            mResend.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View arg0) {
                    VdsAgent.onClick(this, arg0);
                    getMsgAdapter().getEventListener().onFailedBtnClick(message);
                }
            });
        } else if (msgStatus != MsgStatusEnum.sending && attachStatus != AttachStatusEnum.transferring) {
            mResend.setVisibility(View.GONE);
            mImageStatus.setVisibility(View.VISIBLE);
        }

        // When mIsBlack is set, both icons are hidden and the head image is drawn at half opacity.
        if (mIsBlack) {
            mImageStatus.setVisibility(View.GONE);
            mResend.setVisibility(View.GONE);
            mHeadImage.setAlpha((float) 0.5);

        }

    }


    /**
     * One listener instance per holder, which lets controlPlaying recognise it with equals.
     */
    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        @Override
        public void onAudioControllerReady(Playable playable) {

        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
            // Positions past the playable's duration are ignored; any other position updates the
            // bar and elapsed text and shows the playing icon.
            if (curPosition > playable.getDuration()) {
                // nothing
            } else {
                updateTime(curPosition);
                //加个播放中的状态
                mImageStatus.setImageResource(R.drawable.audio_play);
            }

        }

        @Override
        public void onEndPlay(Playable playable) {
            // At the end of playback the icon goes back to pause and the elapsed label jumps to
            // the full duration.
            mImageStatus.setImageResource(R.drawable.message_pause);
            updateTime(playable.getDuration());
        }

        @Override
        public void onInterrupt(Playable playable) {
            // An interruption is handled like an end of playback: pause icon and full-duration
            // time.
            mImageStatus.setImageResource(R.drawable.message_pause);
            updateTime(playable.getDuration());
        }
    };
}
