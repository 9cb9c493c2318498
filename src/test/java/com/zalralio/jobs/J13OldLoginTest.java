package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.netease.nimlib.local.NimCloud;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.InputVericodeActivity;
import com.zalralio.login.activity.LoginActivity;

import org.junit.Test;

/**
 * J13: the old login (nothing in the app opens LoginActivity any more, so it is started as a screen): the number,
 * then the SMS code typed digit by digit into the four boxes of InputVericodeActivity.
 */
public class J13OldLoginTest extends LoginSteps {

    private static InputVericodeActivity enterPhone(String mobile) {
        startApp();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edittext, mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7));
        tap(login, R.id.ll_bottom_layout);
        InputVericodeActivity code = next(login, InputVericodeActivity.class);
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        return code;
    }

    private static void typeCode(InputVericodeActivity screen, String code) {
        int[] boxes = {R.id.ed_one, R.id.ed_two, R.id.ed_three, R.id.ed_four};
        screen.<EditText>findViewById(boxes[0]).requestFocus();
        for (int i = 0; i < 4; i++) {
            screen.<EditText>findViewById(boxes[i]).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void logsInThroughTheFourBoxCode() {
        String uuid = server.createUser("13500000001", "老朋友");
        InputVericodeActivity screen = enterPhone("13500000001");
        assertEquals("135 0000 0001", text(screen, R.id.tv_phone_num));
        typeCode(screen, server.lastSmsCode("13500000001"));
        awaitNext(screen, MainFrameActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(uuid, app().getUserUUID());
        assertEquals("老朋友", app().getUserName());
        assertEquals(uuid, NimCloud.get().getLoginAccount());
    }

    @Test
    public void wrongCodeEmptiesTheBoxes() {
        server.createUser("13500000002", "老朋友");
        InputVericodeActivity screen = enterPhone("13500000002");
        typeCode(screen, otherCode(server.lastSmsCode("13500000002")));
        waitUntil("the error", () -> screen.findViewById(R.id.tv_error_tip).getVisibility() == View.VISIBLE);
        pass(2100);
        assertEquals("", text(screen, R.id.ed_one) + text(screen, R.id.ed_four));
        assertEquals("", app().getUserUUID());
    }
}
