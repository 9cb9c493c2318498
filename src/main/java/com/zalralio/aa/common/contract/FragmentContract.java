package com.zalralio.aa.common.contract;

import com.zalralio.personal.bean.UserWealthAndLevelBean;

public interface FragmentContract {

    interface Model{

    }

    interface BaseView {
        void getError(int requestCodeType);
        /**
         * o arrives as an untyped Object, so implementations must check its type before casting.
         */
        void requestResult(Object o,int requestCode);
    }

    public interface Presenter {

    }

    public interface FragmentManagerView {
        void getUserWealthAndLevel(UserWealthAndLevelBean userWealthAndLevelBean);
    }
}
