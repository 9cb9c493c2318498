package com.zalralio.amessage.bean;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;

import java.util.List;

/**
 * One letter group of the A–Z friend list: the letter and the friends whose name pinyin starts
 * with it.
 */
public class MessageClassifyBean {

    private String letter;
    private List<RankFriendResult> friendList;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<RankFriendResult> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<RankFriendResult> friendList) {
        this.friendList = friendList;
    }

    @Override
    public String toString() {
        return "MessageClassifyBean{letter='" + letter + "', friendList=" + friendList + "}";
    }
}
