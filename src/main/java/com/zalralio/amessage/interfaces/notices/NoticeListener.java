/*
 * Listener that receives the NotificationNewResultBean once notice data is obtained.
 */
package com.zalralio.amessage.interfaces.notices;

import com.zalralio.notification.bean.NotificationNewResultBean;

//接口监听
public interface NoticeListener {
    void getNoticeData(NotificationNewResultBean noticeData);
}
