/*
 * Declares the contract between the audio/video chat screen and its presenter. The presenter
 * exposes request methods for likes, gifts, tags, wealth and level data, friend requests, pushes,
 * video hang-up and match heartbeats. The view receives results through a single
 * position-and-object callback. Most request methods carry the user id plus token, appKey and
 * sign; the rest drop sign, token or both.
 */
package com.zalralio.avchat.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;
import com.zalralio.login.contract.FindFriendContract;

public class AVContract {
    /**
     * The inherited base presenter is typed on FindFriendContract.View, not on V or on
     * AVContract.View below, so a view attached through BasePresenter must be of that type.
     */
    public interface Presenter<V extends BaseView> extends BasePresenter<FindFriendContract.View> {

        /**
         * Like and dislike act on targetId on behalf of userId and take the same token, appKey and
         * sign triple as the other signed requests.
         */
        void likeAppUser(String userId, String targetId, String token, String appKey, String sign);
        void disLikeAppUser(String userId, String targetId, String token, String appKey, String sign);


        //送出礼物
        void giveGift_new(String userId, String receiveUserId, int giveCount, int goodsId, String token, String appKey, String channel, String sign);

        //聊天中送出礼物
        void giveGiftForChat(String userId, String receiveUserId, int giveCount, int goodsId, String token, String appKey, String channel, String sign);

        void getAllCustomTag(String userId,String language,String token, String appKey, String sign);
        void zanCustomTag(String userId,String tagId,String token, String appKey,String sign);

        //挂断视频
        void leaveVideo(String userId,String channelName,String sign);

        //获取用户财富、等级信息
        void getUserWealthAndLevel(String userId, String token, String appKey, String sign);


        //送礼
        void submitOrderNew(String userId,String goodsId, String token, String appKey, String sign);
        //获取礼物列表
        void getGiftList(String userId, String token, String appKey, String sign);
        //获取视频面具列表
        void getMaskList(String userId, String token, String appKey, String sign);
        //保存收到的标签
        void saveReceivedTag(String userId,String receivedUserId,String tagIdStr, String token, String appKey,String version);
        //根据收到的标签数量,获取收到的标签列表
        void getReceivedTagByReceivedCount(String userId,String receivedUserId,String pageIndex,String pageSize,String language,String token, String appKey, String sign);
        //关注对方
        void payAttentionTo(String userId,String targetId,String token, String appKey);
        //推送信息
        void iosPush(String userId,String content,String innerCodename2,String token, String appKey,String loginType);
        //获得其他用户信息
        void getAppUserInfo(String userId, String targetId, String token, String appKey, String loginType);

        /**
         * Unlike its neighbours, this takes targetId before userId, adds userName and carries no
         * sign.
         */
        void pushMissedCall(String targetId, String userId, String userName, String token, String appKey);
        //给陌生人发加好友请求
        void sendAddFriendRequest(String userId, String targetid, String content, String token, String appKey, String source,String needPay, String sign);
        //接受好友请求
        void acceptFriendRequest(String userId, String targetid,String status, String token, String appKey);
        //获得自己和他人的最新信息
        void getAppUserInfoAll(String targetid, String token, String str,String targetId, String appKey,String sign);

        //匹配心跳
        void matchHeartbeat(String userId,String location,String token, String appKey);

        /**
         * Single entry point for request failures; only the Throwable is passed, with no
         * indication of which request failed.
         */
        void loadError(Throwable throwable);
    }

    public interface View extends BaseView {
        /**
         * The only callback this view adds to BaseView; position and obj are untyped, so presenter
         * and view must agree on what each position means.
         */
        void notifyDataSetChanged(int position, Object obj);
    }
}
