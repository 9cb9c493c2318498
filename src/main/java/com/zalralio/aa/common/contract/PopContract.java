/*
 * Model declares no methods, so the seven Presenter requests have no Model contract here; results
 * and failures come back through BaseView, tagged by an int requestCode.
 */
package com.zalralio.aa.common.contract;

public interface PopContract {

    interface Model{

    }

    interface BaseView {
        /**
         * loadError carries only the requestCode, so that code alone identifies the request that
         * failed.
         */
        void loadError(int requestCode);
        void requestResult(Object object,int requestCode);

    }

    public interface Presenter {
        void playSharesPayVideo(String sharesId);
        void completeSkillOneMinuteCoin(String skillOneMinuteCoin, String fkMobileOpposite, String helpId);
        void updateHelpState(String helpId, String qState, String channelld);
        void queryHotTopic(String page, String rows);
        void queryQuestionsByPage(String page, String rows);
        void searchByCondition(String searchType, String keyWord, String page, String rows);
        void saveTopic(String topicTitle, String topicContent);
    }
}
