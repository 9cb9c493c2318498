package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/** J17: like and unlike an answer in the hot feed; a guest's like runs after the login. */
public class J17LikeTest extends AppTest {
    @Test
    public void guestLikesAnswerAfterLoginThenUnlikes() {
        server.createUser("13800000001", "提问者");
        server.createUser("13800000002", "回答者");
        String me = server.createUser("13900000009", "路人");
        questionWithAnswer(server, "13800000001", "13800000002", "怎么学英语", "2");
        int answer = questionWithAnswer(server, "13800000001", "13800000002", "怎么学好数学", "1")[1]; // newest: first
        MainFrameActivity main = startApp();
        RecyclerView rv = main.findViewById(R.id.first_rv);
        waitUntil("the feed", () -> rv.getAdapter().getItemCount() == 2);
        swipeTo(page(main, 0), 1);
        rv.scrollToPosition(1); // a look at the next page and back: the like still runs after the login
        pass(300);
        rv.scrollToPosition(0);
        pass(300);
        View item = swipeTo(page(main, 0), 1);
        TextView count = item.findViewById(R.id.hot_recommend_like_tv);
        assertEquals("点赞", count.getText().toString());

        tap(item.findViewById(R.id.hot_recommend_like_iv)); // a guest: the login sheet first
        settle(); // a person takes a moment on the login sheet (the replayed tap passes the 0.8 s debounce)
        signIn(main, "13900000009");
        waitUntil("the like to reach the backend", () -> server.likers(answer).contains(me));
        assertEquals("1", count.getText().toString());

        settle();
        tap(item.findViewById(R.id.hot_recommend_like_iv)); // tapped again: unliked
        waitUntil("the unlike to reach the backend", () -> server.likers(answer).isEmpty());
        assertEquals("点赞", count.getText().toString());

        settle();
        View video = item.findViewById(R.id.empty_btn);
        tap(video);
        tap(video); // a double tap on the video likes it
        waitUntil("the double tap's like", () -> server.likers(answer).contains(me));
        settle();
        tap(video);
        tap(video); // ... but never unlikes
        settle();
        assertTrue(server.likers(answer).contains(me));
        assertEquals("1", count.getText().toString());
    }
}
