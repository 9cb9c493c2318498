package com.zalralio.jobs;

import static org.junit.Assert.assertTrue;

import com.zalralio.R;
import com.zalralio.personal.activity.BindZhiFuBaoActivity;

import org.junit.Test;

/**
 * J73: binding Alipay (BindZhiFuBaoActivity). The backend hands out the auth string; the Alipay
 * stand-in never authorises, so the run ends in the code's own refused path.
 */
public class J73BindAlipayTest extends MyCornerSteps {

    private static final String ME = "13800007301";

    @Test
    public void alipayRefusesTheAuthorisation() {
        server.createUser(ME, "小明");
        signedIn(ME);
        BindZhiFuBaoActivity bind = start(BindZhiFuBaoActivity.class);
        tap(bind, R.id.btn_withdraw);
        waitUntil("Alipay's answer", () -> lastToast() != null && lastToast().startsWith("授权失败"));
        assertTrue(lastToast(), lastToast().equals("授权失败authCode:null"));
        tap(bind, R.id.left_back);
        assertTrue(bind.isFinishing());
    }
}
