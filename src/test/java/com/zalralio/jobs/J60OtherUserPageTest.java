package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.MyFansActivity;
import com.zalralio.personal.activity.OtherFansActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.activity.OtherWatchActivity;
import com.zalralio.personal.fragment.MineFragment;

import org.junit.Test;

/** J60: another user's page (OtherUserInfoActivity), reached from my fans list. */
public class J60OtherUserPageTest extends PersonalSteps {

    @Test
    public void followsAFanBackChatsAndUnfollows() {
        String me = "13800000011";
        String her = "13800000012";
        server.createUser(me, "小明");
        server.createUser(her, "阿花");
        server.setProfile(her, "阿花", 1, "", "上海");
        server.follow(her, me);
        server.postQuestion(her, "周末去哪儿", "http://www.app.example/v/1.mp4", "");

        MainFrameActivity main = meTab(me);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_fans));
        MyFansActivity fans = next(main, MyFansActivity.class);
        waitUntil("my fan listed", () -> texts(fans.findViewById(R.id.my_fans_list)).contains("阿花"));
        tapRow(fans.findViewById(R.id.my_fans_list), "阿花");
        OtherUserInfoActivity page = next(fans, OtherUserInfoActivity.class);
        waitUntil("her page", () -> "阿花".equals(text(page, R.id.tv_nickname)));
        waitUntil("her questions", () -> texts(page.findViewById(R.id.vpi_page)).contains("提问 1"));
        assertEquals("女,", text(page, R.id.tv_sex));
        assertEquals("上海", text(page, R.id.tv_area));
        assertEquals("关注", text(page, R.id.btn_add_watch));
        assertEquals(View.GONE, page.findViewById(R.id.ll_chat).getVisibility());

        // her follows and fans
        tap(page, R.id.ll_his_watch);
        OtherWatchActivity herWatch = next(page, OtherWatchActivity.class);
        waitUntil("her follows", () -> texts(herWatch.getWindow().getDecorView()).contains("小明"));

        tap(page, R.id.btn_add_watch);
        waitUntil("followed back", () -> "互相关注".equals(text(page, R.id.btn_add_watch)));
        assertTrue(server.follows(me, her));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_chat).getVisibility());
        tap(page, R.id.ll_other_fans);
        OtherFansActivity herFans = next(page, OtherFansActivity.class);
        waitUntil("her fans", () -> texts(herFans.getWindow().getDecorView()).contains("小明"));

        tap(page, R.id.ll_chat);
        assertEquals(P2PMessageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // unfollow through the relationship popup
        tap(page, R.id.btn_add_watch);
        tap(popup().getContentView().findViewById(R.id.tv_cancel_watch));
        waitUntil("unfollowed", () -> "关注".equals(text(page, R.id.btn_add_watch)));
        assertFalse(server.follows(me, her));
        assertEquals(View.GONE, page.findViewById(R.id.ll_chat).getVisibility());
    }
}
