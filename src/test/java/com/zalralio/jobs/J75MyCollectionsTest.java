package com.zalralio.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalralio.R;
import com.zalralio.personal.activity.MyConnectionActivity;
import com.zalralio.personal.fragment.FragmentConnectQuestion;
import com.zalralio.personal.fragment.FragmentConnectShare;

import org.junit.Test;

/** J75: my collections (MyConnectionActivity): collected help questions and collected shares. */
public class J75MyCollectionsTest extends MyCornerSteps {

    private static final String ME = "13800007501";
    private static final String HER = "13800007502";
    private static final String HIM = "13800007503";

    @Test
    public void showsTheQuestionsAndSharesICollected() {
        server.createUser(ME, "小明");
        server.createUser(HER, "阿花");
        int help = server.postHelp(HER, "线性代数怎么学", "数学", "http://media.app.example/h.mp4");
        server.postHelp(HER, "没收藏的问题", "数学", "http://media.app.example/h2.mp4");
        String topic = server.postQuestion(HER, "周末去哪儿玩", "http://media.app.example/q.mp4", "");
        server.createUser(HIM, "阿木");
        server.postQuestion(HIM, "没收藏的话题", "http://media.app.example/q2.mp4", "");
        String[] me = as(ME);
        api("app_help/collectHelp", "fkUuid", me[0], "clientToken", me[1], "helpId", String.valueOf(help));
        for (int i = 1; i <= 10; i++) { // 11 collected shares: more than a page of 8
            api("app_shares/collectShares", "fkUuid", me[0], "clientToken", me[1], "sharesId",
                    server.postQuestion(HER, "话题" + i, "http://media.app.example/t" + i + ".mp4", ""));
        }
        api("app_shares/collectShares", "fkUuid", me[0], "clientToken", me[1], "sharesId", topic);
        signedIn(ME);

        MyConnectionActivity collections = start(MyConnectionActivity.class);
        View questions = fragment(collections, FragmentConnectQuestion.class).getView().findViewById(R.id.recycler_view);
        waitUntil("the collected question", () -> shows(questions, "线性代数怎么学"));
        assertFalse(shows(questions, "没收藏的问题"));

        tapTab(collections.findViewById(R.id.vpi_page), "分享");
        View shares = fragment(collections, FragmentConnectShare.class).getView().findViewById(R.id.recycler_view);
        waitUntil("the collected shares", () -> shows(shares, "阿花"));
        RecyclerView.Adapter<?> adapter = ((RecyclerView) shares).getAdapter();
        assertEquals(8, adapter.getItemCount());
        assertTrue(shows(shares, "周末去哪儿玩"));
        assertFalse(shows(shares, "抱歉，此视频已被作者删除"));
        assertFalse(shows(shares, "阿木"));

        View refresh = fragment(collections, FragmentConnectShare.class).getView().findViewById(R.id.refresh_layout);
        ((RecyclerView) shares).scrollToPosition(7);
        pass(100);
        pullDown(refresh, -600); // load more: the other 3, each share once
        waitUntil("the next page", () -> adapter.getItemCount() != 8);
        assertEquals(11, adapter.getItemCount());
        ((RecyclerView) shares).scrollToPosition(0);
        pass(100);
        pullDown(refresh, 600); // refresh: the first page again
        waitUntil("the first page again", () -> adapter.getItemCount() != 11);
        assertEquals(8, adapter.getItemCount());
    }
}
