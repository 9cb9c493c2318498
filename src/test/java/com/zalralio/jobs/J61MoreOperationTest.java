package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.MoreOperationActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import org.junit.Test;

/** J61: more actions on another user (MoreOperationActivity): block / unblock, remark, delete a friend, report. */
public class J61MoreOperationTest extends PersonalSteps {

    private static final String ME = "13800000021";
    private static final String HER = "13800000022";

    private MoreOperationActivity more(MainFrameActivity main) {
        OtherUserInfoActivity page = fanPage(main, "阿花");
        tap(page, R.id.ll_more);
        return next(page, MoreOperationActivity.class);
    }

    private MainFrameActivity friends() {
        server.createUser(ME, "小明");
        server.createUser(HER, "阿花");
        server.follow(HER, ME);
        server.follow(ME, HER);
        server.makeFriends(ME, HER);
        return meTab(ME);
    }

    @Test
    public void blocksUnblocksRemarksAndDeletesAFriend() {
        MainFrameActivity main = friends();
        MoreOperationActivity more = more(main);
        assertTrue(more.findViewById(R.id.btn_delete_friend).isShown());
        assertEquals("拉黑", text(more, R.id.tv_opt));

        tap(more, R.id.rl_drop_black);
        tap(popup().getContentView().findViewById(R.id.tv_confirm));
        waitUntil("blocked", () -> "取消拉黑".equals(text(more, R.id.tv_opt)));
        assertTrue(server.blocked(ME, HER));
        tap(more, R.id.rl_drop_black);
        tap(popup().getContentView().findViewById(R.id.tv_confirm));
        waitUntil("unblocked", () -> "拉黑".equals(text(more, R.id.tv_opt)));
        assertFalse(server.blocked(ME, HER));

        tap(more, R.id.rl_my_video);
        EditText remark = popup().getContentView().findViewById(R.id.ed_remark_name);
        assertEquals("阿花", remark.getText().toString());
        remark.setText("花花");
        tap(popup().getContentView().findViewById(R.id.tv_confirm));
        pass(300);
        // her page, opened again, shows the remark name
        OtherUserInfoActivity again = fanPage(main, "花花");
        assertEquals("花花", text(again, R.id.tv_nickname));

        tap(more, R.id.btn_delete_friend);
        tap(popup().getContentView().findViewById(R.id.delete_sure));
        waitUntil("no longer friends", () -> !server.areFriends(ME, HER));
    }

    @Test
    public void aFanWhoIsNoFriendGetsNoFriendRowsAndAReportNeedsAReason() {
        server.createUser(ME, "小明");
        server.createUser(HER, "阿花");
        server.follow(HER, ME);
        MoreOperationActivity more = more(meTab(ME));
        assertFalse(more.findViewById(R.id.btn_delete_friend).isShown());
        assertFalse(more.findViewById(R.id.rl_my_video).isShown());
        tap(more, R.id.rl_unfriend_report);
        tap(more, R.id.btn_report_submit);
        assertEquals("请至少选择一个", lastToast());
        pass(200);
        assertEquals(0, server.reportCount());

        tap(more, R.id.cb_harass);
        tap(more, R.id.btn_report_submit);
        waitUntil("the report stored", () -> server.reportCount() == 1);
        waitUntil("the thank-you dialog", () -> lastDialog() != null && lastDialog().isShowing()
                && texts(lastDialog().getWindow().getDecorView()).toString().contains("举报成功"));
    }
}
