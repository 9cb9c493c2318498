package com.zalralio.zxing.bean;

/**
 * Reply of app_friend/dealQrCodeInfo (a scanned friend card).
 */
public class CaptureResultBean {

    private String MSG;
    private int CODE;
    private String STATUE;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }
}
