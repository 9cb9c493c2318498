package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.searchView.SearchActivity;
import com.zalralio.aa.searchView.fragment.SearchTopicFragment;
import com.zalralio.aa.searchView.fragment.SearchUserFragment;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/** J33: search questions and users from the discovery tab; follow / unfollow a found user (a guest logs in first). */
public class J33SearchTest extends DiscoverySteps {

    @Test
    public void findsQuestionAndFollowsUserAfterLogin() throws InterruptedException {
        server.createUser("13800000001", "我");
        server.createUser("13800000002", "小明同学");
        String topic = server.postQuestion("13800000002", "考研英语怎么复习", "http://files.example/q.mp4", "");
        server.postAnswer("13800000001", topic, "多背单词", "http://files.example/a.mp4", "");
        server.postQuestion("13800000002", "周末去哪玩", "http://files.example/q2.mp4", "");

        SearchActivity s = openSearch();
        search(s, R.id.search_search_view, "考研");
        RecyclerView topics = fragment(s, SearchTopicFragment.class).getView().findViewById(R.id.search_topic_recycle_view);
        waitUntil("questions found", () -> topics.getAdapter().getItemCount() == 1);
        assertEquals("考研英语怎么复习", ((TextView) inRow(topics, 0, R.id.search_topic_item_topic_tv)).getText().toString());
        assertEquals("2人回答", ((TextView) inRow(topics, 0, R.id.search_topic_item_join_num_tv)).getText().toString());
        tap(inRow(topics, 0, R.id.search_topic_item_ll_container));
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(topic, detail.getStringExtra("topicId"));

        // the users tab searches the same keyword (nobody), then a name
        tap(((SlidingTabLayout) s.findViewById(R.id.f_tab_layout)).getTitleView(1));
        RecyclerView users = fragment(s, SearchUserFragment.class).getView().findViewById(R.id.search_user_rv);
        waitUntil("no user found", () -> inRow(users, 0, R.id.no_content_tv) != null);
        assertEquals("好像没有这个人？", ((TextView) inRow(users, 0, R.id.no_content_tv)).getText().toString());
        search(s, R.id.search_search_view, "小明");
        waitUntil("users found", () -> users.getAdapter().getItemCount() == 1
                && inRow(users, 0, R.id.search_user_item_tv) != null);
        assertEquals("小明同学", ((TextView) inRow(users, 0, R.id.search_user_item_tv)).getText().toString());
        assertEquals("粉丝：0", ((TextView) inRow(users, 0, R.id.search_user_item_fans_num_tv)).getText().toString());

        // a guest taps follow: the login sheet, then the follow runs
        tap(inRow(users, 0, R.id.search_user_add_iv));
        signIn(s, "13800000001");
        TextView watch = (TextView) inRow(users, 0, R.id.search_user_item_watch_tv);
        waitUntil("the follow", () -> "已关注".equals(watch.getText().toString()));
        assertTrue(server.follows("13800000001", "13800000002"));

        Thread.sleep(500); // the follow button takes one tap per half second
        tap(inRow(users, 0, R.id.search_user_add_iv));
        waitUntil("the unfollow", () -> "关注".equals(watch.getText().toString()));
        assertFalse(server.follows("13800000001", "13800000002"));

        // back on the questions tab the new keyword's answer replaces the former results
        tap(((SlidingTabLayout) s.findViewById(R.id.f_tab_layout)).getTitleView(0));
        waitUntil("questions for the new keyword", () -> inRow(topics, 0, R.id.no_content_tv) != null);
        assertEquals(1, topics.getAdapter().getItemCount());
        assertEquals("还没有这个提问", ((TextView) inRow(topics, 0, R.id.no_content_tv)).getText().toString());
    }

    @Test
    public void refusesEmptyKeyword() {
        server.createUser("13800000002", "小明同学");
        SearchActivity s = openSearch();
        search(s, R.id.search_search_view, "   ");
        assertEquals("搜索内容不能为空哦", lastToast());
        RecyclerView topics = fragment(s, SearchTopicFragment.class).getView().findViewById(R.id.search_topic_recycle_view);
        pass(300);
        assertEquals(0, topics.getAdapter().getItemCount());
    }

    private SearchActivity openSearch() {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_help);
        tap(main, R.id.find_serach_iv);
        return next(main, SearchActivity.class);
    }
}
