package com.zalralio.aa.common.ui.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatTextView;

import com.zalralio.aa.common.utils.AppDateMgr;

/**
 * Shows the time left until a reward's cutoff ("yyyy-MM-dd HH:mm:ss"), once a second.
 */
public class CountDownView extends AppCompatTextView {

    private String mCutoffTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            String left = AppDateMgr.getTimeDifference(AppDateMgr.todayYyyyMmDdHhMmSs(), mCutoffTime);
            if ("over".equals(left)) {
                setText("悬赏已结束");
                return;
            }
            setText("距悬赏结束：" + left);
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimes(String cutoffTime) {
        mCutoffTime = cutoffTime;
        mHandler.removeCallbacks(mTick);
        if (TextUtils.isEmpty(cutoffTime)) {
            setText("");
            return;
        }
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }
}
