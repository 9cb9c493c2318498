package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

import backend.StandInServer;

import java.io.File;
import java.util.List;

/** J44: the video call screen (AVChatActivity, AVChatUI, AVChatVideo), outgoing and incoming. */
public class J44VideoCallTest extends MatchSteps {

    @Test
    public void placedCallIsAcceptedThenThePartnerHangsUp() {
        String him = twoUsers();
        AVChatActivity call = callFromMatch(him);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_avchat_wait).getVisibility());
        assertTrue(texts(call.findViewById(R.id.ll_avchat_wait)).contains("小红"));

        assertTrue(NimCloud.get().acceptCall(him));
        waitUntil("the partner's profile in the call", () -> texts(call.findViewById(R.id.avchat_videoing_layout)).contains("广东省 深圳市"));
        assertEquals(View.GONE, call.findViewById(R.id.ll_avchat_wait).getVisibility());
        assertTrue(texts(call.findViewById(R.id.avchat_videoing_layout)).contains("女,"));

        NimCloud.get().hangUpCall(him);
        pass(100);
        assertEquals("对方已挂断", lastToast());
        assertTrue(call.isFinishing());
        waitUntil("the backend told I left the video", () -> answered("leaveVideo"));
    }

    @Test
    public void placedCallEndsWhenThePartnerRefuses() {
        String him = twoUsers();
        AVChatActivity call = callFromMatch(him);
        assertTrue(NimCloud.get().refuseCall(him));
        pass(100);
        assertEquals("对方拒绝了你的视频邀请", lastToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void cancelledCallLeavesThePartnerAMissedCall() {
        String him = twoUsers();
        String me = server.uuidOf(ME);
        AVChatActivity call = callFromMatch(him);
        tap(call, R.id.tv_avchat_wait_cancel);
        assertTrue(call.isFinishing());
        assertEquals(0, NimCloud.get().getActiveCallId(him));
        assertEquals(AVChatRecordState.Missed, ((AVChatAttachment) last(him, me).getAttachment()).getState());
        String token = server.logIn(him);
        waitUntil("the missed-call notice", () -> api("app_notice/getNoticeByPage", "fkUuid", him,
                "clientToken", token, "rows", "20", "sign", "").contains("小明 给你打过电话"));
    }

    @Test
    public void answersAnIncomingCallChatsAndHangsUp() {
        String him = twoUsers();
        String me = server.uuidOf(ME);
        MainFrameActivity main = signedIn(ME);
        AVChatActivity call = partnerCalls(main, him);
        View ringing = call.findViewById(R.id.avchat_video_middle_control);
        assertTrue(ringing.isShown());
        assertTrue(texts(ringing).contains("小红"));

        tap(call, R.id.receive);
        long chat = NimCloud.get().getActiveCallId(him);
        waitUntil("the call", () -> NimCloud.get().isCallEstablished(chat));
        waitUntil("the video", () -> call.findViewById(R.id.avchat_videoing_layout).isShown());

        tap(call, R.id.video_message);
        EditText input = (EditText) inPopup(R.id.et_send_msg);
        input.setText("你好，我是小明");
        tap(inPopup(R.id.tv_send_msg));
        List<IMMessage> his = NimCloud.get().getMessages(him, me);
        assertEquals("你好，我是小明", his.get(his.size() - 1).getContent());
        NimCloud.get().deliverText(him, me, "你好呀");
        pass(100);
        View chatList = call.findViewById(R.id.ListView_body);
        waitUntil("both lines in the call's chat", () -> texts(chatList).contains("你好，我是小明") && texts(chatList).contains("你好呀"));

        tap(call, R.id.iv_close);
        assertTrue(call.isFinishing());
        assertEquals(0, NimCloud.get().getActiveCallId(him));
        his = NimCloud.get().getMessages(him, me);
        assertEquals(AVChatRecordState.Success, ((AVChatAttachment) his.get(his.size() - 1).getAttachment()).getState());
    }

    @Test
    public void refusesAnIncomingCall() {
        String him = twoUsers();
        String me = server.uuidOf(ME);
        AVChatActivity call = partnerCalls(signedIn(ME), him);
        tap(call, R.id.refuse);
        assertTrue(call.isFinishing());
        List<IMMessage> his = NimCloud.get().getMessages(him, me);
        assertEquals(AVChatRecordState.Rejected, ((AVChatAttachment) his.get(his.size() - 1).getAttachment()).getState());
    }

    @Test
    public void sendsAndGetsGiftsAndChangesTheMaskInACall() {
        String him = twoUsers();
        String me = server.uuidOf(ME);
        server.addMask(1, "猫咪", HEAD, "http://assets-a.example/cat.bundle", J43MaskPickerTest.CAT, "1.0");
        AVChatActivity call = partnerCalls(signedIn(ME), him);
        tap(call, R.id.receive);
        waitUntil("the video", () -> call.findViewById(R.id.avchat_videoing_layout).isShown());

        // no gold: the gift is refused on the phone
        tap(giftButton(call));
        View panel = shadowOf(app()).getLatestPopupWindow().getContentView();
        waitUntil("my balance", () -> texts(panel).contains("余额：0兜金"));
        tap(labelled(panel, "一束花"));
        tap(panel.findViewById(R.id.tv_liwu_send));
        assertEquals("亲，您的兜金不足", lastToast());
        assertEquals(0, server.gold(him));

        // with gold (the balance is read anew in the next call): sent, paid, and he gets it
        server.setGold(me, 100);
        tap(call, R.id.iv_close);
        AVChatActivity second = partnerCalls(call, him);
        tap(second, R.id.receive);
        waitUntil("the video", () -> second.findViewById(R.id.avchat_videoing_layout).isShown());
        tap(giftButton(second));
        View panel2 = shadowOf(app()).getLatestPopupWindow().getContentView();
        waitUntil("my balance", () -> texts(panel2).contains("余额：100兜金"));
        tap(labelled(panel2, "一束花"));
        tap(panel2.findViewById(R.id.tv_liwu_send));
        waitUntil("the gift paid", () -> server.gold(me) == 95);
        waitUntil("the gift sent", () -> last(him, me).getAttachment() instanceof SendGifAttachment);
        assertEquals("一束花", ((SendGifAttachment) last(him, me).getAttachment()).getmGiftName());

        // his gift: a banner with his name
        SendGifAttachment his = new SendGifAttachment();
        his.setmGitId(1);
        his.setmGiftName("棒棒糖");
        his.setImageStr("One_lollipop2");
        his.setmCount(2);
        his.setmNeedGold(2);
        NimCloud.get().deliverCustom(him, me, his, "[礼物]");
        waitUntil("his gift's banner", () -> texts(second.findViewById(R.id.receive_gift_layout)).contains("小红送给你棒棒糖  X2个"));

        // the mask: picked in the call's picker (downloaded first), loaded when the picker closes
        tap(second, R.id.video_mask);
        GridView grid = (GridView) inPopup(R.id.grid_mask);
        waitUntil("the masks", () -> grid.getChildCount() == 3);
        tap(grid.getChildAt(2).findViewById(R.id.ll_dw));
        waitUntil("the mask downloaded", () -> J43MaskPickerTest.maskFile("cat.bundle").length() == J43MaskPickerTest.CAT.length);
        tap(grid.getChildAt(2).findViewById(R.id.mask_icon));
        assertEquals(J43MaskPickerTest.maskFile("cat.bundle").getPath(), new File(app().getMaskSelectedName()).getPath());
        assertTrue(AVChatActivity.isShowMask);
        shadowOf(app()).getLatestPopupWindow().dismiss();
        second.onWindowFocusChanged(true);
        assertFalse(AVChatActivity.isShowMask);

        // the payment fails (the network is gone): told, and send can be tapped again
        tap(giftButton(second));
        View panel3 = shadowOf(app()).getLatestPopupWindow().getContentView();
        waitUntil("my balance", () -> texts(panel3).contains("余额：95兜金"));
        tap(labelled(panel3, "一束花"));
        server.stop();
        try {
            tap(panel3.findViewById(R.id.tv_liwu_send));
            waitUntil("the failure", () -> "礼物赠送失败".equals(lastToast()));
            assertTrue(panel3.findViewById(R.id.tv_liwu_send).isEnabled());
        } finally {
            server = StandInServer.useAsProxy();
        }
    }

    /** The gift button of the bar the call shows (the hidden bar has one too). */
    private static View giftButton(AVChatActivity call) {
        return call.findViewById(R.id.avchat_video_bottom_three_control).findViewById(R.id.video_liwu);
    }

    private static IMMessage last(String owner, String peer) {
        List<IMMessage> list = NimCloud.get().getMessages(owner, peer);
        return list.get(list.size() - 1);
    }

    /** The innermost view group under root that holds a text view with this text (a cell of a grid). */
    private static View labelled(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = labelled(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
                if (g.getChildAt(i) instanceof TextView && text.equals(((TextView) g.getChildAt(i)).getText().toString())) {
                    return g;
                }
            }
        }
        return null;
    }
}
