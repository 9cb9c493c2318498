/*
 * Holds one message's content, sender id and isIcon flag behind plain accessors.
 */
package com.zalralio.avchat.bean;

public class MessageBean {
    /**
     * These fields are package-private, so code in this package can read or write them directly
     * and bypass the accessors.
     */
    String sendCont;
    String sendID;
    boolean isIcon;

    public boolean isIcon() {
        return isIcon;
    }

    public void setIcon(boolean icon) {
        isIcon = icon;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    public String getSendCont() {
        return sendCont;
    }

    public void setSendCont(String sendCont) {
        this.sendCont = sendCont;
    }
}
