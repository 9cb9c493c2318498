package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zalralio.R;
import com.zalralio.personal.activity.InvitePriceActivity;
import com.zalralio.personal.activity.MyInvitationActivity;

import org.junit.Test;

/** J71: my invitation code card (MyInvitationActivity) and the invite link (InvitePriceActivity). */
public class J71InvitationTest extends MyCornerSteps {

    private static final String ME = "13800007101";

    @Test
    public void showsMyInvitationCodeAndCopiesIt() {
        server.createUser(ME, "小明");
        server.setProfile(ME, "小明", 0, "", "广东省 深圳市");
        signedIn(ME);
        MyInvitationActivity card = start(MyInvitationActivity.class);
        String code = server.invitationCode(ME);
        waitUntil("my invitation code", () -> code.equals(text(card, R.id.tv_invitation_code)));
        assertEquals("小明", text(card, R.id.tv_nickname));
        assertEquals("广东省 深圳市", text(card, R.id.tv_area));

        tap(card, R.id.right_opt);
        assertTrue(popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void invitesFriendsWithALinkHoldingMyCode() {
        server.createUser(ME, "小 明");
        signedIn(ME);
        InvitePriceActivity invite = start(InvitePriceActivity.class);
        String code = server.invitationCode(ME);
        assertEquals(code, text(invite, R.id.tv_invite_code));

        tap(invite, R.id.btn_invite);
        tap(popup().getContentView().findViewById(R.id.ll_share_more));
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("http://invite.example/invite/?invitecode=" + code + "&username=%E5%B0%8F+%E6%98%8E&headurl="));
    }

    @Test
    public void aLoginEndedElsewhereSignsMeOut() {
        server.createUser(ME, "小明");
        signedIn(ME);
        server.logIn(ME);
        MyInvitationActivity card = start(MyInvitationActivity.class);
        waitUntil("signed out", card::isFinishing);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals("", app().getClientToken());
    }
}
