package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.NimCloud;
import com.zalralio.R;
import com.zalralio.amessage.activity.AppreciatesListActivity;
import com.zalralio.amessage.activity.ChatListActivity;
import com.zalralio.amessage.activity.CommentListActivity;
import com.zalralio.amessage.activity.FansListActivity;
import com.zalralio.amessage.activity.ShareCommentDetailActivity;
import com.zalralio.amessage.activity.TemporarySessionListActivity;
import com.zalralio.amessage.activity.ZanListActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import org.junit.Test;

/**
 * J55 comments, likes, appreciations, new fans, recent chats and flash chats (none is opened by
 * anything in the app: each is started as its code expects), J56 the share a comment belongs to.
 * The other side acts through its own calls to the backend.
 */
public class J55MessageListsTest extends MessagingSteps {

    private String me;
    private String he;
    private String hisToken;
    private int video;

    private void myVideo() {
        me = server.createUser(ME, "小明");
        he = server.createUser(HIM, "小红");
        hisToken = server.logIn(HIM);
        video = server.postAnswer(ME, "", "我的第一个视频", "http://files.app.example/a.mp4", "http://files.app.example/a.jpg");
    }

    @Test
    public void commentsOnMyVideoOpenTheVideo() {
        myVideo();
        api("app_comment/addComment", "fkUuid", he, "clientToken", hisToken, "aimAtId", String.valueOf(video),
                "aimAtType", "1", "content", "拍得真好", "fkUuidReceiver", me);
        messagesTab(ME);

        CommentListActivity comments = open(CommentListActivity.class, new Intent());
        View row = row(comments.findViewById(R.id.comment_list), "拍得真好");
        assertTrue(shows(row, "小红"));
        tap(row);
        ShareCommentDetailActivity detail = next(comments, ShareCommentDetailActivity.class);
        waitUntil("the video's page", () -> shows(detail.getWindow().getDecorView(), "我的第一个视频"));
    }

    @Test
    public void likesAppreciationsAndFansArriveOnRefresh() {
        myVideo();
        server.seedCatalogue();
        server.setGold(HIM, 100);
        messagesTab(ME);

        ZanListActivity likes = open(ZanListActivity.class, new Intent());
        RecyclerView likeList = likes.findViewById(R.id.recycler_view);
        waitUntil("the empty list", () -> likes.findViewById(R.id.no_content_ll).getVisibility() == View.VISIBLE);
        assertEquals("你还没有收到点赞哦", text(likes, R.id.tv_no_content_tip));
        api("app_shares/clickLike", "fkUuid", he, "clientToken", hisToken, "sharesId", String.valueOf(video), "clickType", "1");
        pullDown(likeList);
        assertTrue(shows(row(likeList, "赞了你的作品"), "小红"));

        api("app_gift/giveGift_new", "fkUuid", he, "clientToken", hisToken, "fkBasicDataGiftId", "4", "buyCount", "1",
                "spendGold", "10", "fkUuidReceive", me, "shareId", String.valueOf(video), "giftFrom", "1");
        AppreciatesListActivity gifts = open(AppreciatesListActivity.class, new Intent());
        assertTrue(shows(row(gifts.findViewById(R.id.appreciates_list), "赞赏了你的作品 10 金币"), "小红"));

        api("app_friend/payAttentionTo", "fkUuid", he, "clientToken", hisToken, "fkUuidFriend", me);
        FansListActivity fans = open(FansListActivity.class, new Intent());
        View fan = row(fans.findViewById(R.id.fans_recycler_view), "小红");
        tap(fan);
        assertEquals(he, started(fans, OtherUserInfoActivity.class).getStringExtra("phoneNum"));
    }

    @Test
    public void recentChatsAndFlashChatsOpenTheirChats() {
        me = server.createUser(ME, "小明");
        he = server.createUser(HIM, "小红");
        server.makeFriends(ME, HIM);
        server.linkImFriends();
        NimCloud.get().deliverText(he, me, "明天见");
        messagesTab(ME);

        ChatListActivity chats = open(ChatListActivity.class, new Intent());
        RecyclerView list = chats.findViewById(R.id.recycler_view);
        assertTrue(shows(row(list, "明天见"), "小红"));
        NimCloud.get().deliverText(he, me, "带上书");
        assertTrue(shows(row(list, "带上书"), "小红"));

        String stranger = server.createUser("13800000003", "小华");
        api("app_flash_chat/addFlahChat", "fkUuid", stranger, "clientToken", server.logIn(stranger), "fkUuidAnswer", me);
        TemporarySessionListActivity flash = open(TemporarySessionListActivity.class, new Intent());
        View row = row(flash.findViewById(R.id.temporary_session_list), "小华");
        assertTrue(shows(row, "[闪聊]"));
        tap(row);
        assertEquals(stranger, started(flash, P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
