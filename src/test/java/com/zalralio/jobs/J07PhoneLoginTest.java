package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.nimlib.local.NimCloud;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.MultipleLoginActivity;

import org.junit.Test;

/** J07: log in with a phone number and the SMS code; a wrong code shakes the code field. */
public class J07PhoneLoginTest extends LoginSteps {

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
        MultipleLoginActivity login = openLoginSheet(startApp());
        enterPhoneAndCode(login, "13800000002", true);
        View field = login.findViewById(R.id.fl_input_vericode);
        waitUntil("the shake", () -> !shadowOf(field).getAnimations().isEmpty());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_error_tip).getVisibility());
        assertFalse(login.isFinishing());
        assertEquals("", app().getUserUUID());
    }
}
