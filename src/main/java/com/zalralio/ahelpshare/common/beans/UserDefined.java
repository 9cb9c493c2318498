package com.zalralio.ahelpshare.common.beans;

/**
 * Gson reply of setUserDefinedQx: only the code is read.
 */
public class UserDefined {
    private String MSG;
    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }
}
