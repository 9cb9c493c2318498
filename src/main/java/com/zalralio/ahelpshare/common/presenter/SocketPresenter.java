/*
 * Connects a socket-backed model to a view. The constructor builds the model and hands it this
 * presenter. matchSeek forwards a match request to the model, and result routes each reported
 * outcome back to the view. Lifecycle calls pass straight through to the model.
 */
package com.zalralio.ahelpshare.common.presenter;

import android.content.Context;

import com.zalralio.ahelpshare.common.contract.SocketContract;
import com.zalralio.ahelpshare.common.enums.NetResultType;
import com.zalralio.ahelpshare.common.model.SocketModel;

public class SocketPresenter implements SocketContract.Presenter {

    private SocketContract.View sView;
    private final SocketModel mSocketModel;

    public SocketPresenter(Context context, SocketContract.View sView) {
        this.sView = sView;
        mSocketModel = new SocketModel(this, context);
    }

    // 发起请求匹配求助者
    public void matchSeek(String tagIdList, String tagNameList, boolean isHelp) {
        // The fourth argument is always false from this entry point, so callers cannot set it.
        mSocketModel.matchSeek(tagIdList, tagNameList, isHelp, false);
    }

    @Override
    public void result(NetResultType netResultType, Object o) {
        // Only these three result types reach the view; with no default branch, any other type is
        // dropped without notice.
        switch (netResultType) {
            case match_seek:
                sView.netResult(NetResultType.match_seek, o);
                break;
            case match_help:
                sView.netResult(NetResultType.match_help, o);
                break;
            case match_fail:
                sView.showError();
                break;
        }
    }

    @Override
    public void onPause() {
        mSocketModel.onPause();
    }

    @Override
    public void onDestory() {
        mSocketModel.onDestory();
    }

    @Override
    public void onRestart(NetResultType type) {
        mSocketModel.onRestart(type);
    }
}
