package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.MyFansActivity;
import com.zalralio.personal.activity.MyWatchActivity;
import com.zalralio.personal.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import backend.StandInServer;

/** J62: the users I follow (MyWatchActivity) and my fans (MyFansActivity). */
public class J62MyFollowsAndFansTest extends PersonalSteps {

    private static final String ME = "13800000031";

    @Test
    public void unfollowsSomeoneAndFollowsAFanBack() {
        server.createUser(ME, "小明");
        server.createUser("13800000032", "阿花");
        server.createUser("13800000033", "阿草");
        server.createUser("13800000034", "阿木");
        server.follow(ME, "13800000032");
        server.follow(ME, "13800000033");
        server.follow("13800000034", ME);
        MainFrameActivity main = meTab(ME);
        View mine = fragment(main, MineFragment.class).getView();

        tap(mine.findViewById(R.id.ll_his_watch));
        MyWatchActivity watch = next(main, MyWatchActivity.class);
        View follows = watch.findViewById(R.id.my_fans_list);
        waitUntil("my follows", () -> texts(follows).containsAll(java.util.Arrays.asList("共关注 2 人", "阿花", "阿草")));
        tap(row(follows, "阿花").findViewById(R.id.tv_action));
        tap(popup().getContentView().findViewById(R.id.tv_confirm));
        waitUntil("the row gone", () -> !texts(follows).contains("阿花"));
        assertTrue(texts(follows).contains("共关注 1 人"));
        assertFalse(server.follows(ME, "13800000032"));

        tap(mine.findViewById(R.id.ll_my_fans));
        MyFansActivity fans = next(main, MyFansActivity.class);
        View list = fans.findViewById(R.id.my_fans_list);
        waitUntil("my fan", () -> texts(list).contains("阿木"));
        tap(row(list, "阿木").findViewById(R.id.tv_action));
        waitUntil("followed back", () -> "互相关注".equals(((android.widget.TextView) row(list, "阿木").findViewById(R.id.tv_action)).getText().toString()));
        assertTrue(server.follows(ME, "13800000034"));
    }

    @Test
    public void aFullLastPageKeepsTheListWhenPullingForMore() {
        server.createUser(ME, "小明");
        for (int i = 0; i < 8; i++) {
            String fan = "1390000000" + i;
            server.createUser(fan, "粉丝" + i);
            server.follow(fan, ME);
        }
        MainFrameActivity main = meTab(ME);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_fans));
        MyFansActivity fans = next(main, MyFansActivity.class);
        waitUntil("a page of fans", () -> texts(fans.findViewById(R.id.my_fans_list)).contains("共 8 位粉丝"));
        pullDown(fans.findViewById(R.id.refresh_layout), -600);
        pass(500);
        assertEquals(View.VISIBLE, fans.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.GONE, fans.findViewById(R.id.no_content_ll).getVisibility());
    }

    @Test
    public void aRefusedOrFailedLoadMoreStillClosesItsFooter() {
        server.createUser(ME, "小明");
        server.createUser("13800000032", "阿花");
        server.follow(ME, "13800000032");
        MainFrameActivity main = meTab(ME);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_his_watch));
        MyWatchActivity watch = next(main, MyWatchActivity.class);
        View follows = watch.findViewById(R.id.my_fans_list);
        waitUntil("my follows", () -> texts(follows).contains("阿花"));
        server.logIn(ME); // signed in on another phone: this one is refused, an answer with no DATA
        pullDown(watch.findViewById(R.id.refresh_layout), -600);
        waitUntil("the refusal", () -> ShadowLog.getLogsForTag("MyWatchActivity").stream()
                .anyMatch(l -> l.msg.equals("code: 10025")));
        pass(500);
        assertEquals(0f, follows.getTranslationY(), 0f); // the footer closed

        server.stop(); // the network is gone
        try {
            pullDown(watch.findViewById(R.id.refresh_layout), -600);
            waitUntil("the failure", () -> ShadowLog.getLogsForTag("UserCenterPresenter").stream()
                    .anyMatch(l -> l.msg.startsWith("请求失败")));
            pass(500);
            assertEquals(0f, follows.getTranslationY(), 0f);
        } finally {
            server = StandInServer.useAsProxy();
        }
    }

    @Test
    public void noFansShowsTheEmptyTip() {
        server.createUser(ME, "小明");
        MainFrameActivity main = meTab(ME);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_my_fans));
        MyFansActivity fans = next(main, MyFansActivity.class);
        waitUntil("the empty tip", () -> fans.findViewById(R.id.no_content_ll).getVisibility() == View.VISIBLE);
        assertEquals("你还没任何粉丝", text(fans, R.id.tv_no_content_tip));
    }
}
