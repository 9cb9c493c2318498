package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalralio.R;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.ShowPictureActivity;
import com.zalralio.personal.fragment.MineFragment;
import com.zalralio.personal.fragment.MyAnswerFragment;
import com.zalralio.personal.fragment.MyQuestionFragment;

import org.junit.Test;

import java.util.List;

/** J59: the Me tab (MineFragment): header, my questions / answers with drafts, pull to refresh, the avatar. */
public class J59MineTabTest extends PersonalSteps {

    @Test
    public void seesOwnProfileQuestionsAnswersAndDrafts() {
        String me = "13800000001";
        server.createUser(me, "小明");
        server.setProfile(me, "小明", 1, "http://www.app.example/files/head.png", "北京");
        server.setEnergy(me, 50);
        server.createUser("13800000002", "阿花");
        server.follow("13800000002", me);
        String topic = server.postQuestion("13800000002", "周末去哪儿", "http://www.app.example/v/1.mp4", "");
        server.postQuestion(me, "怎么学游泳", "http://www.app.example/v/2.mp4", "");
        server.postAnswer(me, topic, "去海边", "http://www.app.example/v/3.mp4", "");
        UpVideo3 draft = new UpVideo3();
        draft.setVideoTitle("草稿一");
        draft.setIsAnswer(0);
        draft.setTime(1);
        draft.save();

        MainFrameActivity main = meTab(me);
        MineFragment mine = fragment(main, MineFragment.class);
        waitUntil("the tab counts", () -> texts(mine.getView()).contains("回答 1") && texts(mine.getView()).contains("提问 1"));
        List<String> shown = texts(mine.getView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("小明", "女,", "50能量", "1")));
        assertEquals("1", text(mine, R.id.tv_fans_num));
        // the question grid: the draft box first, then my question
        waitUntil("my question and answer", () -> texts(fragment(main, MyQuestionFragment.class).getView()).contains("怎么学游泳")
                && texts(fragment(main, MyAnswerFragment.class).getView()).contains("周末去哪儿"));
        assertTrue(texts(fragment(main, MyQuestionFragment.class).getView()).contains("草稿箱 1"));
        // the empty-state overlay stays hidden while there is something to show
        assertEquals(View.GONE, mine.getView().findViewById(R.id.rl_my_novideo).getVisibility());

        // pull to refresh brings what was posted meanwhile
        server.postQuestion(me, "第二个问题", "http://www.app.example/v/4.mp4", "");
        pullDown(mine.getView().findViewById(R.id.refresh_layout), 600);
        waitUntil("the refreshed count", () -> texts(mine.getView()).contains("提问 2"));

        // the avatar opens full screen
        tap(mine.getView().findViewById(R.id.friend_icon));
        ShowPictureActivity viewer = next(main, ShowPictureActivity.class);
        assertEquals("http://www.app.example/files/head.png", viewer.getIntent().getStringExtra("friendIconUrl"));
        tap(viewer, R.id.zoom_imageView);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void nothingPostedShowsTheEmptyStateOverlay() {
        server.createUser("13800000003", "小红");
        MainFrameActivity main = meTab("13800000003");
        MineFragment mine = fragment(main, MineFragment.class);
        pass(300);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.rl_my_novideo).getVisibility());
        assertTrue(texts(mine.getView()).contains("还没有内容，快去提问或回答吧"));
    }
}
