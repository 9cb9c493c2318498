package com.zalralio.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.fragment.MineFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The personal centre's steps: signed in on the Me tab, fragments, popups, a pull. */
public abstract class PersonalSteps extends AppTest {

    /** The app started, the user signed in through the Me tab's login sheet, the Me tab shown. */
    protected static MainFrameActivity meTab(String mobile) {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, mobile);
        tap(main, R.id.tab_my);
        MineFragment mine = fragment(main, MineFragment.class);
        waitUntil("my profile on the Me tab", () -> mine.getView() != null
                && !text(mine, R.id.tv_energy).isEmpty() && text(mine, R.id.tv_energy).endsWith("能量"));
        return main;
    }

    protected static String text(Fragment f, int id) {
        return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The fragment of that class anywhere in the activity (nested ones too). */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        F f = find(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName(), f);
        return type.cast(f);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        for (Fragment f : fragments) {
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The popup window shown last (the top tips, dialogs made of PopupWindows). */
    protected static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p;
    }

    protected static List<String> popupTexts() {
        return texts(popup().getContentView());
    }

    /** A finger pulling the view down by dy pixels and letting go. */
    protected static void pullDown(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 10 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Me tab -> my fans -> the fan's row: that user's page, loaded. */
    protected static com.zalralio.personal.activity.OtherUserInfoActivity fanPage(MainFrameActivity main, String name) {
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_fans));
        com.zalralio.personal.activity.MyFansActivity fans = next(main, com.zalralio.personal.activity.MyFansActivity.class);
        waitUntil("my fan listed", () -> texts(fans.findViewById(R.id.my_fans_list)).contains(name));
        tapRow(fans.findViewById(R.id.my_fans_list), name);
        com.zalralio.personal.activity.OtherUserInfoActivity page = next(fans, com.zalralio.personal.activity.OtherUserInfoActivity.class);
        waitUntil("the user's page", () -> !text(page, R.id.btn_add_watch).isEmpty() && !text(page, R.id.tv_nickname).isEmpty());
        return page;
    }

    /** Me tab -> settings. */
    protected static com.zalralio.settiing.activity.SettingActivity settings(MainFrameActivity main) {
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_setting));
        return next(main, com.zalralio.settiing.activity.SettingActivity.class);
    }

    /** The row (a direct child of the list) that shows the text. */
    protected static View row(View list, String text) {
        android.view.ViewGroup g = (android.view.ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (texts(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    protected static void tapRow(View list, String text) {
        tap(row(list, text));
    }

    protected static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        tap(from, id);
        return next(from, expected);
    }
}
