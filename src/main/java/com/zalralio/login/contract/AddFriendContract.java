package com.zalralio.login.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.bean.AddFriendBean;

public interface AddFriendContract {
    interface View extends BaseView {
        /**
         * position identifies the list row the request belongs to. AddFriendPresenter echoes it
         * back with flag 1 on success.
         */
        void notifyDataSetChanged(int flag, AddFriendBean addFriendBean, int position);
    }

    interface Presenter<V extends BaseView> extends BasePresenter<FindFriendContract.View> {
        void loadError(Throwable throwable);
        /**
         * position is not sent to the server. It is only handed back to the view.
         */
        void sendAddFriendRequest(String fk_mobile, String param_fk_mobileRequest, String param_userNameRequest, String param_headImgUrlSmallRequest, String clientToken, int position, String aimAtFkMobile, String sign);
    }
}
