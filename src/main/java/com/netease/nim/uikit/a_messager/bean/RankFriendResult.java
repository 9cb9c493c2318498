package com.netease.nim.uikit.a_messager.bean;

/**
 * A friend as the friend lists show it, built from a row of the local contacts table, plus the
 * pinyin of the name the lists sort by.
 */
public class RankFriendResult {
    private int id;
    private String fkMobile;
    private String fkMobileFriend;
    private String userNameFriend;
    private String headImgUrlSmallFriend;
    private int isRemoveMask;
    private String remarkName;
    private String createTime;
    private int sFriendRemoveMaskToMe;
    private String userNamePinyin;

    /**
     * @param unused                0 from every caller
     * @param sFriendRemoveMaskToMe 1 when the friend has taken off the mask for this user
     */
    public RankFriendResult(int id, String fkMobile, String fkMobileFriend, String userNameFriend,
                            String headImgUrlSmallFriend, int isRemoveMask, String remarkName,
                            String createTime, int unused, int sFriendRemoveMaskToMe) {
        this.id = id;
        this.fkMobile = fkMobile;
        this.fkMobileFriend = fkMobileFriend;
        this.userNameFriend = userNameFriend;
        this.headImgUrlSmallFriend = headImgUrlSmallFriend;
        this.isRemoveMask = isRemoveMask;
        this.remarkName = remarkName;
        this.createTime = createTime;
        this.sFriendRemoveMaskToMe = sFriendRemoveMaskToMe;
    }

    public int getId() {
        return id;
    }

    public String getFkMobile() {
        return fkMobile;
    }

    public String getFkMobileFriend() {
        return fkMobileFriend;
    }

    public String getUserNameFriend() {
        return userNameFriend;
    }

    public String getHeadImgUrlSmallFriend() {
        return headImgUrlSmallFriend;
    }

    public int getIsRemoveMask() {
        return isRemoveMask;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getsFriendRemoveMaskToMe() {
        return sFriendRemoveMaskToMe;
    }

    public String getUserNamePinyin() {
        return userNamePinyin;
    }

    public void setUserNamePinyin(String userNamePinyin) {
        this.userNamePinyin = userNamePinyin;
    }
}
