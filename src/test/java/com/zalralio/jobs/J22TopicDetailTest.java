package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.find.adapter.FindDetailAdapter;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/**
 * J22: the topic detail (question video + answers grid): the main screen's second page, reached by a swipe past
 * the answer in the feed, and FindDetailActivity from the question's title; an answer opens the full-screen player.
 */
public class J22TopicDetailTest extends AppTest {

    @Test
    public void swipesPastTheAnswerToTheTopicAndOpensAnAnswer() {
        server.createUser("13800000001", "提问者");
        server.createUser("13800000002", "回答者");
        server.createUser("13800000003", "答主");
        int[] ids = questionWithAnswer(server, "13800000001", "13800000002", "怎么学好数学", "1");
        server.postAnswer("13800000003", String.valueOf(ids[0]), "多练习", video("http://www.app.example/v/a3.mp4", 60_000), "");
        MainFrameActivity main = startApp();
        RecyclerView rv = main.findViewById(R.id.first_rv);
        waitUntil("the feed", () -> rv.getAdapter().getItemCount() == 1);
        ViewPager pager = main.findViewById(R.id.unScroll_view_pager);

        swipe(pager, -pager.getWidth() * 0.6f); // on the question a swipe stays in the feed
        settle();
        assertEquals(0, pager.getCurrentItem());
        swipeTo(page(main, 0), 1);
        swipe(pager, -pager.getWidth() * 0.6f); // past the answer: the topic's page
        settle();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView grid = main.findViewById(R.id.video_info_recycler_view);
        waitUntil("the topic's videos", () -> grid.getAdapter().getItemCount() == 3);
        pass(300);
        assertTrue(texts(grid).toString(), texts(grid).contains("怎么学好数学"));

        String tapped = ((FindDetailAdapter) grid.getAdapter()).getListBeen().get(2).getVideoUrl();
        tap(grid.getLayoutManager().findViewByPosition(2).findViewById(R.id.url_gif)); // an answer: full screen
        MyVideoActivity player = next(main, MyVideoActivity.class);
        settle();
        assertEquals(tapped, playing());
        player.onBackPressed();
        returnResult(player, main); // back on the topic page, the list handed back
        assertEquals(1, pager.getCurrentItem());

        tap(main, R.id.video_info_back_iv); // back to the feed
        assertEquals(0, pager.getCurrentItem());

        tap(item(page(main, 0), 1).findViewById(R.id.recommend_item_question_title_tv)); // the title: the topic screen
        FindDetailActivity detail = next(main, FindDetailActivity.class);
        RecyclerView grid2 = detail.findViewById(R.id.video_info_recycler_view);
        waitUntil("the topic screen's videos", () -> grid2.getAdapter().getItemCount() == 3);
        pass(300);
        assertEquals("http://www.app.example/v/q1.mp4", playing()); // its head plays the question
    }
}
