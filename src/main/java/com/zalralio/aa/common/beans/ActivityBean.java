/*
 * Serializable data holder for one activity entry: private fields, each with a plain getter and
 * setter, and no logic or validation.
 */
package com.zalralio.aa.common.beans;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; adding or removing a
 * field makes earlier serialized instances fail to read back.
 */
public class ActivityBean implements Serializable{

    private int id;
    private String actName;
    private int actType;
    /**
     * Typed Object, so any value is kept as set; callers must check the runtime type before
     * casting.
     */
    private Object actDec;
    private Object remark;
    private String actJumpUrl;
    private String actIcon;
    /**
     * Stored as int, not boolean, so any int value is accepted.
     */
    private int isOnLine;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public Object getActDec() {
        return actDec;
    }

    public void setActDec(Object actDec) {
        this.actDec = actDec;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getActJumpUrl() {
        return actJumpUrl;
    }

    public void setActJumpUrl(String actJumpUrl) {
        this.actJumpUrl = actJumpUrl;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
