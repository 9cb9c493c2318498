package com.netease.nim.uikit.a_messager.bean;

/**
 * Reply that carries only the outcome (report).
 */
public class BaseResultBean {
    private String MSG;
    private int CODE;
    private String STATUE;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }
}
