package com.zalralio.login.contract;

import com.zalralio.base.BaseView;

/*
 * description:保存用户信息契约类
 */

public interface SaveUserInfoContract {
    interface View extends BaseView {
        /**
         * Flag 1 carries the AddFriendBean of appCompleteUser, flag 2 the AppVersionBean of
         * queryUpdatingData.
         */
        void notifyDataSetChanged(int flag, Object obj);
    }
}
