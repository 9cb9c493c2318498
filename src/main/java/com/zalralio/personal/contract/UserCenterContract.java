/*
 * Declares the contract between the personal-center screens and their presenter: a View that gets
 * every response through one callback, and a Presenter whose void methods each start one server
 * call for friends, tags, posts, collections, gifts, identity checks, wallet or profile data. Most
 * calls take the logged-in fkMobile and clientToken, and all but getAllMyChallenges and loadError
 * take a sign string. The fragments shown build that sign with SignUtils.getSign over an ordered
 * map of the request values. Responses reach them only as a numeric type plus an untyped payload,
 * so the sender and the receiver must agree on each type code and the class of payload it carries.
 */
package com.zalralio.personal.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.contract.FindFriendContract;

/**
 * 用户个人中心
 */
public interface UserCenterContract {
    /**
     * Screen side of the contract. Beyond BaseView it adds only notifyDataSetChanged, so one
     * implementation handles the responses of every request it starts and has to branch on the
     * type code.
     */
    interface View extends BaseView {
        /**
         * type says which response arrived, and data holds its parsed body, which the receiver
         * casts to the bean for that type. In the fragments shown, -1 marks a failed request and
         * its data is not read, 37 carries a ConnectionShareResultBean and 39 a
         * ConnectionRequestResultBean. Any other type falls through their switch and is ignored,
         * so a new request needs a matching case there.
         */
        void notifyDataSetChanged(int type, Object data);
    }

    /**
     * None of these methods returns a value, so a caller learns the outcome only later through its
     * View callback. Arguments are strings, except counts such as rows, maxId and page, which some
     * methods take as int; the fragments shown pass rows and maxId as decimal strings built with +
     * "". For the collection queries maxId works as a cursor: callers send 0 for the first page
     * and then the maxId of the last item they received. loadError takes a Throwable instead of
     * request values and needs no sign.
     */
    interface Presenter<V extends BaseView> extends BasePresenter<FindFriendContract.View> {

        //查询用户好友
        void getMyFriendListNew(String fkMobile, String clientToken, String keyword, String keyValue, String name, int rows, int maxId, String sign);

        //查询用户个人基本信息
        void getAppUserInfo(String fkMobile, String clientToken, String targetMobile, String sign);

        //查询用户个人基本信息(包含黑名单)
        void getAppUserInfoAll(String fkMobile, String clientToken, String targetMobile, String type, String sign);

        //屏蔽好友一周
        void blackFriend(String fkMobile, String clientToken, String friendMobile, String sign);

        //将好友删除
        void deleteFriend(String fkMobile, String clientToken, String friendMobile, String sign);

        //查询自己的好友与某个用户的关系
        void judgeIsMyFriend(String fkMobile, String clientToken, String targetMobile, String sign);

        //解除好友拉黑
        void reconnectAsMyFriend(String fkMobile, String clientToken, String friendMobile, String sign);

        //将好友拉黑
        void dropToBlackList(String fkMobile, String clientToken, String friendMobile, String sign);

        //投诉
        void report(String fkMobile, String clientToken, String targetId, String type, String reason, String sign);

        //好友备注名
        void remarkFriendName(String fkMobile, String clientToken, String friendMobile, String friendName, String sign);

        //黑名单
        void queryBlackList(String fkMobile, String clientToken, String sign);

        //获取自己的授权token
        void getAuthToken(String fkMobile, String clientToken, String password, String sign);

        //保存用户自定标签
        void saveCustomTag(String fkMobile, String clientToken, String customName, String sign);

        //根据标签查询动态
        void queryShareByMobile(String fkMobile, String clientToken, String type, String tagId, String targetMobile, String maxId, String sign);

        //根据标签查询求助信息（求助和分享共用tag）
        void queryHelpByMobile(String fkMobile, String clientToken, String targetMobile, String qState, String tagId, String maxId, String sign);

        //查询用户好友对自己的标签
        void getReceivedTagByReceivedCount(String fkMobile, String clientToken, String targetMobile, String type, String isLabelTypeHide, String otherSign, String sign);

        //查询用户自定义标签
        void getAllCustomTag(String fkMobile, String clientToken, String type, String sign);

        //查询求助详情
        void querySharesDetails(String fkMobile, String clientToken, String qId, String sign);

        //查询用户能量记录
        void queryMyEnergyRecordByPage(String fkMobile, String clientToken, int page, int rows, String sign);

        //查询用户所有求助
        void getAllChallengesByMobile(String fkMobile, String clientToken, String targetMobile, String qState, String maxId, String sign);

        //查询我的所有求助
        void getAllMyChallenges(String fkMobile, String clientToken);


        //查询我的分享收藏
        void queryCollectSharesByCondition(String fkMobile, String clientToken, String shareType, String rows, String maxId, String sign);

        //查询我的求助收藏
        void queryCollectHelpByCondition(String fkMobile, String clientToken, String rows, String maxId, String sign);

        //获取用户礼物列表
        void queryGiftList(String fkMobile, String clientToken, String giftType, String rows, String maxId, String sign);

        //查询用户财富和等级
        void getUserWealthAndLevel(String fkMobile, String clientToken, String sign);

        //用户删除能量瓶
        void getDeleteBean(String fkMobile, String clientToken, String qId, String sign);

        //删除求助
        void deleteHelp(String fkMobile, String clientToken, String qId, String sign);

        //删除分享
        void deleteShare(String fkMobile, String clientToken, String sId, String sign);

        //删除自定义标签
        void deleteCustomTag(String fkMobile, String clientToken, String oId, String sign);

        //分享收藏和点赞
        void updateHelpState(String fkMobile, String clientToken, String sId, String type, String state, String sign);


        //设置自己对他人的关注
        void payAttentionTo(String fkMobile, String clientToken, String targetMobile, String sign);

        //取消自己对他人的关注
        void cancelPayAttentionTo(String fkMobile, String clientToken, String targetMobile, String sign);

        //查询是否有聊过天(查询FL信息)
        void isHaveFlahChat(String fkMobile, String clientToken, String targetMobile, String sign);

        //发送请求添加好友
        void sendAddFriendRequest(String fkMobile, String clientToken, String toMobile, String token, String remarks, String addFriendType, String sign);

        //FL中添加数据
        void addFlahChat(String fkMobile, String clientToken, String fromMobile, String fromToken, String toMobile, String toToken, String state, String sign);

        //查询他人主页信息
        void getOthersHomePage(String fkMobile, String clientToken, String targetMobile, String sign);

        /********************************************************我的*******************************************************/

        //我的钻石明细
        void getMyBillByPage(String fkMobile, String clientToken, String source, String type, String sign);

        //是否实名认证
        void getAuthInfo(String fkMobile, String clientToken, String sign);

        //获取STS信息
        void getStsInfo(String fkMobile, String clientToken, String sign);

        //实名认证
        void zmrz(String fkMobile, String clientToken, String name, String identity, String bizType, String sign);

        //发送短信
        void getSendSMS(String phoneMobile, String sign);

        //实名认证 阿里出来结果回调
        void zmrzCallBack(String fkMobile, String clientToken, String name, String identity, String orderNo, String certifyId, String securityToken, String sign);

        //实名认证 阿里人脸识别出来的回调
        void zmrzFaceSdkCallBack(String fkMobile, String clientToken, String kID, String orderNo, String certifyId, String sign);

        //插入反馈信息
        void insertFeedBack(String fkMobile, String clientToken, String phone, String email, String feedback, String sign);

        //完善用户信息
        void appCompleteUser(String fkMobile, String clientToken, String headImgUrl, String userName, String sex, String birthday, String maritalStatus, String heightStatus, String weightStatus, String liveCityArea, String enterprise, String educational, String income, String sign);

        //赠送的礼物表
        void myReceivedGiftList(String fkMobile, String clientToken, String rows, String maxId, String sign);


        //能量变现
        void energyToGold(String fkMobile, String clientToken, String energyAmount, String sign);

        //提现
        void tx(String fkMobile, String clientToken, String tixianAmount, String wxOpenId, String wxNickName, String sign);

        //新的下单接口
        void submitOrderNew(String fkMobile, String clientToken, String stock, String productType, String sign);

        //第三方绑定接口
        void bindTp(String fkMobile, String clientToken, String tpOpenId, String tpType, String tpNick, String tpHeadImg, String sign);

        //查询金币记录
        void queryMyGoldRecordByPage(String fkMobile, String clientToken, int page, int rows, String sign);

        //请求出错
        void loadError(Throwable throwable);
    }

}
