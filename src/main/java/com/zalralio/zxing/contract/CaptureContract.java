/*
 * Pairs a view that receives tagged results with a presenter that processes the data read from a
 * scanned QR code.
 */
package com.zalralio.zxing.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.contract.FindFriendContract;

public interface CaptureContract {

    interface View extends BaseView {
        /**
         * The presenter sends tag 1 with a CaptureResultBean once a request succeeds.
         */
        void notifyDataSetChanged(int tag, Object object);
    }

    interface Presenter<V extends BaseView> extends BasePresenter<FindFriendContract.View> {
        void dealQrCodeInfo(String fkMobile, String fkMobileFriend, String sign);

        void loadError(Throwable throwable);
    }
}
