package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.matching.activity.MatchingActivity;
import com.zalralio.notification.activity.NotificationActivity;
import com.zalralio.transfergate.FloatView;

import org.junit.Test;

import java.util.Arrays;

/** J46: the floating ball "传送门" (FloatManager, FloatView, PopTransGateView), here on the notifications screen. */
public class J46FloatingBallTest extends MatchSteps {

    @Test
    public void ballOpensThePanelAndJumpsToMeet() {
        twoUsers();
        NotificationActivity notes = notices(ME);
        FloatView ball = ball(notes);
        assertEquals("传送门", ball.getText().toString());
        tap(ball);
        pass(100);
        PopupWindow panel = shadowOf(app()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        assertTrue(texts(panel.getContentView()).containsAll(Arrays.asList("首页", "求助", "遇见", "消息")));
        assertEquals(View.GONE, ball.getVisibility());

        // this screen belongs to the home module: its entry is greyed and takes no tap
        assertEquals(0x7fffffff, ((TextView) inPopup(R.id.tv_menu_index)).getCurrentTextColor());
        touch(inPopup(R.id.ll_menu_index));
        assertNull(shadowOf(notes).getNextStartedActivity());

        touch(inPopup(R.id.ll_menu_meet));
        MatchingActivity meet = next(notes, MatchingActivity.class);
        assertFalse(notes.isFinishing());
        pass(600);
        assertTrue(notes.isFinishing());
        assertFalse(meet.isFinishing());
    }

    @Test
    public void closingThePanelBringsTheBallBack() {
        twoUsers();
        NotificationActivity notes = notices(ME);
        FloatView ball = ball(notes);
        tap(ball);
        pass(100);
        PopupWindow panel = shadowOf(app()).getLatestPopupWindow();
        touchAt(inPopup(R.id.rl_pop_diss_bg), 2, 2); // the margin around the menu
        assertFalse(panel.isShowing());
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertNull(shadowOf(notes).getNextStartedActivity());
    }

    /** A finger put on the view and lifted (the view decides whether that is a tap). */
    static void touch(View v) {
        touchAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    static void touchAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(50);
    }
}
