/*
 * Declares the three roles of a tag-matching request: the model's matchSeek starts it, the
 * presenter takes outcomes through result and lifecycle calls, and the view gets netResult or
 * showError.
 */
package com.zalralio.ahelpshare.common.contract;

import com.zalralio.ahelpshare.common.enums.NetResultType;

public interface SocketContract {

    interface View {
        void netResult(NetResultType type, Object object);

        void showError();
    }

    interface Presenter {
        void result(NetResultType type, Object object);

        void onPause();

        void onDestory();

        void onRestart(NetResultType type);
    }

    interface Model {
        void matchSeek(String tagIdList, String tagNameList, boolean isHelp, boolean isComplete);
    }
}
