package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.matching.activity.ToMatchingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * J45: the school ring match (ToMatchingActivity). Nothing in the app opens it, so it is started as its launch()
 * starts it. It asks the backend (MatchPresenter.MatchOtherSchool, over https) every 3 s until a partner of another
 * school is found, shows the partner's card and, the ring run, calls him.
 */
public class J45SchoolRingTest extends MatchSteps {

    private static ToMatchingActivity openRing() {
        return Robolectric.buildActivity(ToMatchingActivity.class, new Intent(app(), ToMatchingActivity.class)).setup().get();
    }

    @Test
    public void findsAPartnerOfAnotherSchoolAndCallsHim() {
        String him = twoUsers();
        api("app_user_center/completeSchool", "fkUuid", him, "clientToken", server.logIn(him), "schoolCode", "10002", "sign", "");
        signedIn(ME);
        server.waitForSchoolMatch(HIM, false);
        ToMatchingActivity ring = openRing();
        waitUntil("the partner's card", () -> ring.findViewById(R.id.rl_success_result).getVisibility() == View.VISIBLE);
        assertEquals("小红", text(ring, R.id.tv_user_name));
        assertEquals(View.GONE, ring.findViewById(R.id.tv_matching).getVisibility());

        pass(5500);
        AVChatActivity call = next(ring, AVChatActivity.class);
        assertEquals(him, call.getIntent().getStringExtra("KEY_ACCOUNT"));
    }

    @Test
    public void keepsAskingWhileNobodyWaitsAndLeavesTheMatchWhenClosed() {
        twoUsers();
        signedIn(ME);
        ToMatchingActivity ring = openRing();
        waitUntil("a second ask after the first found nobody", () -> asks() >= 2);
        assertEquals(View.VISIBLE, ring.findViewById(R.id.tv_matching).getVisibility());
        assertEquals(View.GONE, ring.findViewById(R.id.rl_success_result).getVisibility());

        tap(ring, R.id.matching_back);
        assertTrue(ring.isFinishing());
        assertTrue(app().isCancelMeet());
        waitUntil("the backend told I left the match", () -> answered("leaveMatch"));
    }

    private static int asks() {
        int asks = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MatchPresenter")) {
            asks += item.msg.startsWith("配对外校,请求成功") ? 1 : 0;
        }
        return asks;
    }
}
