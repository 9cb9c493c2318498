package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalralio.R;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.DraftBoxActivity;
import com.zalralio.personal.fragment.FragmentDraftAnswer;
import com.zalralio.personal.fragment.FragmentDraftQuestion;
import com.zalralio.personal.fragment.MineFragment;
import com.zalralio.personal.fragment.MyAnswerFragment;
import com.zalralio.personal.fragment.MyQuestionFragment;

import org.junit.Test;

/**
 * J79: the drafts box (DraftBoxActivity), opened from the draft cell at the head of my questions or
 * my answers on the Me tab: its drafts listed, "清空" deletes that tab's drafts.
 */
public class J79DraftBoxTest extends MyCornerSteps {

    private static final String ME = "13800007901";

    private static void draft(String title, int isAnswer, long time) {
        UpVideo3 d = new UpVideo3();
        d.setVideoTitle(title);
        d.setIsAnswer(isAnswer);
        d.setTime(time);
        d.setVideoPath("");
        assertTrue(d.save());
    }

    private static int drafts(int isAnswer) {
        return DataSupport.where("isAnswer = ?", String.valueOf(isAnswer)).find(UpVideo3.class).size();
    }

    @Test
    public void listsMyQuestionDraftsAndClearsThem() {
        server.createUser(ME, "小明");
        draft("没录完的提问", 0, 1000);
        draft("", 0, 2000);
        draft("没录完的回答", 1, 3000);
        MainFrameActivity main = meTab(ME);
        RecyclerView grid = fragment(main, MyQuestionFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("the draft cell", () -> grid.getChildCount() > 0 && texts(grid.getChildAt(0)).contains("草稿箱 2"));
        tap(grid.getChildAt(0).findViewById(R.id.cardview));

        DraftBoxActivity box = next(main, DraftBoxActivity.class);
        View list = fragment(box, FragmentDraftQuestion.class).getView().findViewById(R.id.recycler_view);
        assertEquals(java.util.Arrays.asList("未填写标题", "没录完的提问"), titles(list));
        tap(box, R.id.right_opt);
        assertEquals(0, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals(0, drafts(0));
        assertEquals(1, drafts(1));
    }

    @Test
    public void clearingOnTheAnswersTabKeepsTheQuestionDrafts() {
        server.createUser(ME, "小明");
        draft("没录完的提问", 0, 1000);
        draft("没录完的回答", 1, 3000);
        MainFrameActivity main = meTab(ME);
        tapTab(fragment(main, MineFragment.class).getView().findViewById(R.id.vpi_page), "回答");
        RecyclerView grid = fragment(main, MyAnswerFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("the draft cell", () -> grid.getChildCount() > 0 && texts(grid.getChildAt(0)).contains("草稿箱 1"));
        tap(grid.getChildAt(0).findViewById(R.id.cardview));

        DraftBoxActivity box = next(main, DraftBoxActivity.class);
        View list = fragment(box, FragmentDraftAnswer.class).getView().findViewById(R.id.recycler_view);
        assertEquals(java.util.Collections.singletonList("没录完的回答"), titles(list));
        tap(box, R.id.right_opt);
        assertEquals(0, drafts(1));
        assertEquals(1, drafts(0));
    }

    /** The draft titles the list shows, top down. */
    private static java.util.List<String> titles(View list) {
        java.util.List<String> res = new java.util.ArrayList<>();
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            res.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tv_draft_title)).getText().toString());
        }
        return res;
    }
}
