package com.zalralio.login.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;

public interface LoginContract {
    interface View extends BaseView {
        /**
         * The payload is a plain Object. The receiver has to rely on the flag to know which type
         * to cast it to.
         */
        void notifyDataSetChanged(int flag, Object object);
        void setDataRefresh(boolean refresh);
        /**
         * reason is an int code, not a message string.
         */
        void showError(int reason);
    }
    interface Presenter<V extends BaseView> extends BasePresenter<View>{
        void now(String time);
        void loadError(Throwable throwable);
        void requestData(String params,String clientToken,String sign);
        /**
         * Unlike the other requests, this one takes no sign argument.
         */
        void requestSMS(String params, String clientToken);
        void saveSchoolApplication(String fk_mobile, String fk_school_name__softley, String fk_school_code, String clientToken, String sign);
        void getSchoolList(String fk_school_encode,String clientToken,String sign);
        void completeSchool(String fk_mobile,String fk_school_encode,String clientToken,String sign);
        void getLatestAppVersion(String app_type,String app_version_code,String clientToken,String sign);
        /**
         * Binds fk_mobile using the SMS verify_code and links it to the third-party tp_user_id.
         */
        void bindMobile(String fk_mobile,String verify_code,String clientToken,String tp_user_id,String sign);
        void bindUser(String fk_mobile_registered_not_register,String fk_username_password,String clientToken,String sign);
        void appTpUserlogin(String tp_user_id, String tp_type, String tp_nickname, String tp_headimg, String clientToken, String sign);
    }
}
