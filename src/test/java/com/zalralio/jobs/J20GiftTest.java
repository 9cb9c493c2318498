package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/**
 * J20: send a gift on a feed video: pick gift and count, the balance is checked, giveGift; the recharge pane's
 * Alipay and WeChat pay answer unpaid (billing stand-ins), so the balance stays.
 */
public class J20GiftTest extends AppTest {

    @Test
    public void sendsGiftWithinBalanceAndRechargeStaysUnpaid() {
        server.seedCatalogue();
        String me = server.createUser("13900000009", "路人");
        server.createUser("13800000002", "回答者");
        server.setGold("13900000009", 50);
        questionWithAnswer(server, "13900000009", "13800000002", "怎么学好数学", "1"); // my own question
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my); // log in first, from the "me" tab
        signIn(main, "13900000009");
        drag(main.findViewById(R.id.first_refresh_layout), 600); // the feed again, now as me
        settle();

        tap(item(page(main, 0), 0).findViewById(R.id.hot_recommend_send_gift_tv));
        assertEquals("不能给自己送礼", lastToast()); // no gifts on one's own video

        tap(swipeTo(page(main, 0), 1).findViewById(R.id.hot_recommend_send_gift_tv));
        Dialog sheet = lastDialog();
        settle();
        assertEquals("50", ((TextView) sheet.findViewById(R.id.text_gold_num_send_gift)).getText().toString());
        tap(sheet.findViewById(R.id.btn_charge_send_gift));
        assertEquals("亲，您还没有选择礼物哦", lastToast());
        tap((View) withText(sheet.getWindow().getDecorView(), "小熊").getParent()); // 10 gold
        tap(withText(sheet.getWindow().getDecorView(), "x10"));
        tap(sheet.findViewById(R.id.btn_charge_send_gift));
        assertEquals("亲，您的金币不足，请及时充值", lastToast()); // 100 > 50: nothing sent

        tap(sheet.findViewById(R.id.text_re_charge_send_gift)); // recharge: both ways answer unpaid
        tap(sheet.findViewById(R.id.num_two));
        tap(sheet.findViewById(R.id.rl_zhifubao));
        waitUntil("the Alipay result", () -> "充值失败".equals(lastToast()));
        tap(sheet.findViewById(R.id.rl_wechat_pay));
        settle();
        assertEquals(2, server.orders(me).size());
        assertEquals(50, server.gold(me));
        assertEquals("50", ((TextView) sheet.findViewById(R.id.recharge_gold_num)).getText().toString());

        tap(sheet.findViewById(R.id.iamge_button_back));
        tap(withText(sheet.getWindow().getDecorView(), "x1"));
        tap(sheet.findViewById(R.id.btn_charge_send_gift)); // 10 <= 50: sent
        waitUntil("the gift on the backend", () -> server.gold(me) == 40);
        settle();
        assertEquals("送礼成功", lastToast());
        assertEquals(10, server.energy("13800000002"));
    }
}
