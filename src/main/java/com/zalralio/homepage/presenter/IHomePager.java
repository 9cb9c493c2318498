/*
 * Callbacks that a home-page view implements to receive the results HomePagerPresenter delivers on
 * the main thread, one method per request, plus a toast hook.
 */
package com.zalralio.homepage.presenter;

import com.zalralio.bean.BaseResultBean;
import com.zalralio.bean.InvitationBean;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.notification.bean.NotificationResultBean;

public interface IHomePager {

    /**
     * 获取邀请码修改结果
     */
    void requestResult(InvitationBean bean);

    void getLatestAppVersionData(VersionBean versionBean);

    void getNoticeByPage(NotificationResultBean notificationResultBean);

    void increaseUserJiFenData(BaseResultBean baseResultBean);

    /**
     * toast信息
     */
    void toast(String str);
}
