package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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
 * J08: sign in with QQ, Weibo or WeChat (their sign-in stand-ins answer): now, appTpUserlogin, the IM login; a new
 * account goes on to the profile page. WeChat's answer comes from the WeChat app (played here) to WXEntryActivity,
 * which exchanges its code over https.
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
    public void signsUpWithWeChatOnceForACode() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(new byte[]{1})}; // not WeChat's: the SDK sends it nothing
        shadowOf(app().getPackageManager()).installPackage(weChat);
        MultipleLoginActivity login = openLoginSheet(startApp());
        tap(login, R.id.weixin);
        // the person agrees in the WeChat app, which hands the app a code through the SDK
        String code = server.weChatCode("wx-person");
        waitUntil("the WeChat page to close", weChatAnswers(code)::isFinishing);
        awaitNext(login, InputInformationActivity.class);
        String uuid = app().getUserUUID();
        assertEquals(0, server.registerStatue(uuid));
        assertEquals(uuid, NimCloud.get().getLoginAccount());

        // the same code a second time is refused by WeChat
        WXEntryActivity again = weChatAnswers(code);
        waitUntil("the WeChat page to close", again::isFinishing);
        assertEquals("微信登录失败", lastToast());
    }

    /** What WeChat hands back after the person agreed: the auth code, through the SDK's channel. */
    private static WXEntryActivity weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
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
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}
