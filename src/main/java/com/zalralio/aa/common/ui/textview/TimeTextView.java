/*
 * Shows a live countdown to a cutoff time as this TextView's text, driven by a main-looper Handler
 * that posts message 0 to itself. setTimes stores the cutoff and callback and starts the ticks.
 * Each tick recomputes the time left with AppDateMgr and relabels the view. When the cutoff is
 * empty or the result reads "over", the callback fires and ticking ends, while stop and detaching
 * cancel the pending tick.
 */
package com.zalralio.aa.common.ui.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalralio.aa.common.utils.AppDateMgr;

import java.text.SimpleDateFormat;

public class TimeTextView extends TextView {
    SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
    long Time;
    private TimeOver mTimeOver;
    private String mCutoffTime;
    private boolean run = true;
    @SuppressLint("NewApi")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    if (run) {
                        if (TextUtils.isEmpty(mCutoffTime)) {
                            // An empty cutoff ends the countdown at once, so a non-null callback
                            // is required here as in the "over" case.
                            mTimeOver.over();
                            handler.removeMessages(0);
                            return;
                        }

                        // The current time is passed first and the cutoff second, and the literal
                        // result "over" marks the end.
                        String s = AppDateMgr.getTimeDifference(AppDateMgr.todayYyyyMmDdHhMmSs(), mCutoffTime);

                        // refresh the countdown once per second
                        handler.sendEmptyMessageDelayed(0, 1000);
                        setText("距悬赏结束：  " + s);
                        if (s.equals("over")) {
                            mTimeOver.over();
                            // This also cancels the tick queued just above, so the final label
                            // stays and no further ticks run.
                            handler.removeMessages(0);
                        }
                    }
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // run stays true, so a reattached view keeps its last text until setTimes is called again.
        handler.removeMessages(0);
    }

    @SuppressLint("NewApi")
    public void setTimes(String cutoffTime, TimeOver over) {
        mTimeOver = over;
        mCutoffTime = cutoffTime;
        run = true;

        // Clearing first keeps a single tick chain, since repeated setTimes calls would otherwise
        // refresh more than once a second.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /**
     * 停止计时
     */
    public void stop() {
        // run stays false until a later setTimes sets it again and restarts the countdown.
        run = false;
        handler.removeMessages(0);
    }

    public interface TimeOver {
        void over();
    }

}
