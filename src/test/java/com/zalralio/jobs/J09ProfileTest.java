package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalralio.R;
import com.zalralio.login.activity.InputInformationActivity;
import com.zalralio.login.activity.MultipleLoginActivity;

import org.junit.Test;

/** J09: a new user completes the profile (nickname and sex) on InputInformationActivity. */
public class J09ProfileTest extends LoginSteps {

    @Test
    public void newUserCompletesProfile() {
        MultipleLoginActivity login = openLoginSheet(startApp());
        enterPhoneAndCode(login, "13900000001", false);
        InputInformationActivity info = awaitNext(login, InputInformationActivity.class);
        completeProfile(info, login, "新同学");

        assertEquals("新同学", app().getUserName());
        assertEquals("1", app().getSex());
        assertEquals(2, server.registerStatue("13900000001"));
        // the phone-area lookup refused the code's key: the code's own default area
        assertEquals("广东省 深圳市", server.profile("13900000001").get("area"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyOrTooLongNameIsRefused() {
        MultipleLoginActivity login = openLoginSheet(startApp());
        enterPhoneAndCode(login, "13900000002", false);
        InputInformationActivity info = awaitNext(login, InputInformationActivity.class);
        tap(info, R.id.tv_man_check);

        tap(info, R.id.tv_finish);
        assertEquals("请输入用户名", tip());

        type(info, R.id.input_nickname, "名字一共有十一个汉字长");
        tap(info, R.id.tv_finish);
        assertEquals("用户名不能超过20个字符", tip());

        pass(300);
        assertFalse(info.isFinishing());
        assertEquals(0, server.registerStatue("13900000002"));
    }
}
