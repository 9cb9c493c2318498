package com.netease.nim.uikit.a_messager.interfaces;

import com.netease.nim.uikit.a_messager.network.beans.ComputationBean;
import com.netease.nim.uikit.a_messager.network.beans.GoldNum;
import com.netease.nim.uikit.a_messager.network.beans.RechargeBean;
import com.netease.nim.uikit.a_messager.network.beans.SendGiftBean;

/**
 * Results of the gift and recharge requests (MessageGiftPresent).
 */
public interface IMessageSendGift {
    void getGoldNum(GoldNum goldNum);

    void sendGift(SendGiftBean sendGiftBean);

    void sendFail(String message);

    void settleAccountsForChatGif(ComputationBean computationBean);

    void sendRechargeResult(RechargeBean rechargeBean);
}
