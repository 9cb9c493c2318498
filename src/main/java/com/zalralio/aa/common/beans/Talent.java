/*
 * Holds one record of an int id and four Strings, with plain getters and setters; it implements
 * Serializable, and every field is a primitive or a String, so no field's type can make Java
 * serialization of an instance fail.
 */
package com.zalralio.aa.common.beans;

import java.io.Serializable;

public class Talent implements Serializable {

    /**
     * An unset id reads as 0, so 0 cannot be told apart from a record whose id was never filled.
     */
    private int id;
    private String fkMobileDr;
    private String userName;
    private String headImgUrlSmall;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFkMobileDr() {
        return fkMobileDr;
    }

    public void setFkMobileDr(String fkMobileDr) {
        this.fkMobileDr = fkMobileDr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrlSmall() {
        return headImgUrlSmall;
    }

    public void setHeadImgUrlSmall(String headImgUrlSmall) {
        this.headImgUrlSmall = headImgUrlSmall;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
