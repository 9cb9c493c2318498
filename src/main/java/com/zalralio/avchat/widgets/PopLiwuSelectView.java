package com.zalralio.avchat.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralio.R;
import com.zalralio.avchat.AVChatVideo;
import com.zalralio.avchat.bean.SendGiftBean;

import org.dync.giftlibrary.util.GiftPanelControl;
import org.dync.giftlibrary.widget.GiftFrameLayout;

/**
 * 通话中送礼: the gift picker of the call screen. The picked gift and count are paid from my
 * balance (giveGiftForChat), sent to the other side as a gift message, and shown on the call
 * screen's gift strip.
 */
public class PopLiwuSelectView {
    /**
     * Told the outcome of a gift that opens a flash chat.
     */
    public interface SendFlashChatGiftListener {
        void sendGiftListener(SendGiftBean bean);
    }

    private Context context;
    private AVChatVideo avChatVideo;
    private CallGiftSender giftSender;
    private PopupWindow popupWindow;
    private TextView tvBalance;
    private TextView tvSend;

    private int balance = -1;
    private int giftId;
    private String giftName;
    private String giftKey;
    private int giftCount;
    private int giftPrice;
    private boolean picked = false;

    public PopLiwuSelectView(Context context, GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2, String account, AVChatVideo avChatVideo) {
        this.context = context;
        this.avChatVideo = avChatVideo;
        this.giftSender = new CallGiftSender(context, account, giftFrameLayout1, giftFrameLayout2);
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_liwu_select_view, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_liwu_gifts);
        LinearLayout dots = (LinearLayout) view.findViewById(R.id.ll_liwu_dots);
        RecyclerView countList = (RecyclerView) view.findViewById(R.id.rv_liwu_count);
        tvBalance = (TextView) view.findViewById(R.id.tv_liwu_balance);
        tvSend = (TextView) view.findViewById(R.id.tv_liwu_send);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);

        GiftPanelControl giftPanelControl = new GiftPanelControl(context, viewPager, countList, dots);
        giftPanelControl.init(null);
        giftPanelControl.setRefrechMoneyView(new GiftPanelControl.RefreshMoneyView() {
            @Override
            public void refrehView(String count, int id, String name, String price, String picture) {
                picked = true;
                giftCount = Integer.parseInt(count);
                giftId = id;
                giftName = name;
                giftPrice = Integer.parseInt(price);
                giftKey = picture;
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
    }

    private void sendGift() {
        if (!picked) {
            Toast.makeText(context, "亲，您还没有选择礼物哦", Toast.LENGTH_SHORT).show();
            return;
        }
        if (balance >= 0 && balance < giftCount * giftPrice) {
            Toast.makeText(context, "亲，您的兜金不足", Toast.LENGTH_SHORT).show();
            return;
        }
        tvSend.setEnabled(false);
        giftSender.send(giftId, giftKey, giftName, giftCount, giftPrice, new CallGiftSender.OnSentListener() {
            @Override
            public void onSent(int cost) {
                tvSend.setEnabled(true);
                avChatVideo.setMatchCountNum(60);
                if (cost >= 0) {
                    if (balance >= 0) {
                        setBlackMoney(String.valueOf(balance - cost));
                    }
                    dimss();
                }
            }
        });
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        if (context instanceof Activity && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dimss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 余额 (gold coins)
     */
    public void setBlackMoney(String blackMoney) {
        try {
            balance = Integer.parseInt(blackMoney);
        } catch (NumberFormatException e) {
            balance = -1;
        }
        tvBalance.setText("余额：" + blackMoney + "兜金");
    }
}
