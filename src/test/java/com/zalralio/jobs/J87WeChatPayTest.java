package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.settiing.activity.SettingActivity;
import com.zalralio.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J87: the WeChat pay result. A top-up from settings asks the server for an order and hands it to WeChat; WeChat
 * (not on these machines: the test plays it) answers WXPayEntryActivity through the SDK's channel.
 */
public class J87WeChatPayTest extends StartSteps {

    @Test
    public void paidTopUpAddsToTheBalance() {
        View pop = topUpWithWeChat("13800000030");
        WXPayEntryActivity result = weChatAnswers(0);
        assertTrue(result.isFinishing());
        assertEquals(1025, app().getMoney());
        assertEquals("我的兜金：1025", ((TextView) pop.findViewById(R.id.tv_my_hj)).getText().toString());
        assertEquals("充值成功", lastToast());
    }

    @Test
    public void cancelledTopUpChangesNothing() {
        View pop = topUpWithWeChat("13800000031");
        WXPayEntryActivity result = weChatAnswers(-2);
        assertTrue(result.isFinishing());
        assertEquals(25, app().getMoney());
        assertEquals("我的兜金：25", ((TextView) pop.findViewById(R.id.tv_my_hj)).getText().toString());
        assertEquals("充值取消", lastToast());
    }

    /** Signed in with 25 gold, WeChat installed: settings, top up, the first pack, pay with WeChat. */
    private static View topUpWithWeChat(String mobile) {
        server.createUser(mobile, "小明");
        server.setGold(mobile, 25);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        MainFrameActivity main = startApp();
        tap(bar(main, R.id.tab_my));
        signIn(main, mobile);
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.btn_chongzhi);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("我的兜金：25", ((TextView) pop.findViewById(R.id.tv_my_hj)).getText().toString());
        tap(pop.findViewById(R.id.tv_pay_wechat));
        waitUntil("the order", () -> server.orders(mobile).size() == 1);
        pass(200);
        return pop;
    }

    /** WeChat's answer to the app, sent as WeChat sends it (the SDK's message channel). */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), sent.getComponent().getClassName());
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
