package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.BindPhoneActivity;
import com.zalralio.login.activity.InputInformationActivity;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.personal.activity.AccountSafeActivity;
import com.zalralio.settiing.activity.SettingActivity;

import org.junit.Test;

/**
 * J10: a person who signed up with QQ (no phone number yet) binds one: my page, settings, account safety,
 * "bind phone", the number and the SMS code.
 */
public class J10BindPhoneTest extends LoginSteps {

    /** QQ sign-up and profile, then my page → settings → account safety → bind phone. */
    private static BindPhoneActivity openBindPhone() {
        MainFrameActivity main = startApp();
        MultipleLoginActivity login = openLoginSheet(main);
        InputInformationActivity info = signUpWithQq(login);
        completeProfile(info, login, "企鹅");
        returnResult(login, main);
        tap(main, R.id.ll_my_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings, R.id.rl_account_safe);
        AccountSafeActivity safe = next(settings, AccountSafeActivity.class);
        assertEquals("未绑定", text(safe, R.id.tv_phone_flag));
        tap(safe, R.id.rl_bind_phone);
        return next(safe, BindPhoneActivity.class);
    }

    private static void bind(BindPhoneActivity bind, String mobile) {
        type(bind, R.id.ed_phone_num, mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7));
        tap(bind, R.id.tv_send_verficode);
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        type(bind, R.id.ed_input_verifcode, server.lastSmsCode(mobile));
    }

    @Test
    public void bindsPhoneToQqAccount() {
        BindPhoneActivity bind = openBindPhone();
        bind(bind, "13700000001");
        waitUntil("the bind page to close", bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals(app().getUserUUID(), server.uuidOf("13700000001"));
        assertEquals("13700000001", app().getMobile());
    }

    @Test
    public void numberOfAnotherAccountIsRefused() {
        String other = server.createUser("13700000002", "老用户");
        BindPhoneActivity bind = openBindPhone();
        bind(bind, "13700000002");
        waitUntil("the server's answer", () -> "该手机号已绑定其他账号".equals(lastToast()));
        assertFalse(bind.isFinishing());
        assertEquals(other, server.uuidOf("13700000002"));
        assertTrue(app().getMobile().isEmpty());
    }
}
