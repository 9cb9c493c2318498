package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.amessage.session.extension.MaskAttachment;
import com.netease.nimlib.local.NimCloud;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.matching.activity.MatchingActivity;

import org.junit.Test;

import java.util.List;

/** J42: the random video match (MatchingActivity), reached through the floating ball's "遇见". */
public class J42MatchingTest extends MatchSteps {

    @Test
    public void matchesAWaitingPartnerAndCallsThem() {
        String him = twoUsers();
        String token = server.logIn(him);
        for (String tag : new String[]{"篮球", "摄影", "旅行"}) {
            api("app_tag/saveCustomTag", "fkUuid", him, "tagName", tag, "clientToken", token, "sign", "");
        }
        MatchingActivity m = openMatching(ME);
        server.waitForMatch(him, 2);
        tap(m, R.id.btn_begin_match);
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_matching_layout).getVisibility());
        waitUntil("the partner's card", () -> m.findViewById(R.id.rl_success_matching).getVisibility() == View.VISIBLE);
        assertEquals("小红", text(m, R.id.tv_user_name));
        assertEquals("广东省 深圳市", text(m, R.id.tv_area));
        assertEquals(2, ((android.view.ViewGroup) m.findViewById(R.id.ll_histag)).getChildCount());

        pass(2100);
        AVChatActivity call = next(m, AVChatActivity.class);
        assertTrue(texts(call.getWindow().getDecorView()).contains("等待对方接听…"));
        assertNotEquals(0, NimCloud.get().getActiveCallId(him));
        UserInfoBean sent = new Gson().fromJson(call.getIntent().getStringExtra("KEY_EXTEND_MESSAGE"), UserInfoBean.class);
        assertEquals(1, sent.getType());
        JsonObject his = partnerAsksForMatch(him);
        assertEquals(0, his.get("initiativeCall").getAsInt());
        assertEquals(his.get("sequence").getAsString(), sent.getSequence());

        assertTrue(NimCloud.get().acceptCall(him));
        waitUntil("the call", () -> call.findViewById(R.id.avchat_videoing_layout).getVisibility() == View.VISIBLE);
        assertTrue(texts(call.findViewById(R.id.avchat_videoing_layout)).contains("小红"));
    }

    @Test
    public void answersTheCallOfThePartnerWhoFoundMe() {
        String him = twoUsers();
        MatchingActivity m = openMatching(ME);
        tap(m, R.id.btn_begin_match);
        waitUntil("my first ask answered", () -> answered("matchAppUser_3"));
        JsonObject his = partnerAsksForMatch(him);
        assertEquals(1, his.get("isMatch").getAsInt());
        assertEquals(1, his.get("initiativeCall").getAsInt());
        waitUntil("the partner's card", () -> m.findViewById(R.id.rl_success_matching).getVisibility() == View.VISIBLE);
        pass(2100);

        UserInfoBean info = new UserInfoBean();
        info.setUserName("小红");
        info.setHeadImgUrlSmall(HEAD);
        info.setType(1);
        info.setSequence(his.get("sequence").getAsString());
        long chat = NimCloud.get().placeCall(him, AVChatType.VIDEO, new Gson().toJson(info));
        pass(100);
        AVChatActivity call = next(m, AVChatActivity.class);
        waitUntil("the call", () -> NimCloud.get().isCallEstablished(chat));
        waitUntil("the video", () -> call.findViewById(R.id.avchat_videoing_layout).getVisibility() == View.VISIBLE);
        assertFalse(call.findViewById(R.id.receive).isShown());
    }

    @Test
    public void partnerWhoLeavesOrIsSkippedIsNotCalled() {
        String him = twoUsers();
        String me = server.uuidOf(ME);
        MatchingActivity m = openMatching(ME);
        server.waitForMatch(him, 2);
        tap(m, R.id.btn_begin_match);
        waitUntil("the partner's card", () -> m.findViewById(R.id.rl_success_matching).getVisibility() == View.VISIBLE);
        String sequence = partnerAsksForMatch(him).get("sequence").getAsString();

        // he leaves before the call: his app's notice (type 16, his account, the match's sequence)
        MaskAttachment left = new MaskAttachment();
        left.setType(16);
        left.setMobile(him);
        left.setSequence(sequence);
        NimCloud.get().deliverCustom(him, me, left, "对方当了逃兵");
        pass(100);
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_matching_layout).getVisibility());
        pass(2100);
        assertNull(shadowOf(m).getNextStartedActivity());
        assertEquals(0, NimCloud.get().getActiveCallId(him));

        // found again, I skip him: he is told, and matching goes on
        server.waitForMatch(him, 2);
        waitUntil("the partner's card again", () -> m.findViewById(R.id.rl_success_matching).getVisibility() == View.VISIBLE);
        String again = partnerAsksForMatch(him).get("sequence").getAsString();
        tap(m, R.id.tv_skip);
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_matching_layout).getVisibility());
        List<IMMessage> got = NimCloud.get().getMessages(him, me);
        MaskAttachment notice = (MaskAttachment) got.get(got.size() - 1).getAttachment();
        assertEquals(16, notice.getType());
        assertEquals(me, notice.getMobile());
        assertEquals(again, notice.getSequence());
        pass(2100);
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void matchesOnlyWomenWhenChosen() {
        twoUsers();
        String man = server.createUser("13800000023", "小刚");
        server.setProfile(man, "小刚", 0, HEAD, "北京市");
        MatchingActivity m = openMatching(ME);
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_match_type).getVisibility());
        tap(m, R.id.ll_match_type);
        tap(inPopup(R.id.cb_women));
        server.waitForMatch(man, 2);
        server.waitForMatch(server.uuidOf(HIM), 2);
        tap(m, R.id.btn_begin_match);
        waitUntil("the partner's card", () -> m.findViewById(R.id.rl_success_matching).getVisibility() == View.VISIBLE);
        assertEquals("小红", text(m, R.id.tv_user_name));
    }

    @Test
    public void switchesCameraStopsMatchingAndLeaves() {
        String him = twoUsers();
        MatchingActivity m = openMatching(ME);
        tap(m, R.id.meet_camera);
        assertFalse(m.findViewById(R.id.meet_camera).isEnabled());
        pass(1000);
        assertTrue(m.findViewById(R.id.meet_camera).isEnabled());

        server.waitForMatch(him, 2);
        tap(m, R.id.btn_begin_match);
        tap(m, R.id.tv_wait_match);
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_preview_matching).getVisibility());
        pass(3500);
        realPause();
        assertNull(server.matchedWith(him));
        tap(m, R.id.back);
        assertTrue(m.isFinishing());
    }

    @Test
    public void newcomerEntersTheInvitationCode() {
        String him = twoUsers();
        MatchingActivity m = openMatching(notices(newcomer("13800000029", "小新")));
        String me = server.uuidOf("13800000029");
        PopupWindow invitation = shadowOf(app()).getLatestPopupWindow();
        assertTrue(invitation.isShowing());
        TextView go = invitation.getContentView().findViewById(R.id.popup_window_text_view);
        EditText code = invitation.getContentView().findViewById(R.id.pop_up_window_edit_text);
        tap(go);
        assertEquals("输错啦！", go.getText().toString());
        realPause(); // the button takes one tap in 500 ms of the wall clock
        code.setText("NOSUCH");
        tap(go);
        waitUntil("the wrong code refused", () -> "输错啦！".equals(go.getText().toString()) && answered("addAFriendByYqm"));
        assertTrue(invitation.isShowing());
        assertFalse(server.areFriends(me, him));

        realPause();
        code.setText(server.invitationCode(him));
        tap(go);
        waitUntil("the popup closed", () -> !invitation.isShowing());
        assertTrue(server.areFriends(me, him));
        assertEquals(6, app().getRegisterStatue());
        assertEquals(6, server.registerStatue(me));
    }
}
