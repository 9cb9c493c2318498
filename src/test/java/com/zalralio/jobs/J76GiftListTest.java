package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalralio.R;
import com.zalralio.personal.activity.MyGiftListActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.fragment.ReceiveGiftFragment;
import com.zalralio.personal.fragment.SendGiftFragment;

import org.junit.Test;

/** J76: gifts I received and sent (MyGiftListActivity); a sender's avatar opens their page. */
public class J76GiftListTest extends MyCornerSteps {

    private static final String ME = "13800007601";
    private static final String HER = "13800007602";
    private static final String HIM = "13800007603";

    @Test
    public void showsGiftsReceivedAndSentAndOpensTheSender() {
        server.seedCatalogue();
        server.createUser(ME, "小明");
        server.createUser(HER, "阿花");
        server.createUser(HIM, "阿木");
        server.setGold(HER, 50);
        server.setGold(ME, 50);
        String[] her = as(HER);
        api("app_gift/giveGift_new", "fkUuid", her[0], "clientToken", her[1], "fkUuidReceive", server.uuidOf(ME),
                "fkBasicDataGiftId", "3", "buyCount", "1", "giftFrom", "2");
        String[] me = as(ME);
        api("app_gift/giveGift_new", "fkUuid", me[0], "clientToken", me[1], "fkUuidReceive", server.uuidOf(HIM),
                "fkBasicDataGiftId", "4", "buyCount", "1", "giftFrom", "1");
        signedIn(ME);

        MyGiftListActivity gifts = start(MyGiftListActivity.class);
        View received = fragment(gifts, ReceiveGiftFragment.class).getView().findViewById(R.id.load_more_listview);
        waitUntil("the gift I received", () -> texts(received).contains("阿花"));
        assertTrue(texts(received).containsAll(java.util.Arrays.asList("话题", "5金")));
        assertFalse(texts(received).contains("阿木"));

        tapTab(gifts.findViewById(R.id.vpi_page), "送出");
        View sent = fragment(gifts, SendGiftFragment.class).getView().findViewById(R.id.load_more_listview);
        waitUntil("the gift I sent", () -> texts(sent).contains("阿木"));
        assertTrue(texts(sent).containsAll(java.util.Arrays.asList("视频通话", "10金")));

        tap(row(received, "阿花").findViewById(R.id.friend_icon));
        Intent page = shadowOf(gifts).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.uuidOf(HER), page.getStringExtra("phoneNum"));
    }
}
