package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zalralio.R;
import com.zalralio.aa.media.SecondFindActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/** J26: second-level discovery: groups of a question and its answers, lazy answers, load more. */
public class J26SecondFindTest extends ShareSteps {

    /** Discovery (tab_help), then a tap on the picture of the group at {@code row}. */
    private static SecondFindActivity openGroup(int groups, int row) {
        MainFrameActivity main = signedInApp();
        tap(main, R.id.tab_help);
        RecyclerView grid = main.findViewById(R.id.find_recycler_view);
        waitUntil("the discovery groups", () -> grid.getAdapter().getItemCount() == groups);
        pass(500);
        tap(grid.getLayoutManager().findViewByPosition(row).findViewById(R.id.topicPic));
        SecondFindActivity second = next(main, SecondFindActivity.class);
        pass(500);
        return second;
    }

    private static RecyclerView bigList(SecondFindActivity second, int group) {
        return second.mLinearLayoutManager.findViewByPosition(group).findViewById(R.id.find_item_big_rv);
    }

    @Test
    public void browsesAQuestionWithAllItsAnswersAndLoadsMoreGroups() {
        String author = server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(author, "怎么学好数学？", "http://video.example/q.mp4", "");
        for (int i = 1; i <= 5; i++) {
            server.postAnswer(author, topic, "回答" + i, "http://video.example/a" + i + ".mp4", "");
        }
        for (int i = 1; i <= 8; i++) {
            server.postQuestion(author, "问题" + i, "http://video.example/o" + i + ".mp4", "");
        }
        SecondFindActivity second = openGroup(8, 0);
        assertTrue(texts(second.mLinearLayoutManager.findViewByPosition(0)).contains("占6 怎么学好数学？"));
        // discovery brings a question's latest three answers; the group fetches all five
        waitUntil("all answers", () -> bigList(second, 0).getAdapter().getItemCount() == 6);
        // the last of a full page of eight groups brings the next page
        second.mLinearLayoutManager.scrollToPosition(7);
        waitUntil("the next groups", () -> second.mSecondFindAdapter.getItemCount() == 9);
    }

    @Test
    public void opensOnTheGroupTapped() {
        String author = server.createUser(AUTHOR, "小红");
        for (int i = 1; i <= 3; i++) {
            server.postQuestion(author, "问题" + i, "http://video.example/o" + i + ".mp4", "");
        }
        SecondFindActivity second = openGroup(3, 1);
        assertEquals(1, second.mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
        assertTrue(texts(second.mLinearLayoutManager.findViewByPosition(1)).contains("占6 问题2"));
    }
}
