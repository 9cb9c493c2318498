/*
 * Groups the Model, View and Presenter interfaces for one set of requests. Each Presenter method
 * takes only per-request arguments, while the matching Model method also takes fkMobile,
 * clientToken and nakupenda, so a Presenter implementation must supply those itself before it
 * delegates. Every method returns void, so outcomes can only come back through View.requestResult,
 * with an untyped Object, or through View.loadError. Both are tagged by an int requestCode, which
 * a View must switch on before casting the data.
 */
package com.zalralio.aa.common.contract;

public interface ActivityContract {
    interface Model{
        /**
         * Model splits collect and cancel into two calls, while Presenter.collectHelp takes one
         * helpId plus a boolean, so a Presenter has to map that flag onto collectHelp or
         * cancelCollectHelp.
         */
        void collectHelp(String fkMobile, String helpId, String clientToken, String nakupenda);
        void cancelCollectHelp(String fkMobile, String helpId, String clientToken, String nakupenda);
        void querySharesDetails(String fkMobile, String sharesId, String clientToken, String nakupenda);
        void querySharesByCondition(String fkMobile, String rows, String clientToken, String queryType, String topicId, String updateTimeLike, int likeCount, String nakupenda);
        void querySharesByConditionWithoutQuestion(String fkMobile, String rows, String clientToken, String queryType, String topicId, String updateTimeLike, int likeCount, String nakupenda);
        void plusOnePlayCount(String fkMobile, String clientToken, String sharesId, String nakupenda);
        void getTopicByTopicId(String fkMobile, String clientToken, String topicId, String nakupenda);
        void uploadToken(String fkMobile, String clientToken, String nakupenda);
        /**
         * Model names this parameter shareId, while Presenter.deleteShare names it sharesId; both
         * fill the same String slot.
         */
        void deleteShare(String fkMobile, String shareId, String clientToken, String nakupenda);
        void collectShares(String fkMobile, String sharesId, String clientToken, String nakupenda);
        void searchSchoolsByName(String fkMobile, String name, String clientToken, String nakupenda);
        void completeSchool(String fkMobile, String schoolCode, String clientToken, String nakupenda);
        /**
         * All eleven arguments are Strings, including totalTime, which SharesSettleAccounts holds
         * as an int, so a caller must convert it to text before this call.
         */
        void sharesSettleAccounts(String fkMobile, String clientToken, String channelId, String shareMobile, String helpMobile, String helpId, String question, String totalTime, String userNameHelp, String userNameShares, String nakupenda);
        void cancelCollectShares(String fkMobile, String sharesId, String clientToken, String nakupenda);
        /**
         * Unlike the other Model methods, the credentials come first here as mFkMobile,
         * mClientToken and mNakupenda. watchCoin is the only int, so swapping two of the String
         * arguments compiles without error.
         */
        void saveHelp(String mFkMobile, String mClientToken, String mNakupenda, String labelArrayChineseList, String shareDescription, int watchCoin, String videoUrl, String vsize, String vTotalTime, String goodTimeToCall, String channelId);
        void queryHotTopic(String page, String rows, String fkMobile, String clientToken, String nakupenda);
        /**
         * The like argument takes the position that clickType has in Presenter.clickLike.
         */
        void clickLike(String fkMobile, String fkMobileReceive, String sharesId, String like, String clientToken, String nakupenda);
        void payAttentionTo(String fkMobile, String fkMobileFriend, String clientToken, String nakupenda);
        void getUserWealthAndLevel(String fkMobile, String clientToken, String nakupenda);
    }

    interface View{
        void loadError(int requestCode);
        /**
         * requestCode is the only way to tell which request produced the data, so each call site
         * needs a distinct code.
         */
        void requestResult(Object data,int requestCode);
    }

    interface Presenter{
        void querySharesDetails(String sharesId);
        void querySharesByCondition(String rows, String queryType, String topicId, String updateTimeLike, int likeCount);
        void querySharesByConditionWithoutQuestion(String rows, String queryType, String topicId, String updateTimeLike, int likeCount);
        void getTopicByTopicId(String topicId);
        void plusOnePlayCount(String sharesId);
        void deleteShare(String sharesId);
        void collectShares(String sharesId, boolean parparedCollected);
        void queryHotTopic(String page, String rows);
        void saveHelp(String labelArrayChineseList, String shareDescription, int watchCoin, String videoUrl, String vsize, String vTotalTime, String goodTimeToCall, String channelId);
        void uploadToken();
        void collectHelp(String helpId, boolean parparedCollected);
        void searchSchoolsByName(String name);
        void completeSchool(String schoolCode);
        void sharesSettleAccounts(String channelId, String shareMobile, String helpMobile, String helpId, String question, String totalTime, String userNameHelp, String userNameShares);
        void clickLike(String fkMobileReceive, String sharesId, String clickType);
        void payAttentionTo(String fkMobileFriend);
        void getUserWealthAndLevel();
    }
}
