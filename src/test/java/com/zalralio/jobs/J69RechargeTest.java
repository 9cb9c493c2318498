package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.zalralio.R;
import com.zalralio.settiing.activity.SettingActivity;

import org.junit.Test;

/** J69: recharge gold (PopRechargeView from the settings): the packs, pay; the pay stand-ins answer unpaid. */
public class J69RechargeTest extends PersonalSteps {

    private static final String ME = "13800000101";

    @Test
    public void ordersAPackAndAlipayLeavesItUnpaid() {
        server.createUser(ME, "小明");
        server.setGold(ME, 500);
        SettingActivity settings = settings(meTab(ME));
        tap(settings, R.id.btn_chongzhi);
        View sheet = popup().getContentView();
        assertTrue(texts(sheet).containsAll(java.util.Arrays.asList("我的兜金：500", "6000兜金", "¥60")));

        GridView packs = sheet.findViewById(R.id.recharge_gridview);
        packs.performItemClick(packs.getChildAt(1), 1, 1);
        tap(sheet.findViewById(R.id.tv_pay_alipay));
        waitUntil("Alipay's answer", () -> "充值失败".equals(lastToast()));
        assertEquals(1, server.orders(ME).size());
        assertEquals(500, server.gold(ME));
        assertTrue(texts(sheet).contains("我的兜金：500"));
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() {
        server.createUser(ME, "小明");
        SettingActivity settings = settings(meTab(ME));
        tap(settings, R.id.btn_chongzhi);
        tap(popup().getContentView().findViewById(R.id.tv_pay_wechat));
        assertEquals("请先安装微信", lastToast());
        pass(200);
        assertEquals(0, server.orders(ME).size());
    }
}
