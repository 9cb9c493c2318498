/*
 * Pairs the new-friend screen's view callback with the presenter's request operations as nested
 * interfaces. The view gets results through one method that takes a request type and an untyped
 * response.
 */
package com.zalralio.friend.contract;

import com.zalralio.base.BasePresenter;
import com.zalralio.base.BaseView;

/**
 * Only groups the two interfaces; it has no state or behavior of its own.
 */
public class NewFriendContract {

    /**
     * Inherits whatever BaseView declares and adds a single result callback.
     */
    public interface View extends BaseView {
        /**
         * The response is an Object, so an implementer must tell the result kinds apart by
         * requestType before casting.
         */
        void notifyDataSetChanged(int requestType, Object response);
    }

    /**
     * Inside this interface the type parameter named View hides NewFriendContract.View, so the
     * base type names this contract's View in full.
     */
    public interface Presenter<View extends BaseView> extends BasePresenter<NewFriendContract.View> {
        //查询说添加好友消息
        void getFriendRequestList(String mobile, String token, String friendMobile, String pageSize, String pageNo);

        //发送添加好友请求
        void sendAddFriendRequest(String mobile, String token, String friendMobile, String  requestMsg, String  knowWay , String  friendTag, String  recomPerson);

        //批量查询本地通讯录满足
        void getNotRegistedContact(String mobile, String token, String startTime, String contactsMobiles, String pageNo);

        //查询黑名单
        void queryBlackList(String mobile, String token, String kind);

        //搜索好友（根据手机号，搜索昵称,全部）
        void searchFriend(String mobile, String token, String kind, String searchKey);

        //同意添加好友
        void acceptFriendRequest(String mobile, String token, String friendMobile, String  requestId);

        //删除好友添加请求
        void deleteFriendRequest(String mobile, String token, String friendMobile, String  requestIds);

        //查询我的全部联系人
        void getMyFriendListNew(String mobile, String token, String friendMobile, String  friendTag, String  kind , int pageSize, int DEFAULT_PAGE, String  isOpenFlag);

        //根据好友类型，查询好友分类标签
        void getAllCustomTag(String mobile, String token, String friendMobile, String  friendKind);

        // 错误统一处理
        void loadError(Throwable throwable);
    }
}
