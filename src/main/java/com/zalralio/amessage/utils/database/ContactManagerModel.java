/*
 * Holds one contacts row in memory and turns it into ContentValues for inserts and updates. The
 * string constants are the column names shared by the table definition in
 * ContactsManagerDBOpenHelper and the cursor reads in ContactsManagerDBController. Getters and
 * setters are plain field access with no checks, so nulls and any integer values go straight
 * through to the database.
 */
package com.zalralio.amessage.utils.database;

import android.content.ContentValues;

public class ContactManagerModel
{
    /**
     * Each constant must match a column created in ContactsManagerDBOpenHelper.onCreate; a renamed
     * constant changes writes and reads but not a table already created on disk.
     */
    public static final String REMARKNAME = "remarkName";
    public static final String ISREMOVEMASK = "isRemoveMask";
    public static final String HEADIMGURLSMALLFRIEND = "headImgUrlSmallFriend";
    public static final String USERNAMEFRIEND = "userNameFriend";
    public static final String FKMOBILEFRIEND = "fkMobileFriend";
    public static final String FKMOBILE = "fkMobile";
    public static final String ID = "id";
    public static final String CREATETIME = "createTime";
    public static final String SFRIENDREMOVEMASKTOME = "sFriendRemoveMaskToMe";

    public int getsFriendRemoveMaskToMe()
    {
        return sFriendRemoveMaskToMe;
    }

    public void setsFriendRemoveMaskToMe(int sFriendRemoveMaskToMe)
    {
        this.sFriendRemoveMaskToMe = sFriendRemoveMaskToMe;
    }

    /**
     * id is an ordinary INTEGER column, not the key; the table's primary key is fkMobileFriend, so
     * two models with the same id can both be stored.
     */
    private int id;
    private String fkMobile;
    private String fkMobileFriend;
    private String userNameFriend;
    private String headImgUrlSmallFriend;
    private int isRemoveMask;
    private String remarkName;
    /**
     * createTime is stored as text exactly as given; nothing here parses or formats it.
     */
    private String createTime;
    private int sFriendRemoveMaskToMe;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getFkMobile()
    {
        return fkMobile;
    }

    public void setFkMobile(String fkMobile)
    {
        this.fkMobile = fkMobile;
    }

    public String getFkMobileFriend()
    {
        return fkMobileFriend;
    }

    public void setFkMobileFriend(String fkMobileFriend)
    {
        this.fkMobileFriend = fkMobileFriend;
    }

    public String getUserNameFriend()
    {
        return userNameFriend;
    }

    public void setUserNameFriend(String userNameFriend)
    {
        this.userNameFriend = userNameFriend;
    }

    public String getHeadImgUrlSmallFriend()
    {
        return headImgUrlSmallFriend;
    }

    public void setHeadImgUrlSmallFriend(String headImgUrlSmallFriend)
    {
        this.headImgUrlSmallFriend = headImgUrlSmallFriend;
    }

    public int getIsRemoveMask()
    {
        return isRemoveMask;
    }

    public void setIsRemoveMask(int isRemoveMask)
    {
        this.isRemoveMask = isRemoveMask;
    }

    public String getRemarkName()
    {
        return remarkName;
    }

    public void setRemarkName(String remarkName)
    {
        this.remarkName = remarkName;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    /**
     *  将当前对象转为 contentvalues 对象，用于数据库操作
     */
    public ContentValues toContentValues()
    {
        // All nine fields are put, including id and fkMobileFriend, so an update with this map
        // rewrites every column of the matched row; null strings become SQL NULL.
        ContentValues cv =new ContentValues();
        cv.put(ID,id);
        cv.put(FKMOBILE,fkMobile);
        cv.put(FKMOBILEFRIEND,fkMobileFriend);
        cv.put(USERNAMEFRIEND,userNameFriend);
        cv.put(HEADIMGURLSMALLFRIEND,headImgUrlSmallFriend);
        cv.put(ISREMOVEMASK,isRemoveMask);
        cv.put(REMARKNAME,remarkName);
        cv.put(CREATETIME,createTime);
        cv.put(SFRIENDREMOVEMASKTOME,sFriendRemoveMaskToMe);
        return cv;
    }
}
