/*
 * Declares the search screen's view and presenter pair. The presenter runs tag searches and
 * hot-tag loads, and reports every result back through the view's single notifyDataSetChanged
 * callback, which is keyed by an int state.
 */
package com.zalralio.search.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.contract.FindFriendContract;

public interface SearchContract {

    public interface View extends BaseView {
        /**
         * The state tells the receiver which concrete bean the object holds, so the receiver must
         * cast it to match.
         */
        void notifyDataSetChanged(int state, Object object);
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<FindFriendContract.View> {
        void searchUserByTag(String fkMobile, String tagNameList, String clientToken, String sign);
        void loadError(Throwable e);
        void getHotTags(String mobile, String clientToken, String sign);
    }
}
