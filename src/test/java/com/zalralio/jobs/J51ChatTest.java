package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.amessage.session.extension.GuessAttachment;
import com.google.gson.Gson;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** J51 the chat screen (SessionHelper -> the IM stand-in's P2P chat): texts, guesses, voice, gifts, call records. */
public class J51ChatTest extends MessagingSteps {

    private String me;
    private String he;

    /** A friend's message waits on the messages tab; its row opens the chat. */
    private P2PMessageActivity chat(String firstWords) {
        me = server.createUser(ME, "小明");
        he = server.createUser(HIM, "小红");
        server.makeFriends(me, he);
        server.linkImFriends();
        NimCloud.get().deliverText(he, me, firstWords);
        MainFrameActivity main = messagesTab(ME);
        tap(row(main.findViewById(com.zalralio.R.id.message_list), firstWords));
        P2PMessageActivity chat = next(main, P2PMessageActivity.class);
        row(list(chat), firstWords);
        return chat;
    }

    private static RecyclerView list(P2PMessageActivity chat) {
        return chat.findViewById(R.id.nim_message_list);
    }

    private IMMessage lastHeGot() {
        List<IMMessage> got = NimCloud.get().getMessages(he, me);
        return got.get(got.size() - 1);
    }

    @Test
    public void sendsAndReceivesTextsAndGuesses() {
        P2PMessageActivity chat = chat("在吗");
        assertEquals("小红", text(chat, R.id.nim_title_name));

        type(chat, R.id.nim_input_edit, "在的");
        tap(chat, R.id.nim_input_send);
        row(list(chat), "在的");
        assertEquals("在的", lastHeGot().getContent());

        NimCloud.get().deliverText(he, me, "一起吃饭");
        row(list(chat), "一起吃饭");

        tap(((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0));
        IMMessage guess = lastHeGot();
        assertTrue(guess.getAttachment() instanceof GuessAttachment);
        String hand = ((GuessAttachment) guess.getAttachment()).getValue().getDesc();
        assertTrue(Arrays.asList("石头", "剪刀", "布").contains(hand));
        row(list(chat), hand);

        NimCloud.get().deliverCustom(he, me, new GuessAttachment(), "布");
        waitUntil("his guess", () -> rows(list(chat)) == 5);
    }

    @Test
    public void recordsAndSendsAVoiceMessageOrCancelsIt() throws IOException {
        P2PMessageActivity chat = chat("发语音吧");
        File dir = new File(chat.getExternalCacheDir() != null ? chat.getExternalCacheDir() : chat.getCacheDir(), "nim/audio");

        tap(chat, R.id.nim_input_audio);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        speak(dir);
        tap(pop.findViewById(R.id.tv_stop_record));
        pass(200);
        tap(pop.findViewById(R.id.tv_cancel));
        pass(200);
        assertEquals("a cancelled recording is not sent", "发语音吧", lastHeGot().getContent());

        tap(chat, R.id.nim_input_audio);
        pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        speak(dir);
        tap(pop.findViewById(R.id.tv_stop_record));
        pass(200);
        tap(pop.findViewById(R.id.tv_send));
        waitUntil("the voice message", () -> lastHeGot().getMsgType() == MsgTypeEnum.audio);
        waitUntil("its cell", () -> rows(list(chat)) == 2);
    }

    /** The microphone hears something: the recorder's newest file gets sound, a second passes. */
    private static void speak(File dir) throws IOException {
        pass(300);
        File[] files = dir.listFiles();
        File newest = files[0];
        for (File f : files) {
            if (f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        try (FileOutputStream out = new FileOutputStream(newest)) {
            out.write(new byte[2048]);
        }
        pass(1000);
    }

    @Test
    public void sendsAGiftUntilTheGoldRunsShort() {
        server.seedCatalogue();
        P2PMessageActivity chat = chat("送我礼物");
        server.setGold(ME, 15);

        tap(chat, R.id.nim_input_gift);
        Dialog gifts = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("gift")).getDialog();
        TextView balance = gifts.findViewById(R.id.text_gold_num_send_gift);
        waitUntil("my gold", () -> "15".equals(balance.getText().toString()));
        View send = gifts.findViewById(R.id.btn_charge_send_gift);
        tap(send);
        assertEquals("亲，您还没有选择礼物哦", lastToast());

        tap((View) textView(gifts.getWindow().getDecorView(), "小熊").getParent());
        tap(send);
        waitUntil("the gift", () -> "送礼成功".equals(lastToast()));
        assertEquals(5, server.gold(ME));
        IMMessage gift = lastHeGot();
        assertTrue(gift.getAttachment() instanceof SendGifAttachment);
        assertEquals("小熊", ((SendGifAttachment) gift.getAttachment()).getmGiftName());
        assertEquals("5", balance.getText().toString());
        row(list(chat), "小熊 X1");
        SendGifAttachment his = new SendGifAttachment();
        his.setmGitId(1);
        his.setImageStr("One_lollipop2");
        his.setmGiftName("棒棒糖");
        his.setmCount(2);
        his.setmNeedGold(2);
        NimCloud.get().deliverCustom(he, me, his, "");
        row(list(chat), "棒棒糖 X2");

        tap(send);
        assertEquals("亲，您的金币不足，请及时充值", lastToast());
        assertEquals(5, server.gold(ME));
    }

    @Test
    public void aMissedCallsRecordRedials() {
        P2PMessageActivity chat = chat("给你打电话");
        server.setProfile(HIM, "小红", 1, "http://files.app.example/hong.png", "北京市");
        UserInfoBean caller = new UserInfoBean();
        caller.setUserName("小红");
        caller.setArea("北京市");
        caller.setHeadImgUrlSmall("http://files.app.example/hong.png");
        caller.setHeadImgUrlBig("http://files.app.example/hong.png");
        shadowOf(app()).clearNextStartedActivities();
        NimCloud.get().placeCall(he, AVChatType.VIDEO, new Gson().toJson(caller));
        pass(300);
        ActivityController<AVChatActivity> ringing = Robolectric.buildActivity(AVChatActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        NimCloud.get().hangUpCall(he);
        waitUntil("the call screen to close", ringing.get()::isFinishing);
        ringing.pause().stop().destroy();
        View record = row(list(chat), "已取消");
        shadowOf(app()).clearNextStartedActivities();
        tap(record.findViewById(R.id.message_item_content));
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(he, call.getStringExtra("KEY_ACCOUNT"));
    }
}
