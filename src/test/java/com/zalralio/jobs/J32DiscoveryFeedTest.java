package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.find.FindFragment;
import com.zalralio.aa.find.WebViewActivity;
import com.zalralio.aa.media.SecondFindActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

import java.util.List;

/** J32: the discovery tab (FindFragment): refresh, load more, open a question's answers, promo badge. */
public class J32DiscoveryFeedTest extends DiscoverySteps {

    @Test
    public void browsesDiscoveryLoadsMoreAndOpensAnswers() {
        server.createUser("13800000001", "小红");
        server.createUser("13800000002", "小明");
        String first = null;
        for (int i = 1; i <= 9; i++) {
            String id = server.postQuestion("13800000001", "问题" + i, "http://files.example/q" + i + ".mp4", "");
            first = first == null ? id : first;
        }
        server.postAnswer("13800000002", first, "回答一", "http://files.example/a1.mp4", "");
        server.postAnswer("13800000002", first, "回答二", "http://files.example/a2.mp4", "");
        server.addActivity(first, "校园季", "http://files.example/badge.png", "http://www.app.example/act/1.html");

        MainFrameActivity main = startApp();
        tap(main, R.id.tab_help);
        FindFragment find = fragment(main, FindFragment.class);
        RecyclerView list = find.getView().findViewById(R.id.find_recycler_view);
        View refresh = find.getView().findViewById(R.id.find_smart_refresh_layout);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 8);

        pullUp(refresh, list);
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 9);

        // a new question; pulling down starts again from page 1
        server.postQuestion("13800000002", "新问题", "http://files.example/q10.mp4", "");
        pullDown(refresh, list);
        waitUntil("the refreshed list", () -> list.getAdapter().getItemCount() == 8);

        // the answered question ranks first: its picture opens the question with its two answers
        tap(inRow(list, 0, R.id.topicPic));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondFindActivity.class.getName(), open.getComponent().getClassName());
        Bundle bundle = open.getBundleExtra("bundle");
        assertEquals(0, bundle.getInt("position"));
        List<List<ResultDataBean>> rows = (List<List<ResultDataBean>>) bundle.getSerializable("topic_list_bean");
        assertEquals(8, rows.size());
        assertEquals(3, rows.get(0).size());
        assertEquals("回答二", rows.get(0).get(1).getShareDescription());

        // its campaign badge shows and opens the campaign page; a row without one has no badge
        View badge = inRow(list, 0, R.id.find_simple_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, inRow(list, 1, R.id.find_simple_view).getVisibility());
        tap(badge);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.app.example/act/1.html", web.getStringExtra("url"));
        assertTrue(find.isVisible());
    }
}
