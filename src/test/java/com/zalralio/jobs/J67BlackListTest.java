package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zalralio.R;
import com.zalralio.personal.activity.BlackListActivity;
import com.zalralio.settiing.activity.SettingActivity;

import org.junit.Test;

/** J67: the block list (BlackListActivity): see it, unblock. */
public class J67BlackListTest extends PersonalSteps {

    private static final String ME = "13800000081";

    private static BlackListActivity blackList() {
        SettingActivity settings = settings(meTab(ME));
        tap(settings, R.id.rl_black_list);
        return next(settings, BlackListActivity.class);
    }

    @Test
    public void unblocksSomeone() {
        server.createUser(ME, "小明");
        server.createUser("13800000082", "阿花");
        server.createUser("13800000083", "阿草");
        server.block(ME, "13800000082");
        server.block(ME, "13800000083");
        BlackListActivity list = blackList();
        View rows = list.findViewById(R.id.blacklist);
        waitUntil("the blocked users", () -> texts(rows).containsAll(java.util.Arrays.asList("阿花", "阿草")));
        tap(row(rows, "阿花").findViewById(R.id.btn_cancel_drop_black));
        tap(popup().getContentView().findViewById(R.id.ll_confirm));
        waitUntil("the row gone", () -> !texts(rows).contains("阿花"));
        assertFalse(server.blocked(ME, "13800000082"));
        assertEquals(true, server.blocked(ME, "13800000083"));
    }

    @Test
    public void anEmptyListSaysSo() {
        server.createUser(ME, "小明");
        BlackListActivity list = blackList();
        waitUntil("the empty tip", () -> list.findViewById(R.id.no_content_ll).getVisibility() == View.VISIBLE);
        assertEquals("你还没有拉黑任何人", text(list, R.id.tv_no_content_tip));
    }
}
