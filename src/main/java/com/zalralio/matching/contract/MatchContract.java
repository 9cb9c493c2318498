package com.zalralio.matching.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.contract.FindFriendContract;

/**
 * Contract between the match screen and its presenter. Presenter calls take the user id or SDK
 * identifier and the token as plain arguments on every request, so the caller supplies credentials
 * each time instead of the presenter holding them.
 */
public interface MatchContract {
    interface View extends BaseView {
         /**
          * One callback serves every request. request identifies which presenter call produced the
          * result, and the view has to work out the type of o from request before casting it.
          */
         void notifyDataSetChanged(int request,Object o);
    }

    /**
     * V is bounded by BaseView, but BasePresenter is fixed to FindFriendContract.View, so a view
     * attached to this presenter must implement that interface. loadError is the declared entry
     * point for network failures, separate from notifyDataSetChanged.
     */
    interface Presenter<V extends BaseView> extends BasePresenter<FindFriendContract.View> {

        /**
         * 加载网络出错
         */
        void loadError(Throwable throwable);

        //########################################################################
        //                              隐私相关
        //########################################################################

        /**
         * 获取隐私字符列表(WithMaskType)
         *
         * @param appUserId
         * @param token
         */
        void getMaskListWithMaskType(String appUserId, String token, String data);

        /**
         * 获取隐私字符列表
         *
         * @param appUserId
         * @param token
         */
        void getMaskList(String appUserId, String token, String data);

        /**
         * 查询隐私字符最新更新版本
         *
         * @param appUserId     用户ID
         * @param token         token
         * @param currentVersion 当前版本号
         * @param key
         * @param value
         */
        void queryUpdatingData(String appUserId, String token, String currentVersion, String key, String value);


        /**
         * 获取其他学校隐私类型
         *
         * @param appUserId
         * @param token
         * @param data
         * @param android   系统类型
         */
        void MatchOtherSchool(String appUserId, String token, String data, String android);

        /**
         * 获取本校隐私类型
         *
         * @param appUserId
         * @param token
         * @param data
         * @param android   系统类型
         */
        void MatchOurSchool(String appUserId, String token, String data, String android);


        /**
         * 自定义隐私类型保存
         *
         * @param appUserId
         * @param token
         * @param data
         */
        void setUserDefinedQx(String appUserId, String token, String data, String key, String signatureValue);

        // 获取最新APP版本
        void getLatestAppVersion(String appUserId, String token, String sysType, String appType);

        /**
         *  开始匹配
         * @param identifier SDK key
         * @param token 认证的token
         * @param topicName
         * @param matchType 匹配类型
         * @param packageName  包名
         */
        void matchAppUser(String identifier, String token, int topicName, String matchType, String packageName);
        /**
         * 匹配
         * @param identifier
         * @param token
         * @param packageName 包名
         */
        void matchAppUser_2(String identifier, String token, String packageName);
        /**
         * 让Server在有用户连接之后 给该用户匹配另外一个用户
         * @param token
         * @param appUserId
         * @param bussinessId 业务Id
         */
        void matchAppUser_3(String token, String appUserId, String bussinessId, String key, String value);

        /**
         * 获取我的好友列表
         * @param identifier
         * @param token
         * @param page
         */
        void getMyFriendList(String identifier, String token, String page);

        /**
         * 创建挑战
         * @param identifier
         * @param token
         * @param platformType
         * @param challengeTitle
         * @param peopleLimit
         * @param packageName
         */
        void createChallenge(String identifier, String token, int platformType, String challengeTitle, int peopleLimit,String packageName);
        /**
         * 获取我的挑战列表
         * @param identifier
         * @param token
         */
        void getMyChallenge(String identifier, String token,String packageName);

        /**
         * 根据标签ID获取可以打标签的消息（在线状态）
         * @param identifier  SDK key
         * @param token  认证的token
         * @param tagId  标签的ID
         * @param appTag  被标签人的标签
         * @param placeType  场所类型
         * @param placeInfo  地点信息
         * @param packageName  包名
         */
        void getReceivedTagByReceivedCount(String identifier, String token,  String tagId, String appTag, String placeType, String placeInfo, String packageName);

        /**
         * 获得当前用户配置的标签
         * @param identifier
         * @param token
         * @param placeType
         * @param packageName
         */
        void getAllCustomTag(String identifier, String token, String placeType, String packageName);

        /**
         *  保存当前用户配置的标签
         * @param identifier  使用SDK 的appuserId
         * @param token 使用SDK  的token
         * @param appTags 标签列表
         * @param packageName 包名
         */
        void saveCustomTag(String identifier, String token, String appTags, String packageName);

        /**
         *  离开匹配
         * @param fkMobile 用户手机号
         * @param clientToken 登录token
         * @param schoolCode 学校代码
         * @param sign 签名
         */
        void leaveMatch(String fkMobile, String clientToken, String schoolCode, String sign);

        /**
         *  加入匹配
         */
        void addMatchData(String fkMobile, String clientToken, String sign);

    }


}
