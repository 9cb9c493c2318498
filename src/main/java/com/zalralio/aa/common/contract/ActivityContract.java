package com.zalralio.aa.common.contract;

public interface ActivityContract {
    interface Model{

    }

    interface View{
        void loadError(int requestCode);
        /**
         * data is an untyped Object; implementations must check its type before casting.
         */
        void requestResult(Object data,int requestCode);
    }

    interface Presenter{

    }
}
