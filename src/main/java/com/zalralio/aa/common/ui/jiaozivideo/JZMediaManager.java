package com.zalralio.aa.common.ui.jiaozivideo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/**
 * The one android.media.MediaPlayer of the app. It is made once and reused (reset for each video),
 * so a reference read from {@link #mediaPlayer} stays valid. Its events go to the player that shows
 * the video now ({@link JZVideoPlayerManager#getCurrentJzvd()}).
 */
public class JZMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private static JZMediaManager sInstance;

    public MediaPlayer mediaPlayer;
    /** The video the media player holds now ("" when none). */
    public String currentUrl = "";
    public int currentVideoWidth;
    public int currentVideoHeight;
    private boolean mPrepared;

    public static JZMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JZMediaManager();
        }
        return sInstance;
    }

    private JZMediaManager() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * Loads the video (a URL or a file path) and prepares it; onPrepared follows.
     */
    public void prepare(Context context, String url) {
        release();
        currentUrl = url;
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Stops whatever is loaded; the media player is kept for the next video. */
    public void release() {
        mPrepared = false;
        currentUrl = "";
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        try {
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (mPrepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mPrepared) {
            mediaPlayer.pause();
        }
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void seekTo(long position) {
        if (mPrepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return mPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mediaPlayer.getDuration() : 0;
    }

    public void setSurface(Surface surface) {
        try {
            mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.setBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // -38 is the media player complaining about a call in the wrong state, not a broken video.
        if (what == -38 || extra == -38) {
            return true;
        }
        mPrepared = false;
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        if (player != null) {
            player.onVideoSizeChanged(width, height);
        }
    }
}
