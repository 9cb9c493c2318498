package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.R;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.amessage.session.extension.MaskAttachment;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.friend.activity.MessageContactActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J50 the friends screen (通讯录), J57 the friends / follows / fans tabs. */
public class J50FriendsTest extends MessagingSteps {

    private String me;
    private String hong;

    private MessageActivity friendsScreen() {
        me = server.createUser(ME, "小明");
        hong = server.createUser(HIM, "小红");
        server.makeFriends(me, hong);
        server.makeFriends(me, server.createUser("13800000003", "阿明"));
        server.makeFriends(me, server.createUser("13800000004", "张三"));
        server.linkImFriends();
        MainFrameActivity main = messagesTab(ME);
        tap(main, R.id.message_contact);
        MessageActivity friends = next(main, MessageActivity.class);
        waitUntil("the friends", () -> rows(list(friends)) == 3);
        return friends;
    }

    private static RecyclerView list(MessageActivity friends) {
        return friends.findViewById(R.id.message_recycler_view);
    }

    /** The card of a friend (scrolled into view), or null when the list has none. */
    private static View card(MessageActivity friends, String name) {
        RecyclerView list = list(friends);
        for (int i = 0; i < rows(list); i++) {
            list.scrollToPosition(i);
            pass(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View nameView = holder == null ? null : find(holder.itemView, R.id.friend_name, name);
            if (nameView != null) {
                return (View) nameView.getParent();
            }
        }
        return null;
    }

    private static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void browsesFriendsAtoZSearchesAndOpensAChatAndACall() {
        MessageActivity friends = friendsScreen();
        assertEquals(Arrays.asList("A", "阿明", "X", "小红", "Z", "张三"), names(allTexts(list(friends))));

        type(friends, R.id.search_edittext, "小");
        assertEquals(Arrays.asList("X", "小红"), names(allTexts(list(friends))));

        tap(card(friends, "小红").findViewById(R.id.friend_head));
        assertEquals(hong, started(friends, P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        tap(card(friends, "小红").findViewById(R.id.friend_video));
        assertEquals(hong, started(friends, AVChatActivity.class).getStringExtra("KEY_ACCOUNT"));
    }

    /** The letters and names of the list (the buttons' words left out). */
    private static List<String> names(List<String> texts) {
        List<String> res = new ArrayList<>(texts);
        res.removeAll(Arrays.asList("视频", "摘面具", "更多"));
        return res;
    }

    @Test
    public void remarksReportsBlocksAndDeletesFriends() {
        MessageActivity friends = friendsScreen();

        tap(card(friends, "小红").findViewById(R.id.friend_more));
        tap(popup().findViewById(R.id.btn_more_remark));
        View remark = popup();
        tap(remark.findViewById(R.id.remark_name_sure));
        pass(300);
        assertFalse("an empty remark is not sent", api("app_friend/getMyFriendList", "fkUuid", me,
                "clientToken", server.clientToken(me)).contains("红红"));
        tap(card(friends, "小红").findViewById(R.id.friend_more));
        tap(popup().findViewById(R.id.btn_more_remark));
        ((EditText) popup().findViewById(R.id.remark_name_edit_text)).setText("红红");
        tap(popup().findViewById(R.id.remark_name_sure));
        waitUntil("the remark", () -> card(friends, "红红") != null);
        assertTrue(api("app_friend/getMyFriendList", "fkUuid", me, "clientToken", server.clientToken(me))
                .contains("\"remarkName\":\"红红\""));

        tap(card(friends, "红红").findViewById(R.id.friend_more));
        tap(popup().findViewById(R.id.btn_more_report));
        View report = popup();
        tap(report.findViewById(R.id.btn_submit));
        assertEquals("请至少选择一个", lastToast());
        tap(report.findViewById(R.id.cb_harass));
        tap(report.findViewById(R.id.btn_submit));
        waitUntil("the report", () -> server.reportCount() == 1);

        tap(card(friends, "阿明").findViewById(R.id.friend_more));
        tap(popup().findViewById(R.id.btn_more_black));
        tap(popup().findViewById(R.id.black_sure));
        waitUntil("the block", () -> "已拉黑".equals(lastToast()));
        assertTrue(api("app_friend/queryBlackList", "fkUuid", me, "clientToken", server.clientToken(me))
                .contains("阿明"));

        tap(card(friends, "张三").findViewById(R.id.friend_more));
        tap(popup().findViewById(R.id.btn_more_delete));
        tap(popup().findViewById(R.id.delete_sure));
        waitUntil("the delete", () -> "已删除".equals(lastToast()));
        assertFalse(server.areFriends(ME, "13800000004"));
        assertEquals(null, card(friends, "张三"));
    }

    @Test
    public void removesMyMaskForAFriend() {
        MessageActivity friends = friendsScreen();
        View mask = card(friends, "小红").findViewById(R.id.friend_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        tap(mask);
        waitUntil("the mask taken off", () -> "已为TA摘下面具".equals(lastToast()));
        assertEquals(View.GONE, card(friends, "小红").findViewById(R.id.friend_mask).getVisibility());
        assertTrue(api("app_friend/getMyFriendList", "fkUuid", hong, "clientToken", server.logIn(hong))
                .contains("\"isFriendRemoveMaskToMe\":1"));
        List<IMMessage> got = NimCloud.get().getMessages(hong, me);
        assertTrue(got.get(got.size() - 1).getAttachment() instanceof MaskAttachment);
    }

    @Test
    public void contactTabsListMyFriendsFollowsAndFansAndSearchOpensTheFriendsScreen() {
        MessageActivity friends = friendsScreen();
        server.follow(ME, "13800000003");
        server.follow("13800000004", ME);
        friends.finish();
        ActivityController<MessageContactActivity> screen = Robolectric.buildActivity(MessageContactActivity.class).setup();
        MessageContactActivity tabs = screen.get();
        assertTrue(texts(tabs.findViewById(R.id.vpi_page)).containsAll(Arrays.asList("好友", "关注", "粉丝")));
        waitUntil("my friends", () -> shows(tabs.findViewById(R.id.vp_view), "小红"));
        View follows = ((FragmentPagerAdapter) tabs.mViewPager.getAdapter()).getItem(1).getView();
        View fans = ((FragmentPagerAdapter) tabs.mViewPager.getAdapter()).getItem(2).getView();
        waitUntil("my follows and fans", () -> shows(follows, "阿明") && shows(fans, "张三"));
        assertFalse(shows(follows, "张三") || shows(fans, "阿明"));
        tap(tabs, R.id.search_edittext);
        started(tabs, MessageActivity.class);

        screen.pause().stop().destroy(); // closed and opened again: each friend once
        MessageContactActivity again = open(MessageContactActivity.class, new android.content.Intent());
        View myFriends = ((FragmentPagerAdapter) again.mViewPager.getAdapter()).getItem(0).getView();
        waitUntil("my friends again", () -> shows(myFriends, "小红"));
        assertEquals(Arrays.asList("A", "阿明", "X", "小红", "Z", "张三"),
                names(allTexts(myFriends.findViewById(R.id.message_recycler_view))));
    }
}
