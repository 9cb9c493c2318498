package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.media.newvideo.NewVideoInfoActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;

/**
 * J30: the horizontal share detail (NewVideoInfoActivity) with its comment and award tabs. Nothing in the app
 * opens it (NewVideoInfoActivity.launch has no caller): the test starts it with the bundle its code reads,
 * holding a topic's shares as the backend gives them, on the answer.
 */
public class J30NewVideoInfoTest extends ShareSteps {

    private static NewVideoInfoActivity info;

    /** The answer's page of the detail opened on a topic's question and answer. */
    private static View openOnTheAnswer(MainFrameActivity main, String topic) {
        Bundle b = new Bundle();
        b.putSerializable("data_bean_list", (Serializable) topicShares(ME, topic));
        b.putInt("position", 1);
        info = Robolectric.buildActivity(NewVideoInfoActivity.class,
                new Intent(main, NewVideoInfoActivity.class).putExtra("bundle", b)).setup().get();
        pass(1000);
        RecyclerView pages = info.findViewById(R.id.new_video_info_recycler_view);
        return ((LinearLayoutManager) pages.getLayoutManager()).findViewByPosition(1);
    }

    @Test
    public void readsAndWritesTheAnswersComments() {
        String author = server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(author, "怎么学好数学？", "http://video.example/q1.mp4", "");
        int answer = server.postAnswer(author, topic, "多做题", "http://video.example/a1.mp4", "");
        MainFrameActivity main = signedInApp();
        server.addComment(AUTHOR, answer, "谢谢大家");
        View page = openOnTheAnswer(main, topic);
        waitUntil("the answer's comments", () -> texts(page).contains("谢谢大家"));
        assertTrue(texts(page).contains("评论1"));

        tap(page.findViewById(R.id.comment_ll));
        DialogFragment input = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("input_comment");
        View sheet = input.getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.comment_input_et)).setText("讲得真好");
        tap(sheet.findViewById(R.id.comment_input_send_tv));
        waitUntil("the comment", () -> server.comments(answer).size() == 2);
        waitUntil("the comment shown", () -> texts(page).contains("评论2") && texts(page).contains("讲得真好"));
    }

    @Test
    public void aGiftOnTheAnswerShowsInItsAwardsButNotOnOnesOwn() {
        String author = server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(author, "怎么学好数学？", "http://video.example/q1.mp4", "");
        server.postAnswer(author, topic, "多做题", "http://video.example/a1.mp4", "");
        MainFrameActivity main = signedInApp();
        server.setGold(ME, 100);
        View page = openOnTheAnswer(main, topic);
        tap(page.findViewById(R.id.reward_ll));
        DialogFragment gifts = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("");
        View panel = gifts.getDialog().getWindow().getDecorView();
        waitUntil("the balance", () -> "100".equals(((TextView) panel.findViewById(R.id.text_gold_num_send_gift)).getText().toString()));
        ((View) withText(panel, "棒棒糖").getParent()).performClick();
        tap(panel.findViewById(R.id.btn_charge_send_gift));
        waitUntil("the gift", () -> "送礼成功".equals(lastToast()));
        assertEquals(99, server.gold(ME));
        assertTrue(texts(page).contains("小明"));

        String own = server.postQuestion(ME, "考研英语怎么复习？", "http://video.example/q2.mp4", "");
        server.postAnswer(ME, own, "背单词", "http://video.example/a2.mp4", "");
        View ownPage = openOnTheAnswer(main, own);
        tap(ownPage.findViewById(R.id.reward_ll));
        assertEquals("不能给自己送礼", lastToast());
        assertNull(info.getSupportFragmentManager().findFragmentByTag(""));
    }
}
