package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.nimlib.local.NimCloud;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.personal.fragment.MineFragment;

import org.junit.Test;

import java.util.Arrays;

/** J01 start, J02 bottom tabs and the login gate, J04 kicked out elsewhere, J05 unread dot. */
public class J01ShellTest extends StartSteps {

    @Test
    public void startsOnTheFeedAsAGuest() {
        assertTrue(app().getIsFirstLoadApp());
        MainFrameActivity main = startApp();
        assertTrue(texts(doudle(main).getView()).containsAll(Arrays.asList("首页", "发现", "消息", "我")));
        assertTrue(((RadioButton) bar(main, R.id.tab_share)).isChecked());
        assertEquals(0, currentTab(main));
        assertFalse(app().getIsFirstLoadApp());
        assertTrue(app().getDatabasePath("zalralio.db").exists());
        // the server has no newer version: no update prompt
        pass(300);
        assertNull(lastDialog());
    }

    @Test
    public void guestMustSignInForMessagesMeAndPosting() {
        server.createUser("13800000001", "小明");
        MainFrameActivity main = startApp();
        tap(bar(main, R.id.tab_message));
        MultipleLoginActivity sheet = next(main, MultipleLoginActivity.class);
        tap(sheet, R.id.iv_close);
        assertTrue(((RadioButton) bar(main, R.id.tab_share)).isChecked());
        tap(bar(main, R.id.iv_center_call));
        next(main, MultipleLoginActivity.class);
        tap(bar(main, R.id.tab_help));
        assertEquals(1, currentTab(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(bar(main, R.id.tab_my));
        signIn(main, "13800000001");
        tap(bar(main, R.id.tab_my));
        assertEquals(3, currentTab(main));
        TextView name = tabFragment(main, MineFragment.class).getView().findViewById(R.id.tv_nickname);
        waitUntil("my name on the Me tab", () -> "小明".equals(name.getText().toString()));
        tap(bar(main, R.id.tab_message));
        assertEquals(2, currentTab(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void kickedOutElsewhereBecomesGuestOnTheFeed() {
        MainFrameActivity main = signedInApp("13800000002", "小红");
        tap(bar(main, R.id.tab_my));
        String uuid = server.uuidOf("13800000002");
        assertEquals(uuid, app().getUserUUID());
        assertTrue(NimCloud.get().kickout(uuid));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("您的账号在别处登录", lastToast());
        assertEquals("", app().getUserUUID());
        assertEquals(0, currentTab(main));
        tap(bar(main, R.id.tab_my));
        next(main, MultipleLoginActivity.class);
    }

    @Test
    public void unreadDotShowsForAFriendsMessageOnly() {
        server.createUser("13800000004", "阿强");
        String stranger = server.createUser("13800000005", "路人");
        MainFrameActivity main = signedInApp("13800000003", "阿美");
        String me = server.uuidOf("13800000003");
        String friend = server.uuidOf("13800000004");
        server.makeFriends(me, friend);
        server.linkImFriends();
        View dot = bar(main, R.id.tv_unread_msg);

        NimCloud.get().deliverText(stranger, me, "在吗");
        pass(200);
        assertEquals(View.GONE, dot.getVisibility());

        NimCloud.get().deliverText(friend, me, "晚上一起自习");
        waitUntil("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
        tap(bar(main, R.id.tab_message));
        assertEquals(View.GONE, dot.getVisibility());
    }
}
