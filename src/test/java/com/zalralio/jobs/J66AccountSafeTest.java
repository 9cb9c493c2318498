package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalralio.R;
import com.zalralio.personal.activity.AccountSafeActivity;
import com.zalralio.settiing.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J66: account and security (AccountSafeActivity): the bindings, bind QQ, WeChat needs its app. */
public class J66AccountSafeTest extends PersonalSteps {

    @Test
    public void bindsQqButWeChatNeedsItsApp() {
        server.createUser("13800000071", "小明");
        SettingActivity settings = settings(meTab("13800000071"));
        tap(settings, R.id.rl_account_safe);
        AccountSafeActivity safe = next(settings, AccountSafeActivity.class);
        assertEquals("13800000071", text(safe, R.id.tv_phone_flag));
        assertEquals("未绑定", text(safe, R.id.tv_qq_flag));
        assertEquals("未绑定", text(safe, R.id.tv_wx_flag));

        tap(safe, R.id.rl_bind_qq);
        waitUntil("QQ bound", () -> "小明".equals(text(safe, R.id.tv_qq_flag)));
        assertEquals("绑定成功", lastToast());

        // the screen takes one tap per two seconds (of the wall clock)
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(safe, R.id.rl_bind_wx);
        assertEquals("请先下载微信客户端", lastToast());
        assertEquals("未绑定", text(safe, R.id.tv_wx_flag));

        // the screen closed no longer waits for WeChat's answer
        ActivityController<AccountSafeActivity> again = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        again.pause().stop().destroy();
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getBroadcastReceiver() == again.get().mReceiver));
    }
}
