package com.zalralio.avchat.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;
import com.zalralio.avchat.bean.SendGiftBean;
import com.zalralio.avchat.contract.AVContract;
import com.zalralio.avchat.presenter.AVPresenter;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import org.dync.giftlibrary.util.ExpressionUtil;
import org.dync.giftlibrary.widget.GiftFrameLayout;

/**
 * Sends a gift in a video call: pays it from my balance (giveGiftForChat), sends the other side
 * the gift message, and shows it on a free strip of the call screen.
 */
class CallGiftSender implements AVContract.View {
    private static final String TAG = CallGiftSender.class.getSimpleName();
    /**
     * giftFrom of a gift sent in a video call.
     */
    private static final String GIFT_FROM_VIDEO = "1";

    interface OnSentListener {
        /**
         * @param cost the gold paid; 0 or more on success, -1 when the gift was not sent
         */
        void onSent(int cost);
    }

    private final Context context;
    private final String account;
    private final GiftFrameLayout giftFrameLayout1;
    private final GiftFrameLayout giftFrameLayout2;
    private OnSentListener listener;

    private int giftId;
    private String giftKey;
    private String giftName;
    private int count;
    private int cost;

    CallGiftSender(Context context, String account, GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2) {
        this.context = context;
        this.account = account;
        this.giftFrameLayout1 = giftFrameLayout1;
        this.giftFrameLayout2 = giftFrameLayout2;
    }

    /**
     * @param giftKey the gift's picture key (e.g. "One_lollipop2"), as gift messages carry it
     */
    void send(int giftId, String giftKey, String giftName, int count, int unitPrice, OnSentListener listener) {
        this.giftId = giftId;
        this.giftKey = giftKey;
        this.giftName = giftName;
        this.count = count;
        this.cost = count * unitPrice;
        this.listener = listener;
        MyApplication app = (MyApplication) context.getApplicationContext();
        String fkMobile = app.getUserMobile();
        String clientToken = app.getClientToken();
        LinkedHashMap<String, String> paramP = new LinkedHashMap<>();
        paramP.put("fkMobile", fkMobile);
        paramP.put("fkBasicDataGiftId", String.valueOf(giftId));
        paramP.put("buyCount", String.valueOf(count));
        paramP.put("spendGold", String.valueOf(cost));
        paramP.put("fkMobileReceive", account);
        paramP.put("clientToken", clientToken);
        paramP.put("giftFrom", GIFT_FROM_VIDEO);
        String sign = SignUtils.getSign(app.getNakupenda(), paramP);
        final int sentGiftId = giftId;
        final String sentGiftKey = giftKey;
        final String sentGiftName = giftName;
        final int sentCount = count;
        final int sentCost = cost;
        final OnSentListener sentListener = listener;
        new AVPresenter(new AVContract.View() {
            @Override
            public void notifyDataSetChanged(int code, Object obj) {
                CallGiftSender.this.giftId = sentGiftId;
                CallGiftSender.this.giftKey = sentGiftKey;
                CallGiftSender.this.giftName = sentGiftName;
                CallGiftSender.this.count = sentCount;
                CallGiftSender.this.cost = sentCost;
                CallGiftSender.this.listener = sentListener;
                CallGiftSender.this.notifyDataSetChanged(code, obj);
            }
        }).giveGiftForChat(fkMobile, String.valueOf(giftId), count, cost, account, clientToken, GIFT_FROM_VIDEO, sign);
    }

    @Override
    public void notifyDataSetChanged(int code, Object obj) {
        if (code == -1) { // the payment request failed
            Toast.makeText(context, "礼物赠送失败", Toast.LENGTH_SHORT).show();
            listener.onSent(-1);
            return;
        }
        if (code != 19) {
            return;
        }
        SendGiftBean sendGiftBean = (SendGiftBean) obj;
        Log.e(TAG, "通话中送礼 code=" + sendGiftBean.getCODE());
        if (sendGiftBean.getCODE() != 0) {
            String msg = sendGiftBean.getMSG();
            Toast.makeText(context, TextUtils.isEmpty(msg) ? "礼物赠送失败" : msg, Toast.LENGTH_SHORT).show();
            listener.onSent(-1);
            return;
        }
        SendGifAttachment attachment = new SendGifAttachment();
        attachment.setmGitId(giftId);
        attachment.setImageStr(giftKey);
        attachment.setmGiftName(giftName);
        attachment.setmCount(count);
        attachment.setmNeedGold(cost);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        GiftFrameLayout frame = giftFrameLayout1.isShowing() && !giftFrameLayout2.isShowing() ? giftFrameLayout2 : giftFrameLayout1;
        frame.showGift(new ExpressionUtil().parser(context, String.format("p/%03d.png", giftId - 1)),
                "送出" + giftName + " X" + count);
        listener.onSent(cost);
    }
}
