package com.zalralio.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.AppTest;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps for the personal centre's screens that nothing in the app opens: a user
 * signed in through the Me tab, then the screen started with the extras its code reads.
 */
abstract class MyCornerSteps extends PersonalSteps {

    /** Lets the frames still due run while the app is there (a later test's setup would run them). */
    @After
    public void settle() {
        pass(100);
    }

    /** The app started and {@code mobile} (an existing user) signed in on the Me tab. */
    static MainFrameActivity signedIn(String mobile) {
        return meTab(mobile);
    }

    /** The screen started as its own launch() would, with those extras (name, value, ...). */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        return launch(type, extras).get();
    }

    /** As {@link #start}, keeping the controller (to pause and resume the screen). */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) {
                b.putInt((String) extras[i], (Integer) v);
            } else {
                b.putString((String) extras[i], (String) v);
            }
        }
        intent.putExtras(b);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The person leaves the screen for another one and comes back to it. */
    static void leaveAndReturn(ActivityController<?> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** {@link AppTest#api} (e.g. a gift sent to me), which must succeed (CODE 0). */
    protected static String api(String path, String... keysAndValues) {
        String reply = AppTest.api(path, keysAndValues);
        if (!reply.contains("\"CODE\":0")) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply;
    }

    /** That user's app signed in on its own device: fkUuid and clientToken for {@link #api}. */
    static String[] as(String mobile) {
        return new String[]{server.uuidOf(mobile), server.logIn(mobile)};
    }

    /** Taps the tab of a ViewPagerIndicator2 whose title starts so (the pager's page follows). */
    static void tapTab(View indicator, String title) {
        ViewGroup g = (ViewGroup) indicator;
        for (int i = 0; i < g.getChildCount(); i++) {
            View tab = g.getChildAt(i);
            if (tab instanceof TextView && ((TextView) tab).getText().toString().startsWith(title)) {
                tap(tab);
                return;
            }
        }
        throw new AssertionError("no tab " + title + ": " + texts(indicator));
    }

    /** Whether a text shown under the view holds {@code part}. */
    static boolean shows(View root, String part) {
        for (String t : texts(root)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    static int shownRows(View list) {
        return list.getVisibility() == View.VISIBLE ? ((ViewGroup) list).getChildCount() : 0;
    }

    static ViewPager pager(Activity a, int id) {
        return a.findViewById(id);
    }
}
