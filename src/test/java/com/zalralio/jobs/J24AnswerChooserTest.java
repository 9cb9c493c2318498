package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.media.SelVideoActivity;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import org.robolectric.shadows.ShadowActivity;

/** J24: the answer chooser (centre button): a carousel of open questions; answer one or ask anew. */
public class J24AnswerChooserTest extends ShareSteps {

    private static Bundle recorderBundle(SelVideoActivity sel) {
        ShadowActivity.IntentForResult started = shadowOf(sel).getNextStartedActivityForResult();
        assertEquals(VideoRecordActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(VideoRecordActivity.REQUEST_CODE, started.requestCode);
        return started.intent.getBundleExtra("bundle");
    }

    @Test
    public void answersTheQuestionOnTheCardOrAsksANewOne() {
        String asker = server.createUser(AUTHOR, "小红");
        Map<String, String> topicOf = new HashMap<>();
        for (String q : new String[]{"怎么学好数学？", "考研英语怎么复习？", "哪里的火锅好吃？"}) {
            topicOf.put(q, server.postQuestion(asker, q, "http://video.example/" + topicOf.size() + ".mp4", ""));
        }
        MainFrameActivity main = signedInApp();
        later(1000);
        tap(main, R.id.iv_center_call);
        SelVideoActivity sel = next(main, SelVideoActivity.class);
        waitUntil("the open questions", () -> text(sel, R.id.pop_sel_video_title).length() > 0);
        // the person swipes to the next card: its question is the title, and the one answered
        sel.mSelectVideoRecyclerView.smoothScrollToPosition(801);
        pass(1000);
        LinearLayoutManager cards = (LinearLayoutManager) sel.mSelectVideoRecyclerView.getLayoutManager();
        TextView card = cards.findViewByPosition(cards.findFirstCompletelyVisibleItemPosition())
                .findViewById(R.id.sel_video_item_question_title_tv);
        String shown = text(sel, R.id.pop_sel_video_title);
        assertTrue(shown, card.getText().toString().endsWith(shown));
        tap(sel, R.id.pop_sel_video_answer_tv);
        Bundle answer = recorderBundle(sel);
        assertEquals(shown, answer.getString("topic_title"));
        assertEquals(topicOf.get(shown), answer.getString("topicId"));
        assertEquals(1, answer.getInt("is_answer"));

        tap(sel, R.id.select_video_ask);
        Bundle ask = recorderBundle(sel);
        assertEquals(0, ask.getInt("is_answer"));
        assertEquals(null, ask.getString("topicId"));
    }

    @Test
    public void withNoOpenQuestionsThereIsNothingToAnswer() {
        MainFrameActivity main = signedInApp();
        later(1000);
        tap(main, R.id.iv_center_call);
        SelVideoActivity sel = next(main, SelVideoActivity.class);
        pass(500);
        tap(sel, R.id.pop_sel_video_answer_tv);
        assertEquals("网络出现问题，请稍后再试", lastToast());
        for (Intent i; (i = shadowOf(sel).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoRecordActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}
