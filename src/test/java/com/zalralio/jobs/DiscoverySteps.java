package com.zalralio.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;

/** Gestures and look-ups the discovery, search and help-hub job tests share (t14c). */
public abstract class DiscoverySteps extends AppTest {

    /** The app started and the user signed in through the Me tab's login sheet. */
    protected static MainFrameActivity signedIn(String mobile) {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, mobile);
        return main;
    }

    /**
     * The floating ball's gate, as a signed-in person opens it: the messages tab, the notices (a screen that shows
     * the ball), the ball, then the gate's entry {@code menuId}; returns the screen that entry opens.
     */
    protected static <T extends android.app.Activity> T fromFloatingBall(MainFrameActivity main, int menuId, Class<T> expected) {
        tap(main, R.id.tab_message);
        tap(fragment(main, com.zalralio.amessage.fragment.MessageFragment.class).getView().findViewById(R.id.message_notification));
        com.zalralio.notification.activity.NotificationActivity notices =
                next(main, com.zalralio.notification.activity.NotificationActivity.class);
        View ball = null;
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof com.zalralio.transfergate.FloatView) {
                ball = v;
            }
        }
        tap(ball);
        pass(100);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(menuId));
        // the gate closes the other screens a moment later (destroyActivitys); a person's next tap comes after that
        pass(900);
        return next(notices, expected);
    }

    /** Drags a refresh container by dy pixels from its middle, as a finger does (dy < 0 pulls up). */
    protected static void drag(View container, float dy) {
        float x = container.getWidth() / 2f;
        float y = container.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its end, then pulls up for more. */
    protected static void pullUp(View container, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(container, -container.getHeight() / 2f);
    }

    /** Scrolls a list to its top, then pulls down to refresh. */
    protected static void pullDown(View container, RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(container, container.getHeight() / 2f);
    }

    /** Types into a search box and presses the keyboard's search key. */
    protected static void search(android.app.Activity activity, int id, String text) {
        android.widget.EditText box = activity.findViewById(id);
        box.setText(text);
        pressSearch(activity, id);
    }

    /** Presses the keyboard's search key on a search box. */
    protected static void pressSearch(android.app.Activity activity, int id) {
        ((android.widget.EditText) activity.findViewById(id)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the given id in the list's row at that position (laid out). */
    protected static View inRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** The first fragment of that class anywhere under the activity's fragment managers. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts of every window on the screen (activities, popups, tips). */
    protected static java.util.List<String> shownTexts() {
        java.util.List<String> all = new java.util.ArrayList<>();
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            all.addAll(texts(v));
        }
        return all;
    }

}
