package com.zalralio.login.contract;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.bean.FindFriendBean;

import java.util.List;

/*
 * description:寻找好友契约类
 */

public interface FindFriendContract {
    interface View extends BaseView {
        /**
         * FindFriendPresenter passes 1 with the result, or -1 with a null bean on failure. Handle
         * the null.
         */
        void notifyDataSetChanged(int flag, FindFriendBean findFriendBean);
        List<Object> getItems();
        ProgressBar getProgressbar();
        TextView getProgressBarTextView();
        RelativeLayout getProgressBarRelative();
    }
    interface Presenter<V extends BaseView> extends BasePresenter<View>{
        void loadError(Throwable throwable);
        /**
         * The mobile sent is read from findFriendBean.getFkMobile(), so the bean must not be null.
         */
        void readPhoneContact(FindFriendBean findFriendBean, String clientToken, String str_contact, String isFenDuanSave, String isLastUpload, String sign);
    }
}
