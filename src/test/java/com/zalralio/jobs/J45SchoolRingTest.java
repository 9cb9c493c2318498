package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalralio.R;
import com.zalralio.matching.activity.ToMatchingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * J45: the school ring match (ToMatchingActivity). Nothing in the app opens it, so it is started as its launch()
 * starts it. Its match request goes to an https address (MatchPresenter.MatchOtherSchool), which fails here: the
 * screen keeps searching (asking again 3 s after each failure) until it is closed.
 */
public class J45SchoolRingTest extends MatchSteps {

    @Test
    public void keepsSearchingAndLeavesTheMatchWhenClosed() {
        twoUsers();
        signedIn(ME);
        ToMatchingActivity ring = Robolectric.buildActivity(ToMatchingActivity.class,
                new Intent(app(), ToMatchingActivity.class)).setup().get();
        waitUntil("a second ask after the first failed", () -> failedAsks() >= 2);
        assertEquals(View.VISIBLE, ring.findViewById(R.id.tv_matching).getVisibility());
        assertEquals(View.GONE, ring.findViewById(R.id.rl_success_result).getVisibility());

        tap(ring, R.id.matching_back);
        assertTrue(ring.isFinishing());
        assertTrue(app().isCancelMeet());
        waitUntil("the backend told I left the match", () -> answered("leaveMatch"));
    }

    private static int failedAsks() {
        int asks = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MatchPresenter")) {
            asks += item.msg.startsWith("配对外校,请求失败") ? 1 : 0;
        }
        return asks;
    }
}
