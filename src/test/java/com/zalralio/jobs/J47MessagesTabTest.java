package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.NimCloud;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.notification.activity.DoudleOfficialAssistantActivity;
import com.zalralio.notification.activity.NotificationActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import org.junit.Test;

/** J47 messages tab, J48 notifications, J49 the official assistant. */
public class J47MessagesTabTest extends MessagingSteps {

    @Test
    public void seesNoticesTheOfficialRowAndOpensAChat() {
        String me = server.createUser(ME, "小明");
        String he = server.createUser(HIM, "小红");
        server.makeFriends(me, he);
        server.addNotice(me, he, 1, "小红关注了你");
        server.addOfficialNotice("都兜上新了", "新功能", "", "");
        String stranger = server.createUser("13800000003", "小刚");
        server.linkImFriends();
        NimCloud.get().deliverText(stranger, me, "加个好友吧");
        NimCloud.get().deliverText(he, me, "晚上一起自习吗");

        MainFrameActivity main = messagesTab(ME);
        RecyclerView list = main.findViewById(R.id.message_list);
        assertTrue(shows(row(list, "都兜上新了"), "都兜官网小助手"));
        row(list, "小红关注了你");
        View chat = row(list, "晚上一起自习吗");
        assertTrue(texts(chat).containsAll(java.util.Arrays.asList("小红", "1")));
        // only friends' chats are listed
        assertFalse(texts(list).contains("加个好友吧"));

        tap(chat);
        Intent intent = started(main, P2PMessageActivity.class);
        assertEquals(he, intent.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertEquals("小红", MyApplication.getInstance().getContactName());
    }

    @Test
    public void notificationsOpenAProfileACallAndAreSwipedAway() {
        String me = server.createUser(ME, "小明");
        String he = server.createUser(HIM, "小红");
        server.addNotice(me, he, 1, "小红关注了你");
        server.addNotice(me, he, 2, "小红想和你视频");

        MainFrameActivity main = messagesTab(ME);
        tap(main, R.id.message_notification);
        NotificationActivity notices = next(main, NotificationActivity.class);
        RecyclerView list = notices.findViewById(R.id.notification_list);

        touch(row(list, "小红关注了你").findViewById(R.id.icon));
        assertEquals(he, started(notices, OtherUserInfoActivity.class).getStringExtra("phoneNum"));
        touch(row(list, "小红想和你视频").findViewById(R.id.item_content));
        assertEquals(he, started(notices, AVChatActivity.class).getStringExtra("KEY_ACCOUNT"));

        View follow = row(list, "小红关注了你");
        swipe(follow, -follow.getWidth() / 2);
        touch(follow.findViewById(R.id.item_delete));
        pass(200);
        assertEquals(1, rows(list));

        // opened again: the kept notice and a new one, each once; the swiped-away one stays gone
        server.addNotice(me, he, 1, "小红赞了你");
        notices.onBackPressed();
        tap(main, R.id.message_notification);
        RecyclerView again = next(main, NotificationActivity.class).findViewById(R.id.notification_list);
        row(again, "小红赞了你");
        assertEquals(2, rows(again));
        assertFalse(allTexts(again).contains("小红关注了你"));
    }

    @Test
    public void officialAssistantLoadsMoreAndOpensATopic() {
        String he = server.createUser(HIM, "小红");
        server.createUser(ME, "小明");
        String topic = server.postQuestion(he, "期末怎么复习", "http://files.app.example/v.mp4", "");
        for (int i = 1; i <= 10; i++) {
            server.addOfficialNotice("官方通知" + i, "内容" + i, "", i == 1 ? topic : "");
        }

        MainFrameActivity main = messagesTab(ME);
        RecyclerView tab = main.findViewById(R.id.message_list);
        tap(row(tab, "官方通知10"));
        DoudleOfficialAssistantActivity assistant = next(main, DoudleOfficialAssistantActivity.class);
        RecyclerView list = assistant.findViewById(R.id.recycler_view);
        row(list, "官方通知10");
        assertEquals(8, rows(list));

        pullUp(list);
        waitUntil("the second page", () -> rows(list) == 10);
        pullUp(list);
        pass(500);
        assertEquals("past the last page nothing is added", 10, rows(list));
        tap(row(list, "官方通知1").findViewById(R.id.rl_item_view));
        assertEquals(topic, started(assistant, FindDetailActivity.class).getStringExtra("topicId"));
    }

    @Test
    public void aLoginEndedElsewhereSignsMeOutOfTheNotices() {
        server.createUser(ME, "小明");
        MainFrameActivity main = messagesTab(ME);
        server.logIn(ME);
        tap(main, R.id.message_notification);
        next(main, NotificationActivity.class);
        waitUntil("the sign-out", () -> MyApplication.getInstance().getUserUUID().isEmpty());
        assertEquals("", MyApplication.getInstance().getClientToken());
    }
}
