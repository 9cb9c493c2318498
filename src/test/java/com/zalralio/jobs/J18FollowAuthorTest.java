package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import org.junit.Test;

/** J18: follow the author of a feed video (a guest after login) and open the author's page. */
public class J18FollowAuthorTest extends AppTest {

    @Test
    public void guestFollowsAuthorAfterLoginAndOpensTheAuthorsPage() {
        String asker = server.createUser("13800000001", "提问者");
        String me = server.createUser("13900000009", "路人");
        questionWithAnswer(server, "13800000001", "13900000009", "怎么学好数学", "1"); // the answer is my own
        MainFrameActivity main = startApp();
        RecyclerView rv = main.findViewById(R.id.first_rv);
        waitUntil("the feed", () -> rv.getAdapter().getItemCount() == 1);
        View question = item(page(main, 0), 0);
        View follow = question.findViewById(R.id.recommend_user_sex);
        assertEquals(View.VISIBLE, follow.getVisibility());

        tap(follow); // a guest: the login sheet first, then the follow
        settle(); // a person takes a moment on the login sheet (the replayed tap passes the 0.8 s debounce)
        signIn(main, "13900000009");
        waitUntil("the follow to reach the backend", () -> server.follows(me, asker));
        settle();
        assertEquals("关注成功", lastToast());
        assertEquals(View.GONE, follow.getVisibility());

        tap(question.findViewById(R.id.recommend_user_name_tv));
        OtherUserInfoActivity author = next(main, OtherUserInfoActivity.class);
        waitUntil("the author's page", () -> texts(author.getWindow().getDecorView()).contains("提问者"));
        author.finish();

        rv.scrollToPosition(0);
        drag(main.findViewById(R.id.first_refresh_layout), 600); // refreshed: no follow button on the
        settle();                                                 // followed author nor on my own answer
        assertEquals(View.GONE, item(page(main, 0), 0).findViewById(R.id.recommend_user_sex).getVisibility());
        assertEquals(View.GONE, swipeTo(page(main, 0), 1).findViewById(R.id.recommend_user_sex).getVisibility());
    }
}
