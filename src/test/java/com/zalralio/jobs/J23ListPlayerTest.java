package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.MyVideoActivity;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

import java.util.List;

/** J23: the full-screen list player (MyVideoActivity) opened from a topic's answers: swipe, autoplay, back. */
public class J23ListPlayerTest extends AppTest {

    /** The topic screen of the feed's first question, opened from its title. */
    private static FindDetailActivity topic(MainFrameActivity main, int videos) {
        RecyclerView rv = main.findViewById(R.id.first_rv);
        waitUntil("the feed", () -> rv.getAdapter().getItemCount() == 1);
        tap(item(page(main, 0), 0).findViewById(R.id.recommend_item_question_title_tv));
        FindDetailActivity detail = next(main, FindDetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.video_info_recycler_view);
        waitUntil("the topic's videos", () -> grid.getAdapter().getItemCount() == videos);
        pass(300);
        return detail;
    }

    private static MyVideoActivity open(FindDetailActivity detail, int position) {
        RecyclerView grid = detail.findViewById(R.id.video_info_recycler_view);
        tap(grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.url_gif));
        MyVideoActivity player = next(detail, MyVideoActivity.class);
        settle();
        return player;
    }

    private static String url(MyVideoActivity player, int position) {
        return player.mMyVideoAdapter.getResultDataBeanList().get(position).getVideoUrl();
    }

    /** A finger swipe up to the next video or down to the previous one. */
    private static void swipeTo(MyVideoActivity player, int position) {
        RecyclerView rv = player.findViewById(R.id.my_video_rv);
        int from = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        drag(rv, (from < position ? -0.6f : 0.6f) * rv.getHeight());
        settle();
        assertEquals(position, ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void swipesThroughTheAnswersAndBackReturnsTheList() {
        server.createUser("13800000001", "提问者");
        server.createUser("13800000002", "回答者");
        server.createUser("13800000003", "答主");
        int[] ids = questionWithAnswer(server, "13800000001", "13800000002", "怎么学好数学", "1");
        server.postAnswer("13800000003", String.valueOf(ids[0]), "多练习", video("http://www.app.example/v/a3.mp4", 60_000), "");
        MainFrameActivity main = startApp();
        FindDetailActivity detail = topic(main, 3);

        MyVideoActivity player = open(detail, 1); // the tapped answer plays full screen
        assertEquals(url(player, 1), playing());
        swipeTo(player, 2); // the next one plays as it comes in
        assertEquals(url(player, 2), playing());
        swipeTo(player, 1); // and back
        assertEquals(url(player, 1), playing());

        player.onBackPressed(); // back to the topic, with the list
        assertTrue(player.isFinishing());
        assertEquals(403, shadowOf(player).getResultCode());
        Intent back = shadowOf(player).getResultIntent();
        assertEquals(3, ((List<ResultDataBean>) back.getSerializableExtra("data_bean_list")).size());
    }

    @Test
    public void deletingTheLastVideoClosesThePlayer() {
        server.createUser("13900000009", "路人");
        int[] ids = questionWithAnswer(server, "13900000009", "13900000009", "我的问题", "1"); // all mine
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, "13900000009");
        MyVideoActivity player = open(topic(main, 2), 1);
        RecyclerView rv = player.findViewById(R.id.my_video_rv);

        delete(rv.getLayoutManager().findViewByPosition(1)); // my answer: the row goes, the question plays
        assertTrue(server.deleted(ids[1]));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("http://www.app.example/v/q1.mp4", playing());

        delete(rv.getLayoutManager().findViewByPosition(0)); // the last one: back to the topic
        assertTrue(server.deleted(ids[0]));
        assertTrue(player.isFinishing());
        assertEquals(403, shadowOf(player).getResultCode());
        assertTrue(((List<?>) shadowOf(player).getResultIntent().getSerializableExtra("data_bean_list")).isEmpty());
    }

    /** My video's "more" sheet: delete, confirmed. */
    private static void delete(View item) {
        tap(item.findViewById(R.id.hot_recommend_share_tv));
        tap(popup().findViewById(R.id.pop_share_delete));
        tap(popup().findViewById(R.id.pop_delete_video_sure));
        settle();
    }
}
