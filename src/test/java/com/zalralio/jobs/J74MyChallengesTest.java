package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zalralio.R;
import com.zalralio.personal.activity.MyChallengeActivity;

import org.junit.Test;

/** J74: my challenges (MyChallengeActivity), newest first, eight a page. */
public class J74MyChallengesTest extends MyCornerSteps {

    private static final String ME = "13800007401";

    @Test
    public void listsMyChallengesAndLoadsTheNextPage() {
        server.createUser(ME, "小明");
        server.setGold(ME, 100);
        String[] me = as(ME);
        for (int i = 1; i <= 9; i++) {
            api("app_match/createChallenge", "fkUuid", me[0], "clientToken", me[1], "title", "挑战" + i,
                    "commission", String.valueOf(i), "seeQx", "0");
        }
        signedIn(ME);
        MyChallengeActivity challenges = start(MyChallengeActivity.class);
        assertEquals("我的挑战", text(challenges, R.id.title));
        ListView list = challenges.findViewById(R.id.my_challenge_list);
        waitUntil("the first page", () -> texts(list).containsAll(java.util.Arrays.asList("挑战9", "9兜金")));
        assertEquals(8 + 1, list.getAdapter().getCount());

        list.setSelection(7);
        waitUntil("the second page", () -> list.getAdapter().getCount() == 9 + 1);
        pass(2000);
        list.setSelection(8);
        pass(50);
        assertTrue(texts(list).contains("挑战1"));
    }
}
