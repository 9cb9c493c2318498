/*
 * Friend-related operations, each taking string arguments and reporting its outcome through an
 * IFindFriendResultCallback.
 */
package com.zalralio.amessage.interfaces.base;

import com.zalralio.amessage.listerer.IFindFriendResultCallback;

public interface IMessageModel extends IStatus {
    /**
     * Outcome codes for mask removal: 1 means success, -1 means failure.
     */
    int REMOVE_MASK_SUCCESS = 1;
    int REMOVE_MASK_FAILED = -1;

    /**
     * 解除面具
     */
    void removeMask(String downAvArg, String key, String userName, String userToken, IFindFriendResultCallback resultCode);

    //删除好友关系
    void deleteFriend(String downAvArg, String key, String userName, String userToken, IFindFriendResultCallback findCallback);

    /**
     * Unlike the other two operations, this takes only key and userName.
     */
    void getGiftList(String key, String userName,IFindFriendResultCallback findCallback);
}
