/*
 * Defines the notification screen's two sides: a view that gets results tagged with an int type,
 * and a presenter that starts three paged notice requests and reports failures.
 */
package com.zalralio.notification.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;

public interface NotificationContract {

    interface View extends BaseView{
        /**
         * The type tells the view how to cast object; NotificationPresenter sends 1, 2 or 3.
         */
        void notifyDataSetChanged(int type,Object object);
    }

    interface Presenter<V extends BaseView> extends BasePresenter<View>{
        void getNoticeByPage(String uuid,String clientToken,String lastId,String sign);
        void getNoticeByPageNew(String uuid, String clientToken,int page,int rows,String sign);
        void getNoticeGfByPage(String uuid, String clientToken,int page,int rows,String sign);
        void loadError(Throwable throwable);
    }
}
