package com.zalralio.aa.common.ui.jiaozivideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralio.R;

/**
 * A video player view on the app's one media player ({@link JZMediaManager}). Only one player plays
 * at a time: starting one returns the one before to its first state. A player is set up with the
 * video's address and its screen mode, then started by {@link #startVideo()} or its start button.
 * Subclasses give the layout (which holds the views named in {@link #init(Context)}) and show the
 * states in the on-state methods.
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL = 300;

    public int currentState = -1;
    public int currentScreen = -1;
    /** Position of the player's row in a list (-1 outside lists); see onScrollReleaseAllVideos. */
    public int positionInList = -1;
    public String url = "";
    public Object[] objects = null;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    protected JZTextureView textureView;

    /** While true a video that becomes ready waits (paused) instead of playing; see setOnPrepared. */
    protected boolean holdOnPrepared;
    /** A video became ready while held and waits to be played. */
    private boolean mHeldAfterPrepare;
    private boolean mTouchingProgressBar;
    private int mOrientationBeforeFullscreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                onProgress(progress, position, duration);
            }
            if (currentState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.jz_start);
        fullscreenButton = (ImageView) findViewById(R.id.jz_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.jz_progress);
        currentTimeTextView = (TextView) findViewById(R.id.jz_current);
        totalTimeTextView = (TextView) findViewById(R.id.jz_total);
        textureViewContainer = (ViewGroup) findViewById(R.id.jz_surface_container);
        topContainer = (ViewGroup) findViewById(R.id.jz_layout_top);
        bottomContainer = (ViewGroup) findViewById(R.id.jz_layout_bottom);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * @param url     the video (http address or file path)
     * @param screen  SCREEN_WINDOW_NORMAL, SCREEN_WINDOW_LIST or SCREEN_WINDOW_FULLSCREEN
     * @param objects objects[0], when given, is the title
     */
    public void setUp(String url, int screen, Object... objects) {
        if (url == null) {
            url = "";
        }
        boolean busy = currentState != -1 && currentState != CURRENT_STATE_NORMAL;
        if (busy && url.equals(this.url) && currentScreen == screen) {
            // The same video is already going on in this view (e.g. a list row bound again).
            return;
        }
        if (busy && JZVideoPlayerManager.getFirstFloor() == this) {
            // The view is reused for another video: stop the one it shows.
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    /**
     * Plays the video from its start (or from where it was left), stopping any other player.
     */
    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN && JZVideoPlayerManager.getSecondFloor() == this
                && first != null && first != this) {
            // The page's player plays the video again and shows it full screen anew.
            first.startVideo();
            first.startWindowFullscreen();
            return;
        }
        JZVideoPlayerManager.completeAll();
        JZMediaManager.instance().release();
        mHeldAfterPrepare = false;
        addTextureView();
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        JZVideoPlayerManager.setFirstFloor(this);
        onStatePreparing();
        JZMediaManager.instance().prepare(getContext(), url);
    }

    /**
     * While hold is true (the page is in the background) a video that becomes ready stays paused;
     * setting it back to false plays a video that waits so.
     */
    public void setOnPrepared(boolean hold) {
        holdOnPrepared = hold;
        if (!hold && mHeldAfterPrepare && JZVideoPlayerManager.getCurrentJzvd() == this) {
            mHeldAfterPrepare = false;
            JZMediaManager.instance().start();
            onStatePlaying();
        }
    }

    // ---------------------------------------------------------------- media events

    public void onPrepared() {
        long saved = JZUtils.getSavedProgress(getContext(), url);
        if (saved > 0) {
            JZMediaManager.instance().seekTo(saved);
        }
        if (holdOnPrepared) {
            mHeldAfterPrepare = true;
            onStatePause();
            return;
        }
        JZMediaManager.instance().start();
        onStatePlaying();
    }

    /** The video played to its end. */
    public void onAutoCompletion() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN && backPress()) {
            // The page's player takes the video back and reports the end itself.
            JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
            if (first != null) {
                first.onAutoCompletion();
            }
            return;
        }
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
        cancelProgressTimer();
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        JZUtils.saveProgress(getContext(), url, 0);
        long duration = getDuration();
        onProgress(100, duration, duration);
        onStateAutoComplete();
    }

    /** This player gives the media player up (another one starts, or all are released). */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZUtils.saveProgress(getContext(), url, getCurrentPositionWhenPlaying());
        }
        cancelProgressTimer();
        mHeldAfterPrepare = false;
        onStateNormal();
        removeTextureView();
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN && getParent() instanceof ViewGroup) {
            leaveFullscreenWindow(this);
        }
    }

    public void onError(int what, int extra) {
        cancelProgressTimer();
        onStateError();
    }

    public void onInfo(int what, int extra) {
    }

    public void onSeekComplete() {
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    // ---------------------------------------------------------------- states

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
        mHandler.post(mProgressUpdater);
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
    }

    /** Hook: the user did something (a JZUserAction code). */
    protected void onEvent(int type) {
    }

    // ---------------------------------------------------------------- clicks

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jz_start) {
            onClickStart();
        } else if (id == R.id.jz_fullscreen) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                return;
            }
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                onEvent(JZUserAction.ON_ENTER_FULLSCREEN);
                startWindowFullscreen();
            }
        }
    }

    /** What the start button does in each state: start, pause, resume, replay or retry. */
    protected void onClickStart() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "没有可播放的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
            case -1:
                onEvent(JZUserAction.ON_CLICK_START_ICON);
                startVideo();
                break;
            case CURRENT_STATE_PLAYING:
                onEvent(JZUserAction.ON_CLICK_PAUSE);
                JZMediaManager.instance().pause();
                onStatePause();
                break;
            case CURRENT_STATE_PAUSE:
                onEvent(JZUserAction.ON_CLICK_RESUME);
                if (mHeldAfterPrepare) {
                    mHeldAfterPrepare = false;
                }
                JZMediaManager.instance().start();
                onStatePlaying();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
                break;
            case CURRENT_STATE_ERROR:
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
                startVideo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = getDuration();
            currentTimeTextView.setText(JZUtils.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        onEvent(JZUserAction.ON_SEEK_POSITION);
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.instance().seekTo(seekBar.getProgress() * getDuration() / 100);
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    // ---------------------------------------------------------------- progress

    public void startProgressTimer() {
        cancelProgressTimer();
        mHandler.post(mProgressUpdater);
    }

    public void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressUpdater);
    }

    /** Hook with the position every few hundred ms while playing. */
    public void onProgress(int progress, long position, long duration) {
        if (!mTouchingProgressBar) {
            progressBar.setProgress(progress);
            currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(JZUtils.stringForTime(0));
        totalTimeTextView.setText(JZUtils.stringForTime(0));
    }

    public long getCurrentPositionWhenPlaying() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            try {
                return JZMediaManager.instance().getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public long getDuration() {
        try {
            return JZMediaManager.instance().getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- picture

    public void addTextureView() {
        removeTextureView();
        textureView = new JZTextureView(getContext());
        textureView.setVideoSize(JZMediaManager.instance().currentVideoWidth, JZMediaManager.instance().currentVideoHeight);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                JZMediaManager.instance().setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void removeTextureView() {
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
    }

    // ---------------------------------------------------------------- full screen

    /**
     * Shows the video over the whole window (landscape) in a copy of this player; back leaves it.
     */
    public void startWindowFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        JZVideoPlayer fullscreen;
        try {
            fullscreen = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (JZVideoPlayerManager.getSecondFloor() != null) {
            leaveFullscreenWindow(JZVideoPlayerManager.getSecondFloor());
        }
        content.addView(fullscreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        fullscreen.mOrientationBeforeFullscreen = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        removeTextureView();
        fullscreen.addTextureView();
        JZVideoPlayerManager.setSecondFloor(fullscreen);
        fullscreen.takeStateFrom(this);
        cancelProgressTimer();
    }

    /** Shows the state the other player (the one the video moves from) is in. */
    protected void takeStateFrom(JZVideoPlayer other) {
        holdOnPrepared = other.holdOnPrepared;
        switch (other.currentState) {
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            default:
                onStateNormal();
                break;
        }
    }

    private static void leaveFullscreenWindow(JZVideoPlayer fullscreen) {
        fullscreen.cancelProgressTimer();
        Activity activity = JZUtils.scanForActivity(fullscreen.getContext());
        if (activity != null) {
            activity.setRequestedOrientation(fullscreen.mOrientationBeforeFullscreen);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (fullscreen.getParent() instanceof ViewGroup) {
            ((ViewGroup) fullscreen.getParent()).removeView(fullscreen);
        }
    }

    /**
     * Leaves full screen when a player is in it (the video goes on in the page's player).
     *
     * @return true when the back press was used so
     */
    public static boolean backPress() {
        JZVideoPlayer fullscreen = JZVideoPlayerManager.getSecondFloor();
        if (fullscreen == null) {
            return false;
        }
        fullscreen.onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
        JZVideoPlayerManager.setSecondFloor(null);
        leaveFullscreenWindow(fullscreen);
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        if (first != null) {
            first.addTextureView();
            first.takeStateFrom(fullscreen);
        }
        return true;
    }

    /**
     * Stops the video and returns every player to its first state.
     */
    public static void releaseAllVideos() {
        JZVideoPlayerManager.completeAll();
        JZMediaManager.instance().release();
    }

    /**
     * For lists: stops the video when its row (positionInList) is no longer between the first and the
     * last visible row, unless it is shown full screen.
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, int currentScreen) {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current == null || current.positionInList < 0 || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        if (current.positionInList < firstVisiblePosition || current.positionInList > lastVisiblePosition) {
            releaseAllVideos();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }
}
