package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/** J19: the comment sheet of a feed video: read it, write a comment (a guest after login), reply with an emoji. */
public class J19CommentTest extends AppTest {

    @Test
    public void readsCommentsWritesOneAndRepliesWithEmoji() {
        server.createUser("13800000001", "提问者");
        String answerer = server.createUser("13800000002", "回答者");
        String fan = server.createUser("13800000003", "评论者");
        String me = server.createUser("13900000009", "路人");
        int answer = questionWithAnswer(server, "13800000001", "13800000002", "怎么学好数学", "1")[1];
        server.addComment("13800000003", answer, "讲得清楚");
        MainFrameActivity main = startApp();
        RecyclerView rv = main.findViewById(R.id.first_rv);
        waitUntil("the feed", () -> rv.getAdapter().getItemCount() == 1);
        View item = swipeTo(page(main, 0), 1);
        assertEquals("1", ((android.widget.TextView) item.findViewById(R.id.hot_recommend_commend_tv)).getText().toString());

        tap(item.findViewById(R.id.hot_recommend_commend_tv)); // a guest may read the comments
        settle();
        View sheet = popup();
        assertEquals("1条评论", text(sheet, R.id.pop_comment_num));
        assertTrue(texts(sheet).contains("评论者"));
        assertTrue(texts(sheet).contains("讲得清楚"));

        tap(sheet.findViewById(R.id.pop_comment_tv)); // ... but writes only after the login,
        settle(); // a person takes a moment on the login sheet (the replayed tap passes the 0.8 s debounce)
        signIn(main, "13900000009");                  // which opens the sheet again
        settle();
        sheet = popup();
        tap(sheet.findViewById(R.id.pop_comment_tv));
        Dialog input = lastDialog();
        tap(input.findViewById(R.id.comment_input_send_tv)); // nothing typed: refused
        assertEquals("不能评论空消息哦", lastToast());
        settle();
        ((EditText) input.findViewById(R.id.comment_input_et)).setText("说得对");
        tap(input.findViewById(R.id.comment_input_send_tv));
        waitUntil("the comment on the backend", () -> server.comments(answer).contains(me + "|" + answerer + "|0|说得对"));
        settle();
        assertEquals("2条评论", text(sheet, R.id.pop_comment_num));

        tap(withText(sheet, "说得对")); // my own comment: no reply to oneself
        assertEquals("不能对自己进行评论", lastToast());

        tap(withText(sheet, "讲得清楚")); // a reply to the other's comment, with an emoji
        input = lastDialog();
        tap(input.findViewById(R.id.comment_input_iv));
        tap(withText(input.findViewById(R.id.input_emoticon_view), "[大笑]"));
        tap(input.findViewById(R.id.comment_input_send_tv));
        waitUntil("the reply on the backend", () -> server.comments(answer).contains(me + "|" + fan + "|1|[大笑]"));
        settle();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("@评论者:[大笑]"));
        assertEquals("3条评论", text(sheet, R.id.pop_comment_num));

        tap(withText(sheet, "讲得清楚")); // a reply typed, then the sheet cancelled with back: nothing is sent
        input = lastDialog();
        ((EditText) input.findViewById(R.id.comment_input_et)).setText("算了");
        settle();
        input.cancel();
        settle();
        assertFalse(server.comments(answer).toString(), server.comments(answer).toString().contains("算了"));
        assertEquals("3条评论", text(sheet, R.id.pop_comment_num));
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
