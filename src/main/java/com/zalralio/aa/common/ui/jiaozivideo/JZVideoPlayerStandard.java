package com.zalralio.aa.common.ui.jiaozivideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralio.R;

/**
 * The player with its usual face: a cover picture until the video shows, a start / pause / replay
 * button in the middle, a bar with times, seek bar and full-screen button at the bottom (hidden a
 * moment after the video starts; a tap on the picture shows it again), a thin progress line while the
 * bar is hidden, a title and a back arrow when full screen.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    private static final long DISMISS_CONTROL_DELAY = 2500;

    public ImageView thumbImageView;
    public ImageView backButton;
    public TextView titleTextView;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public TextView stateTextView;

    /** Whether taps may show the bottom bar; preview players keep it hidden. */
    protected boolean controlsEnabled = true;

    private final Runnable mDismissControl = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING) {
                showControls(false);
            }
        }
    };

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.jz_thumb);
        backButton = (ImageView) findViewById(R.id.jz_back);
        titleTextView = (TextView) findViewById(R.id.jz_title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.jz_loading);
        bottomProgressBar = (ProgressBar) findViewById(R.id.jz_bottom_progress);
        stateTextView = (TextView) findViewById(R.id.jz_state_text);
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        stateTextView.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        Object title = objects != null && objects.length > 0 ? objects[0] : null;
        titleTextView.setText(title == null ? "" : title.toString());
        boolean fullscreen = currentScreen == SCREEN_WINDOW_FULLSCREEN;
        backButton.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        fullscreenButton.setImageResource(fullscreen ? R.drawable.jz_shrink : R.drawable.jz_enlarge);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jz_thumb) {
            if (currentState == CURRENT_STATE_NORMAL) {
                onEvent(JZUserActionStandard.ON_CLICK_START_THUMB);
                onClickStart();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickStart();
            }
        } else if (id == R.id.jz_surface_container) {
            onEvent(JZUserActionStandard.ON_CLICK_BLANK);
            onClickBlank();
        } else if (id == R.id.jz_back) {
            backPress();
        } else if (id == R.id.jz_state_text) {
            onClickStart();
        } else {
            super.onClick(v);
        }
    }

    /** A tap on the picture: shows the bar (or hides it when shown). */
    protected void onClickBlank() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            boolean shown = bottomContainer.getVisibility() == View.VISIBLE;
            showControls(!shown);
        }
    }

    protected void showControls(boolean show) {
        mHandler.removeCallbacks(mDismissControl);
        boolean visible = show && controlsEnabled;
        bottomContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        topContainer.setVisibility(visible || currentScreen == SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.INVISIBLE);
        startButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        bottomProgressBar.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (show && currentState == CURRENT_STATE_PLAYING) {
            mHandler.postDelayed(mDismissControl, DISMISS_CONTROL_DELAY);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        mHandler.removeCallbacks(mDismissControl);
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setImageResource(R.drawable.jz_play);
        loadingProgressBar.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.INVISIBLE);
        topContainer.setVisibility(currentScreen == SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
        bottomProgressBar.setProgress(0);
        stateTextView.setVisibility(View.GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
        bottomProgressBar.setProgress(0);
        stateTextView.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        thumbImageView.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        stateTextView.setVisibility(View.GONE);
        startButton.setImageResource(R.drawable.jz_pause);
        showControls(false);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        thumbImageView.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        stateTextView.setVisibility(View.GONE);
        startButton.setImageResource(R.drawable.jz_play);
        showControls(true);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        mHandler.removeCallbacks(mDismissControl);
        thumbImageView.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setImageResource(R.drawable.jz_replay);
        stateTextView.setText("重播");
        stateTextView.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        mHandler.removeCallbacks(mDismissControl);
        loadingProgressBar.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setImageResource(R.drawable.jz_play);
        stateTextView.setText("视频加载失败，点击重试");
        stateTextView.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        bottomProgressBar.setProgress(progress);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (bufferProgress != 0) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }
}
