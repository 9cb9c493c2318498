package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.homepage.activity.HomePager;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.search.activity.SearchActivity;

import org.junit.Test;

/**
 * J35: tag search (search.activity.SearchActivity), opened from the star-sky home's earth (the floating ball's
 * "home"): hot tags, typed tags, the users found, call or open one.
 */
public class J35TagSearchTest extends DiscoverySteps {

    @Test
    public void findsUsersByHotAndTypedTagsAndCallsOne() {
        String ming = server.createUser("13800000002", "小明");
        server.createUser("13800000003", "小红");
        server.addUserTag("13800000002", "篮球");
        server.addUserTag("13800000002", "摄影");
        server.addUserTag("13800000003", "音乐");
        server.createUser("13800000001", "我");
        SearchActivity s = signedInSearch();
        ViewGroup hot = s.findViewById(R.id.tagview);
        waitUntil("the hot tags", () -> hot.getChildCount() == 3);
        assertTrue(texts(hot).contains("篮球"));

        // a hot tag searches at once
        tap(child(hot, "篮球"));
        ListView found = s.findViewById(R.id.label_bean_listview);
        waitUntil("users with the tag", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("小明", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        assertTrue(texts(row.findViewById(R.id.ll_taglist)).contains("摄影"));

        // open or call the user found
        tap(row.findViewById(R.id.icon));
        Intent page = shadowOf(s).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), page.getComponent().getClassName());
        tap(row.findViewById(R.id.search_video));
        Intent call = shadowOf(s).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getExtras().toString().contains(ming));

        // typed tags: a space commits one, the keyboard's search sends them all
        tap(s, R.id.search_close);
        type(s, R.id.search_edittext, "音乐 ");
        assertEquals("音乐", text(s, R.id.search_edittext));
        type(s, R.id.search_edittext, "音乐篮球 ");
        assertEquals("音乐篮球", text(s, R.id.search_edittext));
        pressSearch(s, R.id.search_edittext);
        waitUntil("users with either typed tag", () -> found.getAdapter().getCount() == 2);
    }

    @Test
    public void refusesSearchWithoutTag() {
        server.createUser("13800000001", "我");
        SearchActivity s = signedInSearch();
        tap(s, R.id.search_search);
        assertEquals("请输入正确格式的标签", lastToast());
    }

    private SearchActivity signedInSearch() {
        HomePager home = fromFloatingBall(signedIn("13800000001"), R.id.ll_menu_index, HomePager.class);
        tap(home, R.id.earth);
        return next(home, SearchActivity.class);
    }

    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }
}
