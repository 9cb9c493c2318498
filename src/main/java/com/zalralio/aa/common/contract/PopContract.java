package com.zalralio.aa.common.contract;

public interface PopContract {

    interface Model{

    }

    interface BaseView {
        void loadError(int requestCode);
        /**
         * object is untyped; implementations must check its runtime type before casting it.
         */
        void requestResult(Object object,int requestCode);

    }

    public interface Presenter {

    }
}
