/*
 * Forwards a click to onNoDulicateClick only when more than MIN_CLICK_DELAY_TIME ms have passed
 * since this instance's last forwarded click.
 */
package com.zalralio.transfergate;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

/**
 * 防重复点击事件
 */
public abstract class NoDuplicateClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click passes; after a pass at t, a click at
        // t+1000 is dropped and one at t+1001 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDulicateClick(view);
        }
    }

    public abstract void onNoDulicateClick(View v);
}
