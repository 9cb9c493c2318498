/*
 * View callbacks for showing a text toast and for handling a chosen gift.
 */
package com.zalralio.amessage.interfaces.dialogFragment;

import com.zalralio.avchat.bean.GiftListBean;

public interface IPopView {
        void showToast(String txt);
        void gifClick(GiftListBean giftListBean);

}
