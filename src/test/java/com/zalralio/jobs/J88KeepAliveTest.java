package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.keeplive.LiveActivity;
import com.zalralio.settiing.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** J88: the keep-alive service (started with the app) and its 1-px activity. */
public class J88KeepAliveTest extends StartSteps {

    @Test
    public void screenOffInTheBackgroundShowsTheOnePixelActivity() {
        MainFrameActivity main = signedInApp("13800000040", "小明");
        SettingActivity settings = openSettings(main);

        // in the foreground the screen going off changes nothing
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        screen(Intent.ACTION_SCREEN_OFF);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(settings.isFinishing());
        screen(Intent.ACTION_SCREEN_ON);

        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        screen(Intent.ACTION_SCREEN_OFF);
        assertTrue(settings.isFinishing());
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        WindowManager.LayoutParams size = live.getWindow().getAttributes();
        assertEquals(1, size.width);
        assertEquals(1, size.height);

        screen(Intent.ACTION_SCREEN_ON);
        assertTrue(live.isFinishing());
    }

    private static void appIs(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = importance;
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    private static void screen(String action) {
        app().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
