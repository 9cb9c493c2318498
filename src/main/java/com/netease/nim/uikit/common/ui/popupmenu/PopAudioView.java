/*
 * Shows a full-screen popup that records a voice clip and then lets the user replay, cancel or
 * send it. show() resets the view and starts an AudioRecorder whose callbacks (onRecordStart,
 * onRecordSuccess, onRecordReachedMaxTime) drive the chronometer, a background loop that reads
 * amplitude, and building the IMMessage. That loop and the playback listener both swap two level
 * images taken from mImgs; the loop passes its index through mHandler. The shared flag started
 * keeps the loop running, and mAudioMessage holds the finished clip until it is sent or discarded.
 * Dismissing the popup ends a recording still in progress as cancelled and sets the window alpha
 * back to 1.
 */
package com.netease.nim.uikit.common.ui.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.audio.MessageAudioControl;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Random;

public class PopAudioView implements IAudioRecordCallback {
    private String TAG = PopAudioView.class.getSimpleName();
    private Context context;
    private View popupWindowView;
    private PopupWindow popupWindow;
    protected Container container;
    private InputPanel inputPanel;
    private Chronometer chronometer;
    private ImageView mAnimationViewLeft, mAnimationViewRight;
    private boolean cancelled = false;
    /**
     * Volatile because the loop thread in getVoice reads it while the click handlers and callbacks
     * write it; once it is false the loop stops after at most one sleep.
     */
    private volatile boolean started = false;
    /**
     * Written only by the playback listener: true in onAudioControllerReady, false in onEndPlay
     * and onInterrupt. The play button picks stop or start from it.
     */
    private boolean isAudioPlaying = false;
    // 音频消息
    protected AudioRecorder audioMessageHelper;
    private LinearLayout tvStopRecord, llReadySendAudio;
    private TextView tvCancel, tvSend;
    private ImageView ivPlayAudio;
    /**
     * Stays null until onRecordSuccess builds it; the cancel button clears it, and the send button
     * does nothing while it is null.
     */
    private IMMessage mAudioMessage;
    private MessageAudioControl mAudioControl;
    /**
     * Eight level images, index 0 (quiet) to 7 (loud); the handler clamps larger indexes to 7.
     */
    private Drawable[] mImgs;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * image updates posted from the loop thread run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getVoice can send indexes above 7. At amplitude 32767: 20*log10 ≈ 90.3, giving v =
            // 90 and (90 - 55) / 3 = 11, which is clamped to 7. The index is never negative,
            // because v is raised to at least 55.
            if (msg.what >= 7) {
                msg.what = 7;
            }
            Log.e(TAG, "更新语音布局");
            mAnimationViewLeft.setImageDrawable(mImgs[msg.what]);
            mAnimationViewRight.setImageDrawable(mImgs[msg.what]);
        }
    };

    /**
     * Pause between amplitude reads in the getVoice loop, in milliseconds, so about ten level
     * updates per second.
     */
    private long sleepTime = 100;

    public PopAudioView(Context context, Container container, InputPanel inputPanel) {
        this.context = context;
        this.container = container;
        this.inputPanel = inputPanel;
        initPopupWindow();
    }

    // 初始化PopupWindow
    public void initPopupWindow() {
        /**
         * 加载布局资源文件
         */
        if (popupWindowView != null)
            popupWindow.dismiss();
        // Each call builds a new view and window and binds every view field and click listener
        // again, so anything tied to the old view is dropped.
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_audio_view, null);
        // Focusable and MATCH_PARENT in both directions, so the popup covers the screen and takes
        // input while shown.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets touches outside the
        // content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the child views.
                return false;
            }
        });
        //config dynamic voice size
        mImgs = new Drawable[]{
                context.getResources().getDrawable(R.drawable.message_vioce01),
                context.getResources().getDrawable(R.drawable.message_vioce02),
                context.getResources().getDrawable(R.drawable.message_vioce03),
                context.getResources().getDrawable(R.drawable.message_vioce04),
                context.getResources().getDrawable(R.drawable.message_vioce05),
                context.getResources().getDrawable(R.drawable.message_vioce06),
                context.getResources().getDrawable(R.drawable.message_vioce07),
                context.getResources().getDrawable(R.drawable.message_vioce08)
        };
        chronometer = (Chronometer) popupWindowView.findViewById(R.id.voice_time);
        mAnimationViewLeft = (ImageView) popupWindowView.findViewById(R.id.animation_left);
        mAnimationViewRight = (ImageView) popupWindowView.findViewById(R.id.animation_right);
        tvStopRecord = (LinearLayout) popupWindowView.findViewById(R.id.tv_stop_record);
        llReadySendAudio = (LinearLayout) popupWindowView.findViewById(R.id.ll_ready_send_audio);
        tvCancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        tvSend = (TextView) popupWindowView.findViewById(R.id.tv_send);
        ivPlayAudio = (ImageView) popupWindowView.findViewById(R.id.iv_play_audio);

        // Stop button: clearing started ends the loop thread. The row of send and cancel controls
        // replaces the stop button, and the recording is completed without cancelling so
        // onRecordSuccess can build mAudioMessage.
        tvStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                started = false;
                chronometer.stop();
                tvStopRecord.setVisibility(View.GONE);
                llReadySendAudio.setVisibility(View.VISIBLE);
                onEndAudioRecord(false);
            }
        });

        // Cancel drops the clip and any playback; dimss also hides the input panel's voice layout.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAudioMessage = null;
                if (mAudioControl != null)
                    mAudioControl.stopAudio();
                dimss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no finished clip the click is ignored and the popup stays open.
                if (mAudioMessage != null && inputPanel != null) {
                    if (mAudioControl != null)
                        mAudioControl.stopAudio();
                    inputPanel.onAudioMessageSend(mAudioMessage);
                    dimss();
                }
            }
        });

        ivPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback of the recorded clip. Starting sets started and calls getVoice
                // again, so during playback the loop still reads the recorder's amplitude.
                if (mAudioMessage != null) {
                    if (mAudioControl == null)
                        mAudioControl = MessageAudioControl.getInstance(context);
                    if (isAudioPlaying) {
                        mAudioControl.stopAudio();
                        started = false;
                        stopAudioRecordAnim();
                        ivPlayAudio.setImageResource(R.drawable.message_chat_voice_play);
                    } else {
                        // The icon switches at once; onAudioControllerReady sets it again and
                        // marks isAudioPlaying.
                        mAudioControl.startPlayAudioDelay(0, 150, mAudioMessage, onPlayListener);
                        started = true;
                        getVoice();
                        ivPlayAudio.setImageResource(R.drawable.message_chat_voice_timeout);
                    }
                }
            }
        });

    }


    // 设置屏幕背景透明效果
    public void backgroundAlpha(float bgAlpha) {
        // context must be an Activity, or this cast throws ClassCastException.
        android.view.WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    // 关闭popupWindow
    public void dimss() {
        // Dismissing runs popupDismissListener, which ends any recording still running as
        // cancelled.
        if (popupWindow != null) {
            popupWindow.dismiss();
            if (inputPanel != null)
                inputPanel.hideVoiceLayout();
        }
    }

    public boolean isShowing() {
        // popupWindow is set in the constructor through initPopupWindow, so it is not null here.
        return popupWindow.isShowing();
    }

    // popupWindow关闭时恢复背景透明度
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Only a recording still in progress is ended, and it is ended with cancel true, so
            // closing the popup mid-recording produces no message.
            if (audioMessageHelper != null && audioMessageHelper.isRecording())
                onEndAudioRecord(true);
            backgroundAlpha(1f);
        }
    }

    public void show() {
        // The guard keeps a second show() from resetting the view and starting another recording
        // while one is visible.
        if (popupWindow != null && !popupWindow.isShowing()) {
            initView();
            popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.nim_message_activity, null),
                    Gravity.CENTER, 0, 0);
        }
    }

    // 初始化view
    private void initView() {
        // Every show starts fresh: the stop button is visible, the send row is hidden, and a new
        // recording begins.
        started = false;
        tvStopRecord.setVisibility(View.VISIBLE);
        llReadySendAudio.setVisibility(View.GONE);
        initAudioRecord();
        onStartAudioRecord();
    }

    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            // Built once and reused on later shows. It records AAC up to InputPanel's maximum
            // length and reports back to this object.
            audioMessageHelper = new AudioRecorder(context, RecordType.AAC,
                    InputPanel.DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND, PopAudioView.this);
        }
    }

    private void onStartAudioRecord() {
        // Keeps the screen on while recording; onEndAudioRecord and onRecordReachedMaxTime clear
        // the flag.
        container.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        cancelled = false;
    }

    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        @Override
        public void updatePlayingProgress(Playable audioPlay, long curPosition) {
            // 语音播放进度
            Log.e(TAG, "updatePlayingProgress: " + curPosition);
            // Formats whole seconds as mm:ss. For 7 s the result is "00:07". For 75 s, temp = 1
            // and ss = 15, giving "01:15". Each progress tick also shows random level images.
            if (curPosition <= audioPlay.getDuration()) {
                mAnimationViewLeft
                        .setImageDrawable(mImgs[getRandomData(0, mImgs.length - 1)]);
                mAnimationViewRight
                        .setImageDrawable(mImgs[getRandomData(0, mImgs.length - 1)]);
                long second = TimeUtil.getSecondsByMilliseconds(curPosition);
                if (second < 10) {
                    chronometer.setText("00:0" + String.valueOf(second));
                } else if (second < 60) {
                    chronometer.setText("00:" + String.valueOf(second));
                } else {
                    long temp = second / 60;
                    long ss = second % 60;
                    String time = "";
                    if (ss < 10)
                        time = "0" + temp + ":0" + ss;
                    else
                        time = "0" + temp + ":" + ss;
                    chronometer.setText(time);
                }

            }
        }

        @Override
        public void onInterrupt(Playable audioPlay) {
            // 语音播放打断
            Log.e(TAG, "onInterrupt: ");
            isAudioPlaying = false;
            chronometer.stop();
            // started and the play icon are reset in a Runnable run on the UI thread; the other
            // updates in this callback run on the calling thread.
            container.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    started = false;
                    ivPlayAudio.setImageResource(R.drawable.message_chat_voice_play);
                }
            });
            mAnimationViewLeft.setImageDrawable(mImgs[0]);
            mAnimationViewRight.setImageDrawable(mImgs[0]);

        }

        @Override
        public void onAudioControllerReady(Playable audioPlay) {
            // 语音播放准备...
            Log.e(TAG, "onAudioControllerReady: ");
            // Keeps the amplitude loop running while the clip plays.
            started = true;
            ivPlayAudio.setImageResource(R.drawable.message_chat_voice_timeout);
            isAudioPlaying = true;
            mAnimationViewLeft.setImageDrawable(mImgs[0]);
            mAnimationViewRight.setImageDrawable(mImgs[0]);
        }

        @Override
        public void onEndPlay(Playable audioPlay) {
            // 语音播放完成
            Log.e(TAG, "onEndPlay: ");
            started = false;
            ivPlayAudio.setImageResource(R.drawable.message_chat_voice_play);
            isAudioPlaying = false;
            chronometer.stop();
            mAnimationViewLeft.setImageDrawable(mImgs[0]);
            mAnimationViewRight.setImageDrawable(mImgs[0]);
        }
    };

    @Override
    public void onRecordReady() {
        Log.e(TAG, "onRecordReady: ");
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        Log.e(TAG, "onRecordStart: ");
        // started is set before getVoice so its loop runs; playAudioRecordAnim starts the
        // chronometer from zero.
        started = true;
        playAudioRecordAnim();
        getVoice();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        Log.e(TAG, "onRecordSuccess: ");
            // Builds an audio message for the session's account and type; the send button forwards
            // it to the input panel.
            mAudioMessage = MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile, audioLength);
    }

    @Override
    public void onRecordFail() {
        Log.e(TAG, "onRecordFail: ");
    }

    @Override
    public void onRecordCancel() {
        Log.e(TAG, "onRecordCancel: ");
    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        // The recorder hit its time limit. This stops the loop and animation, drops keep-screen-on
        // and asks the user. Cancel only dismisses the popup. OK ends the recording through
        // handleEndRecord, then checks mAudioMessage 100 ms later and sends it through
        // container.proxy; if it is still null, nothing is sent.
        started = false;
        container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopAudioRecordAnim();
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(container.activity, "", container.activity.getString(R.string.recording_max_time), false,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doCancelAction() {
                        dimss();
                    }

                    @Override
                    public void doOkAction() {
                        audioMessageHelper.handleEndRecord(true, maxTime);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (mAudioMessage != null && container != null)
                                    container.proxy.sendMessage(mAudioMessage);
                            }
                        }, 100);
                        dimss();
                    }
                });
        dialog.show();
    }

        private void playAudioRecordAnim() {
            // The base is set to now, so the display counts up from 00:00.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();

        }

        private void getVoice() {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Readings of 1 or less are skipped, since log10 would give 0 or less. For
                    // amplitude 1000: 20*log10 = 60 dB, so index (60 - 55) / 3 = 1. Anything up to
                    // about 63 dB maps to index 0 or 1.
                    while (started) {
                        int value = audioMessageHelper.getCurrentRecordMaxAmplitude();
                        if (value > 1) {
                            double db = 20 * Math.log10(value);
                            int v = (int) db;
                            if (v < 55) {
                                v = 55;
                            }
                            int result = (v - 55) / 3;
                            mHandler.sendEmptyMessage(result);
                        }
                        threadSleep();
                    }
                }
            }).start();
        }

        private void threadSleep() {
            try {
                // An interruption is only printed; the loop goes on and checks started again.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        private void onEndAudioRecord(boolean cancel) {
            // started is cleared first so the loop thread stops before the recorder is completed.
            // With cancel false, the callbacks can deliver the clip to onRecordSuccess.
            started = false;
            container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            audioMessageHelper.completeRecord(cancel);
            stopAudioRecordAnim();
        }

        private void stopAudioRecordAnim() {
            // Drops level messages still queued from the loop thread, so a late one does not
            // change the images after the stop.
            mHandler.removeCallbacksAndMessages(null);
            chronometer.stop();
        }

        public void onStopAudioRecord() {
            // Finishes the current recording without cancelling it, the same as the stop button
            // minus the layout swap.
            onEndAudioRecord(false);
        }

        /**
         * Gives a random index for the level images during playback; it is called with (0,
         * mImgs.length - 1), and a new Random is made on each call.
         */
        public int getRandomData(int min, int max) {
            Random random = new Random();
            // nextInt needs max >= min or it throws. With (0, 7) the result is 0..7, both ends
            // included.
            return random.nextInt(max - min + 1) + min;
        }

    }
