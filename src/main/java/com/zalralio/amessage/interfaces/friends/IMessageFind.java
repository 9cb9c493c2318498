/*
 * Adds a friend-list request to the operations inherited from IMessageModel.
 */
package com.zalralio.amessage.interfaces.friends;

import com.zalralio.amessage.interfaces.base.IMessageModel;

public interface IMessageFind extends IMessageModel {
        void getMyFriendList(String downAvArg, String userName);
}
