package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalralio.R;
import com.zalralio.amessage.activity.AddFriendActivity;
import com.zalralio.personal.activity.HisWatchActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.activity.SearchRelationShipActivity;
import com.zalralio.personal.activity.UserRelationShipActivity;
import com.zalralio.personal.fragment.FragmentHisFans;
import com.zalralio.personal.fragment.FragmentHisFriend;
import com.zalralio.personal.fragment.FragmentHisWatch;

import org.junit.Test;

/**
 * J80: my relations: the friends / follows / fans tabs (UserRelationShipActivity), the search among
 * them by phone number (SearchRelationShipActivity), and HisWatchActivity.
 */
public class J80RelationsTest extends MyCornerSteps {

    private static final String ME = "13800008001";
    private static final String FRIEND = "13800008002";
    private static final String OTHER_FRIEND = "13800008003";
    private static final String FOLLOWED = "13800008004";
    private static final String FAN = "13800008005";

    private static void people() {
        server.createUser(ME, "小明");
        server.createUser(FRIEND, "阿花");
        server.createUser(OTHER_FRIEND, "阿草");
        server.createUser(FOLLOWED, "阿木");
        server.createUser(FAN, "阿水");
        server.makeFriends(ME, FRIEND);
        server.makeFriends(ME, OTHER_FRIEND);
        server.follow(ME, FOLLOWED);
        server.follow(FAN, ME);
    }

    /** Types the number key by key, as the grouping watcher sees it, and presses search on the keyboard. */
    private static void search(SearchRelationShipActivity s, String digits) {
        EditText edit = s.findViewById(R.id.search_edittext);
        for (char c : digits.toCharArray()) {
            edit.getText().append(c);
        }
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesFriendsFollowsAndFans() {
        people();
        signedIn(ME);
        UserRelationShipActivity relations = start(UserRelationShipActivity.class, "position", 1);
        View follows = fragment(relations, FragmentHisWatch.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my follows", () -> texts(follows).contains("阿木"));
        assertFalse(texts(follows).contains("阿花"));

        tapTab(relations.findViewById(R.id.vpi_page), "好友");
        View friends = fragment(relations, FragmentHisFriend.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my friends", () -> texts(friends).containsAll(java.util.Arrays.asList("阿花", "阿草")));
        tapTab(relations.findViewById(R.id.vpi_page), "粉丝");
        View fans = fragment(relations, FragmentHisFans.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my fans", () -> texts(fans).contains("阿水"));

        tap(relations, R.id.message_addnew);
        assertEquals(AddFriendActivity.class.getName(), shadowOf(relations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findsAFriendByPhoneNumberAndOpensTheirPage() {
        people();
        signedIn(ME);
        SearchRelationShipActivity s = start(SearchRelationShipActivity.class, "queryType", 0);
        search(s, FRIEND);
        assertEquals("138 0000 8002", text(s, R.id.search_edittext));
        View list = s.findViewById(R.id.recyclerView);
        waitUntil("the friend found", () -> texts(list).contains("阿花"));
        assertFalse(texts(list).contains("阿草"));
        tapRow(list, "阿花");
        Intent page = shadowOf(s).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void aNumberNotAmongMyFriendsShowsTheFailureAndAnEmptyOneIsRefused() {
        people();
        signedIn(ME);
        SearchRelationShipActivity s = start(SearchRelationShipActivity.class, "queryType", 0);
        search(s, FOLLOWED);
        waitUntil("nothing found", () -> s.findViewById(R.id.rl_search_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.recyclerView).getVisibility());

        tap(s, R.id.search_close);
        assertEquals("", text(s, R.id.search_edittext));
        search(s, "");
        assertEquals("请输入搜索关键字", lastToast());
    }

    @Test
    public void aFullPageOfFollowsStaysWhenPullingForMore() {
        server.createUser(ME, "小明");
        for (int i = 0; i < 8; i++) {
            String other = "1390000800" + i;
            server.createUser(other, "关注" + i);
            server.follow(ME, other);
        }
        signedIn(ME);
        UserRelationShipActivity relations = start(UserRelationShipActivity.class, "position", 1);
        View page = fragment(relations, FragmentHisWatch.class).getView();
        RecyclerView follows = page.findViewById(R.id.recycler_view);
        waitUntil("a page of follows", () -> follows.getAdapter().getItemCount() == 8);
        follows.scrollToPosition(7);
        pass(50);
        pullDown(page.findViewById(R.id.refresh_layout), -600);
        pass(500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_content_ll).getVisibility());
        assertEquals(8, follows.getAdapter().getItemCount());
    }

    @Test
    public void hisWatchScreenOpensEmptyAndGoesBack() {
        HisWatchActivity watch = start(HisWatchActivity.class);
        RecyclerView list = watch.findViewById(R.id.recycler_view);
        assertEquals(0, list.getChildCount());
        tap(watch, R.id.tv_back);
        assertTrue(watch.isFinishing());
    }
}
