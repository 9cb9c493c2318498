package com.zalralio.settiing.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.contract.FindFriendContract;

public interface SettingContract {
    interface View extends BaseView {
        /**
         * The type code tells what obj holds: 1 is a UserQxBean from getUserDefinedQx, 3 a
         * BaseResultBean from loginOut, 4 and 5 a UserDefined from setUserDefined and setUserDefinedQx.
         */
        void notifyDataSetChanged(int type, Object obj);
    }

    interface Presenter<T extends BaseView> extends BasePresenter<FindFriendContract.View> {
        void getUserDefinedQx(String fkMobile, String token, String sign);

        void setUserDefinedQx(String fkMobile, String sendMeMsgQx, String token, String matchTimeQx, String sign);

        void setUserDefined(String fkMobile, String sendMeMsgQx, String token, String matchTimeQx, String sign);

        void loginOut(String fkMobile, String token,String oneKey, String sign);

        void loadError(Throwable e);
    }
}
