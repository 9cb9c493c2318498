/*
 * Callbacks a friend screen implements to refresh its list and remove or unmask an entry.
 */
package com.zalralio.amessage.interfaces.friends;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.zalralio.matching.bean.MyFriendListResult;

import java.util.List;

public interface IMessageView {
    void updateRecyclerView(List<RankFriendResult> data);

    /**
     * The entry is identified both by its list position and by its account id.
     */
    void removePosition(int position, String accountId);

    void cancleMaskButton(RankFriendResult rankFriendResult, int position);

    void showMsg(String msg);
    void updateName(Boolean isMale);
    void updateBlackSucceed(String uid);

    /**
     * Hands over the fetched friend entries so they can be stored locally.
     */
    void updateDB(List<MyFriendListResult.FriendList> list);
}
