/*
 * Groups the Model, BaseView, Presenter and FragmentManagerView interfaces for list and detail
 * requests. Model calls identify the user by fkUuid plus clientToken and nakupenda, which the
 * matching Presenter methods leave out, so an implementation must supply them. Generic results
 * arrive untyped through BaseView.requestResult, tagged by requestCode, or through getError; only
 * FragmentManagerView receives a typed UserWealthAndLevelBean. Numeric paging values are mixed:
 * some are int and most are Strings, so callers must convert them to each signature.
 */
package com.zalralio.aa.common.contract;

import com.zalralio.personal.bean.UserWealthAndLevelBean;

public interface FragmentContract {

    interface Model{
        void querySharesByCondition(String fkUuid, String rows, String clientToken, String queryType, String topicId, String updateTimeLike, int likeCount, String nakupenda);
        /**
         * maxId is an int here but a String in queryHelpByCondition, queryCommentByCondition,
         * queryCollectHelpByCondition and querySharesZansById, so the same cursor value needs
         * converting between these calls.
         */
        void queryShareList(String fkUuid, String row, int maxId, String clientToken, String queryType, String nakupenda);
        void querySharesByPage(String fkUuid, String rows, String queryType, String clientToken, String updateTimeLike, String likeCount, String orderBy, String nakupenda);
        void searchByCondition(String fkUuid, String searchType, String keyWord, String page, String rows, String clientToken, String nakupenda);
        void queryHelpByCondition(String fkUuid, String row, String maxId, String clientToken, String queryType, String nakupenda);
        void queryCommentByCondition(String fkUuid, String clientToken, String row, String maxId, String aimAtId, String nakupenda);
        void queryCollectHelpByCondition(String fkUuid, String clientToken, String row, String maxId, String fkHelpId, String nakupenda);
        void querySharesZansById(String fkUuid, String clientToken, String shareId, String rows, String maxId, String nakupenda);
        void getMenu(String fkUuid, String clientToken, String nakupenda);
        /**
         * Model takes content before isAt, whereas Presenter.addComment takes isAt before content;
         * both are Strings, so passing them in the wrong order compiles and goes unnoticed.
         */
        void addComment(String fkUuid, String clientToken, String fkUuidReceiver, String aimAtId, String aimAtType, String content, String isAt, String nakupenda);
        void plusOneFxCount(String fkUuid, String sharesId, String clientToken, String nakupenda);
        void costVideoNum(String fkUuid, String clientToken, String nakupenda);
        /**
         * count and page are int here but String in discoveryNew_2; apart from the name, that is
         * the only difference between the two signatures.
         */
        void discovery(String fkUuid, String rows, String updateTime, int count, int page, String isOrderByRankData, String clientToken, String nakupenda);
        void discoveryNew_2(String fkUuid, String rows, String updateTime, String count, String page, String isOrderByRankData, String clientToken, String nakupenda);
        void payAttentionToSysRecommend(String fkUuid, String fkUuidFriend, String clientToken, String nakupenda);
        /**
         * querySharesByHot and querySharesByHot2 have identical parameter lists, so only the
         * chosen method name tells the two requests apart.
         */
        void querySharesByHot(String fkUuid, String rows, String clientToken, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRankData, String nakupenda);
        void querySharesByHot2(String fkUuid, String rows, String clientToken, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRankData, String nakupenda);
        void queryShareByMobile(String fkUuid, String clientToken, String mobile, String rows, String page, String queryType, String nakupenda);
        void querySharesDetails(String fkUuid, String sharesId, String clientToken, String nakupenda);
    }

    interface BaseView {
        void getError(int requestCodeType);
        void requestResult(Object o,int requestCode);
    }

    public interface Presenter {
        /**
         * refreshData takes no arguments and has no Model counterpart, so the implementation alone
         * decides what it reloads.
         */
        void refreshData();
        void queryCollectHelpByCondition(String row, String maxId, String fkHelpId);
        void queryCommentByCondition(String row, String maxId, String aimAtId);
        void querySharesZansById(String shareId, String rows, String maxId);
        void queryShareList(String row, int maxId, String queryType);
        void querySharesByCondition(String rows, String queryType, String topicId, String updateTimeLike, int likeCount);
        void querySharesByPage(String rows, String queryType, String updateTimeLike, String likeCount, String orderBy);
        /**
         * The Model side names this flag isOrderByRankData rather than isOrderByRank.
         */
        void querySharesByHot(String rows, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRank);
        void querySharesByHot2(String rows, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRank);
        void searchByCondition(String searchType, String keyWord, String page, String rows);
        void queryHelpByCondition(String row, String maxId, String queryType);
        void addComment(String fkMobileReceiver, String aimAtId, String aimAtType, String isAt, String content);
        void getMenu();
        void plusOneFxCount(String sharesId);
        void discovery(String rows, String updateTime, int count, int page, String isOrderByRankData);
        void discoveryNew_2(String rows, String updateTime, String count, String page, String isOrderByRankData);
        /**
         * On the Model side this value is named fkUuidFriend rather than fkMobileFriend.
         */
        void payAttentionToSysRecommend(String fkMobileFriend);
        void queryShareByMobile(String rows, String page, String queryType);
        void querySharesDetails(String sharesId);
    }

    /**
     * Unlike BaseView, this delivers a typed UserWealthAndLevelBean, so it needs no requestCode
     * and no cast.
     */
    public interface FragmentManagerView {
        void getUserWealthAndLevel(UserWealthAndLevelBean userWealthAndLevelBean);
    }
}
