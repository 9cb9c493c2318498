package com.zalralio.ahelpshare.common.beans;

/**
 * Gson reply of the short saveHelp. Its CODE is read as a String and compared with "0".
 */
public class SaveHelp {
    private String MSG;
    private String CODE;
    private String STATUE;

    public String getCODE() {
        return CODE;
    }
}
