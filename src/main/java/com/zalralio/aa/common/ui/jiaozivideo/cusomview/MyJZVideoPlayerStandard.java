package com.zalralio.aa.common.ui.jiaozivideo.cusomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zalralio.aa.common.ui.jiaozivideo.JZUserAction;
import com.zalralio.aa.common.ui.jiaozivideo.JZUtils;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerStandard;

/**
 * The app's feed and detail player: can report the end of a clip (so a list moves on to the next
 * one), tells a listener when the user pauses or resumes by a tap, and can be played or paused by a
 * tap its page catches itself ({@link #click()}).
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    /** Told once when the clip started with it has played to its end. */
    public interface IPlayFinish {
        void playfinish();
    }

    /** Told when the user pauses or resumes the video by a tap. */
    public interface HandlerClickVideoPauseListener {
        void handlerPause();

        void handlerStart();
    }

    /** Bottom margin of the thin progress line in pages without the answer strip, dp. */
    private static final int PROGRESS_BOTTOM_MARGIN = 20;

    private IPlayFinish mPlayFinish;
    private boolean mLoop;
    private HandlerClickVideoPauseListener mHandlerClickVideoPauseListener;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        mPlayFinish = null;
        mLoop = false;
        super.startVideo();
    }

    /**
     * Plays the video; at its end it starts again when loop is true, else playFinish is told.
     */
    public void startVideo(boolean loop, IPlayFinish playFinish) {
        mLoop = loop;
        mPlayFinish = playFinish;
        super.startVideo();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentState != CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        if (mLoop) {
            IPlayFinish playFinish = mPlayFinish;
            super.startVideo();
            mPlayFinish = playFinish;
            mLoop = true;
            return;
        }
        IPlayFinish playFinish = mPlayFinish;
        mPlayFinish = null;
        if (playFinish != null) {
            playFinish.playfinish();
        }
    }

    public void setHandlerClickVideoPauseListener(HandlerClickVideoPauseListener listener) {
        mHandlerClickVideoPauseListener = listener;
    }

    @Override
    protected void onEvent(int type) {
        super.onEvent(type);
        if (mHandlerClickVideoPauseListener == null) {
            return;
        }
        if (type == JZUserAction.ON_CLICK_PAUSE) {
            mHandlerClickVideoPauseListener.handlerPause();
        } else if (type == JZUserAction.ON_CLICK_RESUME) {
            mHandlerClickVideoPauseListener.handlerStart();
        }
    }

    /**
     * A single tap the page caught: pauses a playing video, resumes a paused one, starts it otherwise.
     */
    public void click() {
        onClickStart();
    }

    /**
     * Forgets where this video was left, so it plays from its start next time.
     */
    public void initPosition() {
        JZUtils.clearSavedProgress(getContext(), url);
    }

    /**
     * Lifts the thin progress line above the bottom spacer of pages that hide the answer strip.
     */
    public void setProgressBottom() {
        ViewGroup.LayoutParams params = bottomProgressBar.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin =
                    (int) (PROGRESS_BOTTOM_MARGIN * getResources().getDisplayMetrics().density + 0.5f);
            bottomProgressBar.setLayoutParams(params);
        }
    }
}
