package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.local.NimCloud;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalralio.R;
import com.zalralio.login.activity.InputInformationActivity;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J08: sign in with QQ or Weibo (their sign-in stand-ins answer at once): now, appTpUserlogin, the IM login; a new
 * account goes on to the profile page. WeChat is not installed here, and its token exchange is https, which the
 * stand-in refuses: WXEntryActivity, handed the WeChat SDK's answer, ends in its own failure path.
 */
public class J08ThirdPartyLoginTest extends LoginSteps {

    @Test
    public void signsUpWithQq() {
        MultipleLoginActivity login = openLoginSheet(startApp());
        InputInformationActivity info = signUpWithQq(login);
        assertTrue(info.getIntent().getBooleanExtra("isLoginByThirdParty", false));
        String uuid = app().getUserUUID();
        assertEquals(0, server.registerStatue(uuid));
        assertEquals(uuid, NimCloud.get().getLoginAccount());
    }

    @Test
    public void signsUpWithWeibo() {
        MultipleLoginActivity login = openLoginSheet(startApp());
        tap(login, R.id.weibo);
        awaitNext(login, InputInformationActivity.class);
        assertEquals(0, server.registerStatue(app().getUserUUID()));
        assertEquals(app().getUserUUID(), NimCloud.get().getLoginAccount());
    }

    @Test
    public void weChatSignInEndsInTheTokenExchangeFailure() {
        MultipleLoginActivity login = openLoginSheet(startApp());
        tap(login, R.id.weixin);
        assertEquals("请先下载微信客户端", lastToast());

        // What WeChat hands back after the person agreed: an auth code, through the SDK's channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "";
        assertTrue(MMessageActV2.send(app(), args));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();

        waitUntil("the WeChat page to close", entry::isFinishing);
        assertEquals("微信登录失败", lastToast());
        assertFalse(login.isFinishing());
        assertEquals("", app().getUserUUID());
    }
}
