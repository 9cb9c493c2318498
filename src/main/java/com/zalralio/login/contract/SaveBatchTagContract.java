package com.zalralio.login.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;

/*
 * description:批量保存标签契约类
 */

public interface SaveBatchTagContract {
    interface View extends BaseView {
        void notifyDataSetChanged(int flag, Object object);
    }

    interface Presenter<V extends BaseView> extends BasePresenter<LoginContract.View> {
        void loadError(Throwable throwable);
        /**
         * The first argument is sent as the user's mobile. SaveBatchTagPresenter names it
         * fk_mobile.
         */
        void saveCustomTagByBatch(String params, String clientToken, String tag_name_list, String sign);
        /**
         * The hot-tag result comes back as flag 2.
         */
        void getHotTags(String params, String clientToken, String sign);
    }
}
