package com.netease.nim.uikit.a_messager.helps;

/**
 * Holds the account of the chat partner whose chat is open, for the gift dialog of that chat.
 */
public class ContantFiles {

    private static final ContantFiles INSTANCE = new ContantFiles();

    private String acount;

    public static ContantFiles getmContantInstance() {
        return INSTANCE;
    }

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }
}
