package com.zalralio.jobs;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.homepage.fragment.DoudleFragment;
import com.zalralio.personal.fragment.MineFragment;
import com.zalralio.settiing.activity.SettingActivity;

/** Steps shared by the start, shell and settings job tests (t13a): the tab bar, a signed-in start, settings. */
abstract class StartSteps extends AppTest {

    static DoudleFragment doudle(MainFrameActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoudleFragment) {
                return (DoudleFragment) f;
            }
        }
        throw new AssertionError("no tab bar on the main screen");
    }

    /** A view of the tab bar (tabs, centre button, unread dot, the tabs' pager). */
    static View bar(MainFrameActivity main, int id) {
        View v = doudle(main).getView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    static int currentTab(MainFrameActivity main) {
        return ((ViewPager) bar(main, R.id.unScroll_view_pager)).getCurrentItem();
    }

    static <T extends Fragment> T tabFragment(MainFrameActivity main, Class<T> type) {
        for (Fragment f : doudle(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the tab bar");
    }

    /** A user who exists on the server opens the app and signs in from the "me" tab. */
    static MainFrameActivity signedInApp(String mobile, String name) {
        server.createUser(mobile, name);
        MainFrameActivity main = startApp();
        tap(bar(main, R.id.tab_my));
        signIn(main, mobile);
        return main;
    }

    /** "me" tab, then the settings row. */
    static SettingActivity openSettings(MainFrameActivity main) {
        tap(bar(main, R.id.tab_my));
        tap(tabFragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_setting));
        return next(main, SettingActivity.class);
    }
}
