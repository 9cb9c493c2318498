package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/** J16: the hot Q&A feed on the first tab. */
public class J16HotFeedTest extends AppTest {

    private static int shownImage(MainFrameActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browsesHotFeedAndAutoplaysQuestionThenAnswer() {
        server.createUser("13800000001", "提问者");
        server.createUser("13800000002", "回答者");
        questionWithAnswer(server, "13800000001", "13800000002", "怎么学好数学", "1", 3000);
        MainFrameActivity main = startApp();
        RecyclerView rv = main.findViewById(R.id.first_rv);
        waitUntil("the feed", () -> rv.getAdapter().getItemCount() == 1);
        pass(300);
        RecyclerView inner = page(main, 0);
        assertTrue(texts(item(inner, 0)).toString(), texts(item(inner, 0)).contains("提问者"));
        assertTrue(texts(item(inner, 0)).toString().contains("怎么学好数学"));
        assertEquals("http://www.app.example/v/q1.mp4", playing());
        assertEquals(R.drawable.bigquestion_label, shownImage(main, R.id.q_iv));

        pass(3500); // the question plays to its end: the page moves on to the answer and plays it
        assertEquals(1, firstShown(inner));
        assertEquals("http://www.app.example/v/a1.mp4", playing());
        assertTrue(texts(item(inner, 1)).contains("回答者"));
        assertEquals(R.drawable.bigask_label, shownImage(main, R.id.a_iv));
    }

    @Test
    public void loadsMoreAtTheEndAndRefreshesFromTheTop() {
        server.createUser("13800000001", "提问者");
        server.createUser("13800000002", "回答者");
        for (int i = 1; i <= 12; i++) {
            questionWithAnswer(server, "13800000001", "13800000002", "问题" + i, String.valueOf(i));
        }
        MainFrameActivity main = startApp();
        RecyclerView rv = main.findViewById(R.id.first_rv);
        View refresh = main.findViewById(R.id.first_refresh_layout);
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 10);

        rv.scrollToPosition(9);
        pass(200);
        synchronized (server) { // the backend holds its answer: a pull down meanwhile asks for nothing
            drag(refresh, -600); // pull up at the last page: the next page (the 2 left) follows
            pass(3100);
            rv.scrollToPosition(0);
            pass(200);
            drag(refresh, 600);
            pass(200);
        }
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 12);
        pass(300);

        questionWithAnswer(server, "13800000001", "13800000002", "新问题", "13");
        rv.scrollToPosition(0);
        pass(200);
        drag(refresh, 600); // pull down at the top: the first page again, newest first
        waitUntil("the refreshed page", () -> rv.getAdapter().getItemCount() == 10);
        pass(300);
        assertTrue(texts(item(page(main, 0), 0)).toString().contains("新问题"));
    }
}
