package com.zalralio.aa.common.ui.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.InputStream;

/**
 * Plays a GIF resource a given number of times and reports start, progress and end. A resource that
 * is no animation is shown still for {@link #STILL_DURATION} ms, so the end is reported all the same.
 */
public class GifImageView extends AppCompatImageView {

    public interface OnPlayListener {
        void onPlayStart();

        void onPlaying(float percent);

        void onPlayPause(boolean isSuccess);

        void onPlayRestart();

        void onPlayEnd();
    }

    private static final int STILL_DURATION = 800;

    private Movie mMovie;
    private OnPlayListener mListener;
    private int mTimes = 1;
    private int mDuration;
    private long mStartTime;
    private boolean mPlaying;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the resource and plays it (as often as the last {@link #play(int)} asked, once by default).
     */
    public void setGifResource(int resId, OnPlayListener listener) {
        mListener = listener;
        mMovie = null;
        try {
            InputStream in = getResources().openRawResource(resId);
            mMovie = Movie.decodeStream(in);
            in.close();
        } catch (Exception e) {
            mMovie = null;
        }
        if (mMovie == null || mMovie.duration() <= 0) {
            mMovie = null;
            setImageResource(resId);
            mDuration = STILL_DURATION;
        } else {
            setImageDrawable(null);
            mDuration = mMovie.duration();
        }
        start();
    }

    /**
     * How many times the animation runs; restarts it when a resource is loaded.
     */
    public void play(int times) {
        mTimes = Math.max(1, times);
        if (mDuration > 0) {
            if (mListener != null && mPlaying) {
                mListener.onPlayRestart();
            }
            start();
        }
    }

    private void start() {
        mStartTime = SystemClock.uptimeMillis();
        mPlaying = true;
        if (mListener != null) {
            mListener.onPlayStart();
        }
        removeCallbacks(mFrame);
        post(mFrame);
    }

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            long total = (long) mDuration * mTimes;
            if (elapsed >= total) {
                mPlaying = false;
                if (mListener != null) {
                    mListener.onPlaying(1f);
                    mListener.onPlayEnd();
                }
                return;
            }
            if (mListener != null) {
                mListener.onPlaying(elapsed / (float) total);
            }
            invalidate();
            postDelayed(this, 16);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            super.onDraw(canvas);
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        int time = mPlaying ? (int) (elapsed % mDuration) : mDuration - 1;
        mMovie.setTime(Math.max(0, time));
        float scale = Math.min(getWidth() / (float) Math.max(1, mMovie.width()),
                getHeight() / (float) Math.max(1, mMovie.height()));
        canvas.save();
        canvas.translate((getWidth() - mMovie.width() * scale) / 2, (getHeight() - mMovie.height() * scale) / 2);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlaying) {
            mPlaying = false;
            removeCallbacks(mFrame);
            if (mListener != null) {
                mListener.onPlayPause(false);
            }
        }
    }
}
