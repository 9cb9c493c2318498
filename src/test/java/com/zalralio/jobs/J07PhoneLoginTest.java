package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.nimlib.local.NimCloud;
import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.MultipleLoginActivity;

import org.junit.Test;

/** J07: log in with a phone number and the SMS code; a wrong code shakes the code field. */
public class J07PhoneLoginTest extends AppTest {

    @Test
    public void logsInWithPhoneAndSmsCode() {
        String uuid = server.createUser("13800000001", "小明");
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, "13800000001");
        assertEquals(uuid, app().getUserUUID());
        assertEquals("小明", app().getUserName());
        assertEquals(uuid, NimCloud.get().getLoginAccount());
    }

    @Test
    public void wrongCodeShakesTheCodeField() {
        server.createUser("13800000002", "小红");
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        MultipleLoginActivity login = next(main, MultipleLoginActivity.class);
        type(login, R.id.ed_phone_num, "138 0000 0002");
        tap(login, R.id.tv_send_verficode);
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000002") != null);
        String wrong = server.lastSmsCode("13800000002").equals("1234") ? "4321" : "1234";
        type(login, R.id.ed_input_verifcode, wrong);
        tap(login, R.id.fr_login_next);
        View field = login.findViewById(R.id.fl_input_vericode);
        waitUntil("the shake", () -> !shadowOf(field).getAnimations().isEmpty());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_error_tip).getVisibility());
        assertFalse(login.isFinishing());
        assertEquals("", app().getUserUUID());
    }
}
