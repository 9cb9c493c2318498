package com.netease.nim.uikit.common.media.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the NetEase IM UIKit audio player: plays one Playable at a time through
 * android.media.MediaPlayer and reports ready, progress (every 100 ms), end and interruption to
 * the current listener on the main thread.
 */
public class BaseAudioControl {
    private static final String TAG = "BaseAudioControl";
    private static final long PROGRESS_INTERVAL = 100;

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void onInterrupt(Playable playable);

        /** curPosition in milliseconds */
        void updatePlayingProgress(Playable playable, long curPosition);
    }

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AudioControlListener audioControlListener;
    protected Playable currentPlayable;
    private MediaPlayer player;
    private Runnable pendingStart;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && currentPlayable != null) {
                if (audioControlListener != null) {
                    audioControlListener.updatePlayingProgress(currentPlayable, player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    protected BaseAudioControl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** starts the playable after delayMillis, from startMillis; a playing one is interrupted */
    protected void startPlay(final Playable playable, final long startMillis, long delayMillis, AudioControlListener listener) {
        stopAudio();
        audioControlListener = listener;
        currentPlayable = playable;
        pendingStart = new Runnable() {
            @Override
            public void run() {
                pendingStart = null;
                play(playable, startMillis);
            }
        };
        handler.postDelayed(pendingStart, delayMillis);
    }

    private void play(final Playable playable, long startMillis) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(playable.getPath());
            mp.prepare();
            if (startMillis > 0 && startMillis < playable.getDuration()) {
                mp.seekTo((int) startMillis);
            }
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (player == m) {
                        release();
                        AudioControlListener l = audioControlListener;
                        currentPlayable = null;
                        if (l != null) {
                            l.onEndPlay(playable);
                        }
                        onPlayEnd(playable);
                    }
                }
            });
            mp.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + playable.getPath() + ": " + e);
            mp.release();
            currentPlayable = null;
            if (audioControlListener != null) {
                audioControlListener.onInterrupt(playable);
            }
            return;
        }
        player = mp;
        if (audioControlListener != null) {
            audioControlListener.onAudioControllerReady(playable);
        }
        handler.post(progressRunnable);
    }

    /** hook for subclasses: a playable ended by itself */
    protected void onPlayEnd(Playable playable) {
    }

    /** stops what is playing (or about to start); the listener hears onInterrupt */
    public void stopAudio() {
        if (pendingStart != null) {
            handler.removeCallbacks(pendingStart);
            pendingStart = null;
        }
        Playable stopped = currentPlayable;
        boolean wasPlaying = player != null;
        release();
        currentPlayable = null;
        if (stopped != null && audioControlListener != null && wasPlaying) {
            audioControlListener.onInterrupt(stopped);
        }
    }

    private void release() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started
            }
            player.release();
            player = null;
        }
    }

    public boolean isPlayingAudio() {
        return player != null;
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }
}
