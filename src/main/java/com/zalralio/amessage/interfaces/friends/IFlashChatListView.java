/*
 * Receives the FlashChatListBean result of the paged flash-chat query.
 */
package com.zalralio.amessage.interfaces.friends;

import com.zalralio.amessage.bean.FlashChatListBean;

public interface IFlashChatListView {
        void queryByPageForFlahChat(FlashChatListBean data);
}
